/*
 * Captures a PIN through PinHandler after checking that the requested key slot holds a PIN key for
 * the chosen algorithm. It then reports a GetPINOutput through onGetPINCompleted and returns the
 * same output as a parcel. PinHandler is built with this state, and onKeyPressed refreshes the
 * PIN-entry display with the count of keys pressed. abort marks the state and stops the handler.
 */
package br.com.mibeza.lib.bc.fsm;

import android.app.Activity;
import android.os.Parcel;
import android.widget.Button;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.api.pinpad.output.GetPINOutput;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.bc.pin.PinHandler;
import br.com.mibeza.lib.bc.pin.PinResult;
import com.gardatia.tool.tlv.HexUtil;

import java.util.List;

public class GetPinState extends StateAsync {
    //region [Attributes]
    private String mDisplayMsg = "DIGITE A SENHA:";
    private PinHandler mPinHandler;
    //endregion

    //region [Constructor]
    public GetPinState(Parcel data, IPinpadCallback pinpadCallback, PinpadManager pinpadManager, Activity mainActivity, List<Button> usableKeys, List<String> keyboardCoordinates) {
        super("GetPinState", data, pinpadCallback, pinpadManager);
        mPinHandler = new PinHandler(this, mainActivity, usableKeys, keyboardCoordinates);
    }
    //endregion

    @Override
    protected Object execute() {
        PinResult pinResult = null;
        GetPINInput getPINInput = null;
        KeyMapOutput keyMapOutput = null;
        mCallback.onUiNotify(7, "Iniciando a captura da senha");
        getPINInput = GetPINInput.CREATOR.createFromParcel(mParcel);
        if (getPINInput.getDisplayMsg() != null) {
            mDisplayMsg = getPINInput.getDisplayMsg();
        }
        keyMapOutput = mPinpadManager.checkKeyLoaded(getPINInput.getKeyIndex());
        // Only MasterKey_3DES and DUKPT_3DES are checked against the loaded keys; other algorithms
        // go straight to capture. A missing key is reported as ERRKEY, and OK is returned instead
        // of a parcel.
        switch (getPINInput.getAlgorithm()) {
            case MasterKey_3DES:
                if (!keyMapOutput.isMK_3DES_PIN()) {
                    onError(ReturnCodes.ERRKEY);
                    return ReturnCodes.OK;
                }
                break;
            case DUKPT_3DES:
                if (!keyMapOutput.isDUKPT_3DES_PIN()) {
                    onError(ReturnCodes.ERRKEY);
                    return ReturnCodes.OK;
                }
                break;
        }
        // The display starts at zero keys pressed; onKeyPressed later sends the running count with
        // the same message.
        mCallback.onUiNotifyPINEntry(4, mDisplayMsg, 0, 0);
        pinResult = mPinHandler.capturePin(getPINInput, mPinpadManager);
        GetPINOutput output = new GetPINOutput();
        // A null PinResult means no PIN was captured. mAbort tells an abort apart from an
        // execution error, and neither case sets a pin block or KSN.
        if (pinResult != null) {
            output.setKeySerialNumber(pinResult.getKsn());
            output.setPinBlock(HexUtil.toHexString(pinResult.getPinParamResult().getM_PinBlock()));
            output.setReturnCode(pinResult.getResultCode());
        } else {
            if (mAbort) {
                output.setReturnCode(ReturnCodes.ABORTED);
            } else {
                output.setReturnCode(ReturnCodes.EXECERR);
            }
        }
        mCallback.onGetPINCompleted(output);

        Parcel parcel = Parcel.obtain();
        output.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets the receiver read the output from the beginning; the parcel
        // obtained here is handed over as the result.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Override
    public void abort() {
        super.abort();
        mPinHandler.abort();
    }

    public void onKeyPressed(int pressedKeys) {
        this.mCallback.onUiNotifyPINEntry(4, mDisplayMsg, 0, pressedKeys);
    }

    //region [Private Methods]
    private void onError(ReturnCodes returnCode) {
        GetPINOutput output = new GetPINOutput();
        output.setReturnCode(returnCode);
        mCallback.onGetPINCompleted(output);
    }
    //endregion
}
