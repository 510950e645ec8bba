/*
 * Checks both players against their "id" extra. PlayerActivity hands the link to its VideoView and
 * starts it. YPlayerActivity opens its YouTubePlayerView full screen and destroys the player's
 * WebView when the activity is destroyed.
 */
package psl.live.cricket.matches.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Both players read the same "id" extra: a link for one, a video id for the other.
     */
    private static Intent with(Class<?> player, String id) {
        return new Intent(ApplicationProvider.getApplicationContext(), player).putExtra("id", id);
    }

    @Test
    public void streamPlayerPlaysTheGivenLink() {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class,
                with(PlayerActivity.class, "https://s.example/live.m3u8")).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoview));
        assertEquals("https://s.example/live.m3u8", video.getVideoURIString());
        // START is the state ShadowVideoView records for the start call made in onCreate.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void youTubePlayerOpensFullScreenAndIsReleasedWithTheScreen() {
        ActivityController<YPlayerActivity> controller = Robolectric.buildActivity(YPlayerActivity.class,
                with(YPlayerActivity.class, "abcdefghijk")).setup();
        YouTubePlayerView player = controller.get().findViewById(R.id.youtube_player_view);
        assertTrue(player.isFullScreen());
        WebView page = webViewIn(player);
        // The player view follows the screen's lifecycle: destroying the screen releases its page.
        controller.destroy();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    private static WebView webViewIn(View view) {
        // Depth-first search in child order that returns the first WebView met, or null when none
        // is found. The view passed in must be a WebView or a ViewGroup. WebView is itself a
        // ViewGroup, so the child check below also descends into WebViews, which this first test
        // then returns.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                WebView found = webViewIn(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
