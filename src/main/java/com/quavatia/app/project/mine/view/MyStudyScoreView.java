/*
 * Contract that MyStudyScorePresenter drives: one ScoreTotal callback for each of words, phrases,
 * sentences and paragraphs, each called by its own presenter method, plus the book they belong to.
 */
package com.quavatia.app.project.mine.view;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.ScoreTotal;
import com.quavatia.app.project.base.view.BaseView;

/**
 * MyStudyScoreView
 */
public interface MyStudyScoreView extends BaseView{
    void loadWordScoreTotal(ScoreTotal scoreTotal);

    void loadPhraseScoreTotal(ScoreTotal scoreTotal);

    void loadSentenceScoreTotal(ScoreTotal scoreTotal);

    void loadParagraphScoreTotal(ScoreTotal scoreTotal);

    void loadBook(Book book);
}
