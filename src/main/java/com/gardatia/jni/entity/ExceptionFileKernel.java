/*
 * Encodes one exception file entry as a TLV block, with the PAN bytes under 9F01 and the sequence
 * number under 9F02, and parser reads both back. ExceptionFileListKernel wraps each such block
 * under 9F06.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * One exception file (hot list) entry: the PAN as the card holds it in tag 5A, and its sequence
 * number.
 */
public class ExceptionFileKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    /**
     * CapkKernel uses these tag numbers with other meanings; each block is parsed on its own, so
     * they do not clash.
     */
    private static final String TAG_EXCEPTION_PAN = "9F01";
    private static final String TAG_EXCEPTION_SERIAL_NO = "9F02";

    private byte[] m_pPan;
    private byte[] m_pSerialNo;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // Null fields are left out, and when parsing, a missing tag gives null.
        KernelTlv.putBytes(builder, TAG_EXCEPTION_PAN, m_pPan);
        KernelTlv.putBytes(builder, TAG_EXCEPTION_SERIAL_NO, m_pSerialNo);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        m_pPan = KernelTlv.getBytes(tlvs, TAG_EXCEPTION_PAN);
        m_pSerialNo = KernelTlv.getBytes(tlvs, TAG_EXCEPTION_SERIAL_NO);
    }

    public void setM_pPan(byte[] m_pPan) {
        this.m_pPan = m_pPan;
    }

    public void setM_pSerialNo(byte[] m_pSerialNo) {
        this.m_pSerialNo = m_pSerialNo;
    }
}
