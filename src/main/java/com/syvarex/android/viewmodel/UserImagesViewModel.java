/*
 * Loads a vendor's user images. getUserImages wraps its three arguments in a request and posts it
 * to imagesRequest. switchMap forwards each request to VendorRepository.getUserImages and exposes
 * that LiveData as imagesResult.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class UserImagesViewModel extends ViewModel {
    public final LiveData<Resource<VendorUserImages>> imagesResult;

    /**
     * imagesResult is bound to the instance held here at construction, so a load is triggered by
     * posting to this field, not by replacing it.
     */
    public MutableLiveData<GetVendorUserImagesRequest> imagesRequest = new MutableLiveData<>();

    @Inject
    public UserImagesViewModel(@NonNull VendorRepository repository) {
        imagesResult = Transformations.switchMap(imagesRequest, repository::getUserImages);
    }

    public void getUserImages(String vendorCode, int id, int size) {
        // The arguments go into the request in the order vendorCode, id, size. postValue delivers
        // on the main thread, and rapid repeated calls collapse into the last one.
        imagesRequest.postValue(new GetVendorUserImagesRequest(vendorCode, id, size));
    }

    public LiveData<Resource<VendorUserImages>> userImagesObservable() {
        return imagesResult;
    }
}
