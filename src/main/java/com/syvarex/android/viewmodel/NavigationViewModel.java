/*
 * Backs the navigation menu: a trigger LiveData makes InboxHelper supply the unread message count,
 * and logout delegates to UserRepository.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class NavigationViewModel extends ViewModel {

    public UserRepository userRepository;
    public final MutableLiveData<Boolean> notificationTrigger = new MutableLiveData<>();
    public final LiveData<Integer> notificationCount;

    @Inject
    public NavigationViewModel(UserRepository userRepository, InboxHelper helper) {
        this.userRepository = userRepository;
        // The trigger's value is ignored; each call to getMenuNotificationCountTriggerLiveData
        // asks the helper again, and the count flows only while notificationCount is observed.
        notificationCount = Transformations.switchMap(notificationTrigger, (ignored) -> helper.getUnreadCount());
    }

    public LiveData<Integer> getMenuNotificationCountLiveData() {
        return notificationCount;
    }

    public void getMenuNotificationCountTriggerLiveData() {
        // setValue must be called on the main thread.
        notificationTrigger.setValue(true);
    }

    public void logout() {
        userRepository.logout();
    }
}
