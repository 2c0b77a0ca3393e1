/*
 * Loads a vendor's comments by turning each request posted through getComments into a repository
 * call, exposed to observers as one LiveData of Resource results.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class CommentListViewModel extends ViewModel {
    public final MutableLiveData<GetRestaurantCommentsRequest> commentsRequest = new MutableLiveData<>();
    public final LiveData<Resource<RestaurantComments>> comments;

    @Inject
    public CommentListViewModel(VendorRepository repository) {
        // switchMap drops the previous repository LiveData when a new request arrives, so only the
        // latest request's result reaches observers; nothing is fetched until comments is
        // observed.
        comments = Transformations.switchMap(commentsRequest, repository::getVendorComments);
    }

    public void getComments(String vendorCode, int pageCount, boolean isRefreshed) {
        // postValue allows calls from any thread; if several are posted before the main thread
        // runs, only the last request is delivered.
        commentsRequest.postValue(new GetRestaurantCommentsRequest(vendorCode, pageCount, isRefreshed));
    }

    public LiveData<Resource<RestaurantComments>> observableRestaurantComments() {
        return comments;
    }
}
