/*
 * Wraps the app's user-related server calls, such as remote config, sign-in, passwords, profile,
 * credit, orders, reviews and image upload, as streams of Resource values. Most methods build a
 * network request whose createCall supplies the Retrofit call and whose loadData wraps the body in
 * a success Resource. The shared fetch helper does this for any single call plus a mapping, and
 * toLiveData posts whatever an Observable emits into a MutableLiveData. Besides logout, only
 * getConfig writes state: it pushes the config's URLs into the application and the user manager,
 * replaces the saved deep links and may log the user out.
 */
package com.syvarex.android.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.MyApplication;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaTelvoTecConfigService;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.DeleteUserReviewRequest;
import com.syvarex.android.api.requests.GetUserReviewRequest;
import com.syvarex.android.api.requests.OrdersHistoryRequest;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.api.response.ReordersResponse;
import com.syvarex.android.api.requests.ChangePasswordRequest;
import com.syvarex.android.api.response.SetPassword;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AppConfig;
import com.syvarex.android.model.ConfigMapper;
import com.syvarex.android.model.Resource;
import com.syvarex.android.ui.model.LatestVersionModel;

import android.app.Application;
import android.net.Uri;

import androidx.arch.core.util.Function;

import com.syvarex.android.api.ProgressResource;
import com.syvarex.android.api.RxJavaNetworkMediaRequest;
import com.syvarex.android.api.requests.BeenHereRequest;
import com.syvarex.android.api.requests.EditProfileRequest;
import com.syvarex.android.api.requests.ForgetPasswordRequest;
import com.syvarex.android.api.requests.GetMobileLoginTokenRequest;
import com.syvarex.android.api.requests.IncreaseCreditRequest;
import com.syvarex.android.api.requests.LoginWithPassRequest;
import com.syvarex.android.api.requests.LoginWithTokenRequest;
import com.syvarex.android.api.requests.MobileTokenRequest;
import com.syvarex.android.api.requests.RegisterWithOptionalPassRequest;
import com.syvarex.android.api.requests.VerifyMobileRequest;
import com.syvarex.android.api.response.CheckPhoneNumberRegistered;
import com.syvarex.android.api.response.Credit;
import com.syvarex.android.api.response.EditProfile;
import com.syvarex.android.api.response.FavoriteRestaurants;
import com.syvarex.android.api.response.IncreaseCredit;
import com.syvarex.android.api.response.LoginUser;
import com.syvarex.android.api.response.Profile;
import com.syvarex.android.api.response.ResendToken;
import com.syvarex.android.api.response.ResetPassword;

import io.reactivex.subjects.BehaviorSubject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton-scoped, so a component with that scope hands every caller the same instance, and with
 * it the same user manager and deep-link repository.
 */
@Singleton
public class UserRepository {
    /**
     * Main API client, used by every call except the config download.
     */
    public final RxjavaTelvoTecService apiService;
    /**
     * Used only by getConfig, which loads the remote config from a fixed address.
     */
    public final RxjavaTelvoTecConfigService configService;
    /**
     * Given to every request; getConfig also uses its main-thread executor to run the logout.
     */
    public final AppExecutors appExecutors;
    /**
     * Receives the config's URLs and is cleared by both logout paths.
     */
    public final UserManager userManager;
    /**
     * Its saved deep links are replaced on each config load, whether the load succeeded or not.
     */
    public final DeeplinkRepository deeplinkRepository;

    /**
     * Only stores collaborators; no request starts until a method is called.
     */
    @Inject
    public UserRepository(RxjavaTelvoTecService rxjavaTelvoTecService, RxjavaTelvoTecConfigService rxjavaTelvoTecConfigService, RxjavaTelvoTecConfigService rxjavaTelvoTecConfigService1, AppExecutors appExecutors, UserManager userManager, DeeplinkRepository deeplinkRepository) {
        this.apiService = rxjavaTelvoTecService;
        this.configService = rxjavaTelvoTecConfigService;
        this.appExecutors = appExecutors;
        this.userManager = userManager;
        this.deeplinkRepository = deeplinkRepository;
    }

