/*
 * Sends a request to introduce a new vendor. introduceVendor wraps the form fields in an
 * IntroduceRestaurantRequest and posts it to requests, and the switchMap passes each posted
 * request to repository.introduceVendor. introduceResult follows only the repository LiveData for
 * the latest request.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.IntroduceRestaurantRequest;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;

import javax.inject.Inject;

public class RestaurantIntroduceViewModel extends ViewModel {
    public MutableLiveData<IntroduceRestaurantRequest> requests;
    public LiveData<Resource<Object>> introduceResult;
    public VendorRepository repository;

    @Inject
    public RestaurantIntroduceViewModel(VendorRepository repository) {
        this.repository = repository;

        this.requests = new MutableLiveData<>();
        // requests must exist before this line because it is the switchMap source. Observers of
        // introduceResult see nothing until a request is posted.
        this.introduceResult = Transformations.switchMap(this.requests, this::requestIntroduction);
    }

    private LiveData<Resource<Object>> requestIntroduction(IntroduceRestaurantRequest request) {
        return repository.introduceVendor(request);
    }

    /**
     * The fields are passed positionally in this order: name, phone, address, city, description,
     * hasOnlineOrdering, zip, email. Note that zip comes after the boolean.
     */
    public void introduceVendor(String name, String phone, String address, String city, String description, boolean hasOnlineOrdering, String zip, String email) {
        this.requests.postValue(new IntroduceRestaurantRequest(
                name,
                phone,
                address,
                city,
                description,
                hasOnlineOrdering,
                zip,
                email));
    }

    public LiveData<Resource<Object>> introduceVendorObservable() {
        return this.introduceResult;
    }
}
