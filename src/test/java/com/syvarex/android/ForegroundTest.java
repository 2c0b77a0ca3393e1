/*
 * Checks that MyApplication's myLifecycleHandler tracks foreground and background through a
 * screen's lifecycle. After a WebViewActivity is set up, inBackground is false. After the screen
 * is paused and the main looper advanced 800 ms, inBackground is true.
 */
package com.syvarex.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvarex.android.psa.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The application tells foreground from background through its screens' lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundTest {

    @Test
    public void comesToTheForegroundWithTheFirstScreenAndLeavesItAfterTheLast() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        ActivityController<WebViewActivity> screen = Robolectric.buildActivity(WebViewActivity.class).setup();
        // setup() runs create, start and resume, so the only screen is in the foreground.
        assertFalse(application.myLifecycleHandler.inBackground.get());

        screen.pause();
        // The flag only flips once posted work has run, so the main looper's clock is moved 800
        // ms; any delay in the handler must be shorter than that for the check to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(application.myLifecycleHandler.inBackground.get());
    }
}
