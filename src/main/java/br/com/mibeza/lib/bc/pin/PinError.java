/*
 * Named integer error codes for PIN capture and card-reader failures, written in hexadecimal. Each
 * of the eleven values is different from the others, so a code maps back to exactly one name.
 */
package br.com.mibeza.lib.bc.pin;

public class PinError {
    public static final int ERR_DEFAULT = 0xfc0c;
    public static final int ERR_PED_RET_ERR_NO_PIN_INPUT = 0xfecf;
    public static final int ERR_PED_RET_ERR_ICC_CMD_ERR = 0xfeb2;
    public static final int ERR_KEYPAD_PIN_LEN = 0xfffb;
    public static final int ERR_PCI_ICC_NOCARD = 0xfc08;
    public static final int ERR_PED_RET_ERR_NO_KEY = 0xfed3;
    public static final int ERR_PCI_ICC_NOTINIT = 0xfc07;
    public static final int ERR_KEYPAD_ICC_REMOVED = 0xfffc;
    public static final int ERR_KEYPAD_ESC = 0xfffd;
    public static final int ERR_TIMEOUT = 0xffff;
    public static final int ERR_WAIT_INTERVAL = 0xfecd;
}
