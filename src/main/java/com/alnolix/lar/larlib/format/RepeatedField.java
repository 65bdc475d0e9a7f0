/*
 * Unpacks a count header followed by that many copies of its first child, and packs the children
 * it holds behind their count. On unpack it reads the header, rebuilds formatFields as clones of
 * the first child, then rewinds the buffer over the header so ComposedField.exec reads it again
 * and runs the copies. size() returns the child count, which ComposedField writes as the header
 * when packing.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.bc.DataNumber;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/**
 * a field has a size then repeats its children size time
 *
 */
public class RepeatedField extends ComposedField {

    /**
     * constructor
     * @param header the number of repetition
     * @param fields the children field
     */
    public RepeatedField(DataNumber header, FormatField... fields) {
        super(header, fields);
    }

    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        if (dir == FormatDirection.FORMAT_UNPACK) {
            List<FormatField> list = new LinkedList<FormatField>();
            FormatField size = getHeaderField();

            size.clear();
            // The first current child is the template, so after an unpack one of its clones serves
            // as the template for the next one.
            FormatField shape = formatFields[0];
            //  Header Field
            int ret = size.exec(buffer, dir);

            int n = getHeaderData().getInt();
            // each repetition takes at least one byte of the remaining input
            if (shape.capacity() > 0 && n > buffer.remaining()) {
                n = buffer.remaining();
            }
            // Créer n fields
            for (int i = 0; i < n; i++) {
                list.add(shape.clone());
            }

            formatFields = new FormatField[list.size()];
            list.toArray(formatFields);

            ((Buffer) buffer).position(buffer.position() - ret);
            size.clear();
        }

        return super.exec(buffer, dir);
    }

    @Override
    public Integer size() {
        // The header written on pack is this count divided by the factor, which is 1 here, so
        // three children write 3.
        return formatFields.length;

    }

    @Override
    public RepeatedField clone() {
        return (RepeatedField) super.clone();
    }
}
