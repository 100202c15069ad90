/*
 * Counts, for one book, the words, phrases, sentences and paragraphs it holds and how the user's
 * recent review scores for each of the four kinds split into a high, a middle and a low band, and
 * also looks the book up. Each count runs one greenDAO query through the session from
 * GreenDaoHelper, loads the matching rows and returns the list size. Band bounds come from
 * ScoreUtils and are applied by MyStudyScoreModel.score, so the review tables here follow the same
 * band rules the study model uses on its study tables. The methods keep no state between calls and
 * need no particular order.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.base.model.bean.ParagraphDao;
import com.quavatia.app.project.base.model.bean.PhraseDao;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.SentenceDao;
import com.quavatia.app.project.base.model.bean.WordDao;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.ScoreUtils;

import java.util.List;

public class MyReviewScoreModel extends BaseModel {
    public MyReviewScoreModel(Context context) {
        super(context);
    }

    /**
     * Counts every word row whose book id matches, with no user filter, unlike the band counts
     * below; a book with no words gives 0. The rows are loaded and the list size is returned.
     */
    public int loadAllWord(long bookId) {
        return GreenDaoHelper.getDaoSession().getWordDao().queryBuilder().where(WordDao.Properties.BookId.eq(bookId)).build().list().size();
    }

    public int loadWordLevelHigh(long bookId, long userId) {
        // High band: score at or above ScoreUtils.SCORE_HIGHT. where() ANDs all three conditions,
        // so only this user's rows for this book are counted, and a null or empty score never
        // matches.
        return GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao().queryBuilder().where(
                MyStudyScoreModel.score(">=", ScoreUtils.SCORE_HIGHT),
                RecentReviewWordScoreDao.Properties.BookId.eq(bookId),
                RecentReviewWordScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }


    /**
     * Middle band: strictly above 39 and strictly below 60. A score of exactly 60 is counted only
     * in the high band.
     */
    public int loadWordLevelMiddle(long bookId, long userId) {
        // The two score conditions are ANDed, each with its own empty check, so a row must meet
        // both bounds at once; with SCORE_LOW below SCORE_HIGHT the high, middle and low bands
        // never overlap.
        return GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<", ScoreUtils.SCORE_HIGHT),
                MyStudyScoreModel.score(">", ScoreUtils.SCORE_LOW),
                RecentReviewWordScoreDao.Properties.BookId.eq(bookId),
                RecentReviewWordScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadWordLevelLow(long bookId, long userId) {
        // Low band: score at or below SCORE_LOW. SQLite casts text that does not begin with a
        // number to 0.0, so a non-empty, non-numeric score is counted here whenever SCORE_LOW is
        // not negative.
        return GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<=", ScoreUtils.SCORE_LOW),
                RecentReviewWordScoreDao.Properties.BookId.eq(bookId),
                RecentReviewWordScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();

    }


    public int loadAllPhrase(long bookId) {
        // Phrase total for the book, again without a user filter.
        return GreenDaoHelper.getDaoSession().getPhraseDao().queryBuilder().where(PhraseDao.Properties.BookId.eq(bookId)).build().list().size();
    }

    public int loadPhraseLevelHigh(long bookId, long userId) {
        // Same high-band rule as for words, applied to the review phrase table.
        return GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao().queryBuilder().where(
                MyStudyScoreModel.score(">=", ScoreUtils.SCORE_HIGHT),
                RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId),
                RecentReviewPhraseScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();

    }

    /**
     * Same bounds as the word middle band: above 39 and below 60, both exclusive.
     */
    public int loadPhraseLevelMiddle(long bookId, long userId) {
        return GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<", ScoreUtils.SCORE_HIGHT),
                MyStudyScoreModel.score(">", ScoreUtils.SCORE_LOW),
                RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId),
                RecentReviewPhraseScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadPhraseLevelLow(long bookId, long userId) {
        // Low band for phrases; bounds match loadWordLevelLow.
        return GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<=", ScoreUtils.SCORE_LOW),
                RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId),
                RecentReviewPhraseScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }


    public int loadAllSentence(long bookId) {
        // Sentence total for the book, not filtered by user.
        return GreenDaoHelper.getDaoSession().getSentenceDao().queryBuilder().where(SentenceDao.Properties.BookId.eq(bookId)).build().list().size();
    }

    public int loadSentenceLevelHigh(long bookId, long userId) {
        // High band for sentences: at or above SCORE_HIGHT for this book and user.
        return GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao().queryBuilder().where(
                MyStudyScoreModel.score(">=", ScoreUtils.SCORE_HIGHT),
                RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId),
                RecentReviewSentenceScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    /**
     * Middle band for sentences: above 39 and below 60, both exclusive.
     */
    public int loadSentenceLevelMiddle(long bookId, long userId) {
        return GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<", ScoreUtils.SCORE_HIGHT),
                MyStudyScoreModel.score(">", ScoreUtils.SCORE_LOW),
                RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId),
                RecentReviewSentenceScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadSentenceLevelLow(long bookId, long userId) {
        // Low band for sentences: at or below SCORE_LOW.
        return GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<=", ScoreUtils.SCORE_LOW),
                RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId),
                RecentReviewSentenceScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }


    public int loadAllParagraph(long bookId) {
        // Paragraph total for the book, not filtered by user.
        return GreenDaoHelper.getDaoSession().getParagraphDao().queryBuilder().where(ParagraphDao.Properties.BookId.eq(bookId)).build().list().size();

    }

    public int loadParagraphLevelHigh(long bookId, long userId) {
        // High band for paragraphs, same rule as the other kinds.
        return GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao().queryBuilder().where(
                MyStudyScoreModel.score(">=", ScoreUtils.SCORE_HIGHT),
                RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId),
                RecentReviewParagraphScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    /**
     * Middle band for paragraphs: above 39 and below 60, both exclusive.
     */
    public int loadParagraphLevelMiddle(long bookId, long userId) {
        return GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<", ScoreUtils.SCORE_HIGHT),
                MyStudyScoreModel.score(">", ScoreUtils.SCORE_LOW),
                RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId),
                RecentReviewParagraphScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadParagraphLevelLow(long bookId, long userId) {
        // Low band for paragraphs, same rule as the other kinds.
        return GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao().queryBuilder().where(
                MyStudyScoreModel.score("<=", ScoreUtils.SCORE_LOW),
                RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId),
                RecentReviewParagraphScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public List<Book> findBookById(long id) {
        // Calls list() on the builder without build(), which runs the same query once; the result
        // is empty when no book has this id, so callers should not assume an element is there.
        return GreenDaoHelper.getDaoSession().getBookDao().queryBuilder().where(BookDao.Properties.Id.eq(id)).list();
    }
}
