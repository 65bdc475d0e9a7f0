/*
 * Java side of the native kernel library. Each parameter block goes to the single native
 * SetParameters under its own data code, and AID and CAPK lists are cleared and then added entry
 * by entry. Transactions start through StartKernel with a caller-supplied output buffer. Version
 * strings come from GetVersion. Kernel callbacks are routed through the KernelApp singleton back
 * to the dispatcher's IKernelFun.
 */
package com.gardatia.jni;

import android.util.Log;

import com.gardatia.fun.KernelApp;
import com.gardatia.jni.entity.AidKernel;
import com.gardatia.jni.entity.CapkKernel;

import java.util.Iterator;
import java.util.List;

public class BwKernel {
    private static final int SET_PARAM_INITKERNEL = 10;  //定义入口交易需要的参数以及各个交易参数
    private static final int SET_PARAM_TERMINALINFO = 11;
    private static final int SET_PARAM_KERNELCONFIG = 12;
    private static final int SET_PARAM_QVSDC = 13;
    private static final int SET_PARAM_QPBOC = 14;
    private static final int SET_PARAM_AMEX = 15;
    private static final int SET_PARAM_MASTRT = 16;
    private static final int SET_PARAM_DISCOVER = 17;
    private static final int SET_PARAM_MIR = 18;
    private static final int SET_PARAM = 10;
    private static final int SET_PARAM_RUPAY = 19;

    /**
     * Mode values passed as the type argument of GetKernelVersion, one per scheme kernel.
     */
    public static final int GET_VERSION_EMV = 1;
    public static final int GET_VERSION_VISA = 2;
    public static final int GET_VERSION_MASTER = 3;
    public static final int GET_VERSION_DISCOVER = 4;
    public static final int GET_VERSION_EXPRESS = 5;
    public static final int GET_VERSION_MIR = 6;
    public static final int GET_VERSION_RUPAY = 7;



    // 类加载时载入so动态库
    static {

        // Runs once at class load, so the library must load before any native method here can be
        // called. If it is missing, class initialization fails.
        System.loadLibrary("POS_EMV_Kernel");
    }

    //----------------Kernel入口函数库------------Kernel入口函数库-------------------
    //导入入口交易参数
    public static int InitialEntryPoint(int dataLen, byte[] inData) {
        // Each Initial*Parameter wrapper differs only in the data code it passes. The native side
        // uses that code to tell blocks apart, so a wrong constant loads the bytes as the wrong
        // block.
        return SetParameters(SET_PARAM_INITKERNEL, dataLen, inData);
    }

