/*
 * Pads a field's data to capacity in place. exec(BodyData) reads the content, builds a
 * full-capacity array of the padding byte, copies the content to its end or its start according to
 * the side, and writes it back. The exec that takes a buffer wraps this for FixedField steps, and
 * side gives a new instance for another position.
 */
package com.alnolix.lar.larlib.format.function;

import com.alnolix.lar.larlib.format.FormatDirection;
import com.alnolix.lar.larlib.format.FormatFunction;
import com.alnolix.lar.larlib.format.body.BodyData;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Fills the rest of a field with a padding character. As a prefix the content is right-aligned
 * ("42" in 8 digits with '0' gives "00000042"); as a suffix (or body) it is left-aligned ("AB" in
 * 4 with ' ' gives "AB  "). The same is done after reading, so a field missing at the end of the
 * input takes the padding as its value.
 */
public class FunctionPad implements FormatFunction {

    private final byte padding;

    private final SideFunction side;

    /**
     * @param padding the padding character
     * @return a left padding, until side() places it elsewhere
     */
    public static FunctionPad pad(char padding) {
        return new FunctionPad((byte) padding, SideFunction.PREFIX);
    }

    private FunctionPad(byte padding, SideFunction side) {
        this.padding = padding;
        this.side = side;
    }

    /**
     * pads the data up to its capacity
     * @param data the data
     * @return the number of padding bytes added
     */
    public int exec(BodyData data) {
        int length = data.position();
        int missing = data.capacity() - length;
        // Missing of 0 or less means the content already fills the data, so nothing changes.
        if (missing <= 0) {
            return 0;
        }

        byte[] content = new byte[length];
        data.position(0);
        data.getBytes(content);

        byte[] padded = new byte[data.capacity()];
        Arrays.fill(padded, padding);
        // "42" in 8 as PREFIX: missing is 6, so the content goes at offset 6, after six padding
        // bytes.
        System.arraycopy(content, 0, padded, side == SideFunction.PREFIX ? missing : 0, length);
        data.overrideBytes(padded);
        return missing;
    }

    /**
     * Only the data is changed; nothing is read from or written to the buffer here, so 0 is
     * returned when reading.
     */
    @Override
    public int exec(ByteBuffer buffer, FormatDirection direction, BodyData data) {
        int added = exec(data);
        // When packing, the added bytes are reported as part of the field's output.
        return direction == FormatDirection.FORMAT_PACK ? added : 0;
    }

    @Override
    public FormatFunction side(SideFunction f) {
        // A new instance, so a shared pad(' ') placed on one side stays unchanged for the others.
        return new FunctionPad(padding, f);
    }

    @Override
    public FormatFunction clone() {
        return this;
    }
}
