/*
 * Fills the dependency fields of a CheckoutActivity from seven Dagger providers. The constructor
 * or create() only stores the providers. Each injectMembers call then resolves every provider with
 * get() and writes the results into the activity. The four fields declared on the base activity
 * are set first, through BaseActivity_MembersInjector, then the three checkout fields, through the
 * static inject methods below. Those static methods are plain field assignments, so they can also
 * be called on their own, for example from a test, with no provider involved.
 */
package com.syvarex.android.checkout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  /**
   * Providers are kept unresolved, so nothing is created until injectMembers runs, and each
   * injection calls get() again on every provider.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CheckoutActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as calling the constructor, with the same parameter order, but returned as the
   * MembersInjector interface so callers do not depend on this class.
   */
  public static MembersInjector<CheckoutActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CheckoutActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, orderManagerProvider, basketManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Base-class fields are assigned before the subclass fields. If any get() throws, the
    // exception leaves injectMembers at once, and every field after that point keeps its previous
    // value.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectMOrderManager(instance, orderManagerProvider.get());
    injectMBasketManager(instance, basketManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the activity field directly. The field therefore cannot be private and CheckoutActivity
   * must stay in this package, or this assignment stops compiling. A null argument is stored as
   * given.
   */
  public static void injectMBasketManager(CheckoutActivity instance,
      NewObservableBasketManager mBasketManager) {
    instance.mBasketManager = mBasketManager;
  }

  public static void injectMOrderManager(CheckoutActivity instance,
      ObservableOrderManager mOrderManager) {
    instance.mOrderManager = mOrderManager;
  }

  /**
   * Sets the factory that the activity holds in viewModelFactory; this injector never reads it
   * back.
   */
  public static void injectViewModelFactory(CheckoutActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
