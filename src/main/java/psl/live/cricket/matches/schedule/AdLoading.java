/*
 * Shows one full-screen interstitial ad and closes itself once the ad is dismissed or fails.
 * onCreate reads the comma-separated "ads" preference, picks one of fields 4 to 6 at random as the
 * placement, sets the layout and calls LoadFbAd. LoadFbAd builds the interstitial with that
 * placement and attaches a listener that shows the ad as soon as it loads and finishes the
 * activity on dismissal or error. It then starts the load. onDestroy releases the ad object.
 */
package psl.live.cricket.matches.schedule;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;
import java.util.Random;

public class AdLoading extends AppCompatActivity {

    /**
     * Set in onCreate before LoadFbAd reads it, and starts empty.
     */
    String placementId = "";
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AdLoading.this);
        // The "ads" value needs at least seven comma-separated fields for indexes 4 to 6 to exist.
        String adstring = preferences.getString("ads", "");
        String[] ads = adstring.split(",");
        getSupportActionBar().hide();
        setContentView(R.layout.activity_ad_loading);
        int min = 1;
        int max = 3;
        Random r = new Random();
        // nextInt(3) gives 0 to 2, so i1 lies in 1 to 3; i1 = 2, for example, picks ads[5].
        int i1 = r.nextInt(max - min + 1) + min;
        if (i1 == 1) {
            placementId = ads[4];
        } else if (i1 == 2) {
            placementId = ads[5];
        } else if (i1 == 3) {
            placementId = ads[6];
        } else {
            placementId = ads[4];
        }

        LoadFbAd();

    }

    private void LoadFbAd() {
        try {
            try {
                interstitialAd = new InterstitialAd(AdLoading.this, placementId);
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Closing here returns the user to the screen that launched this one once
                        // the ad is gone.
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        finish();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is shown only after the SDK reports it loaded, and the flag is
                        // checked again before show.
                        if (interstitialAd != null) {
                            if (interstitialAd.isAdLoaded()) {

                                interstitialAd.show();

                            }
                        }

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // The listener goes on first: a load that fails at once reports to the listener
                // that is set when the load starts.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            } catch (NullPointerException e) {

                // An exception while building or loading the ad also ends the screen instead of
                // leaving it open with nothing to show.
                finish();

            }

        } catch (Exception e) {

            finish();

        }
    }

    /**
     * The interstitial is released with the screen, so it keeps no hold on a finished activity.
     */
    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void setToFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Back is ignored, so the screen closes through the finish calls in the listener and catch
     * blocks rather than by the user.
     */
    @Override
    public void onBackPressed() {

    }
}
