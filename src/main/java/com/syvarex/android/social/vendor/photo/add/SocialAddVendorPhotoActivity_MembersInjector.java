/*
 * Fills the dependency fields of SocialAddVendorPhotoActivity for Dagger. The six providers passed
 * to create or to the constructor are kept. Then injectMembers takes one value from each provider
 * and writes it into the activity. Fields declared higher up the class chain are set through
 * BaseActivity_MembersInjector and SocialBaseActivity_MembersInjector, so viewModelFactory is the
 * only field this class assigns directly.
 */
package com.syvarex.android.social.vendor.photo.add;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SocialAddVendorPhotoActivity_MembersInjector implements MembersInjector<SocialAddVendorPhotoActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps each provider as given and does not resolve or null-check it. A null provider therefore
   * fails only later, with a NullPointerException, when injectMembers calls get on it.
   */
  public SocialAddVendorPhotoActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor and returns a new injector on each call. The injector holds
   * nothing but the providers, so one instance can inject any number of activities.
   */
  public static MembersInjector<SocialAddVendorPhotoActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialAddVendorPhotoActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialAddVendorPhotoActivity instance) {
    // Fields are filled from the top of the class chain down: base-class fields first, then
    // userManager, then this class's own field. Every provider's get is called again on each
    // injection, so whether two activities share an instance depends on how each binding is
    // scoped.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns straight to the field, so viewModelFactory cannot be private and must be reachable
   * from this package. Because the method is static, a caller can set the field with any factory,
   * such as one built by hand in a test, without creating an injector.
   */
  public static void injectViewModelFactory(SocialAddVendorPhotoActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
