/*
 * Fills the injectable fields of a BaseAddressBarObservingActivity subclass from seven providers.
 * The constructor and create only keep the providers. injectMembers calls get() on each provider
 * once: the first four values go to BaseActivity_MembersInjector's static setters, and
 * viewModelFactory, userManager and sharedPreferences go to this class's own static setters.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * The target class is abstract, so the instance passed to injectMembers is always an object of
 * some subclass.
 */
public final class BaseAddressBarObservingActivity_MembersInjector implements MembersInjector<BaseAddressBarObservingActivity> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<UserManager> userManagerProvider;

    /**
     * Supplies the preferences that hold the activity's one-time location-prompt flag, so the
     * binding chosen here decides where that flag is stored.
     */
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Only stores the providers; no dependency is created until injectMembers runs.
     */
    public BaseAddressBarObservingActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
                                                           Provider<AnalyticsHelper> analyticsHelperProvider,
                                                           Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
                                                           Provider<UserRepository> userRepositoryProvider,
                                                           Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                           Provider<UserManager> userManagerProvider,
                                                           Provider<SharedPreferences> sharedPreferencesProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    /**
     * Same as the constructor; because the Provider types differ, swapped arguments fail to
     * compile.
     */
    public static MembersInjector<BaseAddressBarObservingActivity> create(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new BaseAddressBarObservingActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(BaseAddressBarObservingActivity instance) {
        // Each provider is queried exactly once per injectMembers call.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // The last three values go to fields declared on BaseAddressBarObservingActivity.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectUserManager(instance, userManagerProvider.get());
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    /**
     * Public and static so other code can reuse the assignment; the value is stored without a null
     * check.
     */
    public static void injectViewModelFactory(BaseAddressBarObservingActivity instance,
                                              ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectUserManager(BaseAddressBarObservingActivity instance,
                                         UserManager userManager) {
        instance.userManager = userManager;
    }

    /**
     * Must run before any address-bar success or error callback, because
     * requestLocationPermissionOnFirstLaunch reads this field without a null check.
     */
    public static void injectSharedPreferences(BaseAddressBarObservingActivity instance,
                                               SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
