/*
 * Serves study history through greenDAO: it loads a user's latest study records, the word, phrase,
 * sentence and paragraph score rows tied to one record id, and the recent-study score rows for a
 * book and unit, and it writes edited recent-study rows back. A caller takes a record's id from
 * loadRecord, then passes it to the four per-kind score loaders. Every method opens its own query
 * or DAO call from GreenDaoHelper's session, and the class keeps no state of its own.
 */
package com.quavatia.app.project.mine.model;

import android.content.Context;
import android.util.Log;

import com.quavatia.app.project.base.model.BaseModel;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScore;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScore;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScore;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScore;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScoreDao;
import com.quavatia.app.project.base.model.bean.StudyParagraphScore;
import com.quavatia.app.project.base.model.bean.StudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.StudyPhraseScore;
import com.quavatia.app.project.base.model.bean.StudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.StudyRecord;
import com.quavatia.app.project.base.model.bean.StudyRecordDao;
import com.quavatia.app.project.base.model.bean.StudySentenceScore;
import com.quavatia.app.project.base.model.bean.StudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.StudyWordScore;
import com.quavatia.app.project.base.model.bean.StudyWordScoreDao;
import com.quavatia.app.project.util.GreenDaoHelper;

import java.util.List;

public class MyRecordModel extends BaseModel{
    public MyRecordModel(Context context) {
        super(context);
    }
    /**
     * Sorts the user's records by Id descending and caps the result at lastCount, so the highest
     * ids come first; for example, with 12 records whose ids run 1 to 12 and lastCount 5, it
     * returns ids 12, 11, 10, 9, 8.
     */
    public List<StudyRecord> loadRecord(int lastCount, long userId) {
        List<StudyRecord> recordList = GreenDaoHelper.getDaoSession().getStudyRecordDao()
                .queryBuilder()
                .where(StudyRecordDao.Properties.UserId.eq(userId))
                .orderDesc(StudyRecordDao.Properties.Id)
                .limit(lastCount)
                .build()
                .list();
        // Logs the number of rows fetched at error level under the debug_log tag; it has no effect
        // on the returned list.
        Log.e("debug_log","查询所有数据"+recordList.size());
        return recordList;
    }
    /**
     * Returns every word score row whose RecordId equals the given record id, or an empty list
     * when that record has none; the phrase, sentence and paragraph loaders below follow the same
     * pattern on their own tables.
     */
    public List<StudyWordScore> loadWordScore(long recordId){
        List<StudyWordScore> wordScoreList = GreenDaoHelper.getDaoSession().getStudyWordScoreDao()
                .queryBuilder()
                .where(StudyWordScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return wordScoreList;
    }
    public List<StudyPhraseScore> loadPhraseScore(long recordId){
        List<StudyPhraseScore> phraseScoreList = GreenDaoHelper.getDaoSession().getStudyPhraseScoreDao()
                .queryBuilder()
                .where(StudyPhraseScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return phraseScoreList;
    }
    public List<StudySentenceScore> loadSentenceScore(long recordId){
        List<StudySentenceScore> sentenceScoreList = GreenDaoHelper.getDaoSession().getStudySentenceScoreDao()
                .queryBuilder()
                .where(StudySentenceScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return sentenceScoreList;
    }
    public List<StudyParagraphScore> loadParagraphScore(long recordId){
        List<StudyParagraphScore> paragraphScoreList = GreenDaoHelper.getDaoSession().getStudyParagraphScoreDao()
                .queryBuilder()
                .where(StudyParagraphScoreDao.Properties.RecordId.eq(recordId))
                .build()
                .list();
        return paragraphScoreList;
    }
    /**
     * Writes the edited word row by its primary key, then reads it back by the same id only to log
     * its content.
     */
    public void updateRecent(RecentStudyWordScore wordScore){
        RecentStudyWordScoreDao rsWordScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao();
        rsWordScoreDao.update(wordScore);
        List<RecentStudyWordScore> list = rsWordScoreDao.queryBuilder().where(RecentStudyWordScoreDao.Properties.Id.eq(wordScore.getId())).build().list();
        // Calling get(0) requires that a row with this id exists after the update; if the query
        // comes back empty, this line throws IndexOutOfBoundsException.
        Log.e("debug_log","测试数据是否已经更新"+list.get(0).getContent()+"更新的ID为"+wordScore.getId());
    }
    /**
     * The phrase, sentence and paragraph overloads only write the row by primary key, without the
     * read-back and log done for words.
     */
    public void updateRecent(RecentStudyPhraseScore phraseScore){
        RecentStudyPhraseScoreDao rsPhraseScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao();
        rsPhraseScoreDao.update(phraseScore);
    }
    public void updateRecent(RecentStudySentenceScore sentenceScore){
        RecentStudySentenceScoreDao rsSentenceScoreDao = GreenDaoHelper.getDaoSession().getRecentStudySentenceScoreDao();
        rsSentenceScoreDao.update(sentenceScore);
    }
    public void updateRecent(RecentStudyParagraphScore paragraphScore){
        RecentStudyParagraphScoreDao rsParagraphScoreDao = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao();
        rsParagraphScoreDao.update(paragraphScore);
    }
    /**
     * Matches rows on both BookId and UnitId, joined with AND; calling list() on the builder
     * builds and runs the query in one step, giving the same result as build().list() above.
     */
    public List<RecentStudyWordScore> loadRecentWord(long bookId,long unitId){
        List<RecentStudyWordScore> recentWordScores = GreenDaoHelper.getDaoSession().getRecentStudyWordScoreDao()
                .queryBuilder()
                .where(RecentStudyWordScoreDao.Properties.BookId.eq(bookId),RecentStudyWordScoreDao.Properties.UnitId.eq(unitId))
                .list();
        return recentWordScores;
    }
    public List<RecentStudyPhraseScore> loadRecentPhrase(long bookId,long unitId){
        List<RecentStudyPhraseScore> recentPhraseScores = GreenDaoHelper.getDaoSession().getRecentStudyPhraseScoreDao()
                .queryBuilder()
                .where(RecentStudyPhraseScoreDao.Properties.BookId.eq(bookId),RecentStudyPhraseScoreDao.Properties.UnitId.eq(unitId))
                .list();
        return recentPhraseScores;
    }
    public List<RecentStudySentenceScore> loadRecentSentence(long bookId,long unitId){
        List<RecentStudySentenceScore> recentSentenceScores = GreenDaoHelper.getDaoSession().getRecentStudySentenceScoreDao()
                .queryBuilder()
                .where(RecentStudySentenceScoreDao.Properties.BookId.eq(bookId),RecentStudySentenceScoreDao.Properties.UnitId.eq(unitId))
                .list();
        return recentSentenceScores;
    }
    /**
     * Uses the same book-and-unit filter as the other recent loaders, so all four kinds for one
     * unit can be loaded with the same pair of ids.
     */
    public List<RecentStudyParagraphScore> loadRecentParagraph(long bookId,long unitId){
        List<RecentStudyParagraphScore> recentParagraphScores = GreenDaoHelper.getDaoSession().getRecentStudyParagraphScoreDao()
                .queryBuilder()
                .where(RecentStudyParagraphScoreDao.Properties.BookId.eq(bookId),RecentStudyParagraphScoreDao.Properties.UnitId.eq(unitId))
                .list();
        return recentParagraphScores;
    }
}
