/*
 * Packs and parses a count followed by repeated fields. Packing writes the number of fields held
 * and then calls Format's exec. Reading takes the count first, then clones the shape that many
 * times and reads each clone in turn. The parsed clones replace the held fields only when all of
 * them succeed, and feed also checks that the whole input was used.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A whole message made of a count followed by that many repetitions of one shape. Unlike
 * RepeatedField, reading is strict: each repetition must be complete (it reads its whole capacity)
 * and nothing may follow the last one, otherwise IllegalArgumentException is thrown.
 */
public class RepeatedFormat extends Format {

    private FixedField<DataNumber> header;

    private final FormatField shape;

    /**
     * @param header the count of repetitions
     * @param shape the field repeated, cloned for each repetition
     */
    public RepeatedFormat(DataNumber header, FormatField shape) {
        super();
        this.header = FixedField.field('0', header);
        this.shape = shape;
    }

    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        if (dir == FormatDirection.FORMAT_PACK) {
            // The count written is the number of fields held, so the header matches the fields
            // that follow.
            header.getData().putInt(formatFields.length);
            return header.exec(buffer, dir) + super.exec(buffer, dir);
        }

        header.clear();
        int ret = header.exec(buffer, dir);
        int n = header.getData().getInt();

        List<FormatField> list = new ArrayList<FormatField>();
        for (int i = 0; i < n; i++) {
            // The shape itself is never read into; each repetition gets a fresh clone.
            FormatField f = shape.clone();
            int start = buffer.position();
            int bytes = f.exec(buffer, dir);
            if (bytes < 0) {
                // On a negative code the failing clone is recorded, and the earlier formatFields
                // stay in place.
                errorFormatField = f;
                return bytes;
            }
            // A padded SizedField consumes its full body width unless the buffer runs out first,
            // while fieldHexDynamic consumes only the announced size, so either can fall short of
            // capacity here.
            if (buffer.position() - start != f.capacity()) {
                throw new IllegalArgumentException("Repetition " + (i + 1) + " of " + n + " is incomplete");
            }
            ret += bytes;
            list.add(f);
        }

        formatFields = list.toArray(new FormatField[0]);
        return ret;
    }

    @Override
    public BodyData getData() {
        return header.getData();
    }

    @Override
    public Integer capacity() {
        return header.capacity() + super.capacity();
    }

    @Override
    public void clear() {
        header.clear();
        super.clear();
    }

    @Override
    public void feed(byte[] b) {
        clear();
        ByteBuffer bfInput = ByteBuffer.wrap(b);
        ((Buffer) bfInput).position(0);
        unpack(bfInput);
        if (bfInput.hasRemaining()) {
            // fromBytes maps each byte to one character, so the buffer position is also the string
            // index where the leftover data starts.
            throw new IllegalArgumentException("Unexpected data after the last repetition: "
                    + BytesUtil.fromBytes(b).substring(bfInput.position()));
        }
    }

    @Override
    public RepeatedFormat clone() {
        RepeatedFormat clone = (RepeatedFormat) super.clone();
        // The header is cloned so the copy parses its own count; shape is final and only ever
        // cloned, so both can share it.
        clone.header = header.clone();
        return clone;
    }
}
