/*
 * Writes a version 1 database file by hand that has only USER, then opens it through
 * GreenDaoHelper so an upgrade must run. The test checks that the old row keeps its values, that
 * SEX reads as 0, and that the BOOK table now exists and is empty.
 */
package com.quavatia.app.project.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.quavatia.app.project.app.App;
import com.quavatia.app.project.base.model.bean.DaoMaster;
import com.quavatia.app.project.base.model.bean.DaoSession;
import com.quavatia.app.project.base.model.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MigrationHelperTest {

    @Test
    public void upgradeKeepsTheRowsOfAnOlderTable() {
        // A version 1 file: only USER, and without the NOT NULL columns SEX and AGE.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                App.getInstance().getDatabasePath("old.db"), null);
        old.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"USERNAME\" TEXT,\"PASSWORD\" TEXT)");
        // An explicit id of 300 lets the row be loaded by key after the upgrade.
        old.execSQL("INSERT INTO \"USER\" VALUES (?, ?, ?)", new Object[]{300, "ann", "pw"});
        // The version stamp is what makes the later open take the upgrade path.
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new GreenDaoHelper(App.getInstance(), "old.db", null).getWritableDatabase();
        DaoSession session = new DaoMaster(db).newSession();
        User user = session.getUserDao().load(300L);
        assertEquals("ann", user.getUsername());
        assertEquals("pw", user.getPassword());
        // SEX had no column in the old table, so the migrated row must read it as 0.
        assertEquals(0, user.getSex());
        // loadAll must not throw, so the upgrade has to create the tables the old file lacked.
        assertTrue(session.getBookDao().loadAll().isEmpty());
        db.close();
    }
}
