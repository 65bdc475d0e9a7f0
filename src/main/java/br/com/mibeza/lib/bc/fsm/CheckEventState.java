/*
 * Waits for the first card or key event requested by a CheckEventInput and reports it once through
 * IPinpadCallback.onCheckEvent. execute decodes the input from mParcel and reopens only the
 * requested card readers. It then races PinpadManager's detection callables on mExecutorService
 * with invokeAny, looping while a callable returns 100. A switch maps the winning byte into a
 * CheckEventOutput, which is written to a Parcel, read back and sent to the callback; every
 * failure goes through onError instead. The executor is shut down in a finally block after the
 * wait, and abort closes all readers.
 */
package br.com.mibeza.lib.bc.fsm;

import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.input.CheckEventInput;
import br.com.mibeza.api.pinpad.input.GetCardInput;
import br.com.mibeza.api.pinpad.output.CheckEventOutput;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.card.BaseCard;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.utils.Util;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CheckEventState extends StateAsync {

    private static String TAG = CheckEventState.class.getSimpleName();
    /**
     * Guards executorShutdown so two callers cannot shut down and await the pool at the same time.
     */
    private final Object mExecutorLock = new Object();
    /**
     * Runs the detection and key callables; it is shut down in execute's finally block and is
     * never recreated.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(4);

    public CheckEventState(Parcel parcel, IPinpadCallback callback, PinpadManager pinpadManager) {
        super("CheckEventState", parcel, callback, pinpadManager);
    }

    @Override
    protected Object execute() {
        // The input comes from the parcel given to the constructor; its flags decide which readers
        // open, which events count and how tracks are formatted.
        CheckEventInput checkEventInput = CheckEventInput.CREATOR.createFromParcel(mParcel);
        Parcel returnParcel = null;

        // Starts from every reader closed (7 covers bits 1, 2 and 4) before only the requested
        // ones are opened.
        mPinpadManager.closeCardReaders((byte) 7);

        // filterOpenCardReaders turns the input into a reader bit mask; the same mask opens the
        // readers and selects the detection callables.
        final byte cards = Util.filterOpenCardReaders(checkEventInput);
        mPinpadManager.openCardReaders(cards);

        List<Callable<Byte>> callables = mPinpadManager.getDetectable(cards);
        // The key callable joins the same race only when key presses were requested, so a key can
        // win over a card.
        if (checkEventInput.isKeyPress()) {
            callables.add(mPinpadManager.getKey());
        }
       
        // Remove-ICC requests skip the race: reader bit 1 is opened, its insertion is sampled
        // once, and OK is returned without using the executor or reaching the cleanup at the end.
        if (checkEventInput.isRemoveIcc()) {
            mPinpadManager.openCardReaders((byte) 1);
            CheckEventOutput checkEventOutput = new CheckEventOutput();
            // removedIcc is true when isInserted reports no card at the moment of the call;
            // nothing waits for removal.
            checkEventOutput.setRemovedIcc(! mPinpadManager.getmIccCardReader().isInserted());
            if(DEBUG) Log.d(TAG, checkEventOutput.toString());
            mCallback.onCheckEvent(checkEventOutput);
            return ReturnCodes.OK;
        }

        // If a callable returns 0, no output parcel is built, and the block after the switch
        // reports INVPARM or ABORTED.
        byte eventDetected = 0;
        try {
            // 100 means no usable event yet, keep waiting
            if (checkEventInput.getTimeout() != 0) {
                do {
                    // invokeAny returns the first callable that completes normally and cancels the
                    // rest. Each pass resubmits all callables with the full input timeout in
                    // seconds, so a 100 result restarts the timeout.
                    eventDetected = mExecutorService.invokeAny(callables, checkEventInput.getTimeout(), TimeUnit.SECONDS);
                } while (eventDetected == 100);
            } else {
                do {
                    // A timeout of 0 waits with no limit until a callable returns something other
                    // than 100.
                    eventDetected = mExecutorService.invokeAny(callables);
                } while (eventDetected == 100);
            }
        } catch (ExecutionException | InterruptedException e) {
            if (mAbort) {
                onError(ReturnCodes.ABORTED);
            } else {
                Log.e("Callable", "ExecutionException in card detection", e);
                onError(ReturnCodes.INVPARM);
            }
            return null;
        } catch (TimeoutException e) {
            onError(ReturnCodes.TIMEOUT);
            return null;
        } finally {
            // Runs on every path, including the returns in the catch blocks, so the pool is
            // stopped and its remaining callables interrupted once the wait ends.
            executorShutdown();
        }

        // Any nonzero byte produces an output parcel; unknown values fall to default and become
        // INVPARM or ABORTED.
        if (!(eventDetected == 0)) {
            CheckEventOutput checkEventOutput = new CheckEventOutput();
            switch (eventDetected) {
                case 1:
                    // insertedIcc is set only if insertion events were requested, but the return
                    // code is OK either way.
                    if (checkEventInput.isInsertIcc()) checkEventOutput.setInsertedIcc(true);
                    checkEventOutput.setReturnCode(ReturnCodes.OK);
                    break;
                case 2:
                    checkEventOutput.setDetectedCtls(true);
                    checkEventOutput.setReturnCode(ReturnCodes.OK);
                    break;
                case 4:
                    // card ^ 7 clears the detected bit from the full mask: 4 ^ 7 = 3, so readers 1
                    // and 2 close and only bit 4 stays open for the getCard call.
                    mPinpadManager.closeCardReaders((byte) (eventDetected ^ 7));
                    BaseCard cardReader = mPinpadManager.getCurrentCardReader();
                    // getCard returns a Parcel, which is decoded here into a GetCardOutput whose
                    // tracks feed the output below.
                    Parcel parcel = cardReader.getCard(new GetCardInput(), this, mCallback);
                    GetCardOutput getCardOutput = GetCardOutput.CREATOR.createFromParcel(parcel);
                    checkEventOutput.setReadMagstripe(true);
                    // With completeTracks, every non-null raw track is copied unchanged.
                    if (checkEventInput.isCompleteTracks()) {
                        if (getCardOutput.getCard().getTrack1() != null)
                            checkEventOutput.setTrack1Incomplete(getCardOutput.getCard().getTrack1());
                        if (getCardOutput.getCard().getTrack2() != null)
                            checkEventOutput.setTrack2Incomplete(getCardOutput.getCard().getTrack2());
                        if (getCardOutput.getCard().getTrack3() != null)
                            checkEventOutput.setTrack3Incomplete(getCardOutput.getCard().getTrack3());
                    } else {
                        // Without a PAN mask, tracks 1 and 2 go through parseTrack1 and
                        // parseTrack2, and track 3 is not set.
                        if(checkEventInput.getPanMask() == null && ! checkEventInput.isCompleteTracks()) {
                            checkEventOutput.setTrack1Incomplete(Util.parseTrack1(getCardOutput.getCard().getTrack1()));
                            checkEventOutput.setTrack2Incomplete(Util.parseTrack2(getCardOutput.getCard().getTrack2()));
                        } else {
                            // With a PAN mask, tracks 1 and 2 are parsed with the mask and track 3
                            // is cut to its first 19 characters.
                            checkEventOutput.setTrack1Incomplete(Util.parseTrack1PanMask(getCardOutput.getCard().getTrack1(), checkEventInput.getPanMask()));
                            checkEventOutput.setTrack2Incomplete(Util.parseTrack2PanMask(getCardOutput.getCard().getTrack2(), checkEventInput.getPanMask()));
                            if (getCardOutput.getCard().getTrack3() != null)
                                try {
                                    checkEventOutput.setTrack3Incomplete(getCardOutput.getCard().getTrack3().substring(0, 19));
                                } catch (Exception ex) {
                                    checkEventOutput.setTrack3Incomplete(getCardOutput.getCard().getTrack3());
                                }
                       }
                    }

                    checkEventOutput.setReturnCode(ReturnCodes.OK);
                    break;
                case 8:
                    if (checkEventInput.isInsertIcc()) checkEventOutput.setInsertedIcc(true);
                    // Value 8 sets the same insertion flag as 1, but with DUMBCARD as the return
                    // code.
                    checkEventOutput.setReturnCode(ReturnCodes.DUMBCARD);
                    break;
                case 16:
                    checkEventOutput.setDetectedCtls(true);
                    // 16 flags a contactless detection but returns CTLSMULTIPLE instead of OK.
                    checkEventOutput.setReturnCode(ReturnCodes.CTLSMULTIPLE);
                    break;
                case 96:
                    // 96 becomes ERRCARD unless an abort was flagged.
                    if(mAbort){
                        checkEventOutput.setReturnCode(ReturnCodes.ABORTED);
                    } else {
                        checkEventOutput.setReturnCode(ReturnCodes.ERRCARD);
                    }
                    break;
                case 97:
                    // 97, 98 and 99 each set one of the ok, cancel and clear flags with return
                    // code OK.
                    checkEventOutput.setOk(true);
                    checkEventOutput.setReturnCode(ReturnCodes.OK);
                    break;
                case 98:
                    checkEventOutput.setCancel(true);
                    checkEventOutput.setReturnCode(ReturnCodes.OK);
                    break;
                case 99:
                    checkEventOutput.setClear(true);
                    checkEventOutput.setReturnCode(ReturnCodes.OK);
                    break;
                default:
                    if(mAbort){
                        checkEventOutput.setReturnCode(ReturnCodes.ABORTED);
                    } else {
                        checkEventOutput.setReturnCode(ReturnCodes.INVPARM);
                    }
            }

            returnParcel = generateParcel(checkEventOutput);
        }
        Log.d(TAG, "CheckEvent - Detected event: " + eventDetected);
        Log.d(TAG, "CheckEvent - return null: " + (returnParcel == null));

        // null here only happens when the detected byte was 0.
        if (returnParcel == null){
            if(mAbort){
                onError(ReturnCodes.ABORTED);
            } else {
                onError(ReturnCodes.INVPARM);
            }
        }else {
            // The callback gets an object decoded from the same parcel that execute returns.
            CheckEventOutput checkEventOutput = CheckEventOutput.CREATOR.createFromParcel(returnParcel);
            if(DEBUG) Log.d(TAG, checkEventOutput.toString());
            mCallback.onCheckEvent(checkEventOutput);
        }

        // Reached only after invokeAny returned normally; the remove-ICC and exception paths
        // return before this LED and reader cleanup.
        PinpadManager.turnOffLed();

        mPinpadManager.closeCardReaders((byte) 7);
        return returnParcel;
    }

    @Override
    public void abort() {
        super.abort();
        // After the base abort, every reader in mask 7 is closed; execute's failure branches
        // report ABORTED rather than INVPARM whenever mAbort is set.
        mPinpadManager.closeCardReaders((byte) 7);
    }

    /**
     * Sends an output carrying only the return code; every failure path in execute reports through
     * here exactly once.
     */
    private void onError(ReturnCodes returnCode) {
        CheckEventOutput checkEventOutput = new CheckEventOutput();
        checkEventOutput.setReturnCode(returnCode);
        if(DEBUG) Log.d(TAG, checkEventOutput.toString());
        mCallback.onCheckEvent(checkEventOutput);
    }

    /**
     * shutdownNow interrupts running callables; the wait is capped at 100 ms, and an interrupt
     * during it is only logged, so callers never see the exception.
     */
    private void executorShutdown() {
        synchronized (mExecutorLock) {
            // Skipped once the pool has terminated, so later calls do nothing.
            if (!mExecutorService.isTerminated()) {
                mExecutorService.shutdownNow();
                Log.d(TAG, "Waiting for executor termination...");
                try {
                    mExecutorService.awaitTermination(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Log.w(TAG, "Executor has been interrupted");
                }
                Log.d(TAG, "Executor has finished");
            }

        }
    }

    /**
     * The parcel is rewound to position 0 after writing, so createFromParcel can read it from the
     * start.
     */
    private Parcel generateParcel(CheckEventOutput checkEventOutput) {
        Parcel parcel = Parcel.obtain();
        checkEventOutput.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        return parcel;
    }
}
