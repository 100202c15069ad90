/*
 * Sentence-review screen callbacks: recent sentence score rows as a list, one saved sentence
 * score, and a signal that a reset has completed.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface ReviewSentenceView extends BaseView {

    void loadData(List<RecentReviewSentenceScore> list);

    void loadData(ReviewSentenceScore recentReviewSentenceScores);

    void clearComplete();
}
