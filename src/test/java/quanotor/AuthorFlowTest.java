/*
 * Robolectric tests of the author flow and of how VerifyRequest maps network failures, run against
 * LocalServer with answers the tests set. A bare Activity plays the pay screen: JDPayAuthor starts
 * AuthorActivity for a result from it, AuthorActivity posts the verification and finishes with a
 * result, and the test reads that result from its shadow. The callback() object writes each
 * failure's code and message into the shared fail array, which is cleared before each asynchronous
 * call and waited on.
 */
package quanotor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotor.author.AuthorActivity;
import com.quanotor.author.JDPayAuthor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorFlowTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private Activity payScreen;
    /**
     * Slot 0 holds the last failure code and slot 1 its message, and a null slot 0 means no
     * failure has arrived yet.
     */
    private final String[] fail = new String[2];

    @Before
    public void setUp() throws Exception {
        payScreen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void refusedVerificationReturnsPayFailToThePayScreen() throws Exception {
        // resultCode 1 with an errorCode must come back as result code 1024 and a jdpay_Result
        // JSON with that errorCode and JDP_PAY_FAIL.
        server.body = "{\"resultCode\":\"1\",\"errorCode\":\"ORDER_REFUSED\",\"resultMsg\":\"refused\"}";
        new JDPayAuthor().author(payScreen, "o1", "m1", "app1", "sign", "");
        ShadowActivity.IntentForResult started = shadowOf(payScreen).getNextStartedActivityForResult();
        assertEquals(AuthorActivity.class.getName(), started.intent.getComponent().getClassName());

        AuthorActivity author = Robolectric.buildActivity(AuthorActivity.class, started.intent).setup().get();
        LocalServer.waitFor(author::isFinishing);
        // Each recorded request is path, version header and body, so this finds the verify call
        // whose body names order o1.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/jdpay/author/verify") && r.contains("\"orderId\":\"o1\"")));
        assertEquals(1024, shadowOf(author).getResultCode());
        assertEquals("{\"errorCode\":\"ORDER_REFUSED\",\"payStatus\":\"JDP_PAY_FAIL\"}",
                shadowOf(author).getResultIntent().getStringExtra("jdpay_Result"));
    }

    @Test
    public void networkErrorsAreMapped() throws Exception {
        AppUtil.init(payScreen);
        ConnectivityManager cm = (ConnectivityManager) payScreen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, code 1002 arrives before verify returns, so no wait is needed
        // and the server sees no request. The saved network info is restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        new VerifyRequest().verify(payScreen, "", "{}", callback());
        assertEquals("1002", fail[0]);
        assertEquals(payScreen.getString(com.quanotor.author.R.string.net_error), fail[1]);
        assertTrue(server.requests.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, an HTTP 500 maps to 1000. fail[0] is cleared first so that waitFor waits
        // for this call's answer.
        server.status = 500;
        fail[0] = null;
        new VerifyRequest().verify(payScreen, "", "{}", callback());
        LocalServer.waitFor(() -> fail[0] != null);
        assertEquals("1000", fail[0]);
        assertEquals(payScreen.getString(com.quanotor.author.R.string.net_fatal_error), fail[1]);

        // a port nothing listens on: the connection is refused
        int closed;
        // Port 0 gets a free port from the system, and closing the socket frees it again, so
        // connecting there is refused and maps to 1001.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        fail[0] = null;
        new VerifyRequest().verify(payScreen, "http://127.0.0.1:" + closed + "/jdpay/author/verify", "{}", callback());
        LocalServer.waitFor(() -> fail[0] != null);
        assertEquals("1001", fail[0]);
        assertEquals(payScreen.getString(com.quanotor.author.R.string.net_connect_timeout), fail[1]);
    }

    private VerifyCallback callback() {
        return new VerifyCallback() {
            @Override public void onSuccess(String data) { }
            @Override public void onFail(String errorCode, String msg) { fail[0] = errorCode; fail[1] = msg; }
            @Override public void onStart() { }
            @Override public void onFinish() { }
        };
    }
}
