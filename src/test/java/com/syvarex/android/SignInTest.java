/*
 * Tests the app's OAuth handling through one API call, registerDevice on rxjavaTelvoTecService,
 * against a test server started before each test and closed after it. Each test sets the stored
 * token or login flag on application.um. It may make the server fail the call once with one of
 * OkHttpSecurityInterceptor's error codes. It then checks the requests the server received and the
 * state the app stored. sentToken reads the Authorization header of the last register request.
 */
package com.syvarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.util.OkHttpSecurityInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import standin.ApiStandIn;

/**
 * The OAuth token every API call carries: fetched when missing, refreshed on the server's token
 * errors, and a sign-out when the server refuses anonymous callers.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiStandIn server;
    private MyApplication application;

    @Before
    public void pointAtTheStandIn() throws Exception {
        // startServer also stores the server's URL and rebuilds and injects the app graph, so the
        // service talks to this server.
        server = StandIns.startServer();
        application = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @org.junit.After
    public void stop() {
        server.close();
    }

    private TelvoTecResponse<Object> registerDevice() {
        // blockingGet waits for the call; response().body() is the parsed TelvoTecResponse.
        return application.rxjavaTelvoTecService.registerDevice(Collections.singletonMap("token", "t")).blockingGet().response().body();
    }

    private String sentToken() {
        // The last register request, the one sent after any retry.
        return server.received("/mobile/v1/device/register").get(server.received("/mobile/v1/device/register").size() - 1)
                .headers.get("Authorization").get(0);
    }

    @Test
    public void missingTokenIsFetchedThroughProofAndToken() {
        // With an empty token, the call is expected to fetch a token first.
        application.um.setOAuthToken("");
        assertTrue(registerDevice().isStatus());
        // One proof request, then a token request whose body contains "payload".
        assertEquals(1, server.received("/oauth2/default/proof").size());
        assertTrue(server.received("/oauth2/default/token").get(0).bodyText().contains("payload"));
        assertTrue(application.um.getOAuthToken().startsWith("token-"));
        assertEquals("Bearer " + application.um.getOAuthToken(), sentToken());
    }

    @Test
    public void invalidTokenIsRefreshedAndTheCallRetried() {
        // The first register request gets the invalid-token error; the retry succeeds, so the
        // server sees two register requests.
        server.failOnce("/mobile/v1/device/register", OkHttpSecurityInterceptor.OAUTH2_INVALID_TOKEN);
        assertTrue(registerDevice().isStatus());
        assertEquals(2, server.received("/mobile/v1/device/register").size());
        assertEquals("Bearer " + application.um.getOAuthToken(), sentToken());
    }

    @Test
    public void expiredCredentialsSignOutThenRefresh() {
        application.um.setIsUserLogin(true);
        server.failOnce("/mobile/v1/device/register", OkHttpSecurityInterceptor.OAUTH2_TOKEN_CREDENTIALS_EXPIRED);
        assertTrue(registerDevice().isStatus());
        assertFalse(application.um.isUserLogin());
        // One token request: after the sign-out the token is fetched again.
        assertEquals(1, server.received("/oauth2/default/token").size());
    }

    @Test
    public void anonymousRefusalSignsOutAndAsksToSignInAgain() {
        application.um.setIsUserLogin(true);
        server.failOnce("/mobile/v1/device/register", OkHttpSecurityInterceptor.OAUTH2_RESTRICTED_FOR_ANONYMOUS);
        TelvoTecResponse<Object> response = registerDevice();
        assertFalse(response.isStatus());
        // The failed response carries the app's pleaseReLogin string as its error message.
        assertEquals(application.getString(R.string.pleaseReLogin), response.getError().getMessage());
        assertFalse(application.um.isUserLogin());
    }
}
