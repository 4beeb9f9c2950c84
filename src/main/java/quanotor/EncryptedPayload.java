/*
 * Holds one encrypted string as its only field, with no accessors.
 */
package quanotor;

public class EncryptedPayload {

    private String encrypt;

    public EncryptedPayload(String encrypt) {
        this.encrypt = encrypt;
    }

}
