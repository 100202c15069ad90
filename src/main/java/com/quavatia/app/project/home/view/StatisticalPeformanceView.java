/*
 * Statistics screen callbacks, one for each content kind and mode: four deliver recent review
 * scores and four deliver recent study scores, each covering words, phrases, sentences and
 * paragraphs. Every method takes a whole list of a single row type, so the eight results can be
 * delivered separately, and nothing in the interface ties them to an order.
 */
package com.quavatia.app.project.home.view;

import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.view.BaseView;

import java.util.List;

public interface StatisticalPeformanceView extends BaseView {


    /**
     * Review-side results, in word, phrase, sentence, paragraph order.
     */
    void findRecentReviewWordScores(List<RecentReviewWordScore> list);

    void findRecentReviewPhraseScores(List<RecentReviewPhraseScore> list);

    void findRecentReviewSentenceScores(List<RecentReviewSentenceScore> list);

    void findRecentReviewParagraphScores(List<RecentReviewParagraphScore> list);

    /**
     * Study-side results, in the same word, phrase, sentence, paragraph order as the review side.
     */
    void findRecentStudyWordScores(List<RecentStudyWordScore> list);

    void findRecentStudyPhraseScores(List<RecentStudyPhraseScore> list);

    void findRecentStudySentenceScores(List<RecentStudySentenceScore> list);

    void findRecentStudyParagraphScores(List<RecentStudyParagraphScore> list);
}
