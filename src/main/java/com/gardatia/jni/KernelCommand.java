package com.gardatia.jni;

import com.gardatia.jni.entity.KernelType;

/**
 * Mutable settings for one detection step: which card channels to poll and whether a transaction
 * or the kernel may restart. The mold value is a bit mask of DEVICC, DEVMAG and DEVPICC.
 */
public class KernelCommand {


    public final static int DEVICC = 1;
    public final static int DEVMAG = 2;
    /**
     * The values are distinct bits, so channels combine with OR. Example: DEVICC | DEVPICC = 5
     * polls IC and contactless but not magstripe.
     */
    public final static int DEVPICC = 4;

    //0x01(检测ICC) 0x02(检测磁条卡) 0x04(检测非接)
    private int DetectMold;       // 通道号 检测IC卡/检测磁卡/检测非接

    public int getDetectMold() {
        return DetectMold;
    }

    public boolean isRestartTransact() {
        return RestartTransact;
    }

    public KernelType getKernelType() {
        return mKernelType;
    }

    public boolean isKernelRestart() {
        return KernelRestart;
    }

    /**
     * Restart of the transaction is allowed by default. The kernel type stays null until
     * setKernelType is called.
     */
    private boolean RestartTransact = true;  //表示是否可以重新启动交易
    private boolean KernelRestart = false;

    public void setDetectMold(int detectMold) {
        DetectMold = detectMold;
    }

    public void setRestartTransact(boolean restartTransact) {
        RestartTransact = restartTransact;
    }

    public void setKernelType(KernelType mKernelType) {
        this.mKernelType = mKernelType;
    }

    public void setKernelRestart(boolean kernelRestart) {
        KernelRestart = kernelRestart;
    }

    private KernelType mKernelType;

    public boolean isKernelPiccClose() {
        return KernelPiccClose;
    }

    private boolean KernelPiccClose = false;

    public void setKernelPiccClose(boolean kernelPiccClose) {
        KernelPiccClose = kernelPiccClose;
    }



}
