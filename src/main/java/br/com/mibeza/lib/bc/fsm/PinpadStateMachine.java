/*
 * Runs pinpad states on two paths. Asynchronous states go to one shared single-thread executor and
 * are tracked in a future-to-state map, while one synchronous state at a time moves through init,
 * update and end. executeAsyncTaskAndWait blocks the caller on a submitted state. abort cancels
 * queued states, aborts running ones, then aborts the current synchronous state. The map is only
 * read or changed while holding asyncTaskLock.
 */
package br.com.mibeza.lib.bc.fsm;

import android.util.Log;

import br.com.mibeza.api.ReturnCodes;
import br.com.mibeza.api.pinpad.Tables;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;
import br.com.mibeza.lib.bc.fsm.model.StateSync;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PinpadStateMachine {

    private final static String TAG = "PinpadStateMachine";

    private PinpadManager mPinpadManager;

    /**
     * Volatile so that abort on another thread sees the state set by executeSyncTaskInit; only
     * executeSyncTaskEnd clears it.
     */
    private volatile StateSync mCurrentSyncTask;
    private final Object asyncTaskLock = new Object();
    /**
     * Keeps submitted states until a later submission finds them done or abort clears the map.
     */
    private HashMap<Future<?>, StateAsync> mCurrentAsyncTask = new HashMap<>();

    // tasks run one at a time, in submission order
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    public PinpadStateMachine(PinpadManager pinpadManager) {
        mPinpadManager = pinpadManager;
    }

    /*
    Synchronous layer API to the Asynchronous layer
     */
    public Object executeAsyncTaskAndWait(StateAsync stateAsync) {
        Future<?> future = executeAsyncTask(stateAsync);
        Object result = null;
        try {
            // Waits without a timeout. On execution failure, interruption or cancellation it logs
            // and returns null, which looks the same as a state that returned null.
            result = future.get();
        } catch (ExecutionException ex) {
            Log.e(TAG, "Could not execute " + stateAsync.getName(), ex);
        } catch (InterruptedException ex) {
            Log.e(TAG, "Task interrupted " + stateAsync.getName(), ex);
        } catch (CancellationException ex) {
            Log.w(TAG, "Task cancelled " + stateAsync.getName());
        }
        return result;
    }

    /*
    Synchronous layer API to the Synchronous Layer
     */
    public ReturnCodes executeSyncTaskInit(StateSync stateSync, Tables tables) {
        // Replaces any current synchronous state without ending it and returns the result of init.
        mCurrentSyncTask = stateSync;
        return mCurrentSyncTask.init(tables);
    }

    public ReturnCodes executeSyncTaskUpdate(String inData) {
        ReturnCodes rc = ReturnCodes.INVCALL;

        // Update and end work only while the current state's state field equals 1; otherwise they
        // return INVCALL, for example before init or after end.
        if (mCurrentSyncTask != null && mCurrentSyncTask.state == 1) {

            mCurrentSyncTask.update(inData);

            rc = ReturnCodes.OK;
        }

        return rc;
    }

    public ReturnCodes executeSyncTaskEnd() {
        ReturnCodes rc = ReturnCodes.INVCALL;

        if (mCurrentSyncTask != null && mCurrentSyncTask.state == 1) {

            int ret = mCurrentSyncTask.end();

            // The int from end is mapped through ReturnCodes.get, and the state is then dropped,
            // so later updates return INVCALL.
            rc = ReturnCodes.get(ret);

            mCurrentSyncTask = null;
        }

        return rc;
    }

    /*
    Asynchronous Layer
     */
    public Future<?> executeAsyncTask(StateAsync stateAsync) {
        synchronized (asyncTaskLock) {
            // Finished entries are pruned first, so the map holds only queued or running states
            // plus the new submission.
            Iterator<Map.Entry<Future<?>, StateAsync>> it = mCurrentAsyncTask.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Future<?>, StateAsync> entry = it.next();
                Future<?> future = entry.getKey();
                StateAsync state = entry.getValue();

                if (future.isDone()) {
                    Log.i(TAG, state.getName() + " is done");
                    it.remove();
                } else {
                    Log.i(TAG, state.getName() + " is running");
                }
            }
            Log.i(TAG, "Enqueuing " + stateAsync.getName());
            Future<?> future = mExecutorService.submit(stateAsync);
            mCurrentAsyncTask.put(future, stateAsync);
            return future;
        }
    }

    public void abort() {

        Log.d(TAG, "abort start");

        synchronized (asyncTaskLock) {

            // cancel tasks that have not started running
            Iterator<Map.Entry<Future<?>, StateAsync>> it = mCurrentAsyncTask.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Future<?>, StateAsync> entry = it.next();
                Future<?> future = entry.getKey();
                StateAsync state = entry.getValue();

                // cancel(false) does not interrupt anything and leaves the entry in place; the
                // second pass removes every entry.
                if (!state.isRunning()) {
                    Log.i(TAG, "Canceling " + state.getName());
                    future.cancel(false);
                }
            }

            boolean abortHandled = false;
            it = mCurrentAsyncTask.entrySet().iterator();

            // abort running tasks and clear the map
            while (it.hasNext()) {
                Map.Entry<Future<?>, StateAsync> entry = it.next();
                Future<?> future = entry.getKey();
                StateAsync state = entry.getValue();
                // A running state gets its own abort first, then an interrupting cancel of its
                // future.
                if (state.isRunning()) {
                    Log.i(TAG, "Aborting " + state.getName());
                    state.abort();
                    abortHandled = true;
                    future.cancel(true);
                }
                it.remove();
            }

            // When no state was running, the readers are closed here so that the abort still has
            // an effect on the hardware.
            if (!abortHandled) {
                Log.w(TAG, "Abort was not handled by any state. Closing the readers");
                mPinpadManager.closeCardReaders((byte) 7);
            }

        }
        // Aborted outside the lock. The synchronous state stays current until executeSyncTaskEnd.
        if (mCurrentSyncTask != null)
            mCurrentSyncTask.abort();

        Log.d(TAG, "abort end");
    }
}
