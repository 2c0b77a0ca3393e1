/*
 * Gives address bar screens read and write access to the shared ObservableAddressBarState, on top
 * of the base address view model. The constructor takes the state first and moves it to the last
 * position in the super call, where it is stored in the inherited addressBarState field. The
 * getter, the value setter and setToNearbyMode all act on that one inherited object.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

public class AddressBarViewModel extends AddressViewModel {

    @Inject
    public AddressBarViewModel(ObservableAddressBarState observableAddressBarState,
                               AddressRepository addressRepository,
                               AppExecutors appExecutors,
                               ObservableOrderManager observableOrderManager,
                               UserManager userManager) {
        // The state object ends up in the protected base field addressBarState, which every method
        // below reads.
        super(addressRepository, appExecutors, observableOrderManager, userManager, observableAddressBarState);

    }

    public ObservableAddressBarState getObservableAddressBarState() {
        return addressBarState;
    }

    public void setObservableAddressBarStateValue(Resource<AddressBarState> value) {
        // Replaces the whole Resource held by the state object; this view model keeps no copy of
        // it.
        addressBarState.setAddressBarState(value);
    }

    public void setToNearbyMode(){
        // The choice of nearby location is made by the state object itself, not by this view
        // model.
        addressBarState.selectBestNearby();
    }

}
