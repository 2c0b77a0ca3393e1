/*
 * Fills the dependency fields of a ZooketProductDetailActivity that already exists, because the
 * Android framework creates activities itself and cannot pass these values through a constructor.
 * Twelve javax.inject providers are taken once, through the constructor or the static create
 * method, and kept in final fields. Each call to injectMembers asks every provider for one value
 * and hands it to a static setter on one of three injector classes: BaseActivity_MembersInjector,
 * BaseAddressBarObservingActivity_MembersInjector or BaseProductActionsActivity_MembersInjector.
 * Whether a value is a fresh object or a shared one depends on how its provider was bound, not on
 * this class.
 */
package com.syvarex.android.zooket.productdetail;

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

public final class ZooketProductDetailActivity_MembersInjector implements MembersInjector<ZooketProductDetailActivity> {
    /**
     * The twelve provider fields are assigned only in the constructor, so one injector keeps the
     * same sources for its whole life. Nothing checks them for null, so a null provider only fails
     * later, when injectMembers calls get on it.
     */
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    /**
     * Supplies the dagger.android DispatchingAndroidInjector for Fragment, the object that routes
     * an injection request for a fragment to that fragment's own injector.
     */
    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<AppExecutors> executorsProvider;

    /**
     * Supplies an RxJava PublishSubject of Resource<BasketAction> items, not a manager object.
     * Whether separate activities receive the same subject depends on the provider's binding.
     */
    public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<NewObservableBasketManager> basketManagerProvider;

    public final Provider<BoxStore> boxStoreProvider;

    /**
     * Each parameter has a different type argument, so passing two providers in the wrong order
     * fails to compile instead of wiring the wrong dependency.
     */
    public ZooketProductDetailActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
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
     * Forwards its arguments to the constructor in the same order. It returns the MembersInjector
     * interface type, so callers depend only on injectMembers.
     */
    public static MembersInjector<ZooketProductDetailActivity> create(
            Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<AppExecutors> executorsProvider,
            Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<NewObservableBasketManager> basketManagerProvider,
            Provider<BoxStore> boxStoreProvider) {
        return new ZooketProductDetailActivity_MembersInjector(
                inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider,
                userRepositoryProvider, viewModelFactoryProvider, userManagerProvider,
                sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider,
                basketManagerProvider, boxStoreProvider);
    }

    /**
     * The providers are resolved when injection happens, not when this injector is built, so a
     * lazily bound dependency is only created once an activity is actually injected. A second call
     * on the same activity asks every provider again and overwrites the fields with whatever the
     * providers return.
     */
    @Override
    public void injectMembers(ZooketProductDetailActivity instance) {
        // The four values for BaseActivity_MembersInjector come first. If any get call throws, the
        // fields set before it stay set and the rest stay unset, which leaves the activity partly
        // injected.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
                dispatchingAndroidInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        // Next come the three values for BaseAddressBarObservingActivity_MembersInjector: the view
        // model factory, the UserManager and the SharedPreferences.
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance,
                viewModelFactoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance,
                sharedPreferencesProvider.get());
        // The last five setters belong to BaseProductActionsActivity_MembersInjector. They supply
        // the executors, the BasketAction subject, both observable managers and the ObjectBox
        // BoxStore.
        BaseProductActionsActivity_MembersInjector.injectExecutors(instance, executorsProvider.get());
        BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    }
}
