/*
 * Dagger members injector for NoOrderRestaurantActivity. It holds one Provider per dependency, and
 * in injectMembers it pulls a value from each and writes it into the activity. The four fields
 * handled by BaseActivity_MembersInjector are set first through its static methods. The activity's
 * own viewModelFactory, orderManager and userManager fields are set after them through the static
 * helpers below. The providers are fixed at construction, so every injection draws from the same
 * sources.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class NoOrderRestaurantActivity_MembersInjector
    implements MembersInjector<NoOrderRestaurantActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks again; whether that
   * yields a shared instance depends on the provider.
   */
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Takes the seven providers in the same order that create passes them.
   */
  public NoOrderRestaurantActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory that builds the injector from the same seven providers, in constructor order.
   */
  public static MembersInjector<NoOrderRestaurantActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new NoOrderRestaurantActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider,
        viewModelFactoryProvider,
        observableOrderManagerProvider,
        userManagerProvider);
  }

  /**
   * Calls each provider's get() once per injection. The base-class fields are filled before the
   * activity's own fields.
   */
  @Override
  public void injectMembers(NoOrderRestaurantActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(
        instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    // From here the activity's own fields are set, each through a static helper that can also be
    // called on its own.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderManager(instance, observableOrderManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package.
   */
  public static void injectViewModelFactory(
      NoOrderRestaurantActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Sets the activity's orderManager field to the ObservableOrderManager.
   */
  public static void injectOrderManager(
      NoOrderRestaurantActivity instance, ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  /**
   * Sets the activity's userManager field, with no check on the value.
   */
  public static void injectUserManager(
      NoOrderRestaurantActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
