package psl.live.cricket.matches.schedule;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

/**
 * Plays the video whose id arrives in the "id" extra, in full screen.
 */
public class YPlayerActivity extends AppCompatActivity {
    String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yplayer);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This is null when the extra is missing.
        id=getIntent().getStringExtra("id");

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);

// The player will automatically release itself when the activity is destroyed.
// The player will automatically pause when the activity is stopped
// If you don't add YouTubePlayerView as a lifecycle observer, you will have to release it manually.
        getLifecycle().addObserver(youTubePlayerView);
        // Full screen is entered before the player reports ready.
        youTubePlayerView.enterFullScreen();
// Load the video once the player is ready
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                // Starts playback at second 0 once the player is ready, since loading any earlier
                // has no player to receive it.
                youTubePlayer.loadVideo(id, 0);
            }
        });

    }
}
