/*
 * Fills the dependencies of a ZooketProductListActivity. Twelve providers are captured at
 * construction, and injectMembers pulls one value from each and hands it to the inject methods of
 * three base activity injectors. The base activity's fields are set first, then those of the
 * address-bar observing layer, then those of the product actions layer. The class keeps no state
 * beyond the providers, so one injector can serve any number of activity instances.
 */
package com.syvarex.android.zooket.product;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.activity.BaseAddressBarObservingActivity_MembersInjector;
import com.syvarex.android.activity.BaseProductActionsActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class ZooketProductListActivity_MembersInjector implements MembersInjector<ZooketProductListActivity> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * Supplies the ViewModelProvider.Factory that injectMembers passes to injectViewModelFactory.
     */
    public final Provider<ViewModelProvider.Factory> zooketViewModelProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<AppExecutors> executorsProvider;

    /**
     * Supplies a PublishSubject of Resource<BasketAction> values, which injectMembers hands to
     * injectProductManager.
     */
    public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<NewObservableBasketManager> basketManagerProvider;

    public final Provider<BoxStore> boxStoreProvider;

    /**
     * Stores each provider without calling it, so no dependency is resolved until injectMembers
     * runs.
     */
    public ZooketProductListActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> zooketViewModelProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AppExecutors> executorsProvider,
            Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<NewObservableBasketManager> basketManagerProvider,
            Provider<BoxStore> boxStoreProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.zooketViewModelProvider = zooketViewModelProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.executorsProvider = executorsProvider;
        this.productManagerProvider = productManagerProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.basketManagerProvider = basketManagerProvider;
        this.boxStoreProvider = boxStoreProvider;
    }

    /**
     * Returns a new injector on every call. The twelve providers are taken in the constructor's
     * order and forwarded unchanged.
     */
    public static MembersInjector<ZooketProductListActivity> create(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> zooketViewModelProvider,
            Provider<UserManager> userManagerProvider,
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AppExecutors> executorsProvider,
            Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<NewObservableBasketManager> basketManagerProvider,
            Provider<BoxStore> boxStoreProvider) {
        return new ZooketProductListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, fragmentInjectorProvider, userRepositoryProvider, zooketViewModelProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider);
    }


    /**
     * Sets all twelve dependencies on the given activity in one pass. If any provider throws, the
     * pass stops there and the later fields are left unset.
     */
    @Override
    public void injectMembers(ZooketProductListActivity instance) {
        // Each get() runs on every injection, so whether two activities share an instance depends
        // on how each provider is scoped. These first four calls cover the fields of the base
        // activity.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // Next layer: the view model factory, user manager and shared preferences for the
        // address-bar observing activity.
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, zooketViewModelProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        // Last layer: the executors, the basket action subject, the order and basket managers and
        // the BoxStore for product actions.
        BaseProductActionsActivity_MembersInjector.injectExecutors(instance, executorsProvider.get());
        BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    }

}
