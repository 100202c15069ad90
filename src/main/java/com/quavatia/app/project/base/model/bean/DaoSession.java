/*
 * Builds and holds one greenDAO data access object for each of 25 entity types, all tied to one
 * Database and to this session. The constructor takes a prepared configuration for each DAO class
 * from the map, copies it, and gives the copy an identity scope of the requested type. It then
 * creates the DAO from that copy with this session as owner, and registers each DAO under its
 * entity class so the inherited generic session methods can find it. clear() empties every
 * identity scope at once, and the getters hand out the DAO instances created in the constructor.
 */
package com.quavatia.app.project.base.model.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each session owns its own copies of the configurations. Identity caches kept by one session are
 * therefore separate from those of another session built from the same map, and objects cached
 * here are not handed to code using a different session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are the copies taken in the constructor. Each one holds the table description for one
     * DAO plus the identity scope set up there. clear() reaches the scopes through these fields,
     * so a config created for a new entity must also be stored in a field like these.
     */
    private final DaoConfig bookDaoConfig;
    private final DaoConfig paragraphDaoConfig;
    private final DaoConfig phraseDaoConfig;
    private final DaoConfig recentReviewParagraphScoreDaoConfig;
    private final DaoConfig recentReviewPhraseScoreDaoConfig;
    private final DaoConfig recentReviewSentenceScoreDaoConfig;
    private final DaoConfig recentReviewWordScoreDaoConfig;
    private final DaoConfig recentStudyParagraphScoreDaoConfig;
    private final DaoConfig recentStudyPhraseScoreDaoConfig;
    private final DaoConfig recentStudySentenceScoreDaoConfig;
    private final DaoConfig recentStudyWordScoreDaoConfig;
    private final DaoConfig reviewParagraphScoreDaoConfig;
    private final DaoConfig reviewPhraseScoreDaoConfig;
    private final DaoConfig reviewRecordDaoConfig;
    private final DaoConfig reviewSentenceScoreDaoConfig;
    private final DaoConfig reviewWordScoreDaoConfig;
    private final DaoConfig sentenceDaoConfig;
    private final DaoConfig studyParagraphScoreDaoConfig;
    private final DaoConfig studyPhraseScoreDaoConfig;
    private final DaoConfig studyRecordDaoConfig;
    private final DaoConfig studySentenceScoreDaoConfig;
    private final DaoConfig studyWordScoreDaoConfig;
    private final DaoConfig unitDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig wordDaoConfig;

    /**
     * Each DAO is created once in the constructor and, being final, is never replaced. The getters
     * below return these same instances for the life of the session.
     */
    private final BookDao bookDao;
    private final ParagraphDao paragraphDao;
    private final PhraseDao phraseDao;
    private final RecentReviewParagraphScoreDao recentReviewParagraphScoreDao;
    private final RecentReviewPhraseScoreDao recentReviewPhraseScoreDao;
    private final RecentReviewSentenceScoreDao recentReviewSentenceScoreDao;
    private final RecentReviewWordScoreDao recentReviewWordScoreDao;
    private final RecentStudyParagraphScoreDao recentStudyParagraphScoreDao;
    private final RecentStudyPhraseScoreDao recentStudyPhraseScoreDao;
    private final RecentStudySentenceScoreDao recentStudySentenceScoreDao;
    private final RecentStudyWordScoreDao recentStudyWordScoreDao;
    private final ReviewParagraphScoreDao reviewParagraphScoreDao;
    private final ReviewPhraseScoreDao reviewPhraseScoreDao;
    private final ReviewRecordDao reviewRecordDao;
    private final ReviewSentenceScoreDao reviewSentenceScoreDao;
    private final ReviewWordScoreDao reviewWordScoreDao;
    private final SentenceDao sentenceDao;
    private final StudyParagraphScoreDao studyParagraphScoreDao;
    private final StudyPhraseScoreDao studyPhraseScoreDao;
    private final StudyRecordDao studyRecordDao;
    private final StudySentenceScoreDao studySentenceScoreDao;
    private final StudyWordScoreDao studyWordScoreDao;
    private final UnitDao unitDao;
    private final UserDao userDao;
    private final WordDao wordDao;

    /**
     * The type decides how loaded entities are cached. With IdentityScopeType.Session, loading the
     * Book with key 5 twice yields the same Java object both times. With IdentityScopeType.None,
     * the two loads yield two separate objects holding the same row data. The map must hold a
     * config for every DAO class used below.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database for session-level work such as running a block inside
        // one transaction, so this call must come first.
        super(db);

        // get must find an entry for BookDao.class. If it does not, it returns null and clone
        // throws NullPointerException, which aborts the whole constructor; the same holds for each
        // of the DAO classes below. Cloning gives this session its own config, so the identity
        // scope set on the next line lands on the copy and not on the map's shared instance.
        bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        // This must run before the BookDao is built further down. A greenDAO DAO reads its
        // config's identity scope when it is constructed, so a scope set after that point would
        // not be used by the DAO.
        bookDaoConfig.initIdentityScope(type);

        paragraphDaoConfig = daoConfigMap.get(ParagraphDao.class).clone();
        paragraphDaoConfig.initIdentityScope(type);

        phraseDaoConfig = daoConfigMap.get(PhraseDao.class).clone();
        phraseDaoConfig.initIdentityScope(type);

        recentReviewParagraphScoreDaoConfig = daoConfigMap.get(RecentReviewParagraphScoreDao.class).clone();
        recentReviewParagraphScoreDaoConfig.initIdentityScope(type);

        recentReviewPhraseScoreDaoConfig = daoConfigMap.get(RecentReviewPhraseScoreDao.class).clone();
        recentReviewPhraseScoreDaoConfig.initIdentityScope(type);

        recentReviewSentenceScoreDaoConfig = daoConfigMap.get(RecentReviewSentenceScoreDao.class).clone();
        recentReviewSentenceScoreDaoConfig.initIdentityScope(type);

        recentReviewWordScoreDaoConfig = daoConfigMap.get(RecentReviewWordScoreDao.class).clone();
        recentReviewWordScoreDaoConfig.initIdentityScope(type);

        recentStudyParagraphScoreDaoConfig = daoConfigMap.get(RecentStudyParagraphScoreDao.class).clone();
        recentStudyParagraphScoreDaoConfig.initIdentityScope(type);

        recentStudyPhraseScoreDaoConfig = daoConfigMap.get(RecentStudyPhraseScoreDao.class).clone();
        recentStudyPhraseScoreDaoConfig.initIdentityScope(type);

        recentStudySentenceScoreDaoConfig = daoConfigMap.get(RecentStudySentenceScoreDao.class).clone();
        recentStudySentenceScoreDaoConfig.initIdentityScope(type);

        recentStudyWordScoreDaoConfig = daoConfigMap.get(RecentStudyWordScoreDao.class).clone();
        recentStudyWordScoreDaoConfig.initIdentityScope(type);

        reviewParagraphScoreDaoConfig = daoConfigMap.get(ReviewParagraphScoreDao.class).clone();
        reviewParagraphScoreDaoConfig.initIdentityScope(type);

        reviewPhraseScoreDaoConfig = daoConfigMap.get(ReviewPhraseScoreDao.class).clone();
        reviewPhraseScoreDaoConfig.initIdentityScope(type);

        reviewRecordDaoConfig = daoConfigMap.get(ReviewRecordDao.class).clone();
        reviewRecordDaoConfig.initIdentityScope(type);

        reviewSentenceScoreDaoConfig = daoConfigMap.get(ReviewSentenceScoreDao.class).clone();
        reviewSentenceScoreDaoConfig.initIdentityScope(type);

        reviewWordScoreDaoConfig = daoConfigMap.get(ReviewWordScoreDao.class).clone();
        reviewWordScoreDaoConfig.initIdentityScope(type);

        sentenceDaoConfig = daoConfigMap.get(SentenceDao.class).clone();
        sentenceDaoConfig.initIdentityScope(type);

        studyParagraphScoreDaoConfig = daoConfigMap.get(StudyParagraphScoreDao.class).clone();
        studyParagraphScoreDaoConfig.initIdentityScope(type);

        studyPhraseScoreDaoConfig = daoConfigMap.get(StudyPhraseScoreDao.class).clone();
        studyPhraseScoreDaoConfig.initIdentityScope(type);

        studyRecordDaoConfig = daoConfigMap.get(StudyRecordDao.class).clone();
        studyRecordDaoConfig.initIdentityScope(type);

        studySentenceScoreDaoConfig = daoConfigMap.get(StudySentenceScoreDao.class).clone();
        studySentenceScoreDaoConfig.initIdentityScope(type);

        studyWordScoreDaoConfig = daoConfigMap.get(StudyWordScoreDao.class).clone();
        studyWordScoreDaoConfig.initIdentityScope(type);

        unitDaoConfig = daoConfigMap.get(UnitDao.class).clone();
        unitDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // Every entity follows the same pattern: a clone-and-init pair here, a config field, a DAO
        // field, a constructor call, a registerDao call, a clearIdentityScope line in clear() and
        // a getter. Leaving out any one of these gives a DAO that is missing, uncached,
        // unregistered or never cleared.
        wordDaoConfig = daoConfigMap.get(WordDao.class).clone();
        wordDaoConfig.initIdentityScope(type);

        // Building the DAOs only after all configs are initialised keeps the ordering rule above
        // for every entity. Passing this ties each DAO to the session that creates and registers
        // it.
        bookDao = new BookDao(bookDaoConfig, this);
        paragraphDao = new ParagraphDao(paragraphDaoConfig, this);
        phraseDao = new PhraseDao(phraseDaoConfig, this);
        recentReviewParagraphScoreDao = new RecentReviewParagraphScoreDao(recentReviewParagraphScoreDaoConfig, this);
        recentReviewPhraseScoreDao = new RecentReviewPhraseScoreDao(recentReviewPhraseScoreDaoConfig, this);
        recentReviewSentenceScoreDao = new RecentReviewSentenceScoreDao(recentReviewSentenceScoreDaoConfig, this);
        recentReviewWordScoreDao = new RecentReviewWordScoreDao(recentReviewWordScoreDaoConfig, this);
        recentStudyParagraphScoreDao = new RecentStudyParagraphScoreDao(recentStudyParagraphScoreDaoConfig, this);
        recentStudyPhraseScoreDao = new RecentStudyPhraseScoreDao(recentStudyPhraseScoreDaoConfig, this);
        recentStudySentenceScoreDao = new RecentStudySentenceScoreDao(recentStudySentenceScoreDaoConfig, this);
        recentStudyWordScoreDao = new RecentStudyWordScoreDao(recentStudyWordScoreDaoConfig, this);
        reviewParagraphScoreDao = new ReviewParagraphScoreDao(reviewParagraphScoreDaoConfig, this);
        reviewPhraseScoreDao = new ReviewPhraseScoreDao(reviewPhraseScoreDaoConfig, this);
        reviewRecordDao = new ReviewRecordDao(reviewRecordDaoConfig, this);
        reviewSentenceScoreDao = new ReviewSentenceScoreDao(reviewSentenceScoreDaoConfig, this);
        reviewWordScoreDao = new ReviewWordScoreDao(reviewWordScoreDaoConfig, this);
        sentenceDao = new SentenceDao(sentenceDaoConfig, this);
        studyParagraphScoreDao = new StudyParagraphScoreDao(studyParagraphScoreDaoConfig, this);
        studyPhraseScoreDao = new StudyPhraseScoreDao(studyPhraseScoreDaoConfig, this);
        studyRecordDao = new StudyRecordDao(studyRecordDaoConfig, this);
        studySentenceScoreDao = new StudySentenceScoreDao(studySentenceScoreDaoConfig, this);
        studyWordScoreDao = new StudyWordScoreDao(studyWordScoreDaoConfig, this);
        unitDao = new UnitDao(unitDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        wordDao = new WordDao(wordDaoConfig, this);

        // registerDao records the mapping from entity class to DAO in the base class. Generic
        // session calls such as insert(entity) or load(Book.class, key) find their DAO through
        // this mapping, so an entity class left out here fails at those calls even though its
        // getter still works.
        registerDao(Book.class, bookDao);
        registerDao(Paragraph.class, paragraphDao);
        registerDao(Phrase.class, phraseDao);
        registerDao(RecentReviewParagraphScore.class, recentReviewParagraphScoreDao);
        registerDao(RecentReviewPhraseScore.class, recentReviewPhraseScoreDao);
        registerDao(RecentReviewSentenceScore.class, recentReviewSentenceScoreDao);
        registerDao(RecentReviewWordScore.class, recentReviewWordScoreDao);
        registerDao(RecentStudyParagraphScore.class, recentStudyParagraphScoreDao);
        registerDao(RecentStudyPhraseScore.class, recentStudyPhraseScoreDao);
        registerDao(RecentStudySentenceScore.class, recentStudySentenceScoreDao);
        registerDao(RecentStudyWordScore.class, recentStudyWordScoreDao);
        registerDao(ReviewParagraphScore.class, reviewParagraphScoreDao);
        registerDao(ReviewPhraseScore.class, reviewPhraseScoreDao);
        registerDao(ReviewRecord.class, reviewRecordDao);
        registerDao(ReviewSentenceScore.class, reviewSentenceScoreDao);
        registerDao(ReviewWordScore.class, reviewWordScoreDao);
        registerDao(Sentence.class, sentenceDao);
        registerDao(StudyParagraphScore.class, studyParagraphScoreDao);
        registerDao(StudyPhraseScore.class, studyPhraseScoreDao);
        registerDao(StudyRecord.class, studyRecordDao);
        registerDao(StudySentenceScore.class, studySentenceScoreDao);
        registerDao(StudyWordScore.class, studyWordScoreDao);
        registerDao(Unit.class, unitDao);
        registerDao(User.class, userDao);
        registerDao(Word.class, wordDao);
    }
    
    /**
     * Only the in-memory caches are emptied; no rows in the database are touched. Objects already
     * handed out stay usable but are no longer tracked. With a Session scope, loading key 5 again
     * after clear() builds a new object rather than returning the earlier one. This is useful
     * after the database has been changed by means other than these DAOs. With
     * IdentityScopeType.None there is no cache, so these calls have nothing to remove.
     */
    public void clear() {
        bookDaoConfig.clearIdentityScope();
        paragraphDaoConfig.clearIdentityScope();
        phraseDaoConfig.clearIdentityScope();
        recentReviewParagraphScoreDaoConfig.clearIdentityScope();
        recentReviewPhraseScoreDaoConfig.clearIdentityScope();
        recentReviewSentenceScoreDaoConfig.clearIdentityScope();
        recentReviewWordScoreDaoConfig.clearIdentityScope();
        recentStudyParagraphScoreDaoConfig.clearIdentityScope();
        recentStudyPhraseScoreDaoConfig.clearIdentityScope();
        recentStudySentenceScoreDaoConfig.clearIdentityScope();
        recentStudyWordScoreDaoConfig.clearIdentityScope();
        reviewParagraphScoreDaoConfig.clearIdentityScope();
        reviewPhraseScoreDaoConfig.clearIdentityScope();
        reviewRecordDaoConfig.clearIdentityScope();
        reviewSentenceScoreDaoConfig.clearIdentityScope();
        reviewWordScoreDaoConfig.clearIdentityScope();
        sentenceDaoConfig.clearIdentityScope();
        studyParagraphScoreDaoConfig.clearIdentityScope();
        studyPhraseScoreDaoConfig.clearIdentityScope();
        studyRecordDaoConfig.clearIdentityScope();
        studySentenceScoreDaoConfig.clearIdentityScope();
        studyWordScoreDaoConfig.clearIdentityScope();
        unitDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        wordDaoConfig.clearIdentityScope();
    }

    /**
     * Like every getter below, this does no lookup and just returns the final field set in the
     * constructor. It never returns null once construction has finished, and repeated calls give
     * the same DAO.
     */
    public BookDao getBookDao() {
        return bookDao;
    }

    public ParagraphDao getParagraphDao() {
        return paragraphDao;
    }

    public PhraseDao getPhraseDao() {
        return phraseDao;
    }

    public RecentReviewParagraphScoreDao getRecentReviewParagraphScoreDao() {
        return recentReviewParagraphScoreDao;
    }

    public RecentReviewPhraseScoreDao getRecentReviewPhraseScoreDao() {
        return recentReviewPhraseScoreDao;
    }

    public RecentReviewSentenceScoreDao getRecentReviewSentenceScoreDao() {
        return recentReviewSentenceScoreDao;
    }

    public RecentReviewWordScoreDao getRecentReviewWordScoreDao() {
        return recentReviewWordScoreDao;
    }

    public RecentStudyParagraphScoreDao getRecentStudyParagraphScoreDao() {
        return recentStudyParagraphScoreDao;
    }

    public RecentStudyPhraseScoreDao getRecentStudyPhraseScoreDao() {
        return recentStudyPhraseScoreDao;
    }

    public RecentStudySentenceScoreDao getRecentStudySentenceScoreDao() {
        return recentStudySentenceScoreDao;
    }

    public RecentStudyWordScoreDao getRecentStudyWordScoreDao() {
        return recentStudyWordScoreDao;
    }

    public ReviewParagraphScoreDao getReviewParagraphScoreDao() {
        return reviewParagraphScoreDao;
    }

    public ReviewPhraseScoreDao getReviewPhraseScoreDao() {
        return reviewPhraseScoreDao;
    }

    public ReviewRecordDao getReviewRecordDao() {
        return reviewRecordDao;
    }

    public ReviewSentenceScoreDao getReviewSentenceScoreDao() {
        return reviewSentenceScoreDao;
    }

    public ReviewWordScoreDao getReviewWordScoreDao() {
        return reviewWordScoreDao;
    }

    public SentenceDao getSentenceDao() {
        return sentenceDao;
    }

    public StudyParagraphScoreDao getStudyParagraphScoreDao() {
        return studyParagraphScoreDao;
    }

    public StudyPhraseScoreDao getStudyPhraseScoreDao() {
        return studyPhraseScoreDao;
    }

    public StudyRecordDao getStudyRecordDao() {
        return studyRecordDao;
    }

    public StudySentenceScoreDao getStudySentenceScoreDao() {
        return studySentenceScoreDao;
    }

    public StudyWordScoreDao getStudyWordScoreDao() {
        return studyWordScoreDao;
    }

    public UnitDao getUnitDao() {
        return unitDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WordDao getWordDao() {
        return wordDao;
    }

}
