package quanotor;

import android.content.Context;
import android.util.Base64;

import com.talrinor.platform.CryptoManager;

/**
 * Encrypts upload bodies with CryptoManager (the native crypto library) and packs them as
 * Base64; null when there is no context or no output.
 */
public class DataEncryptor extends EncryptionBase {

    public static final class Holder {
        public static final DataEncryptor INSTANCE = new DataEncryptor();
    }

    /**
     * Null when AppUtil has no context or the library returns no bytes. Each call passes the
     * current time.
     */
    public String encrypt(String json) {
        Context context = AppUtil.getContext();
        if (context == null) {
            return null;
        }
        byte[] data = CryptoManager.getInstance(context)
                .encodeDataToServer(context.getPackageName(), System.currentTimeMillis(), json, null, null, null, null, 0);
        if (data == null || data.length == 0) {
            return null;
        }
        // NO_WRAP keeps the Base64 on one line. pack comes from EncryptionBase.
        return pack(Base64.encodeToString(data, Base64.NO_WRAP));
    }
}
