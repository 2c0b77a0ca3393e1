/*
 * Fills the injectable fields of a RestaurantDescriptionActivity from five Providers that are
 * handed in once, at construction or through create, and kept final. Each injectMembers call asks
 * every Provider for a value. It first passes four values to the BaseActivity injector and then
 * sets the activity's own order manager.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Every field is fixed at construction, so one injector can be reused for any number of activity
 * instances.
 */
public final class RestaurantDescriptionActivity_MembersInjector implements MembersInjector<RestaurantDescriptionActivity> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ObservableOrderManager> observableOrderManagerProvider;

    public RestaurantDescriptionActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider, Provider<UserRepository> userRepositoryProvider, Provider<ObservableOrderManager> observableOrderManagerProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.observableOrderManagerProvider = observableOrderManagerProvider;
    }

    public static MembersInjector<RestaurantDescriptionActivity> create(Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider, Provider<UserRepository> userRepositoryProvider, Provider<ObservableOrderManager> observableOrderManagerProvider) {
        return new RestaurantDescriptionActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, observableOrderManagerProvider);
    }

    @Override
    public void injectMembers(RestaurantDescriptionActivity instance) {
        // The inherited BaseActivity fields are filled before the subclass field, so the instance
        // is set up from the base class down to the subclass.
        BaseActivity_MembersInjector.injectInboxHelper(instance, this.inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, this.analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, this.dispatchingInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, this.userRepositoryProvider.get());
        // Each get() runs at injection time, so whether two activities share one
        // ObservableOrderManager depends on how that binding is scoped, not on this class.
        injectObservableOrderManager(instance, this.observableOrderManagerProvider.get());
    }

    /**
     * This is static and assigns the field directly, so it works without an injector instance, and
     * orderManager must stay visible to this package for the assignment to compile.
     */
    public static void injectObservableOrderManager(RestaurantDescriptionActivity instance, ObservableOrderManager observableOrderManager1) {
        instance.orderManager = observableOrderManager1;
    }
}
