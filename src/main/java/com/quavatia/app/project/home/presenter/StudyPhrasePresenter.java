/*
 * Manages a user's phrase study progress for one book unit through StudyPhraseModel and
 * StudyPhraseView. The per-phrase "recent" score rows hold the current scores. findAllRecentPhrase
 * and clearAndRestartData look those rows up asynchronously, then seed or blank them inside the
 * completion listener before loading the view. That work uses blocking model calls on the
 * listener's thread. The other methods call the model on the caller's thread to update a recent
 * row, store a study record, snapshot a recent row into a record-linked StudyPhraseScore, and look
 * up or update those snapshots.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.Phrase;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.StudyPhraseModel;
import com.quavatia.app.project.home.view.StudyPhraseView;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class StudyPhrasePresenter extends BasePresenter<StudyPhraseView> {

    private final StudyPhraseModel model;

    public StudyPhrasePresenter(Context context) {
        super(context);
        model = new StudyPhraseModel(context);

    }

    //查询所有记录
    public void findAllRecentPhrase(final long book, final long unit, final long user) {
        model.findAllRecentPhraseByAsync(book, unit, user, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                List<RecentStudyPhraseScore> list = (List<RecentStudyPhraseScore>) asyncOperation.getResult();
                // When the user has no recent rows for this unit yet, every phrase of the unit
                // gets a new row that is saved and added to the list; a unit of 5 phrases yields 5
                // rows for the view. The operation's list must accept additions.
                if (list.size() == 0) {
                    List<Phrase> phraseList = model.findAllPhrase(book, unit);
                    for (Phrase phrase : phraseList) {
                        RecentStudyPhraseScore recentStudyPhraseScore = new RecentStudyPhraseScore();
                        recentStudyPhraseScore.setUserId(user);
                        recentStudyPhraseScore.setBook(phrase.getBook());
                        recentStudyPhraseScore.setUnit(phrase.getUnit());
                        recentStudyPhraseScore.setPhrase(phrase);
                        model.saveRecentPhraseAndScore(recentStudyPhraseScore);
                        list.add(recentStudyPhraseScore);
                    }
                }
                getView().loadData(list);
            }
        });
    }

    //更新分数
    public void updatePhraseScore(RecentStudyPhraseScore recentStudyPhraseScore) {
        model.updatePhraseScore(recentStudyPhraseScore);
    }

    //记录结果
    public void saveStudyRecord(StudyRecord studyRecord) {
        model.insertStudyRecord(studyRecord);
    }

    //保存答案分数
    public void saveStudyRecordScore(StudyRecord studyRecord, RecentStudyPhraseScore recentStudyPhraseScore) {
        // Takes a snapshot of the recent row's phrase, book, unit, user, score and content, tied
        // to both the study record and the recent row it came from.
        StudyPhraseScore studyPhraseScore = new StudyPhraseScore();
        studyPhraseScore.setPhrase(recentStudyPhraseScore.getPhrase());
        studyPhraseScore.setBook(recentStudyPhraseScore.getBook());
        studyPhraseScore.setUnit(recentStudyPhraseScore.getUnit());
        studyPhraseScore.setUser(recentStudyPhraseScore.getUser());
        studyPhraseScore.setRecord(studyRecord);
        studyPhraseScore.setRecent(recentStudyPhraseScore);
        studyPhraseScore.setScore(recentStudyPhraseScore.getScore());
        studyPhraseScore.setContent(recentStudyPhraseScore.getContent());
        model.insertStudyRecordScore(studyPhraseScore);
    }

    //查询当前记录数据
    public void findStudyRecordScore(StudyRecord studyRecord, RecentStudyPhraseScore recentStudyPhraseScore) {
        // Looks up by the record's user and id and the phrase; the view gets the first hit, or
        // null if there is none.
        List<StudyPhraseScore> studyPhraseScores = model.findStudyRecordScore(studyRecord.getUser(), studyRecord.getId(), recentStudyPhraseScore.getPhrase());
        getView().loadData(studyPhraseScores.size() > 0 ? studyPhraseScores.get(0) : null);
    }

    //更新历史记录
    public void updateStudyRecordScore(StudyPhraseScore studyPhraseScore) {
        model.updateStudyRecordScore(studyPhraseScore);
    }

    //清除之前的数据重新开始
    public void clearAndRestartData(final long book, final long unit, final long user) {
        model.findAllRecentPhraseByAsync(book, unit, user, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation asyncOperation) {
                List<RecentStudyPhraseScore> list = (List<RecentStudyPhraseScore>) asyncOperation.getResult();
                // Score and content are cleared on each row and written back one at a time before
                // the view sees the list.
                for (RecentStudyPhraseScore recentStudyPhraseScore : list) {
                    recentStudyPhraseScore.setScore(null);
                    recentStudyPhraseScore.setContent(null);
                    model.updatePhraseScore(recentStudyPhraseScore);
                }
                if (list.size() > 0) {
                    Log.e("debug_log", "测试清空后的数据是" + list.get(0).getContent());
                }
                getView().loadData(list);
                // Called after loadData, so the cleared rows are already in the view when
                // completion is reported.
                getView().clearComplete();
            }
        });
    }

}
