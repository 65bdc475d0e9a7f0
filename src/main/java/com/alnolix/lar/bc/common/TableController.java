/*
 * Loads terminal parameter tables and answers queries about them for an acquirer: AID parameters,
 * public keys and revoked certificates. A load session runs init, then load one or more times,
 * then end. init parses the acquirer id and timestamp and clears the temporary tables. load parses
 * repeated records and uses the build callback to pick each record's layout from its type, then
 * writes the records to temporary tables. end calls writeTables and then stores the new timestamp,
 * and stop resets the session. For transactions, prepare reads the three lists into fields, and
 * the filter and lookup methods then read and narrow those fields.
 */
package com.alnolix.lar.bc.common;

import android.content.ContentValues;
import android.content.Context;

import com.alnolix.lar.bc.PinpadCallbacks;
import com.alnolix.lar.bc.common.database.BCDatabaseContract;
import com.alnolix.lar.bc.common.database.BCDatabaseDAO;
import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.format.BuilderField;
import com.alnolix.lar.larlib.format.ComposedField;
import com.alnolix.lar.larlib.format.FixedField;
import com.alnolix.lar.larlib.format.Format;
import com.alnolix.lar.larlib.format.FormatField;
import com.alnolix.lar.larlib.format.RepeatedFormat;
import com.alnolix.lar.larlib.format.SizedField;
import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.body.DataString;
import com.alnolix.lar.larlib.format.body.bc.DataAlphaNumeric;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;
import com.alnolix.lar.larlib.format.function.FunctionPad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementing BuilderField.Builder lets the record format built in load call back into build,
 * which picks each record's remaining layout after its type character has been read.
 */
public class TableController implements BuilderField.Builder {
    private static final Logger LOG = LoggerFactory.getLogger(TableController.class.getSimpleName());

    /**
     * The one AID for which isExactAIDDemanded returns true, compared byte by byte against the AID
     * passed to parameters.
     */
    private static final byte[] AID_DEBIT_MASTERCARD = new byte[] {(byte) 0xA0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10, (byte) 0xD0, 0x76, 0x12};
    private BCDatabaseDAO dao;

    /**
     * Filled by prepare. Each filter method replaces this list with its narrowed result, so
     * filters applied one after another compound until prepare is called again.
     */
    private List<ContentValues> aids;
    private List<ContentValues> keys;

    private PinpadCallbacks mCallbacks;

    private List<ContentValues> revokeds;

    /**
     * Set by init and cleared by stop. While it is false, load and end return 10 without doing
     * anything.
     */
    private boolean mIsTableLoading = false;

    /**
     * Holds the timestamp parsed by init until end stores it. stop sets it to null.
     */
    private String mTempTimeStamp = "0000000000";

    /**
     * Set by init and used by end as the key under which the new timestamp is stored.
     */
    private String mAcquirerId = "00";

    public TableController(Context mContext, PinpadCallbacks callbacks) {
        mCallbacks = callbacks;
        dao = BCDatabaseDAO.getInstance(mContext);
    }

    /**
     * Expects 2 alphanumeric characters of acquirer id followed by 10 of timestamp, for example
     * "01" + "0000012345". A parse failure returns 11 and starts no session. A timestamp that
     * differs from the stored one, or has none stored, returns 20. Otherwise the result is 0.
     */
    public int init(String input) {
        LOG.debug("table.init: [{}]", input);

        int ret = 0;

        DataAlphaNumeric acquirerIdData = DataAlphaNumeric.A(2);
        DataAlphaNumeric timestampData = DataAlphaNumeric.A(10);
        Format initInputFormat = new Format(
                FixedField.field(acquirerIdData),
                FixedField.field(timestampData)
        );

        try {
            initInputFormat.feed(input);
        } catch (Exception e) {
            LOG.error("init (param problems): ", e);
            return 11;
        }

        String result = timestampData.getString();

        mAcquirerId = acquirerIdData.getString();

        // compareTableTimestamp is false when the DAO has no timestamp for this acquirer, so the
        // first load for an acquirer always yields 20.
        if(!compareTableTimestamp(result, mAcquirerId))
            ret =  20;

        // The session starts even when ret is 20, so a table download can follow a timestamp
        // mismatch.
        mIsTableLoading = true;
        mTempTimeStamp = timestampData.getString();
        mCallbacks.onShowMessage(13, null);
        // Temporary tables are emptied here so that records from an earlier, unfinished session
        // are not carried into this one.
        dao.clearTemporary();

        return ret;
    }

