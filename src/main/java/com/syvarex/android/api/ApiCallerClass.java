/*
 * Sends API requests through Volley and turns each reply into a typed response object for the
 * caller's MonResponse listener. The call overloads can show a LoadingDialog tied to an Activity
 * and can set the static REQUESTS_TAG. All of them then pass through sendRequest, which builds a
 * GET or POST CustomRequest with a token header, a 20-second timeout and no retries, and queues it
 * on HttpClient. Successful Volley replies go to parseResult, which checks the status flag and
 * picks a response class from the request's simple class name. Volley failures go to parseError.
 * One instance's requests all share its loadingDialog and responseListener fields.
 */
package com.syvarex.android.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.syvarex.android.model.CityArea;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.AbstractRequest;
import com.syvarex.android.api.requests.CheckDiscountRequest;
import com.syvarex.android.api.requests.CreateAddressRequest;
import com.syvarex.android.api.requests.DeleteAddressRequest;
import com.syvarex.android.api.requests.DeleteUserReviewRequest;
import com.syvarex.android.api.requests.EditAddressRequest;
import com.syvarex.android.api.requests.EditProfileRequest;
import com.syvarex.android.api.requests.FavoriteRestaurantsRequest;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.requests.GetActiveOrdersRequest;
import com.syvarex.android.api.requests.GetAllCuisineRequest;
import com.syvarex.android.api.requests.GetAreasRequest;
import com.syvarex.android.api.requests.GetBanksRequest;
import com.syvarex.android.api.requests.GetCreditRequest;
import com.syvarex.android.api.requests.GetGiftRequest;
import com.syvarex.android.api.requests.GetImageSlidersRequest;
import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.api.requests.GetPhotosRequest;
import com.syvarex.android.api.requests.GetProfileRequest;
import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.requests.GetRestaurantFilterTypesRequest;
import com.syvarex.android.api.requests.GetSampleAddressRequest;
import com.syvarex.android.api.requests.GetSmartSearchRequest;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.api.requests.GetUserReviewRequest;
import com.syvarex.android.api.requests.ImportSnappAddressesRequest;
import com.syvarex.android.api.requests.IncreaseCreditRequest;
import com.syvarex.android.api.requests.IntroduceRestaurantRequest;
import com.syvarex.android.api.requests.JiringCheckRequest;
import com.syvarex.android.api.requests.JiringTokenRequest;
import com.syvarex.android.api.requests.LatestVersionRequest;
import com.syvarex.android.api.requests.LogOutRequest;
import com.syvarex.android.api.requests.LoginRequest;
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.requests.MobileLoginRequest;
import com.syvarex.android.api.requests.NearRestaurantsRequest;
import com.syvarex.android.api.requests.NewOrderRequest;
import com.syvarex.android.api.requests.OrderArchiveRequest;
import com.syvarex.android.api.requests.OrderHistoryRequest;
import com.syvarex.android.api.requests.RegisterAPRequest;
import com.syvarex.android.api.requests.RegisterRequest;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.requests.RestaurantAdvancedSearchRequest;
import com.syvarex.android.api.requests.RestaurantDetailsRequest;
import com.syvarex.android.api.requests.RestaurantSearchRequest;
import com.syvarex.android.api.requests.SetAsFavoriteRequest;
import com.syvarex.android.api.responses.AbstractResponse;
import com.syvarex.android.api.responses.CheckDiscountResponse;
import com.syvarex.android.api.responses.CheckResultResponse;
import com.syvarex.android.api.responses.CreateAddressResponse;
import com.syvarex.android.api.responses.DeleteAddressResponse;
import com.syvarex.android.api.responses.DeleteUserReviewResponse;
import com.syvarex.android.api.responses.EditAddressResponse;
import com.syvarex.android.api.responses.EditProfileResponse;
import com.syvarex.android.api.responses.FavoriteRestaurantsResponse;
import com.syvarex.android.api.responses.ForgetPassResponse;
import com.syvarex.android.api.responses.GetActiveOrdersResponse;
import com.syvarex.android.api.responses.GetAllCitiesResponse;
import com.syvarex.android.api.responses.GetAllCuisineResponse;
import com.syvarex.android.api.responses.GetBanksResponse;
import com.syvarex.android.api.responses.GetCreditResponse;
import com.syvarex.android.api.responses.GetDetailsResponse;
import com.syvarex.android.api.responses.GetGiftResponse;
import com.syvarex.android.api.responses.GetImageSliderResponse;
import com.syvarex.android.api.responses.GetImagesResponse;
import com.syvarex.android.api.responses.GetOrderDescriptionResponse;
import com.syvarex.android.api.responses.GetProfileResponse;
import com.syvarex.android.api.responses.GetRestaurantCommentsResponse;
import com.syvarex.android.api.responses.GetRestaurantFilterTypesResponse;
import com.syvarex.android.api.responses.GetSampleAddressResponse;
import com.syvarex.android.api.responses.GetSmartSearchResponse;
import com.syvarex.android.api.responses.GetUserAddressDeliveryFeeResponse;
import com.syvarex.android.api.responses.GetUserReviewsResponse;
import com.syvarex.android.api.responses.ImportSnappAddressesResponse;
import com.syvarex.android.api.responses.IncreaseCreditResponse;
import com.syvarex.android.api.responses.IntroduceRestaurantsResponse;
import com.syvarex.android.api.responses.LatestVersionResponse;
import com.syvarex.android.api.responses.LoginResponse;
import com.syvarex.android.api.responses.NearRestaurantsResponse;
import com.syvarex.android.api.responses.NewOrderResponse;
import com.syvarex.android.api.responses.OnlineOrderResponse;
import com.syvarex.android.api.responses.OrderArchiveResponse;
import com.syvarex.android.api.responses.OrderHistoryResponse;
import com.syvarex.android.api.responses.RegisterAPResponse;
import com.syvarex.android.api.responses.RegisterResponse;
import com.syvarex.android.api.responses.RestaurantSearchResponse;
import com.syvarex.android.api.responses.SetAsFavoriteResponse;
import com.syvarex.android.dialog.LoadingDialog;
import com.syvarex.android.utils.CustomRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallerClass {
    /**
     * This field is static, so every instance shares it. A Tag passed to one call stays in force
     * for later requests from any instance until another Tag call or the constructor changes it.
     * sendRequest reads it at queuing time, so each request carries the value current at that
     * moment.
     */
    public static String REQUESTS_TAG = "SYVAREX_REQUESTS_TAG";

    public interface MonResponse {
        /**
         * The message is either the server's text or a fixed local text. The code is the server's
         * error code, or -1 when the reply has none or there was no usable reply at all.
         */
        void onError(String error, int code);

        /**
         * The response is null for request types that parseResult does not map to a class. In that
         * case only the raw JSON carries the data.
         */
        void onResponse(AbstractResponse response, JSONObject jsonResponse);
    }

    public interface OnCancel {
        /**
         * Only the five-argument call uses this. It receives the Tag of the request whose loading
         * dialog was cancelled.
         */
        void onCancel(String Tag);
    }

    /**
     * The instance holds at most one dialog reference. Each call with a live Activity closes the
     * previous dialog before replacing it, and every response and error handler dismisses whatever
     * this field holds at that moment. The field stays null until the first such call, and the
     * try/catch blocks around dismiss absorb that null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Sent in the token header of every request, for both GET and POST.
     */
    private final String apiToken = "YOUR_API_TOKEN";

    /**
     * parseResult and parseError report to this listener. They read the field instead of taking a
     * listener argument, so it must point at the right caller before they run.
     */
    private MonResponse responseListener;

    /**
     * Resets the shared static tag. Creating a new instance therefore also changes the tag on
     * requests later sent by existing instances.
     */
    public ApiCallerClass() {
        REQUESTS_TAG = "SYVAREX_REQUESTS_TAG";
    }

    public void call(AbstractRequest request, MonResponse respons) {
        // No dialog is shown, and the request is tagged with whatever REQUESTS_TAG currently
        // holds.
        sendRequest(request, respons);
    }

    public void call(final AbstractRequest request, final MonResponse respons, final Activity activity) {
        // The dialog appears only while the Activity is alive. A null or finishing Activity still
        // sends the request, just without a dialog.
        if (activity != null && !activity.isFinishing()) {
            try {
                // Closes any previous dialog from this instance. On the first call the field is
                // null, and the resulting NullPointerException is caught and ignored.
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            loadingDialog = new LoadingDialog(activity);
            // The user cannot cancel it, so it stays up until a response or error handler
            // dismisses it.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        sendRequest(request, respons);
    }


    public void call(AbstractRequest request, MonResponse response, String Tag) {
        // Sets the shared static tag before sending. The tag then remains for later calls that do
        // not pass one.
        REQUESTS_TAG = Tag;
        sendRequest(request, response);
    }

    public void call(AbstractRequest request, MonResponse response, final OnCancel onCancel, final String Tag, Activity activity) {
        // The tag is set before the dialog is built, so the cancel listener and the queued request
        // both see the same Tag. Unlike the four-argument Activity overload, this one does not
        // call setCancelable(false).
        REQUESTS_TAG = Tag;
        if (activity != null && !activity.isFinishing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // Touches outside the dialog do not cancel it. A cancel that does happen hands this
            // request's Tag to onCancel; the queued request carries the same tag, so the caller
            // can act on requests bearing it. The request itself is not stopped here.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancel.onCancel(Tag);
                }
            });
        }
        sendRequest(request, response);
    }

    /**
     * Each request's handlers point responseListener back at that request's own listener before
     * using it, so overlapping requests from one instance each reach their own caller. GET puts
     * getParametersQueryString in the query string, and POST sends getParametersWithLocation as the
     * body.
     */
    private void sendRequest(final AbstractRequest request, final MonResponse respons) {
        // Set here as well as in every handler, because parseResult and parseError read the field
        // rather than the parameter.
        responseListener = respons;
        final String paramsString;
        // Computed for every request, but only the GET branch puts it in the URL.
        paramsString = request.getParametersQueryString();
        logRequest(request);
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("token", apiToken);
        // Only the header names are logged, so the token value never reaches the log.
        Log.e("HEADERS", new Gson().toJson(headers.keySet()));
        String url = request.getApiUrl();

        // the request's own method code 2 means GET, anything else is sent as POST
        if (request.getMethod() == 2) {
            // Encodes "?" plus the query string but leaves the listed characters untouched. "?",
            // "&", "=" and existing "%" escapes therefore keep the URL structure, and only other
            // characters are escaped. For example, parameters "q=a b&page=1" append
            // "?q=a%20b&page=1".
            url = url + Uri.encode("?" + paramsString, "@#&=*+-_.,:!?()/~'%");
            // GET passes a null body, so all parameters travel in the URL.
            // DefaultRetryPolicy(20000, 0, ...) gives a 20-second timeout and zero retries, so a
            // timeout reaches the error listener after one attempt.
            HttpClient.getInstance().addToRequestQueue(new CustomRequest(com.android.volley.Request.Method.GET, url, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(JSONObject response) {
                    // Rebinds the shared field to this request's own listener right before
                    // parseResult reads it.
                    responseListener = respons;
                    try {
                        // In the GET path the caller's onResponse or onError runs before the
                        // dialog is dismissed, so the dialog is still showing during that
                        // callback. The POST path dismisses first.
                        parseResult(response, request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onError("خطای ارتباط با سرور", -1);
                    }


                    try {
                        // If the Activity-less overloads were used, the field may be null or may
                        // hold an earlier request's dialog. Either way the catch keeps the handler
                        // going.
                        loadingDialog.dismiss();
                        com.syvarex.android.utils.Log.e("Sam", "dismiss");
                    } catch (Exception e) {
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    com.syvarex.android.utils.Log.e("WebService", "Error");
                    // Rebinds the listener before parseError reads it.
                    responseListener = respons;

                    try {
                        // For errors the dialog is closed before the caller is told, in both GET
                        // and POST.
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                    }

                    try {
                        // A JSONException here comes from an error body that is not JSON or has no
                        // error object with a message. It is reported as the fixed server-error
                        // message with code -1.
                        parseError(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onError("خطای ارتباط با سرور", -1);
                    }

                }
            }, headers).setTag(REQUESTS_TAG).setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)));
        } else {
            // POST sends getParametersWithLocation as the body and appends nothing to the URL. It
            // uses the same header, tag, 20-second timeout and zero-retry policy as GET.
            HttpClient.getInstance().addToRequestQueue(new CustomRequest(com.android.volley.Request.Method.POST, url, request.getParametersWithLocation(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(JSONObject response) {
                    // Rebinds the listener before parseResult reads it.
                    responseListener = respons;

                    try {
                        // Dismissed before parseResult, so the caller's callbacks run with the
                        // dialog already gone.
                        loadingDialog.dismiss();
                        com.syvarex.android.utils.Log.e("Sam", "dismiss");
                    } catch (Exception e) {
                    }

                    try {
                        parseResult(response, request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Same fallback as in GET: a missing status or data field gives the fixed
                        // server-error message with code -1.
                        responseListener.onError("خطای ارتباط با سرور", -1);
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Rebinds the listener so parseError reports to this request's caller.
                    responseListener = respons;
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                    }
                    try {
                        // Any JSONException from an unparseable error body falls through to the
                        // fixed message with code -1.
                        parseError(error);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        responseListener.onError("خطای ارتباط با سرور", -1);
                    }

                }
            }, headers).setTag(REQUESTS_TAG).setRetryPolicy(new DefaultRetryPolicy(
                    20000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)));
        }


        // Logs the final URL. For GET this includes the encoded query string; for POST it is the
        // bare API URL.
        com.syvarex.android.utils.Log.e("api_caller ST", url + "");

    }


    /**
     * Turns a Volley failure into an onError call. With no networkResponse (for example a timeout
     * or no connection, where no HTTP reply exists), it reports a fixed connectivity message with
     * -1. Otherwise it decodes the body as UTF-8 JSON and expects an object named error with a
     * message, using its code when present and -1 otherwise. Example: body
     * {"error":{"message":"m","code":401}} gives onError("m", 401).
     */
    public void parseError(VolleyError error) throws JSONException {
        error.printStackTrace();
        if (error.networkResponse != null) {
            try {
                JSONObject errorJson = new JSONObject(new String(error.networkResponse.data, "UTF-8"));
                // getJSONObject throws JSONException when the body has no error object. The
                // exception propagates to the calling handler, which reports the fixed message.
                com.syvarex.android.utils.Log.e("ERROR", new Gson().toJson(errorJson.getJSONObject("error")));
                if (errorJson.getJSONObject("error").has("code"))
                    responseListener.onError(errorJson.getJSONObject("error").getString("message"), errorJson.getJSONObject("error").getInt("code"));
                else
                    responseListener.onError(errorJson.getJSONObject("error").getString("message"), -1);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                responseListener.onError("خطا در ارتباط با اینترنت", -1);
            }
        } else {
            responseListener.onError("خطا در ارتباط با اینترنت", -1);
        }


    }

    /**
     * If status is true, builds a typed response by comparing the request's simple class name with
     * each known request class, then passes it to onResponse along with the raw JSON. If status is
     * false, reports the server's error. The checks are separate ifs, not else-ifs, so every
     * branch is tested and any later match would overwrite an earlier one. Matching is by exact
     * simple name, so a subclass with a different name gets a null response.
     */
    public void parseResult(JSONObject response, AbstractRequest request) throws JSONException {
        String requestType = request.getClass().getSimpleName();
        AbstractResponse abstractResponse = null;
        // A missing or non-boolean status throws JSONException to the handler, which then reports
        // the fixed server-error message.
        boolean wasSuccessfull = response.getBoolean("status");

        if (wasSuccessfull) {
            // These four login and registration variants share LoginResponse. MobileLoginRequest
            // further down maps to it as well.
            if (requestType.equals(LoginRequest.class.getSimpleName()) || requestType.equals(LoginWithPassRequest.class.getSimpleName()) || requestType.equals(LoginWithTokenRequest.class.getSimpleName()) || requestType.equals(RegisterWithOptionalPassRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), LoginResponse.class);
            }

            if (requestType.equals(EditProfileRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), EditProfileResponse.class);
            }

            if (requestType.equals(GetProfileRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetProfileResponse.class);
            }

            if (requestType.equals(GetBanksRequest.class.getSimpleName())) {
                GetBanksResponse getBanksResponse = MyApplication.gson.fromJson(response.toString(), GetBanksResponse.class);
                // Besides returning the response, this stores the bank list in the UserManager
                // singleton, so it stays available after this callback.
                UserManager.getInstance().setBanks(getBanksResponse.getData().getBanks());
                abstractResponse = getBanksResponse;
            }

            if (requestType.equals(GetAreasRequest.class.getSimpleName())) {
                // Parsed with a new Gson rather than MyApplication.gson. The loop then attaches
                // each CityArea's areas to its city object, so a city reached from the response
                // carries its own areas.
                GetAllCitiesResponse citiesResponse = new Gson().fromJson(response.toString(), GetAllCitiesResponse.class);
                for (CityArea cityArea :
                        citiesResponse.getData().getCityAreas()) {
                    cityArea.getCity().setAreas(cityArea.getAreas());
                }
                abstractResponse = citiesResponse;
            }

            if (requestType.equals(NearRestaurantsRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), NearRestaurantsResponse.class);
            }

            if (requestType.equals(RestaurantSearchRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), RestaurantSearchResponse.class);
            }

            if (requestType.equals(RestaurantAdvancedSearchRequest.class.getSimpleName())) {
                // Advanced search reuses the plain search response class.
                abstractResponse = MyApplication.gson.fromJson(response.toString(), RestaurantSearchResponse.class);
            }

            if (requestType.equals(RegisterRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), RegisterResponse.class);
            }

            if (requestType.equals(RestaurantDetailsRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetDetailsResponse.class);
            }

            if (requestType.equals(IntroduceRestaurantRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), IntroduceRestaurantsResponse.class);
            }

            if (requestType.equals(DeleteAddressRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), DeleteAddressResponse.class);
            }

            // This branch is empty, so a logout's listener receives a null response and must read
            // the raw JSON.
            if (requestType.equals(LogOutRequest.class.getSimpleName())) {

            }

            if (requestType.equals(LatestVersionRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), LatestVersionResponse.class);
            }

            if (requestType.equals(CreateAddressRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), CreateAddressResponse.class);
            }

            // Empty like the logout branch: the listener gets a null response plus the raw JSON.
            if (requestType.equals(JiringTokenRequest.class.getSimpleName())) {

            }

            if (requestType.equals(JiringCheckRequest.class.getSimpleName())) {
                // The Jiring check maps to CheckResultResponse, unlike the Jiring token request
                // above.
                abstractResponse = MyApplication.gson.fromJson(response.toString(), CheckResultResponse.class);
            }

            if (requestType.equals(EditAddressRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), EditAddressResponse.class);
            }

            if (requestType.equals(NewOrderRequest.class.getSimpleName())) {
                NewOrderRequest newOrderRequest = (NewOrderRequest) request;


                // Starts from the payment type the request was made with, and lets
                // data.isOnlineOrder override it when that key exists. getJSONObject throws if
                // data is missing. Online orders get OnlineOrderResponse unless the bank code is
                // jiring or AP, which leave the response null; offline orders get
                // NewOrderResponse. Example: payment CASH, isOnlineOrder true and bank code X give
                // OnlineOrderResponse; payment ONLINE, no flag and bank code AP give null.
                boolean onlineOrder = newOrderRequest.getPaymentType().equals("ONLINE");
                if (response.getJSONObject("data").has("isOnlineOrder")) {
                    onlineOrder = response.getJSONObject("data").getBoolean("isOnlineOrder");
                }

                if (onlineOrder) {
                    // For jiring and AP, the caller must take what it needs from the raw JSON
                    // passed alongside the null response.
                    if (!newOrderRequest.getBankCode().equals("jiring") && !newOrderRequest.getBankCode().equals("AP"))
                        abstractResponse = MyApplication.gson.fromJson(response.toString(), OnlineOrderResponse.class);
                } else
                    abstractResponse = MyApplication.gson.fromJson(response.toString(), NewOrderResponse.class);
            }

            if (requestType.equals(SetAsFavoriteRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), SetAsFavoriteResponse.class);
            }

            if (requestType.equals(FavoriteRestaurantsRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), FavoriteRestaurantsResponse.class);
            }

            if (requestType.equals(OrderHistoryRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), OrderHistoryResponse.class);
            }

            if (requestType.equals(ForgetPasswordRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), ForgetPassResponse.class);
            }

            if (requestType.equals(GetAllCuisineRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetAllCuisineResponse.class);
            }

            if (requestType.equals(GetPhotosRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetImagesResponse.class);
            }

            if (requestType.equals(IncreaseCreditRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), IncreaseCreditResponse.class);
            }

            if (requestType.equals(GetGiftRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetGiftResponse.class);
            }

            if (requestType.equals(GetCreditRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetCreditResponse.class);
            }

            if (requestType.equals(CheckDiscountRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), CheckDiscountResponse.class);
            }

            if (requestType.equals(RegisterAPRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), RegisterAPResponse.class);
            }

            if (requestType.equals(GetRestaurantFilterTypesRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetRestaurantFilterTypesResponse.class);
            }

            if (requestType.equals(GetRestaurantFilterTypesRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetRestaurantFilterTypesResponse.class);
            }

            if (requestType.equals(OrderArchiveRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), OrderArchiveResponse.class);
            }

            if (requestType.equals(GetUserReviewRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetUserReviewsResponse.class);
            }

            if (requestType.equals(DeleteUserReviewRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), DeleteUserReviewResponse.class);
            }

            if (requestType.equals(GetOrderDescriptionRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetOrderDescriptionResponse.class);
            }

            if (requestType.equals(MobileLoginRequest.class.getSimpleName())) {
                // Mobile login shares LoginResponse with the other login variants.
                abstractResponse = MyApplication.gson.fromJson(response.toString(), LoginResponse.class);
            }

            if (requestType.equals(GetRestaurantCommentsRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetRestaurantCommentsResponse.class);
            }

            if (requestType.equals(GetActiveOrdersRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetActiveOrdersResponse.class);
            }

            if (requestType.equals(GetUserAddressDeliveryFeeRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetUserAddressDeliveryFeeResponse.class);
            }

            if (requestType.equals(GetImageSlidersRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetImageSliderResponse.class);
            }
            if (requestType.equals(GetSampleAddressRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetSampleAddressResponse.class);
            }
            if (requestType.equals(GetSmartSearchRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), GetSmartSearchResponse.class);
            }
            if (requestType.equals(ImportSnappAddressesRequest.class.getSimpleName())) {
                abstractResponse = MyApplication.gson.fromJson(response.toString(), ImportSnappAddressesResponse.class);
            }
            // Runs for every successful status. abstractResponse is still null here when no branch
            // assigned it.
            responseListener.onResponse(abstractResponse, response);
        } else {
            try {
                // Falls back in steps. First it uses the message and code. If the code is missing
                // or not an int, it uses the message with -1. If there is no error object or
                // message, it uses the fixed server-error message with -1. Example:
                // {"status":false,"error":{"message":"m"}} gives onError("m", -1).
                responseListener.onError(response.getJSONObject("error").getString("message"), response.getJSONObject("error").getInt("code"));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    responseListener.onError(response.getJSONObject("error").getString("message"), -1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    responseListener.onError("خطای ارتباط با سرور", -1);
                }
            }
        }


    }

    /**
     * Logs getParameters, which is not the exact payload sent: GET uses getParametersQueryString
     * and POST uses getParametersWithLocation. Any code other than 2 is sent as POST, even one
     * logged here as OTHER.
     */
    private void logRequest(AbstractRequest request) {
        // The separator marks the start of each request's entry in the WebService log, followed by
        // its URL, method and parameters.
        com.syvarex.android.utils.Log.e("WebService", "-------------------------------");
        com.syvarex.android.utils.Log.e("WebService", "Url : " + request.getApiUrl());
        // Uses the same method code 2 for GET as sendRequest. Code 1 is labelled POST here.
        if (request.getMethod() == 2) {
            com.syvarex.android.utils.Log.e("WebService", "Method : GET");
        } else if (request.getMethod() == 1) {
            com.syvarex.android.utils.Log.e("WebService", "Method : POST");
        } else {
            com.syvarex.android.utils.Log.e("WebService", "Method : OTHER");
        }
        // The parameter map is serialised with a new Gson each time. Whatever values it holds are
        // written to the log.
        com.syvarex.android.utils.Log.e("WebService", "Parameters : " + new Gson().toJson(request.getParameters()));
    }

}
