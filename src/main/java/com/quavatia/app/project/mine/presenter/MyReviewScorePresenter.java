package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.ScoreTotal;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyReviewScoreModel;
import com.quavatia.app.project.mine.view.MyReviewScoreView;

import java.util.List;

/**
 * Builds per-level counts for one user and book and hands them to the view.
 */
public class MyReviewScorePresenter extends BasePresenter<MyReviewScoreView> {
	
	private final MyReviewScoreModel model;
	
    public MyReviewScorePresenter(Context context) {
        super(context);
        model = new MyReviewScoreModel(context);
    }
    
    
    //获取单词的分数信息
    public void loadWordNum(long userId, long bookId) {
    	int highNum = model.loadWordLevelHigh(userId, bookId);
    	int middleNum = model.loadWordLevelMiddle(userId, bookId);
    	int lowNum = model.loadWordLevelLow(userId, bookId);
    	// Items with no level are what remains of the total: 50 in all with 12 high, 8 middle and
    	// 5 low gives 25. The total is queried by user only, while the level counts also filter by
    	// book.
    	int noneNum = model.loadAllWord(userId) - highNum - middleNum - lowNum;
    	// ScoreTotal takes the unlevelled count first, then high, middle and low.
    	ScoreTotal wordScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	
    	getView().loadWordScoreTotal(wordScoreTotal);
	}
    
    
    //获取短语的分数信息
    public void loadPhraseNum(long userId, long bookId) {
    	int highNum = model.loadPhraseLevelHigh(userId, bookId);
    	int middleNum = model.loadPhraseLevelMiddle(userId, bookId);
    	int lowNum = model.loadPhraseLevelLow(userId, bookId);
    	int noneNum = model.loadAllPhrase(userId) - highNum - middleNum - lowNum;
    	
    	ScoreTotal phraseScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	getView().loadPhraseScoreTotal(phraseScoreTotal);
    	
	}
    
    
    //获取句子的分数信息
    public void loadSentenceNum(long userId, long bookId) {
    	int highNum = model.loadSentenceLevelHigh(userId, bookId);
    	int middleNum = model.loadSentenceLevelMiddle(userId, bookId);
    	int lowNum = model.loadSentenceLevelLow(userId, bookId);
    	int noneNum = model.loadAllSentence(userId) - highNum - middleNum - lowNum;
    	ScoreTotal sentenceScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	getView().loadSentenceScoreTotal(sentenceScoreTotal);
	}
    
    
    //获取短文的分数信息
    public void loadParagraphNum(long userId, long bookId) {
    	int highNum = model.loadParagraphLevelHigh(userId, bookId);
    	int middleNum = model.loadParagraphLevelMiddle(userId, bookId);
    	int lowNum = model.loadParagraphLevelLow(userId, bookId);
    	int noneNum = model.loadAllParagraph(userId) - highNum - middleNum - lowNum;
    	ScoreTotal paragraphScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	getView().loadParagraphScoreTotal(paragraphScoreTotal);
    	
	}
    
    
    //根据课本的ID查找课本信息 
    public void findBookById(long bookId) {
    	
    	List<Book> books = model.findBookById(bookId);
    	// Expects at least one book; an empty result throws IndexOutOfBoundsException before the
    	// view is called.
    	Book book = books.get(0);
    	getView().loadBook(book);
    	
	}
    
}
