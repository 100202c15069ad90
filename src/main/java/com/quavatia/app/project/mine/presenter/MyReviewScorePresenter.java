/*
 * Builds per-book score summaries for words, phrases, sentences and paragraphs, and fetches the
 * book's details, pushing each to MyReviewScoreView. Each summary asks the model for the user's
 * high, middle and low counts. It derives the unrated count from the book-wide total and passes
 * all four to ScoreTotal in the order none, high, middle, low.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;

import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.ScoreTotal;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyReviewScoreModel;
import com.quavatia.app.project.mine.view.MyReviewScoreView;

import java.util.List;

public class MyReviewScorePresenter extends BasePresenter<MyReviewScoreView> {
	
	private final MyReviewScoreModel model;
	
    public MyReviewScorePresenter(Context context) {
        super(context);
        model = new MyReviewScoreModel(context);
    }
    
    
    //获取单词的分数信息
    public void loadWordNum(long bookId, long userId) {
    	// The three level counts are filtered by both book and user, while the total below is
    	// filtered by book only.
    	int highNum = model.loadWordLevelHigh(bookId, userId);
    	int middleNum = model.loadWordLevelMiddle(bookId, userId);
    	int lowNum = model.loadWordLevelLow(bookId, userId);
    	// Items with no level are what remains of the total: 50 in all with 12 high, 8 middle and
    	// 5 low gives 25.
    	int noneNum = model.loadAllWord(bookId) - highNum - middleNum - lowNum;
    	ScoreTotal wordScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	
    	// Each summary has its own view callback, so the four load methods do not depend on one
    	// another.
    	getView().loadWordScoreTotal(wordScoreTotal);
	}
    
    
    //获取短语的分数信息
    public void loadPhraseNum(long bookId, long userId) {
    	int highNum = model.loadPhraseLevelHigh(bookId, userId);
    	int middleNum = model.loadPhraseLevelMiddle(bookId, userId);
    	int lowNum = model.loadPhraseLevelLow(bookId, userId);
    	// This is the same derivation as for words; nothing clamps the difference, so the count
    	// relies on the level counts not exceeding the book total.
    	int noneNum = model.loadAllPhrase(bookId) - highNum - middleNum - lowNum;
    	
    	ScoreTotal phraseScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	getView().loadPhraseScoreTotal(phraseScoreTotal);
    	
	}
    
    
    //获取句子的分数信息
    public void loadSentenceNum(long bookId, long userId) {
    	int highNum = model.loadSentenceLevelHigh(bookId, userId);
    	int middleNum = model.loadSentenceLevelMiddle(bookId, userId);
    	int lowNum = model.loadSentenceLevelLow(bookId, userId);
    	int noneNum = model.loadAllSentence(bookId) - highNum - middleNum - lowNum;
    	ScoreTotal sentenceScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	getView().loadSentenceScoreTotal(sentenceScoreTotal);
	}
    
    
    //获取短文的分数信息
    public void loadParagraphNum(long bookId, long userId) {
    	int highNum = model.loadParagraphLevelHigh(bookId, userId);
    	int middleNum = model.loadParagraphLevelMiddle(bookId, userId);
    	int lowNum = model.loadParagraphLevelLow(bookId, userId);
    	int noneNum = model.loadAllParagraph(bookId) - highNum - middleNum - lowNum;
    	ScoreTotal paragraphScoreTotal = new ScoreTotal(noneNum, highNum, middleNum, lowNum);
    	getView().loadParagraphScoreTotal(paragraphScoreTotal);
    	
	}
    
    
    //根据课本的ID查找课本信息 
    public void findBookById(long bookId) {
    	
    	// Expects the id to match a book: an empty list makes get(0) throw
    	// IndexOutOfBoundsException, and loadBook is then never called.
    	List<Book> books = model.findBookById(bookId);
    	// Only the first match reaches the view if several books share the id.
    	Book book = books.get(0);
    	getView().loadBook(book);
    	
	}
    
}
