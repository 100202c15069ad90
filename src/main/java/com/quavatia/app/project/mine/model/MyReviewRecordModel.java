/*
 * Gives review history the same shape of access through greenDAO: it loads a user's latest review
 * records, the word, phrase, sentence and paragraph review scores stored under one record id, and
 * the recent-review score rows for a book, and it writes edited recent-review rows back. The
 * record id returned by loadRecord is the key that the four score loaders filter on. Each method
 * gets its DAO from GreenDaoHelper's session on every call, and the class holds no fields.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScore;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScore;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScore;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewRecord;
import com.quavatia.app.project.base.model.bean.ReviewRecordDao;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScore;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewWordScore;
import com.quavatia.app.project.base.model.bean.ReviewWordScoreDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class MyReviewRecordModel extends BaseModel{
    public MyReviewRecordModel(Context context) {
        super(context);
    }
    /**
     * Filters on UserId, orders by Id descending and limits to lastCount rows, so with lastCount 3
     * and records with ids 4, 9, 15 and 20 for the user it returns 20, 15, 9; unlike the study
     * version, it does not log the count.
     */
    public List<ReviewRecord> loadRecord(int lastCount, long userId){
        List<ReviewRecord> recordList = GreenDaoHelper.getDaoSession().getReviewRecordDao()
                .queryBuilder()
                .where(ReviewRecordDao.Properties.UserId.eq(userId))
                .orderDesc(ReviewRecordDao.Properties.Id)
                .limit(lastCount)
                .build()
                .list();
        return recordList;
    }
    /**
     * Each score loader returns all rows whose RecordId equals recordId, in no set order since no
     * ordering is given, and an empty list when none match.
     */
    public List<ReviewWordScore> loadWordScore(long recordId){
        List<ReviewWordScore> wordScoreList = GreenDaoHelper.getDaoSession().getReviewWordScoreDao()
                .queryBuilder()
                .where(ReviewWordScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return wordScoreList;
    }
    public List<ReviewPhraseScore> loadPhraseScore(long recordId){
        List<ReviewPhraseScore> phraseScoreList = GreenDaoHelper.getDaoSession().getReviewPhraseScoreDao()
                .queryBuilder()
                .where(ReviewPhraseScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return phraseScoreList;
    }
    public List<ReviewSentenceScore> loadSentenceScore(long recordId){
        List<ReviewSentenceScore> sentenceScoreList = GreenDaoHelper.getDaoSession().getReviewSentenceScoreDao()
                .queryBuilder()
                .where(ReviewSentenceScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return sentenceScoreList;
    }
    public List<ReviewParagraphScore> loadParagraphScore(long recordId){
        List<ReviewParagraphScore> paragraphScoreList = GreenDaoHelper.getDaoSession().getReviewParagraphScoreDao()
                .queryBuilder()
                .where(ReviewParagraphScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return paragraphScoreList;
    }
    /**
     * Updates the word row by primary key and then re-queries the same id only to log its content;
     * the other three overloads skip that read-back.
     */
    public void updateRecent(RecentReviewWordScore wordScore){
        RecentReviewWordScoreDao rsWordScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao();
         rsWordScoreDao.update(wordScore);
        List<RecentReviewWordScore> list = rsWordScoreDao.queryBuilder().where(RecentReviewWordScoreDao.Properties.Id.eq(wordScore.getId())).build().list();
        // list.get(0) needs the row with this id to exist; an empty query result makes this line
        // throw IndexOutOfBoundsException instead of logging.
        Log.e("debug_log","测试数据是否已经更新"+list.get(0).getContent()+"更新的ID为"+wordScore.getId());

    }
    public void updateRecent(RecentReviewPhraseScore phraseScore){
        RecentReviewPhraseScoreDao rsPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao();
        rsPhraseScoreDao.update(phraseScore);
    }
    public void updateRecent(RecentReviewSentenceScore sentenceScore){
        RecentReviewSentenceScoreDao rsSentenceScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao();
        rsSentenceScoreDao.update(sentenceScore);
    }
    public void updateRecent(RecentReviewParagraphScore paragraphScore){
        RecentReviewParagraphScoreDao rsParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao();
        rsParagraphScoreDao.update(paragraphScore);
    }
    /**
     * Recent-review rows are filtered by BookId alone, with no UnitId condition, so every unit of
     * the book comes back together, unlike the book-and-unit filter used for recent-study rows.
     */
    public List<RecentReviewWordScore> loadRecentWord(long bookId){
        // The builder's list() call builds and runs the query in one step, the same as the
        // build().list() used by the record loaders.
        List<RecentReviewWordScore> recentWordScores = GreenDaoHelper.getDaoSession().getRecentReviewWordScoreDao()
                .queryBuilder()
                .where(RecentReviewWordScoreDao.Properties.BookId.eq(bookId))
                .list();
        return recentWordScores;
    }
    public List<RecentReviewPhraseScore> loadRecentPhrase(long bookId){
        List<RecentReviewPhraseScore> recentPhraseScores = GreenDaoHelper.getDaoSession().getRecentReviewPhraseScoreDao()
                .queryBuilder()
                .where(RecentReviewPhraseScoreDao.Properties.BookId.eq(bookId))
                .list();
        return recentPhraseScores;
    }
    public List<RecentReviewSentenceScore> loadRecentSentence(long bookId){
        List<RecentReviewSentenceScore> recentSentenceScores = GreenDaoHelper.getDaoSession().getRecentReviewSentenceScoreDao()
                .queryBuilder()
                .where(RecentReviewSentenceScoreDao.Properties.BookId.eq(bookId))
                .list();
        return recentSentenceScores;
    }
    /**
     * Like the other three recent-review loaders, returns an empty list when the book has no
     * stored rows of this kind.
     */
    public List<RecentReviewParagraphScore> loadRecentParagraph(long bookId){
        List<RecentReviewParagraphScore> recentParagraphScores = GreenDaoHelper.getDaoSession().getRecentReviewParagraphScoreDao()
                .queryBuilder()
                .where(RecentReviewParagraphScoreDao.Properties.BookId.eq(bookId))
                .list();
        return recentParagraphScores;
    }
}
