/*
 * Supplies a block that is always empty: build returns a new zero-length array on each call, and
 * parser ignores its input and holds no state.
 */
package com.gardatia.jni.entity;

import java.io.Serializable;

/**
 * The kernel configuration block. No setting is made through it here, so it travels empty and the
 * kernel keeps its own configuration.
 */
public class ConfigKernel implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    @Override
    public byte[] build() {
        return new byte[0];
    }

    @Override
    public void parser(String hex) {
    }
}
