/*
 * Lists the PIN outcomes with the fixed codes 0 to 8 that PINParamResult writes as one byte under
 * DF28.
 */
package com.gardatia.jni.param.pin;

/**
 * Outcome of a PIN entry as reported to the kernel; code is the byte the kernel reads.
 */
public enum PINVerifyResult {
    CV_VERIFY_SUC(0),
    CV_VERIFY_PIN_ERROR(1),
    CV_VERIFY_PIN_BLOCK(2),
    CV_VERIFY_NO_PASSWORD(3),
    CV_VERIFY_USER_CANCEL(4),
    CV_VERIFY_TIME_OUT(5),
    CV_VERIFY_ICC_CMD_ERR(6),
    CV_VERIFY_RSP_ERR(7),
    CV_CERIFY_DEFAULT_ERR(8);

    public final int code;

    PINVerifyResult(int code) {
        this.code = code;
    }
}
