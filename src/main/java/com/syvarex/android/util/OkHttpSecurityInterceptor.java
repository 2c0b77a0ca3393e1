/*
 * Singleton OkHttp interceptor that adds an OAuth bearer token to each request and reacts to
 * authentication error codes carried in the JSON body of successful responses. intercept picks the
 * upload token or the normal token, refreshes it when it is missing, sends the request and reads
 * the body's error code. Expired or invalid tokens trigger one refresh and a single retry, while
 * missing tokens and anonymous restrictions get a locally built failure response. The shared
 * authEnabled flag coordinates this: false means a refresh is due, and refreshOAuthToken always
 * sets it back to true.
 */
package com.syvarex.android.util;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.R;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.ZFError;
import com.syvarex.android.repository.OAuthRepository;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

@Singleton
public final class OkHttpSecurityInterceptor implements Interceptor {
    public static final int OAUTH2_DISABLED = 3001;
    public static final int OAUTH2_WRONG_PROOF = 3002;
    public static final int OAUTH2_INVALID_PARAMETERS = 3003;
    public static final int OAUTH2_INVALID_TOKEN = 3004;
    public static final int OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN = 3007;
    public static final int OAUTH2_TOKEN_CREDENTIALS_EXPIRED = 3008;
    public static final int OAUTH2_PROOF_TIME_EXPIRED = 3009;
    public static final int OAUTH2_INVALID_GRANT_TYPE = 3010;
    public static final int OAUTH2_RESTRICTED_FOR_ANONYMOUS = 3105;

    public OAuthRepository oAuthRepository;
    public UserManager userManager;
    public Application applicationContext;

    public Gson gson;

    public AtomicBoolean authEnabled = new AtomicBoolean(true);

    @Inject
    public OkHttpSecurityInterceptor(Application applicationContext, OAuthRepository oAuthRepository, UserManager userManager, Gson gson) {
        this.applicationContext = applicationContext;
        this.oAuthRepository = oAuthRepository;
        this.userManager = userManager;
        this.gson = gson;
    }

    /**
     * Builds a synthetic HTTP 200 whose JSON body is a TelvoTecResponse with status false, error
     * code -1 and the re-login message, so it has the same shape as a server-side failure.
     */
    public final Response createUnauthorizedResponse(Request request) {
        MediaType JSON = MediaType.parse("application/json");

        TelvoTecResponse telvoTecResponse = new TelvoTecResponse(false, new ZFError(-1, this.applicationContext.getString(R.string.pleaseReLogin)));

        Gson gson = new Gson();
        String jsonString = gson.toJson(telvoTecResponse);

        ResponseBody body = ResponseBody.create(JSON, jsonString);
        return new Response.Builder().message("Hi").protocol(Protocol.HTTP_1_1).code(200).body(body).request(request).build();
    }

    public final int getErrorCode(Response response) {
        int errorCode = 0;
        if (response.isSuccessful()) {
            try {
                ResponseBody responseBody = response.body();
                BufferedSource source = responseBody.source();
                // Buffers the whole body, then reads a clone of the buffer so the original body
                // stays unread for whoever consumes the response next.
                source.request(9223372036854775807L);
                Buffer buf = source.buffer().clone();
                String stringResponse = buf.readString(Charset.forName("UTF-8"));

                TelvoTecResponse serverResponse = gson.fromJson(stringResponse, TelvoTecResponse.class);
                // Only replies with status false yield a code; non-2xx responses, replies with
                // status true and bodies that fail to parse all return 0.
                if (!serverResponse.isStatus())
                    errorCode = serverResponse.getError().getCode();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return errorCode;
    }

    /**
     * Synchronized so only one OAuthInit runs at a time. When the flag is false it requests a
     * token and returns it, or returns an empty string on failure. When another thread has already
     * set the flag back to true, it just returns the stored token.
     */
    public final synchronized String refreshOAuthToken() {
        String authToken = "";
        if (!authEnabled.get()){
            com.syvarex.android.model.Resource resource = oAuthRepository.OAuthInit(0);

            if (resource.status == com.syvarex.android.model.Resource.SUCCESS) {
                authEnabled.set(true);
                authToken = (String) resource.data;
            } else {
                authEnabled.set(true);
            }
        } else {
            authToken = userManager.getOAuthToken();
        }
        return authToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // This marker header selects the upload token and is removed before the request is sent.
        boolean isUsingUploadUrl = originalRequest.header("X-Use-Upload-URL") != null;

        userManager.getOAuthToken();
        String authToken = isUsingUploadUrl ? userManager.getUploadImageToken() : userManager.getOAuthToken();

        if (authEnabled.get()) {
            // Validate OAuth Token
            if (!ValidatorHelper.isValidString(authToken)){
                authEnabled.set(false);
                authToken = refreshOAuthToken();
            }
            // If Still iNvalid
            if (!ValidatorHelper.isValidString(authToken))
                return createUnauthorizedResponse(originalRequest);
            Timber.e("AuthorizationBearer");

            Request.Builder newRequest = originalRequest.newBuilder().header("Authorization", "Bearer " + authToken).removeHeader("X-Use-Upload-URL");
            Request request = newRequest.build();

            final Response response = chain.proceed(request);
            final int errorCode = getErrorCode(response);
            // Example: code 3008 clears login data, then falls through to the 3004 handling, which
            // closes this response, forces a refresh and breaks to the retry below. Code 3105
            // returns the synthetic response, and any other code, including 0, returns the server
            // response unchanged.
            switch (errorCode) {
                case OAUTH2_TOKEN_CREDENTIALS_EXPIRED:
                    oAuthRepository.clearLoginData();
                case OAUTH2_INVALID_TOKEN:
                    // refresh the token and retry the request below
                    response.close();
                    authEnabled.set(false);
                    refreshOAuthToken();
                    break;

                case OAUTH2_RESTRICTED_FOR_ANONYMOUS:
                    oAuthRepository.clearLoginData();
                    return createUnauthorizedResponse(request);

                case OAUTH2_DISABLED:
                case OAUTH2_WRONG_PROOF:
                case OAUTH2_INVALID_PARAMETERS:
                case OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN:
                case OAUTH2_PROOF_TIME_EXPIRED:
                case OAUTH2_INVALID_GRANT_TYPE:

                default:
                    return response;
            }
        } else {
            refreshOAuthToken();
        }
        // On the retry path, and when the flag was false on entry, the token is read again after
        // the refresh and the request is sent once more without inspecting the reply.
        authToken = isUsingUploadUrl ? userManager.getUploadImageToken() : userManager.getOAuthToken();
        Timber.e("AuthorizationBearer");

        Request.Builder newRequest = originalRequest.newBuilder().header("Authorization", "Bearer " + authToken).removeHeader("X-Use-Upload-URL");
        Request request = newRequest.build();
        return chain.proceed(request);

    }
}
