/*
 * Holds one revocation entry as three raw byte arrays and converts it to and from a flat TLV block
 * under 9F01, 9F02 and 9F03. build passes each array to KernelTlv.putBytes in that order, and
 * parser reads them back with KernelTlv.getBytes. RevocationIPKListKernel builds and parses a list
 * of these entries.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * One revoked issuer public key certificate: the RID and index of the CA key that signed it, and
 * the certificate serial number.
 */
public class RevocationIPKKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_REVOCATION_RID = "9F01";
    private static final String TAG_REVOCATION_CAPK_INDEX = "9F02";
    private static final String TAG_REVOCATION_SERIAL_NO = "9F03";

    /**
     * The setters store the arrays by reference with no length check, so the byte counts are
     * whatever the caller supplies.
     */
    private byte[] m_pRID;
    private byte[] m_pCapkIndex;
    private byte[] m_pSerialNo;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        KernelTlv.putBytes(builder, TAG_REVOCATION_RID, m_pRID);
        KernelTlv.putBytes(builder, TAG_REVOCATION_CAPK_INDEX, m_pCapkIndex);
        KernelTlv.putBytes(builder, TAG_REVOCATION_SERIAL_NO, m_pSerialNo);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        // All three fields are reassigned on every parse, so a reused object keeps nothing from
        // before.
        BerTlvs tlvs = KernelTlv.parse(hex);
        m_pRID = KernelTlv.getBytes(tlvs, TAG_REVOCATION_RID);
        m_pCapkIndex = KernelTlv.getBytes(tlvs, TAG_REVOCATION_CAPK_INDEX);
        m_pSerialNo = KernelTlv.getBytes(tlvs, TAG_REVOCATION_SERIAL_NO);
    }

    public void setM_pRID(byte[] m_pRID) {
        this.m_pRID = m_pRID;
    }

    public void setM_pCapkIndex(byte[] m_pCapkIndex) {
        this.m_pCapkIndex = m_pCapkIndex;
    }

    public void setM_pSerialNo(byte[] m_pSerialNo) {
        this.m_pSerialNo = m_pSerialNo;
    }
}
