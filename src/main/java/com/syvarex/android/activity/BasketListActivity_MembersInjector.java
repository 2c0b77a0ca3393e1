/*
 * Performs field injection for BasketListActivity: it holds one Dagger Provider per dependency,
 * and when injectMembers is called with an activity it pulls a value from each provider and writes
 * it into that activity. Inherited fields are set first, through the static helpers of the
 * BaseActivity, BaseAddressBarObservingActivity and BaseProductActionsActivity injectors. The
 * activity's own five fields are set last, through this class's static helpers. The create factory
 * and constructor only capture the providers, so injectMembers must run before the activity reads
 * any injected field.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class BasketListActivity_MembersInjector implements MembersInjector<BasketListActivity> {
    /**
     * Each field holds a Provider rather than a value, and nothing is obtained until injectMembers
     * calls get(), so one injector can fill many activity instances.
     */
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<AppExecutors> appExecutorsProvider;

    /**
     * This value is passed to injectProductManager of the product-actions injector, not to a field
     * named after basket actions.
     */
    public final Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<NewObservableBasketManager> basketManagerProvider;

    public final Provider<BoxStore> boxStoreProvider;

    /**
     * This value ends up in the activity's couponsSubject field; being a BehaviorSubject, it
     * replays its latest coupon resource to each new subscriber.
     */
    public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

    /**
     * Only stores the providers and calls none of them, so building the injector creates no
     * dependency yet.
     */
    public BasketListActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
        Provider<AnalyticsHelper> analyticsHelperProvider,
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
        Provider<UserRepository> userRepositoryProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<UserManager> userManagerProvider,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<AppExecutors> appExecutorsProvider,
        Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
        Provider<ObservableOrderManager> orderManagerProvider,
        Provider<NewObservableBasketManager> basketManagerProvider,
        Provider<BoxStore> boxStoreProvider,
        Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.basketActionSubjectProvider = basketActionSubjectProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.basketManagerProvider = basketManagerProvider;
        this.boxStoreProvider = boxStoreProvider;
        this.couponManagerProvider = couponManagerProvider;
    }

    /**
     * Static factory that passes its arguments unchanged, in the same order, to the constructor.
     */
    public static MembersInjector<BasketListActivity> create(
        Provider<InboxHelper> inboxHelperProvider,
        Provider<AnalyticsHelper> analyticsHelperProvider,
        Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
        Provider<UserRepository> userRepositoryProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<UserManager> userManagerProvider,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<AppExecutors> appExecutorsProvider,
        Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
        Provider<ObservableOrderManager> orderManagerProvider,
        Provider<NewObservableBasketManager> basketManagerProvider, Provider<BoxStore> boxStoreProvider,
        Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
        return new BasketListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, fragmentInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, appExecutorsProvider, basketActionSubjectProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider, couponManagerProvider);
    }

    @Override
    public void injectMembers(BasketListActivity instance) {
        // The order is BaseActivity helpers, then address-bar helpers, then product-actions
        // helpers, then this class's own helpers; each static helper assigns exactly one field.
        BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseProductActionsActivity_MembersInjector.injectExecutors(instance, appExecutorsProvider.get());
        BaseProductActionsActivity_MembersInjector.injectProductManager(instance, basketActionSubjectProvider.get());
        BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
        // User manager, view-model factory, order manager and executors were already handed to a
        // base injector above, and each is fetched again with a separate get(). The base and
        // subclass fields therefore receive the same object only if that binding is scoped.
        injectUserManager(instance, userManagerProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectOrderManager(instance, orderManagerProvider.get());
        injectAppExecutors(instance, appExecutorsProvider.get());
        injectCouponManager(instance, couponManagerProvider.get());
    }

    /**
     * Public and static, so other generated code can set this field without an injector instance;
     * the direct write requires the field to be visible from this package.
     */
    public static void injectUserManager(BasketListActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

    public static void injectViewModelFactory(BasketListActivity instance,
        ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectOrderManager(BasketListActivity instance, ObservableOrderManager observableOrderManager) {
        instance.observableOrderManager = observableOrderManager;
    }

    public static void injectAppExecutors(BasketListActivity instance, AppExecutors appExecutors) {
        instance.appExecutors = appExecutors;
    }

    /**
     * The parameter name differs from the method name, and the value is stored in couponsSubject.
     */
    public static void injectCouponManager(BasketListActivity instance,
        BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject) {
        instance.couponsSubject = couponsSubject;
    }
}
