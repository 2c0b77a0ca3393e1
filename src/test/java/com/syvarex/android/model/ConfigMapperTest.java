package com.syvarex.android.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.gson.Gson;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.ui.model.LatestVersionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The update gate: forced, optional or none, by the config's version lists and gradual rollout.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigMapperTest {

    private static final String CURRENT = "5.3.5.0";
    private final UserManager userManager = new UserManager(new Gson(),
            RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE), new CookieManager());

    /**
     * Arguments run latest, minimum, gradual digits, forced list, ignored list. The remaining
     * config fields are blank or null.
     */
    private static AppConfig config(String latest, String min, List<Integer> gradual, List<String> forced, List<String> ignored) {
        return new AppConfig(latest, min, gradual, forced, ignored, "", "", null, null, null);
    }

    private String gate(AppConfig config) {
        LatestVersionModel model = ConfigMapper.map(config, CURRENT, userManager);
        // isForceUpdate is checked first, so a result with both flags set reads as forced.
        return model.isForceUpdate() ? "forced" : model.isNewUpdateExist() ? "optional" : "none";
    }

    @Test
    public void forcedByMinimumVersionOrForcedList() {
        assertEquals("forced", gate(config("5.3.5.0", "5.4.0.0", null, Collections.emptyList(), Collections.emptyList())));
        // The current version is in both the forced and the ignored list, and the forced list
        // wins.
        assertEquals("forced", gate(config("5.3.5.0", "5.0.0.0", null, Arrays.asList(CURRENT), Arrays.asList(CURRENT))));
    }

    @Test
    public void optionalUnlessIgnored() {
        assertEquals("optional", gate(config("5.4.0.0", "5.0.0.0", null, Collections.emptyList(), Collections.emptyList())));
        // Listing the current version as ignored silences an otherwise optional update.
        assertEquals("none", gate(config("5.4.0.0", "5.0.0.0", null, Collections.emptyList(), Arrays.asList(CURRENT))));
        // A latest version equal to the current one offers nothing.
        assertEquals("none", gate(config(CURRENT, "5.0.0.0", null, Collections.emptyList(), Collections.emptyList())));
    }

    @Test
    public void gradualRolloutLimitsBothToListedDigits() {
        // not signed in: user id -1, whose last digit -1 is never listed
        assertEquals("none", gate(config("5.4.0.0", "5.4.0.0", Arrays.asList(1, 2), Collections.emptyList(), Collections.emptyList())));
        // With -1 listed, the same config that gave none above now gives forced. The rollout list
        // therefore gates even a minimum-version force.
        assertEquals("forced", gate(config("5.4.0.0", "5.4.0.0", Arrays.asList(-1), Collections.emptyList(), Collections.emptyList())));
    }
}
