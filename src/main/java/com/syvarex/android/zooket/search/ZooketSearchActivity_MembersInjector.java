/*
 * Fills the dependency fields of a ZooketSearchActivity that the Android framework has already
 * created. The twelve providers and the three target injector classes are the same as for the
 * product detail activity. The constructor or create stores the providers once, and each
 * injectMembers call then pulls a value from every provider and passes it to the matching static
 * setter. It is the provider bindings, not this class, that decide whether the values are shared
 * or new on each call.
 */
package com.syvarex.android.zooket.search;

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

public final class ZooketSearchActivity_MembersInjector implements MembersInjector<ZooketSearchActivity> {
    /**
     * Each provider field is final and is assigned only in the constructor. A null provider is not
     * rejected here and only fails when injectMembers reaches it.
     */
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    /**
     * Holds the dagger.android fragment injector that the activity receives, so that fragments
     * shown by the activity can be injected through it.
     */
    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<AppExecutors> executorsProvider;

    /**
     * Supplies a PublishSubject of Resource<BasketAction> items, so the name does not match its
     * type. If its binding is shared, every injected activity pushes to and reads from one stream.
     */
    public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<NewObservableBasketManager> basketManagerProvider;

    public final Provider<BoxStore> boxStoreProvider;

    /**
     * The type arguments of all twelve parameters differ from one another, so the compiler rejects
     * any reordering of the arguments.
     */
    public ZooketSearchActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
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
     * Only forwards to the constructor. It returns the MembersInjector interface, so callers see
     * only injectMembers.
     */
    public static MembersInjector<ZooketSearchActivity> create(
            Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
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
        return new ZooketSearchActivity_MembersInjector(
                inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider,
                userRepositoryProvider, viewModelFactoryProvider, userManagerProvider,
                sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider,
                basketManagerProvider, boxStoreProvider);
    }

    /**
     * The providers are queried during injection, not at construction time, so building this
     * injector creates none of the dependencies. Calling injectMembers again on the same activity
     * replaces each field with a new get result.
     */
    @Override
    public void injectMembers(ZooketSearchActivity instance) {
        // The BaseActivity_MembersInjector setters run first. If a get call throws partway
        // through, every earlier field keeps its new value and every later one stays unset.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
                dispatchingAndroidInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // The view model factory, the UserManager and the SharedPreferences go through
        // BaseAddressBarObservingActivity_MembersInjector.
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance,
                viewModelFactoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance,
                sharedPreferencesProvider.get());
        // The last group goes through BaseProductActionsActivity_MembersInjector and covers the
        // executors, the BasketAction subject, the order and basket managers and the BoxStore.
        BaseProductActionsActivity_MembersInjector.injectExecutors(instance, executorsProvider.get());
        BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    }
}
