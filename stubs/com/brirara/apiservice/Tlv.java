// Part of the stand-in for the com.brirara.apiservice device service, for this build: the BER-TLV
// and hex handling its EMV kernel, card and PIN pad share.
package com.brirara.apiservice;

import com.brirara.apiservice.aidl.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Tlv {

    private Tlv() {
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte v : b) {
            sb.append(String.format(Locale.US, "%02X", v & 0xFF));
        }
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        byte[] ret = new byte[hex.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ret;
    }

    static byte[] encode(String tag, byte[] value) {
        byte[] length = value.length < 0x80 ? new byte[]{(byte) value.length}
                : value.length < 0x100 ? new byte[]{(byte) 0x81, (byte) value.length}
                : new byte[]{(byte) 0x82, (byte) (value.length >> 8), (byte) value.length};
        return ByteUtil.merage(bytes(tag), length, value);
    }

    /**
     * The tags and lengths of a data object list, e.g. 9F02 06 9A 03 gives [9F02, 6], [9A, 3].
     */
    static List<Object[]> dol(byte[] dol) {
        List<Object[]> ret = new ArrayList<>();
        int[] pos = {0};
        while (pos[0] < dol.length) {
            String tag = tag(dol, pos);
            ret.add(new Object[]{tag, dol[pos[0]++] & 0xFF});
        }
        return ret;
    }

    private static String tag(byte[] data, int[] pos) {
        int start = pos[0];
        if ((data[pos[0]++] & 0x1F) == 0x1F) {
            while ((data[pos[0]++] & 0x80) == 0x80) {
                // more tag bytes follow
            }
        }
        byte[] tag = new byte[pos[0] - start];
        System.arraycopy(data, start, tag, 0, tag.length);
        return hex(tag);
    }

    /**
     * Puts every primitive TLV into the map as hex; constructed ones (6F, A5, 70, 77, ...) are
     * opened. Padding bytes 00 and FF between objects are skipped.
     */
    static Map<String, String> parse(byte[] data, Map<String, String> into) {
        int[] pos = {0};
        while (pos[0] < data.length) {
            if (data[pos[0]] == 0x00 || data[pos[0]] == (byte) 0xFF) {
                pos[0]++;
                continue;
            }
            boolean constructed = (data[pos[0]] & 0x20) != 0;
            String tag = tag(data, pos);
            int length = data[pos[0]++] & 0xFF;
            if (length > 0x80) {
                int n = length & 0x7F;
                length = 0;
                for (int i = 0; i < n; i++) {
                    length = (length << 8) | (data[pos[0]++] & 0xFF);
                }
            }
            if (pos[0] + length > data.length) {
                throw new IllegalArgumentException("TLV " + tag + " cut short");
            }
            byte[] value = new byte[length];
            System.arraycopy(data, pos[0], value, 0, length);
            pos[0] += length;
            if (constructed) {
                parse(value, into);
            } else {
                into.put(tag, hex(value));
            }
        }
        return into;
    }
}
