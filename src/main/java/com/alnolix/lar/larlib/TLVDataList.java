/*
 * Collects TLVData objects and concatenates their encodings in insertion order; tagList works the
 * other way, splitting a bare list of tag bytes into upper-case hex tag names like those
 * TLVData.getTag returns.
 */
package com.alnolix.lar.larlib;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * TLVs kept in the order they were added; toString gives their hex one after the other.
 */
public class TLVDataList {

    private final List<TLVData> list = new ArrayList<TLVData>();

    public void addTLV(TLVData tlv) {
        list.add(tlv);
    }

    public int size() {
        return list.size();
    }

    public byte[] toBinary() {
        // An empty list gives an empty array and an empty string.
        byte[] ret = new byte[0];
        for (TLVData tlv : list) {
            ret = BytesUtil.merge(ret, tlv.toBinary());
        }
        return ret;
    }

    @Override
    public String toString() {
        return BytesUtil.bytes2HexString(toBinary());
    }

    /**
     * Splits a list of tags without lengths or values: 9F 27 95 5F 2A gives "9F27", "95", "5F2A".
     * A first byte with its five low bits set is followed by more tag bytes, each with bit 8 set
     * except the last.
     */
    public static List<String> tagList(byte[] tags) {
        List<String> ret = new LinkedList<String>();
        int i = 0;
        while (i < tags.length) {
            int start = i;
            if ((tags[i++] & 0x1F) == 0x1F) {
                while (i < tags.length && (tags[i] & 0x80) == 0x80) {
                    i++;
                }
                // Takes the byte that ended the loop, which is the last byte of the tag: 9F 27
                // stops at 27, and i becomes 2.
                i++;
            }
            // A tag whose last byte is missing pushes i past the end: a lone 9F gives i = 2 with
            // length 1.
            if (i > tags.length) {
                throw new IllegalArgumentException("Tag cut short: " + BytesUtil.bytes2HexString(tags));
            }
            byte[] tag = new byte[i - start];
            System.arraycopy(tags, start, tag, 0, tag.length);
            ret.add(BytesUtil.bytes2HexString(tag));
        }
        return ret;
    }
}
