/*
 * Lists the kernel kinds IKernelHandle.TransactionKernelMode receives to say which kernel runs a
 * transaction.
 */
package com.gardatia.jni.entity;

/**
 * The kernel that runs a transaction, as the kernel-mode callback reports it.
 */
public enum KernelType {
    NotKernel,
    QuicsKernel,
    QvsdcKernel,
    MastrtKernel,
    DiscoveKernel,
    AmexKernel,
    JCBKernel,
    MirKernel,
    RupayKernel
}
