/*
 * Waits for a card on any reader in mask 7 and returns the detected byte from execute. It opens
 * all readers, shows a prompt and LED through PinpadManager, then races PinpadManager's detect
 * callables with invokeAny on mExecutorService. On the L400, a result of 2 is rechecked on a
 * second pool when a chip card is also inserted. Failures and abort both report through onError,
 * which sends onGetCardCompleted at most once per instance. Each pool is shut down after its
 * single use.
 */
package br.com.mibeza.lib.bc.fsm;

import android.os.Build;
import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.output.GetCardOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class DetectCardState extends StateAsync {

    private static String TAG = DetectCardState.class.getSimpleName();

    /**
     * Used by the first detection and shut down in getCardDetected's finally block.
     */
    private final ExecutorService mExecutorService = Executors.newFixedThreadPool(3);
    /**
     * Separate pool for the L400 recheck, needed because mExecutorService is already shut down by
     * then.
     */
    private final ExecutorService mExecutorServiceNfcSensible = Executors.newFixedThreadPool(2);
    private final Object mExecutorLock = new Object();
    /**
     * Makes onError report only once; volatile so an abort on another thread and a failure in
     * execute read the same flag.
     */
    private volatile boolean mErrorHandled = false;
    /**
     * Chooses the prompt, the callback LED call and the detect list; it is set only by the
     * constructor.
     */
    private boolean mIsCtlsEnabled = true;

    public DetectCardState(Parcel parcel, IPinpadCallback callback, PinpadManager pinpadManager, boolean isCtlsEnabled) {
        super("DetectCardState", parcel, callback, pinpadManager);
        mIsCtlsEnabled = isCtlsEnabled;
    }

    @Override
    protected Object execute() {
        // Closing and then opening mask 7 starts detection with every reader freshly opened.
        mPinpadManager.closeCardReaders((byte) 7);
        mPinpadManager.openCardReaders((byte) 7);
        String message = "INSIRA OU PASSE O CARTAO";
        int notifyId = 2;
        // With contactless enabled, the prompt text and notify id change and the callback LED call
        // is also made.
        if (mIsCtlsEnabled) {
            message = "APROXIME, INSIRA OU PASSE CARTAO";
            notifyId = 11;
            mPinpadManager.getIPinpadCallbacks().onTurnOnLeds(true, false, false, false);

        }
        mPinpadManager.getIPinpadCallbacks().onUiNotify(notifyId, message);

        PinpadManager.turnOnLed(true, false, false, false, 0);
        List<Callable<Byte>> detectList = mPinpadManager.getDetectList(mIsCtlsEnabled);

        // card is passed in as the fallback, so a failed detection returns 0.
        byte card = 0;
        card = getCardDetected(detectList, card, mExecutorService);

        try {
            // On the L400, re-check without contactless if a chip card is also inserted
            if (Build.DEVICE.equals("L400") && card == 2) {
                // Waits one second before checking the chip; an interrupt skips the recheck and
                // keeps card at 2.
                Thread.sleep(1000);
                Log.d(TAG, "NfcSensible timeout done");
                if (mPinpadManager.isIccCardInserted()) {
                    // The current card is the fallback here too, so a failed recheck leaves 2.
                    card = getCardDetected(mPinpadManager.getDetectList(false), card, mExecutorServiceNfcSensible);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        switch (card) {
            case 1:
            case 2:
            case 4:
                // For 1, 2 or 4, only the other readers close, for example 1 ^ 7 = 6. Any other
                // value, including 0 after an error, closes all readers and is stored with
                // setCardDetect.
                mPinpadManager.closeCardReaders((byte) (card ^ 7));
                break;
            default:
                mPinpadManager.closeCardReaders((byte) 7);
                mPinpadManager.setCardDetect(card);
                break;
        }

        Log.d(TAG, "card detected: " + card);
        // Returned boxed as the state result; any error has already reached the callback through
        // onError.
        return card;
    }

    /**
     * Returns the first callable result, or the incoming card when invokeAny throws; in that case
     * the error is reported and the LED call with only the fourth flag set runs.
     */
    private byte getCardDetected(List<Callable<Byte>> detectList, byte card, ExecutorService executorService) {
        try {
            card = executorService.invokeAny(detectList);
        } catch (ExecutionException e) {
            onError(ReturnCodes.EXECERR, "ExecutionException in card detection", e);
            PinpadManager.turnOnLed(false, false, false, true, 750);
        } catch (InterruptedException e) {
            onError(ReturnCodes.EXECERR, "InterruptedException in card detection", e);
            PinpadManager.turnOnLed(false, false, false, true, 750);
        } finally {
            // The pool is shut down whatever happens, so it cannot serve a later call.
            executorShutdown(executorService);
        }
        return card;
    }

    private void onError(ReturnCodes returnCodes, String message, Exception e) {
        Log.e(TAG, message, e);
        onError(returnCodes);
    }

    private void onError(ReturnCodes returnCodes) {
        // A second error, such as an ExecutionException after abort interrupts the callables, is
        // dropped here.
        if (mErrorHandled) return;

        mErrorHandled = true;
        GetCardOutput getCardOutput = new GetCardOutput();
        getCardOutput.setReturnCode(returnCodes);
        if (DEBUG) Log.d(TAG, getCardOutput.toString());
        mCallback.onGetCardCompleted(getCardOutput);
        mPinpadManager.closeCardReaders((byte) 7);
    }

    @Override
    public void abort() {
        // Reports ABORTED first, so a failure that follows when the shut-down pools interrupt the
        // callables is not reported again.
        onError(ReturnCodes.ABORTED);
        executorShutdown(mExecutorService);
        executorShutdown(mExecutorServiceNfcSensible);

        PinpadManager.turnOnLed(false, false, false, true, 750);
        mPinpadManager.getIPinpadCallbacks().onTurnOnLeds(false, false, false, true);
    }

    private void executorShutdown(ExecutorService executorService) {
        // The shared lock keeps abort and execute's finally from shutting down the same pool at
        // once; the wait is capped at 100 ms and an interrupt is only logged.
        synchronized (mExecutorLock) {
            if (!executorService.isTerminated()) {
                executorService.shutdownNow();
                Log.d(TAG, "Waiting for executor termination...");
                try {
                    executorService.awaitTermination(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Log.w(TAG, "Executor has been interrupted", e);
                }
                Log.d(TAG, "Executor has finished");
            }

        }
    }

}
