/*
 * Sentence-study screen callbacks: recent sentence score rows as a list, one saved sentence score,
 * and a signal that a reset has completed.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.StudySentenceScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface StudySentenceView extends BaseView {

    void loadData(List<RecentStudySentenceScore> list);

    void loadData(StudySentenceScore recentStudySentenceScores);

    void clearComplete();
}
