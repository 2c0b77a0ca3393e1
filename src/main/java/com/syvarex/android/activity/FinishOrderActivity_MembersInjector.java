/*
 * Fills the dependency fields of a FinishOrderActivity from eight Dagger providers. The providers
 * are stored once at construction. Each injectMembers call pulls a value from every provider:
 * first the four fields declared for BaseActivity, through BaseActivity_MembersInjector, then the
 * activity's own order, basket and user fields. Each static inject method assigns one field
 * directly, so it can also set a single dependency on its own.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FinishOrderActivity_MembersInjector implements MembersInjector<FinishOrderActivity> {
  /**
   * Each provider field pairs with one injected field of the activity. Whether repeated get()
   * calls return the same object depends on how the provider was bound, not on this class.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public FinishOrderActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  /**
   * Static factory that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<FinishOrderActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new FinishOrderActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, observableActiveOrdersProvider, observableOrderManagerProvider, userManagerProvider, basketManagerProvider);
  }

  /**
   * Base-class fields are assigned before the subclass fields. Every get() happens per call, so
   * injecting two activities calls each provider twice.
   */
  @Override
  public void injectMembers(FinishOrderActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
    injectOrderManager(instance, observableOrderManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  /**
   * Writes the activity field directly, which works only while that field stays non-private.
   */
  public static void injectObservableActiveOrders(FinishOrderActivity instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }

  public static void injectOrderManager(FinishOrderActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectUserManager(FinishOrderActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectBasketManager(FinishOrderActivity instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
