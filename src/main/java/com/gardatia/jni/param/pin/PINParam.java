/*
 * Decodes a PIN request the kernel sends as hex text. The text becomes bytes, is parsed as BER
 * TLV, and each of DF21 to DF27 is looked up on its own. A field whose tag is absent keeps its
 * current value, so a fresh object keeps type 0, a null PAN and key parts, and a try count of -1.
 * There is no build here; the answer goes back through PINParamResult.
 */
package com.gardatia.jni.param.pin;

import com.gardatia.tool.BCDHelper;
import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlv;
import com.gardatia.tool.tlv.BerTlvParser;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * A PIN request from the kernel: the PIN type (0 offline plain text, 1 online, 2 offline
 * enciphered), the PAN, the tries left (-1 when the card did not tell), whether bypass is allowed,
 * and for type 2 the card's PIN encipherment key and challenge.
 */
public class PINParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String TAG_PIN_TYPE = "DF21";
    private static final String TAG_CARD_PAN = "DF22";
    private static final String TAG_PIN_TRY_COUNT = "DF23";
    private static final String TAG_PIN_BYPASS = "DF24";
    private static final String TAG_PUB_EXP = "DF25";
    private static final String TAG_CARD_RND = "DF26";
    private static final String TAG_PUB_MODULUS = "DF27";

    private int m_PinParmaType;
    private String m_CardPan;
    private int m_PinTryCnt = -1;
    private boolean m_PinByPass;
    private byte[] m_PubExp;
    private byte[] m_CardRnd;
    private byte[] m_PubModel;

    public void parser(String hex) {
        BerTlvs tlvs = new BerTlvParser().parse(BCDHelper.StrToBCD(hex));
        BerTlv tlv = tlvs.find(new BerTag(TAG_PIN_TYPE));
        if (tlv != null) {
            // The whole value is read as an unsigned big-endian number, so a one-byte 02 gives
            // type 2.
            m_PinParmaType = tlv.getIntValue();
        }
        tlv = tlvs.find(new BerTag(TAG_CARD_PAN));
        if (tlv != null) {
            // The PAN is read as ISO-8859-1 text, one character per byte, not as hex digits.
            m_CardPan = tlv.getTextValue();
        }
        tlv = tlvs.find(new BerTag(TAG_PIN_TRY_COUNT));
        if (tlv != null) {
            m_PinTryCnt = tlv.getIntValue();
        }
        tlv = tlvs.find(new BerTag(TAG_PIN_BYPASS));
        // Unlike the other tags, bypass is reset on every parse. An absent tag or a zero value
        // gives false; any non-zero value, such as 01, gives true.
        m_PinByPass = tlv != null && tlv.getIntValue() != 0;
        tlv = tlvs.find(new BerTag(TAG_PUB_EXP));
        if (tlv != null) {
            // The key parts and the challenge are kept as raw bytes with no length check. When
            // their tags are absent they stay null on a fresh object.
            m_PubExp = tlv.getBytesValue();
        }
        tlv = tlvs.find(new BerTag(TAG_CARD_RND));
        if (tlv != null) {
            m_CardRnd = tlv.getBytesValue();
        }
        tlv = tlvs.find(new BerTag(TAG_PUB_MODULUS));
        if (tlv != null) {
            m_PubModel = tlv.getBytesValue();
        }
    }

    public int getM_PinParmaType() {
        return m_PinParmaType;
    }

    public void setM_PinParmaType(int m_PinParmaType) {
        this.m_PinParmaType = m_PinParmaType;
    }

    public String getM_CardPan() {
        return m_CardPan;
    }

    public void setM_CardPan(String m_CardPan) {
        this.m_CardPan = m_CardPan;
    }

    public int getM_PinTryCnt() {
        return m_PinTryCnt;
    }

    public boolean isM_PinByPass() {
        return m_PinByPass;
    }

    public byte[] getM_PubExp() {
        return m_PubExp;
    }

    public byte[] getM_CardRnd() {
        return m_CardRnd;
    }

    public byte[] getM_PubModel() {
        return m_PubModel;
    }
}
