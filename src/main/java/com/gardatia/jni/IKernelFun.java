/*
 * Declares the Java entry points of the kernel. The four setters give an implementation the
 * StartKernel data and the IKernelHandle, ILoadParam and ICertificationHandle objects it works
 * with, and KernelStart takes a send buffer together with an output array.
 */
package com.gardatia.jni;

import com.gardatia.jni.entity.StartKernel;
import com.gardatia.jni.load.ILoadParam;

/**
 * The Java side of the kernel: runs a transaction and answers the native kernel's callbacks.
 */
public interface IKernelFun {

    void KernelStart(byte[] sendBuff, byte[] outData);

    void KernelClear();

    /**
     * Answers one native callback. cmd is the command code (only its low byte counts) and data the
     * request as hex text; the reply is hex text too, or null for none.
     */
    String CallbackProcessKernel(int cmd, byte[] data, int dataLen);

    void setKernelTrans(StartKernel data);

    void setKernelHandle(IKernelHandle handle);

    void setKernelILoadParam(ILoadParam loadParam);

    void setCertificationHandle(ICertificationHandle certificationHandle);
}
