/*
 * Runs the EMV go-on-chip step on the current card reader and reports one GoOnChipOutput through
 * the callback's onGoOnChipCompleted. execute rebuilds the input from the inherited parcel, checks
 * that the key needed by the chosen algorithm is loaded, and passes itself to the reader's
 * goOnChip so the reader can use the PIN methods of this class. capturePin records outcome flags
 * that execute applies to the reader's output afterwards, overriding its return code and decision.
 * onKeyPressed and capturePin read mGoOnChipInput, so they depend on execute having set it first.
 */
package br.com.mibeza.lib.bc.fsm;

import android.app.Activity;
import android.os.Parcel;
import android.util.Log;
import android.widget.Button;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.api.pinpad.input.GoOnChipInput;
import br.com.mibeza.api.pinpad.output.GoOnChipOutput;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.card.BaseCard;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.bc.pin.PinHandler;
import br.com.mibeza.lib.bc.pin.PinResult;

import com.gardatia.jni.param.pin.PINVerifyResult;
import com.pos.sdk.security.PedRsaPinKey;

import java.util.List;

public class GoOnChipState extends StateAsync {

    private static String TAG = GoOnChipState.class.getSimpleName();
    private IPinpadCallback mPinpadCallbacks;

    private GoOnChipInput mGoOnChipInput;

    private Activity mActivity;
    private List<Button> mKeyboardButtons;
    private List<String> mKeyboardCoordinates;

    //variaveis para salvar o pin block para verificacao online
    private boolean mIsPinCapturedForOnlineVerification = false;
    private String mKeySerialNumber = null;
    private String mPinBlock = null;
    /**
     * Replaced by each capturePin call; abort and the blocked-card path use it to stop a PIN entry
     * in progress.
     */
    private PinHandler mPinHandler = null;
    /**
     * These four flags are set by every capturePin call from the same result code, so at most one
     * of them is true at a time.
     */
    private boolean mPinCancel = false;
    private boolean mPinTimeout = false;
    private boolean mPinOffline = false;
    private boolean mPinError = false;
    private boolean mInvCall = false;

    /**
     * Reset to -1 at the start of each execute and raised by onWrongPIN when no tries are left, so
     * the first blocked notice brings it to 0.
     */
    public volatile int errPinOffCount;



    /**
     * The activity, buttons and coordinates are only stored here, to be handed to each PinHandler
     * that capturePin creates.
     */
    public GoOnChipState(Parcel parcel, IPinpadCallback pinpadCallbacks, PinpadManager pinpadManager, Activity activity, List<Button> keyboardButtons, List<String> keyboardCoordinates) {
        super("GoOnChipState", parcel, pinpadCallbacks, pinpadManager);
        mPinpadCallbacks = pinpadCallbacks;
        mActivity = activity;
        mKeyboardButtons = keyboardButtons;
        mKeyboardCoordinates = keyboardCoordinates;
    }

