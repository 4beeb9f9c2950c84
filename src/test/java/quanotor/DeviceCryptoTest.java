package quanotor;

import android.app.Application;
import android.content.Context;

import com.talrinor.platform.CryptoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

    @Test
    public void deviceInfoFields() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfo device = DeviceInfo.getInstance(context);
        // Hex of CryptoManager's device GUID, which is "22222" without the library.
        assertEquals("3232323232", device.getDeviceHash());
        String uuid = device.getDeviceUuid();
        assertNotNull(uuid);
        assertEquals(uuid, com.talrinor.platform.a.b(context).a());
        assertEquals(context.getPackageName(), device.getPackageName());
        assertEquals("Android", device.getOs());
    }
}
