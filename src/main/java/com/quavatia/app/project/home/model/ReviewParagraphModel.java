/*
 * Reads a book's paragraphs and stores paragraph review scores through the shared greenDAO
 * session, keeping no state of its own. RecentReviewParagraphScore rows are fetched by book
 * together with either the unit and the SPUtils user or an explicit user, and they are inserted or
 * updated. ReviewRecord rows are inserted, and ReviewParagraphScore rows are looked up by record,
 * paragraph and user. No method checks whether a row already exists, so callers choose between
 * insert and update.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Paragraph;
import com.quavatia.app.project.base.model.bean.ParagraphDao;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.User;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.SPUtils;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ReviewParagraphModel extends BaseModel {


    public ReviewParagraphModel(Context mContext) {
        super(mContext);

    }

    /**
     * Returns an empty list when the book has no paragraphs; no orderBy is set, so row order is
     * left to the database.
     */
    public List<Paragraph> findAllParagraph(long bookId){
        ParagraphDao paragraphDao = GreenDaoHelper.getDaoSession().getParagraphDao();
        WhereCondition where = ParagraphDao.Properties.BookId.eq(bookId);
        return paragraphDao.queryBuilder().where(where).build().list();
    }

    /**
     * Plain insert: if the entity's key already names a stored row the insert fails, so rows read
     * back from findAllRecentParagraph must go through updateParagraphScore.
     */
    public void saveRecentParagraphAndScore(RecentReviewParagraphScore recentReviewParagraphScore) {
        GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao().insert(recentReviewParagraphScore);
    }

    public List<RecentReviewParagraphScore> findAllRecentParagraph(long bookId, long unitId) {
        RecentReviewParagraphScoreDao recentReviewParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao();
        WhereCondition whereBookId = RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId);
        WhereCondition whereUnitId = RecentReviewParagraphScoreDao.Properties.UnitId.eq(unitId);
        // The user comes from SPUtils, not from a parameter, so the results follow whichever id is
        // stored there at call time.
        WhereCondition whereUserId = RecentReviewParagraphScoreDao.Properties.UserId.eq(SPUtils.getUserId());
        // Several conditions passed to where are joined with AND, so a row must match book, unit
        // and user.
        return recentReviewParagraphScoreDao.queryBuilder().where(whereBookId, whereUnitId, whereUserId).build().list();
    }

    /**
     * Drops the unit filter and takes the user explicitly, so it returns that user's rows across
     * every unit of the book.
     */
    public List<RecentReviewParagraphScore> findAllRecentReviewParagraph(long bookId, long userId) {
        RecentReviewParagraphScoreDao recentReviewParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao();
        WhereCondition whereBookId = RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId);
        WhereCondition whereUserId = RecentReviewParagraphScoreDao.Properties.UserId.eq(userId);
        return recentReviewParagraphScoreDao.queryBuilder().where(whereBookId, whereUserId).build().list();
    }

    public void updateParagraphScore(RecentReviewParagraphScore recentReviewParagraphScore) {
        // Writes by primary key, so the row must already exist.
        GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao().update(recentReviewParagraphScore);
    }

    /**
     * When the database generates the key, greenDAO sets it back on reviewRecord; that is the id
     * findReviewRecordScore filters on.
     */
    public void insertReviewRecord(ReviewRecord reviewRecord) {
        GreenDaoHelper.getDaoSession().getReviewRecordDao().insert(reviewRecord);
    }

    public void insertReviewRecordScore(ReviewParagraphScore reviewParagraphScore){
        GreenDaoHelper.getDaoSession().getReviewParagraphScoreDao().insert(reviewParagraphScore);
    }

    public List<ReviewParagraphScore> findReviewRecordScore(User user,Long reviewRecordId,Paragraph paragraph){
        ReviewParagraphScoreDao reviewParagraphScoreDao = GreenDaoHelper.getDaoSession().getReviewParagraphScoreDao();
        WhereCondition reviewrecord = ReviewParagraphScoreDao.Properties.RecordId.eq(reviewRecordId);
        // user and paragraph are dereferenced, so both must be non-null; list() on the builder
        // builds and runs the query in one step.
        WhereCondition paragrphId = ReviewParagraphScoreDao.Properties.ParagraphId.eq(paragraph.getId());
        WhereCondition userId = ReviewParagraphScoreDao.Properties.UserId.eq(user.getId());
        return reviewParagraphScoreDao.queryBuilder().where(reviewrecord,paragrphId,userId).list();
    }
    /**
     * Updates by primary key, so the score row must have been inserted first, for example through
     * insertReviewRecordScore.
     */
    public void updateReviewRecordScore(ReviewParagraphScore reviewParagraphScore){
        GreenDaoHelper.getDaoSession().getReviewParagraphScoreDao().update(reviewParagraphScore);
    }
}
