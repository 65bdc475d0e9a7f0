/*
 * Passes a PIN capture result from the thread that produces it to the thread blocked in
 * waitForResult(), using a one-slot queue paired with a semaphore that starts at zero. Subclasses
 * implement capturePin() and use enqueueResult() and waitForResult() as the two sides of this
 * handoff. Wrong-PIN and online-PIN events go to the owning state, and only a GoOnChipState
 * receives the calls.
 */
package br.com.mibeza.lib.bc.pin;

import android.util.Log;

import br.com.mibeza.api.pinpad.input.GetPINInput;
import br.com.mibeza.lib.BuildConfig;
import br.com.mibeza.lib.bc.PinpadManager;
import br.com.mibeza.lib.bc.fsm.GetPinState;
import br.com.mibeza.lib.bc.fsm.GoOnChipState;
import br.com.mibeza.lib.bc.fsm.model.StateAsync;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

abstract class BasePinHandler {

    protected static final String TAG = "GetPin";
    protected static final boolean DEBUG = BuildConfig.DEBUG;
    protected static final boolean DEBUG_PIN = "debug".equals("debug");

    /**
     * Each permit stands for one result already in the queue, so acquire() blocks until
     * enqueueResult() releases one.
     */
    protected Semaphore mResultSemaphore = new Semaphore(0);
    /**
     * Capacity 1: a second add() before the first result is taken throws IllegalStateException.
     * enqueueResult() catches and logs it, so that result is dropped and no permit is released.
     */
    private BlockingQueue<PinResult> mResultQueue = new LinkedBlockingQueue<>(1);
    private StateAsync mStateAsync;

    BasePinHandler(StateAsync stateAsync) {
        this.mStateAsync = stateAsync;
    }

    public abstract PinResult capturePin(GetPINInput getPINInput, PinpadManager mPinpadManager);

    PinResult waitForResult() {

        if (DEBUG) {
            Log.d(TAG, "Waiting for result");
        }
        PinResult ret = null;
        try {
            // Waits with no timeout. An interrupt goes to the catch block, and the method returns
            // null.
            mResultSemaphore.acquire();
            // A granted permit means an item was added, so poll() finds it without needing to
            // block.
            ret = mResultQueue.poll();
            if (DEBUG) {
                Log.d(TAG, "Result available: " + (ret != null ? ret.toString() : "null"));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception waiting for pin result", e);
        }
        return ret;
    }

    void enqueueResult(PinResult result) {

        if (DEBUG) {
            Log.d(TAG, "Enqueueing result " + result.toString());
        }

        try {
            // The add comes before the release, so a waiter never gets a permit while the queue is
            // empty.
            mResultQueue.add(result);
            mResultSemaphore.release();
        } catch (Exception e) {
            Log.e(TAG, "Not possible to enqueue: " + result.toString(), e);
        }
    }

    /**
     * Passes the retry count on unchanged. For any other state it is only logged.
     */
    void notifyWrongPIN(int numberOfRetries) {

        //Only GoOnChipState handles wrong PIN notifications
        if (mStateAsync instanceof GoOnChipState) {

            ((GoOnChipState) mStateAsync).onWrongPIN(numberOfRetries);

        } else {
            Log.e(TAG, "notifyWrongPIN: wrong state: "+(mStateAsync != null ? mStateAsync.getName() : "null") );
        }
    }

    void notifyOnlinePIN(String encryptedPIN, String KSN) {
        if (mStateAsync instanceof GoOnChipState) {
            if (DEBUG_PIN) {
                Log.d(TAG, "GoOnChipState.onOnlinePIN()");
            }
            ((GoOnChipState) mStateAsync).onOnlinePIN(encryptedPIN, KSN);

        } else if (mStateAsync instanceof GetPinState) {
            if (DEBUG_PIN) {
                Log.d(TAG, "GetPinState.onOnlinePIN()");
            }
        } else {
            Log.e(TAG, "notifyOnlinePIN: wrong state: "+(mStateAsync != null ? mStateAsync.getName() : "null"));
        }
    }
}
