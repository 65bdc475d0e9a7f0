/*
 * Reads and edits the device's APN entries through the telephony carriers content provider.
 * Instances are made only by from(), which takes the telephony service and content resolver from
 * the given context. The methods feed one another: insertApn adds a row, getApnId finds a row's id
 * by its APN string, setAsPreferred marks an id as preferred, and getPreferredApnId reads that
 * choice back. removeApn deletes by APN string, and the id lookups return -1 when nothing matches.
 */
package br.com.mibeza.lib.network;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import br.com.mibeza.api.network.ApnInfo;

import java.net.InetSocketAddress;

public class ApnProxy {

    private static final String COLUMN_APN_ID = "apn_id";
    private static final Uri PREFERRED_APN_URI =
            Uri.parse("content://telephony/carriers/preferapn");

    private final TelephonyManager mTelephonyManager;
    private final ContentResolver mContentResolver;

    private ApnProxy(Context context) {
        mTelephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        mContentResolver = context.getContentResolver();
    }

    public static ApnProxy from(Context context) {
        return new ApnProxy(context);
    }

    /**
     * Several rows may share one APN string; sorting by _ID descending makes the first row the
     * highest id. If no row matches, the result stays -1.
     */
    public int getApnId(String apn) {
        int apnId = -1;

        try (Cursor cursor = mContentResolver.query(Telephony.Carriers.CONTENT_URI,
                new String[] {Telephony.Carriers._ID},
                Telephony.Carriers.APN + "=?",
                new String[] {apn},
                Telephony.Carriers._ID + " DESC")) {

            if (cursor.moveToFirst()) {
                apnId = cursor.getInt(0);
            }
        }

        return apnId;
    }

    public Uri insertApn(ApnInfo apnInfo) {
        Uri newApnUri = null;

        // The SIM operator string is MCC followed by MNC. For example, "12345" splits into mcc
        // "123" and mnc "45".
        String numeric = mTelephonyManager.getSimOperator();
        String mcc = "";
        String mnc = "";

        // For a value of four characters or fewer, mcc and mnc stay empty. NUMERIC is still
        // written below with empty MCC and MNC columns if the value is non-empty.
        if (numeric != null && numeric.length() > 4) {
            mcc = numeric.substring(0, 3);
            mnc = numeric.substring(3);
        }
        try {
        String apn = apnInfo.getApn();
        String name = apnInfo.getCarrierName();
        String user = apnInfo.getUser();
        String password = apnInfo.getPassword();
        InetSocketAddress proxy = apnInfo.getProxy();



        ContentValues values = new ContentValues();
        values.put(Telephony.Carriers.APN, apn);
        values.put(Telephony.Carriers.NAME, name);
        values.put(Telephony.Carriers.USER, user);
        values.put(Telephony.Carriers.PASSWORD, password);
        // Proxy host and port are written only when the info has a proxy; otherwise those columns
        // are left out of the insert.
        if (proxy != null) {
            values.put(Telephony.Carriers.PROXY, proxy.getHostName());
            values.put(Telephony.Carriers.PORT, proxy.getPort());
        }
        if (numeric != null && !numeric.isEmpty()) {
            values.put(Telephony.Carriers.NUMERIC, numeric);
            values.put(Telephony.Carriers.MCC,  mcc);
            values.put(Telephony.Carriers.MNC,  mnc);
        }

            newApnUri = mContentResolver.insert(Telephony.Carriers.CONTENT_URI, values);

        } catch (Exception e) {
            // Any exception while reading the info or inserting is only printed, and the method
            // then returns null.
            e.printStackTrace();
        }

        return newApnUri;
    }

    /**
     * Deletes every row whose APN equals the argument and reports true if at least one row went.
     */
    public boolean removeApn(String apn) {
        return mContentResolver.delete(Telephony.Carriers.CONTENT_URI,
                Telephony.Carriers.APN + "=?",
                new String[] {apn}) > 0;
    }

    public void setAsPreferred(int apnId) {
        final ContentValues values = new ContentValues();
        values.put(COLUMN_APN_ID, apnId);

        // Updates the existing preferred-APN row. If no row was changed, none existed yet, so one
        // is inserted with the same value.
        if (mContentResolver.update(PREFERRED_APN_URI, values, null, null) == 0) {
            mContentResolver.insert(PREFERRED_APN_URI, values);
        }
    }

    public int getPreferredApnId() {
        int apnId = -1;

        try (Cursor cursor = mContentResolver.query(PREFERRED_APN_URI,
                new String[] {Telephony.Carriers._ID},
                null, null, null)) {

            if (cursor.moveToFirst()) {
                apnId = cursor.getInt(0);
            }
        }

        return apnId;
    }
}
