/*
 * Checks the interstitial path at start. With the stored "ads" value starting with 1, MainActivity
 * starts AdLoading once its main looper has run, and AdLoading ignores Back and closes when the ad
 * SDK reports a load error. With a leading 0 and the rest the same, nothing is started.
 */
package psl.live.cricket.matches.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static psl.live.cricket.matches.schedule.TestSupport.store;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoadingTest {

    @Test
    public void adsOnOpenTheInterstitialWhichIgnoresBackAndClosesOnTheSdksError() {
        store("ads", "1,,,,id1,id2,id3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the main looper lets the posted start-up work run before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdLoading.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AdLoading ad = Robolectric.buildActivity(AdLoading.class).setup().get();
        // Back is swallowed, so the screen stays until the load ends.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        // No ad server answers here: the SDK reports an error shortly after the load starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void adsOffOpenNoInterstitial() {
        store("ads", "0,,,,id1,id2,id3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
