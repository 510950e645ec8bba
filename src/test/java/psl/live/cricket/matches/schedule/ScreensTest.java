/*
 * Checks MainActivity's screens against values in the default preferences, which fall back to
 * R.xml.app_data for keys no test stored. It covers the launch schedule, menu navigation, rows
 * kept across view rebuilds, empty data, and the row contents and taps of schedule, teams,
 * highlights and live. Each test builds MainActivity and lets posted and background work finish
 * through settle before reading views; open also clicks a menu item first. Native graphics mode
 * gives real bitmaps, so logo pixels can be read.
 */
package psl.live.cricket.matches.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static psl.live.cricket.matches.schedule.TestSupport.settle;
import static psl.live.cricket.matches.schedule.TestSupport.store;
import static psl.live.cricket.matches.schedule.TestSupport.tap;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    private MainActivity main() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle(() -> true) idles the main looper once for 50 ms and returns, which is enough for
        // fragment commits and posted work.
        settle(() -> true);
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Intent started(MainActivity activity, Class<?> screen) {
        // getNextStartedActivity also takes the intent off the shadow's queue, so each call sees
        // the next start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private MainActivity open(int menuItem) throws InterruptedException {
        MainActivity activity = main();
        shadowOf(activity).clickMenuItem(menuItem);
        settle(() -> true);
        return activity;
    }

    @Test
    public void launcherShowsTheShippedScheduleAndTheMenuReachesEveryScreen() throws Exception {
        MainActivity activity = main();
        assertTrue(shown(activity) instanceof SeduleFragment);
        // Nothing is stored before launch, so the three rows and first name come from
        // R.xml.app_data.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals("Karachi Kings ", text(list(activity).getChildAt(0), R.id.team1name));

        int[] items = {R.id.nav_live, R.id.nav_highlights, R.id.nav_teams, R.id.nav_pointtable, R.id.nav_schedule};
        Class<?>[] screens = {LiveFragment.class, HighlightsFragment.class, TeamsFragment.class,
                PointTableFragment.class, SeduleFragment.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            // With no "pointtable" address the table ends in its toast; the next screen waits for it.
            boolean table = items[i] == R.id.nav_pointtable;
            // table holds this pass's answer in an effectively final local, as the lambda
            // requires.
            settle(() -> !table || ShadowToast.getLatestToast() != null);
            assertEquals(screens[i], shown(activity).getClass());
        }
    }

    @Test
    public void listsKeepTheirRowsWhenTheirViewIsMadeAgain() throws Exception {
        MainActivity activity = main();
        for (int item : new int[] {R.id.nav_schedule, R.id.nav_highlights, R.id.nav_teams}) {
            shadowOf(activity).clickMenuItem(item);
            settle(() -> true);
            int rows = list(activity).getAdapter().getItemCount();
            // Detaching and attaching keeps the fragment and builds its view anew, as the back stack does.
            Fragment fragment = shown(activity);
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
            // An equal count after attach shows the fragment keeps its rows when its view is built
            // again.
            assertEquals(rows, list(activity).getAdapter().getItemCount());
        }
    }

    @Test
    public void emptyDataShowsEmptyScreens() throws Exception {
        // Empty strings for four keys; setDefaultValues leaves them in place, so every screen
        // reads empty data.
        store("sed", "", "highlights", "", "onoff", "", "team", "");
        MainActivity activity = main();
        assertEquals(0, list(activity).getAdapter().getItemCount());
        shadowOf(activity).clickMenuItem(R.id.nav_highlights);
        settle(() -> true);
        assertEquals(0, list(activity).getAdapter().getItemCount());
        shadowOf(activity).clickMenuItem(R.id.nav_live);
        settle(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodatafound).getVisibility());

        // Index 3 on an empty team list still gives an adapter with no rows, not an exception.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TeamPlayerActivity.class)
                .putExtra("index", 3);
        TeamPlayerActivity team = Robolectric.buildActivity(TeamPlayerActivity.class, intent).setup().get();
        assertEquals(0, ((RecyclerView) team.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void scheduleRowsShowNamesVenueTimeAndLogos() throws Exception {
        // Two records joined by ",,"; the first venue holds a single comma and still stays whole.
        // The expected names below keep padding spaces around them.
        store("sed", "1 Mar 8:00 PM-Lahore Qalandars (D) v Unknown XI;Gaddafi Stadium, Lahore"
                + ",,2 Mar 3:00 PM-Karachi Kings v Multan Sultans;National Stadium");
        MainActivity activity = main();
        RecyclerView rows = list(activity);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Lahore Qalandars   ", text(first, R.id.team1name));
        assertEquals(" Unknown XI", text(first, R.id.team2name));
        assertEquals("Gaddafi Stadium, Lahore", text(first, R.id.venue));
        assertEquals("1 Mar 8:00 PM", text(first, R.id.datetime));
        assertEquals("National Stadium", text(rows.getChildAt(1), R.id.venue));

        ImageView known = first.findViewById(R.id.team1img);
        ImageView unknown = first.findViewById(R.id.team2img);
        // Logos load in the background, so the wait lasts until both views hold bitmaps before
        // pixels are read.
        settle(() -> known.getDrawable() instanceof BitmapDrawable && unknown.getDrawable() instanceof BitmapDrawable);
        // A known name gets a logo with the asserted colour at its centre, and an unknown one gets
        // a centre pixel with alpha 0.
        assertEquals(Color.rgb(0x2E, 0x7D, 0x32), centre(known));
        assertEquals(0, Color.alpha(centre(unknown)));
    }

    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Integer halves: for a 5 by 5 bitmap the pixel read is (2, 2).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void teamsListsSixAndATapOpensThatTeam() throws Exception {
        MainActivity activity = open(R.id.nav_teams);
        RecyclerView rows = list(activity);
        assertEquals(6, rows.getAdapter().getItemCount());
        // tap sends a down and an up at the row's centre, so the list's own touch handling, not
        // performClick, picks the row.
        tap(rows, 3);
        Intent intent = started(activity, TeamPlayerActivity.class);
        // The fourth row passes index 3 and its name, trailing space included, to
        // TeamPlayerActivity.
        assertEquals(3, intent.getIntExtra("index", -1));
        assertEquals("Karachi Kings ", intent.getStringExtra("name"));
    }

    @Test
    public void teamPlayersShowTheChosenBlockNumberedFromOne() throws Exception {
        // Blocks are split by "==", and index 1 picks the middle block, whose three players are
        // numbered from 1 in the rows.
        store("team", "A One;A Two==B One;B Two;B Three==C One");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TeamPlayerActivity.class)
               .putExtra("index", 1).putExtra("name", "Quetta Gladiators");
        TeamPlayerActivity activity = Robolectric.buildActivity(TeamPlayerActivity.class, intent).setup().get();
        settle(() -> true);
        RecyclerView rows = activity.findViewById(R.id.rv);
        assertEquals(3, rows.getChildCount());
        assertEquals("1. B One", text(rows.getChildAt(0), R.id.teamname));
        assertEquals("3. B Three", text(rows.getChildAt(2), R.id.teamname));
        // The "name" extra becomes the header text unchanged.
        assertEquals("Quetta Gladiators", ((TextView) activity.findViewById(R.id.teamname)).getText().toString());
    }

    @Test
    public void highlightsRowAndWatchOpenThePlayerWithTheLink() throws Exception {
        // Records are split by ",ania," and fields by ",an,". Here the third field is the first
        // team and the fifth is the link.
        store("highlights", "1,an,1 Mar,an,Lahore Qalandars,an,Karachi Kings,an,https://h.example/1.mp4"
                + ",ania,2,an,2 Mar,an,Peshawar Zalmi,an,Multan Sultans,an,https://h.example/2.mp4");
        MainActivity activity = open(R.id.nav_highlights);
        RecyclerView rows = list(activity);
        assertEquals(2, rows.getChildCount());
        assertEquals("Peshawar Zalmi", text(rows.getChildAt(1), R.id.team1name));

        // The row tap and the watch button both start PlayerActivity with that row's link as "id".
        tap(rows, 1);
        assertEquals("https://h.example/2.mp4", started(activity, PlayerActivity.class).getStringExtra("id"));
        rows.getChildAt(0).findViewById(R.id.watch).performClick();
        assertEquals("https://h.example/1.mp4", started(activity, PlayerActivity.class).getStringExtra("id"));
    }

    @Test
    public void liveShowsOneSlotPerRecordAndOpensTheMatchingPlayer() throws Exception {
        // Each live record is a kind and a value. Kind 0 opens PlayerActivity with a link, and
        // kind 1 opens YPlayerActivity with a video id, as the clicks below show. Two records fill
        // lk1 and lk2, while lk3 stays gone.
        store("onoff", "0,1", "live", "0,an,https://s.example/live.m3u8,ania,1,an,abcdefghijk");
        MainActivity activity = open(R.id.nav_live);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lk2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lk3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nodatafound).getVisibility());

        activity.findViewById(R.id.lk1).performClick();
        assertEquals("https://s.example/live.m3u8", started(activity, PlayerActivity.class).getStringExtra("id"));
        activity.findViewById(R.id.lk2).performClick();
        assertEquals("abcdefghijk", started(activity, YPlayerActivity.class).getStringExtra("id"));
    }

    @Test
    public void liveSwitchedOffShowsTheNoDataMessage() throws Exception {
        // With onoff set to "1,0", the list area R.id.main is hidden and the no-data view is
        // shown.
        store("onoff", "1,0");
        MainActivity activity = open(R.id.nav_live);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main).getVisibility());
    }
}
