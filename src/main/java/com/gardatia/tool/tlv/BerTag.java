/*
 * Wraps the raw bytes of a BER tag so it can be compared by content and used as a map key. Both
 * constructors end in a clone, so later changes to the caller's array do not reach the tag.
 * Because equals and hashCode use the bytes, two BerTag("DF01") instances are equal.
 */
package com.gardatia.tool.tlv;

import java.util.Arrays;

/**
 * A BER tag: one byte, or more when the low five bits of the first byte are all set (then every
 * following byte with bit 8 set is followed by one more). Bit 6 of the first byte marks a
 * constructed tag, whose value is itself TLV.
 */
public class BerTag {

    public final byte[] bytes;

    public BerTag(String hex) {
        this(HexUtil.parseHex(hex));
    }

    public BerTag(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public boolean isConstructed() {
        // 0x20 tests bit 6 of the first byte. For DF01, DF & 20 is 0, so the tag is primitive; a
        // first byte of E1 gives 20, so that tag is constructed.
        return (bytes[0] & 0x20) != 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BerTag && Arrays.equals(bytes, ((BerTag) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return HexUtil.toHexString(bytes);
    }
}
