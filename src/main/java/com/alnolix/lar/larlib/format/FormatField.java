/*
 * The contract shared by message fields: exec moves a field's data to or from a ByteBuffer, and
 * clone and clear let one field layout be reused for many messages.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.BodyData;

import java.nio.ByteBuffer;

/**
 * A field of a message layout, holding its data.
 *
 * @param <E> the type of the body data
 */
public interface FormatField<E extends BodyData> extends Cloneable {

    /**
     * writes the data into the buffer or reads it from there
     * @param buffer the buffer written or read
     * @param dir the way to execute
     * @return the number of bytes written or read, or a negative code with an error
     */
    int exec(ByteBuffer buffer, FormatDirection dir);

    /**
     * @return the data of the field
     */
    E getData();

    /**
     * @return the most bytes the field takes in a message
     */
    Integer capacity();

    /**
     * makes the field ready to be read again
     */
    void clear();

    /**
     * @return the ID of the field, null when it has none
     */
    String id();

    /**
     * RepeatedFormat clones its shape once per repetition, so each repetition keeps the data it
     * read.
     */
    FormatField clone();
}
