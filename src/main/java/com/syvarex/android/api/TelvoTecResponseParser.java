/*
 * Turns the outcome of a Retrofit call into a Resource holding either the envelope's data or an
 * error message with a code. The Result entry point handles transport failures and the Response
 * entry point handles HTTP status. Both pass successful bodies to toResource, which checks the
 * envelope's own status flag, and a second overload does the same for an ApiResponse. Every error
 * goes through error(), which logs the message.
 */
package com.syvarex.android.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.model.Resource;

import java.net.SocketTimeoutException;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

public class TelvoTecResponseParser {

    /**
     * Codes for transport failures: 111 for any error other than a timeout, 1500 for a socket
     * timeout. HTTP failures carry the HTTP status instead.
     */
    public int serverErrorCode = 111;
    public int timeoutErrorCode = 1500;
    public String nullResponseErrorMessage = "NULL_RESPONSE_ERROR_MESSAGE";

    public static TelvoTecResponseParser get() {
        return new TelvoTecResponseParser();
    }

    public <ResponseType> Resource<ResponseType> error(String message, ResponseType dataType, int code) {
        Timber.e("Unsuccessful network call. error message is: %s", message);
        return Resource.error(message, dataType, code);
    }

    /**
     * Succeeds only when the envelope's status is true and its data is non-null. Status true with
     * null data becomes an error with code 0. Status false keeps the data alongside the server's
     * message and error code.
     */
    public final <ResponseType> Resource toResource(TelvoTecResponse<ResponseType> apiResponse) {
        if (apiResponse != null) {
            if (apiResponse.isStatus()) {
                if (apiResponse.getData() != null) {
                    return Resource.success(apiResponse.getData());
                } else {
                    return error(apiResponse.getErrorMessage(), null, 0);
                }
            } else {
                return error(apiResponse.getErrorMessage(), apiResponse.getData(),apiResponse.getErrorCode());
            }
        } else {
            return error("خطای ارتباط با سرور", null, 0);
        }
    }

    @NonNull
    public <ResponseType> Resource<ResponseType> parsTelvoTecResponse(Response<TelvoTecResponse<ResponseType>> respos) {

        int errorCode = respos != null ? respos.code() : 0;

        if (respos != null && respos.isSuccessful()) {
            Timber.e("http Successful network call");
            return toResource(respos.body());
        } else {
            TelvoTecResponse telvoTecResponse = null;
            try {
                // Reached for a failed HTTP status and also when respos is null; in that case this
                // call throws, the catch absorbs it, and the generic message is returned with code
                // 0.
                telvoTecResponse = respos.body();
                if (telvoTecResponse == null) {
                    // On an error status Retrofit leaves body() null and the payload sits in
                    // errorBody. That body is read once as text and parsed as the envelope to
                    // recover the server's message.
                    telvoTecResponse = new Gson().fromJson( respos.errorBody().string(), TelvoTecResponse.class);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                Timber.e("not parsing from json");
            }

            if (telvoTecResponse != null) {
                // Only the message is kept and the code is the HTTP status, so a 401 with an
                // envelope message yields error(message, null, 401).
                return error(telvoTecResponse.getErrorMessage(), null, errorCode);
            } else {
                //unknown error
                return error("خطای ارتباط با سرور", null, errorCode);
            }
        }
    }

    @NonNull
    public <ResponseType> Resource<ResponseType> parsTelvoTecResponseResult(@NonNull Result<TelvoTecResponse<ResponseType>> telvoTecResponseResult) {

        Timber.e("success emitted from network call");

        if (telvoTecResponseResult == null) {
            // Should never be in this state
            Timber.e("Should never be in this state.");
            return error(nullResponseErrorMessage, null, 0);
        }
        else if (telvoTecResponseResult.isError()) {
            telvoTecResponseResult.error().printStackTrace();

            if (telvoTecResponseResult.error() instanceof SocketTimeoutException) {
                MyApplication.analyticsHelper.setEvent("log", "Rx Network Error =" + telvoTecResponseResult.error().getMessage());
                return error("لطفا اتصال خود به اینترنت را بررسی نمایید.", null, timeoutErrorCode);
            } else {
                return error("خطای ارتباط با سرور", null, serverErrorCode);
            }
        }
        else {
            return parsTelvoTecResponse(telvoTecResponseResult.response());
        }
    }

    @NonNull
    public <ResponseType> Resource<ResponseType> parsTelvoTecResponseResult(@NonNull ApiResponse<TelvoTecResponse<ResponseType>> respos) {

        Timber.e("success emitted from network call 2");

        if (respos == null) {
            // Should never be in this state
            Timber.e("Should never be in this state.2");
            return error(nullResponseErrorMessage, null, 0);
        }

        if (respos.isSuccessful()) {
            Timber.e("http Successful network call");
            // A successful status with no body is still an error, carrying the HTTP code.
            return respos.body != null ? toResource(respos.body) : error("خطای ارتباط با سرور", null, respos.code);

        } else {

            TelvoTecResponse telvoTecResponse = null;
            try {

                // errorMessage is expected to hold the server's JSON envelope. A null errorMessage
                // makes Gson return null, and text that is not JSON throws and is caught.
                telvoTecResponse = new Gson().fromJson(respos.errorMessage, TelvoTecResponse.class);

            } catch (Exception e) {

                e.printStackTrace();
                Timber.e("not parsing from json");

            } finally {

                // Returning from finally settles the result whether or not parsing threw: the
                // envelope's message when it parsed, otherwise the raw errorMessage text, both
                // with the HTTP code.
                if (telvoTecResponse != null) {
                    return error( telvoTecResponse.getErrorMessage(), null, respos.code );

                } else {
                    //unknown error
                    return error(respos.errorMessage, null, respos.code);
                }
            }
        }

    }
}
