/*
 * Waits for the chip card to be taken out, showing a prompt meanwhile, then closes the reader and
 * returns a code. It opens reader 1 if another reader is open, runs the manager's inserted-card
 * task on its own single-thread executor, and blocks on that task only while a card is present.
 * abort cancels the task and shuts down the executor, so the blocked get throws. execute then
 * still closes the reader, turns off the LED and returns ABORTED.
 */
package br.com.mibeza.lib.bc.fsm;

import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class RemoveCardState extends StateAsync {

    private Future task;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Object mExecutorLock = new Object();

    private String mMessage;


    public RemoveCardState(IPinpadCallback pinpadCallbacks, PinpadManager pinpadManager, String message) {
        super("RemoveCardState", null, pinpadCallbacks, pinpadManager);
        mMessage = message;
    }

    @Override
    protected Object execute() {
        Log.i("PinpadImpl", "removeCard: Start");

        ReturnCodes returnCode;

        byte currentOpenReader = mPinpadManager.getCurrentOpenReader();

        // A null message falls back to the default prompt.
        if (mMessage == null) {
            mMessage = "Retire o Cartão";
        }

        if (currentOpenReader != 1) {
            mPinpadManager.openCardReaders((byte) 1);
        }

        // The task is submitted before the card check. If no card is inserted, it is cancelled at
        // once and no prompt is shown.
        task = mExecutorService.submit(mPinpadManager.insertedCardTask());

        try {
            if(!mPinpadManager.getmIccCardReader().isInserted()) {
                task.cancel(true);
            } else {
                mCallback.onUiNotify(10, mMessage);
                task.get(); // wait for either completion or cancellation
            }
        } catch (InterruptedException | ExecutionException | CancellationException ex) {
            // Each of the three exceptions is only logged, and the reader close and LED steps
            // below still run.
            Log.e("PinpadImpl", "Exception while waiting for remove card", ex);
        } finally {
            executorShutdown();
        }

        // Reader 1 is closed whether the wait ended normally, by cancel or by error.
        mPinpadManager.closeCardReaders((byte) 1);

        // Only a run that was not aborted shows the removed notice; the LED is turned off in both
        // cases.
        if (mAbort) {
            returnCode = ReturnCodes.ABORTED;
        } else {

            mCallback.onUiNotify(9, "Cartão Removido");
            returnCode = ReturnCodes.OK;
        }

        PinpadManager.turnOffLed();
        Log.i("PinpadImpl","removeCard: End");
        return returnCode;
    }

    @Override
    public void abort() {
        super.abort();
        if (task != null && !task.isDone()) {
            task.cancel(true);
        }
        executorShutdown();
    }

    /**
     * Shared by execute's finally block and abort. A call after termination does nothing, and
     * otherwise it waits up to 100 ms for the inserted-card task to stop.
     */
    private void executorShutdown() {
        synchronized (mExecutorLock) {
            if (!mExecutorService.isTerminated()) {
                mExecutorService.shutdownNow();
                Log.d("PinpadImpl", "Waiting for executor termination...");
                try {
                    mExecutorService.awaitTermination(100, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Log.w("PinpadImpl", "Executor has been interrupted", e);
                }
                Log.d("PinpadImpl", "Executor has finished");
            }
        }
    }

}
