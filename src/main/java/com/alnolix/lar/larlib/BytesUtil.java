/*
 * Static helpers that turn strings into bytes and back, render and parse hex, and pack decimal
 * digits as BCD; bcd and hexToBcd reuse the hex parser once their input has been checked or
 * formatted as digits.
 */
package com.alnolix.lar.larlib;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Conversions between text, hex, BCD and bytes. Text is converted byte for byte (ISO-8859-1), so
 * toBytes and fromBytes are exact inverses.
 */
public final class BytesUtil {

    private BytesUtil() {
    }

    public static byte[] toBytes(String s) {
        // ISO-8859-1 maps bytes 0x00 to 0xFF to characters U+0000 to U+00FF one to one, which
        // keeps byte counts equal to character counts.
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    public static String fromBytes(byte[] b) {
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    /**
     * Upper case, two digits per byte; null gives "".
     */
    public static String bytes2HexString(byte[] b) {
        if (b == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte v : b) {
            // Masking gives 0 to 255, so (byte) 0xAB becomes 171 and prints as "AB" rather than as
            // a sign-extended value.
            sb.append(String.format(Locale.US, "%02X", v & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Either case is read. An odd length or a character that is not hex throws
     * IllegalArgumentException; null gives an empty array.
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex length: " + hex);
        }
        byte[] ret = new byte[hex.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            // Character.digit returns -1 for anything that is not a hex digit, which the next
            // check turns into an exception.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not hex: " + hex);
            }
            // "A5" gives hi 10 and lo 5, so 10 << 4 | 5 = 165, stored as (byte) 0xA5.
            ret[i] = (byte) ((hi << 4) | lo);
        }
        return ret;
    }

    public static byte[] hex2bytes(String hex) {
        return hexString2Bytes(hex);
    }

    /**
     * Hex of text, decoded: "414243" gives "ABC".
     */
    public static String hex2ascii(String hex) {
        return fromBytes(hexString2Bytes(hex));
    }

    /**
     * Decimal digits packed two per byte; an odd count gets a leading 0: "1500" gives 15 00,
     * "123" gives 01 23.
     */
    public static byte[] bcd(String digits) {
        if (digits.length() % 2 != 0) {
            digits = "0" + digits;
        }
        // Digits are checked first because the hex parser would also accept A to F.
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                throw new IllegalArgumentException("Not a decimal number: " + digits);
            }
        }
        return hexString2Bytes(digits);
    }

    /**
     * A hex number written as BCD of the given count of digits: "2710" with 12 gives
     * 00 00 00 01 00 00 (10000).
     */
    public static byte[] hexToBcd(String hex, int digits) {
        long value = Long.parseLong(hex, 16);
        // The format pads to the width but never cuts: 10000 with 3 digits gives "10000", which
        // bcd widens to 01 00 00.
        return bcd(String.format(Locale.US, "%0" + digits + "d", value));
    }

    /**
     * Bits are numbered 1 (0x01) to 8 (0x80).
     */
    public static boolean isSet(byte b, int bit) {
        // Bit 8 tests 1 << 7 = 0x80, so for 0x81 bits 1 and 8 are set.
        return (b & (1 << (bit - 1))) != 0;
    }

    public static byte[] merge(byte[] a, byte[] b) {
        byte[] ret = new byte[a.length + b.length];
        System.arraycopy(a, 0, ret, 0, a.length);
        System.arraycopy(b, 0, ret, a.length, b.length);
        return ret;
    }

    public static byte[] newBuffer(byte b) {
        return new byte[]{b};
    }
}
