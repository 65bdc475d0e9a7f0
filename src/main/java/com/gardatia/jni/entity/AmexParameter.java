/*
 * Encodes the American Express settings as one TLV block: the default risk set nested under DF01,
 * the DRL flag under DF02 and the DRL list under DF03. parser reads the same layout back.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * American Express contactless parameters: the default risk set, and the dynamic reader limits with
 * the flag that turns them on.
 */
public class AmexParameter implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_RISK_DEFAULT = "DF01";
    private static final String TAG_SUPPORT_DRL = "DF02";
    private static final String TAG_DRL = "DF03";

    private QvsdcRiskParam m_RiskParam_Default;
    private boolean m_Support_DRL;
    private QvsdcDrlParam[] mDrlParams;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // A null risk set leaves DF01 out, while DF02 is always written.
        KernelTlv.putBlock(builder, TAG_RISK_DEFAULT, m_RiskParam_Default);
        KernelTlv.putBool(builder, TAG_SUPPORT_DRL, m_Support_DRL);
        // DF03 is always written; a null or empty DRL array gives it the list built from no
        // entries.
        KernelTlv.putBytes(builder, TAG_DRL, QvsdcDrlParam.buildList(mDrlParams));
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        // Missing tags read back as a null risk set and as false; through parseList(null), a
        // missing DF03 gives a zero-length DRL array rather than null.
        m_RiskParam_Default = KernelTlv.getRiskParam(tlvs, TAG_RISK_DEFAULT);
        m_Support_DRL = KernelTlv.getBool(tlvs, TAG_SUPPORT_DRL, false);
        mDrlParams = QvsdcDrlParam.parseList(KernelTlv.getHex(tlvs, TAG_DRL));
    }

    public QvsdcRiskParam getM_RiskParam_Default() {
        return m_RiskParam_Default;
    }

    public void setM_RiskParam_Default(QvsdcRiskParam m_RiskParam_Default) {
        this.m_RiskParam_Default = m_RiskParam_Default;
    }

    public void setM_Support_DRL(boolean m_Support_DRL) {
        this.m_Support_DRL = m_Support_DRL;
    }

    public void setmDrlParams(QvsdcDrlParam[] drlParams) {
        this.mDrlParams = drlParams;
    }
}
