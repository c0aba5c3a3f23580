/*
 * Runs the Android launcher under Robolectric and checks what its onCreate leaves behind. The
 * interstitial ad should carry the ad unit id from resources, and the static tracker should carry
 * its id with automatic activity tracking on. It then checks that rateGame starts a view intent
 * for the store page, and that after the ad calls the ad has been shown and is loaded. Private
 * state is read by reflection.
 */
package eu.dorsato.gravitymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launcherSetsUpAdsAndTrackingThenRatesAndShowsAds() {
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
        try {
            controller.create();
        } catch (UnsatisfiedLinkError expected) {
            // onCreate's own lines have run; libGDX's initialize stops at its OpenGL ES check, as
            // there is no GL ES device here, so the test goes on with the launcher it built.
        }
        AndroidLauncher launcher = controller.get();

        // The ad object keeps the id it was given in its own adUnitId field.
        Object ad = getField(launcher, "interstitialAd");
        assertEquals(launcher.getString(R.string.ad_id), getField(ad, "adUnitId"));
        Object tracker = getStaticField(AndroidLauncher.class, "tracker");
        assertEquals("UA-XXXXXXXX-X", getField(tracker, "trackingId"));
        assertTrue((Boolean) getField(tracker, "autoActivityTracking"));

        launcher.rateGame();
        // Robolectric records started activities instead of opening them, and this returns the one
        // rateGame started.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=eu.dorsato.gravitymaster", intent.getDataString());

        // Runs tasks already posted to the main thread, such as the ad load that onCreate asked
        // for, before the ad is requested.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        launcher.showInterstialAd();
        // Runs whatever showInterstialAd posted to the main thread, so the flags below hold its
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue((Boolean) getField(ad, "loaded"));
        assertTrue((Boolean) getField(ad, "shown"));
    }
}
