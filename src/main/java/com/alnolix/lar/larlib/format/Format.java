/*
 * Groups FormatFields into one record that exec processes in array order in both directions: pack
 * writes every field into a buffer, and unpack fills every field from one. Processing stops at the
 * first field that returns a negative count; that field is kept in errorFormatField and its count
 * is returned. feed clears every field before unpacking a byte array or string. toString packs a
 * clone so the record can be shown without changing its state. BODY_COPY is the shared copying
 * step used as the body of fields built by FixedField's factories.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.function.SideFunction;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * this class is a collection of FormatField
 *
 */
public class Format implements FormatField<BodyData> {

    /**
     * a FormatFunction to copy the buffer into the field
     */
    public static final FormatFunction BODY_COPY = new FormatFunction() {

        @Override
        public int exec(ByteBuffer buffer, FormatDirection direction, BodyData data) {
            // Packing always starts from the beginning of the data. Unpacking appends at the
            // data's current position, which is why feed clears the fields first.
            if (direction == FormatDirection.FORMAT_PACK) {
                data.position(0);
            }

            int n;
            // The copy is limited to the smaller of what the data and the buffer have left. So 10
            // bytes of data into a buffer with 6 free bytes copies and returns 6 without error.
            if (data.remaining() > buffer.remaining()) {
                n = buffer.remaining();
            } else {
                n = data.remaining();
            }

            byte[] rawData = new byte[n];

            if (direction == FormatDirection.FORMAT_PACK) {
                data.getBytes(rawData);
                buffer.put(rawData);
            } else {
                buffer.get(rawData);
                data.putBytes(rawData);
            }

            return n;
        }

        @Override
        public FormatFunction side(SideFunction f) {
            // The function holds no state, so one instance serves every side and every clone.
            return this;
        }

        @Override
        public FormatFunction clone() {
            return this;
        }
    };

    /**
     * the field whose execution returned a negative number
     */
    FormatField errorFormatField;

    /**
     * the list of the format field
     */
    FormatField[] formatFields;

    /**
     * constructor
     * @param formatFields the list of FormatField
     */
    public Format(FormatField... formatFields) {
        this.formatFields = formatFields;
    }

    /**
     * write the field into the buffer
     * @param output a buffer where fields are written
     * @return the length of written input or a negative code with an error
     */
    public int pack(ByteBuffer output) {
        return exec(output, FormatDirection.FORMAT_PACK);
    }

    /**
     * read the field into the buffer
     * @param input a buffer where fields are fel
     * @return the length of readen input or a negative code with an error
     */
    public int unpack(ByteBuffer input) {
        return exec(input, FormatDirection.FORMAT_UNPACK);
    }

    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        int ret = 0;
        for (FormatField f : formatFields) {
            int bytes = f.exec(buffer, dir);
            // Bytes already written or read by earlier fields are not undone.
            if (bytes < 0) {
                errorFormatField = f;
                return bytes;
            }
            ret += bytes;
        }
        return ret;
    }

    @Override
    public BodyData getData() {
        return null;
    }

    @Override
    public Integer capacity() {
        int capacity = 0;
        for (FormatField f : formatFields) {
            capacity += f.capacity();
        }

        return capacity;
    }

    @Override
    public void clear() {
        for (FormatField f : formatFields) {
            f.clear();
        }
    }

    @Override
    public String id() {
        return null;
    }

    /**
     * is a getter
     * @return the list of the format fields
     */
    public List<FormatField> getFields() {

        // A new list is returned so callers can add to it without changing the array.
        return new LinkedList<FormatField>(Arrays.asList(formatFields));
    }

    /**
     * is a getter
     * @param id the key to find it
     * @return the format field that is with the given ID
     */
    public FormatField getFieldById(String id) {
        for (FormatField t : formatFields) {
            // Only direct children are searched and the first match wins. A null id throws
            // NullPointerException from equals.
            if (id.equals(t.id())) {
                return t;
            }
        }

        throw new NoSuchElementException();
    }

    /**
     * this method wraps the bytes according to the string and unpack it
     * @param s the string
     */
    public void feed(String s) {
        feed(BytesUtil.toBytes(s));
    }

    /**
     * this method wraps the byte array and unpack it
     * @param b the byte array
     */
    public void feed(byte[] b) {
        // Fields are cleared first so BODY_COPY writes each value from position 0 rather than
        // after old data.
        clear();
        ByteBuffer bfInput = ByteBuffer.wrap(b);
        ((Buffer) bfInput).position(0);
        unpack(bfInput);
    }

    @Override
    public Format clone() {
        Format clone = null;
        try {
            clone = (Format) super.clone();
            // errorFormatField is copied separately, so in the clone it is not the same object as
            // any cloned child.
            clone.errorFormatField = errorFormatField == null ? null : errorFormatField.clone();
            clone.formatFields = new FormatField[formatFields.length];
            int index = 0;
            for (FormatField f : formatFields) {
                clone.formatFields[index++] = f.clone();
            }
        } catch (CloneNotSupportedException e) {
            // clone is supported
            e.printStackTrace();
        }
        return clone;

    }

    @Override
    public String toString() {
        // The buffer is sized from capacity(). Packing a clone leaves this object's data
        // positions, header values and built children as they were.
        ByteBuffer buff = ByteBuffer.allocate(capacity());
        clone().pack(buff);
        ((Buffer) buff).flip();
        byte[] ret = new byte[buff.limit()];
        buff.get(ret);
        return BytesUtil.fromBytes(ret);
    }

    public static int apply(FormatFunction f, ByteBuffer buffer, FormatDirection dir, BodyData data) {
        // A missing function counts as zero bytes.
        if (f != null) {
            return f.exec(buffer, dir, data);
        }
        return 0;
    }
}
