/*
 * Starts the app by filling the default preferences from R.xml.app_data, setting the toolbar as
 * the action bar and, on a fresh start, putting SeduleFragment into R.id.container. Each
 * options-menu item builds a new fragment and hands it to show, which swaps it into that same
 * container. So only one screen fragment is attached at a time, and none goes on the back stack.
 */
package psl.live.cricket.matches.schedule;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * The launcher. It stores the app's data on first start, shows the schedule, and its options menu
 * replaces the shown screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills only the keys not stored yet, so values set before the start stay.
        PreferenceManager.setDefaultValues(this, R.xml.app_data, false);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On recreation the fragment manager restores the shown fragment itself; calling show here
        // too would replace it with a fresh schedule.
        if (savedInstanceState == null) {
            show(new SeduleFragment());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_schedule) {
            show(new SeduleFragment());
        } else if (id == R.id.nav_live) {
            show(new LiveFragment());
        } else if (id == R.id.nav_highlights) {
            show(new HighlightsFragment());
        } else if (id == R.id.nav_teams) {
            show(new TeamsFragment());
        } else if (id == R.id.nav_pointtable) {
            show(new PointTableFragment());
        } else {
            // Ids not listed above go to the superclass, so items it handles itself keep working.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment sits in the container first, and without
        // addToBackStack, Back leaves the activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
