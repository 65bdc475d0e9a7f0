/*
 * Groups three kinds of configuration records into one Serializable container: Tables holds a list
 * of AidTable, a list of CapkTable and a list of RevokedCertTable entries. Each record type is a
 * static nested class with a private constructor, so instances can only be made through that
 * class's nested Builder: callers chain setters and then call build(). The records expose getters
 * only, except CapkTable, which also has a public setAcquirerId. The outer Tables constructor
 * takes all three lists at once and keeps them as given, so whoever builds the lists decides their
 * order, contents and mutability.
 */
package br.com.mibeza.api.pinpad;

import java.io.Serializable;
import java.util.List;

public class Tables implements Serializable {

    /**
     * The three lists are independent. Nothing in this class links an AidTable to a CapkTable or
     * RevokedCertTable by rid, index or acquirerId, so any such matching happens in the code that
     * reads these lists.
     */
    private List<AidTable> aidTables;
    private List<CapkTable> capkTables;
    private List<RevokedCertTable> revokedCertTables;

    /**
     * Stores the three list references directly, with no copy and no check. Null lists are
     * accepted and come back as null from the getters. A caller that keeps a list it passed in can
     * still add or remove entries afterwards. Serializing a Tables instance needs each list
     * implementation and every element in it to be serializable; the three element classes below
     * implement Serializable.
     */
    public Tables(List<AidTable> aidTables, List<CapkTable> capkTables, List<RevokedCertTable> revokedCertTables) {
        this.aidTables = aidTables;
        this.capkTables = capkTables;
        this.revokedCertTables = revokedCertTables;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so changes made through the returned
     * list are seen by every other holder of this Tables instance.
     */
    public List<AidTable> getAidTables() {
        return aidTables;
    }

    public List<CapkTable> getCapkTables() {
        return capkTables;
    }

    public List<RevokedCertTable> getRevokedCertTables() {
        return revokedCertTables;
    }

    /**
     * One record per entry of the first list. Its fields are private and have no setters, so once
     * build() has produced an instance, no method of this class can change its values. The only
     * way values get in is the private constructor that reads a Builder.
     */
    static public class AidTable implements Serializable {

        /**
         * The int fields keep whatever number the Builder was given. No range check is made
         * anywhere in this class, so negative values or values of any size are stored as they are.
         */
        private int acquirerId;
        private String aid;

        private String aidIndex;
        private int cardAppType;
        private String defaultLabel;

        private String cardAppVer1;
        private String cardAppVer2;
        private String cardAppVer3;

        private int termCountryCode;
        private int transactionCurrencyCode;
        private int transactionCurrencyExponent;

        private String merchantId;
        private int merchantCategoryCode;
        private String termId;
        private String termCapab;
        private String additionalTermCapab;
        private int termType;

        private String termDefaultActionCode;
        private String termDenialActionCode;
        private String termOnlineActionCode;
        private int termFloorLimit;
        /**
         * Unlike the int fields, which read 0 when the Builder never set them, the three Character
         * fields are objects and stay null when unset. Callers that unbox them to char must handle
         * null first, or Java throws a NullPointerException.
         */
        private Character transactionCatCode;

        private Character ctlsAction;
        private Character ctlsMode;
        private int ctlsTransacLimit;
        private int ctlsFloorLimit;
        private int ctlsCvmReqLimit;

        private String magStripeAppVerNo;
        private String tdol;
        private String ddol;
        private int aidPriority;

        private String termCtlsDefaultActionCode;
        private String termCtlsDenialActionCode;
        private String termCtlsOnlineActionCode;

        private String ctlsTerminalCapabilities;
        private int mobcvm;
        private String ctlsAdditionalTerminalCapabilities;
        private int ctlsTransactionLimitMobile;
        private int ctlsIssuerScriptSupport;

        /**
         * The getters below return fields unchanged. String values come back exactly as set: this
         * class applies no trimming, padding or format check.
         */
        public int getAcquirerId() {
            return acquirerId;
        }

        public String getAid() {
            return aid;
        }

        public String getAidIndex() {
            return aidIndex;
        }

        public int getCardAppType() {
            return cardAppType;
        }

        public String getDefaultLabel() {
            return defaultLabel;
        }

        public String getCardAppVer1() {
            return cardAppVer1;
        }

        public String getCardAppVer2() {
            return cardAppVer2;
        }

        public String getCardAppVer3() {
            return cardAppVer3;
        }

        public int getTermCountryCode() {
            return termCountryCode;
        }

        public int getTransactionCurrencyCode() {
            return transactionCurrencyCode;
        }

        public int getTransactionCurrencyExponent() {
            return transactionCurrencyExponent;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public int getMerchantCategoryCode() {
            return merchantCategoryCode;
        }

        public String getTermId() {
            return termId;
        }

        public String getTermCapab() {
            return termCapab;
        }

        public String getAdditionalTermCapab() {
            return additionalTermCapab;
        }

        public int getTermType() {
            return termType;
        }

        public String getTermDefaultActionCode() {
            return termDefaultActionCode;
        }

        public String getTermDenialActionCode() {
            return termDenialActionCode;
        }

        public String getTermOnlineActionCode() {
            return termOnlineActionCode;
        }

        public int getTermFloorLimit() {
            return termFloorLimit;
        }

        public Character getTransactionCatCode() {
            return transactionCatCode;
        }

        public Character getCtlsAction() {
            return ctlsAction;
        }

        public Character getCtlsMode() {
            return ctlsMode;
        }

        public int getCtlsTransacLimit() {
            return ctlsTransacLimit;
        }

        public int getCtlsFloorLimit() {
            return ctlsFloorLimit;
        }

        public int getCtlsCvmReqLimit() {
            return ctlsCvmReqLimit;
        }

        public String getMagStripeAppVerNo() {
            return magStripeAppVerNo;
        }

        public String getTdol() {
            return tdol;
        }

        public String getDdol() {
            return ddol;
        }

        public int getAidPriority() {
            return aidPriority;
        }

        public String getTermCtlsDefaultActionCode() {
            return termCtlsDefaultActionCode;
        }

        public String getTermCtlsDenialActionCode() {
            return termCtlsDenialActionCode;
        }

        public String getTermCtlsOnlineActionCode() {
            return termCtlsOnlineActionCode;
        }


        public String getCtlsTerminalCapabilities() {
            return ctlsTerminalCapabilities;
        }

        public int getMobcvm() {
            return mobcvm;
        }

        public String getCtlsAdditionalTerminalCapabilities() {
            return ctlsAdditionalTerminalCapabilities;
        }

        public int getCtlsTransactionLimitMobile() {
            return ctlsTransactionLimitMobile;
        }

        public int getCtlsIssuerScriptSupport() {
            return ctlsIssuerScriptSupport;
        }



        /**
         * Copies every Builder field one to one into this record. The Builder's values are ints,
         * Strings and Characters, all primitive or immutable, so the record does not change if the
         * same Builder is modified afterwards. Adding a field means adding it here as well as in
         * the Builder, its setter and a getter. A Builder field left out of this list would
         * silently stay at 0 or null in the built record.
         */
        private AidTable(Builder builder) {
            this.acquirerId = builder.acquirerId;
            this.aid = builder.aid;
            this.aidIndex = builder.aidIndex;
            this.cardAppType = builder.cardAppType;
            this.defaultLabel = builder.defaultLabel;
            this.cardAppVer1 = builder.cardAppVer1;
            this.cardAppVer2 = builder.cardAppVer2;
            this.cardAppVer3 = builder.cardAppVer3;
            this.termCountryCode = builder.termCountryCode;
            this.transactionCurrencyCode = builder.transactionCurrencyCode;
            this.transactionCurrencyExponent = builder.transactionCurrencyExponent;
            this.merchantId = builder.merchantId;
            this.merchantCategoryCode = builder.merchantCategoryCode;
            this.termId = builder.termId;
            this.termCapab = builder.termCapab;
            this.additionalTermCapab = builder.additionalTermCapab;
            this.termType = builder.termType;
            this.termDefaultActionCode = builder.termDefaultActionCode;
            this.termDenialActionCode = builder.termDenialActionCode;
            this.termOnlineActionCode = builder.termOnlineActionCode;
            this.termFloorLimit = builder.termFloorLimit;
            this.transactionCatCode = builder.transactionCatCode;
            this.ctlsAction = builder.ctlsAction;
            this.ctlsMode = builder.ctlsMode;
            this.ctlsTransacLimit = builder.ctlsTransacLimit;
            this.ctlsFloorLimit = builder.ctlsFloorLimit;
            this.ctlsCvmReqLimit = builder.ctlsCvmReqLimit;
            this.magStripeAppVerNo = builder.magStripeAppVerNo;
            this.tdol = builder.tdol;
            this.ddol = builder.ddol;
            this.aidPriority = builder.aidPriority;
            this.termCtlsDefaultActionCode = builder.termCtlsDefaultActionCode;
            this.termCtlsDenialActionCode = builder.termCtlsDenialActionCode;
            this.termCtlsOnlineActionCode = builder.termCtlsOnlineActionCode;
            this.ctlsTerminalCapabilities = builder.ctlsTerminalCapabilities;
            this.mobcvm = builder.mobcvm;
            this.ctlsAdditionalTerminalCapabilities = builder.ctlsAdditionalTerminalCapabilities;
            this.ctlsTransactionLimitMobile = builder.ctlsTransactionLimitMobile;
            this.ctlsIssuerScriptSupport = builder.ctlsIssuerScriptSupport;
        }

        /**
         * Accumulates values for an AidTable. Every field starts at the Java default, 0 for ints
         * and null for Strings and Characters, and build() performs no validation. A record built
         * from a fresh Builder therefore has every int at 0 and every reference null. The Builder
         * itself does not implement Serializable, unlike the record it produces.
         */
        public static class Builder {

            private int acquirerId;
            private String aid;

            private String aidIndex;
            private int cardAppType;
            private String defaultLabel;

            private String cardAppVer1;
            private String cardAppVer2;
            private String cardAppVer3;

            private int termCountryCode;
            private int transactionCurrencyCode;
            private int transactionCurrencyExponent;

            private String merchantId;
            private int merchantCategoryCode;
            private String termId;
            private String termCapab;
            private String additionalTermCapab;
            private int termType;

            private String termDefaultActionCode;
            private String termDenialActionCode;
            private String termOnlineActionCode;
            private int termFloorLimit;
            private Character transactionCatCode;

            private Character ctlsAction;
            private Character ctlsMode;
            private int ctlsTransacLimit;
            private int ctlsFloorLimit;
            private int ctlsCvmReqLimit;

            private String magStripeAppVerNo;
            private String tdol;
            private String ddol;
            private int aidPriority;

            private String termCtlsDefaultActionCode;
            private String termCtlsDenialActionCode;
            private String termCtlsOnlineActionCode;

            private String ctlsTerminalCapabilities;
            private int mobcvm;
            private String ctlsAdditionalTerminalCapabilities;
            private int ctlsTransactionLimitMobile;
            private int ctlsIssuerScriptSupport;

            /**
             * Each setter overwrites any earlier value for the same field and returns this
             * Builder. Calls can be chained in any order and the last call for a field wins:
             * setAcquirerId(1).setAcquirerId(2) builds a record whose getAcquirerId() returns 2.
             */
            public AidTable.Builder setAcquirerId(int acquirerId) {
                this.acquirerId = acquirerId;
                return this;
            }

            public AidTable.Builder setAid(String aid) {
                this.aid = aid;
                return this;
            }

            public AidTable.Builder setAidIndex(String aidIndex) {
                this.aidIndex = aidIndex;
                return this;
            }

            public AidTable.Builder setCardAppType(int cardAppType) {
                this.cardAppType = cardAppType;
                return this;
            }

            public AidTable.Builder setDefaultLabel(String defaultLabel) {
                this.defaultLabel = defaultLabel;
                return this;
            }

            public AidTable.Builder setCardAppVer1(String cardAppVer1) {
                this.cardAppVer1 = cardAppVer1;
                return this;
            }

            public AidTable.Builder setCardAppVer2(String cardAppVer2) {
                this.cardAppVer2 = cardAppVer2;
                return this;
            }

            public AidTable.Builder setCardAppVer3(String cardAppVer3) {
                this.cardAppVer3 = cardAppVer3;
                return this;
            }

            public AidTable.Builder setTermCountryCode(int termCountryCode) {
                this.termCountryCode = termCountryCode;
                return this;
            }

            public AidTable.Builder setTransactionCurrencyCode(int transactionCurrencyCode) {
                this.transactionCurrencyCode = transactionCurrencyCode;
                return this;
            }

            public AidTable.Builder setTransactionCurrencyExponent(int transactionCurrencyExponent) {
                this.transactionCurrencyExponent = transactionCurrencyExponent;
                return this;
            }

            public AidTable.Builder setMerchantId(String merchantId) {
                this.merchantId = merchantId;
                return this;
            }

            public AidTable.Builder setMerchantCategoryCode(int merchantCategoryCode) {
                this.merchantCategoryCode = merchantCategoryCode;
                return this;
            }

            public AidTable.Builder setTermId(String termId) {
                this.termId = termId;
                return this;
            }

            public AidTable.Builder setTermCapab(String termCapab) {
                this.termCapab = termCapab;
                return this;
            }

            public AidTable.Builder setAdditionalTermCapab(String additionalTermCapab) {
                this.additionalTermCapab = additionalTermCapab;
                return this;
            }

            public AidTable.Builder setTermType(int termType) {
                this.termType = termType;
                return this;
            }

            public AidTable.Builder setTermDefaultActionCode(String termDefaultActionCode) {
                this.termDefaultActionCode = termDefaultActionCode;
                return this;
            }

            public AidTable.Builder setTermDenialActionCode(String termDenialActionCode) {
                this.termDenialActionCode = termDenialActionCode;
                return this;
            }

            public AidTable.Builder setTermOnlineActionCode(String termOnlineActionCode) {
                this.termOnlineActionCode = termOnlineActionCode;
                return this;
            }

            public AidTable.Builder setTermFloorLimit(int termFloorLimit) {
                this.termFloorLimit = termFloorLimit;
                return this;
            }

            /**
             * The Character setters accept null, which puts the field back in its unset state. The
             * int setters have no such state, since 0 is both their default and a value that can
             * be set.
             */
            public AidTable.Builder setTransactionCatCode(Character transactionCatCode) {
                this.transactionCatCode = transactionCatCode;
                return this;
            }

            public AidTable.Builder setCtlsAction(Character ctlsAction) {
                this.ctlsAction = ctlsAction;
                return this;
            }

            public AidTable.Builder setCtlsMode(Character ctlsMode) {
                this.ctlsMode = ctlsMode;
                return this;
            }

            public AidTable.Builder setCtlsTransacLimit(int ctlsTransacLimit) {
                this.ctlsTransacLimit = ctlsTransacLimit;
                return this;
            }

            public AidTable.Builder setCtlsFloorLimit(int ctlsFloorLimit) {
                this.ctlsFloorLimit = ctlsFloorLimit;
                return this;
            }

            public AidTable.Builder setCtlsCvmReqLimit(int ctlsCvmReqLimit) {
                this.ctlsCvmReqLimit = ctlsCvmReqLimit;
                return this;
            }

            public AidTable.Builder setMagStripeAppVerNo(String magStripeAppVerNo) {
                this.magStripeAppVerNo = magStripeAppVerNo;
                return this;
            }

            public AidTable.Builder setTdol(String tdol) {
                this.tdol = tdol;
                return this;
            }

            public AidTable.Builder setDdol(String ddol) {
                this.ddol = ddol;
                return this;
            }

            public AidTable.Builder setAidPriority(int aidPriority) {
                this.aidPriority = aidPriority;
                return this;
            }

            public AidTable.Builder setTermCtlsDefaultActionCode(String termCtlsDefaultActionCode) {
                this.termCtlsDefaultActionCode = termCtlsDefaultActionCode;
                return this;
            }

            public AidTable.Builder setTermCtlsDenialActionCode(String termCtlsDenialActionCode) {
                this.termCtlsDenialActionCode = termCtlsDenialActionCode;
                return this;
            }

            public AidTable.Builder setTermCtlsOnlineActionCode(String termCtlsOnlineActionCode) {
                this.termCtlsOnlineActionCode = termCtlsOnlineActionCode;
                return this;
            }

            public AidTable.Builder setCtlsTerminalCapabilities(String ctlsTerminalCapabilities) {
                this.ctlsTerminalCapabilities = ctlsTerminalCapabilities;
                return this;
            }

            public AidTable.Builder setMobcvm(int mobcvm) {
                this.mobcvm = mobcvm;
                return this;
            }

            public AidTable.Builder setCtlsAdditionalTerminalCapabilities(String ctlsAdditionalTerminalCapabilities) {
                this.ctlsAdditionalTerminalCapabilities = ctlsAdditionalTerminalCapabilities;
                return this;
            }

            public AidTable.Builder setCtlsTransactionLimitMobile(int ctlsTransactionLimitMobile) {
                this.ctlsTransactionLimitMobile = ctlsTransactionLimitMobile;
                return this;
            }

            public AidTable.Builder setCtlsIssuerScriptSupport(int ctlsIssuerScriptSupport) {
                this.ctlsIssuerScriptSupport = ctlsIssuerScriptSupport;
                return this;
            }

            /**
             * Creates a new AidTable from the Builder's current values on each call, so one
             * Builder can produce several records. For example, build once, change a field, build
             * again: the first record keeps its old value.
             */
            public AidTable build() {
                return new AidTable(this);
            }
        }
    }

    /**
     * Record for the second list, holding acquirerId, rid, capkIndex, keyExp, keyMod, a
     * useChecksum flag and a checksum. All string values are kept exactly as given to the Builder;
     * nothing here parses, converts or compares them.
     */
    static public class CapkTable implements Serializable {

        private int acquirerId;
        private String rid;
        private String capkIndex;
        private String keyExp;
        private String keyMod;
        private boolean useChecksum;
        private String checksum;

        public int getAcquirerId() {
            return acquirerId;
        }

        /**
         * This is the only public mutator on any record in this file. It lets acquirerId change
         * after build(), so a CapkTable already placed in a Tables list can still have its
         * acquirerId changed.
         */
        public void setAcquirerId(int acquirerId) {
            this.acquirerId = acquirerId;
        }

        public String getRid() {
            return rid;
        }

        public String getCapkIndex() {
            return capkIndex;
        }

        public String getKeyExp() {
            return keyExp;
        }

        public String getKeyMod() {
            return keyMod;
        }

        /**
         * useChecksum and checksum are stored independently. The Builder neither requires a
         * checksum when useChecksum is true nor clears it when false, so readers must check both.
         */
        public boolean isUseChecksum() {
            return useChecksum;
        }

        public String getChecksum() {
            return checksum;
        }

        /**
         * The arguments are positional and five of them are Strings. Swapping two of them, say
         * keyExp and keyMod, still compiles, so build() must pass them in exactly this order.
         */
        private CapkTable(int acquirerId, String rid, String capkIndex, String keyExp, String keyMod, boolean useChecksum, String checksum) {
            this.acquirerId = acquirerId;
            this.rid = rid;
            this.capkIndex = capkIndex;
            this.keyExp = keyExp;
            this.keyMod = keyMod;
            this.useChecksum = useChecksum;
            this.checksum = checksum;
        }

        /**
         * Collects the seven CapkTable values. Unset values stay at 0, null or false, and build()
         * checks none of them.
         */
        public static class Builder {
            private int acquirerId;
            private String rid;
            private String capkIndex;
            private String keyExp;
            private String keyMod;
            private boolean useChecksum;
            private String checksum;

            public Builder setAcquirerId(int acquirerId) {
                this.acquirerId = acquirerId;
                return this;
            }

            public Builder setRid(String rid) {
                this.rid = rid;
                return this;
            }

            public Builder setCapkIndex(String capkIndex) {
                this.capkIndex = capkIndex;
                return this;
            }

            public Builder setKeyExp(String keyExp) {
                this.keyExp = keyExp;
                return this;
            }

            public Builder setKeyMod(String keyMod) {
                this.keyMod = keyMod;
                return this;
            }

            /**
             * Defaults to false when never called. A record built without this call reports
             * isUseChecksum() as false, whatever checksum was set.
             */
            public Builder setUseChecksum(boolean useChecksum) {
                this.useChecksum = useChecksum;
                return this;
            }

            public Builder setChecksum(String checksum) {
                this.checksum = checksum;
                return this;
            }

            /**
             * Passes the current values to the positional constructor and creates a new record on
             * each call. Every value is a primitive or a String, so later setter calls on this
             * Builder do not reach records already built.
             */
            public CapkTable build() {
                return new CapkTable(acquirerId, rid, capkIndex, keyExp, keyMod, useChecksum, checksum);
            }
        }
    }

    /**
     * Record for the third list, holding rid, revokedCapkIdx, certSerialNumber and acquirerId
     * exactly as given, with getters only.
     */
    static public class RevokedCertTable implements Serializable {
        private String rid;
        private String revokedCapkIdx;
        private String certSerialNumber;
        private int acquirerId;

        /**
         * This parameter order puts acquirerId last, whereas CapkTable's constructor takes it
         * first. The three leading Strings are positional, so build() must keep them in the order
         * rid, index, serial number.
         */
        private RevokedCertTable(String rid, String revokedCapkIdx, String certSerialNumber, int acquirerId) {
            this.rid = rid;
            this.revokedCapkIdx = revokedCapkIdx;
            this.certSerialNumber = certSerialNumber;
            this.acquirerId = acquirerId;
        }

        public String getRid() {
            return rid;
        }

        /**
         * The getter, the field and the Builder use different names for the same value.
         * getCapkIdx() returns revokedCapkIdx, which is filled from the Builder's revokedCapkIndex
         * field, which setCapkIndex sets.
         */
        public String getCapkIdx() {
            return revokedCapkIdx;
        }

        public String getCertSerialNumber() {
            return certSerialNumber;
        }

        public int getAcquirerId() {
            return acquirerId;
        }

        /**
         * Follows the same pattern as the other Builders: fluent setters that overwrite the value
         * and return this, Java defaults for anything unset, and no validation in build().
         */
        public static class Builder {
            private String rid;
            private String revokedCapkIndex;
            private String certSerialNumber;
            private int acquirerId;

            public Builder setRid(String rid) {
                this.rid = rid;
                return this;
            }

            /**
             * Shares its name with CapkTable.Builder.setCapkIndex, but the two builders are
             * unrelated types, and setting one does not set the other.
             */
            public Builder setCapkIndex(String capkIndex) {
                this.revokedCapkIndex = capkIndex;
                return this;
            }

            public Builder setCertSerialNumber(String certSerialNumber) {
                this.certSerialNumber = certSerialNumber;
                return this;
            }

            public Builder setAcquirerId(int acquirerId) {
                this.acquirerId = acquirerId;
                return this;
            }

            /**
             * Maps this Builder's fields to the constructor in the order rid, index, serial
             * number, acquirerId. Each call returns a fresh record, and records built earlier are
             * unaffected by later setter calls.
             */
            public RevokedCertTable build() {
                return new RevokedCertTable(this.rid, this.revokedCapkIndex, this.certSerialNumber, this.acquirerId);
            }
        }
    }
}
