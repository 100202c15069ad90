/*
 * Sets up the app's greenDAO database from a database bundled as a raw resource and keeps the open
 * handles in static fields. initDatabase copies that file into the app's database directory if
 * none is there, opens it through this OpenHelper subclass and builds the DaoMaster, DaoSession
 * and AsyncSession that the getters return. The getters give null until it has run. When the
 * schema version rises, onUpgrade records both versions on App and migrates the listed tables
 * through MigrationHelper.
 */
package com.quavatia.app.project.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.quavatia.app.R;
import com.quavatia.app.project.app.App;
import com.quavatia.app.project.base.model.bean.BookDao;
import com.quavatia.app.project.base.model.bean.DaoMaster;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.ParagraphDao;
import com.quavatia.app.project.base.model.bean.PhraseDao;
import com.quavatia.app.project.base.model.bean.RecentReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.RecentStudyWordScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewRecordDao;
import com.quavatia.app.project.base.model.bean.ReviewSentenceScoreDao;
import com.quavatia.app.project.base.model.bean.ReviewWordScoreDao;
import com.quavatia.app.project.base.model.bean.SentenceDao;
import com.quavatia.app.project.base.model.bean.StudyParagraphScoreDao;
import com.quavatia.app.project.base.model.bean.StudyPhraseScoreDao;
import com.quavatia.app.project.base.model.bean.StudyRecordDao;
import com.quavatia.app.project.base.model.bean.StudySentenceScoreDao;
import com.quavatia.app.project.base.model.bean.StudyWordScoreDao;
import com.quavatia.app.project.base.model.bean.UnitDao;
import com.quavatia.app.project.base.model.bean.UserDao;
import com.quavatia.app.project.base.model.bean.WordDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;

/**
 * 数据库操作
 */

public class GreenDaoHelper extends DaoMaster.OpenHelper {

    /**
     * Static handles shared by all callers; initDatabase assigns them, and each later call
     * replaces them.
     */
    private static DaoMaster mDaoMaster;

    private static DaoSession mDaoSession;

    private static AsyncSession  mAsyncSession;

    /***
     * 数据库文件名
     */
    public static final String DB_NAME = "english.db";

    private static SQLiteDatabase db;
    private static DaoMaster.OpenHelper mHelper;


    public GreenDaoHelper(Context context, String name) {
        super(context, name);
    }

    public GreenDaoHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * SQLiteOpenHelper calls this when the file's version is below the schema version, e.g. a
     * bundled file at 3 opened by schema 4 gives oldVersion 3 and newVersion 4.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Stored on App before the migration so other code can read which upgrade took place.
        App.oldVersion= oldVersion;
        App.newVersion = newVersion;
        if (oldVersion < newVersion) {
            // Only the DAO classes listed here are passed to MigrationHelper.
            MigrationHelper.getInstance().migrate(db,
                    /**自己要操作的表*/
                    UserDao.class,
                    BookDao.class,
                    UnitDao.class,
                    ParagraphDao.class,
                    SentenceDao.class,
                    WordDao.class,
                    PhraseDao.class,
                    RecentReviewParagraphScoreDao.class,
                    RecentReviewPhraseScoreDao.class,
                    RecentReviewSentenceScoreDao.class,
                    RecentReviewWordScoreDao.class,
                    RecentStudyParagraphScoreDao.class,
                    RecentStudyPhraseScoreDao.class,
                    RecentStudySentenceScoreDao.class,
                    RecentStudyWordScoreDao.class,
                    ReviewParagraphScoreDao.class,
                    ReviewPhraseScoreDao.class,
                    ReviewSentenceScoreDao.class,
                    ReviewWordScoreDao.class,
                    StudyParagraphScoreDao.class,
                    StudyPhraseScoreDao.class,
                    StudySentenceScoreDao.class,
                    StudyWordScoreDao.class,
                    ReviewRecordDao.class,
                    StudyRecordDao.class);
        }
    }

    public static File dataFile;
    public static String data_path = "";
    /**
     * Copies the bundled raw database into place only on first run. An existing file is never
     * overwritten, so a changed bundled database does not reach existing installs. The copy is
     * written beside it and renamed once whole, so a copy broken off leaves no DB_NAME behind.
     */
    public static void importDatabase(Context context) throws IOException {
        //获取应用数据库目录路径
        data_path = context.getDatabasePath(DB_NAME).getParent();
        // data_path is the directory from getDatabasePath(DB_NAME).getParent(), taken from the
        // path so it works before the file exists.
        dataFile = new File(data_path);
        //判断目录是否存在，不存在则创建该目录
        if (!dataFile.exists()) {
            // On a fresh install the database directory may not exist yet, and FileOutputStream
            // would fail without it.
            dataFile.mkdirs();
        }
        //db文件
        File dbFile = new File(dataFile, DB_NAME);
        // An existing file, even one left by an earlier open, stops the copy.
        if (!dbFile.exists()) {
            //打开raw资源中的数据库，建立输入流
            InputStream is = context.getResources().openRawResource(R.raw.english);//欲导入的数据库

            File tmpFile = new File(dataFile, DB_NAME + ".tmp");
            FileOutputStream fos = new FileOutputStream(tmpFile);
            // Copies in 1 KB chunks; read returns -1 at end of stream, and only the count bytes
            // read are written, so a last partial chunk of, say, 300 bytes writes just 300.
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            // The stream is flushed and closed before the rename so the whole copy is on disk
            // under the temporary name first.
            fos.flush();
            fos.close();
            is.close();
            tmpFile.renameTo(dbFile);
        }
    }
    /**
     * Must be called once before the getters below. If the import fails, the error is thrown on, so
     * no empty DB_NAME is opened in place of the bundled one.
     */
    public static void initDatabase() {

        try {
            GreenDaoHelper.importDatabase(App.getInstance());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Opened only after the import, because opening the helper creates DB_NAME when it is
        // missing, and importDatabase would then find the file and skip the copy; a null factory
        // means the default cursor factory.
        mHelper =  new GreenDaoHelper(App.getInstance(), DB_NAME, null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
        // The async session queues DAO work off the calling thread, sharing the same DaoSession.
        mAsyncSession =mDaoSession.startAsyncSession();
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    public static AsyncSession getAsyncSession() {
        return mAsyncSession;
    }

    /**
     * Returns the raw database behind the DAOs; null until initDatabase runs.
     */
    public static SQLiteDatabase getDb() {
        return db;
    }
}
