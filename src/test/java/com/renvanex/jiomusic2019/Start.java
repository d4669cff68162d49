/*
 * Runs the app for a person to inspect rather than asserting anything. It opens the launcher
 * activity, then prints the application class, the ad SDK's log lines and the visible text of each
 * screen, and saves a PNG of each screen. For each word in the tap property it finds a view
 * showing that word and climbs to its nearest clickable ancestor. It then taps that view, reports
 * the dialog before and after one second of main-looper time, and opens the last activity the tap
 * started.
 */
package com.renvanex.jiomusic2019;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric, its host here: `mvn -q test -Dtest=Start [-Dtap=Hindi,Tamil]`.
 * Prints the words on each screen and writes a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Activity home = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), "home");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AudienceNetworkAds.TAG)) {
            System.out.println("  ad SDK's log: " + item.msg);
        }
        // With no -Dtap, the empty default splits into one empty word, which the check below
        // skips. Empty items from doubled commas are skipped the same way.
        for (String word : System.getProperty("tap", "").split(",")) {
            if (word.isEmpty()) {
                continue;
            }
            View tile = find(home.getWindow().getDecorView(), word);
            // Assumes some ancestor of the matched text view is clickable. The loop stops at the
            // first one found.
            while (!tile.isClickable()) {
                tile = (View) tile.getParent();
            }
            System.out.println("Tap: " + word);
            tile.performClick();
            // Assumes the tap has just shown a dialog, which is read back through the shadow.
            Dialog dialog = ShadowDialog.getLatestDialog();
            System.out.println("  dialog: " + words(dialog.getWindow().getDecorView())
                    + (dialog.isShowing() ? " (showing)" : " (not showing)"));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("  dialog after the ad's callback: " + (dialog.isShowing() ? "still showing" : "closed"));
            Intent next = null;
            // Drains every started intent, printing each one, and keeps the last in next. The loop
            // ends when getNextStartedActivity returns null; if two were started, both are printed
            // and only the second is opened.
            for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; next = started) {
                System.out.println("  started: " + started.getComponent().getClassName());
            }
            if (next != null) {
                // For example, the word Hindi writes target/hindi-next.png.
                open(next, word.toLowerCase() + "-next");
            }
        }
    }

    private Activity open(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during setup, so the text and picture show the settled screen.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + type.getSimpleName() + ": " + words(root));
        // The bitmap takes the decor view's laid-out size, which follows the screen qualifiers on
        // the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/" + name + ".png";
        // The target directory must already exist. try-with-resources closes the file even if
        // compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file);
        return activity;
    }

    /**
     * Walks the tree depth-first in child order. A TextView counts only if isShown, which is false
     * when it or any ancestor is not visible.
     */
    private static List<String> words(View view) {
        List<String> words = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            words.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.addAll(words(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words;
    }

    private static View find(View view, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is a case-insensitive containment test, so several views may match a word. The
        // first view in the list is taken.
        view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new IllegalArgumentException("No tile says " + word);
        }
        return found.get(0);
    }
}
