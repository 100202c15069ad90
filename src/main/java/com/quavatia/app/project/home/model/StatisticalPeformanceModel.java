/*
 * Starts background greenDAO queries for the score tables behind the statistics view. Recent study
 * scores for words, phrases, sentences and paragraphs are filtered by book, unit and user. Recent
 * review scores of the same four kinds are filtered by book and user only, and study word scores
 * are selected by score range. Each method builds its query on the main DAO session, registers the
 * caller's listener on the async session, then queues the query and returns at once. Results
 * arrive later on the main thread as the list held by the AsyncOperation, so they must be read
 * inside the listener, not after the call.
 */
package com.quavatia.app.project.home.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScoreDao;
import com.quavatia.app.project.mine.model.MyStudyScoreModel;
import com.quavatia.app.project.util.GreenDaoHelper;

import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class StatisticalPeformanceModel extends BaseModel {
    public StatisticalPeformanceModel(Context c) {
        super(c);
    }

    /**
     * Takes boxed Long ids, unlike its siblings, and passes them straight into the eq conditions.
     * All three conditions must match.
     */
    public void findRecentStudyWordScores(Long bookId,Long unitId,Long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudyWordScoreDao recentStudyWordScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao();
        QueryBuilder<RecentStudyWordScore> qb = recentStudyWordScoreDao.queryBuilder();
        qb.where(RecentStudyWordScoreDao.Properties.BookId.eq(bookId), RecentStudyWordScoreDao.Properties.UnitId.eq(unitId), RecentStudyWordScoreDao.Properties.UserId.eq(userId));
        // The listener runs on the main thread with an AsyncOperation whose getResult() holds the
        // List of matching rows. It is set first, so a query that finishes at once still reaches it.
        asyncSession.setListenerMainThread(asyncOperationListener);
        // queryList runs the built query off the calling thread. A failure is reported to the
        // listener through the AsyncOperation, where isFailed and getThrowable expose it, rather
        // than being thrown here.
        asyncSession.queryList(qb.build());
    }
    /**
     * Uses the same three-part filter and listener order as the word query, applied to the phrase
     * score table.
     */
    public void findRecentStudyPhraseScores(long bookId, long unitId, long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudyPhraseScoreDao recentStudyPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao();
        QueryBuilder<RecentStudyPhraseScore> qb = recentStudyPhraseScoreDao.queryBuilder();
        qb.where(RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId), RecentStudyPhraseScoreDao.Properties.UnitId.eq(unitId), RecentStudyPhraseScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }



    /**
     * Sentence counterpart of the word query. A query with no matches still reaches the listener,
     * with an empty list as its result.
     */
    public void findRecentStudySentenceScores(long bookId, long unitId, long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudySentenceScoreDao recentStudySentenceScoreDao = GreenDaoHelper.getDaoSession().getRecentStudySentenceScoreDao();
        QueryBuilder<RecentStudySentenceScore> qb = recentStudySentenceScoreDao.queryBuilder();
        qb.where(RecentStudySentenceScoreDao.Properties.BookId.eq(bookId), RecentStudySentenceScoreDao.Properties.UnitId.eq(unitId), RecentStudySentenceScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }



    /**
     * Paragraph counterpart. The listener belongs to the async session rather than to this query,
     * so whichever listener was set last on that session is the one notified.
     */
    public void findRecentStudyParagraphScores(long bookId, long unitId, long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudyParagraphScoreDao recentStudyParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao();
        QueryBuilder<RecentStudyParagraphScore> qb = recentStudyParagraphScoreDao.queryBuilder();
        qb.where(RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId), RecentStudyParagraphScoreDao.Properties.UnitId.eq(unitId), RecentStudyParagraphScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }


    /**
     * Review lookups have no unit condition, so one call covers every unit of the book for that
     * user.
     */
    public void findRecentReviewWordScores(Long bookId, Long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentReviewWordScoreDao recentReviewWordScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao();
        QueryBuilder<RecentReviewWordScore> qb = recentReviewWordScoreDao.queryBuilder();
        qb.where(RecentReviewWordScoreDao.Properties.BookId.eq(bookId), RecentReviewWordScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }

    /**
     * Phrase form of the review lookup, matching book and user only.
     */
    public void findRecentReviewPhraseScores(long bookId, long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentReviewPhraseScoreDao recentReviewPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao();
        QueryBuilder<RecentReviewPhraseScore> qb = recentReviewPhraseScoreDao.queryBuilder();
        qb.where(RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId), RecentReviewPhraseScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }

    /**
     * Sentence form of the review lookup; matches come back through the listener, not as a return
     * value.
     */
    public void findRecentReviewSentenceScores(long bookId, long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentReviewSentenceScoreDao recentReviewSentenceScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao();
        QueryBuilder<RecentReviewSentenceScore> qb = recentReviewSentenceScoreDao.queryBuilder();
        qb.where(RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId), RecentReviewSentenceScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }

    /**
     * Paragraph form of the review lookup, with the same book and user filter.
     */
    public void findRecentReviewParagraphScores(long bookId, long userId, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentReviewParagraphScoreDao recentReviewParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao();
        QueryBuilder<RecentReviewParagraphScore> qb = recentReviewParagraphScoreDao.queryBuilder();
        qb.where(RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId), RecentReviewParagraphScoreDao.Properties.UserId.eq(userId));
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }


    /**
     * Filters only on the score range, with no book, unit or user condition, so rows of every user
     * within the bounds come back.
     */
    public void findStudyWordScores(int start, int end, AsyncOperationListener asyncOperationListener) {
        AsyncSession asyncSession = GreenDaoHelper.getAsyncSession();
        RecentStudyWordScoreDao recentStudyWordScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao();
        QueryBuilder<RecentStudyWordScore> qb = recentStudyWordScoreDao.queryBuilder();
        // Both conditions come from MyStudyScoreModel.score and are joined with AND. With start 60
        // and end 80, a row must satisfy both the ">=" 60 condition and the "<=" 80 condition.
        qb.where(MyStudyScoreModel.score(">=", start), MyStudyScoreModel.score("<=", end));
        // The listener is registered before queryList, in the same order the other lookups use.
        asyncSession.setListenerMainThread(asyncOperationListener);
        asyncSession.queryList(qb.build());
    }
}
