/*
 * Text data built on BodyData: putString and putBytes run check before storing, getString reads
 * back the bytes from the start up to the current position, and subclasses narrow what is accepted
 * by overriding check.
 */
package com.alnolix.lar.larlib.format.body;

import com.alnolix.lar.larlib.BytesUtil;

/**
 * Text data of a fixed capacity. Its content is what was put or read since the last reset, from
 * the start up to the current position; the rest of the capacity stays unused.
 */
public class DataString extends BodyData {

    protected DataString(Integer capacity) {
        super(capacity);
    }

    /**
     * Replaces the content. A string longer than the capacity throws BufferOverflowException and
     * leaves the content empty.
     */
    public DataString putString(String s) {
        byte[] bytes = BytesUtil.toBytes(s);
        // check runs before overrideBytes, so rejected text leaves the earlier content in place.
        check(bytes);
        overrideBytes(bytes);
        return this;
    }

    public String getString() {
        int length = position();
        byte[] content = new byte[length];
        // The length is taken before the position is reset to 0 for reading.
        position(0);
        getBytes(content);
        return BytesUtil.fromBytes(content);
    }

    /**
     * Bytes read from a message pass the same check as putString.
     */
    @Override
    public void putBytes(byte[] p) {
        check(p);
        super.putBytes(p);
    }

    /**
     * Throws IllegalArgumentException for characters the data does not accept. Any character is
     * accepted here.
     */
    protected void check(byte[] bytes) {
    }
}
