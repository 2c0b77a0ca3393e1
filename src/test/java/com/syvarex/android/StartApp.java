/*
 * Drives the app's start inside Robolectric. start() runs the launcher intent through run, which
 * builds each activity, waits for the next one it starts, then dumps it. waitForNextScreen idles
 * the main looper until the screen starts an intent naming a component or shows a dialog, and run
 * stops on the null it then returns. show prints the view tree through print and writes PNGs
 * through save, for the screen and for any dialog still showing. Other tests reuse run and
 * waitForNextScreen.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvarex.android.psa.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.ApiStandIn;

/**
 * Plays Android's part for the start: the manifest's application, then the launcher activity from
 * its launcher intent, then each screen that one opens. Each screen's title and visible views (place,
 * size and text) are printed, and a PNG of it is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // the user allows notifications when the splash asks
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        try (ApiStandIn server = StandIns.startServer()) {
            server.serveFixedHosts();
            List<Activity> screens = run(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
            // The last screen is the one after which nothing else was started within the
            // ten-second wait.
            Activity last = screens.get(screens.size() - 1);
            assertTrue(last instanceof WebViewActivity);
            String url = shadowOf((WebView) last.findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://psa.orders.example/?app"));
            // Exactly one request reached the config path during the whole start.
            assertEquals(1, server.received("/nativeapp/android-config.json").size());
        }
    }

    /**
     * Starts the screen the intent names, then every screen started after it, until none is.
     */
    public static List<Activity> run(Intent intent) throws Exception {
        List<Activity> screens = new ArrayList<>();
        while (intent != null) {
            // Only intents naming a component get here: the launcher intent names the launcher
            // activity, and waitForNextScreen returns no other kind.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs the lifecycle through resume and makes the activity visible, so the
            // screen is laid out before it is measured and drawn.
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            screens.add(screen);
            // The wait comes before show, so the printout and picture capture the screen after its
            // posted work and any dialog it opened; files are numbered by position, e.g. the
            // second screen is "2".
            intent = waitForNextScreen(screen);
            show(screen, String.valueOf(screens.size()));
        }
        return screens;
    }

    /**
     * Polls for up to ten seconds, about 200 rounds of 50 ms. Each round runs the main looper's
     * queued work, then returns the first started intent that names a component; one without a
     * component is taken from the queue and ignored. A showing dialog waits for the user, so null
     * is returned; null also means the time ran out.
     */
    public static Intent waitForNextScreen(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null)
                return next;
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                return null;
            Thread.sleep(50);
        }
        return null;
    }

    public static void show(Activity screen, String number) throws Exception {
        System.out.println("== Screen " + number + ": " + screen.getClass().getSimpleName() + ", title \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView());
        save(screen.getWindow().getDecorView(), number + "-" + screen.getClass().getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            print(dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), number + "-dialog");
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Only ids in the app's own resource package, top byte 0x7f, are looked up by name; NO_ID
        // (-1) and framework ids stay bare.
        String line = "   " + view.getClass().getSimpleName() + (view.getId() > 0 && view.getId() >>> 24 == 0x7f
                ? "#" + view.getResources().getResourceEntryName(view.getId()) : "") + " at " + at[0] + "," + at[1] + ", " + view.getWidth() + "x" + view.getHeight();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            line += ", text: " + ((TextView) view).getText();
        if (view instanceof WebView)
            line += ", page: " + shadowOf((WebView) view).getLastLoadedUrl();
        System.out.println(line);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    private static void save(View view, String name) throws Exception {
        // A zero-sized view, e.g. one not laid out, is skipped because a bitmap needs a positive
        // width and height.
        if (view.getWidth() == 0 || view.getHeight() == 0)
            return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // target/screens is resolved against the working directory and created on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
