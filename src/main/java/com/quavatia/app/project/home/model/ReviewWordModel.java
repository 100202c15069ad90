/*
 * Reads and writes review-mode word data through the greenDAO session from GreenDaoHelper. It
 * covers a book's word list, per-user recent review scores, and score rows tied to a review
 * record. Recent scores are inserted once and later changed through updateWordScore. Record scores
 * are looked up by record, word and user before being inserted or updated. Every call runs
 * synchronously on the calling thread.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewRecordDao;
import com.quavatia.app.project.base.model.bean.ReviewWordScore;
import com.quavatia.app.project.base.model.bean.ReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.base.model.bean.Word;
import com.quavatia.app.project.base.model.bean.WordDao;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ReviewWordModel extends BaseModel {

    public ReviewWordModel(Context context) {
        super(context);
    }

    /**
     * Returns every word of the book across all of its units; a bookId with no words gives an
     * empty list.
     */
    public List<Word> findAllWord(long bookId) {
        WordDao wordDao = GreenDaoHelper.getDaoSession().getWordDao();
        QueryBuilder<Word> qb = wordDao.queryBuilder();
        qb.where(WordDao.Properties.BookId.eq(bookId));
        return qb.build().list();
    }

    /**
     * A plain insert; later changes to the same score go through updateWordScore, which matches
     * rows by key.
     */
    public void saveRecentWordAndScore(RecentReviewWordScore recentReviewWordScore) {
        RecentReviewWordScoreDao wordScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao();
        wordScoreDao.insert(recentReviewWordScore);
    }

    //查找最近学习的单词
    public List<RecentReviewWordScore> findAllRecentWord(long unitId, long bookId) {
        // The parameters come as unitId then bookId, the reverse of the other lookups here, and
        // the user filter comes from SPUtils.getUserId() rather than from a parameter.
        RecentReviewWordScoreDao recentReviewWordScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao();
        QueryBuilder<RecentReviewWordScore> qb = recentReviewWordScoreDao.queryBuilder();
        qb.where(RecentReviewWordScoreDao.Properties.BookId.eq(bookId), RecentReviewWordScoreDao.Properties.UnitId.eq(unitId), RecentReviewWordScoreDao.Properties.UserId.eq(SPUtils.getUserId()));
        return qb.build().list();
    }

    /**
     * Matches on book and an explicit user only, so scores from every unit of the book come back
     * together.
     */
    public List<RecentReviewWordScore> findAllRecentReviewWord(long bookId, long userId) {
        RecentReviewWordScoreDao recentReviewWordScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao();
        QueryBuilder<RecentReviewWordScore> qb = recentReviewWordScoreDao.queryBuilder();
        qb.where(RecentReviewWordScoreDao.Properties.BookId.eq(bookId), RecentReviewWordScoreDao.Properties.UserId.eq(userId));
        return qb.build().list();
    }

    /**
     * greenDAO updates by primary key, so the entity must have a key from an earlier insert or
     * query; its other fields overwrite the stored row.
     */
    public void updateWordScore(RecentReviewWordScore recentReviewWordScore) {
        RecentReviewWordScoreDao recentReviewWordScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao();
        recentReviewWordScoreDao.update(recentReviewWordScore);
    }

    public void insertReviewRecord(ReviewRecord record) {
        ReviewRecordDao recordDao = GreenDaoHelper.getDaoSession().getReviewRecordDao();
        recordDao.insert(record);
    }

    public void insertReviewRecordScore(ReviewWordScore score) {
        ReviewWordScoreDao scoreDao = GreenDaoHelper.getDaoSession().getReviewWordScoreDao();
        scoreDao.insert(score);
    }

    /**
     * All three conditions must hold. An empty list means no score row exists yet for this record,
     * word and user, which is the case insertReviewRecordScore covers; a found row can be changed
     * and passed to updateReviewRecordScore. A null word or user throws before any query runs.
     */
    public List<ReviewWordScore> findReviewRecordScore(User user, Long recordId, Word word) {
        ReviewWordScoreDao scoreDao = GreenDaoHelper.getDaoSession().getReviewWordScoreDao();
        QueryBuilder<ReviewWordScore> qb = scoreDao.queryBuilder();
        qb.where(ReviewWordScoreDao.Properties.RecordId.eq(recordId), ReviewWordScoreDao.Properties.WordId.eq(word.getId()), ReviewWordScoreDao.Properties.UserId.eq(user.getId()));
        return qb.list();
    }

    public void updateReviewRecordScore(ReviewWordScore score) {
        ReviewWordScoreDao scoreDao = GreenDaoHelper.getDaoSession().getReviewWordScoreDao();
        scoreDao.update(score);
    }
}
