/*
 * Static helper that derives a short device code from the Android id through SHA-256.
 */
package br.com.mellero.base.util;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests used to tell devices apart.
 */
public class CriptografiaUtil {

    private CriptografiaUtil() {
    }

    /**
     * A short code of this device: the first eight hex digits of the SHA-256 of its Android id,
     * in upper case. It names the device's backups on the FTP server.
     */
    public static String getCodigoDispositivo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            // String.valueOf turns a null id into the text "null", so hashing never fails on a
            // missing id.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8));
            StringBuilder codigo = new StringBuilder();
            // Four bytes give eight hex digits; %02X pads each byte to two upper-case digits, so a
            // byte of 0x0A prints as 0A and a negative byte such as -1 as FF.
            for (int i = 0; i < 4; i++) {
                codigo.append(String.format("%02X", hash[i]));
            }
            return codigo.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
