/*
 * Review-score screen contract: receives per-level tallies for words, phrases, sentences and
 * paragraphs as separate ScoreTotal callbacks, one per item type, plus the book they belong to.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.ScoreTotal;
import com.quavatia.app.project.base.view.BaseView;

/**
 * MyReviewScoreView
 */
public interface MyReviewScoreView extends BaseView{
    void loadWordScoreTotal(ScoreTotal scoreTotal);

    void loadPhraseScoreTotal(ScoreTotal scoreTotal);

    void loadSentenceScoreTotal(ScoreTotal scoreTotal);

    void loadParagraphScoreTotal(ScoreTotal scoreTotal);

    void loadBook(Book book);
}
