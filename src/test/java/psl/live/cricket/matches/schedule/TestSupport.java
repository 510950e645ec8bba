/*
 * Values written by store must be in place before MainActivity is built, since its
 * setDefaultValues only fills missing keys. The app fetches pages from serve on other threads, so
 * tests wait with settle. settle advances the Robolectric main looper and sleeps in turns until a
 * condition holds.
 */
package psl.live.cricket.matches.schedule;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: stored values, a local page, waiting for background work, and taps on rows. */
final class TestSupport {
    private TestSupport() {
    }

    /** Stores key/value pairs in the default preferences the app reads. */
    static void store(String... keysAndValues) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit();
        // Arguments are read in pairs; an odd count makes the last key read past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // commit writes synchronously, so the values are there when the next activity starts.
        editor.commit();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void settle(BooleanSupplier condition) throws InterruptedException {
        // Each round gives 50 ms of looper time and then 50 ms of real time to other threads; 200
        // rounds make the ten seconds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The check comes after idling, so even a condition that is already true runs the
            // looper once.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("the screen did not settle");
    }

    /** A single tap in the middle of the row at that position, as a finger gives it. */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Coordinates are in the list's frame, as dispatchTouchEvent on the list expects, since
        // row left and top are relative to it.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP comes 50 ms after DOWN in event time, well under the long-press timeout, so a
        // GestureDetector sees a single tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The stand-in page of the points-table site. */
    static String standInPage() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/pointtable.html")), StandardCharsets.UTF_8);
    }

    /** Serves the page on 127.0.0.1 at a free port; the caller stops the server. */
    static HttpServer serve(String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, and address reads it back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length is the byte count, not the string's char count, so non-ASCII text gets
            // the right size.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String address(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}
