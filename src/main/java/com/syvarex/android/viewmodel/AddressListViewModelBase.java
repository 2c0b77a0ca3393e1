/*
 * Injectable subclass of AddressViewModelBase with no added members. Its constructor passes the
 * address repository, executors, order manager, user manager and bar state to the parent
 * unchanged, so all behaviour lives in the parent.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import javax.inject.Inject;

public class AddressListViewModelBase extends AddressViewModelBase {
    @Inject
    public AddressListViewModelBase(AddressRepository addressRepository, AppExecutors appExecutors, ObservableOrderManager orderManager, UserManager userManager, ObservableAddressBarState addressBarState) {
        super(addressRepository, appExecutors, orderManager, userManager, addressBarState);
    }
}
