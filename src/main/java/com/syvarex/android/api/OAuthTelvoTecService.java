/*
 * Declares the three Retrofit calls of the OAuth exchange: a status check, a proof request and a
 * token request. The last two post a map of string pairs as the request body. Each response is
 * wrapped in TelvoTecResponse.
 */
package com.syvarex.android.api;

import com.syvarex.android.api.response.OAuthProofResult;
import com.syvarex.android.api.response.OAuthStatus;
import com.syvarex.android.api.response.OAuthTokenResult;
import com.syvarex.android.api.response.TelvoTecResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OAuthTelvoTecService {

    @GET(ApiConstants.API_OAUTH_STATUS)
    Call<TelvoTecResponse<OAuthStatus>> getOAuthStatus();

    /**
     * The keys of the posted map are not fixed by this interface; callers build them.
     */
    @POST(ApiConstants.API_OAUTH_INIT)
    Call<TelvoTecResponse<OAuthProofResult>> getOAuthProof(@Body Map<String, String> params);

    @POST(ApiConstants.API_OAUTH_TOKEN)
    Call<TelvoTecResponse<OAuthTokenResult>> getOAuthToken(@Body Map<String, String> params);
}
