package com.gardatia.tool.tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses BER-TLV. Bytes 00 and FF between TLVs are padding and are skipped, as EMV allows. A length
 * is one byte below 0x80, else 0x81 to 0x84 followed by that many length bytes. A length that runs
 * past the data throws IllegalArgumentException.
 */
public class BerTlvParser {

    public BerTlvs parse(byte[] data) {
        return new BerTlvs(parse(data, 0, data.length));
    }

    private List<BerTlv> parse(byte[] data, int offset, int end) {
        List<BerTlv> list = new ArrayList<>();
        int i = offset;
        while (i < end) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++;
                continue;
            }
            int tagStart = i;
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < end && (data[i] & 0x80) != 0) {
                    i++;
                }
                i++;
                if (i > end) {
                    throw new IllegalArgumentException("Tag runs past the data");
                }
            }
            BerTag tag = new BerTag(Arrays.copyOfRange(data, tagStart, i));
            if (i >= end) {
                throw new IllegalArgumentException("No length for tag " + tag);
            }
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                if (count > 4 || i + count > end) {
                    throw new IllegalArgumentException("Bad length for tag " + tag);
                }
                length = 0;
                for (int k = 0; k < count; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            } else if (length == 0x80) {
                throw new IllegalArgumentException("Indefinite length for tag " + tag);
            }
            if (length < 0 || i + length > end) {
                throw new IllegalArgumentException("Value of tag " + tag + " runs past the data");
            }
            byte[] value = Arrays.copyOfRange(data, i, i + length);
            List<BerTlv> inner = new ArrayList<>();
            if (tag.isConstructed()) {
                inner = parse(data, i, i + length);
            }
            list.add(new BerTlv(tag, value, inner));
            i += length;
        }
        return list;
    }
}
