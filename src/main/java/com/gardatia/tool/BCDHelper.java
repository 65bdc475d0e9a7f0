/*
 * Wraps HexUtil so that callers convert between digit text and packed bytes through one class.
 * StrToBCD and stringToBCD make the same call and give the same result.
 */
package com.gardatia.tool;

import com.gardatia.tool.tlv.HexUtil;

/**
 * Packed BCD: each character is one nibble, two to a byte. Digits 0-9 are the BCD proper; the hex
 * letters pass too, since the kernel exchanges its TLV data as this same packed text. An odd digit
 * count is padded on the left, so "5" gives 05 and "123" gives 01 23.
 */
public class BCDHelper {

    public static byte[] StrToBCD(String digits) {
        return HexUtil.parseHex(digits);
    }

    public static byte[] stringToBCD(String digits) {
        return HexUtil.parseHex(digits);
    }

    public static String bcdToString(byte[] bcd) {
        return HexUtil.toHexString(bcd);
    }

    /**
     * Converts only length bytes starting at offset. For example, offset 1 and length 2 over 12 34
     * 56 give "3456".
     */
    public static String bcdToString(byte[] bcd, int offset, int length) {
        return HexUtil.toHexString(bcd, offset, length);
    }
}
