/*
 * Base class whose final encrypt() only calls the onEncrypt hook; pack and unpack return their
 * input unchanged unless overridden.
 */
package quanotor;

public abstract class EncryptionBase {

    protected void onEncrypt() {
    }

    public final void encrypt() {
        onEncrypt();
    }

    public String unpack(String raw) {
        return raw;
    }

    public String pack(String base64Packed) {
        return base64Packed;
    }

}
