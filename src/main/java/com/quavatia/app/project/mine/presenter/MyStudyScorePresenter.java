/*
 * Counts, for one book and user, how many words, phrases, sentences and paragraphs sit at each of
 * three levels, and sends each tally to the view as a ScoreTotal. Each load method asks the model
 * for the high, middle and low counts and then for the book's total of that item type. It derives
 * the remainder by subtraction and passes the result through getView(), so a view must be attached
 * first. findBookById sends the first matching book to the view.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.ScoreTotal;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyStudyScoreModel;
import com.quavatia.app.project.mine.view.MyStudyScoreView;

import java.util.List;

/**
 * MyStudyScorePresenter
 */
public class MyStudyScorePresenter extends BasePresenter<MyStudyScoreView>{

    private final MyStudyScoreModel model;

    public MyStudyScorePresenter(Context context) {
        super(context);
        this.model = new MyStudyScoreModel(context);
    }

    public void loadWordNum(long bookId, long userId){
        int high = model.loadWordLevelHigh(bookId, userId);
        int middle = model.loadWordLevelMiddle(bookId, userId);
        int low = model.loadWordLevelLow(bookId, userId);
        // Items with no level, for example a book of 100 words with 20 high, 30 middle and 10 low
        // gives 40.
        int remain = model.loadAllWord(bookId) - high - middle - low;
        // The remainder comes first in the constructor, ahead of the three level counts.
        ScoreTotal scoreTotal = new ScoreTotal(remain, high, middle, low);
        getView().loadWordScoreTotal(scoreTotal);
    }

    public void loadPhraseNum(long bookId, long userId){
        int high = model.loadPhraseLevelHigh(bookId, userId);
        int middle = model.loadPhraseLevelMiddle(bookId, userId);
        int low = model.loadPhraseLevelLow(bookId, userId);
        int remain = model.loadAllPhrase(bookId) - high - middle - low;
        ScoreTotal scoreTotal = new ScoreTotal(remain, high, middle, low);
        getView().loadPhraseScoreTotal(scoreTotal);
    }

    public void loadSentenceNum(long bookId, long userId){
        int high = model.loadSentenceLevelHigh(bookId, userId);
        int middle = model.loadSentenceLevelMiddle(bookId, userId);
        int low = model.loadSentenceLevelLow(bookId, userId);
        int remain = model.loadAllSentence(bookId) - high - middle - low;
        ScoreTotal scoreTotal = new ScoreTotal(remain, high, middle, low);
        getView().loadSentenceScoreTotal(scoreTotal);
    }

    public void loadParagraphNum(long bookId, long userId){
        int high = model.loadParagraphLevelHigh(bookId, userId);
        int middle = model.loadParagraphLevelMiddle(bookId, userId);
        int low = model.loadParagraphLevelLow(bookId, userId);
        int remain = model.loadAllParagraph(bookId) - high - middle - low;
        ScoreTotal scoreTotal = new ScoreTotal(remain, high, middle, low);
        getView().loadParagraphScoreTotal(scoreTotal);
    }

    public void findBookById(long bookId) {
        List<Book> books = model.findBookById(bookId);
        // An empty result makes get(0) throw IndexOutOfBoundsException, and with several matches
        // only the first is used.
        Book book = books.get(0);
        getView().loadBook(book);
    }
}
