package com.syvarex.android.api;

import com.syvarex.android.api.response.TelvoTecResponse;

import retrofit2.Response;

/**
 * Callback pair: one method pulls an error message out of a failed response, the other reports it.
 */
public interface NetworkRequest {


        /**
         * Used to fetch an error message from the error body of a retrofit call.
         */
        void fetchErrorMessage(Response<TelvoTecResponse> response);
        /**
         * Receives the error message to report.
         */
        void error(String message);


}
