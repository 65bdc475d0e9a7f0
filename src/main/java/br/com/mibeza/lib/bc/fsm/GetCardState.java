/*
 * Reads a card from the reader PinpadManager marks as current and reports the outcome through
 * onGetCardCompleted, sending one report on each path through execute. When no reader is current,
 * the card-detect code picks the error instead. The flags set there stop the final null check from
 * reporting a second time. onSelectMenu serves menu choices for code holding this state: it blocks
 * on a queue until the prompt callback, an automatic choice or abort supplies an index. execute
 * also resets the EMV data in Preferences and records the ICC status for later commands.
 */
package br.com.mibeza.lib.bc.fsm;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.IPromptCallback;
import br.com.mibeza.api.Prompt;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.card.Card;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.lib.Preferences;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.card.BaseCard;
import br.com.mibeza.lib.bc.card.Icc;
import br.com.mibeza.lib.bc.card.Magstripe;
import br.com.mibeza.lib.bc.card.Picc;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

import java.util.concurrent.LinkedTransferQueue;

/**
 * Full wrapper for getCard functionality
 */
public class GetCardState extends StateAsync {
    //region [Attributes]

    private static String TAG = GetCardState.class.getSimpleName();
    private GetCardInput mGetCardInput;
    private final LinkedTransferQueue<Integer> mSelectionQueue = new LinkedTransferQueue<>();
    protected volatile boolean ONCTLSMULTIPLE = false, ONDUMBCARD = false, MCDATAERROR = false;
    private IPinpadCallback mPinpadCallbacks;
    //endregion

    //region [Constructor]
    public GetCardState(Parcel data, IPinpadCallback pinpadCallback, PinpadManager pinpadManager) {
        super("GetCardState", data, pinpadCallback, pinpadManager);
        this.mPinpadCallbacks = pinpadCallback;
    }
    //endregion

    @Override
    protected Object execute() {
        Parcel outputParcel = null;
        mPinpadManager.getIPinpadCallbacks().onUiNotify(1, "Processando...");
        mGetCardInput = GetCardInput.CREATOR.createFromParcel(mParcel);
        Preferences prefs = new Preferences(mPinpadManager.getContext(), Context.MODE_PRIVATE);
        Preferences prefsEmvData = new Preferences(mPinpadManager.getContext(), Context.MODE_PRIVATE);
        // Both Preferences objects open the same private store. Writing "Empty" here makes
        // GenericCmdState's 0404 command answer INVCALL while the marker remains.
        prefsEmvData.setEmvData("Empty");
        //Get the current card reader
        BaseCard cardReader = mPinpadManager.getCurrentCardReader();
        byte readerNumber = mPinpadManager.getCurrentOpenReader();
        int pici = mPinpadManager.getCardDetect();
        if (cardReader != null) {
            //Call getCard for the reader
            switch (readerNumber) {
                // Reader 4 is read as Magstripe, 1 as Icc and 2 as Picc. Any other number leaves
                // outputParcel null, which is reported below as EXECERR, or as ABORTED after
                // abort.
                case 4:
                    outputParcel = ((Magstripe) cardReader).getCard(mGetCardInput, this, mPinpadCallbacks);
                    break;
                case 1:
                    outputParcel = ((Icc) cardReader).getCard(mGetCardInput, this, mPinpadCallbacks);
                    break;
                case 2:
                    outputParcel = ((Picc) cardReader).getCard(mGetCardInput, this, mPinpadCallbacks);
                    break;

            }
        } else {
            // if we reached here, it means that there is an error
            switch (pici) {
                // Detect code 0x10 maps to CTLSMULTIPLE, 0x29 to MCDATAERR, 0x60 to ABORTED or
                // ERRCARD depending on mAbort, and anything else to DUMBCARD with the ICC status
                // saved. Each case has already reported, and the flags together with the null
                // cardReader keep the block below from reporting again.
                case 0x10:
                    onError(ReturnCodes.CTLSMULTIPLE);
                    ONCTLSMULTIPLE = true;
                    break;
                case 0x29:
                    MCDATAERROR = true;
                    onError(ReturnCodes.MCDATAERR);
                    break;
                case 0x60:
                    if (mAbort) {
                        onError(ReturnCodes.ABORTED);
                    } else {
                        onError(ReturnCodes.ERRCARD);
                    }
                    break;
                default:
                    prefs.setIccStat(mPinpadManager.getKernelManager().getIccStatsDetect());
                    onError(ReturnCodes.DUMBCARD);
                    ONDUMBCARD = true;
                    break;
            }
        }
        // With no reader, the error was already sent above, so only a real reader that returned
        // nothing yields ABORTED or EXECERR here.
        if (outputParcel == null) {
            if (mAbort && cardReader != null) {
                onError(ReturnCodes.ABORTED);
            } else {
                if (ONDUMBCARD || ONCTLSMULTIPLE) {
                    Log.e(TAG, "OnGetCardCompleted already finished ONDUMBCARD or ONCTLSMULTIPLE");
                    prefs.setIccStat(mPinpadManager.getKernelManager().getIccStatsDetect());
                } else if (!MCDATAERROR && cardReader != null) {
                    onError(ReturnCodes.EXECERR);
                }
            }
        } else {
            GetCardOutput output = GetCardOutput.CREATOR.createFromParcel(outputParcel);
            // A 38-character track2, for example, turns an OK output into CARDINVALIDAT, which
            // then goes out through onError with no card data.
            if (output.getCard() != null && output.getCard().getTrack2() != null && output.getCard().getTrack2().length() > 37) {
                output.setReturnCode(ReturnCodes.CARDINVALIDAT);
            }
            if (output.getReturnCode() != ReturnCodes.OK) {
                onError(output.getReturnCode());
            } else {

                // The saved ICC status is 0x0000 for every non-ICC card and the kernel's detect
                // status for ICC cards.
                if (output.getCard() != null) {
                    if (output.getCard().getType() != Card.CardType.ICC) {
                        prefs.setIccStat(0x0000);
                    } else {
                        prefs.setIccStat(mPinpadManager.getKernelManager().getIccStatsDetect());
                    }
                }
                if (DEBUG) {
                    Log.d(TAG, output.toString());
                }
                mCallback.onGetCardCompleted(output);
            }
        }
        return outputParcel;
    }

