/*
 * Fills the dependencies of a ZooketFilterActivity from six providers kept at construction.
 * injectMembers first sets the four fields handled by the base activity injector. It then sets the
 * repository and order manager that belong to the filter activity itself. The two static inject
 * methods write straight into the activity's fields and can be used on their own, for instance to
 * set a single dependency without the rest of the graph.
 */
package com.syvarex.android.zooket.product.filters;

import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ZooketFilterActivity_MembersInjector implements MembersInjector<ZooketFilterActivity> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ZooketRepository> zooketRepositoryProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public ZooketFilterActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ZooketRepository> zooketRepositoryProvider,
            Provider<ObservableOrderManager> orderManagerProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.zooketRepositoryProvider = zooketRepositoryProvider;
        this.orderManagerProvider = orderManagerProvider;
    }

    /**
     * Returns a new injector, taking the six providers in the same order as the constructor.
     */
    public static MembersInjector<ZooketFilterActivity> create(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ZooketRepository> zooketRepositoryProvider,
            Provider<ObservableOrderManager> orderManagerProvider) {
        return new ZooketFilterActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, fragmentInjectorProvider, userRepositoryProvider, zooketRepositoryProvider, orderManagerProvider);
    }

    /**
     * Assigns the field directly, which compiles only because the field is not private and this
     * class shares the activity's package.
     */
    public static void injectOrderManager(ZooketFilterActivity instance, ObservableOrderManager orderManager) {
        instance.orderManager = orderManager;
    }

    /**
     * Same direct field write as injectOrderManager; a null argument is simply stored as null.
     */
    public static void injectZooketRepository(ZooketFilterActivity instance, ZooketRepository zooketRepository) {
        instance.zooketRepository = zooketRepository;
    }


    /**
     * Each provider is asked once per activity. An exception from any get() stops the pass and
     * leaves the later fields unset.
     */
    @Override
    public void injectMembers(ZooketFilterActivity instance) {
        // Base fields go first, as in the product list injector. The filter activity's own
        // repository is set before its order manager.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        injectZooketRepository(instance, zooketRepositoryProvider.get());
        injectOrderManager(instance, orderManagerProvider.get());
    }

}
