/*
 * Stores and reads phrase study data through the greenDAO session, in the same shape as the
 * paragraph model. It covers a unit's phrases, per-user recent phrase scores, study records and
 * the phrase scores linked to each record. Recent scores are read either synchronously for the
 * user from SPUtils.getUserId(), or queued on the async session with the list handed to a
 * main-thread listener. Rows are created with insert and changed later with update, which matches
 * on the entity's key.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Phrase;
import com.quavatia.app.project.base.model.bean.PhraseDao;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.StudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyRecordDao;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class StudyPhraseModel extends BaseModel {
    public StudyPhraseModel(Context c) {
        super(c);
    }


    public List<Phrase> findAllPhrase(long bookId, long unitId) {

        PhraseDao phraseDao = GreenDaoHelper.getDaoSession().getPhraseDao();
        QueryBuilder<Phrase> qb = phraseDao.queryBuilder();
        qb.and(PhraseDao.Properties.BookId.eq(bookId), PhraseDao.Properties.UnitId.eq(unitId));
        QueryBuilder<Phrase> qb1 = phraseDao.queryBuilder();
        // The book and unit conditions are joined with AND in one where clause. The list from this
        // builder is what the method returns, and it is empty when the unit has no phrases.
        qb1.where(PhraseDao.Properties.BookId.eq(bookId), PhraseDao.Properties.UnitId.eq(unitId));
        return qb1.build().list();
    }

    //存储短语分数
    public void saveRecentPhraseAndScore(RecentStudyPhraseScore recentStudyPhraseScore) {
        // Writes a new row; to change an existing phrase score, pass the keyed entity to
        // updatePhraseScore instead.
        RecentStudyPhraseScoreDao recentStudyPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao();
        recentStudyPhraseScoreDao.insert(recentStudyPhraseScore);
    }

    //根据unit，book查询所有的分数
    public List<RecentStudyPhraseScore> findAllRecentPhrase(long unitId, long bookId) {
        // Takes unitId before bookId, unlike findAllRecentPhraseByAsync, and filters on the user
        // from SPUtils.getUserId().
        RecentStudyPhraseScoreDao recentStudyPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao();
        QueryBuilder<RecentStudyPhraseScore> qb = recentStudyPhraseScoreDao.queryBuilder();
        qb.where(RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId), RecentStudyPhraseScoreDao.Properties.UnitId.eq(unitId), RecentStudyPhraseScoreDao.Properties.UserId.eq(SPUtils.getUserId()));
        return qb.build().list();
    }

    /**
     * Asynchronous version with an explicit user; the method returns immediately, and the matches
     * arrive as the AsyncOperation result on the main thread.
     */
    public void findAllRecentPhraseByAsync(long bookId, long unitId, long userId,
                                                  AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudyPhraseScoreDao recentStudyPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao();
        QueryBuilder<RecentStudyPhraseScore> qb = recentStudyPhraseScoreDao.queryBuilder();
        qb.where(RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId), RecentStudyPhraseScoreDao.Properties.UnitId.eq(unitId), RecentStudyPhraseScoreDao.Properties.UserId.eq(userId));
        // Setting the listener before queueing ensures it is in place when the operation
        // completes; a failed query is reported to it rather than thrown here.
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }

    /**
     * greenDAO matches the row by primary key, so the entity must have been inserted or loaded
     * first.
     */
    public void updatePhraseScore(RecentStudyPhraseScore recentStudyPhraseScore) {
        RecentStudyPhraseScoreDao recentStudyPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao();
        recentStudyPhraseScoreDao.update(recentStudyPhraseScore);
    }

    /**
     * Inserts a study record whose id the phrase score rows reference through RecordId.
     */
    public void insertStudyRecord(StudyRecord record) {
        StudyRecordDao studyRecordDao = GreenDaoHelper.getDaoSession().getStudyRecordDao();
        studyRecordDao.insert(record);
    }

    /**
     * Adds a new phrase score row; findStudyRecordScore shows whether one already exists for the
     * record, phrase and user.
     */
    public void insertStudyRecordScore(StudyPhraseScore score) {
        StudyPhraseScoreDao studyPhraseScoreDao = GreenDaoHelper.getDaoSession().getStudyPhraseScoreDao();
        studyPhraseScoreDao.insert(score);
    }

    /**
     * Every condition must hold. An empty result means the record has no score for this phrase and
     * user yet, so insertStudyRecordScore applies; otherwise the found row can be updated. A null
     * phrase or user throws before querying.
     */
    public List<StudyPhraseScore> findStudyRecordScore(User user, Long recordId, Phrase phrase) {
        StudyPhraseScoreDao studyPhraseScoreDao = GreenDaoHelper.getDaoSession().getStudyPhraseScoreDao();
        QueryBuilder<StudyPhraseScore> qb = studyPhraseScoreDao.queryBuilder();
        qb.where(StudyPhraseScoreDao.Properties.RecordId.eq(recordId),
                StudyPhraseScoreDao.Properties.PhraseId.eq(phrase.getId()),
                StudyPhraseScoreDao.Properties.UserId.eq(user.getId()));
        return qb.list();
    }

    /**
     * Matches on key, so the score must come from findStudyRecordScore or an earlier insert.
     */
    public void updateStudyRecordScore(StudyPhraseScore score) {
        StudyPhraseScoreDao studyPhraseScoreDao = GreenDaoHelper.getDaoSession().getStudyPhraseScoreDao();
        studyPhraseScoreDao.update(score);
    }
}
