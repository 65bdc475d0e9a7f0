/*
 * Holds a tag given as hex text and its value bytes, and encodes them as tag, BER length and
 * value; the fromData overloads only decide how the value bytes are made.
 */
package com.alnolix.lar.larlib;

/**
 * One BER-TLV: a hex tag and its value. toString gives the hex of tag, length and value, e.g.
 * fromData("9C", 0) gives "9C0100".
 */
public class TLVData {

    private final String tag;

    private final byte[] value;

    private TLVData(String tag, byte[] value) {
        // Upper case keeps getTag in the same form as the tags TLVDataList.tagList returns.
        this.tag = tag.toUpperCase();
        // The array is kept as given, not copied; a null value becomes empty, so "9F1A" with null
        // encodes as 9F1A00.
        this.value = value == null ? new byte[0] : value;
    }

    public static TLVData fromData(String tag, byte[] value) {
        return new TLVData(tag, value);
    }

    /**
     * The text itself is the value: fromData("8A", "00") holds 30 30.
     */
    public static TLVData fromData(String tag, String value) {
        return new TLVData(tag, value == null ? null : BytesUtil.toBytes(value));
    }

    public static TLVData fromData(String tag, byte value) {
        return new TLVData(tag, new byte[]{value});
    }

    /**
     * One byte: the low 8 bits of the value.
     */
    public static TLVData fromData(String tag, int value) {
        // 300 is 0x12C, so the value is 2C.
        return new TLVData(tag, new byte[]{(byte) value});
    }

    public String getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }

    public int getLength() {
        return value.length;
    }

    /**
     * Lengths up to 127 take one byte, longer ones 81 or 82 followed by the length.
     */
    public byte[] toBinary() {
        byte[] length;
        if (value.length < 0x80) {
            length = new byte[]{(byte) value.length};
        } else if (value.length < 0x100) {
            // 200 gives 81 C8; 300 falls to the next case and gives 82 01 2C.
            length = new byte[]{(byte) 0x81, (byte) value.length};
        } else {
            length = new byte[]{(byte) 0x82, (byte) (value.length >> 8), (byte) value.length};
        }
        // The tag must be an even count of hex digits, or hexString2Bytes throws
        // IllegalArgumentException.
        return BytesUtil.merge(BytesUtil.merge(BytesUtil.hexString2Bytes(tag), length), value);
    }

    @Override
    public String toString() {
        return BytesUtil.bytes2HexString(toBinary());
    }
}
