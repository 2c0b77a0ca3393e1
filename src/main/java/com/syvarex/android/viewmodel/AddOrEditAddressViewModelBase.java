/*
 * Supplies an injectable subclass of AddressViewModelBase that adds no behaviour. Its constructor
 * hands all five dependencies to the parent in the order it receives them, so every address
 * operation comes from the parent class.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

public class AddOrEditAddressViewModelBase extends AddressViewModelBase {
    @Inject
    public AddOrEditAddressViewModelBase(AddressRepository addressRepository, AppExecutors appExecutors, ObservableOrderManager orderManager, UserManager userManager, ObservableAddressBarState addressBarState) {
        super(addressRepository, appExecutors, orderManager, userManager, addressBarState);
    }
}