    @Override
    protected Object execute() {

        errPinOffCount = -1;

        // Rebuilt on every run; until this line runs, the prompt methods have no transaction
        // amount to read.
        mGoOnChipInput = GoOnChipInput.CREATOR.createFromParcel(mParcel);
        Parcel outputParcel = null;

        KeyMapOutput keyMapOutput = mPinpadManager.checkKeyLoaded(mGoOnChipInput.getKeyIndex());

        // A missing key of the needed kind reports ERRKEY, and master-key mode also needs a
        // working key, otherwise INVPARM. Other algorithms skip both checks. Each early exit
        // returns OK after onError has already sent the error output.
        switch (mGoOnChipInput.getAlgorithm()) {

            case MasterKey_3DES:
                if (!keyMapOutput.isMK_3DES_PIN()) {
                    onError(ReturnCodes.ERRKEY);
                    return ReturnCodes.OK;
                }
                if (mGoOnChipInput.getWorkingKey() == null) {
                    Log.e(TAG, "Missing WorkingKey");
                    onError(ReturnCodes.INVPARM);
                    return ReturnCodes.OK;
                }
                break;
            case DUKPT_3DES:
                if (!keyMapOutput.isDUKPT_3DES_PIN()) {
                    onError(ReturnCodes.ERRKEY);
                    return ReturnCodes.OK;
                }
                break;
            default:
                break;
        }

        byte currentReader = mPinpadManager.getCurrentOpenReader();

        BaseCard cardReader = mPinpadManager.getCurrentCardReader();
        // With no current reader, outputParcel stays null and the run ends in the EXECERR or
        // ABORTED branch below.
        if (cardReader != null) {

            switch (currentReader) {
                case 1:

                    // For reader value 1 the ICC reader must still report a card; otherwise
                    // CARDREMOVED is sent and goOnChip is not called.
                    if (!(mPinpadManager.getmIccCardReader().isInserted())) {
                        onError(ReturnCodes.CARDREMOVED);
                        return ReturnCodes.OK;
                    }

                    // Chip Reader - EMV Go On Chip
                    outputParcel = cardReader.goOnChip(mGoOnChipInput, this);

                    break;

                case 2:

                    // Contactless Reader
                    outputParcel = cardReader.goOnChip(mGoOnChipInput, this);
                    break;


                // Other reader values report INVCALL without calling goOnChip.
                default:
                    onError(ReturnCodes.INVCALL);
                    break;
            }

        }
        // With no output, the inherited mAbort and mCardBlocked flags choose the code. A blocked
        // card gives CARDBLOCKED plus a full abort of the readers and the PIN entry, a plain abort
        // gives ABORTED, and anything else gives EXECERR.
        if (outputParcel == null) {
            if (mAbort) {
                if (mCardBlocked) {
                    onError(ReturnCodes.CARDBLOCKED);
                    abort();
                    if(mPinHandler != null) {
                        mPinHandler.abort();
                    }
                } else {
                    onError(ReturnCodes.ABORTED);
                }
            } else {
                onError(ReturnCodes.EXECERR);
            }
        } else {

            GoOnChipOutput goOnChipOutput = GoOnChipOutput.CREATOR.createFromParcel(outputParcel);

            // PINBUSY and INVCALL also force a DENIED decision. Cancel and timeout change only the
            // return code and keep the reader's decision.
            if (mPinCancel) {
                goOnChipOutput.setReturnCode(ReturnCodes.CANCEL);
            }

            if (mPinTimeout) {
                goOnChipOutput.setReturnCode(ReturnCodes.TIMEOUT);
            }

            if (mPinError) {
                goOnChipOutput.setReturnCode(ReturnCodes.PINBUSY);
                goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.DENIED);
            }

            if (mInvCall) {
                goOnChipOutput.setReturnCode(ReturnCodes.INVCALL);
                goOnChipOutput.setDecision(GoOnChipOutput.AnalysisDecision.DENIED);
            }

            if (DEBUG) {
                Log.d(TAG, goOnChipOutput.toString());
            }

            mCallback.onGoOnChipCompleted(goOnChipOutput);

        }

