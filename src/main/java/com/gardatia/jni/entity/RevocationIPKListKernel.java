/*
 * Keeps an ordered list of RevocationIPKKernel entries and converts the whole list to and from one
 * block through KernelTlv.buildList and KernelTlv.listEntries. parser appends entries in the order
 * listEntries returns them.
 */
package com.gardatia.jni.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The revoked issuer certificates, each under tag 9F06 of the list block.
 */
public class RevocationIPKListKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private final List<RevocationIPKKernel> mEntries = new ArrayList<>();

    public void add(RevocationIPKKernel entry) {
        mEntries.add(entry);
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear in the next build.
     */
    public List<RevocationIPKKernel> all() {
        return mEntries;
    }

    @Override
    public byte[] build() {
        return KernelTlv.buildList(mEntries);
    }

    @Override
    public void parser(String hex) {
        // Clearing first makes parser replace the list rather than append to it.
        mEntries.clear();
        for (String hexEntry : KernelTlv.listEntries(hex)) {
            RevocationIPKKernel entry = new RevocationIPKKernel();
            entry.parser(hexEntry);
            mEntries.add(entry);
        }
    }
}
