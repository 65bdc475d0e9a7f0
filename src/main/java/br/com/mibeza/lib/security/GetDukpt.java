package br.com.mibeza.lib.security;

import android.util.Log;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.output.KsnDataOutput;
import br.com.mibeza.lib.BuildConfig;
import com.gardatia.tool.BCDHelper;
import br.com.mibeza.lib.utils.Util;

import com.pos.sdk.security.PosSecurityManager;
import com.pos.sdk.utils.PosByteArray;

public class GetDukpt {

    public static final String TAG = GetDukpt.class.getName();
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * PinPad Secure Module gives direct access to another module to
     * execute operations that demands a superior level of protection.
     */
    private PosSecurityManager mPosSecurityManager;
    public int crypMode;
    public int keyIndex;

    /**
     * Constructor
     */
    public GetDukpt() {
        // Get module instances
        mPosSecurityManager = PosSecurityManager.getDefault();
    }

    /**
     * Get KSN Data from the PinPad device
     *
     * @param index index Value
     * @param KsnOut buffer that receives the KSN
     * @return KSNDataResult
     */
    public KsnDataOutput getKsn(
            int index,
            byte[] KsnOut) {

        if (DEBUG) {
            Log.i(TAG, "getting KSN: " + "Start");
        }
        //KeyIndex
        int pinKeyFromFactoryParameters =
                Util.getPinKeyFromFactoryParameters(index);

        // KsnOut must be non-null: its length sizes the native response buffer.
        PosByteArray rspBuf =
                new PosByteArray(KsnOut, KsnOut.length);

        // The caller's index is first mapped through the factory parameters, so the native call
        // receives that key slot rather than the raw index.
        int ret =
                mPosSecurityManager.PedGetDukptKsn(
                        pinKeyFromFactoryParameters,
                        rspBuf);

        KsnDataOutput ksnDataResult = new KsnDataOutput();
        if (ret == 0) {
            System.arraycopy(rspBuf.buffer, 0,
                    KsnOut, 0, rspBuf.buffer.length);
            // The returned KSN is BCD-decoded into a digit string for the caller.
            ksnDataResult.setData(BCDHelper.bcdToString(KsnOut));
            ksnDataResult.setReturnCode(ReturnCodes.OK);
        } else {
            if (DEBUG) {
                Log.e(TAG, "Error on getDUKPT " + ret);
            }


            // Any nonzero native code is reported as INVPARM with empty data. The native code only
            // reaches the log, and only in debug builds.
            ksnDataResult.setData("");
            ksnDataResult.setReturnCode(ReturnCodes.INVPARM);
        }
        return ksnDataResult;
    }

    public int getCrypMode() {
        return crypMode;
    }

    public int getKeyIndex() {
        return keyIndex;
    }
}
