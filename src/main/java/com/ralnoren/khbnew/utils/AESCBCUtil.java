package com.ralnoren.khbnew.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with Base64 text, for the personal data the card-binding and real-name
 * screens send (card number, name, ID number, phone). Key and IV are the ones agreed with the
 * server (placeholders here: set the real 16-byte values).
 */
public class AESCBCUtil {
    /**
     * The UTF-8 bytes of KEY and IV are used directly. The key must be 16, 24 or 32 bytes and the
     * IV exactly 16, or init throws.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String IV = "YOUR_AES_IV_16BY";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            // NO_WRAP keeps the Base64 on a single line, with no line breaks inside the value
            // sent.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, so callers never get a null result.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
