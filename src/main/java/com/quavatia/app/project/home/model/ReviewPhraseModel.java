/*
 * Reads a book's phrases and records phrase review scores through the shared greenDAO session,
 * with each method opening its DAO from GreenDaoHelper. Recent scores are filtered by book and
 * either the unit with the SPUtils user or a caller-given user. Review records are inserted, and
 * per-record scores are found by record, phrase and user. The caller decides between insert and
 * update.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Phrase;
import com.quavatia.app.project.base.model.bean.PhraseDao;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ReviewPhraseModel extends BaseModel {

    public ReviewPhraseModel(Context mContext) {
        super(mContext);

    }

    public List<Phrase> findAllPhrase(long bookId) {
        PhraseDao phraseDao = GreenDaoHelper.getDaoSession().getPhraseDao();
        WhereCondition where = PhraseDao.Properties.BookId.eq(bookId);
        // Returns an empty list when the book has no phrases; order is unspecified because no
        // orderBy is set.
        return phraseDao.queryBuilder().where(where).build().list();
    }

    public void saveRecentPhraseAndScore(RecentReviewPhraseScore recentReviewPhraseScore) {
        // Insert only; a recent-score row that already has a stored key must go through
        // updatePhraseScore instead.
        GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao().insert(recentReviewPhraseScore);
    }

    public List<RecentReviewPhraseScore> findAllRecentPhrase(long bookId, long unitId) {
        RecentReviewPhraseScoreDao recentReviewPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao();
        WhereCondition whereBookId = RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId);
        WhereCondition whereUnitId = RecentReviewPhraseScoreDao.Properties.UnitId.eq(unitId);
        // The user is read from SPUtils at call time rather than passed in.
        WhereCondition whereUserId = RecentReviewPhraseScoreDao.Properties.UserId.eq(SPUtils.getUserId());
        // All three conditions must hold, because where joins its arguments with AND.
        return recentReviewPhraseScoreDao.queryBuilder().where(whereBookId, whereUnitId, whereUserId).build().list();
    }

    public List<RecentReviewPhraseScore> findAllRecentReviewPhrase(long bookId, long userId) {
        RecentReviewPhraseScoreDao recentReviewPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao();
        WhereCondition whereBookId = RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId);
        // Without the unit filter, this spans every unit of the book for the given user.
        WhereCondition whereUserId = RecentReviewPhraseScoreDao.Properties.UserId.eq(userId);
        return recentReviewPhraseScoreDao.queryBuilder().where(whereBookId, whereUserId).build().list();
    }

    public void updatePhraseScore(RecentReviewPhraseScore recentReviewPhraseScore) {
        GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao().update(recentReviewPhraseScore);
    }

    public void insertReviewRecord(ReviewRecord reviewRecord) {
        // When the database generates the key, greenDAO writes it back into reviewRecord; that is
        // the record id later passed to findReviewRecordScore.
        GreenDaoHelper.getDaoSession().getReviewRecordDao().insert(reviewRecord);
    }

    public void insertReviewRecordScore(ReviewPhraseScore reviewPhraseScore){
        GreenDaoHelper.getDaoSession().getReviewPhraseScoreDao().insert(reviewPhraseScore);
    }

    public List<ReviewPhraseScore> findReviewRecordScore(User user,Long reviewRecordId,Phrase phrase){
        ReviewPhraseScoreDao reviewPhraseScoreDao = GreenDaoHelper.getDaoSession().getReviewPhraseScoreDao();
        WhereCondition reviewrecord = ReviewPhraseScoreDao.Properties.RecordId.eq(reviewRecordId);
        // phrase and user are read directly, so neither may be null.
        WhereCondition phraseId = ReviewPhraseScoreDao.Properties.PhraseId.eq(phrase.getId());
        WhereCondition userId = ReviewPhraseScoreDao.Properties.UserId.eq(user.getId());
        return reviewPhraseScoreDao.queryBuilder().where(reviewrecord,phraseId,userId).list();
    }
    public void updateReviewRecordScore(ReviewPhraseScore reviewPhraseScore){
        // Updates by primary key, so the row must have been inserted before, for example through
        // insertReviewRecordScore.
        GreenDaoHelper.getDaoSession().getReviewPhraseScoreDao().update(reviewPhraseScore);
    }
}
