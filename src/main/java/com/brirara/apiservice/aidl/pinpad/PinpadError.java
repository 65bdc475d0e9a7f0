/*
 * Defines integer error codes for pinpad operations as public static final constants on a subclass
 * of BaseError, so static codes declared in BaseError are also reachable through the PinpadError
 * name. Most codes are small positive numbers, and some have a negated twin ending in _NEG.
 * Key-weakness checks use the range -21005 to -21000, and input failures use values from 0xFF01 to
 * 0xFF03.
 */
package com.brirara.apiservice.aidl.pinpad;

import com.brirara.apiservice.aidl.BaseError;

/**
 * Some static defined error code for pinpad usage.
 */
public class PinpadError extends BaseError {
    public static final int ERROR_ARGUMENT_CONFLICT                         = 52;
    public static final int ERROR_COMM_ERR                         = 36;

    public static final int ERROR_SAME_KEY_VALUE_DETECTED  = 76;
    public static final int ERROR_ENC_KEY_FMT_TOO_SIMPLE  = 75;
    public static final int ERROR_INCOMPATIBLE_KEY_SYSTEM  = 74;
    public static final int ERROR_DUKPT_NOT_INITED  = 73;
    public static final int ERROR_PIN_ENTRY_TOO_FREQUENTLY  = 72;
    /**
     * The key-weakness results span -21005 to -21000 inclusive; BAD_KEY_BUNDLE (-21005) is listed
     * last but is the lowest number of the group, so a range test must start at -21005, not at
     * -21004.
     */
    public static final int ERROR_CHECK_KEY_WEAKNESS_UNEXPECTED_NULL_PTR = -21004;
    public static final int ERROR_CHECK_KEY_WEAKNESS_BAD_KEY_LEN = -21003;
    public static final int ERROR_CHECK_KEY_WEAKNESS_POSSIBLY_WEAK_KEY = -21002;
    public static final int ERROR_CHECK_KEY_WEAKNESS_SEMI_WEAK_KEY = -21001;
    public static final int ERROR_CHECK_KEY_WEAKNESS_WEAK_KEY = -21000;
    public static final int ERROR_CHECK_KEY_WEAKNESS_BAD_KEY_BUNDLE = -21005;

    public static final int ERROR_KEY_USECOUNTER_OVERFLOW                  = 178;
    public static final int ERROR_ABOLISH                   = 27;

    public static final int ERROR_NO_SUCH_PINPAD                 = 32;
    /**
     * Written in hex, 0x0050 equals 80 in decimal, a value no other constant in this class uses.
     */
    public static final int ERR_DUKPT_KSN_NEED_INC                          = 0x0050;
    public static final int ERROR_BUSY        = 38;
    public static final int ERROR_BAD_KEY_USAGE = 47;
    /**
     * Each _NEG constant is the negation of its positive code, for example -ERROR_BAD_KEY_USAGE
     * gives -47, so a negative result maps back to its positive constant by flipping the sign.
     */
    public static final int ERROR_BAD_KEY_USAGE_NEG = -ERROR_BAD_KEY_USAGE;
    public static final int ERROR_BAD_MODE_OF_KEY_USE = 48;
    public static final int ERROR_BAD_MODE_OF_KEY_USE_NEG = -ERROR_BAD_MODE_OF_KEY_USE;

    public static final int ERROR_INVALID_ARGUMENT = 33;
    public static final int ERROR_INVALID_ARGUMENT_NEG = -ERROR_INVALID_ARGUMENT;

    public static final int ERROR_BAD_STATUS = 46;
    public static final int ERROR_INVALID_KEY_HANDLE = 49;
    public static final int ERROR_INVALID_KEY_HANDLE_NEG = -ERROR_INVALID_KEY_HANDLE;
    public static final int ERROR_BAD_STATUS_NEG = -ERROR_BAD_STATUS;
    public static final int ERROR_NO_ENOUGH_SPACE        = 34;
    public static final int ERROR_OPEN                   = 2;
    public static final int ERROR_NO_SUCH_KEY = 39;
    public static final int ERROR_NO_SUCH_KEY_NEG = -ERROR_NO_SUCH_KEY;

    /**
     * This is written as the literal -35 rather than as -ERROR_TIMEOUT, so changing ERROR_TIMEOUT
     * does not update it; the two currently agree.
     */
    public static final int ERROR_TIMEOUT_NEG            = -35;
    public static final int ERROR_TIMEOUT                = 35;
    public static final int ERROR_NO_SUCH_KAP                  = 50;
    public static final int ERROR_OTHERERR            = 1;
    public static final int ERROR_NO_PIN_ENTERED                 = 43;
    public static final int ERROR_FAIL_TO_AUTH                 = 41;
    /**
     * The ERROR_INPUT_ codes sit in the 0xFF00 band, far above the small positive codes and apart
     * from the negative ones, so they can be recognised by range alone.
     */
    public static final int ERROR_INPUT_UNKNOWN               = 0xFF03; // 65283
    public static final int ERROR_INPUT_COMM_ERR            = 0xFF02; // 65282
    public static final int ERROR_INPUT_TIMEOUT             = 0xFF01; // 65281

    public static final int ERROR_CANCELLED_BY_USER            = 42;
    public static final int ERROR_UNSUPPORTED_FUNC            = 37;

    public static final int ERROR_DISABLED_FUNC = 102;
    public static final int ERROR_DISABLED_FUNC_NEG = -ERROR_DISABLED_FUNC;


    public static final int ERROR_DUKPT_COUNTER_OVERFLOW        = 44;
    public static final int ERROR_REOPEN_PINPAD         = 45;
    public static final int ERROR_KEY_USAGE_AND_MODE_OF_USE_NOT_MATCH         = 52;

    public static final int ERROR_KAP_ALREADY_EXIST           = 51;

    public static final int ERROR_REFER_TO_KEY_OUTSIDE_KAP           = 54;
    public static final int ERROR_PERMISSION_DENY            = 62;

    public static final int ERROR_NOT_CERT                 = 128;
    public static final int ERROR_ENCRYPT_MAG_TRACK_TOO_FREQUENTLY                 =  78;
    public static final int ERROR_KEYBUNDLE_ERR                   =  77;


    public static final int ERROR_KCV                       =  85;
    public static final int ERROR_UNEXPECTED_KEY_ALGORITHM                       =  109;


    public static final int ERROR_ACCESSING_KAP_DENY            = 63;

    public static final int ERROR_WRONG_KAP_MODE            = 64;

    public static final int ERROR_PARAM            = 139;

    public static final int ERROR_PARAM_NEG            = -ERROR_PARAM;

    public static final int ERROR_SERVICE_DIED                         = 92;

}
