package com.syvarex.android.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvarex.android.StandIns;
import com.syvarex.android.api.requests.GetAllCuisineRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.GetAllCuisineResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiStandIn;

/**
 * The oldest API caller: a request goes by Volley to its fixed https URL, and the server's answer
 * comes back to the caller parsed, or as an error with the server's message and code.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallerClassTest {

    private ApiStandIn server;

    @Before
    public void start() throws Exception {
        server = StandIns.startServer();
        server.serveFixedHosts();
    }

    @After
    public void stop() {
        server.close();
    }

    /** What the caller was given. */
    private static class Answer implements ApiCallerClass.MonResponse {
        AbstractResponse response;
        String error;
        int code;
        boolean done;

        @Override
        public void onError(String error, int code) {
            this.error = error;
            this.code = code;
            done = true;
        }

        @Override
        public void onResponse(AbstractResponse response, JSONObject jsonResponse) {
            this.response = response;
            done = true;
        }
    }

    private static Answer call() throws InterruptedException {
        Answer answer = new Answer();
        new ApiCallerClass().call(new GetAllCuisineRequest(), answer);
        // Volley answers on the main looper once its network thread is done
        for (int i = 0; i < 200 && !answer.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return answer;
    }

    @Test
    public void theAnswerComesBackTypedAndAnErrorWithItsMessageAndCode() throws Exception {
        GetAllCuisineResponse cuisines = (GetAllCuisineResponse) call().response;
        assertEquals("Kebab", cuisines.getData().getCusines().get(0).getName());
        ApiStandIn.Request sent = server.received("/mobile/v1/restaurant/cuisines").get(0);
        assertEquals("GET", sent.method);
        assertEquals("YOUR_API_TOKEN", sent.headers.get("token").get(0));

        server.failOnce("/mobile/v1/restaurant/cuisines", 503);
        Answer failed = call();
        assertEquals("error 503", failed.error);
        assertEquals(503, failed.code);
    }
}
