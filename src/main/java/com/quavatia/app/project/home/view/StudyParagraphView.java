/*
 * Paragraph-study screen callbacks: recent paragraph score rows as a list, one saved paragraph
 * score, and a signal that a reset has completed.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyParagraphScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface StudyParagraphView extends BaseView {

    void loadData(List<RecentStudyParagraphScore> list);

    void loadData(StudyParagraphScore recentStudyParagraphScores);

    void clearComplete();
}
