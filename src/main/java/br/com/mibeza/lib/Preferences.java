/*
 * Keeps the library's small persistent values in one SharedPreferences file, opened once in the
 * constructor with the caller's mode. Every setter commits at once. The transaction counter is
 * read, raised and committed in one synchronized call, so callers sharing an instance get
 * different numbers.
 */
package br.com.mibeza.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's saved state, in one preferences file opened with the given mode: the transaction
 * counter, the EMV data of the last card, the ICC status and the table version of each acquirer.
 */
public class Preferences {

    private static final String NAME = "br.com.mibeza.lib.preferences";
    private static final String KEY_TRANSACTION_COUNT = "transactionCount";
    private static final String KEY_EMV_DATA = "emvData";
    private static final String KEY_ICC_STAT = "iccStat";
    private static final String KEY_TABLES_VERSION = "tablesVersion.";

    /**
     * What getEmvData gives until EMV data is stored; GetCardState writes it back at each getCard.
     */
    private static final String NO_EMV_DATA = "Empty";

    private final SharedPreferences mPreferences;

    public Preferences(Context context, int mode) {
        mPreferences = context.getSharedPreferences(NAME, mode);
    }

    /**
     * The sequence number of a new transaction: 1 for the first one, one more at each call.
     */
    public synchronized String getTransactionCount() {
        // With no saved count the default 0 gives 1, and the stored value becomes the returned
        // one, so the next call gives 2.
        int count = mPreferences.getInt(KEY_TRANSACTION_COUNT, 0) + 1;
        // commit writes synchronously before the number is handed out, so a number already given
        // is not given again after the process restarts.
        mPreferences.edit().putInt(KEY_TRANSACTION_COUNT, count).commit();
        return String.valueOf(count);
    }

    public String getEmvData() {
        return mPreferences.getString(KEY_EMV_DATA, NO_EMV_DATA);
    }

    public void setEmvData(String emvData) {
        mPreferences.edit().putString(KEY_EMV_DATA, emvData).commit();
    }

    public int getIccStat() {
        // 0 until setIccStat has stored a value.
        return mPreferences.getInt(KEY_ICC_STAT, 0);
    }

    public void setIccStat(int iccStat) {
        mPreferences.edit().putInt(KEY_ICC_STAT, iccStat).commit();
    }

    /**
     * The version of the tables loaded for the acquirer, "" when none were loaded.
     */
    public String getTablesVersion(int acquirerIdx) {
        // Each acquirer has its own key, "tablesVersion." plus the index, so index 3 reads
        // "tablesVersion.3".
        return mPreferences.getString(KEY_TABLES_VERSION + acquirerIdx, "");
    }

    public void setTablesVersion(String version, int acquirerIdx) {
        mPreferences.edit().putString(KEY_TABLES_VERSION + acquirerIdx, version).commit();
    }

    public void clearTablesVersion(int acquirerIdx) {
        // Removes the key, so getTablesVersion gives "" again for that acquirer.
        mPreferences.edit().remove(KEY_TABLES_VERSION + acquirerIdx).commit();
    }
}