    /**
     * Returns 10 outside a session, 11 when the input does not parse, and 0 after the records are
     * written. The input starts with a two-digit numeric field, followed by repeated records. Each
     * record is a ComposedField led by a three-digit numeric field, then the one-character
     * REG_TYPE, then the fields that build supplies for that type.
     */
    public int load(String input) {
        if(!mIsTableLoading) {
            return 10;
        }
        LOG.debug("table.load: [{}]", input);

        // REG TYPE
        RepeatedFormat fmt = new RepeatedFormat(
                DataNumber.N(2),
                new ComposedField(
                        DataNumber.N(3),
                        true,
                        true,
                        new BuilderField(this,
                                FixedField.field(DataAlphaNumeric.A(1), "REG_TYPE")
                        )
                )
        );

        try {
            fmt.feed(input);
        } catch (Exception e) {
            LOG.error("load (params problems) ", e);
            return 11;
        }

        List<ContentValues> aidEntries = new ArrayList<>();
        List<ContentValues> revokedEntries = new ArrayList<>();
        List<ContentValues> publicKeyEntries = new ArrayList<>();

        mCallbacks.onShowMessage(14, null);
        // FIXME Use types instead...
        for (FormatField register : fmt.getFields()) {
            ComposedField row = (ComposedField)register;
            BuilderField data = (BuilderField)row.getFields().get(0);
            FixedField<DataAlphaNumeric> type = (FixedField<DataAlphaNumeric>)data.getFields().get(0);
            Format info = (Format)data.getFields().get(1);

            ContentValues registerMap = new ContentValues();

            // Only fields with an id are copied, so the unnamed fields in the public key layout
            // are dropped. Every value is stored as a string under its field id.
            for(FormatField field : info.getFields()){
                if(field.id() != null) {
                    String fieldId = field.id();
                    String fieldContent = ((DataString)field.getData()).getString();
                    registerMap.put(fieldId, fieldContent);
                }
            }

            // Type "1" records are AIDs and "2" records are public keys. Every other type goes to
            // the revoked list.
            if(type.toString().equals("1")) { // AID REGISTER

                // Empty contactless values take a default. For example, a blank CTLSTRMCP takes
                // the TRMCAPAB value, and a blank CTLSMBTLIM takes CTLSTRNLIM. getAsString cannot
                // return null here because the type "1" layout defines every one of these ids.
                if(registerMap.getAsString("CTLSTRMCP").isEmpty()){
                    registerMap.put("CTLSTRMCP", registerMap.getAsString("TRMCAPAB"));
                }
                if(registerMap.getAsString("MOBCVM").isEmpty()) registerMap.put("MOBCVM", "0");
                if(registerMap.getAsString("CTLSADDTC").isEmpty()){
                    registerMap.put("CTLSADDTC", registerMap.getAsString("ADDTRMCP"));
                }
                if(registerMap.getAsString("CTLSMBTLIM").isEmpty()){
                    registerMap.put("CTLSMBTLIM", registerMap.getAsString("CTLSTRNLIM"));
                }
                if(registerMap.getAsString("CTLSISSSCR").isEmpty())
                    registerMap.put("CTLSISSSCR", "0");

                aidEntries.add(registerMap);
            } else if(type.toString().equals("2")) { // PK
                publicKeyEntries.add(registerMap);
            } else { // REVOKED
                revokedEntries.add(registerMap);
            }

        }

        // Records go only to the temporary tables; end's writeTables runs afterwards.
        dao.writeTable(BCDatabaseContract.AIDEntry.TABLE_TMP_NAME, aidEntries);
        dao.writeTable(BCDatabaseContract.PublicKeyEntry.TABLE_TMP_NAME, publicKeyEntries);
        dao.writeTable(BCDatabaseContract.RevokedEntry.TABLE_TMP_NAME, revokedEntries);

        return 0x0;
    }

