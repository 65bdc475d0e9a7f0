/*
 * Encodes the QuickPass default risk set as one TLV block, with the QvsdcRiskParam's own build
 * output nested under DF01.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;

import java.io.Serializable;

/**
 * QuickPass (qUICS) contactless parameters: one default risk set.
 */
public class QuicsParameter implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_RISK_DEFAULT = "DF01";

    private QvsdcRiskParam m_RiskParam_Default;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // With no risk set, the block carries no DF01.
        KernelTlv.putBlock(builder, TAG_RISK_DEFAULT, m_RiskParam_Default);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        // A block without DF01 sets the field to null and replaces any earlier risk set; otherwise
        // getRiskParam parses a fresh QvsdcRiskParam.
        m_RiskParam_Default = KernelTlv.getRiskParam(KernelTlv.parse(hex), TAG_RISK_DEFAULT);
    }

    public QvsdcRiskParam getM_RiskParam_Default() {
        return m_RiskParam_Default;
    }

    public void setM_RiskParam_Default(QvsdcRiskParam m_RiskParam_Default) {
        this.m_RiskParam_Default = m_RiskParam_Default;
    }
}
