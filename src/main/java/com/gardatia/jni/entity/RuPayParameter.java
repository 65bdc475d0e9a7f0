/*
 * Converts the RuPay contactless settings to one TLV byte array and reads them back from hex text.
 * build writes three flags and five integers under DF01 to DF08, then gathers the non-null
 * services and writes them as one value under DF09. parser reads the same tags, falling back to
 * false or 0, and rebuilds the services array from the entries of DF09. Each service is a
 * RuPayServicesParam with its own build and parser.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RuPay contactless parameters: the active checks, the limits, the recovery time limit and the
 * services (empty slots of the services array are left out).
 */
public class RuPayParameter implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_CFL_CHECK = "DF01";
    private static final String TAG_CTL_CHECK = "DF02";
    private static final String TAG_CVM_CHECK = "DF03";
    private static final String TAG_FLOOR_LIMIT = "DF04";
    private static final String TAG_CTLS_FLOOR_LIMIT = "DF05";
    private static final String TAG_CTLS_TRANS_LIMIT = "DF06";
    private static final String TAG_CTLS_CVM_LIMIT = "DF07";
    private static final String TAG_RECOVERY_TIME_LIMIT = "DF08";
    private static final String TAG_SERVICES = "DF09";

    private boolean m_ActiveCFLCheck;
    private boolean m_ActiveCTLCheck;
    private boolean m_ActiveCVMCheck;
    private int m_FloorLimit;
    private int m_ContactlessFloorLimit;
    private int m_ContactlessTransLimit;
    private int m_ContactlessCVMLimit;
    private int m_RecoveryTimelimit;
    private RuPayServicesParam[] m_RuPayServicesParams;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        KernelTlv.putBool(builder, TAG_CFL_CHECK, m_ActiveCFLCheck);
        KernelTlv.putBool(builder, TAG_CTL_CHECK, m_ActiveCTLCheck);
        KernelTlv.putBool(builder, TAG_CVM_CHECK, m_ActiveCVMCheck);
        KernelTlv.putInt(builder, TAG_FLOOR_LIMIT, m_FloorLimit);
        KernelTlv.putInt(builder, TAG_CTLS_FLOOR_LIMIT, m_ContactlessFloorLimit);
        KernelTlv.putInt(builder, TAG_CTLS_TRANS_LIMIT, m_ContactlessTransLimit);
        KernelTlv.putInt(builder, TAG_CTLS_CVM_LIMIT, m_ContactlessCVMLimit);
        KernelTlv.putInt(builder, TAG_RECOVERY_TIME_LIMIT, m_RecoveryTimelimit);
        // Null slots are skipped so buildList only sees real services, and a null array gives an
        // empty list. For example, {s1, null, s2} becomes [s1, s2], so after a round trip the
        // array has no gaps and can be shorter than the one that was set.
        List<RuPayServicesParam> services = new ArrayList<>();
        if (m_RuPayServicesParams != null) {
            for (RuPayServicesParam service : m_RuPayServicesParams) {
                if (service != null) {
                    services.add(service);
                }
            }
        }
        // DF09 goes to KernelTlv even when no service is left, carrying whatever buildList makes
        // of an empty list.
        KernelTlv.putBytes(builder, TAG_SERVICES, KernelTlv.buildList(services));
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        m_ActiveCFLCheck = KernelTlv.getBool(tlvs, TAG_CFL_CHECK, false);
        m_ActiveCTLCheck = KernelTlv.getBool(tlvs, TAG_CTL_CHECK, false);
        m_ActiveCVMCheck = KernelTlv.getBool(tlvs, TAG_CVM_CHECK, false);
        m_FloorLimit = KernelTlv.getInt(tlvs, TAG_FLOOR_LIMIT, 0);
        m_ContactlessFloorLimit = KernelTlv.getInt(tlvs, TAG_CTLS_FLOOR_LIMIT, 0);
        m_ContactlessTransLimit = KernelTlv.getInt(tlvs, TAG_CTLS_TRANS_LIMIT, 0);
        m_ContactlessCVMLimit = KernelTlv.getInt(tlvs, TAG_CTLS_CVM_LIMIT, 0);
        m_RecoveryTimelimit = KernelTlv.getInt(tlvs, TAG_RECOVERY_TIME_LIMIT, 0);
        // When getHex yields null the entry list is empty. After parser the services array is
        // therefore always allocated, possibly with zero slots, and never null.
        String services = KernelTlv.getHex(tlvs, TAG_SERVICES);
        List<String> entries = services == null ? new ArrayList<String>() : KernelTlv.listEntries(services);
        // The array is sized to the entries found. Three service entries give a three-slot array,
        // and each slot is a fresh RuPayServicesParam that parses its own entry.
        m_RuPayServicesParams = new RuPayServicesParam[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            m_RuPayServicesParams[i] = new RuPayServicesParam();
            m_RuPayServicesParams[i].parser(entries.get(i));
        }
    }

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

    public void setM_FloorLimit(int m_FloorLimit) {
        this.m_FloorLimit = m_FloorLimit;
    }

    public void setM_ContactlessFloorLimit(int m_ContactlessFloorLimit) {
        this.m_ContactlessFloorLimit = m_ContactlessFloorLimit;
    }

    public void setM_ContactlessCVMLimit(int m_ContactlessCVMLimit) {
        this.m_ContactlessCVMLimit = m_ContactlessCVMLimit;
    }

    public void setM_RecoveryTimelimit(int m_RecoveryTimelimit) {
        this.m_RecoveryTimelimit = m_RecoveryTimelimit;
    }

    public void setM_RuPayServicesParams(RuPayServicesParam[] m_RuPayServicesParams) {
        this.m_RuPayServicesParams = m_RuPayServicesParams;
    }
}
