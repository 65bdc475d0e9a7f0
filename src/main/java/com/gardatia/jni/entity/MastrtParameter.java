/*
 * Encodes the Mastercard kernel configuration bytes under DF01 of a TLV block and reads them back.
 */
package com.gardatia.jni.entity;

import com.gardatia.tool.tlv.BerTlvBuilder;

import java.io.Serializable;

/**
 * Mastercard contactless parameters: the kernel configuration byte (for example 90 or B0), absent
 * until set.
 */
public class MastrtParameter implements Serializable, IKernel {
    private static final long serialVersionUID = 1L;

    private static final String TAG_KERNEL_CONFIG = "DF01";

    private byte[] m_KernelConfig;

    @Override
    public byte[] build() {
        BerTlvBuilder builder = new BerTlvBuilder();
        // While no configuration is set, DF01 is left out.
        KernelTlv.putBytes(builder, TAG_KERNEL_CONFIG, m_KernelConfig);
        return builder.buildArray();
    }

    @Override
    public void parser(String hex) {
        m_KernelConfig = KernelTlv.getBytes(KernelTlv.parse(hex), TAG_KERNEL_CONFIG);
    }

    /**
     * The array is stored as passed, not copied, so later changes to it show in the next build.
     */
    public void setM_KernelConfig(byte[] m_KernelConfig) {
        this.m_KernelConfig = m_KernelConfig;
    }
}
