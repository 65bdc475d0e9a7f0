/*
 * Writes and reads a field as a decimal size header followed by the body. Packing counts the
 * content, puts that count in the header and writes the content, padded to capacity when a padding
 * character is set. Reading takes the header, checks the size against capacity, consumes either
 * the full capacity or just the size, and keeps only the announced content in the data.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.BytesUtil;
import com.alnolix.lar.larlib.format.body.DataString;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A field preceded by its size. The size header takes as many digits as the largest size needs
 * (A19 gives N2, A104 gives N3) and is padded with '0'. Text is counted in characters, hex data in
 * bytes (H32 holds 16 bytes, so its header is N2).
 * <p>
 * fieldWithSize always takes its whole capacity: "12" + "4111111111111111   " for a 16-digit PAN
 * in A19 padded with spaces. fieldHexDynamic takes only what the size says: "003" + "0A0B0C".
 *
 * @param <E> the type of the body data
 */
public class SizedField<E extends DataString> implements FormatField<E> {

    private FixedField<DataNumber> header;

    private E data;

    /**
     * characters per counted unit: 1 for text, 2 for hex bytes
     */
    private final int unit;

    /**
     * the padding of the unused capacity, null when only the content is sent
     */
    private final Character padding;

    private final String id;

    public static SizedField<DataString> fieldWithSize(DataString data, char padding) {
        return new SizedField<DataString>(data, 1, padding, null);
    }

    public static SizedField<DataString> fieldWithSize(DataString data, char padding, String id) {
        return new SizedField<DataString>(data, 1, padding, id);
    }

    public static SizedField<DataHex> fieldWithSize(DataHex data, char padding) {
        return new SizedField<DataHex>(data, 2, padding, null);
    }

    public static SizedField<DataHex> fieldWithSize(DataHex data, char padding, String id) {
        return new SizedField<DataHex>(data, 2, padding, id);
    }

    public static SizedField<DataHex> fieldHexDynamic(DataHex data) {
        return new SizedField<DataHex>(data, 2, null, null);
    }

    private SizedField(E data, int unit, Character padding, String id) {
        this.data = data;
        this.unit = unit;
        this.padding = padding;
        this.id = id;
        // Header digits come from the largest count: A19 gives 19 / 1 = 19, two digits; H32 gives
        // 32 / 2 = 16, also two.
        this.header = FixedField.field('0', DataNumber.N(String.valueOf(data.capacity() / unit).length()));
    }

    /**
     * Reading a size larger than the capacity throws IllegalArgumentException. After reading, the
     * data holds only the content the size announced, without the padding.
     */
    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        if (dir == FormatDirection.FORMAT_PACK) {
            String content = data.getString();
            // A 16-character content in A19 puts 16 in the header; the hex content "0A0B0C" has 6
            // characters and puts 3.
            header.getData().putInt(content.length() / unit);
            int ret = header.exec(buffer, dir);

            StringBuilder body = new StringBuilder(content);
            // With null padding the loop never runs and only the content is written; otherwise 16
            // characters in A19 get 3 padding characters.
            while (padding != null && body.length() < data.capacity()) {
                body.append(padding.charValue());
            }
            byte[] bytes = BytesUtil.toBytes(body.toString());
            buffer.put(bytes);
            return ret + bytes.length;
        }

        header.clear();
        int ret = header.exec(buffer, dir);
        // The count is turned back into characters: 3 in a hex field means 6 characters.
        int size = header.getData().getInt() * unit;
        if (size > data.capacity()) {
            throw new IllegalArgumentException("Size " + size + " over capacity " + data.capacity());
        }

        // Capping at remaining() stops a field at the end of a short message from underflowing;
        // RepeatedFormat then sees fewer bytes than capacity and rejects that repetition.
        int width = Math.min(padding != null ? data.capacity() : size, buffer.remaining());
        byte[] bytes = new byte[width];
        buffer.get(bytes);
        // Position goes to 0 first, so the new content replaces the old one rather than following
        // it.
        data.position(0);
        // Only the announced size is kept: header 16 with 19 bytes read drops the 3 padding bytes,
        // which still count in the width returned.
        data.putBytes(Arrays.copyOf(bytes, Math.min(size, width)));
        return ret + width;
    }

    @Override
    public E getData() {
        return data;
    }

    @Override
    public Integer capacity() {
        return header.capacity() + data.capacity();
    }

    @Override
    public void clear() {
        header.clear();
        // Content runs from the start to the position, so position 0 empties it.
        data.position(0);
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public SizedField<E> clone() {
        try {
            // FormatField extends Cloneable, so Object.clone does not throw here; header and data
            // are cloned so copies parse on their own, while unit, padding and id are shared.
            SizedField<E> clone = (SizedField<E>) super.clone();
            clone.header = header.clone();
            clone.data = (E) data.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
