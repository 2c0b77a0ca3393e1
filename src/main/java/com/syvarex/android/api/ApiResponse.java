/*
 * Turns either a thrown error or a Retrofit Response into one immutable result with a code, a body
 * on success and an error message on failure. The Throwable constructor fixes the code at 500 and
 * uses a string-resource message. The Response constructor copies the real code and prefers the
 * error body's text over the status message. isSuccessful judges only the stored code.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Wraps a Retrofit response or a failure with its code, body and error message.
 */
public class ApiResponse<T> {
    public static final String errorConnectingInternet = "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u062e\u0648\u062f \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u06cc\u062f.";
    public static final String errorConnectingServer = "\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631";

    public final int code;

    @Nullable
    public final T body;

    @Nullable
    public final String errorMessage;


    /**
     * Accepts 200 through 299: 204 counts as success, while 300 and the 500 set by the Throwable
     * constructor do not.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /**
     * The throwable's own message is only logged; callers get the resource string, read through
     * MyApplication.applicationContext, which must already be set.
     */
    public ApiResponse(@NonNull Throwable error) {
        Timber.e("error message: %s", error.getMessage());
        code = 500;
        Timber.e("Error code initialize to 500");
        body = null;
        errorMessage = MyApplication.applicationContext.getString(R.string.checkYourConnection);
    }

    /**
     * On success the body can still be null, for example on a 204 response.
     */
    public ApiResponse(Response<T> response) {
        code = response.code();
        if (response.isSuccessful()) {
            body = response.body();
            errorMessage = null;
        } else {
            Timber.e("Response is not successful");
            String message = null;
            // string() consumes the error body, so it can be read only once; an IOException leaves
            // message null and the fallback below applies.
            if (response.errorBody() != null) {
                try {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null)
                        message = errorBody.string();
                } catch (IOException ignored) {
                    Timber.e(ignored, "error while parsing response, probably because errorBody is so long");
                }
            }
            // A missing or blank error text falls back to the status message, so an error body of
            // "  " on a 404 yields response.message().
            errorMessage = message == null || message.trim().length() == 0 ? response.message() : message;
            body = null;
        }
    }
}
