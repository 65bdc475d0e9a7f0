/*
 * Wraps a bound remote printer service. onPrinterStart creates the one callback shared by all
 * print calls, starts the service and binds to it; the connection object then stores the service
 * interface and tells the listener. The callback stores progress lengths in public fields and
 * releases the current PrinterState, whose execute blocks until then. That state is set by the
 * state objects themselves. Print calls made before the service connects fail inside their try and
 * are only logged.
 */
package br.com.mibeza.lib.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import br.com.mibeza.lib.printer.fsm.InitializingState;
import br.com.mibeza.lib.printer.fsm.PrinterState;

import com.xcheng.printerservice.IPrinterCallback;
import com.xcheng.printerservice.IPrinterService;

public class PrinterManager {

    private static final String TAG = PrinterManager.class.getSimpleName();

    /**
     * Told when the service binding is made or lost; the constructor stores it without a null
     * check.
     */
    private PrinterManagerListener mListener;

    public PrinterState getPrinterState() {
        return mPrinterState;
    }

    public void setPrinterState(PrinterState printerState) {
        this.mPrinterState = printerState;
    }

    private PrinterState mPrinterState;

    private Context mContext;

    /**
     * Written by onLength from the service's progress reports; the values are the service's own.
     */
    public long totalLen = 0, currentLen = 0;

    /**
     * Written by onRealLength, whose arrival also releases the current state.
     */
    public double realTotalLen = 0.0, realCurrentLen = 0.0;

    private IPrinterService mPrinterService;

    private IPrinterCallback mCallback = null;

    /**
     * Holds bindService's result, so an earlier binding is dropped before a new one is made.
     */
    private boolean mBound = false;

    public PrinterManager(Context context, PrinterManagerListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void onPrinterStart() {

        // Built afresh on each start; print calls made later pass whichever callback is current.
        mCallback = new IPrinterCallback.Stub() {

            @Override
            public void onException(int code, String msg) throws RemoteException {
                Log.w(TAG, "onException(" + code + "," + msg + ")");
            }

            @Override
            public void onLength(long current, long total) throws RemoteException {
                Log.w(TAG, "onLength: start");
                currentLen = current;
                totalLen = total;
                Log.w(TAG, "onLength: end");
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete: start");
                // Only an initializing state is released here; other states are released by
                // onRealLength instead.
                if(mPrinterState instanceof InitializingState) {
                    mPrinterState.onSuccess();
                    Log.i(TAG, "onComplete: end - PrinterService initied!");
                }
            }


            @Override
            public void onRealLength(double realCurrent, double realTotal) throws RemoteException {
                Log.i(TAG, "onReal Length: start");
                realCurrentLen = realCurrent;
                realTotalLen = realTotal;
                Log.i(TAG, "realCurrent=" + realCurrent + ", realTotal=" + realTotal);
                // Releases any current state, so a print state waiting in execute resumes once
                // real lengths arrive.
                if (mPrinterState != null){
                    mPrinterState.onSuccess();
                }
                Log.i(TAG, "onReal Length: end");
            }
        };

        Intent intent = new Intent();
        intent.setAction("com.xcheng.printerservice.IPrinterService");
        intent.setPackage("com.xcheng.printerservice");
        mContext.startService(intent);
        // Unbinding first keeps repeated onPrinterStart calls from holding two bindings to the
        // same connection.
        if (mBound) {
            mContext.unbindService(mConnectionService);
        }
        mBound = mContext.bindService(intent, mConnectionService, Context.BIND_AUTO_CREATE);

    }

    private ServiceConnection mConnectionService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPrinterService = null;
            mListener.onServiceDisconnected();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPrinterService = IPrinterService.Stub.asInterface(service);
            mListener.onServiceConnected();
        }
    };

    public void printText(String text) {
        try {
            // mPrinterService is null until onServiceConnected runs, so a call before then throws
            // inside the try and is only logged.
            mPrinterService.printText(text, mCallback);
        } catch (Exception e){
            Log.d(TAG, "Caiu no exception do MANAGER printText: "+e.getMessage());
        }
    }

    public void printBitmap(Bitmap bitmap) {
        try {
            mPrinterService.printBitmap(bitmap, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printWrapPaper(int n) {
        try {
            mPrinterService.printWrapPaper(n, mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printerInit(){
        try {
            mPrinterService.printerInit(mCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the owner learn when print calls can reach the service and when they stop working.
     */
    public interface PrinterManagerListener {
        void onServiceConnected();
        void onServiceDisconnected();
    }

}
