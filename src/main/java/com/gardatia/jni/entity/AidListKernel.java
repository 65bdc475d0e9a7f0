/*
 * Holds an ordered list of AidKernel entries and converts it to and from one list block. AidKernel
 * encodes each entry and KernelTlv handles the list framing.
 */
package com.gardatia.jni.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The AIDs the kernel may select, in order; each is kept under tag 9F06 of the list block.
 */
public class AidListKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private final List<AidKernel> mAidKernels = new ArrayList<>();

    public void add(AidKernel aidKernel) {
        mAidKernels.add(aidKernel);
    }

    /**
     * Returns the live list, so changes made through it show in the next build.
     */
    public List<AidKernel> all() {
        return mAidKernels;
    }

    @Override
    public byte[] build() {
        return KernelTlv.buildList(mAidKernels);
    }

    @Override
    public void parser(String hex) {
        // Clearing first makes parser replace the list; a block with no 9F06 entries leaves it
        // empty.
        mAidKernels.clear();
        for (String entry : KernelTlv.listEntries(hex)) {
            AidKernel aidKernel = new AidKernel();
            aidKernel.parser(entry);
            mAidKernels.add(aidKernel);
        }
    }
}
