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
import com.syvarex.android.api.requests.DeleteUserReviewRequest;
import com.syvarex.android.api.requests.GetUserReviewRequest;
import com.syvarex.android.api.response.GetUserReviews;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared repository that loads the remote app config and applies its URLs, login state and
 * deeplinks to the user manager and deeplink store.
 */
@Singleton
public class UserRepository {
    public final RxjavaTelvoTecService apiService;
    public final RxjavaTelvoTecConfigService configService;
    public final AppExecutors appExecutors;
    public final UserManager userManager;
    public final DeeplinkRepository deeplinkRepository;

    @Inject
    public UserRepository(RxjavaTelvoTecService rxjavaTelvoTecService, RxjavaTelvoTecConfigService rxjavaTelvoTecConfigService, RxjavaTelvoTecConfigService rxjavaTelvoTecConfigService1, AppExecutors appExecutors, UserManager userManager, DeeplinkRepository deeplinkRepository) {
        this.apiService = rxjavaTelvoTecService;
        this.configService = rxjavaTelvoTecConfigService;
        this.appExecutors = appExecutors;
        this.userManager = userManager;
        this.deeplinkRepository = deeplinkRepository;
    }

    /**
     * Observers always receive a success resource. A failed fetch is answered with the built-in
     * fallback config, not an error, and either path applies the config before mapping it.
     */
    public Observable<Resource<LatestVersionModel>> getConfig() {
        return new RxjavaNetworkRequest<LatestVersionModel, AppConfig>(appExecutors) {

            private void logout() {
                userManager.logout();
            }

            @Override
            public Single<Result<TelvoTecResponse<AppConfig>>> createCall() {
                return configService.getConfig("https://cdn.app.example/nativeapp/android-config.json");
            }

            @Override
            public Resource<LatestVersionModel> loadData(AppConfig data) {
                return toResource(data);
            }

            public Resource<LatestVersionModel> toResource(AppConfig rawConfig) {
                // The version string is passed to the mapper as given, and the user manager is
                // passed so the mapper can read user state.
                return Resource.success(ConfigMapper.map(rawConfig, "5.3.5.0", userManager));
            }

            // Applies and returns a built-in default config when the remote one can't be loaded.
            public Resource<LatestVersionModel> fallbackResource(AppConfig rawConfig, String message, int errorCode) {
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

                // The stored deeplinks are cleared first. applyConfig then saves whatever
                // deeplinks the fallback itself carries.
                deeplinkRepository.saveAllDeeplinks(null);
                applyConfig(fallback);
                return toResource(fallback);
            }

            @Override
            public Resource<LatestVersionModel> loadErrorData(AppConfig data, String message, int errorCode) {
                return fallbackResource(data, message, errorCode);
            }

            @Override
            public void saveCallResult(AppConfig data) {
                applyConfig(data);
            }

            public void applyConfig(AppConfig rawConfig) {
                // The home URL is replaced only when the new value is a valid string, so an empty
                // one keeps the previous URL. The base and upload URLs below are always
                // overwritten.
                if (ValidatorHelper.isValidString(rawConfig.getHomeUrl())) {
                    MyApplication.PWA_HOME(rawConfig.getHomeUrl());
                    userManager.setHomeUrl(rawConfig.getHomeUrl());
                }
                userManager.setBaseUrl(rawConfig.getBaseUrl());
                userManager.setUploadImageUrl(rawConfig.getUploadImageUrl());
                // Short-circuiting means getUser() is only read for a logged-in user. Logout runs
                // on the main thread whenever there is no user or the username is not a valid
                // string.
                if (!userManager.isUserLogin() || !ValidatorHelper.isValidString(userManager.getUser().getUsername())){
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
        MutableLiveData<Resource<OrdersHistory>> result = new MutableLiveData<>();
        new RxjavaNetworkRequest<OrdersHistory, OrdersHistory>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<OrdersHistory>>> createCall() {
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
        new RxjavaNetworkRequest<Integer, Object>(appExecutors) {
            @Override
            public Single<Result<TelvoTecResponse<Object>>> createCall() {
                return apiService.deleteUserReview(new DeleteUserReviewRequest(reviewId).getParametersWithLocation());
            }

            @Override
            public Resource<Integer> loadData(Object item) {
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
}
