/*
 * Dagger members injector for OrderDescriptionActivity. injectMembers sets only the four fields
 * handled by BaseActivity_MembersInjector: inbox helper, analytics helper, fragment injector and
 * user repository. It pulls one value from each provider per call. The fragment injector here is
 * typed on the android.support.v4 Fragment imported above.
 */
package com.syvarex.android.activity;

import android.support.v4.app.Fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderDescriptionActivity_MembersInjector
    implements MembersInjector<OrderDescriptionActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the four providers unchanged; they stay the sources for every later injection.
   */
  public OrderDescriptionActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that is equivalent to the constructor, with the same parameter order.
   */
  public static MembersInjector<OrderDescriptionActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderDescriptionActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider);
  }

  /**
   * Calls each provider's get() once and passes the value to the matching static setter in
   * BaseActivity_MembersInjector.
   */
  @Override
  public void injectMembers(OrderDescriptionActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(
        instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
  }
}
