/*
 * Phrase-study screen callbacks: recent phrase score rows as a list, one saved phrase score, and a
 * signal that a reset has completed.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyPhraseScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface StudyPhraseView extends BaseView {

    void loadData(List<RecentStudyPhraseScore> list);

    void loadData(StudyPhraseScore recentStudyPhraseScores);

    void clearComplete();
}