        // Returns the reader's parcel, or null after an error output, while the early exits above
        // return ReturnCodes.OK.
        return outputParcel;
    }

    /**
     * Sends an output that carries only the given return code. It does not stop execute, so each
     * caller returns right after.
     */
    public void onError(ReturnCodes returnCode) {

        Log.e(TAG, "onError called: " + returnCode);

        GoOnChipOutput goOnChipOutput = new GoOnChipOutput();
        goOnChipOutput.setReturnCode(returnCode);

        if (DEBUG) {
            Log.d(TAG, goOnChipOutput.toString());
        }
        mCallback.onGoOnChipCompleted(goOnChipOutput);
    }

    @Override
    public void abort() {
        super.abort();

        if(mPinHandler != null) {
            mPinHandler.abort();
        }

        // Besides the inherited abort and ending any PIN entry, closes the card readers with
        // argument 7, the same call PinpadStateMachine.abort makes when no state handles the
        // abort.
        mPinpadManager.closeCardReaders((byte) 7);
    }

    /**
     * Refreshes the PIN prompt with the number of digits typed so far, using the amount from the
     * input set in execute.
     */
    public void onKeyPressed(int numOfPressedKeys) {
        mPinpadCallbacks.onUiNotifyPINEntry(4, "DIGITE A SENHA:",
                mGoOnChipInput.getTransactionAmount(), numOfPressedKeys);
    }

    public GoOnChipInput getGoOnChipInput() {
        return mGoOnChipInput;
    }

    /**
     * Shows the prompt with zero digits, runs a fresh PinHandler, then stores the outcome flags.
     * Modes 1 and 2 set mPinOffline and mode 3 sets online capture, but only when verification
     * reports CV_VERIFY_SUC. On any other verification result both flags keep their earlier
     * values.
     */
    public PinResult capturePin(GetPINInput.Algorithm algorithm, int mode, String pan, int keyIndex,
                                            boolean pinByPass, PedRsaPinKey rsaInput, String workingKey) {
        mPinpadCallbacks.onUiNotifyPINEntry(4, "DIGITE A SENHA:",
                mGoOnChipInput.getTransactionAmount(), 0);

        mPinHandler = new PinHandler(this, mActivity, mKeyboardButtons, mKeyboardCoordinates);
        PinResult pinResult = mPinHandler.capturePin(algorithm, mode, pan, keyIndex,
                pinByPass, rsaInput, workingKey, mPinpadManager, null);

        mPinCancel = (pinResult.getResultCode() == ReturnCodes.CANCEL);
        mPinTimeout = (pinResult.getResultCode() == ReturnCodes.TIMEOUT);
        if(pinResult.getPinParamResult().getM_VerifyResult() == PINVerifyResult.CV_VERIFY_SUC) {
            mPinOffline = mode == 2 || mode == 1;
            mIsPinCapturedForOnlineVerification = mode == 3;
        }
        mPinError = (pinResult.getResultCode() == ReturnCodes.PINBUSY);
        mInvCall = pinResult.getResultCode() == ReturnCodes.INVCALL;

        return pinResult;
    }

    /**
     * With 2 or more tries left it shows the count, and with 0 or fewer it counts a blocked
     * notice. Exactly 1 shows nothing here, because onRemainingTries has its own message for that
     * case.
     */
    public void onWrongPIN(int cntTriesLeft) {
        if (cntTriesLeft > 1) {
            mPinpadCallbacks.onUiNotify(5, "TENTATIVAS RESTANTES: " + cntTriesLeft);
        } else if (cntTriesLeft < 1) {
            errPinOffCount++;
            mPinpadCallbacks.onUiNotify(8, "SENHA BLOQUEADA");
        }
    }

    public void onRemainingTries(int cntTriesLeft, int pinParamType) {
        // The count is shown only when it is non-negative and pinParamType is not 1; otherwise the
        // line is cleared. At exactly 1 try left a warning is added as well.
        if (cntTriesLeft >= 0 && pinParamType != 1) {
            mPinpadCallbacks.onUiNotify(7, "TENTATIVAS RESTANTES: " + cntTriesLeft);
        } else {
            mPinpadCallbacks.onUiNotify(7, "");
        }

        if (cntTriesLeft == 1) {
            mPinpadCallbacks.onUiNotify(6, "PROX. ERRO BLOQUEIA SENHA");
        }

    }

    /**
     * Keeps the PIN block and key serial number for online verification; the getters below expose
     * them once goOnChip has returned.
     */
    public void onOnlinePIN(String pinBlock, String ksn) {
        mIsPinCapturedForOnlineVerification = true;
        mKeySerialNumber = ksn;
        mPinBlock = pinBlock;
    }

    public boolean isPinCapturedForOnlineVerification() {
        return mIsPinCapturedForOnlineVerification;
    }

    public String getKeySerialNumber() {
        return mKeySerialNumber;
    }

    public String getPinBlock() {
        return mPinBlock;
    }

    public int getErrPinOffCount() {
        return errPinOffCount;
    }

    public boolean getPinError() {
        return mPinError;
    }

    public boolean ismPinOffline() {
        return mPinOffline;
    }

    public void setErrPinOffCount(int errPinOffCount) {
        this.errPinOffCount = errPinOffCount;
    }
}
