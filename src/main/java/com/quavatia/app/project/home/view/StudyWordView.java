/*
 * Callbacks that StudyWordPresenter drives: the unit's recent rows, one record score that may be
 * null, and the signal that a reset has finished.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.StudyWordScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface StudyWordView extends BaseView {

    void loadData(List<RecentStudyWordScore> list);

    void loadData(StudyWordScore recentStudyWordScores);

    void clearComplete();
}
