package com.quavatia.app.project.util;

import android.database.Cursor;

import com.quavatia.app.project.base.model.bean.DaoMaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Carries the rows of the listed tables across a schema change. Each listed table is copied into
 * a temporary table and dropped; then every table of the current schema that is missing is
 * created, and the columns that the old and the new table share are copied back, ids included.
 * A listed table the old database lacks is simply created empty.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    public void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> copied = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + TEMP_SUFFIX
                        + "\" AS SELECT * FROM \"" + config.tablename + "\"");
                db.execSQL("DROP TABLE \"" + config.tablename + "\"");
                copied.add(config);
            }
        }
        DaoMaster.createAllTables(db, true);
        for (DaoConfig config : copied) {
            restore(db, config);
        }
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Copies the shared columns back from the temporary table and drops it. A NOT NULL column
     * (a primitive field) that the old table lacks gets 0, or no row could be inserted.
     */
    private void restore(Database db, DaoConfig config) {
        String temp = config.tablename + TEMP_SUFFIX;
        List<String> oldColumns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + temp + "\")", null);
        try {
            while (cursor.moveToNext()) {
                oldColumns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        StringBuilder targets = new StringBuilder();
        StringBuilder sources = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Property property : config.properties) {
            String column = "\"" + property.columnName + "\"";
            if (oldColumns.contains(property.columnName)) {
                append(targets, column);
                append(sources, column);
            } else if (property.type.isPrimitive()) {
                append(targets, column);
                append(sources, "?");
                args.add(0);
            }
        }
        db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + targets + ") SELECT " + sources
                + " FROM \"" + temp + "\"", args.toArray());
        db.execSQL("DROP TABLE \"" + temp + "\"");
    }

    private static void append(StringBuilder list, String item) {
        if (list.length() > 0) {
            list.append(',');
        }
        list.append(item);
    }
}