    //导入内核配置
    public static int InitialKernelConfig(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_KERNELCONFIG, dataLen, inData);
    }

    //导入终端信息
    public static int InitialTerminalInfo(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_TERMINALINFO, dataLen, inData);
    }

    //导入qVSDC参数
    public static int InitialQvsdcParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_QVSDC, dataLen, inData);
    }

    //导入QPBOC参数
    public static int InitialQpbocParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_QPBOC, dataLen, inData);
    }

    //导入Amex参数
    public static int InitialAmexParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_AMEX, dataLen, inData);
    }

    //导入MIR参数
    public static int InitialMirParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_MIR, dataLen, inData);
    }

    //导入MasterCard参数
    public static int InitialMastrtParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_MASTRT, dataLen, inData);
    }

    //导入Discover参数
    public static int InitialDiscoverParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_DISCOVER, dataLen, inData);
    }

    //导入RuPay参数
    public static int InitialRupayParameter(int dataLen, byte[] inData) {
        return SetParameters(SET_PARAM_RUPAY, dataLen, inData);
    }

    ///本地函数，用于处理数据
    private static native int SetParameters(int iDataCode, int dataLen, byte[] inData); // iDataCode,数据标识码；inData,待处理的数据；dataLen,待处理的数据长度

    //----------------Kernel参数函数库------------Kernel参数函数库---------------
    //导入AID信息
    public static int InitialAidList(List<AidKernel> mAidKernel) {
        // The native AID table is cleared before the loop, so an empty list leaves no AIDs and
        // returns 0. Loading stops at the first nonzero add. Example: for three entries where the
        // second fails, the first stays loaded, the third is never tried, and -1 is returned.
        ClearAidFun();// 要把所有AID参数清除重新载入
        //分条导入AID参数
        for (AidKernel mCapkKernel : mAidKernel) {
            byte[] inData = mCapkKernel.build();
            if (AddAidFun(inData.length, inData) == 0) {
                continue;
            } else {
                Log.d("InitialAidList", "Erorr");
                return -1;
            }
        }
        return 0;
    }


    //导入CAPK信息
    public static int InitialCapkList(List<CapkKernel> mCapkKernel) {


        //清除CAPK参数
        ClearCapkFun();// 要把所有CAPK参数清除重新载入

        //分条导入CAPK参数
        for (CapkKernel mCapkKernel2 : mCapkKernel) {
            // Same clear-then-add rule as the AID list: CAPKs before a failing entry stay loaded
            // and later ones are skipped, with -1 returned.
            byte[] inData = mCapkKernel2.build();
            if (AddCapkFun(inData.length, inData) == 0) {
                continue;
            } else {
                Log.d("InitialCapkList", "Erorr");
                return -1;
            }
        }
        return 0;
    }

    private static native int ClearAidFun();

    private static native int ClearCapkFun();

    private static native int AddAidFun(int dataLen, byte[] inData);

    private static native int AddCapkFun(int dataLen, byte[] inData);

    private static native int InitialExceptionFilesFun(int dataLen, byte[] inData);

    private static native int InitialPublicRevocationFun(int dataLen, byte[] inData);

    //dataLen,报文数据长度；inData,表示接收到的报文数据；outData,表示输出给pos机具的报文数据
    private static native int StartKernelFun(int dataLen, byte[] inData, byte[] outData);

    private static native int CleanKernelFun(int dataLen, byte[] inData, byte[] outData);

    private static native int ReadCardLogFunFun(int dataLen, byte[] inData, byte[] outData);

    //导入中间件黑名单信息
    public static int InitialExceptionFiles(int dataLen, byte[] inData) {
        return InitialExceptionFilesFun(dataLen, inData);
    }

    //导入发卡行公钥回收信息
    public static int InitialIssuerPublicRevocation(int dataLen, byte[] inData) {
        return InitialPublicRevocationFun(dataLen, inData);
    }

    //启动内核交易入口函数
    public static int StartKernel(int dataLen, byte[] inData, byte[] outData) {
        return StartKernelFun(dataLen, inData, outData);
    }

    //启动内核清理入口函数
    public static int CleanKernel(int dataLen, byte[] inData, byte[] outData) {
        return CleanKernelFun(dataLen, inData, outData);
    }

    //读取卡片日志
    public static int ReadCardLogFun(int dataLen, byte[] inData, byte[] outData) {
        return ReadCardLogFunFun(dataLen, inData, outData);
    }

    private static native int GetVersion(int i_mode, byte[] data);

    /**
     * The 40-byte buffer receives the text, and the native return value is its length. Example: a
     * return of 12 yields the first 12 bytes decoded with the platform default charset. A return
     * of -1 yields null.
     */
    public static String GetKernelVersion(int type) {
        byte[] data = new byte[40];
        int iRet;
        if ((iRet = GetVersion(type, data)) != -1) {
            return new String(data,0, iRet);
        }
        return null;
    }


    public static int KernelCustomized(byte signal_type, byte[] syn_data, int syn_data_len) {
        return -1;
    }

    /**
     * Static entry that forwards to KernelApp.getKernelApp(), then to the dispatcher, then to its
     * IKernelFun. It depends on that singleton's shared mFun and has no state of its own.
     */
    public static String CallbackProcessEntryPoint(int type, byte[] data, int retLen) {
         return KernelApp.getKernelApp().callbackProcessEntryPoint(type,data,retLen);
    }
}
