/*
 * Holds the names BCDatabaseDAO uses to build and query the database: the file name and version,
 * one column list per loaded table shared with its temporary copy, and the key columns of the
 * timestamp and tag tables.
 */
package com.alnolix.lar.bc.common.database;

/**
 * Tables of the BC database. The column names are the field ids TableController gives to each
 * table record, so a record goes in and comes back as the same ContentValues. Every value is kept
 * as text. Each table loaded by TLR has a temporary copy that receives the load until TLE.
 */
public final class BCDatabaseContract {

    public static final String DATABASE_NAME = "bc.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when this number grows, and the DAO's onUpgrade drops and
     * recreates every table, so raising it empties the loaded tables, timestamps and tags.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * The acquirer column of every table.
     */
    public static final String COLUMN_ACQUIRER = "ACQ";

    private BCDatabaseContract() {
    }

    /**
     * AID records (type 1).
     */
    public static final class AIDEntry {
        public static final String TABLE_NAME = "AID";
        public static final String TABLE_TMP_NAME = "AID_TMP";
        /**
         * The order sets the columns of both AID and AID_TMP, and writeTables relies on it when it
         * copies with SELECT *. The first column, ACQ, must match COLUMN_ACQUIRER, which the DAO
         * filters by.
         */
        public static final String[] COLUMNS = {
                "ACQ", "RECIDX", "AID", "APPTYPE", "DEFLABEL", "ICCSTD", "APPVER1", "APPVER2",
                "APPVER3", "TRMCNTRY", "TRMCURR", "TRMCURREXP", "MERCHID", "MCC", "TRMID",
                "TRMCAPAB", "ADDTRMCP", "TRMTYPE", "TACDEF", "TACDEN", "TACONL", "FLRLIMIT", "TCC",
                "CTLSZEROAM", "CTLSMODE", "CTLSTRNLIM", "CTLSFLRLIM", "CTLSCVMLIM", "CTLSAPPVER",
                "CTLSSELMODE", "TDOLDEF", "DDOLDEF", "ARCOFFLN", "CTLSTACDEF", "CTLSTACDEN",
                "CTLSTACONL", "CTLSTRMCP", "MOBCVM", "CTLSADDTC", "CTLSMBTLIM", "CTLSISSSCR"
        };

        private AIDEntry() {
        }
    }

    /**
     * CA public key records (type 2).
     */
    public static final class PublicKeyEntry {
        public static final String TABLE_NAME = "PUBLIC_KEY";
        public static final String TABLE_TMP_NAME = "PUBLIC_KEY_TMP";
        /**
         * Same rules as the AID columns: one order shared by both tables, with ACQ first.
         */
        public static final String[] COLUMNS = {
                "ACQ", "RECIDX", "RID", "CAPKIDX", "EXP", "MOD", "CHKSTAT", "CHCKSUM"
        };

        private PublicKeyEntry() {
        }
    }

    /**
     * Revoked certificate records (type 3).
     */
    public static final class RevokedEntry {
        public static final String TABLE_NAME = "REVOKED";
        public static final String TABLE_TMP_NAME = "REVOKED_TMP";
        /**
         * Same rules as the AID columns: one order shared by both tables, with ACQ first.
         */
        public static final String[] COLUMNS = {
                "ACQ", "RECIDX", "RID", "CAPKIDX", "CERTSN"
        };

        private RevokedEntry() {
        }
    }

    /**
     * Timestamp of the tables last loaded for each acquirer.
     */
    public static final class TimestampEntry {
        /**
         * One row per acquirer: ACQ is the primary key, so setTimeStamp replaces the previous
         * value instead of adding a second row.
         */
        public static final String TABLE_NAME = "TIMESTAMP";
        public static final String COLUMN_TIMESTAMP = "TIMESTAMP";

        private TimestampEntry() {
        }
    }

    /**
     * Tag values kept per acquirer, such as the transaction sequence counter 9F41.
     */
    public static final class TagEntry {
        /**
         * Keyed by acquirer and tag together, so each acquirer holds one value per tag.
         */
        public static final String TABLE_NAME = "TAG";
        public static final String COLUMN_TAG = "TAG";
        public static final String COLUMN_VALUE = "VAL";

        private TagEntry() {
        }
    }
}
