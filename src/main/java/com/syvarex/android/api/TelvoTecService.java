/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, from which Retrofit builds an
 * implementation at runtime. Each annotation gives a path relative to the base URL, and each map
 * argument becomes form fields (POST) or query parameters (GET). Every method except logout
 * returns LiveData of an ApiResponse around the TelvoTecResponse envelope, which Retrofit can only
 * produce if a call adapter for that type is registered when the client is built. Callers observe
 * the LiveData rather than block on the request.
 */
package com.syvarex.android.api;

import androidx.lifecycle.LiveData;

import com.syvarex.android.api.response.BasketReservation;
import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.api.response.GetImageSliders;
import com.syvarex.android.api.response.GetRestaurantFilterTypes;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.api.response.JiringToken;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.api.response.ProductSearch;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.api.response.ReordersResponse;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.SearchAutoComplete;
import com.syvarex.android.api.response.SetPassword;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.api.response.SuperMarketProductSearch;
import com.syvarex.android.api.response.UserOrderDescription;
import com.syvarex.android.api.response.VendorSearch;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.model.MainPageItemProductCollection;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface TelvoTecService {

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that callers and response handlers can read without an instance.
     */
    int ERROR_CODE_NETWORK_PROBLEM = 111;
    int ERROR_CODE_REQUEST_TIME_OUT = 1500;
    String NULL_RESPONSE_ERROR_MESSAGE = "NULL_RESPONSE_ERROR_MESSAGE";

    @FormUrlEncoded
    @POST("v2/user/foodimages")
    LiveData<ApiResponse<TelvoTecResponse<VendorUserImages>>> getUserImages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/reviews")
    LiveData<ApiResponse<TelvoTecResponse<GetUserReviews>>> getUserReviews(@FieldMap Map<String, String> params);

    /**
     * Object leaves the data part untyped, so only the fields of the TelvoTecResponse wrapper are
     * mapped to a model.
     */
    @FormUrlEncoded
    @POST("v1/user/reviews/delete")
    LiveData<ApiResponse<TelvoTecResponse<Object>>> deleteUserReview(@FieldMap Map<String, String> params);


    /**
     * Like deleteUserReview, this and the other Object-typed endpoints are used only for the
     * envelope's status and message.
     */
    @FormUrlEncoded
    @POST("v2/user/checkIn")
    LiveData<ApiResponse<TelvoTecResponse<Object>>> setBeenHere(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v2/restaurant/review")
    LiveData<ApiResponse<TelvoTecResponse<Object>>> addCommentForRestaurant(@FieldMap Map<String, String> params);

    /**
     * The three login endpoints take the same kind of field map and differ only in path; the
     * password and token variants share the LoginUser response type.
     */
    @FormUrlEncoded
    @POST("v2/user/loginMobileWithNoPass")
    LiveData<ApiResponse<TelvoTecResponse<CheckPhoneNumberRegistered>>> checkPhoneNumberRegistered(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v2/user/loginMobileWithPass")
    LiveData<ApiResponse<TelvoTecResponse<LoginUser>>> loginWithPass(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v2/user/loginMobileWithToken")
    LiveData<ApiResponse<TelvoTecResponse<LoginUser>>> loginWithToken(@FieldMap Map<String, String> params);

    @GET("v2/restaurant/filters")
    LiveData<ApiResponse<TelvoTecResponse<GetRestaurantFilterTypes>>> getFilterTypes(@QueryMap Map<String, String> params);

    @GET("v1/user/imageSliders")
    LiveData<ApiResponse<TelvoTecResponse<GetImageSliders>>> getImageSliders(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/jiring/status")
    LiveData<ApiResponse<TelvoTecResponse<CheckJiringResult>>> checkJiringStatus(@FieldMap Map<String, String> params);

    @GET("v2/area/search")
    LiveData<ApiResponse<TelvoTecResponse<SearchAutoComplete>>> getQuickSearchVendors(@QueryMap Map<String, String> params);

    @GET("v2/product-variation/search")
    LiveData<ApiResponse<TelvoTecResponse<ProductSearch>>> searchProducts(@QueryMap Map<String, String> params);

    @GET("v2/restaurant/productsSearch")
    LiveData<ApiResponse<TelvoTecResponse<SuperMarketProductSearch>>> searchSuperMarketMenu(@QueryMap Map<String, String> params);

    @GET("v3/restaurant/search")
    LiveData<ApiResponse<TelvoTecResponse<VendorSearch>>> searchVendors(@QueryMap Map<String, String> params);

    /**
     * A POST with a form body, unlike checkJiringStatus's sibling GET endpoints, so parameters
     * travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("v1/jiring/token")
    LiveData<ApiResponse<TelvoTecResponse<JiringToken>>> getJiringToken(@FieldMap Map<String, String> params);

    /**
     * Returns a plain Call rather than LiveData, so no request is sent until the caller invokes
     * enqueue or execute; the Void type discards the response body.
     */
    @FormUrlEncoded
    @POST("v1/user/logout")
    Call<Void> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/restaurant/favorites")
    LiveData<ApiResponse<TelvoTecResponse<FavoriteRestaurants>>> getFavoriteRestaurants(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/checkUserToken")
    LiveData<ApiResponse<TelvoTecResponse<Object>>> verifyPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/sendMobileToken")
    LiveData<ApiResponse<TelvoTecResponse<Object>>> mobileTokenRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/edit")
    LiveData<ApiResponse<TelvoTecResponse<EditProfile>>> editProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/order/comment/history")
    LiveData<ApiResponse<TelvoTecResponse<UserOrderDescription>>> getUserOrderDescriptions(@FieldMap Map<String, String> params);

    /**
     * Returns the reservation model for the posted basket fields; like the other POST endpoints it
     * needs a non-null field map.
     */
    @FormUrlEncoded
    @POST("v2/restaurant/reserveProduct")
    LiveData<ApiResponse<TelvoTecResponse<BasketReservation>>> reserveBasket(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/credit/increase")
    LiveData<ApiResponse<TelvoTecResponse<IncreaseCredit>>> increaseCredit(@FieldMap Map<String, String> params);

    @GET("v1/user/profile")
    LiveData<ApiResponse<TelvoTecResponse<Profile>>> getUserInfo(@QueryMap Map<String, String> params);

    @GET
    LiveData<ApiResponse<TelvoTecResponse<MainPageItemProductCollection.MainPageItemProductCollectionData>>> fetchMainPageProducts(@Url String url);

    /**
     * Order history and reorder are GET endpoints, so their filters must be passed as query
     * entries, not form fields.
     */
    @GET("v1/order/new-history")
    LiveData<ApiResponse<TelvoTecResponse<OrdersHistory>>> getOrderHistory(@QueryMap Map<String, String> params);

    @GET("v1/order/reorder")
    LiveData<ApiResponse<TelvoTecResponse<ReordersResponse>>> getReorder(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/restaurant/suggest")
    LiveData<ApiResponse<TelvoTecResponse<Object>>> introduceVendor(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/password/change")
    LiveData<ApiResponse<TelvoTecResponse<SetPassword>>> changePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/password/forget")
    LiveData<ApiResponse<TelvoTecResponse<ResetPassword>>> forgetPassword(@FieldMap Map<String, String> params);

    /**
     * This endpoint and getProductComments deliver the same RestaurantComments type, so one piece
     * of handling code can consume either response.
     */
    @GET("v1/restaurant/vendor-comment")
    LiveData<ApiResponse<TelvoTecResponse<RestaurantComments>>> getUserComments(@QueryMap Map<String, String> params);

    @GET("v2/restaurant/productReviews")
    LiveData<ApiResponse<TelvoTecResponse<RestaurantComments>>> getProductComments(@QueryMap Map<String, String> params);
}
