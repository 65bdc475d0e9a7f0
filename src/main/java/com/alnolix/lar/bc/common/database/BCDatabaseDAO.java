/*
 * Stores the loaded tables in SQLite and reads them back as lists of ContentValues. A load takes
 * three steps: clearTemporary empties the temporary tables, writeTable fills them, and writeTables
 * moves them into the live tables in one transaction. Timestamps and tag values live in their own
 * keyed tables and are replaced in place. getInstance hands out one shared instance per
 * application context.
 */
package com.alnolix.lar.bc.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnolix.lar.bc.common.database.BCDatabaseContract.AIDEntry;
import com.alnolix.lar.bc.common.database.BCDatabaseContract.PublicKeyEntry;
import com.alnolix.lar.bc.common.database.BCDatabaseContract.RevokedEntry;
import com.alnolix.lar.bc.common.database.BCDatabaseContract.TagEntry;
import com.alnolix.lar.bc.common.database.BCDatabaseContract.TimestampEntry;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the loaded tables. Acquirer "00" stands for all acquirers when reading the lists.
 */
public class BCDatabaseDAO extends SQLiteOpenHelper {

    private static final Logger LOG = LoggerFactory.getLogger("BCDatabaseDAO");

    /**
     * list also treats a null acquirer as all acquirers.
     */
    private static final String ALL_ACQUIRERS = "00";

    /**
     * Pairs of {live table, temporary table}: index 0 is read by the lists, and index 1 receives a
     * load.
     */
    private static final String[][] LOADED = {
            {AIDEntry.TABLE_NAME, AIDEntry.TABLE_TMP_NAME},
            {PublicKeyEntry.TABLE_NAME, PublicKeyEntry.TABLE_TMP_NAME},
            {RevokedEntry.TABLE_NAME, RevokedEntry.TABLE_TMP_NAME}
    };

    /**
     * Read and replaced only inside the synchronized getInstance.
     */
    private static BCDatabaseDAO instance;

    private final Context context;