    /**
     * Returns 10 outside a session and 21 if either write throws. stop runs in finally, so the
     * session ends whether or not the writes succeeded.
     */
    public int end() {
        int ret = 0;
        LOG.debug("table.end");

        if(!mIsTableLoading) {
            return 10;
        }

        mCallbacks.onShowMessage(0, null);

        try {
            // The new timestamp is stored only after the tables were written, so a failed write
            // keeps the old one. Both steps share the one failure result.
            dao.writeTables();
            dao.setTimeStamp(mAcquirerId, mTempTimeStamp);
        } catch (Exception e) {
            LOG.debug("end: ", e);
            ret =  21;
        }finally {
            stop();
        }

        return ret;
    }

    /**
     * After this call, load and end return 10 until init starts a new session.
     */
    public void stop() {
        mIsTableLoading = false;
        mTempTimeStamp = null;
    }

    /**
     * Returns the stored timestamp for the acquirer, or ten zeros when none is stored, matching
     * the initial value of mTempTimeStamp.
     */
    public String timestamp(String acquirerId) {
        String result = dao.getTimeStamp(acquirerId);
        if(result == null){
            return "0000000000";
        }
        return result;
    }

    public boolean compareTableTimestamp(String target, String acquirerId){
        String result = dao.getTimeStamp(acquirerId);
        // True only when a timestamp is stored and equals target exactly.
        return result != null && target.equals(result);
    }

    /**
     * Reads tag 9F41 for the acquirer, adds one and returns the result as eight digits. No stored
     * tag gives 1, and 99999999 wraps to 1. The new value is not saved here; storeTransSeqCounter
     * does that. A stored value that is not numeric makes parseInt throw.
     */
    public String nextTransSeqCounter(String acquirerId) {
        ContentValues reg = dao.getTag(acquirerId, "9F41");
        int value = 0;

        if(reg != null){
            String tagv = reg.getAsString("VAL");
            value = Integer.parseInt(tagv);
        }

        if(++value > 99999999)
            value = 1;

        DataNumber result = DataNumber.N(8);

        result.putInt(value);
        // Pads the value with '0' to the eight positions of N(8). For example, a stored "00000041"
        // becomes 42, padded to eight digits.
        FunctionPad.pad('0').exec(result);
        return result.getString();
    }

    public void storeTransSeqCounter(String acquirerId, String seqNumber) {
        dao.setTag(acquirerId, "9F41", seqNumber);
    }

    /**
     * Must run before the filter and lookup methods, which iterate these fields and would throw on
     * a null list.
     */
    public void prepare(String acquirerId) {
        aids = dao.getAIDList(acquirerId);
        keys = dao.getPKList(acquirerId);
        revokeds = dao.getRevokedCerts(acquirerId);
    }

    /**
     * With appFilter 0, keeps AIDs whose numeric ACQ is a key of filter and whose RECIDX is in
     * that key's set. For example, with filter {1: {3, 5}}, ACQ "01" RECIDX "05" is kept and ACQ
     * "02" is dropped. With appFilter 1 to 97, keeps AIDs whose APPTYPE equals it. Any other value
     * leaves the list unchanged.
     */
    public List<ContentValues> filterApplicationIdentifiers(int appFilter, Map<Integer, HashSet<Integer>> filter) {
        LOG.trace("filterApplicationIdentifiers() called with: appFilter = [" + appFilter + "], filter = [" + filter + "]");

        if(appFilter == 0){
            LOG.trace("filterApplicationIdentifiers(): using list");

            List<ContentValues> cleanAidsList = new ArrayList<>();
            for(ContentValues aid : aids) {
                String filterAcq = aid.getAsString("ACQ"),
                        filterReg = aid.getAsString("RECIDX");

                // parseInt drops leading zeros, so ACQ "01" matches map key 1. An acquirer missing
                // from the map drops all its AIDs.
                Set<Integer> filteredRegs = filter.get(Integer.parseInt(filterAcq));
                if(filteredRegs == null) continue;
                if(filteredRegs.contains(Integer.parseInt(filterReg)))
                    cleanAidsList.add(aid);
            }
            aids = cleanAidsList;
        } else if(appFilter > 0 && appFilter < 98){
            LOG.trace("filterApplicationIdentifiers(): using application id");

            List<ContentValues> cleanAidsList = new ArrayList<>();
            for(int i = 0; i < aids.size(); i++){
                ContentValues cv = aids.get(i);
                String aidType = cv.getAsString("APPTYPE");
                if(appFilter == Integer.parseInt(aidType))
                    cleanAidsList.add(cv);
            }
            aids = cleanAidsList;
        }

        LOG.trace("New AID List (size={}): {}", aids.size(), aids);
        return aids;
    }

