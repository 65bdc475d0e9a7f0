/*
 * Holds an ordered list of ExceptionFileKernel entries and converts it to and from one list block
 * through KernelTlv.
 */
package com.gardatia.jni.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The exception file, each entry under tag 9F06 of the list block.
 */
public class ExceptionFileListKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private final List<ExceptionFileKernel> mEntries = new ArrayList<>();

    public void add(ExceptionFileKernel entry) {
        mEntries.add(entry);
    }

    /**
     * Returns the live list, so entries added through it appear in the next build.
     */
    public List<ExceptionFileKernel> all() {
        return mEntries;
    }

    @Override
    public byte[] build() {
        return KernelTlv.buildList(mEntries);
    }

    @Override
    public void parser(String hex) {
        // Clearing first makes parser replace the list rather than add to it.
        mEntries.clear();
        for (String hexEntry : KernelTlv.listEntries(hex)) {
            ExceptionFileKernel entry = new ExceptionFileKernel();
            entry.parser(hexEntry);
            mEntries.add(entry);
        }
    }
}
