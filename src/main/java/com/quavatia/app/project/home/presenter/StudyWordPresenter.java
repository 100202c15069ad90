/*
 * Drives the word-study screen through StudyWordModel: it loads a user's recent score rows for a
 * book unit, creating them on a first visit, saves score edits and per-session record scores, and
 * clears a unit's rows for a restart. The two unit loaders use the model's asynchronous query and
 * reach the view only from its completion callback, while the other methods call the model
 * directly.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyWordScore;
import com.quavatia.app.project.base.model.bean.Word;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.StudyWordModel;
import com.quavatia.app.project.home.view.StudyWordView;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class StudyWordPresenter extends BasePresenter<StudyWordView> {

    /**
     * Built from the presenter's Context, and every read and write in this class goes through it.
     */
    private final StudyWordModel studyWordModel;

    public StudyWordPresenter(Context context) {
        super(context);
        studyWordModel = new StudyWordModel(context);
    }

    /**
     * 根据用户id，书id以及单元id，获取该用户学习的最新一组单词列表数据
     * 如果是第一次学习，则先为该单元的每个单词创建记录
     */
    public void findAllRecentWord(final long bookId, final long unitId, final long userId) {
        // The view is told only inside the completion callback, so loadData(List) arrives after
        // this method has already returned.
        studyWordModel.findAllRecentWordByAsync(bookId, unitId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<RecentStudyWordScore> lastStudyWords = (List<RecentStudyWordScore>) operation.getResult();
                //如果是第一次学习，则需要在数据库中创建数据
                if (lastStudyWords.size() == 0) {
                    List<Word> words = studyWordModel.findAllWord(bookId, unitId);
                    for (Word word : words) {
                        RecentStudyWordScore recentStudyWordScore = new RecentStudyWordScore();
                        recentStudyWordScore.setUserId(userId);
                        recentStudyWordScore.setBook(word.getBook());
                        recentStudyWordScore.setUnit(word.getUnit());
                        recentStudyWordScore.setWord(word);
                        studyWordModel.saveRecentWordAndScore(recentStudyWordScore);
                        lastStudyWords.add(recentStudyWordScore);
                    }
                }
                getView().loadData(lastStudyWords);
            }
        });
    }

    public void updateWordScore(RecentStudyWordScore recentStudyWordScore) {
        studyWordModel.updateWordScore(recentStudyWordScore);
    }

    public void saveStudyRecord(StudyRecord studyRecord) {
        studyWordModel.insertStudyRecord(studyRecord);
    }

    /**
     * Snapshots the recent row into a new StudyWordScore linked to both the session record and
     * that row, copying score and content as they are at this call.
     */
    public void saveStudyRecordScore(StudyRecord record, RecentStudyWordScore score) {
        StudyWordScore wordScore = new StudyWordScore();
        wordScore.setWord(score.getWord());
        wordScore.setBook(score.getBook());
        wordScore.setUnit(score.getUnit());
        wordScore.setUser(score.getUser());
        wordScore.setRecord(record);
        wordScore.setRecent(score);
        wordScore.setScore(score.getScore());
        wordScore.setContent(score.getContent());
        studyWordModel.insertStudyRecordScore(wordScore);
    }

    public void findStudyRecordScore(StudyRecord studyRecord, RecentStudyWordScore recentStudyWordScore) {
        List<StudyWordScore> list = studyWordModel.findStudyRecordScore(studyRecord.getUser(), studyRecord.getId(), recentStudyWordScore.getWord());
        // Takes the first match, or null when the record holds no score for this word, so the
        // view's single-object loadData must accept null.
        StudyWordScore wordScore = list.size() > 0 ? list.get(0) : null;
        getView().loadData(wordScore);
    }


    public void updateStudyRecordScore(StudyWordScore score) {
        studyWordModel.updateStudyRecordScore(score);
    }

    public void clearAndRestartData(long bookId, long unitId, long userId) {
        studyWordModel.findAllRecentWordByAsync(bookId, unitId, userId, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<RecentStudyWordScore> list = (List<RecentStudyWordScore>) operation.getResult();
                // Each row is kept but has its score and content cleared, and is persisted one at
                // a time so the unit can be studied again.
                for (RecentStudyWordScore score : list) {
                    score.setScore(null);
                    score.setContent(null);
                    studyWordModel.updateWordScore(score);
                }
                // The guard keeps get(0) off an empty list; with no rows nothing is updated, but
                // the view still gets the empty list and clearComplete.
                if (!list.isEmpty()) {
                    Log.e("debug_log", "测试清空后的数据是" + list.get(0).getContent());
                }
                // loadData runs before clearComplete, so the view already holds the cleared rows
                // when it is told the reset finished.
                getView().loadData(list);
                getView().clearComplete();
            }
        });
    }

}
