/*
 * A step applied to a field's data during exec; side returns the form of the step that suits the
 * prefix, body or suffix position.
 */
package com.alnolix.lar.larlib.format;

import com.alnolix.lar.larlib.format.body.BodyData;
import com.alnolix.lar.larlib.format.function.SideFunction;

import java.nio.ByteBuffer;

/**
 * One step of a FixedField (its prefix, body or suffix).
 */
public interface FormatFunction extends Cloneable {

    /**
     * @param buffer the buffer written or read
     * @param direction the way to execute
     * @param data the data of the field
     * @return the number of bytes of the buffer written or read
     */
    int exec(ByteBuffer buffer, FormatDirection direction, BodyData data);

    /**
     * @param f the side of the field where this function is used
     * @return the function to use on that side
     */
    FormatFunction side(SideFunction f);

    /**
     * FunctionPad returns itself here, as its fields are final and exec changes only the data
     * passed in.
     */
    FormatFunction clone();
}
