/*
 * Base view model that exposes an injected ObservableAddressBarState and an unread-count LiveData
 * from InboxHelper. Its address-bar commands (set a state, pick an address by id, switch to best
 * nearby) are forwarded directly to that injected state object, so any other holder of the same
 * object sees the change.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;

public class BaseAddressBarObservingViewModel extends ViewModel {

    @SuppressWarnings("WeakerAccess")
    public ObservableAddressBarState getObservableAddressBarState() {
        return observableAddressBarState;
    }

    public final ObservableAddressBarState observableAddressBarState;

    public final LiveData<Integer> menuNotificationCountLiveData;

    public BaseAddressBarObservingViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper) {
        this.observableAddressBarState = addressBarState;
        // Fetched once at construction, so every call to getMenuNotificationCountLiveData returns
        // this same LiveData.
        menuNotificationCountLiveData = inboxHelper.getUnreadCount();
    }

    public LiveData<Integer> getMenuNotificationCountLiveData() {
        return menuNotificationCountLiveData;
    }

    @SuppressWarnings("unused")
    public void setObservableAddressBarStateValue(Resource<AddressBarState> resource) {
        observableAddressBarState.setAddressBarState(resource);
    }

    public void setToAddressModeById(String addressId) {
        observableAddressBarState.selectAddressById(addressId);
    }

    public void setToNearbyMode() {
        observableAddressBarState.selectBestNearby();
    }

}
