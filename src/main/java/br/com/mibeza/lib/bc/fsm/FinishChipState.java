/*
 * Runs the finish-chip step on whichever card reader PinpadManager reports as open and reports the
 * outcome through the client callback's onFinishChipCompleted. execute decodes a FinishChipInput
 * from the state's parcel, dispatches on the open reader number, and turns the reader's result
 * parcel into a FinishChipOutput. Every failure route goes through onError instead, which sends an
 * output carrying only a return code. abort flags the state through the base class and then closes
 * the card readers.
 */
package br.com.mibeza.lib.bc.fsm;

import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.FinishChipInput;
import br.com.mibeza.api.pinpad.output.FinishChipOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.card.BaseCard;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

public class FinishChipState extends StateAsync {

    //region [Attributes]
    private FinishChipInput mFinishChipInput;
    private IPinpadCallback mPinpadCallbacks;
    //endregion

    //region [Constructor]
    public FinishChipState(Parcel data, IPinpadCallback pinpadCallback, PinpadManager pinpadManager) {
        super("FinishChipState", data, pinpadCallback, pinpadManager);
        this.mPinpadCallbacks = pinpadCallback;
    }
    //endregion

    @Override
    public Object execute() {
        // Create the FinishChipInput from the parcel
        mFinishChipInput = FinishChipInput.CREATOR.createFromParcel(mParcel);
        //Get the current FinishChip reader and card reader
        byte readerNumber = mPinpadManager.getCurrentOpenReader();
        BaseCard cardReader = mPinpadManager.getCurrentCardReader();
        Parcel finishChipResultParcel = null;
        Log.d("PinpadImpl", "FNC communication result: " + mFinishChipInput.getCommResult());
        //Call finishChip for the reader
        if (cardReader != null) {
            // Reader 1 is checked for card presence before finishing, reader 2 is finished
            // directly, and any other number is rejected with INVCALL. In the early-return
            // branches the error has already been reported, so ReturnCodes.OK is returned instead
            // of a parcel.
            switch (readerNumber) {
                case 1:
                    if (!mPinpadManager.getmIccCardReader().isInserted()) {
                        // The ICC card has been removed
                        onError(ReturnCodes.CARDREMOVED);
                        return ReturnCodes.OK;
                    }
                    finishChipResultParcel = cardReader.finishChip(mFinishChipInput, this);
                    break;

                case 2:
                    finishChipResultParcel = cardReader.finishChip(mFinishChipInput, this);
                    break;

                default:
                    onError(ReturnCodes.INVCALL);
                    return ReturnCodes.OK;
            }
        }
        // A null parcel here means either no card reader is current or finishChip gave nothing
        // back. mAbort, set by abort, decides whether the client sees ABORTED or EXECERR.
        if (finishChipResultParcel == null) {
            if (mAbort) {
                onError(ReturnCodes.ABORTED);
            } else {
                onError(ReturnCodes.EXECERR);
            }
        } else {
            FinishChipOutput output = FinishChipOutput.CREATOR.createFromParcel(finishChipResultParcel);
            if (DEBUG) {
                Log.d("PinpadImpl", output.toString());
            }
            mCallback.onFinishChipCompleted(output);
        }

        // The raw parcel, possibly null, is the state's result; the client has already been
        // notified on both branches above.
        return finishChipResultParcel;
    }

    @Override
    public void abort() {
        super.abort();
        mPinpadManager.closeCardReaders((byte) 7);
    }
    //region [Getters & Setters]

    public FinishChipInput getFinishChipInput() {
        return mFinishChipInput;
    }
    //endregion

    //region [Private Methods]
    private void onError(ReturnCodes returnCode) {
        FinishChipOutput output = new FinishChipOutput();
        output.setReturnCode(returnCode);
        if (DEBUG) {
            Log.d("PinpadImpl", output.toString());
        }
        mCallback.onFinishChipCompleted(output);
    }
    //endregion
}
