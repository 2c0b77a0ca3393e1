/*
 * Fills the injected fields of a ZooketCommentsActivity. Four providers are held, and
 * injectMembers resolves each one and hands the value to the matching static setter on
 * BaseActivity_MembersInjector. This injector sets no field beyond those handled by that helper.
 */
package com.syvarex.android.zooket.detail;

import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ZooketCommentsActivity_MembersInjector implements MembersInjector<ZooketCommentsActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ZooketCommentsActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers see only
   * injectMembers.
   */
  public static MembersInjector<ZooketCommentsActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ZooketCommentsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ZooketCommentsActivity instance) {
    // Each call pulls fresh values from the providers and sets the inbox helper, analytics helper,
    // fragment injector and user repository in that fixed order; if a provider throws, the later
    // fields stay unset.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }
}
