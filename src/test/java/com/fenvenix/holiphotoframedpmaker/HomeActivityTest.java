/*
 * Tests the home screen, starting it from the app's launch intent before each test. They check the
 * storage permission request, the toolbar and the four tiles with their target screens, and the
 * privacy, more and share menu items. They also cover the rating dialog's feedback mail and its
 * "Already Submitted" repeat. A counting interstitial swapped into the activity's interstitialAd
 * field records loads and shows, so the tests can check load retries that wait 2, 4, 8 … 64
 * seconds, the reset after a successful load, and when an ad is shown.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.fenvenix.holiphotoframedpmaker.dp.FrameListActivity_Dp;
import com.fenvenix.holiphotoframedpmaker.portrait.FrameListActivity_portrait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest must resolve the launch intent to HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    @Test
    public void startAsksForStorageAndShowsToolbarAndTiles() {
        List<String> asked = Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertNotNull(home.getSupportActionBar());
        assertTrue(home.findViewById(R.id.toolbar).isShown());
        for (int tile : new int[]{R.id.ivstart, R.id.ivstartportrait, R.id.ivdp, R.id.ivMyCreation}) {
            LinearLayout layout = home.findViewById(tile);
            assertTrue(layout.isShown());
            // Each tile's first child is a label with non-empty text.
            assertFalse(((TextView) layout.getChildAt(0)).getText().toString().isEmpty());
        }
    }

    @Test
    public void tilesOpenTheirScreens() {
        int[] tiles = {R.id.ivstart, R.id.ivstartportrait, R.id.ivdp, R.id.ivMyCreation};
        Class<?>[] screens = {FrameListActivity.class, FrameListActivity_portrait.class, FrameListActivity_Dp.class, CreationActivity_Image.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void menuOpensPagesAndSharesTheAppText() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.nav_privacy));
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.more));
        // The "more" item opens a store developer page.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer"));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text includes the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));
    }

    @Test
    public void rateFeedbackMailsAndThenSaysAlreadySubmitted() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // A low rating opens the feedback form.
        ((RatingBar) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_rating_bar)).setRating(2);
        // Lets the dialog process the rating change before the feedback field is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_feedback)).setText("More frames");
        rating.findViewById(com.codemybrainsout.ratingdialog.R.id.dialog_rating_button_feedback_submit).performClick();

        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body starts with the typed feedback, and device details follow it.
        assertTrue(body.startsWith("More frames"));
        assertTrue(body.contains("Device Model : "));

        home.onOptionsItemSelected(new RoboMenuItem(R.id.rate));
        // After feedback has been sent, rating again is refused with a toast.
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    /** Counts loads and answers isReady as a test sets it. */
    static class CountingInterstitial extends MaxInterstitialAd {
        int loads, shows;
        boolean ready;

        CountingInterstitial(Activity activity) {
            super("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", activity);
        }

        @Override
        public void loadAd() {
            loads++;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void showAd() {
            shows++;
        }
    }

    @Test
    public void failedLoadsRetryWithGrowingDelaysAndClosedAdsLoadTheNext() {
        CountingInterstitial ad = new CountingInterstitial(home);
        home.interstitialAd = ad;
        // Runs work left over from setup before the counts are read, so only the calls made below
        // are measured.
        shadowOf(Looper.getMainLooper()).idle();
        // Each failure in a row doubles the wait, starting at 2 seconds and capped at 64, so the
        // seventh failure waits 64 seconds again.
        long[] seconds = {2, 4, 8, 16, 32, 64, 64};
        for (long wait : seconds) {
            int loads = ad.loads;
            home.onAdLoadFailed("unit", null);
            // One millisecond short of the wait, no load has happened yet; one more millisecond
            // triggers exactly one load.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(wait * 1000 - 1));
            assertEquals(loads, ad.loads);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
            assertEquals(loads + 1, ad.loads);
        }
        // A successful load resets the backoff, so the next failure retries after 2 seconds again,
        // bringing the total to 7 + 1 = 8 loads.
        home.onAdLoaded(null);
        home.onAdLoadFailed("unit", null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(seconds.length + 1, ad.loads);

        home.onAdHidden(null);
        home.onAdDisplayFailed(null, null);
        // Both closing the ad and a failed display load the next ad at once, making 10 loads.
        assertEquals(seconds.length + 3, ad.loads);

        // showAd is called only once isReady returns true.
        home.showInterstitialAd();
        assertEquals(0, ad.shows);
        ad.ready = true;
        home.showInterstitialAd();
        assertEquals(1, ad.shows);
    }
}
