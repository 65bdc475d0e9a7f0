/*
 * Wraps children behind a numeric length header that is written before them on pack and read
 * before them on unpack. On pack the header takes size() divided by factor, where size() counts
 * the children plus, when sized is true, the header itself. If restricted is set, the buffer limit
 * is narrowed to the declared length while the children run and is restored afterwards. The header
 * lives in its own FixedField with '0' prefix padding, and getData exposes the header's number
 * rather than the children's data.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.body.bc.DataNumber;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * this class can read a variable length of data
 *
 */
public class ComposedField extends Format {

    /**
     * Holds the header DataNumber behind a '0' padding prefix. It is created in include and
     * replaced by a copy in clone.
     */
    private FixedField headerField;

    /**
     * the factor to multiply with the header to be the size of real data
     */
    private int factor = 1;

    /**
     * the granny child is restricted to his size
     *
     */
    private boolean isRestricted = false;

    /**
     * When true, the header value counts its own bytes as well as the children's.
     */
    private boolean isSized = false;

    /**
     * constructor with custom size of header, it is inclusive or not
     * @param header the header size
     * @param sized TRUE when the size is inclusive, FALSE is not
     * @param fields the children fields
     */
    public ComposedField(DataNumber header, boolean sized, FormatField... fields) {
        super(fields);
        isSized = sized;
        include(header);
    }

    /**
     * constructor: default size and not inclusive
     * @param fields the children
     */
    public ComposedField(FormatField... fields) {
        this(null, fields);
    }

    /**
     * constructor not inclusive
     * @param header the size
     * @param fields the children
     */
    public ComposedField(DataNumber header, FormatField... fields) {
        this(header, false, fields);
    }

    /**
     * constructor with factor
     * @param header the size
     * @param sized TRUE if it is an inclusive size, FALSE if not
     * @param factor the factor to size the real data
     * @param fields the children
     */
    public ComposedField(DataNumber header, boolean sized, int factor, FormatField... fields) {
        this(header, sized, fields);
        this.factor = factor;
    }

    /**
     * constructor with restricted grandchildren
     * @param header the size
     * @param sized TRUE if it is an inclusive size, FALSE if not
     * @param restricted TRUE if the granny child is restricted in a size
     * @param fields the children
     */
    public ComposedField(DataNumber header, boolean sized, boolean restricted, FormatField... fields) {
        this(header, sized, fields);
        isRestricted = restricted;

    }

    /**
     * constructor with factor and restricted grandchildren
     * @param header the size
     * @param sized TRUE if it is an inclusive size, FALSE if not
     * @param restricted TRUE if the granny child is restricted in a size
     * @param factor the factor to size the real data
     * @param fields the children
     */
    public ComposedField(DataNumber header, boolean sized, boolean restricted, int factor,  FormatField... fields) {
        this(header, sized, fields);
        isRestricted = restricted;
        this.factor = factor;
    }

    /**
     * initialisation with the size
     * @param header the size
     */
    private void include(DataNumber header) {
        // Without an explicit header, the digit count of the children's total capacity is passed
        // to DataNumber.N, so children totalling 250 give 3. super.capacity is used because the
        // header does not exist yet.
        DataNumber data = header;
        if (data == null) {
            int size = super.capacity();
            int headerSize = String.valueOf(size).length();
            data = DataNumber.N(headerSize);
        }

        headerField = FixedField.field('0', data);
    }

    @Override
    public int exec(ByteBuffer buffer, FormatDirection dir) {
        int lim = 0;
        DataNumber headerData = getHeaderData();
        // The header is rewound each time so its value is written or read from its start.
        headerData.position(0);
        if (dir == FormatDirection.FORMAT_PACK) {
            // Integer division truncates: a size of 42 with factor 4 writes 10.
            getHeaderData().putInt(size() / factor);
        }


        int ret = getHeaderField().exec(buffer, dir);
        if (isRestricted) {
            // After the header has run, position is at the first child byte. With factor 4 and a
            // header of 10, the children may use the next 40 bytes. With factor 1 and sized true,
            // the header's output is taken off, so a 3-byte header holding 43 also leaves 40.
            // Buffer.limit throws IllegalArgumentException if the result is negative or beyond
            // capacity.
            lim = buffer.limit();
            ((Buffer) buffer).limit(buffer.position() + getHeaderData().getInt() * getFactor()
                                              - (isSized ? getHeaderData().output() : 0));
        }

        ret += super.exec(buffer, dir);

        // Restores the caller's limit so fields after this one can read the rest of the buffer.
        if (isRestricted) {
            ((Buffer) buffer).limit(lim);
        }
        return ret;
    }

    @Override
    public Integer capacity() {
        // Adds the header data's capacity to the children's sum.
        return super.capacity() + getHeaderData().capacity();
    }

    public Integer size() {
        // When the size is not inclusive, the header's output is subtracted so only the children
        // are counted.
        return capacity() - (isSized ? 0 : getHeaderData().output());
    }

    @Override
    public BodyData getData() {
        return getHeaderData();
    }

    @Override
    public ComposedField clone() {
        ComposedField clone = (ComposedField) super.clone();
        // The header gets its own copy, so packing the clone does not change this object's header
        // value.
        clone.headerField = getHeaderField().clone();
        return clone;
    }

    /**
     * is a getter using type cast
     * @return the DataNumber
     */
    protected DataNumber getHeaderData() {
        return (DataNumber) headerField.getData();
    }

    /**
     * is a getter
     * @return the header field
     */
    protected FixedField getHeaderField() {
        return headerField;
    }

    /**
     * is a getter
     * @return the factor's value
     */
    protected int getFactor() {
        return factor;
    }

}
