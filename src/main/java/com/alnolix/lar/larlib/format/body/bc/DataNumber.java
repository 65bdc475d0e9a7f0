/*
 * Digit-only text data: check rejects any byte outside '0' to '9', and putInt and getInt convert
 * through decimal strings.
 */
package com.alnolix.lar.larlib.format.body.bc;

import com.alnolix.lar.larlib.format.body.DataString;

/**
 * Numeric field (BC "N"): decimal digits only. putInt writes the digits without padding; padding
 * comes from the field that holds the data.
 */
public final class DataNumber extends DataString {

    /**
     * Capacity is in digits.
     */
    public static DataNumber N(int capacity) {
        if (capacity < 0)
            throw new IllegalArgumentException();
        return new DataNumber(capacity);
    }

    private DataNumber(Integer capacity) {
        super(capacity);
    }

    @Override
    public DataNumber putString(String s) {
        super.putString(s);
        return this;
    }

    public DataNumber putInt(int value) {
        // A negative value gives "-5", which check rejects; 123 in N2 is over capacity.
        return putString(Integer.toString(value));
    }

    /**
     * Null while the content is empty.
     */
    public Integer getInt() {
        String s = getString();
        // "0042" gives 42.
        return s.isEmpty() ? null : Integer.valueOf(s);
    }

    @Override
    protected void check(byte[] bytes) {
        for (byte b : bytes) {
            // Bytes 0x80 and above are negative in Java, so they fall below '0' and are rejected
            // too.
            if (b < '0' || b > '9') {
                throw new IllegalArgumentException("Not a digit: " + (char) b);
            }
        }
    }
}
