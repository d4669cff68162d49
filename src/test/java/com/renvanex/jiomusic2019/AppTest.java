/*
 * Robolectric tests of app start-up: the application class and its ad SDK initialization, the home
 * screen's fifteen language tiles and ad containers, and the tile tap that shows a dialog and
 * then, after main-looper time passes, closes it and starts fourActivity. Every test except the
 * SDK one starts from launch(), so it checks whatever activity the manifest marks as launcher.
 */
package com.renvanex.jiomusic2019;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.renvanex.jiomusic2019.activity.MainActivity;
import com.renvanex.jiomusic2019.activity.fourActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * TILES and WORDS are parallel arrays, so index i of one pairs with index i of the other. Both
     * must keep the same order and length, fifteen each.
     */
    private static final int[] TILES = {R.id.linear_panjabi_layout, R.id.linear_marathi_layout,
            R.id.linear_bengali_layout, R.id.linear_kannada_layout, R.id.linear_urdu_layout,
            R.id.linear_gujarati_layout, R.id.linear_hindi_layout, R.id.linear_english_layout,
            R.id.linear_tamil_layout, R.id.linear_telugu_layout, R.id.linear_malayalam_layout,
            R.id.linear_haryanvi_layout, R.id.linear_rajasthani_layout, R.id.linear_odia_layout,
            R.id.linear_assamese_layout};
    /**
     * Each entry is the expected text of a tile's first child. It is also the assertion message,
     * so a failure names the tile.
     */
    private static final String[] WORDS = {"Punjabi", "Marathi", "Bengali", "Kannada", "Urdu",
            "Gujarati", "Hindi", "English", "Tamil", "Telugu", "Malayalam", "Haryanvi",
            "Rajasthani", "Odia", "Assamese"};

    /** The launcher activity, as the manifest names it. */
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the activity through create, start, resume and visible, so its views and
        // synchronous ad calls already exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The SDK initializes once per class loader, on a thread of its own, and as its DEX cannot load on
     * a JVM it reports the outcome in its log rather than by isInitialized. A graphics mode of its own
     * gives this test a fresh sandbox, so that the app's call is the first.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appStartInitializesTheAdSdk() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JioTuneApp);
        // Polls at most 100 times at 50 ms, about 5 seconds in all, while the SDK's own thread
        // writes its report.
        for (int i = 0; i < 100 && !sdkLogged("Dex"); i++) {
            Thread.sleep(50);
        }
        assertTrue("no report from the ad SDK's initialize", sdkLogged("Dex"));
    }

    /** The SDK may log a failed error report first, so any of its lines may carry the outcome. */
    private static boolean sdkLogged(String word) {
        // Only lines under the SDK's tag count, so a matching word from another tag cannot pass
        // the test.
        return ShadowLog.getLogsForTag(AudienceNetworkAds.TAG).stream().anyMatch(item -> item.msg.contains(word));
    }

    @Test
    public void homeScreenShowsEveryTileWithItsWord() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof MainActivity);
        for (int i = 0; i < TILES.length; i++) {
            ViewGroup tile = home.findViewById(TILES[i]);
            // A tile that is not clickable, or whose first child is not a TextView (the cast
            // throws), fails with that tile's word.
            assertTrue(WORDS[i], tile.isClickable());
            assertEquals(WORDS[i], ((TextView) tile.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void homeScreenAsksForItsAds() throws Exception {
        Activity home = launch();
        ViewGroup banner = home.findViewById(R.id.linear_banner_layout);
        // The banner view is added synchronously during setup, so exactly one AdView child is
        // expected before any looper time passes.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of looper time the native containers must still be empty. They gain
        // children only from a loaded callback, and the test expects none here.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.linear_native_fb_container_layout)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.linear_native_fb_banner_layout)).getChildCount());
    }

    @Test
    public void tileShowsTheDialogThenOpensFourActivity() throws Exception {
        Activity home = launch();
        ((MainActivity) home).onClick(home.findViewById(R.id.linear_banner_layout));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.linear_hindi_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is not cancelable, so a back press must leave it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Idling one second lets the main-looper callbacks run. They must close the dialog and
        // start fourActivity, which must then set up without finishing itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(fourActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(fourActivity.class, next).setup().get().isFinishing());
    }
}
