/*
 * Supplies a ZooketSearchResultActivity with its dependencies after construction, through Dagger's
 * MembersInjector interface. The twelve providers are taken once, by create or the constructor,
 * and kept in final fields. injectMembers then pulls one value from each provider and passes it to
 * the static inject helpers of three base-activity injectors. The order is fixed: the four
 * BaseActivity members first, then the three address-bar members, then the five product-action
 * members. Only the providers are stored, so one injector can serve many activity instances.
 */
package com.syvarex.android.zooket.search;

import androidx.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;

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

public final class ZooketSearchResultActivity_MembersInjector implements MembersInjector<ZooketSearchResultActivity> {
    /**
     * Each provider is read only inside injectMembers, with one get call per injection. Whether
     * instances are shared between activities therefore depends on how each provider was bound.
     */
    private final Provider<InboxHelper> inboxHelperProvider;
    private final Provider<AnalyticsHelper> analyticsHelperProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<UserManager> userManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<AppExecutors> executorsProvider;
    /**
     * Supplies the PublishSubject of Resource-wrapped BasketAction values that the product-actions
     * base receives as its product manager.
     */
    private final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;
    private final Provider<ObservableOrderManager> orderManagerProvider;
    private final Provider<NewObservableBasketManager> basketManagerProvider;
    private final Provider<BoxStore> boxStoreProvider;

    /**
     * Stores the providers without calling them, so nothing is built until injectMembers runs. The
     * parameter order matches create and the order of the fields.
     */
    public ZooketSearchResultActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
                                                      Provider<AnalyticsHelper> analyticsHelperProvider,
                                                      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
                                                      Provider<UserRepository> userRepositoryProvider,
                                                      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                      Provider<UserManager> userManagerProvider,
                                                      Provider<SharedPreferences> sharedPreferencesProvider,
                                                      Provider<AppExecutors> executorsProvider,
                                                      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
                                                      Provider<ObservableOrderManager> orderManagerProvider,
                                                      Provider<NewObservableBasketManager> basketManagerProvider,
                                                      Provider<BoxStore> boxStoreProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.executorsProvider = executorsProvider;
        this.productManagerProvider = productManagerProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.basketManagerProvider = basketManagerProvider;
        this.boxStoreProvider = boxStoreProvider;
    }

    /**
     * Static entry point that only forwards to the constructor. It returns the interface type, so
     * callers depend only on MembersInjector.
     */
    public static MembersInjector<ZooketSearchResultActivity> create(Provider<InboxHelper> inboxHelperProvider,
                                                                     Provider<AnalyticsHelper> analyticsHelperProvider,
                                                                     Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
                                                                     Provider<UserRepository> userRepositoryProvider,
                                                                     Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                                                     Provider<UserManager> userManagerProvider,
                                                                     Provider<SharedPreferences> sharedPreferencesProvider,
                                                                     Provider<AppExecutors> executorsProvider,
                                                                     Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
                                                                     Provider<ObservableOrderManager> orderManagerProvider,
                                                                     Provider<NewObservableBasketManager> basketManagerProvider,
                                                                     Provider<BoxStore> boxStoreProvider) {
        return new ZooketSearchResultActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider,
                dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider,
                sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider,
                basketManagerProvider, boxStoreProvider);
    }

    /**
     * Each helper writes one member through the base injector that owns it. For these calls to
     * compile, ZooketSearchResultActivity must be a subtype of all three bases.
     */
    @Override
    public void injectMembers(ZooketSearchResultActivity instance) {
        // BaseActivity members: inbox helper, analytics helper, fragment injector and user
        // repository, each taken from its provider at this moment.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // Address-bar base members: the ViewModelProvider.Factory, the user manager and the shared
        // preferences.
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance,
                sharedPreferencesProvider.get());
        // Product-action base members, ending with the ObjectBox BoxStore. If any provider throws
        // partway through, the members already set stay set and the later ones stay unset, because
        // nothing is undone.
        BaseProductActionsActivity_MembersInjector.injectExecutors(instance, executorsProvider.get());
        BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    }
}
