/*
 * Backs the second photo-upload step with two independent request streams. getOrders and
 * uploadPhoto post request objects, and switchMap transforms turn each one into the LiveData
 * returned by the user repository's order-history or image-upload call. observableOrders and
 * observeUploadImage expose those results, which follow only the newest request.
 */
package com.syvarex.android.viewmodel;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.ProgressResource;
import com.syvarex.android.api.requests.OrdersHistoryRequest;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class UploadPhotoStep2ViewModel extends ViewModel {

    public final MutableLiveData<AngeziUploadPhoto> photoRequest = new MutableLiveData<>();
    public final MutableLiveData<OrdersHistoryRequest> ordersRequest = new MutableLiveData<>();
    /**
     * The anonymous function reads repository, which the constructor sets after this initializer
     * runs. apply is only invoked once a request is posted and the result is observed, and by then
     * the field is set.
     */
    public LiveData<Resource<OrdersHistory>> orders = Transformations.switchMap(ordersRequest, new Function<OrdersHistoryRequest, LiveData<Resource<OrdersHistory>>>() {
        @Override
        public LiveData<Resource<OrdersHistory>> apply(OrdersHistoryRequest input) {
            return repository.getOrderHistory(input.getPage());
        }
    });
    /**
     * Upload progress and outcome come back as a ProgressResource, and every field of the posted
     * AngeziUploadPhoto is passed through unchanged.
     */
    public LiveData<ProgressResource<Object>> uploadResult = Transformations.switchMap(photoRequest, new Function<AngeziUploadPhoto, LiveData<ProgressResource<Object>>>() {
        @Override
        public LiveData<ProgressResource<Object>> apply(AngeziUploadPhoto input) {
            return repository.uploadImage(
                    input.title,
                    input.uri,
                    input.path,
                    input.width,
                    input.height,
                    input.type
            );
        }
    });

    public final UserRepository repository;

    @Inject
    public UploadPhotoStep2ViewModel(UserRepository repository) {
        this.repository = repository;
    }

    public void getOrders() {
        // Always requests the first page, index 0.
        ordersRequest.postValue(new OrdersHistoryRequest(0));
    }

    public LiveData<Resource<OrdersHistory>> observableOrders() {
        return orders;
    }

    public LiveData<ProgressResource<Object>> observeUploadImage() {
        return uploadResult;
    }

    /**
     * postValue lets the upload start from any thread. If two calls arrive before the main thread
     * handles the first, only the second is delivered.
     */
    public void uploadPhoto(String title, @NonNull Uri uri, String path, int width, int height, String type) {
        photoRequest.postValue(new AngeziUploadPhoto(
                title,
                uri,
                path,
                width,
                height,
                type
        ));
    }


    /**
     * Carries the upload arguments from uploadPhoto to the switchMap function; uri is the only
     * field marked non-null.
     */
    public static class AngeziUploadPhoto {
        public String path;
        public int width;
        public int height;
        public String type;
        public String title;

        @NonNull
        public Uri uri;

        public AngeziUploadPhoto(String title,@NonNull Uri uri, String path, int width, int height, String type) {
            this.title = title;
            this.uri = uri;
            this.path = path;
            this.width = width;
            this.height = height;
            this.type = type;
        }
    }
}
