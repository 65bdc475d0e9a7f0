/*
 * Encodes one contactless risk set as a flat TLV byte array of seven flags and four integer
 * limits, and decodes it from hex text. build writes DF01 to DF0B in fixed order through
 * KernelTlv, and parser reads the same tags back. parser passes false or 0 as the fallback for
 * each tag, so even a block parsed from partial data has every field assigned. QvsdcParameter
 * holds one of these per transaction kind.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * Contactless risk limits of one transaction kind: which checks are active, the floor, transaction
 * and CVM limits, and the zero-amount path.
 */
public class QvsdcRiskParam implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    /**
     * DF01 to DF0B only have meaning inside this block; the same tag numbers stand for other
     * fields in QvsdcParameter and RuPayParameter. The order of the constants matches the order of
     * the writes in build and the reads in parser.
     */
    private static final String TAG_CFL_CHECK = "DF01";
    private static final String TAG_CTL_CHECK = "DF02";
    private static final String TAG_CVM_CHECK = "DF03";
    private static final String TAG_STATUS_CHECK = "DF04";
    private static final String TAG_ZERO_AMT_CHECK = "DF05";
    private static final String TAG_CFL_EXIST = "DF06";
    private static final String TAG_ZERO_AMT_PATH = "DF07";
    private static final String TAG_FLOOR_LIMIT = "DF08";
    private static final String TAG_CTLS_FLOOR_LIMIT = "DF09";
    private static final String TAG_CTLS_TRANS_LIMIT = "DF0A";
    private static final String TAG_CTLS_CVM_LIMIT = "DF0B";

    private boolean m_ActiveCFLCheck;
    private boolean m_ActiveCTLCheck;
    private boolean m_ActiveCVMCheck;
    private boolean m_ActiveStatusCheck;
    private boolean m_ActiveZeroAmtCheck;
    private boolean m_ContactlessFloorLimitExist;
    private boolean m_ZeroAmtPath;
    /**
     * The four limits are plain ints passed to KernelTlv.putInt as stored. No range or sign check
     * is made here, so their unit and bounds are whatever the caller sets.
     */
    private int m_FloorLimit;
    private int m_ContactlessFloorLimit;
    private int m_ContactlessTransLimit;
    private int m_ContactlessCVMLimit;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        KernelTlv.putBool(builder, TAG_CFL_CHECK, m_ActiveCFLCheck);
        KernelTlv.putBool(builder, TAG_CTL_CHECK, m_ActiveCTLCheck);
        KernelTlv.putBool(builder, TAG_CVM_CHECK, m_ActiveCVMCheck);
        KernelTlv.putBool(builder, TAG_STATUS_CHECK, m_ActiveStatusCheck);
        KernelTlv.putBool(builder, TAG_ZERO_AMT_CHECK, m_ActiveZeroAmtCheck);
        KernelTlv.putBool(builder, TAG_CFL_EXIST, m_ContactlessFloorLimitExist);
        KernelTlv.putBool(builder, TAG_ZERO_AMT_PATH, m_ZeroAmtPath);
        KernelTlv.putInt(builder, TAG_FLOOR_LIMIT, m_FloorLimit);
        KernelTlv.putInt(builder, TAG_CTLS_FLOOR_LIMIT, m_ContactlessFloorLimit);
        KernelTlv.putInt(builder, TAG_CTLS_TRANS_LIMIT, m_ContactlessTransLimit);
        KernelTlv.putInt(builder, TAG_CTLS_CVM_LIMIT, m_ContactlessCVMLimit);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        // Each read passes false, or 0 for the limits below, as its third argument: the value the
        // field takes for a block that lacks the tag. An empty block therefore leaves every check
        // off and every limit at 0.
        m_ActiveCFLCheck = KernelTlv.getBool(tlvs, TAG_CFL_CHECK, false);
        m_ActiveCTLCheck = KernelTlv.getBool(tlvs, TAG_CTL_CHECK, false);
        m_ActiveCVMCheck = KernelTlv.getBool(tlvs, TAG_CVM_CHECK, false);
        m_ActiveStatusCheck = KernelTlv.getBool(tlvs, TAG_STATUS_CHECK, false);
        m_ActiveZeroAmtCheck = KernelTlv.getBool(tlvs, TAG_ZERO_AMT_CHECK, false);
        m_ContactlessFloorLimitExist = KernelTlv.getBool(tlvs, TAG_CFL_EXIST, false);
        m_ZeroAmtPath = KernelTlv.getBool(tlvs, TAG_ZERO_AMT_PATH, false);
        m_FloorLimit = KernelTlv.getInt(tlvs, TAG_FLOOR_LIMIT, 0);
        m_ContactlessFloorLimit = KernelTlv.getInt(tlvs, TAG_CTLS_FLOOR_LIMIT, 0);
        m_ContactlessTransLimit = KernelTlv.getInt(tlvs, TAG_CTLS_TRANS_LIMIT, 0);
        m_ContactlessCVMLimit = KernelTlv.getInt(tlvs, TAG_CTLS_CVM_LIMIT, 0);
    }

    /**
     * Only the CTL flag and the transaction limit can be read back. The other fields leave the
     * object only through build.
     */
    public boolean isM_ActiveCTLCheck() {
        return m_ActiveCTLCheck;
    }

    public int getM_ContactlessTransLimit() {
        return m_ContactlessTransLimit;
    }

    public void setM_ActiveCFLCheck(boolean m_ActiveCFLCheck) {
        this.m_ActiveCFLCheck = m_ActiveCFLCheck;
    }

    public void setM_ActiveCTLCheck(boolean m_ActiveCTLCheck) {
        this.m_ActiveCTLCheck = m_ActiveCTLCheck;
    }

    public void setM_ActiveCVMCheck(boolean m_ActiveCVMCheck) {
        this.m_ActiveCVMCheck = m_ActiveCVMCheck;
    }

    public void setM_ActiveStatusCheck(boolean m_ActiveStatusCheck) {
        this.m_ActiveStatusCheck = m_ActiveStatusCheck;
    }

    public void setM_ActiveZeroAmtCheck(boolean m_ActiveZeroAmtCheck) {
        this.m_ActiveZeroAmtCheck = m_ActiveZeroAmtCheck;
    }

    public void setM_ContactlessFloorLimitExist(boolean m_ContactlessFloorLimitExist) {
        this.m_ContactlessFloorLimitExist = m_ContactlessFloorLimitExist;
    }

    public void setM_ZeroAmtPath(boolean m_ZeroAmtPath) {
        this.m_ZeroAmtPath = m_ZeroAmtPath;
    }

    public void setM_FloorLimit(int m_FloorLimit) {
        this.m_FloorLimit = m_FloorLimit;
    }

    public void setM_ContactlessFloorLimit(int m_ContactlessFloorLimit) {
        this.m_ContactlessFloorLimit = m_ContactlessFloorLimit;
    }

    public void setM_ContactlessTransLimit(int m_ContactlessTransLimit) {
        this.m_ContactlessTransLimit = m_ContactlessTransLimit;
    }

    public void setM_ContactlessCVMLimit(int m_ContactlessCVMLimit) {
        this.m_ContactlessCVMLimit = m_ContactlessCVMLimit;
    }
}
