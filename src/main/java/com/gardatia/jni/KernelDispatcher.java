/*
 * A worker thread that runs one payment transaction at a time. startTrans-style callers put
 * StartKernel requests on a one-slot blocking queue. For each request run() pushes the full
 * parameter set from the shared ILoadParam into the native kernel, then hands the request to
 * IKernelFun.KernelStart. State shared with other threads is kept in volatile flags for quit,
 * running and transaction-in-progress. getFileCacheDir must create the parameters before the first
 * request is taken.
 */
package com.gardatia.jni;

import android.os.Process;
import android.util.Log;

import com.gardatia.jni.entity.AidListKernel;
import com.gardatia.jni.entity.AmexParameter;
import com.gardatia.jni.entity.CapkListKernel;
import com.gardatia.jni.entity.ConfigKernel;
import com.gardatia.jni.entity.DiscoverParameter;
import com.gardatia.jni.entity.ExceptionFileListKernel;
import com.gardatia.jni.entity.MastrtParameter;
import com.gardatia.jni.entity.MirParameter;
import com.gardatia.jni.entity.QuicsParameter;
import com.gardatia.jni.entity.QvsdcParameter;
import com.gardatia.jni.entity.RevocationIPKListKernel;
import com.gardatia.jni.entity.RuPayParameter;
import com.gardatia.jni.entity.StartKernel;
import com.gardatia.jni.entity.TerminalInfoKernel;
import com.gardatia.jni.load.ILoadParam;
import com.gardatia.jni.load.LoadParam;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class KernelDispatcher extends Thread {

    private final static String TAG = "KernelDispatcher";

    private IKernelFun mKernelFun;


    private ILoadParam mLoadParam;

    /**
     * Capacity one in the default constructor, so at most one request waits while another is being
     * processed.
     */
    public final BlockingQueue<StartKernel> mQueue;

    private ICertificationHandle mCertificationHandle;

    private IKernelHandle mKernelHandle;

    private volatile boolean mQuit = false;

    /**
     * Read from other threads through isTransactionProgress. It is true only between parameter
     * loading and the return of KernelStart, and is cleared also when an exception escapes.
     */
    public volatile boolean mTransactionProgress = false;

    public volatile boolean mThreadRunning = false;

    public KernelDispatcher(BlockingQueue<StartKernel> mQueue, IKernelFun mFun, IKernelHandle mView) {
        this.mQueue = mQueue;
        mKernelFun = mFun;

        mKernelHandle = mView;
        if (mKernelHandle != null) {
            mKernelFun.setKernelHandle(mKernelHandle);
        }
    }

    public KernelDispatcher(IKernelFun mFun) {
        this(new ArrayBlockingQueue<StartKernel>(1), mFun, null);
    }

    public String CallbackProcessKernel(int tag, byte[] vale, int valeLen) {
        return     mKernelFun.CallbackProcessKernel(tag,vale,valeLen);
    }

    public void setKernelHandle(IKernelHandle mHandle) {
        this.mKernelHandle = mHandle;
        if (mKernelFun != null) {
            mKernelFun.setKernelHandle(mKernelHandle);
        }
    }

    public void setCertificationHandle(ICertificationHandle mHandle) {
        this.mCertificationHandle = mHandle;
        if (mKernelFun != null) {
            mKernelFun.setCertificationHandle(mCertificationHandle);
        }
    }


    public synchronized ILoadParam getFileCacheDir(File FileCacheDir) {

        if (mLoadParam == null) {
            mLoadParam = new LoadParam(FileCacheDir);
        }
        return mLoadParam;
    }

    public boolean isTransactionProgress() {
        return mTransactionProgress;
    }

    public boolean isThreadRunning() {
        return mThreadRunning;
    }

    public void quit() {
        mQuit = true;
        // Only a blocked take() checks the flag, so a transaction already running is not stopped
        // by this. A thread not yet started is not interrupted (on the JVM the mark would survive
        // start() and end the worker at its first take()).
        if (isAlive()) {
            interrupt();
        }
        mKernelFun.KernelClear();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        mThreadRunning = true;

        while (true) {

            StartKernel request = null;

            try {
                // take blocks until a request arrives. An interrupt ends the thread only when
                // quit() has set mQuit; any other interrupt just resumes waiting.
                request = mQueue.take();

            } catch (InterruptedException e) {

                if (mQuit) {
                    mThreadRunning = false;
                    return;
                }
                continue;
            }

            try {
                if (request == null) {
                    Log.e(TAG, "request == null");
                    // Reports a failed start to the callback path with a fixed code and payload
                    // instead of running a transaction.
                    BwKernel.CallbackProcessEntryPoint(-47, "DF030104".getBytes(), "DF030104".getBytes().length);
                    continue;
                }

                if (mKernelFun != null) {
                    // The load parameters are handed over again before each transaction, so
                    // IKernelFun sees the same instance the native kernel was just loaded from.
                    mKernelFun.setKernelILoadParam(mLoadParam);
                }

                mTransactionProgress = true;

                byte[] outData = new byte[1024];

                StartKernel(request, outData);
                mTransactionProgress = false;

            } catch (Exception e1) {
                mTransactionProgress = false;
                e1.printStackTrace();
                Log.e(TAG, "Exception");
                continue;

            }

        }
    }

    /**
     * Every parameter block is reloaded for each transaction, in a fixed order: entry point,
     * terminal info, config, scheme parameters, then lists. Return codes of these loads are not
     * checked, and 0 is always returned.
     */
    private int StartKernel(StartKernel mKernel, byte[] outData) {

        mKernelFun.setKernelTrans(mKernel);


        byte[] inData = mKernel.build();

        BwKernel.InitialEntryPoint(inData.length, inData);
        TerminalInfoKernel mTerminalInfoKernel = mLoadParam.getTerminalInfo();
        inData = mTerminalInfoKernel.build();
        BwKernel.InitialTerminalInfo(inData.length, inData);


        ConfigKernel mConfigKernel = mLoadParam.getConfigKernel();
        inData = mConfigKernel.build();
        BwKernel.InitialKernelConfig(inData.length, inData);

        QuicsParameter mQuicsParameter = mLoadParam.getQuicsParameter();
        inData = mQuicsParameter.build();
        BwKernel.InitialQpbocParameter(inData.length, inData);

        QvsdcParameter mQvsdcParameter = mLoadParam.getQvsdcParameter();
        inData = mQvsdcParameter.build();
        BwKernel.InitialQvsdcParameter(inData.length, inData);

        AmexParameter mAmexParameter = mLoadParam.getAmexParameter();
        inData = mAmexParameter.build();
        BwKernel.InitialAmexParameter(inData.length, inData);

        MastrtParameter mastrtParameter = mLoadParam.getMastrtParameter();
        inData = mastrtParameter.build();
        BwKernel.InitialMastrtParameter(inData.length, inData);

        MirParameter mMirParameter = mLoadParam.getMirParameter();
        inData = mMirParameter.build();
        BwKernel.InitialMirParameter(inData.length, inData);

        DiscoverParameter discoverParameter = mLoadParam.getDiscoverParameter();
        inData = discoverParameter.build();
        BwKernel.InitialDiscoverParameter(inData.length, inData);


        RuPayParameter rupayParameter = mLoadParam.getRuPayParameter();
        inData = rupayParameter.build();
        BwKernel.InitialRupayParameter(inData.length, inData);



        AidListKernel mAidListKernel = mLoadParam.getAidLoadParam();
        // Always reloaded, even when empty, because InitialAidList clears the native table first.
        BwKernel.InitialAidList(mAidListKernel.all());


        CapkListKernel mCapkListKernel = mLoadParam.getCapkLoadParam();
        // Loaded only when non-empty. Since no clear happens otherwise, an empty list keeps
        // whatever CAPKs, exception files or revocation entries the kernel already held.
        if (mCapkListKernel.all().size() != 0) {
            BwKernel.InitialCapkList(mCapkListKernel.all());
        }

        ExceptionFileListKernel mExceptionFileKernel = mLoadParam.getExceptionFileLoadParam();
        if (mExceptionFileKernel.all().size() != 0) {
            inData = mExceptionFileKernel.build();
            BwKernel.InitialExceptionFiles(inData.length, inData);
        }

        RevocationIPKListKernel mRevocationIPKListKernel = mLoadParam.getRevocationIPKLoadParam();
        if (mRevocationIPKListKernel.all().size() != 0) {
            inData = mRevocationIPKListKernel.build();
            BwKernel.InitialIssuerPublicRevocation(inData.length, inData);
        }


        // The request is built a second time here, after the parameters, because the bytes built
        // first went to the entry point load.
        mKernelFun.KernelStart(mKernel.build(), outData);


        return 0;
    }
}
