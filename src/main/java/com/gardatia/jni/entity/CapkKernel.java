/*
 * Carries one CAPK entry between the application and the kernel. The five-string constructor or
 * the setters fill it, build writes the byte fields under 9F01 to 9F05 and the two indicators
 * under 9F07 and 9F08, and parser reads the same tags back. CapkListKernel collects entries of
 * this kind and wraps each build result under 9F06.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * One certification authority public key: RID, key index, modulus, exponent and checksum, with the
 * hash and algorithm indicators (1 is SHA-1 and RSA).
 */
public class CapkKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_CAPK_RID = "9F01";
    private static final String TAG_CAPK_INDEX = "9F02";
    private static final String TAG_CAPK_MODULUS = "9F03";
    private static final String TAG_CAPK_EXPONENT = "9F04";
    private static final String TAG_CAPK_CHECKSUM = "9F05";
    private static final String TAG_CAPK_HASH_IND = "9F07";
    private static final String TAG_CAPK_ARITH_IND = "9F08";

    private byte[] m_pRID;
    private byte[] m_pCapkIndex;
    private byte[] m_pModules;
    private byte[] m_pExponents;
    private byte[] m_pChecksum;
    /**
     * Both indicators start at 1 and fall back to 1 when a parsed block lacks them, so a
     * default-built or sparse entry carries 1.
     */
    private int m_HashInd = 1;
    private int m_ArithInd = 1;

    public CapkKernel() {
    }

    /**
     * All five values as hex text.
     */
    public CapkKernel(String rid, String capkIndex, String modulus, String exponent, String checksum) {
        // Each hex text becomes bytes two digits at a time, so an exponent of "03" gives the
        // single byte 03.
        m_pRID = BCDHelper.StrToBCD(rid);
        m_pCapkIndex = BCDHelper.StrToBCD(capkIndex);
        m_pModules = BCDHelper.StrToBCD(modulus);
        m_pExponents = BCDHelper.StrToBCD(exponent);
        m_pChecksum = BCDHelper.StrToBCD(checksum);
    }

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // putBytes skips null byte fields, so an entry made with the no-argument constructor and
        // no setters builds to the 9F07 and 9F08 indicators alone.
        KernelTlv.putBytes(builder, TAG_CAPK_RID, m_pRID);
        KernelTlv.putBytes(builder, TAG_CAPK_INDEX, m_pCapkIndex);
        KernelTlv.putBytes(builder, TAG_CAPK_MODULUS, m_pModules);
        KernelTlv.putBytes(builder, TAG_CAPK_EXPONENT, m_pExponents);
        KernelTlv.putBytes(builder, TAG_CAPK_CHECKSUM, m_pChecksum);
        // Indicators go through putInt as the BCD of their decimal text, and getInt reads that
        // back as the same decimal number.
        KernelTlv.putInt(builder, TAG_CAPK_HASH_IND, m_HashInd);
        KernelTlv.putInt(builder, TAG_CAPK_ARITH_IND, m_ArithInd);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        // Missing byte tags come back as null and replace whatever the fields held before.
        m_pRID = KernelTlv.getBytes(tlvs, TAG_CAPK_RID);
        m_pCapkIndex = KernelTlv.getBytes(tlvs, TAG_CAPK_INDEX);
        m_pModules = KernelTlv.getBytes(tlvs, TAG_CAPK_MODULUS);
        m_pExponents = KernelTlv.getBytes(tlvs, TAG_CAPK_EXPONENT);
        m_pChecksum = KernelTlv.getBytes(tlvs, TAG_CAPK_CHECKSUM);
        m_HashInd = KernelTlv.getInt(tlvs, TAG_CAPK_HASH_IND, 1);
        m_ArithInd = KernelTlv.getInt(tlvs, TAG_CAPK_ARITH_IND, 1);
    }

    public void setM_pRID(byte[] m_pRID) {
        this.m_pRID = m_pRID;
    }

    public void setM_pCapkIndex(byte[] m_pCapkIndex) {
        this.m_pCapkIndex = m_pCapkIndex;
    }

    public void setM_pModules(byte[] m_pModules) {
        this.m_pModules = m_pModules;
    }

    public void setM_pExponents(byte[] m_pExponents) {
        this.m_pExponents = m_pExponents;
    }

    public void setM_pChecksum(byte[] m_pChecksum) {
        this.m_pChecksum = m_pChecksum;
    }

    public void setM_HashInd(int m_HashInd) {
        this.m_HashInd = m_HashInd;
    }

    public void setM_ArithInd(int m_ArithInd) {
        this.m_ArithInd = m_ArithInd;
    }
}
