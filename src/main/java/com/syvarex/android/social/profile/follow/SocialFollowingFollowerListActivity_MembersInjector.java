/*
 * Injects a SocialFollowingFollowerListActivity in three layers: first the BaseActivity fields,
 * then the user manager through SocialBaseActivity_MembersInjector, then the fields declared on
 * this activity itself. Six providers are held, but dispatchingAndroidInjectorProvider feeds two
 * fields, so injectMembers makes seven get() calls. The activity's own dispatchingAndroidInjector
 * and viewModelFactory are assigned directly as fields, so they must be visible from this package
 * rather than private.
 */
package com.syvarex.android.social.profile.follow;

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

public final class SocialFollowingFollowerListActivity_MembersInjector implements MembersInjector<SocialFollowingFollowerListActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the UserManager that SocialBaseActivity_MembersInjector assigns; it is stored and passed
   * on unchanged under this name.
   */
  private final Provider<UserManager> _userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialFollowingFollowerListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> _userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this._userManagerProvider = _userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialFollowingFollowerListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> _userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialFollowingFollowerListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, _userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialFollowingFollowerListActivity instance) {
    // Runs from the most general class down, so each layer's fields are set before the fields
    // declared below it.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The user manager is assigned through the SocialBaseActivity_MembersInjector helper rather
    // than a field declared in this class.
    SocialBaseActivity_MembersInjector.injectUserManager(instance, _userManagerProvider.get());
    // A second get() on the same provider fills this activity's own dispatchingAndroidInjector
    // field, which is separate from the one set through BaseActivity_MembersInjector. The two hold
    // the same object only if the provider returns the same instance each time.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so passing null leaves the field null.
   */
  public static void injectDispatchingAndroidInjector(
      SocialFollowingFollowerListActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(SocialFollowingFollowerListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
