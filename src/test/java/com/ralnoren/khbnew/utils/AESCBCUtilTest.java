package com.ralnoren.khbnew.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class AESCBCUtilTest {
    @Test
    public void encryptThenDecryptGivesThePlainTextBack() {
        String plain = "6222021234567890123 张三";
        String encrypted = AESCBCUtil.encrypt(plain);
        assertNotEquals(plain, encrypted);
        // CBC with a fixed key and IV: the same text always encrypts the same way.
        assertEquals(encrypted, AESCBCUtil.encrypt(plain));
        assertEquals(plain, AESCBCUtil.decrypt(encrypted));
    }
}
