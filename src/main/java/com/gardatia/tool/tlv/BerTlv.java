/*
 * Holds one tag-value pair and, for a constructed tag, its child TLVs, and gives the value as
 * bytes, hex, Latin-1 text or an unsigned number. find and collect walk the tree depth-first,
 * checking this node before its children, so a search started at a top node also reaches nested
 * tags.
 */
package com.gardatia.tool.tlv;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * One tag with its value. The value bytes are kept as given; a constructed tag also holds the TLVs
 * its value parses into, which find searches.
 */
public class BerTlv {

    private final BerTag mTag;
    private final byte[] mValue;
    private final List<BerTlv> mList;

    public BerTlv(BerTag tag, byte[] value) {
        this(tag, value, Collections.<BerTlv>emptyList());
    }

    /**
     * The package-private constructor lets code in this package attach children. The public one
     * gives an empty child list, so find on such a node only checks the node itself.
     */
    BerTlv(BerTag tag, byte[] value, List<BerTlv> list) {
        mTag = tag;
        mValue = value;
        mList = list;
    }

    public BerTag getTag() {
        return mTag;
    }

    /**
     * This TLV when it has the tag, else the first one with it inside a constructed value, else
     * null.
     */
    public BerTlv find(BerTag tag) {
        if (mTag.equals(tag)) {
            return this;
        }
        for (BerTlv tlv : mList) {
            BerTlv found = tlv.find(tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Unlike find, collect gathers every match, adding this node before its descendants so the
     * results come out in tree order.
     */
    void collect(BerTag tag, List<BerTlv> out) {
        if (mTag.equals(tag)) {
            out.add(this);
        }
        for (BerTlv tlv : mList) {
            tlv.collect(tag, out);
        }
    }

    public byte[] getBytesValue() {
        return mValue;
    }

    public String getHexValue() {
        return HexUtil.toHexString(mValue);
    }

    public String getTextValue() {
        return new String(mValue, StandardCharsets.ISO_8859_1);
    }

    /**
     * The value as an unsigned big-endian number: 01 04 gives 260.
     */
    public int getIntValue() {
        int value = 0;
        // Only four bytes fit in an int. A longer value keeps just its last four bytes, and a
        // four-byte value whose first byte is 80 or above comes out negative.
        for (byte b : mValue) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    @Override
    public String toString() {
        return mTag + "=" + getHexValue();
    }
}
