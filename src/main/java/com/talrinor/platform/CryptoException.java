/*
 * Checked exception that carries only a caller-supplied message and no cause.
 */
package com.talrinor.platform;

public class CryptoException extends Exception {
    public CryptoException(String msg) {
        super(msg);
    }
}
