/*
 * Stores and reads paragraph study data through the greenDAO session. It covers a unit's
 * paragraphs, per-user recent paragraph scores, study records and the paragraph scores tied to
 * each record. Recent scores can be read synchronously for the user from SPUtils.getUserId(), or
 * in the background for a given user with the list delivered to a main-thread listener. Score rows
 * are inserted once and later changed with update, which needs the key the entity holds after its
 * insert or load.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Paragraph;
import com.quavatia.app.project.base.model.bean.ParagraphDao;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.StudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyRecordDao;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class StudyParagraphModel extends BaseModel {
    public StudyParagraphModel(Context c) {
        super(c);
    }

    //查找该单元所有的段落
    public List<Paragraph> findAllParagraph(long bookId, long unitId) {

        ParagraphDao paragraphDao = GreenDaoHelper.getDaoSession().getParagraphDao();
        QueryBuilder<Paragraph> qb = paragraphDao.queryBuilder();
        qb.and(ParagraphDao.Properties.BookId.eq(bookId), ParagraphDao.Properties.UnitId.eq(unitId));
        QueryBuilder<Paragraph> qb1 = paragraphDao.queryBuilder();
        // Both conditions go into one where clause and must hold together. This builder's result
        // is the one returned, and it is empty when the unit has no paragraphs.
        qb1.where(ParagraphDao.Properties.BookId.eq(bookId), ParagraphDao.Properties.UnitId.eq(unitId));
        return qb1.build().list();
    }

    //存储段落分数
    public void saveRecentParagraphAndScore(RecentStudyParagraphScore recentStudyParagraphScore) {
        // A plain insert; an existing score is changed through updateParagraphScore instead, which
        // matches by key.
        RecentStudyParagraphScoreDao recentStudyParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao();
        recentStudyParagraphScoreDao.insert(recentStudyParagraphScore);
    }

    //根据unit，book查询所有的分数
    public List<RecentStudyParagraphScore> findAllRecentParagraph(long unitId, long bookId) {
        // Parameters come as unitId then bookId, the reverse of findAllRecentParagraphByAsync, and
        // the user is the one from SPUtils.getUserId().
        RecentStudyParagraphScoreDao recentStudyParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao();
        QueryBuilder<RecentStudyParagraphScore> qb = recentStudyParagraphScoreDao.queryBuilder();
        qb.where(RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId), RecentStudyParagraphScoreDao.Properties.UnitId.eq(unitId), RecentStudyParagraphScoreDao.Properties.UserId.eq(SPUtils.getUserId()));
        return qb.build().list();
    }

    /**
     * Background form of findAllRecentParagraph with an explicit user. Nothing is returned; the
     * matching list reaches the listener on the main thread.
     */
    public void findAllRecentParagraphByAsync(long bookId, long unitId, long userId,
                                              AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudyParagraphScoreDao recentStudyParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao();
        QueryBuilder<RecentStudyParagraphScore> qb = recentStudyParagraphScoreDao.queryBuilder();
        qb.where(RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId), RecentStudyParagraphScoreDao.Properties.UnitId.eq(unitId), RecentStudyParagraphScoreDao.Properties.UserId.eq(userId));
        // The listener is held by the async session, so the listener set last on that session is
        // the one called when the query completes.
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }

    /**
     * Overwrites the stored row with the same key, so the entity must carry a key from an earlier
     * insert or query.
     */
    public void updateParagraphScore(RecentStudyParagraphScore recentStudyParagraphScore) {
        RecentStudyParagraphScoreDao recentStudyParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao();
        recentStudyParagraphScoreDao.update(recentStudyParagraphScore);
    }


    /**
     * Inserts a study record; score rows refer to it through their RecordId, the value
     * findStudyRecordScore filters on.
     */
    public void insertStudyRecord(StudyRecord record) {
        StudyRecordDao studyRecordDao = GreenDaoHelper.getDaoSession().getStudyRecordDao();
        studyRecordDao.insert(record);
    }

    public void insertStudyRecordScore(StudyParagraphScore score) {
        StudyParagraphScoreDao studyParagraphScoreDao = GreenDaoHelper.getDaoSession().getStudyParagraphScoreDao();
        studyParagraphScoreDao.insert(score);
    }

    /**
     * Record, paragraph and user must all match. An empty list means no score row exists yet,
     * which is the case for insertStudyRecordScore; a found row can be changed and passed to
     * updateStudyRecordScore. A null user or paragraph throws before the query runs.
     */
    public List<StudyParagraphScore> findStudyRecordScore(User user, Long recordId, Paragraph paragraph) {
        StudyParagraphScoreDao paragraphScoreDao = GreenDaoHelper.getDaoSession().getStudyParagraphScoreDao();
        QueryBuilder<StudyParagraphScore> qb = paragraphScoreDao.queryBuilder();
        qb.where(StudyParagraphScoreDao.Properties.RecordId.eq(recordId), StudyParagraphScoreDao.Properties.ParagraphId.eq(paragraph.getId()), StudyParagraphScoreDao.Properties.UserId.eq(user.getId()));
        return qb.list();
    }

    /**
     * Updates by key, so pass a row loaded by findStudyRecordScore or one that was already
     * inserted.
     */
    public void updateStudyRecordScore(StudyParagraphScore score) {
        StudyParagraphScoreDao paragraphScoreDao = GreenDaoHelper.getDaoSession().getStudyParagraphScoreDao();
        paragraphScoreDao.update(score);
    }
}
