/*
 * Checks that CryptoManager, with a handshake started under Robolectric and no library, answers
 * each query with a fixed value. That value is 22222 as text or bytes, and a double-quote
 * character for the handshake status.
 */
package quanotor;

import android.app.Application;

import com.talrinor.platform.CryptoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceCryptoTest {

    @Test
    public void cryptoManagerAnswersWithoutItsLibrary() {
        CryptoManager crypto = CryptoManager.getInstance(RuntimeEnvironment.getApplication());
        crypto.startHandshake();
        assertEquals("22222", crypto.getLibVersion());
        assertArrayEquals("22222".getBytes(), crypto.encodeDataToServer("app", 1L));
        assertArrayEquals("22222".getBytes(), crypto.getDeviceGuid());
        assertEquals('"', crypto.getHandshakeStatus());
    }
}
