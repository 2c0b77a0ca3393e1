/*
 * Dagger MembersInjector that fills the injected fields of UserAuthenticationActivity from five
 * providers. injectMembers takes one value from each provider per call, delegates the four
 * inherited fields to BaseActivity's injector, and then sets activeOrders. onUserLoggedIn uses
 * activeOrders for launch code 6, so injection has to be done before a login can complete.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UserAuthenticationActivity_MembersInjector
    implements MembersInjector<UserAuthenticationActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableActiveOrders> activeOrdersProvider;

  public UserAuthenticationActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> activeOrdersProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.activeOrdersProvider = activeOrdersProvider;
  }

  public static MembersInjector<UserAuthenticationActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableActiveOrders> activeOrdersProvider) {
    return new UserAuthenticationActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, activeOrdersProvider);
  }

  @Override
  public void injectMembers(UserAuthenticationActivity instance) {
    // Inherited fields are set before the class's own field.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableActiveOrders(instance, activeOrdersProvider.get());
  }

  /**
   * Writes the public activeOrders field directly and changes nothing else on the activity.
   */
  public static void injectObservableActiveOrders(UserAuthenticationActivity instance,
      ObservableActiveOrders activeOrders) {
    instance.activeOrders = activeOrders;
  }
}
