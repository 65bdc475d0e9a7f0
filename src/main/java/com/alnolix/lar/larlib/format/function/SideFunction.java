/*
 * Only PREFIX makes FunctionPad right-align; BODY and SUFFIX both left-align.
 */
package com.alnolix.lar.larlib.format.function;

/**
 * The place of a FormatFunction in a FixedField.
 */
public enum SideFunction {
    PREFIX,
    BODY,
    SUFFIX
}
