/*
 * Holds an ordered list of CapkKernel entries and converts it to and from one list block.
 * CapkKernel encodes each entry and KernelTlv frames it.
 */
package com.gardatia.jni.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The certification authority public keys, each under tag 9F06 of the list block.
 */
public class CapkListKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private final List<CapkKernel> mCapkKernels = new ArrayList<>();

    public void add(CapkKernel capkKernel) {
        mCapkKernels.add(capkKernel);
    }

    /**
     * The live list is returned, so additions through it reach the next build.
     */
    public List<CapkKernel> all() {
        return mCapkKernels;
    }

    @Override
    public byte[] build() {
        return KernelTlv.buildList(mCapkKernels);
    }

    @Override
    public void parser(String hex) {
        // Clearing first makes parser replace the list rather than append to it.
        mCapkKernels.clear();
        for (String entry : KernelTlv.listEntries(hex)) {
            CapkKernel capkKernel = new CapkKernel();
            capkKernel.parser(entry);
            mCapkKernels.add(capkKernel);
        }
    }
}