    /**
     * Keeps only AIDs whose ICCSTD parses to 3. NumberFormatException is an
     * IllegalArgumentException, so a null or non-numeric ICCSTD is logged and dropped instead of
     * thrown.
     */
    public List<ContentValues> emvApplicationIdentifiers() {
        LOG.trace("emvApplicationIdentifiers() called");
        List<ContentValues> cleanAidsList = new ArrayList<>();
        for(ContentValues aid : aids) {
            String standard = aid.getAsString("ICCSTD");
            try {
                if(Integer.parseInt(standard) == 3)
                    cleanAidsList.add(aid);
            } catch (IllegalArgumentException ex) {
                LOG.warn("Invalid AID Standard ", ex);
                LOG.debug("AID with invalid AID Standard: {}", aid);
            }
        }
        aids = cleanAidsList;
        LOG.trace("New AID List ({}): {}", aids.size(), aids);
        return aids;
    }

    public List<ContentValues> clessApplicationIdentifiers(long amount) {
        LOG.trace("Filtering Contactless AID...");
        List<ContentValues> cleanAidsList = new ArrayList<>();
        for(ContentValues aid : aids) {

            // Mode 0 would also fail isValidCless. Mode 7 is dropped with an error log.
            if(aid.getAsString("CTLSMODE").equals("0") || aid.getAsString("CTLSMODE").equals("7")) {
                if(aid.getAsString("CTLSMODE").equals("7"))
                    LOG.error("AID [{}] removed because it is *invalid* as Kernel Mode is '7'", aid);
            } else if(isValidCless(aid, amount)) {
                cleanAidsList.add(aid);
            } else {
                LOG.warn("AID [{}] removed because its not valid for this amount", aid);
            }
        }
        aids = cleanAidsList;
        LOG.trace("New AID List ({}): {}", aids.size(), aids);
        return aids;
    }

    /**
     * Converts the index byte and the AID to hex and returns the first key whose CAPKIDX equals
     * the index and whose RID is a prefix of the AID. Returns null when no key matches.
     */
    public ContentValues publicKey(byte pki, byte[] aid) {
        ContentValues keyInfo = null;
        String selectedPKI = BytesUtil.bytes2HexString(new byte[]{pki});
        String selectedAID = BytesUtil.bytes2HexString(aid);
        for(ContentValues c : keys) {
            String caPublicKeyIndex = c.getAsString("CAPKIDX");
            String rId = c.getAsString("RID");
            LOG.trace("publicKey: comparing PKI: {} == {} and RID: {} startsWith {}",
                    selectedPKI, caPublicKeyIndex,
                    selectedAID, rId);
            if(selectedPKI.equals(caPublicKeyIndex)){
                if(selectedAID.startsWith(rId)){
                    LOG.trace("Selected!");
                    keyInfo = c;
                    break;
                }
            }
        }
        return keyInfo;
    }

    public List<ContentValues> applicationIdentifiers() {
        // Returns the field itself, not a copy, so changes made through it affect later filters
        // and lookups.
        return aids;
    }

    public List<ContentValues> publicKeys() {
        return keys;
    }

    public List<ContentValues> revokedCertificates() {
        return revokeds;
    }

