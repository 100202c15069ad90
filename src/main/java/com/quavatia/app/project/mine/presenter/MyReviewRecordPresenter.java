/*
 * Lists the current user's review records and copies the scores of one chosen review back into the
 * recent review score rows of a book. loadRecord queries on the calling thread. convertRecentScore
 * does its reads and writes on a new Thread through AsyncThread, then calls the view's
 * updateComplete with the module type. Each module case loads the recent rows for the book and the
 * score rows for the review. It pairs them where a score row's recent id equals a recent row's id
 * and writes each touched recent row back through updateRecent.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.ReviewWordScore;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyReviewRecordModel;
import com.quavatia.app.project.mine.view.MyReviewRecordView;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.widget.AsyncThread;

import java.util.List;

public class MyReviewRecordPresenter extends BasePresenter<MyReviewRecordView> {

    private final MyReviewRecordModel model;

    public MyReviewRecordPresenter(Context context) {
        super(context);
        model = new MyReviewRecordModel(context);
    }

    public void loadRecord(int count) {
        // The user id comes from SPUtils, so the records belong to whichever user is stored there;
        // count goes to the model unchanged.
        getView().loadData(model.loadRecord(count, SPUtils.getUserId()));
    }
    
    
    // 把所选记录的分数写回最近复习分数表，type: 0 单词, 1 短语, 2 句子, 3 短文
    public void convertRecentScore(final long reviewID,final long bookID,final int type){
    	// All four cases read and write the database, so the work runs on a separate thread; the
    	// task captures the final parameters.
    	new Thread(new AsyncThread<Integer,MyReviewRecordModel>(model){

			@Override
			protected Integer runAsyncThread(MyReviewRecordModel dataModel) {
				
				switch (type) {
				case Constants.Module.WORD:
					List<RecentReviewWordScore> recentReviewWordScores = dataModel.loadRecentWord(bookID);
					List<ReviewWordScore> reviewWordScores = dataModel.loadWordScore(reviewID);
					
					Log.i("debug_log", "执行更新前记录的ID是"+reviewID);
					for(int i=0;i < recentReviewWordScores.size();i++){
						
						RecentReviewWordScore recentReviewWordScore = recentReviewWordScores.get(i);
						// Each word row is blanked first, so a row with no score in this review
						// ends up empty, even when the review has no score rows at all.
						recentReviewWordScore.setScore("");
						recentReviewWordScore.setContent("");
						for(int j=0;j< reviewWordScores.size();j++){
							
							ReviewWordScore reviewWordScore = reviewWordScores.get(j);
							
							Log.i("debug_log", "执行更新前recentReviewWordScore数据是"+recentReviewWordScore.getContent());
							Log.i("debug_log", "reviewWordScores的大小是"+reviewWordScores.size()+"执行更新前reviewWordScores数据是"+reviewWordScore.getContent());
							
							// There is no break here, so when several score rows point at the same
							// recent row, the last one in the list wins.
							if(reviewWordScore.getRecentId() == recentReviewWordScore.getId()){
								recentReviewWordScore.setScore(reviewWordScore.getScore());
								recentReviewWordScore.setContent(reviewWordScore.getContent());
							}
						}
						// Each recent word row is written exactly once, after all score rows are
						// checked.
						dataModel.updateRecent(recentReviewWordScore);
					}
					break;
				case Constants.Module.PHRASE:
					
					List<RecentReviewPhraseScore> recentReviewPhraseScores = dataModel.loadRecentPhrase(bookID);
					List<ReviewPhraseScore> reviewPhraseScores = dataModel.loadPhraseScore(reviewID);
					
					for(int i=0;i < recentReviewPhraseScores.size();i++){
						for(int j=0;j< reviewPhraseScores.size();j++){
							
							ReviewPhraseScore reviewPhraseScore = reviewPhraseScores.get(j);
							RecentReviewPhraseScore recentReviewPhraseScore = recentReviewPhraseScores.get(i);
							
							if(reviewPhraseScore.getRecentId() == recentReviewPhraseScore.getId()){
								recentReviewPhraseScore.setScore(reviewPhraseScore.getScore());
								recentReviewPhraseScore.setContent(reviewPhraseScore.getContent());
								dataModel.updateRecent(recentReviewPhraseScore);
								break; // the row has its own score; a later score row would clear it
							}else if(!StringUtils.isEmpty(recentReviewPhraseScore.getContent())){
								recentReviewPhraseScore.setScore("");
								recentReviewPhraseScore.setContent("");
								dataModel.updateRecent(recentReviewPhraseScore);
							}
							
						}
					}

					break;
				case Constants.Module.SENTENCE:
					List<RecentReviewSentenceScore> recentReviewSentenceScores = dataModel.loadRecentSentence(bookID);
					List<ReviewSentenceScore> reviewSentenceScores = dataModel.loadSentenceScore(reviewID);
					for(int i=0;i < recentReviewSentenceScores.size();i++){
						for(int j=0;j< reviewSentenceScores.size();j++){
							
							ReviewSentenceScore reviewSentenceScore = reviewSentenceScores.get(j);
							RecentReviewSentenceScore recentReviewSentenceScore = recentReviewSentenceScores.get(i);
							if(reviewSentenceScore.getRecentId() == recentReviewSentenceScore.getId()) {
								recentReviewSentenceScore.setScore(reviewSentenceScore.getScore());
								recentReviewSentenceScore.setContent(reviewSentenceScore.getContent());
								dataModel.updateRecent(recentReviewSentenceScore);
								break; // the row has its own score; a later score row would clear it
							}else{
								recentReviewSentenceScore.setScore("");
								recentReviewSentenceScore.setContent("");
								dataModel.updateRecent(recentReviewSentenceScore);
							}
						}
					}

					break;
				case Constants.Module.PARAGRAPH:
					List<RecentReviewParagraphScore> recentReviewParagraphScores = dataModel.loadRecentParagraph(bookID);
					List<ReviewParagraphScore> reviewParagraphScores = dataModel.loadParagraphScore(reviewID);
					
					for(int i=0;i < recentReviewParagraphScores.size();i++){
						for(int j=0;j< reviewParagraphScores.size();j++){
							
							ReviewParagraphScore reviewParagraphScore = reviewParagraphScores.get(j);
							RecentReviewParagraphScore recentReviewParagraphScore = recentReviewParagraphScores.get(i);
							
							if(reviewParagraphScore.getRecentId() == recentReviewParagraphScore.getId()){
								recentReviewParagraphScore.setScore(reviewParagraphScore.getScore());
								recentReviewParagraphScore.setContent(reviewParagraphScore.getContent());
								dataModel.updateRecent(recentReviewParagraphScore);
								break; // the row has its own score; a later score row would clear it
							}else{
								recentReviewParagraphScore.setScore("");
								recentReviewParagraphScore.setContent("");
								dataModel.updateRecent(recentReviewParagraphScore);
							}
						}
					}

					break;

				default:
					break;
				}
				// The module type is the task's result, and runMainThread hands that Integer to
				// updateComplete; an unknown type touches no rows but still reports completion.
				return type;
			}

			@Override
			protected void runMainThread(Integer result) {
				getView().updateComplete(result);
			}
    		
    	}).start();
	}
}
