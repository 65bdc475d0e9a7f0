/*
 * Base for printer states that turns asynchronous printer callbacks into a blocking wait. execute
 * waits on a semaphore until onSuccess or onError adds a permit.
 */
package br.com.mibeza.lib.printer.fsm;

import android.util.Log;

import br.com.mibeza.lib.printer.PrinterManager;

import java.util.concurrent.Semaphore;

public abstract class PrinterState {

    protected static String TAG = PrinterState.class.getSimpleName();

    private Semaphore mSemaphore;

    protected PrinterManager mPrinterManager;

    public PrinterState(PrinterManager printerManager) {
        mPrinterManager = printerManager;
        // With zero permits the first execute blocks. A release that arrives before execute is
        // kept, so that execute returns at once.
        mSemaphore = new Semaphore(0);
    }

    public void execute() {
        Log.d(TAG, "OnExecute: "+getClass().getSimpleName());
        try {
            mSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void onSuccess() {
        Log.d(TAG,"OnSuccess: "+getClass().getSimpleName());
        mSemaphore.release();
    }

    public void onError(int msg) {
        Log.d(TAG,"OnError: "+getClass().getSimpleName());
        mSemaphore.release();
    }
}
