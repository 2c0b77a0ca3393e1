/*
 * Fills the injectable members of a SocialEditProfileActivity from six Providers stored at
 * construction. The first five values come from the providers and go through the same
 * BaseActivity_MembersInjector and SocialBaseActivity_MembersInjector helpers that the other
 * profile injectors use. The view model factory is written straight into the activity's
 * viewModelFactory field, not through a setter. That field must therefore be reachable from this
 * package. The steps run in a fixed order, base-class members first.
 */
package com.syvarex.android.social.profile;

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

public final class SocialEditProfileActivity_MembersInjector implements MembersInjector<SocialEditProfileActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps each provider as given and checks none for null; a missing one only fails, with a
   * NullPointerException, inside injectMembers.
   */
  public SocialEditProfileActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static equivalent of the constructor with identical parameter order; the result is exposed
   * only as a MembersInjector of SocialEditProfileActivity.
   */
  public static MembersInjector<SocialEditProfileActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialEditProfileActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider,
        userManagerProvider,
        viewModelFactoryProvider);
  }

  /**
   * Each call asks every provider for a value once. If injection stops partway through, for
   * example because a provider throws, the earlier members stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(SocialEditProfileActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Sets the user manager through the social base level's helper, since that member is declared
    // between BaseActivity and this activity.
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, unlike the setter call used for SocialBaseProfileActivity, so no
   * setter logic runs when the factory is injected.
   */
  public static void injectViewModelFactory(SocialEditProfileActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
