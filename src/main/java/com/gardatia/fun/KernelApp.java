/*
 * Process-wide front end to the payment kernel. One eagerly built instance owns an IKernelFun and
 * a KernelDispatcher worker thread that share it, so handles set here reach the object the worker
 * calls. Callers set handles, get parameters through getLoadParam, call start(), then queue
 * requests with startTrans(). quit() clears kernel state and stops the worker.
 */
package com.gardatia.fun;

import android.util.Log;

import com.gardatia.jni.ICertificationHandle;
import com.gardatia.jni.IKernelFun;
import com.gardatia.jni.IKernelHandle;
import com.gardatia.jni.KernelDispatcher;
import com.gardatia.jni.KernelFun;
import com.gardatia.jni.entity.StartKernel;
import com.gardatia.jni.load.ILoadParam;

import java.io.File;

public class KernelApp {

    private static final String TAG = KernelApp.class.getName();

    private static KernelApp mKernelApp = new KernelApp();

    private IKernelFun mFun = new KernelFun();

    private KernelDispatcher dispatcher = new KernelDispatcher(mFun);

    public static boolean RunKernelCertification = true;

    public static boolean RunKernelEMV = false;
    public static boolean RunKernelVISA = true;
    public static boolean RunKernelAMEX = false;
    public static boolean RunKernelDISCOVE = false;
    public static boolean RunKernelMIR = false;
    public static boolean RunKernelMASTRT = false;
    public static boolean RunKernelRUPYA = false;


    private KernelApp() {
    }

    public static KernelApp getKernelApp() {
        return mKernelApp;
    }


    public void setKernelHandle(IKernelHandle mKernel) {
        mFun.setKernelHandle(mKernel);
    }

    public void setCertificationHandle(ICertificationHandle mHandle) {
        mFun.setCertificationHandle(mHandle);
    }

    /**
     * The dispatcher builds its LoadParam only on the first call; later calls return that instance
     * and ignore the directory. Call this before the first request so the worker has parameters to
     * load.
     */
    public ILoadParam getLoadParam(File FileCacheDir) {
        return dispatcher.getFileCacheDir(FileCacheDir);
    }

    public synchronized void start() {

        // Starts the worker only when it is neither flagged running nor alive. quit() first clears
        // kernel state, and it does not interrupt a thread that is not alive.
        if (!dispatcher.isThreadRunning() && !dispatcher.isAlive()) {
            this.quit();
            Log.e(TAG, "dispatcher 开启");
            dispatcher.start();
        } else {
            Log.e(TAG, "dispatcher 已开启");
        }
    }

    public void clear() {
        mFun.KernelClear();
    }

    public void quit() {
        clear();
        dispatcher.quit();
    }

    public boolean isTransactionProgress() {
        return dispatcher.isTransactionProgress();
    }

    public String callbackProcessEntryPoint(int type, byte[] data, int retLen) {
        return dispatcher.CallbackProcessKernel(type, data, retLen);
    }

    public void startTrans(StartKernel mKernel) {
        try {
            Log.e(TAG, "StartTrans mQueue.put ");
            // The queue holds one request, so put blocks while an earlier request still waits to
            // be taken. If interrupted, this request is dropped with only a stack trace.
            dispatcher.mQueue.put(mKernel);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