    /**
     * Recupera os parametros relacionados ao AID especificado.
     *
     * @param aid AID a ser pesquisado na tabela de parametros
     * @return Mapa de parametros associados ao AID especificado. Nulo se o AID nao
     * eh encontrado
     */
    public ContentValues parameters(byte[] aid) {
        // An exact match returns at once, wherever it is in the list. Otherwise, unless an exact
        // match is demanded, the first AID in the list that is a prefix of the selected one is
        // remembered.
        String selected = BytesUtil.bytes2HexString(aid);
        ContentValues valueNotExact = null;

        boolean demandsExactAID = isExactAIDDemanded(aid);

        LOG.trace("parameters: aid={}", selected);

        for (ContentValues register : aids ) {
            String current = register.getAsString("AID");

            if (selected.equals(current)) {
                LOG.trace("parameters: AID Exact = {}", current);
                return register;
            } else if(!demandsExactAID && selected.startsWith(current) && valueNotExact == null) {
                valueNotExact = register;
            }
        }

        // For the demanded AID, the first loop records no prefix candidate. This pass then returns
        // the first table AID that prefixes it, or falls through to return null.
        if(demandsExactAID && valueNotExact == null){
            LOG.trace("parameters: AID not found exact match!");
            for (ContentValues register : aids ) {
                String current = register.getAsString("AID");

                if (selected.startsWith(current)) {
                    LOG.trace("parameters: selected AID starts with = {}", current);
                    return register;
                }
            }
        }

        LOG.trace("parameters: AID Not Exact = {}", valueNotExact);

        return valueNotExact;
    }

    private boolean isExactAIDDemanded(byte[] aid) {
        // List of AIDs that demands exact search:
        // TODO implement in a 'DemandAIDVerifier'
        if(Arrays.equals(aid, AID_DEBIT_MASTERCARD)){
            LOG.trace("isExactAIDDemanded: AID {} demands exact match", BytesUtil.bytes2HexString(aid));
            return true;
        }
        return false;
    }

    /**
     * CTLSMODE "0" is invalid, and a zero amount also needs CTLSZEROAM other than "0". CTLSTRNLIM
     * is parsed as hex. For example, "00002710" is 10000: an amount of 10000 passes for modes 3 to
     * 6, which allow equality, but fails for other modes, which need amount below the limit. A
     * limit that does not parse makes the AID invalid.
     */
    public boolean isValidCless(ContentValues aid, long amount) {
        boolean valid = !aid.getAsString("CTLSMODE").equals("0");
        if(valid && amount == 0)
            valid = !aid.getAsString("CTLSZEROAM").equals("0");

        if(valid) {
            try {
                String kernel      = aid.getAsString("CTLSMODE");
                Long   ctl         = Long.parseLong(aid.getAsString("CTLSTRNLIM"), 16);

                if(kernel.equals("3") || kernel.equals("4") || kernel.equals("5") || kernel.equals("6")) {
                    valid &= amount <= ctl;
                } else
                    valid &= amount < ctl;

            } catch (NumberFormatException ex) {
                LOG.warn("Invalid Contactless Transaction Limit. ", ex);
                LOG.debug("AID with invalid Contactless Transaction Limit: {}", aid);
                valid = false;
            }
        }
        return valid;
    }

    /**
     * True as soon as one AID in the current list passes isValidCless for the amount. An empty
     * list gives false.
     */
    public boolean canEnableCless(long amount){
        for(ContentValues aid : aids) {
            if(isValidCless(aid, amount))
                return true;
        }
        return false;
    }

