/*
 * Holds the PIN entry timeout and the byte codes 1, 2 and 3 that tell the PIN modes apart.
 */
package br.com.mibeza.lib.bc.pin;

public class PinConstants {

    //PIN entry timeout (ms)
    static final int PIN_TIMEOUT_MS = 60000;
    public static final byte PIN_OFFLINE_PLAIN_TEXT = 1;
    public static final byte PIN_OFFLINE_CIPHER_TEXT = 2;
    public static final byte PIN_ENCRYPTED = 3;
}