    /**
     * One instance, for the application context last given; another context closes the database
     * of the previous one.
     */
    public static synchronized BCDatabaseDAO getInstance(Context context) {
        // Contexts are compared by identity, so repeated calls with the same application context
        // return the same instance.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new BCDatabaseDAO(app);
        }
        return instance;
    }

    private BCDatabaseDAO(Context context) {
        super(context, BCDatabaseContract.DATABASE_NAME, null, BCDatabaseContract.DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds a table whose columns are all TEXT with no key. For example, create("X", {"A","B"})
     * gives CREATE TABLE X (A TEXT, B TEXT), so duplicate records are kept.
     */
    private static String create(String table, String[] columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i == 0 ? "" : ", ").append(columns[i]).append(" TEXT");
        }
        return sql.append(")").toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(create(AIDEntry.TABLE_NAME, AIDEntry.COLUMNS));
        db.execSQL(create(AIDEntry.TABLE_TMP_NAME, AIDEntry.COLUMNS));
        db.execSQL(create(PublicKeyEntry.TABLE_NAME, PublicKeyEntry.COLUMNS));
        db.execSQL(create(PublicKeyEntry.TABLE_TMP_NAME, PublicKeyEntry.COLUMNS));
        db.execSQL(create(RevokedEntry.TABLE_NAME, RevokedEntry.COLUMNS));
        db.execSQL(create(RevokedEntry.TABLE_TMP_NAME, RevokedEntry.COLUMNS));
        // The primary key lets setTimeStamp replace an acquirer's row instead of adding a second
        // one.
        db.execSQL("CREATE TABLE " + TimestampEntry.TABLE_NAME + " (" + BCDatabaseContract.COLUMN_ACQUIRER
                + " TEXT PRIMARY KEY, " + TimestampEntry.COLUMN_TIMESTAMP + " TEXT)");
        // The key (ACQ, TAG) keeps one value per acquirer and tag, which setTag's replace depends
        // on.
        db.execSQL("CREATE TABLE " + TagEntry.TABLE_NAME + " (" + BCDatabaseContract.COLUMN_ACQUIRER + " TEXT, "
                + TagEntry.COLUMN_TAG + " TEXT, " + TagEntry.COLUMN_VALUE + " TEXT, PRIMARY KEY ("
                + BCDatabaseContract.COLUMN_ACQUIRER + ", " + TagEntry.COLUMN_TAG + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every table whatever oldVersion is, so all loaded data, timestamps and tags are
        // lost before onCreate builds the tables again empty.
        for (String[] t : LOADED) {
            db.execSQL("DROP TABLE IF EXISTS " + t[0]);
            db.execSQL("DROP TABLE IF EXISTS " + t[1]);
        }
        db.execSQL("DROP TABLE IF EXISTS " + TimestampEntry.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TagEntry.TABLE_NAME);
        onCreate(db);
    }

    /**
     * Empties only the temporary tables; calling it before a load keeps rows from an unfinished
     * earlier load out of the next writeTables.
     */
    public void clearTemporary() {
        SQLiteDatabase db = getWritableDatabase();
        for (String[] t : LOADED) {
            db.delete(t[1], null, null);
        }
    }

    /**
     * Inserts the records; a record with a column the table does not have throws SQLException.
     */
    public void writeTable(String table, List<ContentValues> records) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction: if insertOrThrow fails, endTransaction runs without success and none of
        // the records stay. An empty list writes nothing.
        db.beginTransaction();
        try {
            for (ContentValues record : records) {
                db.insertOrThrow(table, null, record);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Moves the temporary tables into place. Every acquirer present in the load loses the records
     * it had in all three tables, so a load replaces the tables of its acquirers as a whole.
     */
    public void writeTables() {
        SQLiteDatabase db = getWritableDatabase();
        // Acquirers present in any temporary table; it must be evaluated while the temporary
        // tables still hold the load.
        String loaded = "SELECT ACQ FROM " + AIDEntry.TABLE_TMP_NAME
                + " UNION SELECT ACQ FROM " + PublicKeyEntry.TABLE_TMP_NAME
                + " UNION SELECT ACQ FROM " + RevokedEntry.TABLE_TMP_NAME;
        db.beginTransaction();
        try {
            for (String[] t : LOADED) {
                // Deletes run before any insert and before the temporary tables are emptied,
                // because the subquery reads them. For example, if AID_TMP holds acquirer 01 and
                // PUBLIC_KEY_TMP holds 02, then 01 and 02 lose their rows in AID, PUBLIC_KEY and
                // REVOKED, while 03 keeps its own.
                db.execSQL("DELETE FROM " + t[0] + " WHERE ACQ IN (" + loaded + ")");
            }
            for (String[] t : LOADED) {
                // SELECT * lines up because both tables were built from the same COLUMNS array in
                // the same order.
                db.execSQL("INSERT INTO " + t[0] + " SELECT * FROM " + t[1]);
                db.delete(t[1], null, null);
            }
            // If any statement throws, nothing is committed: the live tables keep their rows and
            // the temporary tables keep the load. Timestamps are not touched here.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        LOG.debug("writeTables: tables loaded");
    }

    private List<ContentValues> list(String table, String acquirerId) {
        List<ContentValues> ret = new ArrayList<>();
        boolean all = acquirerId == null || ALL_ACQUIRERS.equals(acquirerId);
        // Without a filter every row is returned; ordering by rowid returns the rows in insertion
        // order.
        try (Cursor c = getReadableDatabase().query(table, null,
                all ? null : BCDatabaseContract.COLUMN_ACQUIRER + " = ?",
                all ? null : new String[]{acquirerId}, null, null, "rowid")) {
            while (c.moveToNext()) {
                ContentValues cv = new ContentValues();
                // Values come back under the column names they were written with, so the map
                // matches the record passed to writeTable.
                DatabaseUtils.cursorRowToContentValues(c, cv);
                ret.add(cv);
            }
        }
        return ret;
    }

    public List<ContentValues> getAIDList(String acquirerId) {
        return list(AIDEntry.TABLE_NAME, acquirerId);
    }

    public List<ContentValues> getPKList(String acquirerId) {
        return list(PublicKeyEntry.TABLE_NAME, acquirerId);
    }

    public List<ContentValues> getRevokedCerts(String acquirerId) {
        return list(RevokedEntry.TABLE_NAME, acquirerId);
    }

    /**
     * Null when no table was loaded for the acquirer.
     */
    public String getTimeStamp(String acquirerId) {
        try (Cursor c = getReadableDatabase().query(TimestampEntry.TABLE_NAME,
                new String[]{TimestampEntry.COLUMN_TIMESTAMP}, BCDatabaseContract.COLUMN_ACQUIRER + " = ?",
                new String[]{acquirerId}, null, null, null)) {
            // ACQ is the primary key, so at most one row matches.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void setTimeStamp(String acquirerId, String timestamp) {
        ContentValues cv = new ContentValues();
        cv.put(BCDatabaseContract.COLUMN_ACQUIRER, acquirerId);
        cv.put(TimestampEntry.COLUMN_TIMESTAMP, timestamp);
        // CONFLICT_REPLACE overwrites the row of an acquirer that already has a timestamp.
        getWritableDatabase().insertWithOnConflict(TimestampEntry.TABLE_NAME, null, cv,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored row (ACQ, TAG, VAL), or null.
     */
    public ContentValues getTag(String acquirerId, String tag) {
        try (Cursor c = getReadableDatabase().query(TagEntry.TABLE_NAME, null,
                BCDatabaseContract.COLUMN_ACQUIRER + " = ? AND " + TagEntry.COLUMN_TAG + " = ?",
                new String[]{acquirerId, tag}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            ContentValues cv = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(c, cv);
            return cv;
        }
    }

    public void setTag(String acquirerId, String tag, String value) {
        ContentValues cv = new ContentValues();
        cv.put(BCDatabaseContract.COLUMN_ACQUIRER, acquirerId);
        cv.put(TagEntry.COLUMN_TAG, tag);
        cv.put(TagEntry.COLUMN_VALUE, value);
        // CONFLICT_REPLACE overwrites an existing value for the same acquirer and tag.
        getWritableDatabase().insertWithOnConflict(TagEntry.TABLE_NAME, null, cv,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
