/*
 * Declares the host-side calls a certification implementation answers; the implementation is
 * passed in through IKernelFun.setCertificationHandle. The message hooks take raw bytes, and only
 * TransactionAuthRequset, cmd_GetCurrentPiccDev and GetLogAmount return a value.
 */
package com.gardatia.jni;

/**
 * Hooks for a certification host: authorisation, advices, reversals, batch data capture, the log
 * amount and the current contactless device.
 */
public interface ICertificationHandle {

    String TransactionAuthRequset(byte[] data);

    void TransactionBatchdatacapture(int type, byte[] data);

    void TransactionFinancialConfirmation(byte[] data);

    void TransactionOnlineAdvice(byte[] data);

    void TransactionReversal(byte[] data);

    boolean cmd_GetCurrentPiccDev();

    int GetLogAmount(String pan, String panSeqNo);
}
