/*
 * Every exec takes it, so one method both builds and parses a message.
 */
package com.alnolix.lar.larlib.format;

/**
 * The way a FormatField is executed: PACK writes the data into the buffer, UNPACK reads the buffer
 * into the data.
 */
public enum FormatDirection {
    FORMAT_PACK,
    FORMAT_UNPACK
}
