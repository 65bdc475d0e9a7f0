/*
 * Encodes one RuPay service as a TLV block: the active flag under DF01 and, when set, the service
 * ID under DF02. parser decodes the block from hex text.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTag;
import com.gardatia.tool.tlv.BerTlvBuilder;
import com.gardatia.tool.tlv.BerTlvs;

import java.io.Serializable;

/**
 * One RuPay service: its two-byte service ID as hex text ("FFFF") and whether it is active.
 */
public class RuPayServicesParam implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_ACTIVE = "DF01";
    private static final String TAG_SERVICE_ID = "DF02";

    private boolean m_Active;
    private String m_ServiceID;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        KernelTlv.putBool(builder, TAG_ACTIVE, m_Active);
        // A null ID writes no DF02 at all. The ID text is parsed as hex, so "0A1B" is stored as
        // the two bytes 0A 1B.
        if (m_ServiceID != null) {
            builder.addHex(new BerTag(TAG_SERVICE_ID), m_ServiceID);
        }
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        BerTlvs tlvs = KernelTlv.parse(hex);
        m_Active = KernelTlv.getBool(tlvs, TAG_ACTIVE, false);
        // getHex returns the stored bytes as hex text, the same form addHex took them in. A block
        // without DF02 leaves the ID as whatever getHex returns for a missing tag.
        m_ServiceID = KernelTlv.getHex(tlvs, TAG_SERVICE_ID);
    }

    public void setM_Active(boolean m_Active) {
        this.m_Active = m_Active;
    }

    public void setM_ServiceID(String m_ServiceID) {
        this.m_ServiceID = m_ServiceID;
    }
}
