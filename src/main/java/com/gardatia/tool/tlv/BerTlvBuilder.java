/*
 * Accumulates TLVs in one byte stream. Each add writes tag, length and value together and returns
 * the builder for chaining, and buildArray returns everything written so far.
 */
package com.gardatia.tool.tlv;

import java.io.ByteArrayOutputStream;

/**
 * Writes TLVs one after the other, each length in its shortest form: below 128 one byte, else 81 or
 * 82 (and so on) followed by the length bytes.
 */
public class BerTlvBuilder {

    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

    public BerTlvBuilder addBerTlv(BerTlv tlv) {
        return addBytes(tlv.getTag(), tlv.getBytesValue());
    }

    public BerTlvBuilder addBytes(BerTag tag, byte[] value) {
        mOut.write(tag.bytes, 0, tag.bytes.length);
        int length = value.length;
        if (length < 0x80) {
            mOut.write(length);
        } else {
            // count is how many bytes the length needs. For example, 300 needs two, so its length
            // is written as 82 01 2C.
            int count = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            mOut.write(0x80 | count);
            for (int k = count - 1; k >= 0; k--) {
                // write(int) keeps only the low 8 bits, so each shift picks out one length byte,
                // most significant first.
                mOut.write(length >> (8 * k));
            }
        }
        mOut.write(value, 0, length);
        return this;
    }

    public BerTlvBuilder addHex(BerTag tag, String hex) {
        return addBytes(tag, HexUtil.parseHex(hex));
    }

    public byte[] buildArray() {
        return mOut.toByteArray();
    }
}
