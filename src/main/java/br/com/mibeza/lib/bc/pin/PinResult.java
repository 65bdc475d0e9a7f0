/*
 * Carries one PIN capture outcome: the device's parameter result, the KSN (empty when none was
 * returned) and a ReturnCodes value.
 */
package br.com.mibeza.lib.bc.pin;

import br.com.mibeza.api.ReturnCodes;

import com.gardatia.jni.param.pin.PINParamResult;

public class PinResult {

    private PINParamResult mPinParamResult;
    private String mKsn;
    private ReturnCodes mResultCode;

    public ReturnCodes getResultCode() {
        return mResultCode;
    }

    /**
     * Package-private, so only classes in this package, such as the PIN handler's listener, create
     * results.
     */
    PinResult(PINParamResult pinParamResult, String ksn, ReturnCodes resultCode) {
        mPinParamResult = pinParamResult;
        mKsn = ksn;
        mResultCode = resultCode;
    }

    public PINParamResult getPinParamResult() {
        return mPinParamResult;
    }

    public String getKsn() {
        return mKsn;
    }

    /**
     * Prints "null" in place of a missing parameter result.
     */
    @Override
    public String toString() {
        return "PinResult{" +
                "mPinParamResult=" + (mPinParamResult != null ? mPinParamResult.toString() : "null") +
                ", mKsn='" + mKsn + '\'' +
                ", mResultCode='" + mResultCode;
    }
}
