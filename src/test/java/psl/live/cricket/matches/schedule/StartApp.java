/*
 * Runs the app with a local server for the points table and, if asked, picks the toolbar menu item
 * whose title matches the screen property. It then walks the decor view to print visible texts and
 * draws the same view into a bitmap saved as PNG. settle has no condition and always spends its
 * full rounds, so slow loads beyond that window are not waited for.
 */
package psl.live.cricket.matches.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test: `mvn test -Dtest=StartApp [-Dscreen="Points Table"]` runs the app
 * as a phone starts it, opens the menu item named by -Dscreen, prints what the screen shows and
 * saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer site = TestSupport.serve(TestSupport.standInPage());
        try {
            // Stored before the activity is built, so setDefaultValues keeps it and the table
            // fetches from this server.
            TestSupport.store("pointtable", TestSupport.address(site));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            String screen = System.getProperty("screen", "");
            if (!screen.isEmpty()) {
                // The menu is read from the toolbar, which is the support action bar and holds the
                // inflated R.menu.main.
                Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    // Titles match ignoring case; with no match the launch screen stays and the
                    // output still follows.
                    if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(screen)) {
                        menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                    }
                }
                settle();
            }
            View root = activity.getWindow().getDecorView();
            List<String> lines = new ArrayList<>();
            texts(root, lines);
            System.out.println("== " + activity.getString(R.string.app_name) + (screen.isEmpty() ? "" : ": " + screen));
            lines.forEach(System.out::println);

            // Sizes come from the laid-out decor view; a zero width or height would make
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                // PNG is lossless, so the quality value 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== saved target/screen.png");
        } finally {
            site.stop(0);
        }
    }

    /** Lets images, the table download and fragment changes finish. */
    private static void settle() throws InterruptedException {
        // Unlike TestSupport.settle there is no exit condition: it always runs 40 rounds, 2 s of
        // looper time plus 2 s of real sleep for other threads.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The shown texts, one line per list row. */
    private static void texts(View view, List<String> lines) {
        // isShown is false when this view or any ancestor is not visible, so hidden branches add
        // nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            lines.add(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A list child becomes one line with its texts joined, so a row showing "A" and
                // "B" prints "A | B".
                if (group instanceof RecyclerView) {
                    List<String> row = new ArrayList<>();
                    texts(group.getChildAt(i), row);
                    lines.add(String.join(" | ", row));
                } else {
                    texts(group.getChildAt(i), lines);
                }
            }
        }
    }
}
