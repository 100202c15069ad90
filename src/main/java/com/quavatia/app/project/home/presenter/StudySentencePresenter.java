/*
 * Manages a user's sentence study progress for one book unit through StudySentenceModel and
 * StudySentenceView. The per-sentence "recent" score rows are what the screen works on.
 * findAllRecentSentence and clearAndRestartData fetch them asynchronously, then seed or reset them
 * in the completion listener using blocking model calls before loading the view. The other methods
 * run on the caller's thread. They update a recent row, save a study record, copy a recent row
 * into a record-linked StudySentenceScore, and read or update those copies.
 */
package com.quavatia.app.project.home.presenter;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.Sentence;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudySentenceScore;
import com.quavatia.app.project.base.presenter.BasePresenter;
import com.quavatia.app.project.home.model.StudySentenceModel;
import com.quavatia.app.project.home.view.StudySentenceView;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;

public class StudySentencePresenter extends BasePresenter<StudySentenceView> {

    private final StudySentenceModel model;

    public StudySentencePresenter(Context context) {
        super(context);
        model = new StudySentenceModel(context);

    }

    //查询所有记录
    public void findAllRecentSentence(final long book, final long unit, final long user) {
        model.findAllRecentSentenceByAsync(book, unit, user, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<RecentStudySentenceScore> list = (List<RecentStudySentenceScore>) operation.getResult();
                // With no recent rows for this book, unit and user, each sentence of the unit gets
                // a row that is saved and appended, so the view sees them immediately; 6 sentences
                // give 6 rows. The list from the operation must accept additions.
                if (list.size() == 0) {
                    List<Sentence> sentenceList = model.findAllSentence(book, unit);
                    for (Sentence sentence : sentenceList) {
                        RecentStudySentenceScore recentStudySentenceScore = new RecentStudySentenceScore();
                        // The new rows hold user, book, unit and sentence only; score and content
                        // stay unset until answered.
                        recentStudySentenceScore.setUserId(user);
                        recentStudySentenceScore.setBook(sentence.getBook());
                        recentStudySentenceScore.setUnit(sentence.getUnit());
                        recentStudySentenceScore.setSentence(sentence);
                        model.saveRecentSentenceAndScore(recentStudySentenceScore);
                        list.add(recentStudySentenceScore);
                    }
                }
                getView().loadData(list);
            }
        });
    }

    //更新分数
    public void updateSentenceScore(RecentStudySentenceScore recentStudySentenceScore) {
        model.updateSentenceScore(recentStudySentenceScore);
    }

    //记录结果
    public void saveStudyRecord(StudyRecord studyRecord) {
        model.insertStudyRecord(studyRecord);
    }

    //保存答案分数
    public void saveStudyRecordScore(StudyRecord studyRecord, RecentStudySentenceScore recentStudySentenceScore) {
        // Records the recent row's sentence, book, unit, user, score and content at this moment,
        // linked to the study record and back to the recent row.
        StudySentenceScore studySentenceScore = new StudySentenceScore();
        studySentenceScore.setSentence(recentStudySentenceScore.getSentence());
        studySentenceScore.setBook(recentStudySentenceScore.getBook());
        studySentenceScore.setUnit(recentStudySentenceScore.getUnit());
        studySentenceScore.setUser(recentStudySentenceScore.getUser());
        studySentenceScore.setRecord(studyRecord);
        studySentenceScore.setRecent(recentStudySentenceScore);
        studySentenceScore.setScore(recentStudySentenceScore.getScore());
        studySentenceScore.setContent(recentStudySentenceScore.getContent());
        model.insertStudyRecordScore(studySentenceScore);
    }

    //查询当前记录数据
    public void findStudyRecordScore(StudyRecord studyRecord, RecentStudySentenceScore recentStudySentenceScore) {
        // Filters by the record's user and id plus the sentence; only the first result is used,
        // and null reaches the view when the list is empty.
        List<StudySentenceScore> studySentenceScores = model.findStudyRecordScore(studyRecord.getUser(), studyRecord.getId(), recentStudySentenceScore.getSentence());
        getView().loadData(studySentenceScores.size() > 0 ? studySentenceScores.get(0) : null);
    }

    //更新历史记录
    public void updateStudyRecordScore(StudySentenceScore studySentenceScore) {
        model.updateStudyRecordScore(studySentenceScore);
    }

    //清除之前的数据重新开始
    public void clearAndRestartData(final long book, final long unit, final long user) {
        model.findAllRecentSentenceByAsync(book, unit, user, new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                List<RecentStudySentenceScore> list = (List<RecentStudySentenceScore>) operation.getResult();
                // Every row loses its score and content and is written back individually before
                // the list reaches the view.
                for (RecentStudySentenceScore recentStudySentenceScore : list) {
                    recentStudySentenceScore.setScore(null);
                    recentStudySentenceScore.setContent(null);
                    model.updateSentenceScore(recentStudySentenceScore);
                }
                if (list.size() > 0) {
                    Log.e("debug_log", "测试清空后的数据是" + list.get(0).getContent());
                }
                getView().loadData(list);
                // Signalled after loadData, so the view already holds the reset rows when it
                // learns the reset is done.
                getView().clearComplete();
            }
        });
    }

}
