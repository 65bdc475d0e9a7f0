/*
 * Encodes the answer to a PIN request as a TLV byte array. DF28 always carries the verify result
 * code as one byte. DF29 carries the PIN block only when one is set, and DF2A the remaining try
 * count only when it is zero or more. Unset values are left out entirely rather than written
 * empty.
 */
package com.gardatia.jni.param.pin;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlvBuilder;

import java.io.Serializable;

/**
 * The answer to a PIN request: the verify result, the PIN block of an online PIN and, after a wrong
 * offline PIN, the tries the card has left.
 */
public class PINParamResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String TAG_VERIFY_RESULT = "DF28";
    private static final String TAG_PIN_BLOCK = "DF29";
    private static final String TAG_PIN_TRY_COUNT_OUT = "DF2A";

    /**
     * Until a result is set, build reports code 8 rather than success.
     */
    private PINVerifyResult m_VerifyResult = PINVerifyResult.CV_CERIFY_DEFAULT_ERR;
    private byte[] m_PinBlock;
    private int m_PinTryCntOut = -1;

    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // The code is narrowed to one byte. Every code in PINVerifyResult is between 0 and 8, so
        // none is altered.
        builder.addBytes(new BerTag(TAG_VERIFY_RESULT), new byte[]{(byte) m_VerifyResult.code});
        if (m_PinBlock != null) {
            builder.addBytes(new BerTag(TAG_PIN_BLOCK), m_PinBlock);
        }
        // -1 means there is no count to report, so DF2A is left out. A count of 3 goes out as the
        // single byte 03.
        if (m_PinTryCntOut >= 0) {
            builder.addBytes(new BerTag(TAG_PIN_TRY_COUNT_OUT), new byte[]{(byte) m_PinTryCntOut});
        }
        return builder.buildArray();
    }

    public PINVerifyResult getM_VerifyResult() {
        return m_VerifyResult;
    }

    public void setM_VerifyResult(PINVerifyResult m_VerifyResult) {
        this.m_VerifyResult = m_VerifyResult;
    }

    public byte[] getM_PinBlock() {
        return m_PinBlock;
    }

    public void setM_PinBlock(byte[] m_PinBlock) {
        this.m_PinBlock = m_PinBlock;
    }

    public void setM_PinTryCntOut(int m_PinTryCntOut) {
        this.m_PinTryCntOut = m_PinTryCntOut;
    }

    @Override
    public String toString() {
        // Prints only the result and the count, not the PIN block.
        return "PINParamResult{verifyResult=" + m_VerifyResult + ", pinTryCntOut=" + m_PinTryCntOut + "}";
    }
}
