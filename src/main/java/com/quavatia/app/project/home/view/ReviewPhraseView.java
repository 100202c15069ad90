/*
 * Phrase-review screen callbacks: recent phrase score rows as a list, one saved phrase score, and
 * a signal that a reset has completed.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface ReviewPhraseView extends BaseView {

    void loadData(List<RecentReviewPhraseScore> list);

    void loadData(ReviewPhraseScore recentReviewPhraseScores);

    void clearComplete();
}