    /**
     * Reads the type character already parsed into the context and returns the matching layout.
     * The field ids become the ContentValues keys in load. Any type other than "1", "2" or "3"
     * throws a RuntimeException.
     */
    @Override
    public FormatField build(BuilderField context) {
        FormatField<BodyData> ret;
        String type = ((DataAlphaNumeric)context.getFields().get(0).getData()).getString();
        switch (type) {
            case "1":
                ret = new Format(
                        FixedField.field(DataNumber.N(2), "ACQ"),
                        FixedField.field(DataNumber.N(2), "RECIDX"),
                        SizedField.fieldWithSize(DataHex.H(32), '0', "AID"),
                        FixedField.field(DataNumber.N(2), "APPTYPE"),
                        FixedField.field(DataAlphaNumeric.A(16), "DEFLABEL"),
                        FixedField.field(DataNumber.N(2), "ICCSTD"),
                        FixedField.field(DataHex.H(4), "APPVER1"),
                        FixedField.field(DataHex.H(4), "APPVER2"),
                        FixedField.field(DataHex.H(4), "APPVER3"),
                        FixedField.field(DataNumber.N(3), "TRMCNTRY"),
                        FixedField.field(DataNumber.N(3), "TRMCURR"),
                        FixedField.field(DataNumber.N(1), "TRMCURREXP"),
                        FixedField.field(DataAlphaNumeric.A(15), "MERCHID"),
                        FixedField.field(DataNumber.N(4), "MCC"),
                        FixedField.field(DataAlphaNumeric.A(8), "TRMID"),
                        FixedField.field(DataHex.H(6), "TRMCAPAB"),
                        FixedField.field(DataHex.H(10), "ADDTRMCP"),
                        FixedField.field(DataNumber.N(2), "TRMTYPE"),
                        FixedField.field(DataHex.H(10), "TACDEF"),
                        FixedField.field(DataHex.H(10), "TACDEN"),
                        FixedField.field(DataHex.H(10), "TACONL"),
                        FixedField.field(DataHex.H(8), "FLRLIMIT"),
                        FixedField.field(DataAlphaNumeric.A(1), "TCC"),
                        FixedField.field(DataAlphaNumeric.A(1), "CTLSZEROAM"),
                        FixedField.field(DataNumber.N(1), "CTLSMODE"),
                        FixedField.field(DataHex.H(8), "CTLSTRNLIM"),
                        FixedField.field(DataHex.H(8), "CTLSFLRLIM"),
                        FixedField.field(DataHex.H(8), "CTLSCVMLIM"),
                        FixedField.field(DataHex.H(4), "CTLSAPPVER"),
                        FixedField.field(DataNumber.N(1), "CTLSSELMODE"),
                        FixedField.field(DataHex.H(40), "TDOLDEF"),
                        FixedField.field(DataHex.H(40), "DDOLDEF"),
                        FixedField.field(DataAlphaNumeric.A(8), "ARCOFFLN"),
                        FixedField.field('0', DataHex.H(10), "CTLSTACDEF"),
                        FixedField.field('0', DataHex.H(10), "CTLSTACDEN"),
                        FixedField.field('0', DataHex.H(10), "CTLSTACONL"),
                        FixedField.field(DataHex.H(6), "CTLSTRMCP"),
                        FixedField.field(DataNumber.N(1), "MOBCVM"),
                        FixedField.field(DataHex.H(10), "CTLSADDTC"),
                        FixedField.field(DataHex.H(8), "CTLSMBTLIM"),
                        FixedField.field(DataNumber.N(1), "CTLSISSSCR")
                );
                break;
            case "2":
                ret = new Format(
                        FixedField.field(DataNumber.N(2), "ACQ"),
                        FixedField.field(DataNumber.N(2), "RECIDX"),
                        FixedField.field(DataHex.H(10), "RID"),
                        FixedField.field(DataHex.H(2), "CAPKIDX"),
                        FixedField.field(DataHex.H(2)),
                        SizedField.fieldWithSize(DataHex.H(6), '0', "EXP"),
                        SizedField.fieldWithSize(DataHex.H(496), '0', "MOD"),
                        FixedField.field(DataNumber.N(1), "CHKSTAT"),
                        FixedField.field(DataHex.H(40), "CHCKSUM"),
                        FixedField.field(DataNumber.N(42))
                );
                break;
            case "3":
                ret = new Format(
                        FixedField.field(DataNumber.N(2), "ACQ"),
                        FixedField.field(DataNumber.N(2), "RECIDX"),
                        FixedField.field(DataHex.H(10), "RID"),
                        FixedField.field(DataHex.H(2), "CAPKIDX"),
                        FixedField.field(DataHex.H(6), "CERTSN")
                );
                break;
            default:
                throw new RuntimeException("Invalid Format fieldWithSize type");
        }

        return ret;
    }
}
