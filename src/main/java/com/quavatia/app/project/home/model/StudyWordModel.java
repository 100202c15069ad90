/*
 * Handles greenDAO access for word study, in parallel with the sentence model. It loads the words
 * of one book unit, inserts, queries and updates each user's recent word score rows, and stores
 * study records together with per-record word score rows. No fields are kept: each method gets the
 * DAO session from GreenDaoHelper at call time. Every method except the AsyncSession query blocks
 * the calling thread.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScoreDao;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyRecordDao;
import com.quavatia.app.project.base.model.bean.StudyWordScore;
import com.quavatia.app.project.base.model.bean.StudyWordScoreDao;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.Word;
import com.quavatia.app.project.base.model.bean.WordDao;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class StudyWordModel extends BaseModel {

    public StudyWordModel(Context context) {
        super(context);
    }

    /**
     * Returns every word whose book id and unit id both match, or an empty list if none do.
     */
    public List<Word> findAllWord(long bookId, long unitId){
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        WordDao wordDao = daoSession.getWordDao();
        WhereCondition bookIdCondition = WordDao.Properties.BookId.eq(bookId);
        WhereCondition unitIdCondition = WordDao.Properties.UnitId.eq(unitId);
        wordDao.queryBuilder().and(bookIdCondition, unitIdCondition);
        // The two conditions given to where() are ANDed together, so only words from this unit of
        // this book are returned.
        QueryBuilder<Word> queryBuilder = wordDao.queryBuilder().where(bookIdCondition,unitIdCondition);
        Query<Word> query = queryBuilder.build();
        return query.list();
    }

    //向表中插入单词数据
    public void saveRecentWordAndScore(final RecentStudyWordScore recentWord){
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        // Each call inserts a new row and fills in its generated key; no duplicate check is made
        // for a word that already has a recent row.
        daoSession.getRecentStudyWordScoreDao().insert(recentWord);
    }

    /**
     * Matches book and unit for the signed-in user (SPUtils.getUserId()). The async
     * variant takes the user id as a parameter.
     */
    public List<RecentStudyWordScore> findAllRecentWord(long bookId, long unitId){
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        RecentStudyWordScoreDao recentWordDao = daoSession.getRecentStudyWordScoreDao();
        WhereCondition bookIdCondition = RecentStudyWordScoreDao.Properties.BookId.eq(bookId);
        WhereCondition unitIdCondition = RecentStudyWordScoreDao.Properties.UnitId.eq(unitId);
        // Uses the user id that SPUtils holds at call time, whereas the async query filters on the
        // id it is given.
        WhereCondition userIdCondition = RecentStudyWordScoreDao.Properties.UserId.eq(SPUtils.getUserId());
        QueryBuilder<RecentStudyWordScore> queryBuilder = recentWordDao.queryBuilder().where(bookIdCondition,unitIdCondition,userIdCondition);
        Query<RecentStudyWordScore> query = queryBuilder.build();
        return query.list();
    }

    /**
     * Returns at once; the filtered list is delivered later to listener through greenDAO's
     * AsyncSession.
     */
    public void findAllRecentWordByAsync(long bookId, long unitId, long userId, AsyncOperationListener listener){
        AsyncSession asyncSession =  GreenDaoHelper.getAsyncSession();
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        RecentStudyWordScoreDao recentWordDao = daoSession.getRecentStudyWordScoreDao();
        WhereCondition bookIdCondition = RecentStudyWordScoreDao.Properties.BookId.eq(bookId);
        WhereCondition unitIdCondition = RecentStudyWordScoreDao.Properties.UnitId.eq(unitId);
        WhereCondition userIdCondition = RecentStudyWordScoreDao.Properties.UserId.eq(userId);
        // With raw types, the listener receives the list as an untyped operation result and has to
        // cast it to a list of RecentStudyWordScore itself.
        QueryBuilder queryBuilder = recentWordDao.queryBuilder().where(bookIdCondition,unitIdCondition,userIdCondition);
        Query query = queryBuilder.build();
        // The listener is registered before the query is queued, so it is in place when the
        // operation completes; greenDAO invokes it on the main thread.
        asyncSession.setListenerMainThread(listener);
        asyncSession.queryList(query);
    }

    /**
     * Updates by primary key, so word must be a row that was inserted or loaded earlier; all
     * mapped columns take the entity's current values.
     */
    public void updateWordScore(RecentStudyWordScore word) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        RecentStudyWordScoreDao recentWordDao = daoSession.getRecentStudyWordScoreDao();
        recentWordDao.update(word);
    }

    /**
     * Inserts a study record and gives it its generated id, which the per-record word score rows
     * refer to.
     */
    public void insertStudyRecord(StudyRecord studyRecord) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudyRecordDao studyRecordDao = daoSession.getStudyRecordDao();
        studyRecordDao.insert(studyRecord);
    }

    /**
     * Adds one word score row for a record, with no check for an existing row.
     */
    public void insertStudyRecordScore(StudyWordScore studyWordScore) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudyWordScoreDao studyWordScoreDao = daoSession.getStudyWordScoreDao();
        studyWordScoreDao.insert(studyWordScore);
    }

    /**
     * Matches on record, word and user together; word and user are dereferenced, so both must be
     * non-null. Several rows can match if the same combination was inserted more than once.
     */
    public List<StudyWordScore> findStudyRecordScore(User user, Long recordId, Word word) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudyWordScoreDao studyWordScoreDao = daoSession.getStudyWordScoreDao();
        WhereCondition recordCondition = StudyWordScoreDao.Properties.RecordId.eq(recordId);
        WhereCondition wordCondition = StudyWordScoreDao.Properties.WordId.eq(word.getId());
        WhereCondition userCondition = StudyWordScoreDao.Properties.UserId.eq(user.getId());
        QueryBuilder<StudyWordScore> queryBuilder = studyWordScoreDao.queryBuilder().where(recordCondition,wordCondition,userCondition);
        Query<StudyWordScore> query = queryBuilder.build();
        return query.list();
    }

    /**
     * Writes the changed score row back by its primary key.
     */
    public void updateStudyRecordScore(StudyWordScore studyWordScore) {
        DaoSession daoSession = GreenDaoHelper.getDaoSession();
        StudyWordScoreDao studyWordScoreDao = daoSession.getStudyWordScoreDao();
        studyWordScoreDao.update(studyWordScore);
    }

}
