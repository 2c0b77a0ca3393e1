/*
 * Turns comment submissions into an observable result. Each request passed to addComment goes into
 * requestLiveData, and a switchMap hands it to the vendor repository. Callers watch the latest
 * outcome through observeAddComment, and results flow only while addCommentResult has an active
 * observer.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.AddCommentForRestaurantRequest;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class AddCommentForRestaurantViewModel extends ViewModel {
    public final MutableLiveData<AddCommentForRestaurantRequest> requestLiveData = new MutableLiveData<>();
    public final LiveData<Resource<Boolean>> addCommentResult;

    @Inject
    public AddCommentForRestaurantViewModel(VendorRepository vendorRepository) {
        // If request A is followed by request B, the output stops forwarding the LiveData returned
        // for A and follows only the one returned for B.
        addCommentResult =
                Transformations.switchMap(requestLiveData, vendorRepository::addComment);
    }

    public void addComment(AddCommentForRestaurantRequest request) {
        // LiveData.setValue throws when called off the main thread.
        requestLiveData.setValue(request);
    }

    public LiveData<Resource<Boolean>> observeAddComment() {
        return addCommentResult;
    }
}
