/*
 * Lists the current user's study records and copies the scores of one chosen study session back
 * into the recent study score rows of a book unit. Both public methods work on a new Thread
 * through AsyncThread and deliver their result to MyStudyRecordView afterward: the record list
 * goes to loadData and the module type to updateComplete. convertRecentScore scopes the recent
 * rows by book and unit and the score rows by study id. It pairs them where a score row's recent
 * id equals a recent row's id and saves each touched recent row through updateRecent.
 */
package com.quavatia.app.project.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.app.Constants;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.StudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudySentenceScore;
import com.quavatia.app.project.base.model.bean.StudyWordScore;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.mine.model.MyRecordModel;
import com.quavatia.app.project.mine.view.MyStudyRecordView;
import com.quavatia.app.project.util.SPUtils;
import com.quavatia.app.project.util.StringUtils;
import com.quavatia.app.project.widget.AsyncThread;

import java.util.List;

public class MyStudyRecordPresenter extends BasePresenter<MyStudyRecordView> {

    private final MyRecordModel model;

    public MyStudyRecordPresenter(Context context) {
        super(context);
        model = new MyRecordModel(context);
    }

    public void loadRecord(final int count) {

    	new Thread(new AsyncThread<List<StudyRecord>, MyRecordModel>(model) {

			@Override
			protected List<StudyRecord> runAsyncThread(MyRecordModel dataModel) {
				// count and the user id from SPUtils go straight to the model, and the query runs
				// inside the task rather than on the caller's thread.
				return dataModel.loadRecord(count, SPUtils.getUserId());
			}

			@Override
			protected void runMainThread(List<StudyRecord> list) {
				// The list that runAsyncThread returns arrives here and is handed to the view
				// unchanged.
				getView().loadData(list);
			}
		}).start();
    }
    
    
    // 把所选记录的分数写回最近学习分数表，type: 0 单词, 1 短语, 2 句子, 3 短文
    public void convertRecentScore(final long studyID,final long bookID,final long unitID,final int type){
    	new Thread(new AsyncThread<Integer,MyRecordModel>(model){

			@Override
			protected Integer runAsyncThread(MyRecordModel dataModel) {
				
				switch (type) {
				case Constants.Module.WORD:
					// Recent rows are limited to one unit of the book, so rows of other units are
					// never touched.
					List<RecentStudyWordScore> recentStudyWordScores = dataModel.loadRecentWord(bookID,unitID);
					List<StudyWordScore> studyWordScores = dataModel.loadWordScore(studyID);
					
					Log.i("debug_log", "执行更新前记录的ID是"+studyID);
					for(int i=0;i < recentStudyWordScores.size();i++){
						
						RecentStudyWordScore recentStudyWordScore = recentStudyWordScores.get(i);
						// Blanking before the match loop means any word row without a score in
						// this session is saved empty, even when the session has no score rows.
						recentStudyWordScore.setScore("");
						recentStudyWordScore.setContent("");
						for(int j=0;j< studyWordScores.size();j++){
							
							StudyWordScore studyWordScore = studyWordScores.get(j);
							
							Log.i("debug_log", "执行更新前recentStudyWordScore数据是"+recentStudyWordScore.getContent());
							Log.i("debug_log", "studyWordScores的大小是"+studyWordScores.size()+"执行更新前studyWordScores数据是"+studyWordScore.getContent());
							
							// With no break, a later score row for the same recent id overwrites
							// an earlier one.
							if(studyWordScore.getRecentId() == recentStudyWordScore.getId()){
								recentStudyWordScore.setScore(studyWordScore.getScore());
								recentStudyWordScore.setContent(studyWordScore.getContent());
							}
						}
						// There is one write per recent word row, after every score row has been
						// compared.
						dataModel.updateRecent(recentStudyWordScore);
					}
					break;
				case Constants.Module.PHRASE:
					
					List<RecentStudyPhraseScore> recentStudyPhraseScores = dataModel.loadRecentPhrase(bookID,unitID);
					List<StudyPhraseScore> studyPhraseScores = dataModel.loadPhraseScore(studyID);
					
					for(int i=0;i < recentStudyPhraseScores.size();i++){
						for(int j=0;j< studyPhraseScores.size();j++){
							
							StudyPhraseScore studyPhraseScore = studyPhraseScores.get(j);
							RecentStudyPhraseScore recentStudyPhraseScore = recentStudyPhraseScores.get(i);
							
							if(studyPhraseScore.getRecentId() == recentStudyPhraseScore.getId()){
								recentStudyPhraseScore.setScore(studyPhraseScore.getScore());
								recentStudyPhraseScore.setContent(studyPhraseScore.getContent());
								dataModel.updateRecent(recentStudyPhraseScore);
								break; // the row has its own score; a later score row would clear it
							}else if(!StringUtils.isEmpty(recentStudyPhraseScore.getContent())){
								recentStudyPhraseScore.setScore("");
								recentStudyPhraseScore.setContent("");
								dataModel.updateRecent(recentStudyPhraseScore);
							}
							
						}
					}

					break;
				case Constants.Module.SENTENCE:
					List<RecentStudySentenceScore> recentStudySentenceScores = dataModel.loadRecentSentence(bookID,unitID);
					List<StudySentenceScore> studySentenceScores = dataModel.loadSentenceScore(studyID);
					for(int i=0;i < recentStudySentenceScores.size();i++){
						for(int j=0;j< studySentenceScores.size();j++){
							
							StudySentenceScore studySentenceScore = studySentenceScores.get(j);
							RecentStudySentenceScore recentStudySentenceScore = recentStudySentenceScores.get(i);
							if(studySentenceScore.getRecentId() == recentStudySentenceScore.getId()) {
								recentStudySentenceScore.setScore(studySentenceScore.getScore());
								recentStudySentenceScore.setContent(studySentenceScore.getContent());
								dataModel.updateRecent(recentStudySentenceScore);
								break; // the row has its own score; a later score row would clear it
							}else{
								recentStudySentenceScore.setScore("");
								recentStudySentenceScore.setContent("");
								dataModel.updateRecent(recentStudySentenceScore);
							}
						}
					}

					break;
				case Constants.Module.PARAGRAPH:
					List<RecentStudyParagraphScore> recentStudyParagraphScores = dataModel.loadRecentParagraph(bookID,unitID);
					List<StudyParagraphScore> studyParagraphScores = dataModel.loadParagraphScore(studyID);
					
					for(int i=0;i < recentStudyParagraphScores.size();i++){
						for(int j=0;j< studyParagraphScores.size();j++){
							
							StudyParagraphScore studyParagraphScore = studyParagraphScores.get(j);
							RecentStudyParagraphScore recentStudyParagraphScore = recentStudyParagraphScores.get(i);
							
							if(studyParagraphScore.getRecentId() == recentStudyParagraphScore.getId()){
								recentStudyParagraphScore.setScore(studyParagraphScore.getScore());
								recentStudyParagraphScore.setContent(studyParagraphScore.getContent());
								dataModel.updateRecent(recentStudyParagraphScore);
								break; // the row has its own score; a later score row would clear it
							}else{
								recentStudyParagraphScore.setScore("");
								recentStudyParagraphScore.setContent("");
								dataModel.updateRecent(recentStudyParagraphScore);
							}
						}
					}

					break;

				default:
					break;
				}
				// Returning the type lets updateComplete tell which module finished; an unknown
				// type changes nothing but still reports completion.
				return type;
			}

			@Override
			protected void runMainThread(Integer result) {
				getView().updateComplete(result);
			}
    		
    	}).start();
	}
}
