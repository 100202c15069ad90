/*
 * Reads a book's sentences and saves sentence review scores through the shared greenDAO session,
 * keeping no fields of its own. Recent-score rows are selected by book together with either the
 * unit and the SPUtils user or an explicit user id. Review records are inserted, and per-record
 * scores are matched on record, sentence and user. No method checks for an existing row, so the
 * caller decides between insert and update.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.Sentence;
import com.quavatia.app.project.base.model.bean.SentenceDao;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ReviewSentenceModel extends BaseModel {

    public ReviewSentenceModel(Context mContext) {
        super(mContext);
    }

    public List<Sentence> findAllSentence(long bookId) {
        SentenceDao sentenceDao = GreenDaoHelper.getDaoSession().getSentenceDao();
        WhereCondition where = SentenceDao.Properties.BookId.eq(bookId);
        // No orderBy is applied, so sentences come back in database order; the list is empty when
        // the book has none.
        return sentenceDao.queryBuilder().where(where).build().list();
    }

    public void saveRecentSentenceAndScore(RecentReviewSentenceScore recentReviewSentenceScore) {
        // Inserts a new row only; a row that already holds a stored key must be written with
        // updateSentenceScore.
        GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao().insert(recentReviewSentenceScore);
    }

    public List<RecentReviewSentenceScore> findAllRecentSentence(long bookId, long unitId) {
        RecentReviewSentenceScoreDao recentReviewSentenceScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao();
        WhereCondition whereBookId = RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId);
        WhereCondition whereUnitId = RecentReviewSentenceScoreDao.Properties.UnitId.eq(unitId);
        // Takes the user from SPUtils when called, so a change of stored user changes the result.
        WhereCondition whereUserId = RecentReviewSentenceScoreDao.Properties.UserId.eq(SPUtils.getUserId());
        // where joins the three conditions with AND.
        return recentReviewSentenceScoreDao.queryBuilder().where(whereBookId, whereUnitId, whereUserId).build().list();
    }

    public List<RecentReviewSentenceScore> findAllRecentReviewSentence(long bookId, long userId) {
        RecentReviewSentenceScoreDao recentReviewSentenceScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao();
        WhereCondition whereBookId = RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId);
        WhereCondition whereUserId = RecentReviewSentenceScoreDao.Properties.UserId.eq(userId);
        // With no unit condition, the result covers all units of the book for this user.
        return recentReviewSentenceScoreDao.queryBuilder().where(whereBookId, whereUserId).build().list();
    }

    public void updateSentenceScore(RecentReviewSentenceScore recentReviewSentenceScore) {
        GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao().update(recentReviewSentenceScore);
    }

    public void insertReviewRecord(ReviewRecord reviewRecord) {
        // When the database generates the key, greenDAO copies it back into reviewRecord, so it
        // can be used as reviewRecordId in findReviewRecordScore.
        GreenDaoHelper.getDaoSession().getReviewRecordDao().insert(reviewRecord);
    }

    public void insertReviewRecordScore(ReviewSentenceScore reviewSentenceScore){
        GreenDaoHelper.getDaoSession().getReviewSentenceScoreDao().insert(reviewSentenceScore);
    }

    /**
     * sentence and user must be non-null because their ids are read; list() on the query builder
     * builds and runs the query in one call.
     */
    public List<ReviewSentenceScore> findReviewRecordScore(User user,Long reviewRecordId,Sentence sentence){
        ReviewSentenceScoreDao reviewSentenceScoreDao = GreenDaoHelper.getDaoSession().getReviewSentenceScoreDao();
        WhereCondition reviewrecord = ReviewSentenceScoreDao.Properties.RecordId.eq(reviewRecordId);
        WhereCondition sentenceId = ReviewSentenceScoreDao.Properties.SentenceId.eq(sentence.getId());
        WhereCondition userId = ReviewSentenceScoreDao.Properties.UserId.eq(user.getId());
        return reviewSentenceScoreDao.queryBuilder().where(reviewrecord,sentenceId,userId).list();
    }
    public void updateReviewRecordScore(ReviewSentenceScore reviewSentenceScore){
        // Writes by primary key, so the score row must already be stored.
        GreenDaoHelper.getDaoSession().getReviewSentenceScoreDao().update(reviewSentenceScore);
    }
}