    /**
     * Loads the remote config and maps it to a LatestVersionModel. saveCallResult applies a loaded
     * config, while loadErrorData builds a fixed default and applies that instead. Both paths
     * therefore set the URLs and deep links, and both loadData and loadErrorData return success
     * Resources.
     */
    public Observable<Resource<LatestVersionModel>> getConfig() {
        return new RxjavaNetworkRequest<LatestVersionModel, AppConfig>(appExecutors) {

            // Clears the user through the user manager; applyConfig queues it on the main thread.
            private void logout() {
                userManager.logout();
            }

            @Override
            public Single<Result<TelvoTecResponse<AppConfig>>> createCall() {
                // The config comes from the config service at a fixed address, not from the main
                // API.
                return configService.getConfig("https://cdn.app.example/nativeapp/android-config.json");
            }

            @Override
            public Resource<LatestVersionModel> loadData(AppConfig data) {
                return toResource(data);
            }

            // Shared by the success and fallback paths. It always yields a success Resource, built
            // by ConfigMapper from the raw config, a fixed version string and the user manager.
            public Resource<LatestVersionModel> toResource(AppConfig rawConfig) {
                return Resource.success(ConfigMapper.map(rawConfig, "5.3.5.0", userManager));
            }

            // Applies and returns a built-in default config when the remote one can't be loaded.
            public Resource<LatestVersionModel> fallbackResource(AppConfig rawConfig, String message, int errorCode) {
                // Built from constants only, so the outcome does not depend on rawConfig, message
                // or errorCode.
                AppConfig fallback = new AppConfig(
                        "5.3.0.0",
                        "5.3.0.0",
                        null,
                        Collections.emptyList(),
                        Collections.emptyList(),
                        "",
                        "https://psa.app.example",
                        "https://api.app.example",
                        "https://app.example",
                        Collections.emptyList()
                );

                // Passes null for the deep links before applyConfig saves the fallback config's
                // own list.
                deeplinkRepository.saveAllDeeplinks(null);
                // Applied like a real config, so the fallback's URLs take effect and the logout
                // check still runs.
                applyConfig(fallback);
                return toResource(fallback);
            }

            @Override
            public Resource<LatestVersionModel> loadErrorData(AppConfig data, String message, int errorCode) {
                // Hands every failure to the fallback, which never returns an error Resource.
                return fallbackResource(data, message, errorCode);
            }

            @Override
            public void saveCallResult(AppConfig data) {
                // This is where a loaded config takes effect; loadData only maps it.
                applyConfig(data);
            }

            public void applyConfig(AppConfig rawConfig) {
                // The home URL is replaced only when ValidatorHelper.isValidString accepts it;
                // otherwise the earlier one stays. The base and upload URLs below are set without
                // that check.
                if (ValidatorHelper.isValidString(rawConfig.getHomeUrl())) {
                    MyApplication.PWA_HOME(rawConfig.getHomeUrl());
                    userManager.setHomeUrl(rawConfig.getHomeUrl());
                }
                userManager.setBaseUrl(rawConfig.getBaseUrl());
                userManager.setUploadImageUrl(rawConfig.getUploadImageUrl());
                // Logs out when nobody is signed in or the stored username fails the same check.
                // The || short-circuits, so getUser is reached only for a signed-in user.
                if (!userManager.isUserLogin() || !ValidatorHelper.isValidString(userManager.getUser().getUsername())){
                    // Queued on the main-thread executor, so it may run after this method has
                    // already saved the deep links.
                    appExecutors.mainThread().execute(this::logout);
                }
                deeplinkRepository.saveAllDeeplinks(rawConfig.getDeeplinks());
            }
        }.start().asObservable();
    }

