/*
 * Reads or writes a numeric length header and then a body whose length is that header's value. The
 * body is built on demand as a DataHex field when isHex is true, which is the default, or as a
 * DataAlphaNumeric field otherwise. Because the body is built after the header child runs, on pack
 * the header must already hold the body length. getData returns the body's data, which is empty
 * until the body is built.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.body.bc.DataAlphaNumeric;
import com.alnolix.lar.larlib.format.body.bc.DataHex;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;

/**
 * a field with a header giving its size
 *
 */
public class DynamicField extends BuilderField {

    /**
     * constructor with a hex body
     * @param header the size
     */
    public DynamicField(final DataNumber header) {
        this(header, true);
    }

    /**
     * constructor of a field with the size
     * @param header the size
     * @param isHex a TRUE if the field is the form of bytes
     */
    public DynamicField(final DataNumber header, final boolean isHex) {
        super(new Builder() {
            @Override
            public FormatField build(BuilderField context) {
                int size = header.getInt();
                if (isHex) {
                    return FixedField.field(DataHex.B(size));
                } else {
                    return FixedField.field(DataAlphaNumeric.A(size));
                }
            }
        }, FixedField.field('0', header));
    }

    @Override
    public BodyData getData() {
        return builded.getData();
    }
}
