/*
 * Counts, for one book, the words, phrases, sentences and paragraphs it holds and how the user's
 * recent study scores for each kind split into high, middle and low bands, and also looks the book
 * up. score builds the numeric band condition that every band query here uses, and
 * MyReviewScoreModel uses it as well, so a change to it moves the bands of both models. Each count
 * runs a greenDAO query through GreenDaoHelper's session, loads all matching rows and returns how
 * many there are. The methods keep no state between calls and need no particular order.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.base.model.bean.ParagraphDao;
import com.quavatia.app.project.base.model.bean.PhraseDao;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScoreDao;
import com.quavatia.app.project.base.model.bean.SentenceDao;
import com.quavatia.app.project.base.model.bean.WordDao;
import com.quavatia.app.project.util.GreenDaoHelper;
import com.quavatia.app.project.util.ScoreUtils;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class MyStudyScoreModel extends BaseModel {
    /**
     * Log tag, the class's simple name, used by the debug logging in loadWordLevelMiddle.
     */
    private static final String TAG = MyStudyScoreModel.class.getSimpleName();

    public MyStudyScoreModel(Context context) {
        super(context);
    }

    /**
     * A band bound on the text column SCORE of a recent score table, compared by number (SQLite
     * would compare text: "100" < "60"). A row with no score, null or empty, is in no band. The
     * review model and the statistics' score range use it too.
     */
    public static WhereCondition score(String op, double bound) {
        // The first ? is bound to "" and the second to bound, in that order, so the empty check
        // comes before the cast. T is the alias greenDAO gives the queried table, so the condition
        // fits any score table with a SCORE column. A null SCORE makes "<> ''" yield NULL, which
        // the WHERE clause treats as false. op is pasted into the SQL text, so it must be a
        // comparison operator such as "<", "<=", ">" or ">=". Example: op ">=" with bound 60
        // matches a row holding "100", because 100.0 >= 60.0.
        return new WhereCondition.StringCondition("T.SCORE <> ? AND CAST(T.SCORE AS REAL) " + op + " ?", "", bound);
    }

    public int loadAllWord(long bookId) {
        // Counts all word rows of the book, without a user filter; 0 when the book has none.
        return GreenDaoHelper.getDaoSession().getWordDao().queryBuilder().where(WordDao.Properties.BookId.eq(bookId)).build().list().size();
    }

    public int loadWordLevelHigh(long bookId, long userId) {
        // High band: non-empty score at or above SCORE_HIGHT, limited by the ANDed conditions to
        // this user and book.
        return GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao().queryBuilder().where(
                score(">=", ScoreUtils.SCORE_HIGHT),
                RecentStudyWordScoreDao.Properties.BookId.eq(bookId),
                RecentStudyWordScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }


    /**
     * Middle band: strictly above 39 and strictly below 60. A score of exactly 60 falls only in
     * the high band.
     */
    public int loadWordLevelMiddle(long bookId, long userId) {
        // This first query only feeds the debug log below; its list is not used for the result.
        List<RecentStudyWordScore> recentStudyWordScores = GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao().queryBuilder().where(
                score("<", ScoreUtils.SCORE_HIGHT),
                score(">", ScoreUtils.SCORE_LOW),
                RecentStudyWordScoreDao.Properties.BookId.eq(bookId),
                RecentStudyWordScoreDao.Properties.UserId.eq(userId)
        ).build().list();
        // Logs each middle-band score at debug level under TAG, one line per row.
        for (RecentStudyWordScore recentStudyWordScore : recentStudyWordScores) {
            Log.d(TAG, "loadWordLevelMiddle: 单词成绩是" + recentStudyWordScore.getScore());
        }
        // The count comes from a second query with the same conditions, not from the size of the
        // list above, so the table is read twice on each call.
        return GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao().queryBuilder().where(
                score("<", ScoreUtils.SCORE_HIGHT),
                score(">", ScoreUtils.SCORE_LOW),
                RecentStudyWordScoreDao.Properties.BookId.eq(bookId),
                RecentStudyWordScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadWordLevelLow(long bookId, long userId) {
        // Low band: at or below SCORE_LOW. SQLite casts non-numeric text to 0.0, so such a
        // non-empty score is counted here whenever SCORE_LOW is not negative.
        return GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao().queryBuilder().where(
                score("<=", ScoreUtils.SCORE_LOW),
                RecentStudyWordScoreDao.Properties.BookId.eq(bookId),
                RecentStudyWordScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();

    }


    public int loadAllPhrase(long bookId) {
        // Phrase total for the book, without a user filter.
        return GreenDaoHelper.getDaoSession().getPhraseDao().queryBuilder().where(PhraseDao.Properties.BookId.eq(bookId)).build().list().size();
    }

    public int loadPhraseLevelHigh(long bookId, long userId) {
        // High band for phrases, same rule as for words.
        return GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao().queryBuilder().where(
                score(">=", ScoreUtils.SCORE_HIGHT),
                RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId),
                RecentStudyPhraseScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();

    }

    /**
     * Same bounds as the word middle band: above 39 and below 60, both exclusive.
     */
    public int loadPhraseLevelMiddle(long bookId, long userId) {
        return GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao().queryBuilder().where(
                score("<", ScoreUtils.SCORE_HIGHT),
                score(">", ScoreUtils.SCORE_LOW),
                RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId),
                RecentStudyPhraseScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadPhraseLevelLow(long bookId, long userId) {
        // Low band for phrases: at or below SCORE_LOW.
        return GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao().queryBuilder().where(
                score("<=", ScoreUtils.SCORE_LOW),
                RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId),
                RecentStudyPhraseScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }


    public int loadAllSentence(long bookId) {
        // Sentence total for the book, not filtered by user.
        return GreenDaoHelper.getDaoSession().getSentenceDao().queryBuilder().where(SentenceDao.Properties.BookId.eq(bookId)).build().list().size();
    }

    public int loadSentenceLevelHigh(long bookId, long userId) {
        // High band for sentences: at or above SCORE_HIGHT.
        return GreenDaoHelper.getDaoSession().getRecentStudySentenceScoreDao().queryBuilder().where(
                score(">=", ScoreUtils.SCORE_HIGHT),
                RecentStudySentenceScoreDao.Properties.BookId.eq(bookId),
                RecentStudySentenceScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    /**
     * Middle band for sentences: above 39 and below 60, both exclusive.
     */
    public int loadSentenceLevelMiddle(long bookId, long userId) {
        return GreenDaoHelper.getDaoSession().getRecentStudySentenceScoreDao().queryBuilder().where(
                score("<", ScoreUtils.SCORE_HIGHT),
                score(">", ScoreUtils.SCORE_LOW),
                RecentStudySentenceScoreDao.Properties.BookId.eq(bookId),
                RecentStudySentenceScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadSentenceLevelLow(long bookId, long userId) {
        // Low band for sentences: at or below SCORE_LOW.
        return GreenDaoHelper.getDaoSession().getRecentStudySentenceScoreDao().queryBuilder().where(
                score("<=", ScoreUtils.SCORE_LOW),
                RecentStudySentenceScoreDao.Properties.BookId.eq(bookId),
                RecentStudySentenceScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }


    public int loadAllParagraph(long bookId) {
        // Paragraph total for the book, not filtered by user.
        return GreenDaoHelper.getDaoSession().getParagraphDao().queryBuilder().where(ParagraphDao.Properties.BookId.eq(bookId)).build().list().size();

    }

    public int loadParagraphLevelHigh(long bookId, long userId) {
        // High band for paragraphs, same rule as words.
        return GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao().queryBuilder().where(
                score(">=", ScoreUtils.SCORE_HIGHT),
                RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId),
                RecentStudyParagraphScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    /**
     * Middle band for paragraphs: above 39 and below 60, both exclusive.
     */
    public int loadParagraphLevelMiddle(long bookId, long userId) {
        return GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao().queryBuilder().where(
                score("<", ScoreUtils.SCORE_HIGHT),
                score(">", ScoreUtils.SCORE_LOW),
                RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId),
                RecentStudyParagraphScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public int loadParagraphLevelLow(long bookId, long userId) {
        // Low band for paragraphs, same rule as words.
        return GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao().queryBuilder().where(
                score("<=", ScoreUtils.SCORE_LOW),
                RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId),
                RecentStudyParagraphScoreDao.Properties.UserId.eq(userId)
        ).build().list().size();
    }

    public List<Book> findBookById(long id) {
        // Runs the query straight from the builder with list(); an unknown id gives an empty list.
        return GreenDaoHelper.getDaoSession().getBookDao().queryBuilder().where(BookDao.Properties.Id.eq(id)).list();
    }

}