    /**
     * Loading, then the given page of the user's order history as the server sent it.
     */
    public LiveData<Resource<OrdersHistory>> getOrderHistory(int page) {
        // Subscribes at once without keeping the subscription, so the request runs even before
        // anything observes the LiveData. postValue lets emissions arrive from any thread.
        // getReorder, getUserReviews, deleteUserReview and changePassword follow the same pattern.
        MutableLiveData<Resource<OrdersHistory>> result = new MutableLiveData<>();
        new RxjavaNetworkRequest<OrdersHistory, OrdersHistory>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<OrdersHistory>>> createCall() {
                // The page number goes into an OrdersHistoryRequest, and its
                // getParametersWithLocation map is what the API receives.
                return apiService.getOrderHistory(new OrdersHistoryRequest(page).getParametersWithLocation());
            }

            @Override
            public Resource<OrdersHistory> loadData(OrdersHistory item) {
                return Resource.success(item);
            }

            @Override
            public void saveCallResult(OrdersHistory item) {
            }
        }.start().asObservable().subscribe(result::postValue);
        return result;
    }

    /**
     * Loading, then the given page of orders that can be placed again, as the server sent it.
     */
    public LiveData<Resource<ReordersResponse>> getReorder(int page) {
        MutableLiveData<Resource<ReordersResponse>> result = new MutableLiveData<>();
        new RxjavaNetworkRequest<ReordersResponse, ReordersResponse>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<ReordersResponse>>> createCall() {
                // Reuses OrdersHistoryRequest for paging; only the endpoint differs from
                // getOrderHistory.
                return apiService.getReorder(new OrdersHistoryRequest(page).getParametersWithLocation());
            }

            @Override
            public Resource<ReordersResponse> loadData(ReordersResponse item) {
                return Resource.success(item);
            }

            @Override
            public void saveCallResult(ReordersResponse item) {
            }
        }.start().asObservable().subscribe(result::postValue);
        return result;
    }

    /**
     * Loading, then the requested page of the user's reviews as the server sent it.
     */
    public LiveData<Resource<GetUserReviews>> getUserReviews(GetUserReviewRequest request) {
        MutableLiveData<Resource<GetUserReviews>> result = new MutableLiveData<>();
        new RxjavaNetworkRequest<GetUserReviews, GetUserReviews>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<GetUserReviews>>> createCall() {
                return apiService.getUserReviews(request.getParametersWithLocation());
            }

            @Override
            public Resource<GetUserReviews> loadData(GetUserReviews item) {
                return Resource.success(item);
            }

            @Override
            public void saveCallResult(GetUserReviews item) {
            }
        }.start().asObservable().subscribe(result::postValue);
        return result;
    }

    /**
     * Loading, then the deleted review's id once the server accepts the deletion.
     */
    public LiveData<Resource<Integer>> deleteUserReview(int reviewId) {
        MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        // The response body is typed Object and never read.
        new RxjavaNetworkRequest<Integer, Object>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<Object>>> createCall() {
                return apiService.deleteUserReview(new DeleteUserReviewRequest(reviewId).getParametersWithLocation());
            }

            @Override
            public Resource<Integer> loadData(Object item) {
                // Returns the caller's id, not the body: deleteUserReview(42) yields success(42)
                // whatever the server sent.
                return Resource.success(reviewId);
            }

            @Override
            public void saveCallResult(Object item) {
            }
        }.start().asObservable().subscribe(result::postValue);
        return result;
    }

    /**
     * Loading, then the server's answer to the password change; its body is passed on as it came.
     */
    public LiveData<Resource<Object>> changePassword(ChangePasswordRequest request) {
        MutableLiveData<Resource<Object>> result = new MutableLiveData<>();
        // The SetPassword body is passed on unchanged, typed as Object.
        new RxjavaNetworkRequest<Object, SetPassword>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<SetPassword>>> createCall() {
                return apiService.changePassword(request.getParametersWithLocation());
            }

            @Override
            public Resource<Object> loadData(SetPassword item) {
                return Resource.success(item);
            }

            @Override
            public void saveCallResult(SetPassword item) {
            }
        }.start().asObservable().subscribe(result::postValue);
        return result;
    }

    /**
     * Loading, then whether the number has an account and a password; the server also sends the
     * login code to an unregistered number.
     */
    public LiveData<Resource<CheckPhoneNumberRegistered>> checkPhoneNumberRegistered(String cellphone) {
        // The identity mapping passes the body on as is; fetch only wraps it in a Resource, and
        // toLiveData posts it.
        return toLiveData(fetch(apiService.checkPhoneNumberRegistered(new GetMobileLoginTokenRequest(cellphone).getParametersWithLocation()), item -> item));
    }

    /**
     * Loading, then the signed-in user; the caller stores it through the user manager.
     */
    public LiveData<Resource<LoginUser>> login(LoginWithPassRequest request) {
        return toLiveData(fetch(apiService.loginWithPass(request.getParametersWithLocation()), item -> item));
    }

    public LiveData<Resource<LoginUser>> loginWithToken(LoginWithTokenRequest request) {
        // Same flow as login, but with a token-based request; nothing is stored here.
        return toLiveData(fetch(apiService.loginWithToken(request.getParametersWithLocation()), item -> item));
    }

    /**
     * Loading, then the new user as the server sent it.
     */
    public Observable<Resource<LoginUser>> register(RegisterWithOptionalPassRequest request) {
        // Returned as an Observable rather than LiveData, so the caller chooses how and where to
        // subscribe.
        return fetch(apiService.register(request.getParametersWithLocation()), item -> item);
    }

    /**
     * Tells the server and clears the user at once; the server's answer is not waited for.
     */
    public void logout() {
        // The callback ignores both result and error, so a failed call neither throws nor holds up
        // the local logout below.
        apiService.logout(new HashMap<>()).subscribe((result, throwable) -> { });
        userManager.logout();
    }

    public LiveData<Resource<ResendToken>> resendToken(ForgetPasswordRequest request) {
        return toLiveData(fetch(apiService.resendToken(request.getParametersWithLocation()), item -> item));
    }

    public LiveData<Resource<ResetPassword>> verifyAuthenticationCode(ForgetPasswordRequest request) {
        return toLiveData(fetch(apiService.forgetPassword(request.getParametersWithLocation()), item -> item));
    }

    /**
     * Uses the same forgetPassword endpoint as verifyAuthenticationCode; only the fields the
     * caller set in the request differ.
     */
    public LiveData<Resource<ResetPassword>> resetPassword(ForgetPasswordRequest request) {
        return toLiveData(fetch(apiService.forgetPassword(request.getParametersWithLocation()), item -> item));
    }

    public LiveData<Resource<Profile>> getUserProfile() {
        // Sends an empty parameter map, without the location that the request classes add.
        return toLiveData(fetch(apiService.getUserInfo(new HashMap<>()), item -> item));
    }

    public LiveData<Resource<EditProfile>> editUserProfile(String firstname, String lastname, String cellphone) {
        return toLiveData(fetch(apiService.editProfile(new EditProfileRequest(firstname, lastname, cellphone).getParametersWithLocation()), item -> item));
    }

    /**
     * Loading, then true once the server accepts the code; its body carries nothing more.
     */
    public LiveData<Resource<Boolean>> verifyMobile(String code, int userId) {
        // Maps any accepted body to true, so this never posts success(false).
        return toLiveData(fetch(apiService.verifyPhone(new VerifyMobileRequest(code, userId).getParametersWithLocation()), item -> true));
    }

    /**
     * Loading, then true once the server has sent a new code to the number.
     */
    public LiveData<Resource<Boolean>> sendMobileToken(String cellphone, int userId) {
        // Same mapping as verifyMobile; the body's content is not read.
        return toLiveData(fetch(apiService.mobileTokenRequest(new MobileTokenRequest(cellphone, userId).getParametersWithLocation()), item -> true));
    }

    /**
     * Loading, then the user's balance; the caller picks the threads.
     */
    public Observable<Resource<Credit>> getCredit() {
        return fetch(apiService.getCredit(new HashMap<>()), item -> item);
    }

    /**
     * Loading, then the payment page that adds the given amount to the balance.
     */
    public LiveData<Resource<IncreaseCredit>> increaseCredit(int amount) {
        // The amount is sent as given, with no range check here.
        return toLiveData(fetch(apiService.increaseCredit(new IncreaseCreditRequest(amount).getParametersWithLocation()), item -> item));
    }

    public LiveData<Resource<FavoriteRestaurants>> getFavoriteRestaurants() {
        return toLiveData(fetch(apiService.getFavoriteRestaurants(new HashMap<>()), item -> item));
    }

    /**
     * Loading, then the server's answer to the check-in as it came.
     */
    public LiveData<Resource<Object>> setBeenHere(BeenHereRequest request) {
        return toLiveData(fetch(apiService.setBeenHere(request.getParametersWithLocation()), item -> item));
    }

    /**
     * Loading with the upload's progress, then the server's answer. The photo goes as the "image"
     * part; its title, path, size and type go as text parts.
     */
    public LiveData<ProgressResource<Object>> uploadImage(String title, Uri uri, String path, int width, int height, String type) {
        // Holds the latest progress value. The LiveData subscribes here, before the request
        // exists, so no update is missed.
        BehaviorSubject<ProgressResource<Object>> progress = BehaviorSubject.create();
        MutableLiveData<ProgressResource<Object>> result = new MutableLiveData<>();
        progress.subscribe(result::postValue);
        // The media request takes a list of Uris; this one holds exactly one.
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        // Receives the application context, the Uri list and the progress subject it reports into.
        new RxJavaNetworkMediaRequest<Object, Object>((Application) MyApplication.applicationContext, appExecutors, uris, progress) {
            @Override
            public Single<Result<TelvoTecResponse<Object>>> createCall(List<? extends RequestBody> listOfBody) {
                // Each body becomes an "image" part whose file name is the current time in
                // milliseconds plus ".jpg".
                List<MultipartBody.Part> parts = new ArrayList<>();
                for (RequestBody body : listOfBody)
                    parts.add(MultipartBody.Part.createFormData("image", System.currentTimeMillis() + ".jpg", body));
                // Text fields go as plain-text parts keyed by name, with numbers as decimal
                // strings: a width of 1080 is sent as "1080".
                Map<String, RequestBody> params = new HashMap<>();
                params.put("title", text(title));
                params.put("path", text(path));
                params.put("width", text(String.valueOf(width)));
                params.put("height", text(String.valueOf(height)));
                params.put("type", text(type));
                return apiService.uploadImage(parts, params);
            }

            private RequestBody text(String value) {
                // Null becomes an empty string, so every key is always sent.
                return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
            }

            @Override
            public Object loadData(Object response) {
                // The body is passed on unchanged.
                return response;
            }

            @Override
            public void saveCallResult(Object item) {
            }
        };
        return result;
    }

    /**
     * Starts one request that stores nothing and hands its answer on through the given mapping.
     */
    private <R, T> Observable<Resource<R>> fetch(Single<Result<TelvoTecResponse<T>>> call, Function<T, R> mapping) {
        // Wraps an already-built Single; createCall returns that same instance each time it is
        // asked.
        return new RxjavaNetworkRequest<R, T>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<T>>> createCall() {
                return call;
            }

            @Override
            public Resource<R> loadData(T item) {
                // Applies the caller's mapping before wrapping; verifyMobile's mapping, for
                // example, turns any body into true.
                return Resource.success(mapping.apply(item));
            }

            @Override
            public void saveCallResult(T item) {
            }
        }.start().asObservable();
    }

    /**
     * Subscribes at once and keeps no Disposable, so values are posted for as long as the
     * Observable emits. Because postValue hands values to the main thread, rapid successive values
     * may reach observers as only the last one.
     */
    private <T> LiveData<Resource<T>> toLiveData(Observable<Resource<T>> request) {
        MutableLiveData<Resource<T>> result = new MutableLiveData<>();
        request.subscribe(result::postValue);
        return result;
    }
}
