/*
 * Checks, under Robolectric, that the helper's shared session reads the bundled word database and
 * that importDatabase recovers from a copy that fails partway. The first test expects two books,
 * two units in book 1 and four words in its first unit, each with an audio asset that opens. The
 * second test runs the import twice into one private directory through a wrapped context. The
 * first run has a resource stream that fails after 1 KB and must throw IOException. The second run
 * must still leave a complete database there.
 */
package com.quavatia.app.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.quavatia.app.project.app.App;
import com.quavatia.app.project.base.model.bean.Book;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.Unit;
import com.quavatia.app.project.base.model.bean.UnitDao;
import com.quavatia.app.project.base.model.bean.Word;
import com.quavatia.app.project.base.model.bean.WordDao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoHelperTest {

    @Test
    public void startUpOpensTheBundledDatabase() throws Exception {
        DaoSession session = GreenDaoHelper.getDaoSession();
        List<Book> books = session.getBookDao().loadAll();
        assertEquals(2, books.size());
        // Relies on loadAll returning books in key order, so the first is book 1.
        assertEquals("必修一", books.get(0).getBook());

        List<Unit> units = session.getUnitDao().queryBuilder()
                .where(UnitDao.Properties.BookId.eq(1L)).list();
        assertEquals(2, units.size());
        assertEquals("Unit 1", units.get(0).getUnit());

        List<Word> words = session.getWordDao().queryBuilder()
                .where(WordDao.Properties.BookId.eq(1L), WordDao.Properties.UnitId.eq(1L)).list();
        assertEquals(4, words.size());
        for (Word word : words) {
            assertEquals("Unit 1", word.getUnit().getUnit());
            // openFd throws when the path names no asset, so opening and closing each descriptor
            // is the whole check.
            AssetFileDescriptor fd = App.getInstance().getAssets().openFd(word.getAudioPath());
            fd.close();
        }
    }

    @Test
    public void aCopyBrokenOffIsMadeWholeOnTheNextStart() throws Exception {
        // getDir creates the directory if needed, keeping this test's database files away from the
        // app's own database path.
        File dir = App.getInstance().getDir("install", Context.MODE_PRIVATE);
        try {
            GreenDaoHelper.importDatabase(install(dir, true));
            // Reached only if the broken import returns normally instead of throwing.
            fail();
        } catch (IOException expected) {
        }
        // Same directory, now with the real stream, so it must cope with whatever the failed run
        // left behind.
        GreenDaoHelper.importDatabase(install(dir, false));
        // Opened read-only straight from the file, so the result is checked without going through
        // the helper.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(dir, GreenDaoHelper.DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM BOOK", null));
        db.close();
    }

    /** The app with its databases in dir; broken, the bundled database stops coming after 1 KB. */
    private static Context install(File dir, boolean broken) {
        // getDatabasePath always points into dir; getResources is swapped only when broken is
        // true.
        return new ContextWrapper(App.getInstance()) {
            @Override
            public File getDatabasePath(String name) {
                return new File(dir, name);
            }

            @Override
            public Resources getResources() {
                Resources resources = super.getResources();
                return !broken ? resources : new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                        resources.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // Yields 1024 zero bytes, then the second stream throws on its first read,
                        // as a full disk would.
                        return new SequenceInputStream(new ByteArrayInputStream(new byte[1024]), new InputStream() {
                            @Override
                            public int read() throws IOException {
                                throw new IOException("No space left on device");
                            }
                        });
                    }
                };
            }
        };
    }
}
