/*
 * Fills the injectable fields of a RestaurantDetailsActivity from fourteen Providers held in final
 * fields. injectMembers works through a chain of static setters in a fixed order: the BaseActivity
 * injector, then BaseAddressBarObservingActivity, then BaseProductActionsActivity, and last this
 * class's own four setters. Two Providers are each read twice, once for an inherited setter and
 * once for the subclass's own field, so both fields are filled from separate get() calls.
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
import com.syvarex.android.repository.VendorRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class RestaurantDetailsActivity_MembersInjector implements MembersInjector<RestaurantDetailsActivity> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

    public final Provider<UserRepository> userRepositoryProvider;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public final Provider<UserManager> userManagerProvider;

    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public final Provider<AppExecutors> appExecutorsProvider;

    /**
     * This Provider fills the base class's product-manager slot through injectProductManager; its
     * value is a subject of basket-action resources, not a manager object.
     */
    public final Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider;

    public final Provider<ObservableOrderManager> observableOrderManagerProvider;

    /**
     * This Provider is read at two points in injectMembers, once for the base basket manager and
     * once for the subclass's basketManager. Unless the binding is scoped, the two fields may end
     * up holding different instances.
     */
    public final Provider<NewObservableBasketManager> newObservableBasketManagerProvider;

    public final Provider<BoxStore> boxStoreProvider;

    public final Provider<VendorRepository> vendorRepositoryProvider;

    public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider;

    /**
     * The parameter order must match create and the field list exactly, because all fourteen
     * parameters share the Provider type and differ only in their type arguments.
     */
    public RestaurantDetailsActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppExecutors> appExecutorsProvider, Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider, Provider<ObservableOrderManager> observableOrderManagerProvider, Provider<NewObservableBasketManager> newObservableBasketManagerProvider, Provider<BoxStore> boxStoreProvider, Provider<VendorRepository> vendorRepositoryProvider, Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.dispatchingInjectorProvider = dispatchingInjectorProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.basketActionSubjectProvider = basketActionSubjectProvider;
        this.observableOrderManagerProvider = observableOrderManagerProvider;
        this.newObservableBasketManagerProvider = newObservableBasketManagerProvider;
        this.boxStoreProvider = boxStoreProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
        this.couponSubjectProvider = couponSubjectProvider;
    }

    public static MembersInjector<RestaurantDetailsActivity> create(Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppExecutors> appExecutorsProvider, Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider, Provider<ObservableOrderManager> observableOrderManagerProvider, Provider<NewObservableBasketManager> newObservableBasketManagerProvider, Provider<BoxStore> boxStoreProvider, Provider<VendorRepository> vendorRepositoryProvider, Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider) {
        return new RestaurantDetailsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, appExecutorsProvider, basketActionSubjectProvider, observableOrderManagerProvider, newObservableBasketManagerProvider, boxStoreProvider, vendorRepositoryProvider, couponSubjectProvider);
    }

    @Override
    public void injectMembers(RestaurantDetailsActivity instance) {
        // The order of setters follows the class hierarchy from the base downward. Each static
        // injector takes the same instance, so the activity must be assignable to every base type
        // named here.
        BaseActivity_MembersInjector.injectInboxHelper(instance, this.inboxHelperProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, this.analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, this.dispatchingInjectorProvider.get());
        BaseActivity_MembersInjector.injectUserRepository(instance, this.userRepositoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        // The first of two reads of appExecutorsProvider; the second fills the subclass's
        // appExecutors field at the end of this method.
        BaseProductActionsActivity_MembersInjector.injectExecutors(instance, this.appExecutorsProvider.get());
        BaseProductActionsActivity_MembersInjector.injectProductManager(instance, this.basketActionSubjectProvider.get());
        BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, this.observableOrderManagerProvider.get());
        // The first read of newObservableBasketManagerProvider, which fills the base-level basket
        // manager slot before the subclass setter below runs.
        BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, this.newObservableBasketManagerProvider.get());
        BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, this.boxStoreProvider.get());
        // The subclass's own setters run only after every inherited field is set, so a base field
        // and a subclass field that share a name are each filled by their own setter.
        injectVendorRepository(instance, this.vendorRepositoryProvider.get());
        // This makes a second get() call and assigns the result to
        // RestaurantDetailsActivity.basketManager.
        injectNewObservableBasketManager(instance, this.newObservableBasketManagerProvider.get());
        // The coupon subject is passed straight through; holding onto it and subscribing to it is
        // up to the activity.
        injectCouponManager(instance, this.couponSubjectProvider.get());
        injectAppExecutors(instance, this.appExecutorsProvider.get());
    }

    /**
     * Each of the four static setters below assigns one package-visible field directly, with no
     * null check, so a null from a Provider is stored as-is.
     */
    public static void injectVendorRepository(RestaurantDetailsActivity instance, VendorRepository vendorRepository1) {
        instance.vendorRepository = vendorRepository1;
    }

    public static void injectNewObservableBasketManager(RestaurantDetailsActivity instance, NewObservableBasketManager newObservableBasketManager1) {
        instance.basketManager = newObservableBasketManager1;
    }

    public static void injectCouponManager(RestaurantDetailsActivity instance, BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject1) {
        instance.couponsSubject = couponsSubject1;
    }

    public static void injectAppExecutors(RestaurantDetailsActivity instance, AppExecutors appExecutors1) {
        instance.appExecutors = appExecutors1;
    }
}
