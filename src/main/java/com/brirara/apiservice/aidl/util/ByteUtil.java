/*
 * Big-endian encoders for ints and shorts, plus merage, which concatenates any number of arrays
 * and skips nulls.
 */
package com.brirara.apiservice.aidl.util;

/**
 * Byte layouts of the parcelables' getBytes: numbers are written most significant byte first.
 */
public class ByteUtil {

    private ByteUtil() {
    }

    public static byte[] getBytes(int value) {
        // 0x12345678 gives 12 34 56 78; each cast keeps the low 8 bits of its shift.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte[] getBytes(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * The arrays one after the other; a null array adds nothing.
     */
    public static byte[] merage(byte[]... arrays) {
        // With no arrays, or only nulls, the result is empty.
        int length = 0;
        for (byte[] a : arrays) {
            length += a == null ? 0 : a.length;
        }
        byte[] ret = new byte[length];
        int pos = 0;
        for (byte[] a : arrays) {
            if (a != null) {
                System.arraycopy(a, 0, ret, pos, a.length);
                pos += a.length;
            }
        }
        return ret;
    }
}