    /**
     * Return the error to client and call onGetCardCompleted
     *
     * @param returnCode
     */
    public void onError(ReturnCodes returnCode) {
        GetCardOutput output = new GetCardOutput();
        output.setReturnCode(returnCode);
        if (DEBUG) {
            Log.d(TAG, output.toString());
        }

        mCallback.onGetCardCompleted(output);
    }

    @Override
    public void abort() {
        super.abort();
        // hasWaitingConsumer is true only while onSelectMenu is blocked in take, so -1 is queued
        // just to release that thread and no stale -1 is left for a later selection.
        if (this.mSelectionQueue.hasWaitingConsumer()) {
            mSelectionQueue.add(-1);
        }
        mPinpadManager.closeCardReaders((byte) 7);
        PinpadManager.turnOnLed(false, false, false, true, 750);
        mPinpadCallbacks.onTurnOnLeds(false, false, false, true);
    }

    /**
     * Blocks until an option index is available. It returns -1 when interrupted, when abort
     * supplies -1, or when no option can be selected automatically.
     */
    public int onSelectMenu(Prompt prompt, boolean combo, boolean extended) {
        Log.i(TAG, "onSelectMenu");
        IPromptCallback promptCallback = new IPromptCallback() {
            @Override
            public void onSetSelectedOptionPrompt(int selectedOption) {
                mSelectionQueue.add(selectedOption);
            }
        };
        // A combo flow or a non-extended one asks the user through onUiPrompt and waits for this
        // callback to enqueue the choice. Otherwise the option is chosen here without user
        // interaction.
        prompt.setPromptCallback(promptCallback);
        //Check the flow, if it's an EMV transaction or not
        if (combo || !extended) {
            mCallback.onUiPrompt(prompt);
        } else { // mustn't wait interaction from user
            int size = prompt.getOptions().size();
            boolean selected = false;
            // Every option whose text contains "cred" in any case, or the fixed identifier string,
            // is queued in index order, so take returns the lowest match. For options ["Debito",
            // "Credito"], index 1 is returned; with no match, -1 is queued.
            for (int i = 0; i < size; i++) {
                // Select the credit application automatically
                if (prompt.getOptions().get(i).toLowerCase().contains("cred") || prompt.getOptions().get(i).toUpperCase().contains("A0000000041010D07613")) {
                    mSelectionQueue.add(i);
                    selected = true;
                }
            }
            if (!selected) {
                mSelectionQueue.add(-1);
            }
        }
        try {
            return mSelectionQueue.take();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted waiting for user selection", e);
        }
        return -1;
    }

    //region [Getters & Setters]

    public GetCardInput getGetCardInput() {
        return mGetCardInput;
    }
    //endregion
}
