package com.ralnoren.khbnew.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card and ID fields go out AES/CBC encrypted: the server's decryption gives them back. */
@RunWith(RobolectricTestRunner.class)
public class AESCBCUtilTest {

    @Test
    public void cardNumberRoundTripsThroughTheServersDecryption() throws Exception {
        String sent = AESCBCUtil.encrypt("6222021234567890123");
        assertNotEquals("6222021234567890123", sent);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("YOUR_AES_IV_16BY".getBytes(StandardCharsets.UTF_8)));
        assertEquals("6222021234567890123",
                new String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }
}
