/*
 * Calls AppModule's providers directly, without a Dagger graph. The @Before step stores the
 * server's URL under HEADER_URL_DEBUG in the "di-test" preferences, which the media service test
 * passes to the provider. The upload test instead stores the server URL through UserManager. The
 * last test hands a real BoxStore to the search screen's members injector.
 */
package com.syvarex.android.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.syvarex.android.api.ApiConstants;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.zooket.search.ZooketSearchResultActivity;
import com.syvarex.android.zooket.search.ZooketSearchResultActivity_MembersInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;
import java.util.Collections;
import java.util.List;

import io.objectbox.BoxStore;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.ApiStandIn;
import unnamed.AppModule;

/**
 * The older version's bindings in the app module: the media service that answers with LiveData,
 * and the interceptor that sends upload calls to the stored upload URL.
 */
@RunWith(RobolectricTestRunner.class)
public class DiTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own module.
     */
    private final AppModule module = new AppModule();
    private ApiStandIn server;
    private SharedPreferences preferences;

    @Before
    public void startServer() throws Exception {
        // A new server per test means received() lists start empty.
        server = new ApiStandIn();
        Application application = RuntimeEnvironment.getApplication();
        preferences = application.getSharedPreferences("di-test", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the URL is stored before any provider reads the
        // preferences.
        preferences.edit().putString(ApiConstants.HEADER_URL_DEBUG, server.url()).commit();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void mediaServiceCallStartsWhenObservedAndPostsTheServerAnswer() throws Exception {
        // Providing the service and calling uploadImage only builds the LiveData; no request is
        // sent yet.
        LiveData<ApiResponse<TelvoTecResponse<Object>>> upload = module
                .provideTelvotecMediaService(preferences, new OkHttpClient(), new AnalyticsHelper())
                .uploadImage("v1", MultipartBody.Part.createFormData("image", "a.jpg",
                        RequestBody.create(new byte[]{1, 2}, MediaType.get("image/jpeg"))), Collections.emptyMap());
        // After 300 ms the server has still seen no upload, which shows the call waits for an
        // observer.
        Thread.sleep(300);
        assertTrue(server.received("/mobile/v1/user/foodimages/upload").isEmpty());

        // The first active observer starts the call.
        upload.observeForever(answer -> { });
        long until = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 seconds, idling the main looper each round so a value posted to it is
        // set.
        while (upload.getValue() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ApiResponse<TelvoTecResponse<Object>> answer = upload.getValue();
        assertEquals(1, server.received("/mobile/v1/user/foodimages/upload").size());
        // Code 200 with no error message is a successful exchange. The body's status flag being
        // false is a separate value inside the server's reply.
        assertEquals(200, answer.code);
        assertNull(answer.errorMessage);
        assertFalse(answer.body.isStatus());
    }

    @Test
    public void uploadMarkedCallGoesToTheStoredUploadUrlWithoutItsMarker() throws Exception {
        // A real UserManager over the test preferences holds the upload URL that the interceptor
        // reads.
        UserManager userManager = new UserManager(new Gson(), preferences, new CookieManager());
        userManager.setUploadImageUrl(server.url());
        // The client has only this interceptor, so any change of host comes from it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(module.createUploadUrlInterceptor(userManager))
                .build();

        // The request is addressed to another host but carries the HEADER_USE_UPLOAD_URL marker.
        // The 200 shows it reached the stored server instead, and received() shows the path was
        // kept.
        try (Response response = client.newCall(new Request.Builder()
                .url("https://elsewhere.example/mobile/v1/user/images/upload?x=1")
                .header(ApiConstants.HEADER_USE_UPLOAD_URL, "true")
                .post(RequestBody.create(new byte[0], null))
                .build()).execute()) {
            assertEquals(200, response.code());
        }

        List<ApiStandIn.Request> received = server.received("/mobile/v1/user/images/upload");
        assertEquals(1, received.size());
        // The marker header is stripped before the request leaves.
        assertFalse(received.get(0).headers.containsKey(ApiConstants.HEADER_USE_UPLOAD_URL));
    }

    @Test
    public void searchResultScreenGetsTheBoxStoreItsProductActionsUse() {
        // The store is closed in finally so it is not left open for the next test that opens it.
        BoxStore boxStore = module.provideBoxStore(RuntimeEnvironment.getApplication());
        try {
            ZooketSearchResultActivity screen = new ZooketSearchResultActivity();
            // create takes the screen's providers in order, and only the last one yields the
            // store. The others return null, and injectMembers sets the screen's fields from them.
            ZooketSearchResultActivity_MembersInjector.create(() -> null, () -> null, () -> null, () -> null, () -> null,
                    () -> null, () -> null, () -> null, () -> null, () -> null, () -> null, () -> boxStore).injectMembers(screen);
            // assertSame requires the very instance provided, not an equal one.
            assertSame(boxStore, screen.boxStore);
        } finally {
            boxStore.close();
        }
    }
}
