/*
 * Fills the injectable fields of UploadPhotoActivityStep1 from five providers. injectMembers first
 * sets the four inherited BaseActivity fields through BaseActivity_MembersInjector, then the
 * activity's own userManager, which onCreate reads to choose between the login prompt and the
 * upload choice. Each provider's get() is called during injection, not when the injector is built.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UploadPhotoActivityStep1_MembersInjector implements MembersInjector<UploadPhotoActivityStep1> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  /**
   * Keeps the providers for later; nothing is resolved here.
   */
  public UploadPhotoActivityStep1_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory taking the providers in constructor order.
   */
  public static MembersInjector<UploadPhotoActivityStep1> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider) {
    return new UploadPhotoActivityStep1_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(UploadPhotoActivityStep1 instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Writes the public userManager field directly; it must be set before onCreate calls
   * isUserLogin.
   */
  public static void injectUserManager(UploadPhotoActivityStep1 instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
