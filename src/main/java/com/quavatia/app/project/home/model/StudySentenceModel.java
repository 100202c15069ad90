/*
 * Provides greenDAO reads and writes for sentence study. It loads the sentences of one book unit,
 * manages per-user "recent" score rows (insert, a blocking or asynchronous query, update), and
 * stores study records along with per-record sentence score rows. The class keeps no state of its
 * own: every method fetches the DAO session from GreenDaoHelper at the moment it is called. All
 * methods except the async query run on the caller's thread, so callers working off the UI thread
 * must arrange the threading themselves.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.Sentence;
import com.quavatia.app.project.base.model.bean.SentenceDao;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyRecordDao;
import com.quavatia.app.project.base.model.bean.StudySentenceScore;
import com.quavatia.app.project.base.model.bean.StudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class StudySentenceModel extends BaseModel {

    public StudySentenceModel(Context context) {
        super(context);
    }

    /**
     * Returns every sentence whose book id and unit id both match, in the DAO's default order; the
     * list is empty when nothing matches.
     */
    public List<Sentence> findAllSentence(long bookId, long unitId){
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        SentenceDao sentenceDao = daoSession.getSentenceDao();
        WhereCondition bookIdCondition = SentenceDao.Properties.BookId.eq(bookId);
        WhereCondition unitIdCondition = SentenceDao.Properties.UnitId.eq(unitId);
        sentenceDao.queryBuilder().and(bookIdCondition, unitIdCondition);
        // Passing several conditions to where() ANDs them together, so a row needs bookId ==
        // bookId and unitId == unitId to be included.
        QueryBuilder<Sentence> queryBuilder = sentenceDao.queryBuilder().where(bookIdCondition,unitIdCondition);
        Query<Sentence> query = queryBuilder.build();
        return query.list();
    }

    //向表中插入句子数据
    public void saveRecentSentenceAndScore(final RecentStudySentenceScore recentSentence){
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        // greenDAO's insert always adds a new row and writes the generated key back into
        // recentSentence. Nothing here checks whether the same sentence already has a row, so
        // calling it twice creates duplicates.
        daoSession.getRecentStudySentenceScoreDao().insert(recentSentence);
    }

    /**
     * Matches book and unit for the signed-in user (SPUtils.getUserId()). The async
     * variant takes the user id as a parameter instead.
     */
    public List<RecentStudySentenceScore> findAllRecentSentence(long bookId, long unitId){
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        RecentStudySentenceScoreDao recentSentenceDao = daoSession.getRecentStudySentenceScoreDao();
        WhereCondition bookIdCondition = RecentStudySentenceScoreDao.Properties.BookId.eq(bookId);
        WhereCondition unitIdCondition = RecentStudySentenceScoreDao.Properties.UnitId.eq(unitId);
        // The user id is read from SPUtils on every call, so the result follows whichever user is
        // stored when the query runs.
        WhereCondition userIdCondition = RecentStudySentenceScoreDao.Properties.UserId.eq(SPUtils.getUserId());
        QueryBuilder<RecentStudySentenceScore> queryBuilder = recentSentenceDao.queryBuilder().where(bookIdCondition,unitIdCondition,userIdCondition);
        Query<RecentStudySentenceScore> query = queryBuilder.build();
        return query.list();
    }

    /**
     * Builds the same book, unit and user filter as the blocking query, but queues it on
     * greenDAO's AsyncSession and returns at once. The list arrives later through listener.
     */
    public void findAllRecentSentenceByAsync(long bookId, long unitId, long userId, AsyncOperationListener listener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        RecentStudySentenceScoreDao recentSentenceDao = daoSession.getRecentStudySentenceScoreDao();
        WhereCondition bookIdCondition = RecentStudySentenceScoreDao.Properties.BookId.eq(bookId);
        WhereCondition unitIdCondition = RecentStudySentenceScoreDao.Properties.UnitId.eq(unitId);
        WhereCondition userIdCondition = RecentStudySentenceScoreDao.Properties.UserId.eq(userId);
        // Raw QueryBuilder and Query types are used, so the listener gets the result as an untyped
        // object from the AsyncOperation and must cast it to a list of RecentStudySentenceScore.
        QueryBuilder queryBuilder = recentSentenceDao.queryBuilder().where(bookIdCondition,unitIdCondition,userIdCondition);
        Query query = queryBuilder.build();
        // The listener has to be set before queryList queues the operation, so it is already
        // registered when the operation finishes; greenDAO then calls it on the Android main
        // thread.
        asyncSession.setListenerMainThread(listener);
        asyncSession.queryList(query);
    }

    /**
     * Updates by primary key, so the entity must already hold the key that
     * saveRecentSentenceAndScore's insert assigned; every mapped column is overwritten with the
     * entity's current values.
     */
    public void updateSentenceScore(RecentStudySentenceScore sentence) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        RecentStudySentenceScoreDao recentSentenceDao = daoSession.getRecentStudySentenceScoreDao();
        recentSentenceDao.update(sentence);
    }

    /**
     * Inserts a new study record row; greenDAO writes the generated id back into studyRecord, and
     * later score rows can refer to that id.
     */
    public void insertStudyRecord(StudyRecord studyRecord) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudyRecordDao studyRecordDao = daoSession.getStudyRecordDao();
        studyRecordDao.insert(studyRecord);
    }

    /**
     * Adds one per-record sentence score row; like the other inserts, it does not check for an
     * existing row.
     */
    public void insertStudyRecordScore(StudySentenceScore studySentenceScore) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudySentenceScoreDao studySentenceScoreDao = daoSession.getStudySentenceScoreDao();
        studySentenceScoreDao.insert(studySentenceScore);
    }

    /**
     * Finds the score rows where the record, sentence and user all match. user and sentence are
     * dereferenced for their ids, so both must be non-null. Callers that expect a single row
     * should take the first entry.
     */
    public List<StudySentenceScore> findStudyRecordScore(User user, Long recordId, Sentence sentence) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudySentenceScoreDao studySentenceScoreDao = daoSession.getStudySentenceScoreDao();
        WhereCondition recordCondition = StudySentenceScoreDao.Properties.RecordId.eq(recordId);
        WhereCondition sentenceCondition = StudySentenceScoreDao.Properties.SentenceId.eq(sentence.getId());
        WhereCondition userCondition = StudySentenceScoreDao.Properties.UserId.eq(user.getId());
        QueryBuilder<StudySentenceScore> queryBuilder = studySentenceScoreDao.queryBuilder().where(recordCondition,sentenceCondition,userCondition);
        Query<StudySentenceScore> query = queryBuilder.build();
        return query.list();
    }

    /**
     * Writes the changed score row back by its primary key; the row must come from the database or
     * from an earlier insert.
     */
    public void updateStudyRecordScore(StudySentenceScore studySentenceScore) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudySentenceScoreDao studySentenceScoreDao = daoSession.getStudySentenceScoreDao();
        studySentenceScoreDao.update(studySentenceScore);
    }
}
