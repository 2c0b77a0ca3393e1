/*
 * Drives number-and-password sign-in through the view model and UserRepository against a local
 * HTTP server. It then checks what UserManager holds after the returned session is stored and
 * after logout. Both the repository and the user manager come from a Dagger graph built on the
 * Robolectric application. LiveData results are awaited by observing forever and idling the main
 * looper until a value other than LOADING arrives.
 */
package com.syvarex.android.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.syvarex.android.StandIns;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.di.DaggerAppComponent;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.viewmodel.UserLoginWithCellphoneAndPassViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import standin.ApiStandIn;

/**
 * Signing in with a number and password through the sign-in view model and UserRepository,
 * against the stand-in API.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInFlowTest {

    private ApiStandIn server;
    private UserRepository users;
    private UserManager userManager;

    @Before
    public void pointAtTheStandIn() throws Exception {
        server = StandIns.startServer();
        Application application = RuntimeEnvironment.getApplication();
        DaggerAppComponent.AppComponentImpl graph = (DaggerAppComponent.AppComponentImpl) DaggerAppComponent.builder()
                .application(application).build();
        users = (UserRepository) graph.userRepositoryProvider.get();
        userManager = (UserManager) graph.userManagerProvider.get();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * The observer keeps only the latest value, so earlier LOADING emissions are simply
     * overwritten.
     */
    private static <T> Resource<T> settled(LiveData<Resource<T>> data) throws InterruptedException {
        AtomicReference<Resource<T>> last = new AtomicReference<>();
        data.observeForever(last::set);
        // Up to 200 rounds of 50 ms, about 10 s in all. Each round idles the main looper so values
        // posted to the LiveData reach the observer.
        for (int i = 0; i < 200 && (last.get() == null || last.get().status == Resource.LOADING); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Can still be null or LOADING if time ran out, which then makes the caller's status
        // assertion fail.
        return last.get();
    }

    @Test
    public void passwordSignInBringsTheUserAndItsTokenAndSignOutForgetsThem() throws Exception {
        UserLoginWithCellphoneAndPassViewModel viewModel = new UserLoginWithCellphoneAndPassViewModel(users);
        viewModel.login(new LoginWithPassRequest("09120000001", "secret"));
        Resource<LoginUser> signedIn = settled(viewModel.observeLogin());

        assertEquals(Resource.SUCCESS, signedIn.status);
        assertEquals("09120000001", signedIn.data.getUser().getCellphone());
        // Reads the raw body of the first request logged on this path, and checks the number,
        // password and client fields as name=value pairs.
        String sent = server.received("/mobile/v2/user/loginMobileWithPass").get(0).bodyText();
        assertTrue(sent.contains("cellphone=09120000001") && sent.contains("pass=secret") && sent.contains("client=ANDROID"));

        // The screen stores what came back, as the sign-in fragments do
        LoginUser data = signedIn.data;
        userManager.login(data.getUser(), data.getVipDiscountPlans(), data.getNested_jwt(), data.getTokenResult(),
                new AnalyticsHelper());
        assertTrue(userManager.isUserLogin());
        // The stored OAuth token is the one from the login response.
        assertEquals(data.getTokenResult().getToken(), userManager.getOAuthToken());

        // Logout signs the user out, leaves a token that differs from the one returned at login,
        // and resets the refresh token to an empty string.
        users.logout();
        assertFalse(userManager.isUserLogin());
        assertNotEquals(data.getTokenResult().getToken(), userManager.getOAuthToken());
        assertEquals("", userManager.getRefreshOAuthToken());
    }

    @Test
    public void aRefusedSignInKeepsTheServersCode() throws Exception {
        // Only the next call to this path fails, with code 401.
        server.failOnce("/mobile/v2/user/loginMobileWithPass", 401);
        // Calls the repository directly, without the view model, to show that the code survives at
        // that level.
        Resource<LoginUser> refused = settled(users.login(new LoginWithPassRequest("09120000001", "wrong")));
        assertEquals(Resource.ERROR, refused.status);
        assertEquals(401, refused.code);
        assertNull(refused.data);
    }
}
