/*
 * Alphanumeric data that keeps DataString's accept-all check and only narrows the return type of
 * putString.
 */
package com.alnolix.lar.larlib.format.body.bc;

import com.alnolix.lar.larlib.format.body.DataString;

/**
 * Alphanumeric field (BC "A"): any character.
 */
public final class DataAlphaNumeric extends DataString {

    /**
     * Capacity is in characters.
     */
    public static DataAlphaNumeric A(int capacity) {
        if (capacity < 0)
            throw new IllegalArgumentException();
        return new DataAlphaNumeric(capacity);
    }

    private DataAlphaNumeric(Integer capacity) {
        super(capacity);
    }

    @Override
    public DataAlphaNumeric putString(String s) {
        // Returning this typed keeps a chain such as A(19).putString("X") a DataAlphaNumeric.
        super.putString(s);
        return this;
    }
}
