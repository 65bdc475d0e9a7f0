// Part of the stand-in for the com.brirara.apiservice device service, for this build: the DES
// arithmetic of its PIN pad (double-length TDES, ANSI X9.24 TDES DUKPT) and of the simulated card
// (ISO 9797-1 retail MAC).
package com.brirara.apiservice;

import com.brirara.apiservice.aidl.util.ByteUtil;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class TripleDes {

    private TripleDes() {
    }

    private static byte[] run(String algorithm, byte[] key, byte[] iv, byte[] data, boolean encrypt) {
        try {
            boolean des = key.length == 8;
            byte[] k = des ? key : ByteUtil.merage(key, Arrays.copyOf(key, 8));
            Cipher c = Cipher.getInstance((des ? "DES/" : "DESede/") + algorithm + "/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(k, des ? "DES" : "DESede");
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (iv == null) {
                c.init(mode, spec);
            } else {
                c.init(mode, spec, new IvParameterSpec(iv));
            }
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ECB with an 8-byte (DES) or 16-byte (TDES) key; data must be whole blocks.
     */
    static byte[] ecb(byte[] key, byte[] data, boolean encrypt) {
        return run("ECB", key, null, data, encrypt);
    }

    static byte[] cbc(byte[] key, byte[] data, boolean encrypt) {
        return run("CBC", key, new byte[8], data, encrypt);
    }

    static byte[] xor(byte[] a, byte[] b) {
        byte[] r = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            r[i] = (byte) (a[i] ^ b[i]);
        }
        return r;
    }

    /**
     * Zeros up to a whole number of blocks.
     */
    static byte[] zeroPad(byte[] data) {
        return Arrays.copyOf(data, (data.length + 7) / 8 * 8);
    }

    /**
     * The first three bytes of the key's encryption of a zero block.
     */
    static byte[] kcv(byte[] key) {
        return Arrays.copyOf(ecb(key, new byte[8], true), 3);
    }

    /**
     * ISO 9797-1 MAC algorithm 3 with padding method 2.
     */
    static byte[] retailMac(byte[] key, byte[] data) {
        byte[] padded = Arrays.copyOf(data, (data.length + 8) / 8 * 8);
        padded[data.length] = (byte) 0x80;
        byte[] left = Arrays.copyOf(key, 8);
        byte[] right = Arrays.copyOfRange(key, 8, 16);
        byte[] chain = cbc(left, padded, true);
        byte[] last = Arrays.copyOfRange(chain, chain.length - 8, chain.length);
        return ecb(left, ecb(right, last, false), true);
    }

    private static final byte[] C0 = Tlv.bytes("C0C0C0C000000000C0C0C0C000000000");
    private static final byte[] PIN_VARIANT = Tlv.bytes("00000000000000FF00000000000000FF");
    private static final byte[] DATA_VARIANT = Tlv.bytes("0000000000FF00000000000000FF0000");

    /**
     * The DUKPT key of the KSN (10 bytes, counter in the low 21 bits) from the initial key.
     */
    static byte[] dukptKey(byte[] initialKey, byte[] ksn) {
        byte[] key = initialKey.clone();
        byte[] register = Arrays.copyOfRange(ksn, 2, 10);
        long counter = ((register[5] & 0x1FL) << 16) | ((register[6] & 0xFFL) << 8) | (register[7] & 0xFFL);
        register[5] &= (byte) 0xE0;
        register[6] = 0;
        register[7] = 0;
        for (long bit = 0x100000; bit > 0; bit >>= 1) {
            if ((counter & bit) != 0) {
                register[5] |= (byte) (bit >> 16);
                register[6] |= (byte) (bit >> 8);
                register[7] |= (byte) bit;
                key = nonReversible(key, register);
            }
        }
        return key;
    }

    private static byte[] nonReversible(byte[] key, byte[] data) {
        byte[] right = half(key, data);
        byte[] left = half(xor(key, C0), data);
        return ByteUtil.merage(left, right);
    }

    private static byte[] half(byte[] key, byte[] data) {
        byte[] kl = Arrays.copyOf(key, 8);
        byte[] kr = Arrays.copyOfRange(key, 8, 16);
        return xor(ecb(kl, xor(data, kr), true), kr);
    }

    static byte[] dukptPinKey(byte[] key) {
        return xor(key, PIN_VARIANT);
    }

    /**
     * The data encryption key: the data variant encrypted with itself, half by half.
     */
    static byte[] dukptDataKey(byte[] key) {
        byte[] variant = xor(key, DATA_VARIANT);
        return ByteUtil.merage(ecb(variant, Arrays.copyOf(variant, 8), true),
                ecb(variant, Arrays.copyOfRange(variant, 8, 16), true));
    }
}
