/*
 * Robolectric tests of the telemetry upload path against LocalServer, covering events and order
 * reports sent through LogCore and the retry and error counting of LogManager with EventReporter.
 * AppUtil.init runs first. Each test waits until the server has seen enough requests, then parses
 * the JSON after the path and version in each recorded line. It checks the encrypt field, the
 * request count and the error count saved in the bury_config preferences.
 */
package quanotor;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryUploadTest {
    @Rule
    public final LocalServer server = new LocalServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppUtil.init(context);
    }

    @Test
    public void logAndOrderReportAreUploadedEncrypted() throws Exception {
        LogCore core = LogCore.builder().module("jdpayauthor").version("3.00.00").releaseDate("20221028").build();
        core.logInfo("JDPAYAUTH_VERIFY", "check");
        core.report(core.newEvent().put("orderId", "o1"));
        // One log line and one order report give at least two requests, one to newWrite and one to
        // config, both with version header 1.0.0.
        LocalServer.waitFor(() -> server.requests.size() >= 2);

        String event = server.requests.stream().filter(r -> r.startsWith("/event/newWrite 1.0.0 ")).findFirst().get();
        // A recorded line starts with path and version, so the JSON body begins at its first
        // brace.
        JsonObject body = JsonParser.parseString(event.substring(event.indexOf('{'))).getAsJsonObject();
        // The body is CryptoManager's output, Base64: without its library that is "22222".
        assertEquals("MjIyMjI=", body.get("encrypt").getAsString());
        String device = server.requests.stream().filter(r -> r.startsWith("/event/config 1.0.0 ")).findFirst().get();
        JsonObject envelope = JsonParser.parseString(device.substring(device.indexOf('{'))).getAsJsonObject();
        assertEquals("MjIyMjI=", envelope.get("encrypt").getAsString());
        assertTrue(envelope.has("timestamp"));
    }

    @Test
    public void failedUploadIsRetriedCountedThenReported() throws Exception {
        server.status = 500;
        EventReporter reporter = new EventReporter();
        // The upload address is set on the LogSession singleton so that this LogManager writes to
        // the local server.
        LogSession.getInstance().writeUrl = server.url("/event/newWrite");
        LogManager log = new LogManager(new EventConfig(), reporter);
        log.logEvent("event", "JDPAYAUTH_VERIFY", null, "check", null, 1, false);
        // With every answer 500, the one event brings five requests, and the half-second sleep
        // shows that no sixth follows. The failure is counted once, both in the reporter and in
        // ERROR_COUNT.
        LocalServer.waitFor(() -> server.requests.size() >= 5);
        Thread.sleep(500);
        assertEquals(5, server.requests.size());
        assertEquals(1, reporter.errorCount);
        assertEquals(1, context.getSharedPreferences("bury_config", 0).getInt("ERROR_COUNT", 0));

        // The next upload that goes through sends the count as its own event and clears it.
        server.status = 200;
        log.logEvent("event", "JDPAYAUTH_VERIFY", null, "again", null, 1, false);
        // The successful upload adds two requests, seven in all. Reading ERROR_COUNT with default
        // -1 and getting 0 shows the key was set to 0 rather than removed.
        LocalServer.waitFor(() -> server.requests.size() >= 7);
        Thread.sleep(300);
        assertEquals(7, server.requests.size());
        assertEquals(0, reporter.errorCount);
        assertEquals(0, context.getSharedPreferences("bury_config", 0).getInt("ERROR_COUNT", -1));
    }
}
