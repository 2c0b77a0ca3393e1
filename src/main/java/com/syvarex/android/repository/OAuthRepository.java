/*
 * Obtains an OAuth access token from the server in two round trips. First it requests a proof
 * number and factors it into two primes; then it sends those primes, together with the client
 * credentials and a grant type, to get the token. Both request bodies are JSON sealed with
 * libsodium against a server public key and then base64-encoded. A clock offset, learned from the
 * status endpoint and kept in SharedPreferences, is added to the local time in both payloads.
 * Errors lead to a disabled state, to a retry after clearing login data, or to a generic error
 * resource.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.api.OAuthTelvoTecService;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.TelvoTecResponseParser;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetTokenRequest;
import com.syvarex.android.api.requests.OAuthInitRequest;
import com.syvarex.android.api.response.OAuthProofResult;
import com.syvarex.android.api.response.OAuthStatus;
import com.syvarex.android.api.response.OAuthTokenResult;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Resource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.libsodium.jni.NaCl;
import org.libsodium.jni.Sodium;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class OAuthRepository {
    public final OAuthTelvoTecService authService;
    public final SharedPreferences sharedPreferences;
    public final UserManager userManager;
    public final PersistentCookieStore cookieStore;
    /**
     * These fields are static and are set by loadCredentials in the constructor, so every instance
     * shares the last loaded values and buildTokenPayload relies on a constructor having run.
     */
    public static String clientId;
    public static String clientSecret;
    public Application application;
    /**
     * Offset added to ApplicationUtility.unixTime() in each payload. It is loaded from preferences
     * at construction and updated by getStatus.
     */
    public long timeDiff;
    static {
        // Must run before any of the native methods below is called. It also initializes libsodium
        // before sealForServer uses Sodium.
        System.loadLibrary("native-lib");
        NaCl.sodium();
    }

    public native byte[] getClientId();
    public native byte[] getSecret(String mode);
    public native String getServerPublicKey(String mode);

    @Inject
    public OAuthRepository(final OAuthTelvoTecService service,
                           Application application,
                           UserManager userManager,
                           PersistentCookieStore cookieStore,
                           SharedPreferences preferences) {
        this.authService = service;
        this.application = application;
        this.userManager = userManager;
        sharedPreferences = preferences;
        this.cookieStore = cookieStore;
        // Restores the last saved clock offset so that the first payloads already use it.
        timeDiff = getTimeDiff();
        loadCredentials();

    }

    /**
     * Status 1 is treated as success and 2 as error. Any other status, or a thrown exception other
     * than an IOException, ends in handleAuthError with the generic message, which may retry.
     */
    public Resource< String > OAuthInit(int retryCount) {
        try {
            // On success this carries the product of the two primes. Error results carry negative
            // values in data, but only their message is used on this path.
            Resource< Long > resource = getProof();

            switch(resource.status) {

                case 1:
                    // Example: a proof of 77 gives p = 7 from splitPQ and q = 77 / 7 = 11, and
                    // both are sent in the token payload.
                    long p = splitPQ(resource.data);
                    long q = resource.data / p;

                    Call<TelvoTecResponse< OAuthTokenResult >> getTokenCall = authService.getOAuthToken((new GetTokenRequest(buildTokenPayload(p , q))).getParametersWithLocation());
                    Response< TelvoTecResponse< OAuthTokenResult > > response = getTokenCall.execute();
                    Resource< OAuthTokenResult > response1 = TelvoTecResponseParser.get().parsTelvoTecResponse(response);
                    switch(response1.status) {

                        case 1:
                            // The refresh token is stored only when the server returned a valid
                            // string; otherwise any earlier refresh token stays in place.
                            userManager.setOAuthToken(response1.data.getToken());
                            if ( ValidatorHelper.isValidString(response1.data.getRefreshToken()) ) userManager.setRefreshOAuthToken(response1.data.getRefreshToken() );
                            return Resource.success( response1.data.getToken() );

                        case 2:
                            return handleAuthError( response1.getMessage(null), retryCount);
                    }
                    break;
                case 2:
                    Timber.e("Authentication Error 4");
                    return handleAuthError( resource.getMessage(null), retryCount);
            }

            // if everything goes ok, we should not reach to this line
            Timber.e("Authentication Error 5");
            return handleAuthError( application.getString(R.string.authenticationError), retryCount);
        }catch (Exception e) {
            // A network failure returns the generic error and keeps the stored login data. Other
            // exceptions go through the retry logic below.
            e.printStackTrace();
            if (e instanceof IOException) return Resource.error(application.getString(R.string.authenticationError), null);
        }

        Timber.e("Authentication Error 6");
        return handleAuthError( application.getString(R.string.authenticationError), retryCount);

    }

    /**
     * Body of the proof request: only the device id and the adjusted time, sealed for the server.
     */
    public final String buildProofPayload() {
        Map< String , String > map = new HashMap<>();
        map.put( "device_uid" , MyApplication.UDID);
        map.put( "time" , String.valueOf( ApplicationUtility.unixTime() + timeDiff) );
        return sealForServer( new Gson().toJson(map) );
    }

    public final String buildTokenPayload(long p , long q) {
        Map< String , String > map = new HashMap<>();
        map.put( "device_uid" , MyApplication.UDID);
        String refreshToken = userManager.getRefreshOAuthToken();

        // The grant type is chosen by priority: a stored refresh token comes first; then a
        // logged-in user with at least one login cookie gets password; everyone else gets
        // client_credentials.
        if ( ValidatorHelper.isValidString(refreshToken) ) {
            map.put("grant_type" , "refresh_token" );
            map.put("refresh_token" , refreshToken);
        }
        else if ( userManager.isUserLogin() && ValidatorHelper.listSize(cookieStore.getLoginCookies()) > 0 )     map.put("grant_type" , "password");
        else map.put( "grant_type" , "client_credentials");

        map.put( "client_id", clientId);
        map.put( "client_secret", clientSecret );
        map.put( "scope", "mobile_v2 mobile_v1 webview");
        // The two factors from splitPQ are sent as decimal strings, returning the server's proof
        // in split form.
        map.put( "first_prime" , Long.toString(p));
        map.put( "second_prime" ,Long.toString(q));
        map.put( "time" , String.valueOf( ApplicationUtility.unixTime() + timeDiff) );

        return sealForServer( new Gson().toJson(map) );
    }


    public Resource<Long> getProof() throws IOException {

        Call<TelvoTecResponse<OAuthProofResult>>               call = authService.getOAuthProof(
              (new OAuthInitRequest(buildProofPayload())).getParametersWithLocation()
        );
        Response<TelvoTecResponse<OAuthProofResult> > resultResponse = call.execute();
        Resource<OAuthProofResult >  parsedResponse                   = TelvoTecResponseParser.get().parsTelvoTecResponse(resultResponse);

        // Only status 2 counts as failure here; any other status goes to the success branch.
        if ( parsedResponse.status == 2 ) {
            switch(parsedResponse.getMessage(null)) {
                case "ERROR_OAUTH_DISABLED":                                 return Resource.error("ERROR_OAUTH_DISABLED", -2L);
                // After a successful time sync, getProof is called again, so it builds a new
                // payload with the updated timeDiff. If getStatus returns false, this case falls
                // through to default.
                case "OAUTH2_PROOF_TIME_EXPIRED" : if (getStatus()) {
                                                            Timber.e("Authentication Warning : wrong time");
                                                            return getProof();
                                                       }
                default: Timber.e("Authentication Error 1 " + parsedResponse.getMessage(null) );
                         return Resource.error( application.getString(R.string.authenticationError) , -3L);

            }
        } else {
            try {
              // Reads the proof from the raw response body rather than from parsedResponse. A
              // missing body or a non-numeric proof throws and lands in the catch below, which
              // returns the value -4.
              return Resource.success( Long.parseLong( resultResponse.body().getData().getProof() ));
            }catch (Exception e) {
                e.printStackTrace();
                Timber.e("Authentication Error 2 ");
                return Resource.error( application.getString(R.string.authenticationError) , -4L);
            }
        }
    }


    /**
     * Returns true when the server time was used to update the offset, or when OAuth is reported
     * disabled. Any other error message, a missing payload, a non-positive time or an IOException
     * gives false.
     */
    public boolean getStatus() {

        try {
            Call<TelvoTecResponse<OAuthStatus>> call           = authService.getOAuthStatus();
            Response<TelvoTecResponse<OAuthStatus> > response  = call.execute();
            Resource<OAuthStatus >  parsedResponse                   = TelvoTecResponseParser.get().parsTelvoTecResponse(response);
            if ( parsedResponse.status != 2 ) {

                if ( parsedResponse.data == null ) return false;
                if (  parsedResponse.data.getTime() > 0 ) {
                    // Example: a server time of 1000 and a local unixTime of 990 store an offset
                    // of 10, so later payloads send the local time plus 10.
                    setTimeDiff( parsedResponse.data.getTime()  - ApplicationUtility.unixTime());
                    return true;
                }else {
                    return false;
                }
            } else {
                switch(parsedResponse.getMessage(null)) {
                    case "ERROR_OAUTH_DISABLED" :      return true;
                    default:                           return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps the server message to a code. Only ERROR_OAUTH_DISABLED (0) is handled differently;
     * every other value, including the default -1, takes the clear-and-retry path.
     */
    public final Resource handleAuthError(String OAuthResult , int retryCount) {

        int constant = 0;

        switch (OAuthResult) {

            case "ERROR_OAUTH_DISABLED"                        : constant = 0;
                break;
            case "OAUTH2_TOKEN_CREDENTIALS_EXPIRED"            : constant = 3;
                break;
            case "OAUTH2_INVALID_GRANT_TYPE"                   : constant = 2;
                break;
            case "OAUTH2_INVALID_PARAMETERS_REFRESH_TOKEN"     : constant = 1;
                break;
            default:                                             constant = -1;
        }

        if (constant == 0) {
            // The literal token "disabled" is stored and also returned, so the caller receives a
            // success resource rather than an error.
            userManager.setOAuthToken("disabled");
            return Resource.success("disabled");
        }
        else {
            clearLoginData();
            // Example: a failing OAuthInit(0) calls this with 0, which becomes 1 and triggers a
            // retry; if the retry fails too, the count becomes 2 and the error is returned, so
            // there are at most two attempts.
            retryCount++;
            Timber.e("retryCount = " + retryCount);
            if ( retryCount < 2 ) return OAuthInit(retryCount);
            else {
                Timber.e("Authentication Error 3" + OAuthResult);
                return Resource.error(application.getString(R.string.authenticationError), null);
            }
        }
    }

    /**
     * Empties both stored tokens and then logs the user out through UserManager.
     */
    public void clearLoginData() {
        userManager.setRefreshOAuthToken("");
        userManager.setOAuthToken("");
        userManager.logout();
    }

    public final String sealForServer(String txp) {

        // A sealed box is the plaintext length plus crypto_box_sealbytes() bytes of overhead. The
        // plaintext bytes come from getBytes() with the platform default charset.
        byte[] encrypted = new byte[Sodium.crypto_box_sealbytes() + txp.getBytes().length];
        // The server key is fetched from native code as base64 on each call and decoded before
        // sealing.
        Sodium.crypto_box_seal(encrypted , txp.getBytes() , txp.getBytes().length , Base64.decode(getServerPublicKey("Myket"), Base64.DEFAULT));

        try {
            return Base64.encodeToString( encrypted , Base64.DEFAULT);
        }catch (Exception e) {
            e.printStackTrace();
            // Returns null when encoding fails.
            return null;
        }
    }


    // Tries candidate divisors of the form 6k-1 and 6k+1, starting at 5
    public static long splitPQ(long pq) {
        // Each pass tests val+4 and then val+6, leaving val on the latter. The loop stops once val
        // reaches the square root of pq and returns -1 if no divisor was found; 2 and 3 are never
        // tested.
        long val =1;

        while(val < Math.sqrt(pq)) {
            long candidate = val + 4;
            if (isDivisor(pq , candidate)) return candidate;
            val = candidate + 2;
            if (isDivisor(pq , val)) return val;
        }

        return -1;
    }

    /**
     * Logs both factors whenever the remainder is zero, so each successful split writes p and q to
     * the log.
     */
    public static boolean isDivisor(long q , long p) {
        long r =q%p;
        if(r==0) {
            Timber.e("P = %s" , p);
            Timber.e("Q = %s" , q/p);
            return true;
        }else {
            return false;
        }
    }

    /**
     * Returns null only if UTF-8 is reported as unsupported.
     */
    public final String decodeBase64(String encoded) {
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public final String bytesToString(byte[] bytes) {
        // The charset name is kept base64-encoded and is decoded on each call before the bytes are
        // turned into a String.
        return new String( bytes , Charset.forName( decodeBase64("SVNPLTg4NTktMQ==")));
    }

    public final void loadCredentials() {
        // Native byte arrays become Strings through bytesToString. The mode argument passed to
        // getSecret is the same one that sealForServer passes to getServerPublicKey.
        clientId = bytesToString(getClientId());
        clientSecret = bytesToString(getSecret("Myket"));
    }

    public long getTimeDiff() {
        return sharedPreferences.getLong("SHARED_PREFERENCES_KEY_TIME_DIFF" , 0L);
    }

    public void setTimeDiff(long timeDiff) {
        this.timeDiff = timeDiff;
        // commit() writes synchronously, so the new offset survives a restart and getTimeDiff
        // returns it at the next construction.
        sharedPreferences.edit().putLong("SHARED_PREFERENCES_KEY_TIME_DIFF" , timeDiff).commit();
    }
}
