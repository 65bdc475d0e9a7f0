/*
 * Encodes the MIR contactless settings as one flat TLV block: thirteen flags under DF01 to DF0D
 * and six limits under DF0E to DF13. build writes every tag in that order, and parser reads each
 * one back on its own. Values are set through the setters and leave the object only through build,
 * because the fields are private and no getter is declared. Unlike the byte-array blocks, no tag
 * here is ever left out of a built block.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * MIR contactless parameters: the active checks, the floor, transaction and CVM limits, the
 * supported CVMs and the recovery limit.
 */
public class MirParameter implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    /**
     * Each field needs its own tag: two fields sharing one would both be written, and both would
     * read back from the single TLV that find returns.
     */
    private static final String TAG_CFL_CHECK = "DF01";
    private static final String TAG_CTL_CHECK = "DF02";
    private static final String TAG_CVM_CHECK = "DF03";
    private static final String TAG_CFL_EXIST = "DF04";
    private static final String TAG_FLOOR_LIMIT_CHECK = "DF05";
    private static final String TAG_DELAYED_AUTHORIZATION = "DF06";
    private static final String TAG_OFFLINE_ONLY = "DF07";
    private static final String TAG_UNABLE_ONLINE = "DF08";
    private static final String TAG_SUPPORT_CDCVM = "DF09";
    private static final String TAG_SUPPORT_CONTACT = "DF0A";
    private static final String TAG_SUPPORT_EXCEPTION_FILE = "DF0B";
    private static final String TAG_SUPPORT_ONLINE_PIN = "DF0C";
    private static final String TAG_SUPPORT_SIGNATURE = "DF0D";
    private static final String TAG_FLOOR_LIMIT = "DF0E";
    private static final String TAG_CTLS_FLOOR_LIMIT = "DF0F";
    private static final String TAG_CTLS_CVM_LIMIT = "DF10";
    private static final String TAG_CTLS_TRANS_LIMIT_CVM = "DF11";
    private static final String TAG_CTLS_TRANS_LIMIT_NO_CVM = "DF12";
    private static final String TAG_RECOVERY_LIMIT = "DF13";

    /**
     * Flags default to false, both for a new object and for any tag missing from a parsed block.
     */
    private boolean m_ActiveCFLCheck;
    private boolean m_ActiveCTLCheck;
    private boolean m_ActiveCVMCheck;
    private boolean m_ContactlessFloorLimitExist;
    private boolean m_FloorlimitCheck;
    private boolean m_Delayed_Authorization;
    private boolean m_Offline_Only;
    private boolean m_Unable_Online;
    private boolean m_Support_CDCVM;
    private boolean m_Support_Contact;
    private boolean m_Support_ExceptionFile;
    private boolean m_Support_Online_PIN;
    private boolean m_Support_Signature;
    /**
     * Limits default to 0 in the same way; they are stored as whole numbers, and no unit is
     * applied here.
     */
    private int m_FloorLimit;
    private int m_ContactlessFloorLimit;
    private int m_ContactlessCVMLimit;
    private int m_ContactlessTransLimit_Cvm;
    private int m_ContactlessTransLimit_NoCvm;
    private int m_TransactionRecoveryLimit;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // Each flag goes out as one byte: 01 for true and 00 for false.
        KernelTlv.putBool(builder, TAG_CFL_CHECK, m_ActiveCFLCheck);
        KernelTlv.putBool(builder, TAG_CTL_CHECK, m_ActiveCTLCheck);
        KernelTlv.putBool(builder, TAG_CVM_CHECK, m_ActiveCVMCheck);
        KernelTlv.putBool(builder, TAG_CFL_EXIST, m_ContactlessFloorLimitExist);
        KernelTlv.putBool(builder, TAG_FLOOR_LIMIT_CHECK, m_FloorlimitCheck);
        KernelTlv.putBool(builder, TAG_DELAYED_AUTHORIZATION, m_Delayed_Authorization);
        KernelTlv.putBool(builder, TAG_OFFLINE_ONLY, m_Offline_Only);
        KernelTlv.putBool(builder, TAG_UNABLE_ONLINE, m_Unable_Online);
        KernelTlv.putBool(builder, TAG_SUPPORT_CDCVM, m_Support_CDCVM);
        KernelTlv.putBool(builder, TAG_SUPPORT_CONTACT, m_Support_Contact);
        KernelTlv.putBool(builder, TAG_SUPPORT_EXCEPTION_FILE, m_Support_ExceptionFile);
        KernelTlv.putBool(builder, TAG_SUPPORT_ONLINE_PIN, m_Support_Online_PIN);
        KernelTlv.putBool(builder, TAG_SUPPORT_SIGNATURE, m_Support_Signature);
        // Each limit goes out through putInt as the BCD of its decimal text, and getInt reverses
        // that by reading the hex digits as decimal.
        KernelTlv.putInt(builder, TAG_FLOOR_LIMIT, m_FloorLimit);
        KernelTlv.putInt(builder, TAG_CTLS_FLOOR_LIMIT, m_ContactlessFloorLimit);
        // For example, a CVM limit of 5000 is written as DF10 with the bytes 50 00 and parsed back
        // as 5000.
        KernelTlv.putInt(builder, TAG_CTLS_CVM_LIMIT, m_ContactlessCVMLimit);
        KernelTlv.putInt(builder, TAG_CTLS_TRANS_LIMIT_CVM, m_ContactlessTransLimit_Cvm);
        KernelTlv.putInt(builder, TAG_CTLS_TRANS_LIMIT_NO_CVM, m_ContactlessTransLimit_NoCvm);
        KernelTlv.putInt(builder, TAG_RECOVERY_LIMIT, m_TransactionRecoveryLimit);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        // Every field is assigned, so parsing replaces the whole state; a block holding none of
        // these tags resets all flags to false and all limits to 0.
        BerTlvs tlvs = KernelTlv.parse(hex);
        // A flag byte other than 00 reads as true, so 02 would also parse as set.
        m_ActiveCFLCheck = KernelTlv.getBool(tlvs, TAG_CFL_CHECK, false);
        m_ActiveCTLCheck = KernelTlv.getBool(tlvs, TAG_CTL_CHECK, false);
        m_ActiveCVMCheck = KernelTlv.getBool(tlvs, TAG_CVM_CHECK, false);
        m_ContactlessFloorLimitExist = KernelTlv.getBool(tlvs, TAG_CFL_EXIST, false);
        m_FloorlimitCheck = KernelTlv.getBool(tlvs, TAG_FLOOR_LIMIT_CHECK, false);
        m_Delayed_Authorization = KernelTlv.getBool(tlvs, TAG_DELAYED_AUTHORIZATION, false);
        m_Offline_Only = KernelTlv.getBool(tlvs, TAG_OFFLINE_ONLY, false);
        m_Unable_Online = KernelTlv.getBool(tlvs, TAG_UNABLE_ONLINE, false);
        m_Support_CDCVM = KernelTlv.getBool(tlvs, TAG_SUPPORT_CDCVM, false);
        m_Support_Contact = KernelTlv.getBool(tlvs, TAG_SUPPORT_CONTACT, false);
        m_Support_ExceptionFile = KernelTlv.getBool(tlvs, TAG_SUPPORT_EXCEPTION_FILE, false);
        m_Support_Online_PIN = KernelTlv.getBool(tlvs, TAG_SUPPORT_ONLINE_PIN, false);
        m_Support_Signature = KernelTlv.getBool(tlvs, TAG_SUPPORT_SIGNATURE, false);
        // A limit TLV whose digits are not all decimal, or whose number exceeds Integer.MAX_VALUE,
        // makes getInt throw NumberFormatException. Parsing then stops, and the fields before that
        // limit are already replaced.
        m_FloorLimit = KernelTlv.getInt(tlvs, TAG_FLOOR_LIMIT, 0);
        m_ContactlessFloorLimit = KernelTlv.getInt(tlvs, TAG_CTLS_FLOOR_LIMIT, 0);
        m_ContactlessCVMLimit = KernelTlv.getInt(tlvs, TAG_CTLS_CVM_LIMIT, 0);
        m_ContactlessTransLimit_Cvm = KernelTlv.getInt(tlvs, TAG_CTLS_TRANS_LIMIT_CVM, 0);
        m_ContactlessTransLimit_NoCvm = KernelTlv.getInt(tlvs, TAG_CTLS_TRANS_LIMIT_NO_CVM, 0);
        m_TransactionRecoveryLimit = KernelTlv.getInt(tlvs, TAG_RECOVERY_LIMIT, 0);
    }

    /**
     * The setters only assign and make no range or consistency check, so values reach build
     * exactly as given.
     */
    public void setM_ActiveCFLCheck(boolean m_ActiveCFLCheck) {
        this.m_ActiveCFLCheck = m_ActiveCFLCheck;
    }

    public void setM_ActiveCTLCheck(boolean m_ActiveCTLCheck) {
        this.m_ActiveCTLCheck = m_ActiveCTLCheck;
    }

    public void setM_ActiveCVMCheck(boolean m_ActiveCVMCheck) {
        this.m_ActiveCVMCheck = m_ActiveCVMCheck;
    }

    public void setM_ContactlessFloorLimitExist(boolean m_ContactlessFloorLimitExist) {
        this.m_ContactlessFloorLimitExist = m_ContactlessFloorLimitExist;
    }

    public void setM_FloorlimitCheck(boolean m_FloorlimitCheck) {
        this.m_FloorlimitCheck = m_FloorlimitCheck;
    }

    public void setM_Delayed_Authorization(boolean m_Delayed_Authorization) {
        this.m_Delayed_Authorization = m_Delayed_Authorization;
    }

    public void setM_Offline_Only(boolean m_Offline_Only) {
        this.m_Offline_Only = m_Offline_Only;
    }

    public void setM_Unable_Online(boolean m_Unable_Online) {
        this.m_Unable_Online = m_Unable_Online;
    }

    public void setM_Support_CDCVM(boolean m_Support_CDCVM) {
        this.m_Support_CDCVM = m_Support_CDCVM;
    }

    public void setM_Support_Contact(boolean m_Support_Contact) {
        this.m_Support_Contact = m_Support_Contact;
    }

    public void setM_Support_ExceptionFile(boolean m_Support_ExceptionFile) {
        this.m_Support_ExceptionFile = m_Support_ExceptionFile;
    }

    public void setM_Support_Online_PIN(boolean m_Support_Online_PIN) {
        this.m_Support_Online_PIN = m_Support_Online_PIN;
    }

    public void setM_Support_Signature(boolean m_Support_Signature) {
        this.m_Support_Signature = m_Support_Signature;
    }

    public void setM_FloorLimit(int m_FloorLimit) {
        this.m_FloorLimit = m_FloorLimit;
    }

    public void setM_ContactlessFloorLimit(int m_ContactlessFloorLimit) {
        this.m_ContactlessFloorLimit = m_ContactlessFloorLimit;
    }

    public void setM_ContactlessCVMLimit(int m_ContactlessCVMLimit) {
        this.m_ContactlessCVMLimit = m_ContactlessCVMLimit;
    }

    public void setM_ContactlessTransLimit_Cvm(int m_ContactlessTransLimit_Cvm) {
        this.m_ContactlessTransLimit_Cvm = m_ContactlessTransLimit_Cvm;
    }

    public void setM_ContactlessTransLimit_NoCvm(int m_ContactlessTransLimit_NoCvm) {
        this.m_ContactlessTransLimit_NoCvm = m_ContactlessTransLimit_NoCvm;
    }

    public void setM_TransactionRecoveryLimit(int m_TransactionRecoveryLimit) {
        this.m_TransactionRecoveryLimit = m_TransactionRecoveryLimit;
    }
}
