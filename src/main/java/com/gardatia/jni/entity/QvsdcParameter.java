/*
 * Converts the qVSDC kernel parameters to one flat TLV byte array and reads them back from hex
 * text. build hands the four risk sets to KernelTlv under DF01 to DF04, then the reader limit list
 * under DF05. parser reads the same tags in the same order, so any tag change has to be made on
 * both sides. Each risk set is a QvsdcRiskParam, which has its own build and parser.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * qVSDC parameters: a risk set for purchase, cash, cashback and the default case, and the dynamic
 * reader limits.
 */
public class QvsdcParameter implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    /**
     * These tags only have meaning inside this block. DF01 here and DF01 inside QvsdcRiskParam are
     * different fields, told apart only by nesting.
     */
    private static final String TAG_RISK_PURCHASE = "DF01";
    private static final String TAG_RISK_CASH = "DF02";
    private static final String TAG_RISK_CASHBACK = "DF03";
    private static final String TAG_RISK_DEFAULT = "DF04";
    private static final String TAG_DRL = "DF05";

    private QvsdcRiskParam m_RiskParam_Purchase;
    private QvsdcRiskParam m_RiskParam_Cash;
    private QvsdcRiskParam m_RiskParam_Cashback;
    private QvsdcRiskParam m_RiskParam_Default;
    private QvsdcDrlParam[] mDrlParams;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        KernelTlv.putBlock(builder, TAG_RISK_PURCHASE, m_RiskParam_Purchase);
        KernelTlv.putBlock(builder, TAG_RISK_CASH, m_RiskParam_Cash);
        KernelTlv.putBlock(builder, TAG_RISK_CASHBACK, m_RiskParam_Cashback);
        KernelTlv.putBlock(builder, TAG_RISK_DEFAULT, m_RiskParam_Default);
        // QvsdcDrlParam.buildList turns the whole DRL array into one value stored under a single
        // tag, not into separate top-level entries.
        KernelTlv.putBytes(builder, TAG_DRL, QvsdcDrlParam.buildList(mDrlParams));
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        // Every field is reassigned on each parse, whether or not its tag is present, so nothing
        // from an earlier state of the object survives.
        BerTlvs tlvs = KernelTlv.parse(hex);
        m_RiskParam_Purchase = KernelTlv.getRiskParam(tlvs, TAG_RISK_PURCHASE);
        m_RiskParam_Cash = KernelTlv.getRiskParam(tlvs, TAG_RISK_CASH);
        m_RiskParam_Cashback = KernelTlv.getRiskParam(tlvs, TAG_RISK_CASHBACK);
        m_RiskParam_Default = KernelTlv.getRiskParam(tlvs, TAG_RISK_DEFAULT);
        mDrlParams = QvsdcDrlParam.parseList(KernelTlv.getHex(tlvs, TAG_DRL));
    }

    public QvsdcRiskParam getM_RiskParam_Purchase() {
        return m_RiskParam_Purchase;
    }

    public void setM_RiskParam_Purchase(QvsdcRiskParam m_RiskParam_Purchase) {
        this.m_RiskParam_Purchase = m_RiskParam_Purchase;
    }

    public void setM_RiskParam_Cash(QvsdcRiskParam m_RiskParam_Cash) {
        this.m_RiskParam_Cash = m_RiskParam_Cash;
    }

    public void setM_RiskParam_Cashback(QvsdcRiskParam m_RiskParam_Cashback) {
        this.m_RiskParam_Cashback = m_RiskParam_Cashback;
    }

    public void setM_RiskParam_Default(QvsdcRiskParam m_RiskParam_Default) {
        this.m_RiskParam_Default = m_RiskParam_Default;
    }

    public void setDrlParams(QvsdcDrlParam[] drlParams) {
        this.mDrlParams = drlParams;
    }
}
