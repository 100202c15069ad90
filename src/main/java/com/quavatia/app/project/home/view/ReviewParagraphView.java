/*
 * Paragraph-review screen callbacks shaped like StudyWordView: the list overload takes recent
 * score rows, the single overload takes one saved score, and clearComplete signals a finished
 * reset.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface ReviewParagraphView extends BaseView {

    void loadData(List<RecentReviewParagraphScore> list);

    void loadData(ReviewParagraphScore recentReviewParagraphScores);

    void clearComplete();
}
