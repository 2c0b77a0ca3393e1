/*
 * Fills five dependency fields on a SocialVendorMapActivity. Four of them go through
 * BaseActivity_MembersInjector's static setters, and the ObjectBox BoxStore goes through this
 * class's own injectBoxStore. The constructor and create only store the providers. injectMembers
 * calls get on each provider when it runs, in declaration order, and assigns each value as soon as
 * it is fetched.
 */
package com.syvarex.android.social.vendor;

import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialVendorMapActivity_MembersInjector implements MembersInjector<SocialVendorMapActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the ObjectBox store, which becomes the activity's boxStore field.
   */
  private final Provider<BoxStore> boxStoreProvider;

  /**
   * All five Provider types are distinct, so passing arguments in the wrong order fails to
   * compile.
   */
  public SocialVendorMapActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<BoxStore> boxStoreProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  public static MembersInjector<SocialVendorMapActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<BoxStore> boxStoreProvider) {
    return new SocialVendorMapActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, boxStoreProvider);
  }

  @Override
  public void injectMembers(SocialVendorMapActivity instance) {
    // Base-class fields come first. If any get throws, the fields after it, including boxStore,
    // stay unset.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // boxStore is declared on the activity itself, so this class provides its setter.
    injectBoxStore(instance, boxStoreProvider.get());
  }

  /**
   * Writes the field directly, with no null check. It is public and static so a caller holding a
   * BoxStore can set it without a provider.
   */
  public static void injectBoxStore(SocialVendorMapActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }
}
