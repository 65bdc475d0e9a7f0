/*
 * Runs one finite-state-machine step as a Callable, usually on another thread: call() logs the
 * start, marks the step running, hands off to the subclass's execute() and returns what it
 * returns. The constructor keeps the name, input Parcel, callback and PinpadManager for
 * subclasses. The volatile flags let other threads signal an abort or a blocked card while
 * execute() is running, and subclasses can read them as protected fields.
 */
package br.com.mibeza.lib.bc.fsm.model;

import android.os.Parcel;
import android.util.Log;

import br.com.mibeza.api.IPinpadCallback;
import br.com.mibeza.lib.BuildConfig;
import br.com.mibeza.lib.bc.PinpadManager;

import java.util.concurrent.Callable;

public abstract class StateAsync implements Callable<Object> {
    protected static final String TAG = "PinpadImpl";
    protected static final boolean DEBUG = BuildConfig.DEBUG;

    private final String mName;
    /**
     * Volatile so that isRunning(), called from another thread, sees the change made in call().
     */
    private volatile boolean mIsRunning = false;

    protected PinpadManager mPinpadManager;
    protected Parcel mParcel;
    protected IPinpadCallback mCallback;
    protected volatile boolean mAbort = false;
    protected volatile boolean mCardBlocked = false;
    protected volatile boolean mHalting = false;

    public StateAsync(String name, Parcel parcel, IPinpadCallback callback, PinpadManager pm) {
        this.mParcel = parcel;
        this.mCallback = callback;
        this.mPinpadManager = pm;
        this.mName = name;
    }

    @Override
    public Object call() {
        Log.i(TAG, mName + ": Start");
        mIsRunning = true;
        Object ret = execute();
        mIsRunning = false;
        Log.i(TAG, mName + ": End");
        return ret;
    }

    protected abstract Object execute();

    public String getName() {
        return mName;
    }

    public Parcel getInput() {
        return mParcel;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Only sets a flag and does not interrupt, so execute() stops only if it reads mAbort. The LED
     * is turned off at once through the static PinpadManager call.
     */
    public void abort() {
        mAbort = true;
        PinpadManager.turnOffLed();
    }

    public void cardBlocked() {
        mCardBlocked = true;
    }
}
