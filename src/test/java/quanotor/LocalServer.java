/*
 * A JUnit rule that starts an HTTP server on a free local port before each test, points the app's
 * saved verify and event URLs at it, and stops it afterwards. The handler runs on the server's own
 * thread, logging each request and replying with whatever status and body the test last set.
 * waitFor lets the test thread poll until those effects show.
 */
package quanotor;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * HTTP server on 127.0.0.1 for the tests, as a rule, with the app's server settings pointing at it:
 * records each request, answers with status and body.
 */
class LocalServer extends ExternalResource {
    private HttpServer server;
    /**
     * A copy-on-write list, because the handler thread appends while the test thread reads or
     * streams it.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a value the test sets is seen by the handler thread on the next request.
     */
    volatile int status = 200;
    volatile String body = "{\"resultCode\":\"0\",\"resultData\":{\"needLog\":true,\"logLevel\":0}}";

    @Override
    protected void before() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = exchange.getRequestBody()) {
                is.transferTo(in);
            }
            // A request without a version header is recorded with the text null in that slot.
            requests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("version")
                    + " " + in.toString(StandardCharsets.UTF_8));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // An empty body gives length 0, which HttpServer sends as a chunked response.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // commit() writes synchronously, so the URLs are saved before the test body runs.
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFS, 0).edit()
                .putString(ServerSettings.VERIFY_URL, url("/jdpay/author/verify"))
                .putString(ServerSettings.BURY_WRITE_URL, url("/event/newWrite"))
                .putString(ServerSettings.BURY_CONFIG_URL, url("/event/config")).commit();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Waits at most 200 × 50 ms, idling the main looper each turn, and returns quietly on
        // timeout, leaving the caller's assertions to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }
}
