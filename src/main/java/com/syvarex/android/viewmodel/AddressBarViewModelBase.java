/*
 * Gives the address bar screen direct access to the ObservableAddressBarState kept by
 * AddressViewModelBase. Callers can read that object, replace its state with a resource, or switch
 * it to the nearby selection. The constructor takes the bar state first but passes it last to the
 * parent, to match the parent's parameter order.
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

public class AddressBarViewModelBase extends AddressViewModelBase {

    @Inject
    public AddressBarViewModelBase(ObservableAddressBarState addressBarState, AddressRepository addressRepository,
                                   AppExecutors appExecutors, ObservableOrderManager orderManager, UserManager userManager) {
        super(addressRepository, appExecutors, orderManager, userManager, addressBarState);
    }

    public ObservableAddressBarState getObservableAddressBarState() {
        // Returns the parent's field itself rather than a copy, so observers see changes made to
        // that object through this view model.
        return addressBarState;
    }

    public void setObservableAddressBarStateValue(Resource<AddressBarState> state) {
        // The resource goes straight to the bar state object; this class keeps no state of its
        // own.
        addressBarState.setAddressBarState(state);
    }

    public void setToNearbyMode() {
        // Leaves the choice of the nearby entry entirely to the bar state object.
        addressBarState.selectBestNearby();
    }
}
