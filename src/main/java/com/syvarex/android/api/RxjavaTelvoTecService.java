/*
 * Declares the app's HTTP API as a Retrofit interface, from which Retrofit builds the calling
 * code. Each method maps to one path and verb. Most send a flat string map, as form fields on
 * POSTs or as query parameters on GETs. The basket calls instead send a request object as the
 * body, with the basket id in the path. Every method returns a Single of Retrofit's Result
 * wrapping the shared TelvoTecResponse envelope, so network failures and HTTP error statuses
 * arrive as values, and TelvoTecResponseParser in this package turns such a Result into a
 * Resource.
 */
package com.syvarex.android.api;

import com.google.gson.JsonObject;
import com.syvarex.android.api.requests.SyncBasketRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;
import com.syvarex.android.api.response.AllCities;
import com.syvarex.android.api.response.ApplyVoucher;
import com.syvarex.android.api.response.Banks;
import com.syvarex.android.api.response.CashPayable;
import com.syvarex.android.api.response.CreateAddress;
import com.syvarex.android.api.response.DeleteAddress;
import com.syvarex.android.api.response.DescriptionSuggested;
import com.syvarex.android.api.response.EditAddress;
import com.syvarex.android.api.response.GetActiveOrders;
import com.syvarex.android.api.response.GetCoupons;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.api.response.MainPageContent;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.api.response.RegisterAsanPardakhtUser;
import com.syvarex.android.api.response.ReordersResponse;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.RestaurantSearch;
import com.syvarex.android.api.response.SearchResult;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.api.response.SetPassword;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.api.response.VendorDetails;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.ZooketDetailsResponse;
import com.syvarex.android.api.response.ZooketProductDetailResponse;
import com.syvarex.android.api.response.ZooketProductVariantResponse;
import com.syvarex.android.model.BasketState;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RxjavaTelvoTecService {

    /**
     * The data type is Object, so no model class is bound to the payload and Gson reads whatever
     * comes back into its generic maps and lists.
     */
    @FormUrlEncoded
    @POST("v1/device/register")
    Single<Result<TelvoTecResponse<Object>>> registerDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/address/create")
    Single<Result<TelvoTecResponse<CreateAddress>>> createAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/address/edit")
    Single<Result<TelvoTecResponse<EditAddress>>> editAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/address/delete")
    Single<Result<TelvoTecResponse<DeleteAddress>>> deleteAddress(@FieldMap Map<String, String> params);

    @GET("v1/user/address/list")
    Single<Result<TelvoTecResponse<GetUserAddresses>>> getAddresses(@QueryMap Map<String, String> params);

    /**
     * Reads into the same GetUserAddresses model as getAddresses; only the path differs.
     */
    @GET("v1/user/address/deliveryFee")
    Single<Result<TelvoTecResponse<GetUserAddresses>>> getAddressesWithDeliveryFee(@QueryMap Map<String, String> params);

    @GET("v1/area/cities")
    Single<Result<TelvoTecResponse<AllCities>>> getAllCities(@QueryMap Map<String, String> params);

    @GET("v1/order/banks")
    Single<Result<TelvoTecResponse<Banks>>> getBanks(@QueryMap Map<String, String> params);

    /**
     * vendorCode fills the {vendorCode} segment; Retrofit URL-encodes it and throws
     * IllegalArgumentException if it is null.
     */
    @GET("v1/coupon/{vendorCode}")
    Single<Result<TelvoTecResponse<GetCoupons>>> getCoupons(@Path("vendorCode") String vendorCode, @QueryMap Map<String, String> params);

    @GET("v1/order/active")
    Single<Result<TelvoTecResponse<GetActiveOrders>>> getActiveOrders(@QueryMap Map<String, String> params);

    /**
     * The order's data part is left as JSON; its payment branch decides how it is read.
     */
    @FormUrlEncoded
    @POST("v1/order/create")
    Single<Result<TelvoTecResponse<JsonObject>>> createOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/order/voucher/check")
    Single<Result<TelvoTecResponse<ApplyVoucher>>> applyVoucher(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/order/delivered")
    Single<Result<TelvoTecResponse<Object>>> foodIsDelivered(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/order/not-delivered")
    Single<Result<TelvoTecResponse<Object>>> foodIsNotDelivered(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/ap/register")
    Single<Result<TelvoTecResponse<RegisterAsanPardakhtUser>>> registerAPUser(@FieldMap Map<String, String> params);

    /**
     * Creates the basket: the Retrofit converter serializes the request object as the body, and
     * basketId fills the path; updateBasket and deleteBasket use the same path with PUT and
     * DELETE.
     */
    @POST("v2/basket/{basketId}")
    Single<Result<TelvoTecResponse<BasketState>>> createBasket(@Body SyncBasketRequest request, @Path("basketId") String basketId);

    /**
     * Same body and path as createBasket but sent as PUT; both reply with the server's
     * BasketState.
     */
    @PUT("v2/basket/{basketId}")
    Single<Result<TelvoTecResponse<BasketState>>> updateBasket(@Body SyncBasketRequest request, @Path("basketId") String basketId);

    @FormUrlEncoded
    @POST("v1/ap/settle")
    Single<Result<TelvoTecResponse<CashPayable>>> settleAPPayment(@FieldMap Map<String, String> params);

    /**
     * Sends no body; only the basket id in the path says what is deleted.
     */
    @DELETE("v2/basket/{basketId}")
    Single<Result<TelvoTecResponse<Object>>> deleteBasket(@Path("basketId") String basketId);

    /**
     * Sends a single term query parameter, which Retrofit leaves out entirely when term is null;
     * the reply is a bare list of suggestions inside the envelope.
     */
    @GET("v1/order/comment/suggest")
    Single<Result<TelvoTecResponse<List<DescriptionSuggested>>>> getSuggestedDescription(@Query("term") String term);

    @GET("v2/home")
    Single<Result<TelvoTecResponse<MainPageContent>>> getMainPageContent(@QueryMap Map<String, String> params);

    @GET("v2/search/quick")
    Single<Result<TelvoTecResponse<SearchResult>>> search(@QueryMap Map<String, String> params);

    @GET("v2/restaurant/list")
    Single<Result<TelvoTecResponse<RestaurantSearch>>> getRestaurants(@QueryMap Map<String, String> params);

    @GET("v2/restaurant/details")
    Single<Result<TelvoTecResponse<VendorDetails>>> getRestaurant(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/restaurant/favorite")
    Single<Result<TelvoTecResponse<VendorFavorite>>> setFavorite(@FieldMap Map<String, String> params);

    /**
     * A read sent as a form POST, so its parameters travel in the body rather than the URL;
     * deleteUserReview is the matching removal.
     */
    @FormUrlEncoded
    @POST("v1/user/reviews")
    Single<Result<TelvoTecResponse<GetUserReviews>>> getUserReviews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/reviews/delete")
    Single<Result<TelvoTecResponse<Object>>> deleteUserReview(@FieldMap Map<String, String> params);

    /**
     * getVendorComments, getUserVendorComment, getProductComments and getUserProductComments all
     * read into RestaurantComments and differ only in path and the query map sent.
     */
    @GET("v2/restaurant/reviews")
    Single<Result<TelvoTecResponse<RestaurantComments>>> getVendorComments(@QueryMap Map<String, String> params);

    @GET("v1/restaurant/vendor-comment")
    Single<Result<TelvoTecResponse<RestaurantComments>>> getUserVendorComment(@QueryMap Map<String, String> params);

    @GET("v2/restaurant/productReviews")
    Single<Result<TelvoTecResponse<RestaurantComments>>> getProductComments(@QueryMap Map<String, String> params);

    @GET("v2/user/productReviews")
    Single<Result<TelvoTecResponse<RestaurantComments>>> getUserProductComments(@QueryMap Map<String, String> params);

    @GET("v2/zooket/details")
    Single<Result<TelvoTecResponse<ZooketDetailsResponse>>> getZooketDetails(@QueryMap Map<String, String> params);

    @GET("v2/zooket/product-variation")
    Single<Result<TelvoTecResponse<ZooketProductVariantResponse>>> getZooketProductsVariant(@QueryMap Map<String, String> params);

    @GET("v2/zooket/product")
    Single<Result<TelvoTecResponse<ZooketProductDetailResponse>>> getZooketProductDetail(@QueryMap Map<String, String> params);

    @GET("v1/order/new-history")
    Single<Result<TelvoTecResponse<OrdersHistory>>> getOrderHistory(@QueryMap Map<String, String> params);

    @GET("v1/order/reorder")
    Single<Result<TelvoTecResponse<ReordersResponse>>> getReorder(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/password/change")
    Single<Result<TelvoTecResponse<SetPassword>>> changePassword(@FieldMap Map<String, String> params);

    /**
     * Posts to the password-less login path and reads a CheckPhoneNumberRegistered reply rather
     * than a LoginUser.
     */
    @FormUrlEncoded
    @POST("v2/user/loginMobileWithNoPass")
    Single<Result<TelvoTecResponse<CheckPhoneNumberRegistered>>> checkPhoneNumberRegistered(@FieldMap Map<String, String> params);

    /**
     * loginWithPass, loginWithToken and register all reply with the same LoginUser model.
     */
    @FormUrlEncoded
    @POST("v2/user/loginMobileWithPass")
    Single<Result<TelvoTecResponse<LoginUser>>> loginWithPass(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v2/user/loginMobileWithToken")
    Single<Result<TelvoTecResponse<LoginUser>>> loginWithToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v2/user/register")
    Single<Result<TelvoTecResponse<LoginUser>>> register(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/logout")
    Single<Result<TelvoTecResponse<Object>>> logout(@FieldMap Map<String, String> params);

    /**
     * One endpoint serves every step of the forgotten password; the request's type says which
     * (sending the code by "sms"/"email", "verify" the code, "reset" the password).
     */
    @FormUrlEncoded
    @POST("v1/user/password/forget")
    Single<Result<TelvoTecResponse<ResendToken>>> resendToken(@FieldMap Map<String, String> params);

    /**
     * Same path as resendToken; only the model the data is read into differs, ResetPassword here.
     */
    @FormUrlEncoded
    @POST("v1/user/password/forget")
    Single<Result<TelvoTecResponse<ResetPassword>>> forgetPassword(@FieldMap Map<String, String> params);

    @GET("v1/user/profile")
    Single<Result<TelvoTecResponse<Profile>>> getUserInfo(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/edit")
    Single<Result<TelvoTecResponse<EditProfile>>> editProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/checkUserToken")
    Single<Result<TelvoTecResponse<Object>>> verifyPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/sendMobileToken")
    Single<Result<TelvoTecResponse<Object>>> mobileTokenRequest(@FieldMap Map<String, String> params);

    @GET("v1/user/credit")
    Single<Result<TelvoTecResponse<Credit>>> getCredit(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v1/user/credit/increase")
    Single<Result<TelvoTecResponse<IncreaseCredit>>> increaseCredit(@FieldMap Map<String, String> params);

    /**
     * A list read sent as a form POST, unlike the GET reads above.
     */
    @FormUrlEncoded
    @POST("v1/restaurant/favorites")
    Single<Result<TelvoTecResponse<FavoriteRestaurants>>> getFavoriteRestaurants(@FieldMap Map<String, String> params);

    /**
     * Posts to the check-in path; the data in the reply is untyped.
     */
    @FormUrlEncoded
    @POST("v2/user/checkIn")
    Single<Result<TelvoTecResponse<Object>>> setBeenHere(@FieldMap Map<String, String> params);

    /**
     * The photo goes as the "image" part; its title, order and size go as text parts beside it.
     */
    @Multipart
    @POST("v2/user/foodimages/upload")
    Single<Result<TelvoTecResponse<Object>>> uploadImage(@Part List<MultipartBody.Part> image, @PartMap Map<String, RequestBody> params);
}
