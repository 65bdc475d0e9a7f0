/*
 * Encodes one DRL set as a flat TLV block holding a flag and three limits, and packs arrays of
 * such sets into list blocks and back. AmexParameter uses parseList and buildList for its DF03
 * value, where KernelTlv places each set under 9F06.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One dynamic reader limit set: whether it is active, and its floor, transaction and CVM limits.
 */
public class QvsdcDrlParam implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_ACTIVE = "DF01";
    private static final String TAG_CTLS_FLOOR_LIMIT = "DF02";
    private static final String TAG_CTLS_TRANS_LIMIT = "DF03";
    private static final String TAG_CTLS_CVM_LIMIT = "DF04";

    private boolean m_Active;
    private int m_ContactlessFloorLimit;
    private int m_ContactlessTransLimit;
    private int m_ContactlessCVMLimit;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // All four tags are always written: the flag as one byte and each limit as the BCD of its
        // decimal text.
        KernelTlv.putBool(builder, TAG_ACTIVE, m_Active);
        KernelTlv.putInt(builder, TAG_CTLS_FLOOR_LIMIT, m_ContactlessFloorLimit);
        KernelTlv.putInt(builder, TAG_CTLS_TRANS_LIMIT, m_ContactlessTransLimit);
        KernelTlv.putInt(builder, TAG_CTLS_CVM_LIMIT, m_ContactlessCVMLimit);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        // Missing tags give false and 0, so a block with none of these tags reads as an inactive
        // set with zero limits.
        m_Active = KernelTlv.getBool(tlvs, TAG_ACTIVE, false);
        m_ContactlessFloorLimit = KernelTlv.getInt(tlvs, TAG_CTLS_FLOOR_LIMIT, 0);
        m_ContactlessTransLimit = KernelTlv.getInt(tlvs, TAG_CTLS_TRANS_LIMIT, 0);
        m_ContactlessCVMLimit = KernelTlv.getInt(tlvs, TAG_CTLS_CVM_LIMIT, 0);
    }

    public void setM_Active(boolean m_Active) {
        this.m_Active = m_Active;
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

    /**
     * The entries of a DRL list block (null for none).
     */
    static QvsdcDrlParam[] parseList(String hex) {
        // A null hex text gives a zero-length array rather than null, and a block with two 9F06
        // entries gives an array of two in entry order.
        List<String> entries = hex == null ? new ArrayList<String>() : KernelTlv.listEntries(hex);
        QvsdcDrlParam[] drlParams = new QvsdcDrlParam[entries.size()];
        for (int i = 0; i < drlParams.length; i++) {
            drlParams[i] = new QvsdcDrlParam();
            drlParams[i].parser(entries.get(i));
        }
        return drlParams;
    }

    static byte[] buildList(QvsdcDrlParam[] drlParams) {
        List<QvsdcDrlParam> entries = new ArrayList<>();
        if (drlParams != null) {
            for (QvsdcDrlParam drlParam : drlParams) {
                // Null elements are dropped, so {a, null, b} builds two entries; parseList then
                // returns an array of length 2, with b moved to index 1.
                if (drlParam != null) {
                    entries.add(drlParam);
                }
            }
        }
        return KernelTlv.buildList(entries);
    }
}
