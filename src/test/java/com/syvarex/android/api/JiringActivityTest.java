/*
 * Drives the JiringActivity payment screen against a local server from start to the point of
 * polling. A JiringPayable started from a plain activity opens the screen, and the test types a
 * phone number and taps next. The main looper is then advanced in 10-second steps until the server
 * has received two check requests. Afterwards the test reads back the token form, the dial code
 * shown and the screen's started activities.
 */
package com.syvarex.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syvarex.android.R;
import com.syvarex.android.StandIns;
import com.syvarex.android.activity.JiringActivity;
import com.syvarex.android.api.response.JiringPayable;
import com.syvarex.android.di.DaggerAppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import standin.ApiStandIn;

/**
 * The carrier-billing payment screen: a phone number gets a code to dial, and the payment is
 * checked until the carrier confirms it, which the stand-in never does.
 */
@RunWith(RobolectricTestRunner.class)
public class JiringActivityTest {

    /**
     * These paths are the keys for server.received(). The token path is hit once after the tap,
     * and the check path is hit repeatedly afterwards.
     */
    private static final String TOKEN = "/mobile/v1/order/jiring/token";
    private static final String CHECK = "/mobile/v1/order/jiring/check";

    @Test
    public void aPhoneNumberGetsTheCodeToDialAndThePaymentStaysUnpaid() throws Exception {
        // Try-with-resources closes the server even when an assertion fails midway.
        try (ApiStandIn server = StandIns.startServer()) {
            server.serveFixedHosts();
            // StandIns.joinScreenToGraph is called with a graph built for the Robolectric
            // application before the screen exists. The empty lambda adds no further setup.
            StandIns.joinScreenToGraph((DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                    .application(RuntimeEnvironment.getApplication()).build(), JiringActivity.class, screen -> { });
            Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
            // Under Robolectric, pay() only records the intent it starts. The next line takes that
            // intent with getNextStartedActivity and builds the screen from it, so the screen gets
            // whatever extras pay() put there.
            new JiringPayable("J1001").pay(checkout);
            JiringActivity jiring = Robolectric.buildActivity(JiringActivity.class, shadowOf(checkout).getNextStartedActivity())
                    .setup().get();

            ((EditText) jiring.findViewById(R.id.edtPhoneNumber)).setText("09121234567");
            jiring.findViewById(R.id.lytNextStep).performClick();
            // The token, then a check every 10 seconds while the payment is not confirmed
            for (int i = 0; i < 200 && server.received(CHECK).size() < 2; i++) {
                // idleFor runs every main-looper task due within the next 10 seconds, which lets a
                // scheduled check fire. The sleep gives network threads time to answer. The loop
                // gives up after 200 rounds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                Thread.sleep(50);
            }

            String token = server.received(TOKEN).get(0).bodyText();
            // The leading 0 of the typed number becomes 98, so 09121234567 is sent as
            // cellphone=989121234567. The body is the failure message so a mismatch shows the
            // whole form.
            assertTrue(token, token.contains("paymentCode=J1001") && token.contains("cellphone=989121234567"));
            String code = ((TextView) jiring.findViewById(R.id.txtCode)).getText().toString();
            // The shown code must be *700*, then one or more digits, then #.
            assertTrue(code, code.matches("\\*700\\*\\d+#"));
            List<ApiStandIn.Request> checks = server.received(CHECK);
            // Exactly two: the loop stops as soon as two checks arrive, and no looper time passes
            // after it.
            assertEquals(2, checks.size());
            assertTrue(checks.get(0).bodyText().contains("paymentCode=J1001"));
            // Unpaid: no order result opens
            assertNull(shadowOf(jiring).getNextStartedActivity());
        }
    }
}
