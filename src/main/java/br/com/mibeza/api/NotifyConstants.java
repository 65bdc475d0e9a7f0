/*
 * Defines plain int notification codes from 1 to 13, with no gaps and none repeated.
 */
package br.com.mibeza.api;

public class NotifyConstants {

    /**
     * Compile-time constants are copied into callers by the compiler, so renumbering one means
     * recompiling every user.
     */
    public static final int PROCESSING            = 1;
    public static final int INSERT_SWIPE_CARD     = 2;
    public static final int CHARGING_TABLES       = 3;
    public static final int INSERT_PIN            = 4;
    public static final int ATTEMPT_REMAINING     = 5;
    public static final int LAST_ATTEMPT          = 6;
    public static final int START_PIN             = 7;
    public static final int PIN_BLOCKED           = 8;
    public static final int REMOVED_CARD          = 9;
    public static final int CARD_REMOVED          = 10;
    public static final int TAP_OR_INSERT_OR_SWIPE_CARD  = 11;
    public static final int SEE_PHONE_INSTRUCTIONS       = 12;
}
