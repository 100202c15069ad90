/*
 * Word-review screen callbacks: recent word score rows as a list, one saved word score, and a
 * signal that a reset has completed.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.ReviewWordScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface ReviewWordView extends BaseView {

    void loadData(List<RecentReviewWordScore> list);

    void loadData(ReviewWordScore recentReviewWordScores);

    void clearComplete();
}
