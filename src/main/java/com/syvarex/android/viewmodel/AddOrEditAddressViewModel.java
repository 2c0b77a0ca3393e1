/*
 * Address view model for the add-or-edit address screen. It adds no behaviour of its own and
 * passes every injected dependency unchanged to AddressViewModel, so it only exposes that base
 * class's address actions and LiveData.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

public class AddOrEditAddressViewModel extends AddressViewModel {

    @Inject
    public AddOrEditAddressViewModel(AddressRepository addressRepository,
                                     AppExecutors appExecutors,
                                     ObservableOrderManager observableOrderManager,
                                     UserManager userManager, ObservableAddressBarState addressBarState) {
        // The base constructor takes the address bar state last, which matches the order of this
        // constructor's own parameters.
        super(addressRepository, appExecutors, observableOrderManager,
                userManager, addressBarState);
    }

}
