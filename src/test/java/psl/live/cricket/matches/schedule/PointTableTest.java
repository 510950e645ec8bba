/*
 * Drives the points-table screen through MainActivity's menu against a local HTTP server whose
 * address is stored under "pointtable". It checks three cases. A served page gives at most six
 * rows and a dismissed progress dialog. A failed fetch gives the retry toast, no adapter and a
 * dismissed dialog. Recreating the activity during a load gives exactly one toast and a new table
 * with no adapter.
 */
package psl.live.cricket.matches.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static psl.live.cricket.matches.schedule.TestSupport.settle;
import static psl.live.cricket.matches.schedule.TestSupport.store;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointTableTest {

    private MainActivity openTable() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem goes through onOptionsItemSelected, so the table fragment is swapped in as
        // a user would do it.
        shadowOf(activity).clickMenuItem(R.id.nav_pointtable);
        return activity;
    }

    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tableShowsThePagesRowsInOrderSixAtMost() throws Exception {
        // A seventh row is added before the table body closes; the count of 6 below shows that row
        // is left out.
        String page = TestSupport.standInPage().replace("</tbody>",
                "<tr><td>Seventh XI</td><td>1</td><td>0</td><td>1</td><td>0</td><td>0</td><td>-2.000</td></tr></tbody>");
        HttpServer server = TestSupport.serve(page);
        try {
            store("pointtable", TestSupport.address(server));
            MainActivity activity = openTable();
            // The dialog is caught first because it appears when the load starts; by the time rows
            // appear it must be dismissed.
            settle(() -> ShadowDialog.getLatestDialog() instanceof ACProgressFlower);
            ACProgressFlower dialog = (ACProgressFlower) ShadowDialog.getLatestDialog();
            RecyclerView rows = activity.findViewById(R.id.rv);
            // Both checks are needed: an adapter alone does not mean rows are laid out yet.
            settle(() -> rows.getAdapter() != null && rows.getChildCount() > 0);

            assertFalse(dialog.isShowing());
            assertEquals(6, rows.getAdapter().getItemCount());
            View first = rows.getChildAt(0);
            assertEquals("Multan Sultans", cell(first, R.id.team));
            assertEquals("10", cell(first, R.id.matches));
            assertEquals("8", cell(first, R.id.wins));
            assertEquals("2", cell(first, R.id.losses));
            assertEquals("0", cell(first, R.id.noresult));
            assertEquals("16", cell(first, R.id.pts));
            assertEquals("+1.152", cell(first, R.id.runrate));
            assertEquals("Peshawar Zalmi", cell(rows.getChildAt(1), R.id.team));
            assertNull(ShadowToast.getLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nothingFetchedShowsTheRetryToastAndNoRow() throws Exception {
        int port;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        store("pointtable", "http://127.0.0.1:" + port + "/");
        MainActivity activity = openTable();
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please try agian", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = activity.findViewById(R.id.rv);
        assertNull(rows.getAdapter());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ACProgressFlower);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void turningTheScreenDuringTheLoadLeavesTheReportToTheNewTable() throws Exception {
        CountDownLatch turned = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler blocks until the recreate has happened, so the first table's request is
        // still open after its fragment is gone. It then answers 503 with no body (length -1).
        server.createContext("/", exchange -> {
            try {
                turned.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            store("pointtable", TestSupport.address(server));
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(controller.get()).clickMenuItem(R.id.nav_pointtable);
            // Idling runs the fragment transaction so the load has started before recreate.
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate();
            turned.countDown();
            // The tasks run one after the other, so the old table's result comes before this toast.
            settle(() -> ShadowToast.getLatestToast() != null);
            // A count of one shows the old table's 503 arrived without a toast; the toast shown is
            // the new table's own failure.
            assertEquals(1, ShadowToast.shownToastCount());
            assertNull(((RecyclerView) controller.get().findViewById(R.id.rv)).getAdapter());
        } finally {
            server.stop(0);
        }
    }
}
