/*
 * Fills the four BaseActivity fields of TestActivity from providers, since TestActivity declares
 * no injectable fields of its own. injectMembers calls each provider's get() and passes the result
 * to the matching static injector in BaseActivity_MembersInjector.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Stores the providers without querying any of them.
   */
  public TestActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory taking the providers in constructor order.
   */
  public static MembersInjector<TestActivity> create(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TestActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider);
  }

  /**
   * Each call fetches values from the providers at that moment, so a provider's scope decides
   * whether instances are shared across injections.
   */
  @Override
  public void injectMembers(TestActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
