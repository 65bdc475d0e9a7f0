/*
 * Reads which keys are loaded and passes the resulting list to the callback's onKeyMap. Input 0
 * scans indices 1 through 28; any other value checks only that index. The state owns a
 * single-thread executor that is shut down both after the lookup and on abort, with a lock so that
 * the two paths do not overlap.
 */
package br.com.mibeza.lib.bc.fsm;

import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.output.KeyMapOutput;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KeyMapState extends StateAsync {

    private Future task;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Object mExecutorLock = new Object();

    private final int mKeyMapInput;

    public KeyMapState(IPinpadCallback pinpadCallbacks, PinpadManager pinpadManager, int keyMapInput) {
        super("KeyMapState", null, pinpadCallbacks, pinpadManager);
        mKeyMapInput = keyMapInput;
        mCallback = pinpadCallbacks;
    }


    @Override
    protected Object execute() {
        Log.i("PinpadImpl", "getKeyInfo: Start");

        List<KeyMapOutput> keyMapOutputsList = new ArrayList<>();

        ReturnCodes returnCode;

        // Upper bound of the scan: with input 0 there are 28 calls to checkKeyLoaded, giving a
        // 28-entry list.
        int maxAcq = 28;

        try {
            if (mKeyMapInput == 0) {
                for (int acqNumber = 1; acqNumber <= maxAcq; acqNumber++) {
                    KeyMapOutput keyMapOutput = mPinpadManager.checkKeyLoaded(acqNumber);
                    keyMapOutputsList.add(keyMapOutput);
                }
            } else {
                KeyMapOutput keyMapOutput = mPinpadManager.checkKeyLoaded(mKeyMapInput);
                keyMapOutputsList.add(keyMapOutput);
            }
        } finally {
            // Shutdown runs even when a lookup throws; the exception then propagates and onKeyMap
            // is not called.
            executorShutdown();
        }

        // The list is delivered even after an abort; only the returned code reflects mAbort.
        mCallback.onKeyMap(keyMapOutputsList);
        if (mAbort) {
            returnCode = ReturnCodes.ABORTED;
        } else {
            returnCode = ReturnCodes.OK;
        }

        Log.i("PinpadImpl", "getKeyInfo: End");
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
     * Locked and guarded by isTerminated, so a call after termination does nothing. It waits at
     * most 100 ms and logs an interrupt instead of rethrowing it.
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
