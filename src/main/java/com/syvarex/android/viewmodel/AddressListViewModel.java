/*
 * Address view model for the address list screen that adds nothing to the base class. Listing,
 * deleting and selecting addresses all run through AddressViewModel, which receives the five
 * dependencies unchanged.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

public class AddressListViewModel extends AddressViewModel{

    @Inject
    public AddressListViewModel(AddressRepository addressRepository,
                                AppExecutors appExecutors,
                                ObservableOrderManager observableOrderManager,
                                UserManager userManager, ObservableAddressBarState addressBarState) {
       // Forwards the dependencies in the order the base constructor expects, with the address bar
       // state last.
       super(addressRepository, appExecutors, observableOrderManager, userManager, addressBarState);
    }

}
