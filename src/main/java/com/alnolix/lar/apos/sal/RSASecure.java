/*
 * Encrypts raw byte blocks with Triple DES (DESede) in ECB mode without padding, as a SecureMode.
 * The static build method is the only way in. The constructor prepares one cipher in encrypt mode,
 * and encrypt reuses it on every call, returning null whenever setup or encryption failed.
 */
package com.alnolix.lar.apos.sal;

import com.alnolix.lar.larlib.secure.SecureMode;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RSASecure extends SecureMode {

    private static final Logger LOG = LoggerFactory.getLogger("RSASecure");

    public static SecureMode build(byte[] key){
        return new RSASecure(key);
    }

    private Cipher cipher;

    /**
     * A key length that DESede rejects makes init throw InvalidKeyException, which leaves cipher
     * null, so every encrypt call then returns null; a null key throws NullPointerException at
     * key.length, which is not caught.
     */
    private RSASecure(byte[] key) {
        try {
            SecretKey sk =new SecretKeySpec(key, 0, key.length, "DESede");
            cipher = Cipher.getInstance(
                    "DESede/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, sk);
        } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e ) {
            LOG.error("Erro ao gerar chave para Secure Mode",e);
            cipher = null;
        }

    }

    @Override
    public byte[] encrypt(byte[] path) {
        if(cipher == null){
            return null;
        }
        // With NoPadding the input length must be a multiple of 8 bytes: 16 bytes in gives 16
        // bytes out, while 10 bytes raises IllegalBlockSizeException, which is logged, and null is
        // returned.
        try {
            return cipher.doFinal(path);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            LOG.error("Erro ao criptografar Secure Mode",e);
        }
        return null;
    }
}
