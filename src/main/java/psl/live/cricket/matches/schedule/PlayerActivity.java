/*
 * Plays the address from the "id" string extra in R.id.videoview as soon as the screen is created.
 * A MediaController anchored to the video gives play, pause and seeking.
 */
package psl.live.cricket.matches.schedule;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the stream link that arrives in the "id" extra, with the platform's media controls.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        VideoView videoView = findViewById(R.id.videoview);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // start may be called before the video is prepared; VideoView begins playback once
        // preparation finishes.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("id")));
        videoView.start();
    }
}
