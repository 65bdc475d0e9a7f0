/*
 * Reads, writes and clears an hour/minute/second time kept by a content provider at one fixed URI.
 * Each method makes a single resolver call on that URI and reduces the outcome to an int array,
 * null or a boolean.
 */
package br.com.mibeza.lib.settings.power;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AutoRebootProxy {
    private static final Uri ALARM_SCHEDULE_URI = Uri.parse("content://br.com.mibeza.alarmschedule");

    private final Context mContext;

    private AutoRebootProxy(Context context) {
        mContext = context;
    }

    public static AutoRebootProxy from(Context context) {
        return new AutoRebootProxy(context);
    }

    public int[] getTime() {
        // Stays null when the provider is missing or returns no rows.
        int[] time = null;
        Cursor cursor = mContext.getContentResolver()
                .query(ALARM_SCHEDULE_URI, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Columns are read by position, so the provider must return hour, minute and
                // second in that order; only the first row is used.
                time = new int[] {
                        cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getInt(2)
                };
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return time;
    }

    public boolean setTime(int hour, int minute, int second) {
        ContentValues cv = new ContentValues();
        cv.put("hour", hour);
        cv.put("minute", minute);
        cv.put("second", second);
        int rowsAffected = mContext.getContentResolver()
                .update(ALARM_SCHEDULE_URI, cv, null, null);
        // A provider reporting 0 updated rows gives false.
        return rowsAffected != 0;
    }

    public boolean isAvailable() {
        Cursor cursor = mContext.getContentResolver()
                .query(ALARM_SCHEDULE_URI, null, null, null, null);
        // A null cursor means the provider could not be resolved.
        boolean resp = cursor != null;
        if (cursor != null) {
            cursor.close();
        }
        return resp;
    }

    public boolean reset() {
        int count = mContext.getContentResolver()
                .delete(ALARM_SCHEDULE_URI, null, null);
        // False when the provider reports nothing deleted.
        return count != 0;
    }
}
