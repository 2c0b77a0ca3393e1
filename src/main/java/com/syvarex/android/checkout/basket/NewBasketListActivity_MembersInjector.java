/*
 * Fills the dependency fields of a NewBasketListActivity, walking its class hierarchy from the top
 * down. injectMembers first sets four fields through BaseActivity_MembersInjector. It then sets
 * three through BaseAddressBarObservingActivity_MembersInjector, five through
 * BaseProductActionsActivity_MembersInjector, and finally five fields declared on the basket
 * activity itself. Four providers (user manager, view model factory, order manager, executors)
 * each feed both a base-class field and a subclass field. Each of those fields gets its own get()
 * call, so the two fields hold the same object only when the provider returns the same one each
 * time.
 */
package com.syvarex.android.checkout.basket;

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

public final class NewBasketListActivity_MembersInjector implements MembersInjector<NewBasketListActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Supplies a PublishSubject of Resource<BasketAction>. Despite the provider's name, it is passed
   * to the base product-actions injector's injectProductManager.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  /**
   * Supplies a BehaviorSubject carrying a Resource of an ArrayList<Coupon>. It is used only for
   * the activity's own mCouponManager field.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  /**
   * Takes thirteen providers and only stores them; the parameter order here must match create()
   * and every caller.
   */
  public NewBasketListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.couponManagerProvider = couponManagerProvider;
  }

  public static MembersInjector<NewBasketListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
    // Forwards all thirteen providers to the constructor in the same order. Two providers of the
    // same type swapped by a caller would compile, but there are none here, since every parameter
    // type differs.
    return new NewBasketListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, appExecutorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider, couponManagerProvider);
  }

  @Override
  public void injectMembers(NewBasketListActivity instance) {
    // Fields are set in hierarchy order: BaseActivity, then the address-bar base, then the
    // product-actions base, then this class. A get() that throws partway leaves every later field
    // with its previous value.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The address-bar base receives its own view model factory, user manager and shared
    // preferences. The factory and the user manager are requested again below for the subclass
    // fields.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The product-actions base gets executors, the PublishSubject, the order manager, the basket
    // manager and the BoxStore. Of these, the executors and the order manager are resolved a
    // second time below.
    BaseProductActionsActivity_MembersInjector.injectExecutors(instance, appExecutorsProvider.get());
    BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    // These calls resolve the user manager, view model factory, order manager and executors again,
    // separately from the base-class calls above. With a provider that builds a new object on each
    // get(), the mUserManager field and the base-class user manager field would point to different
    // objects.
    injectMUserManager(instance, userManagerProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMOrderManager(instance, orderManagerProvider.get());
    injectMAppExecutors(instance, appExecutorsProvider.get());
    // The coupon subject is the only dependency that goes solely to a field of this class.
    injectMCouponManager(instance, couponManagerProvider.get());
  }

  /**
   * Each static setter below writes one field of NewBasketListActivity directly. That requires the
   * field to be non-private and the class to stay in this package. Null is stored as passed.
   */
  public static void injectMAppExecutors(NewBasketListActivity instance, AppExecutors mAppExecutors) {
    instance.mAppExecutors = mAppExecutors;
  }

  public static void injectMCouponManager(NewBasketListActivity instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> mCouponManager) {
    instance.mCouponManager = mCouponManager;
  }

  public static void injectMOrderManager(NewBasketListActivity instance,
      ObservableOrderManager mOrderManager) {
    instance.mOrderManager = mOrderManager;
  }

  /**
   * Sets mUserManager, which is separate from the user manager field that the address-bar base
   * injector fills.
   */
  public static void injectMUserManager(NewBasketListActivity instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  /**
   * Sets mViewModelFactory, which is distinct from the base class's viewModelFactory field,
   * although injectMembers fills both from the same provider.
   */
  public static void injectMViewModelFactory(NewBasketListActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
