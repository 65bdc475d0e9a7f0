/*
 * Implemented by every parameter block and list here; parser takes the hex text of what build
 * returned.
 */
package com.gardatia.jni.entity;

/**
 * A kernel parameter block: build gives the BER-TLV bytes sent to the kernel and stored, parser
 * reads them back from their hex text.
 */
public interface IKernel {

    byte[] build();

    void parser(String hex);
}
