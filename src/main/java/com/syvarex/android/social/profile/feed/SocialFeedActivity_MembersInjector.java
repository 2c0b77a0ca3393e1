/*
 * Fills the dependency fields of a SocialFeedActivity after it has been created. The five
 * providers are stored at construction, and each injectMembers call takes one value from every
 * provider. The first four values go to BaseActivity_MembersInjector helpers, which set the
 * superclass fields, and the last goes to the activity's own view-model factory setter. The
 * superclass members are set first, so setViewModelFactory runs when the base fields already hold
 * their values.
 */
package com.syvarex.android.social.profile.feed;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Providers are stored as given and are not checked; a null provider only fails, with a
 * NullPointerException, when injectMembers calls its get().
 */
public final class SocialFeedActivity_MembersInjector implements MembersInjector<SocialFeedActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialFeedActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialFeedActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Does the same as the constructor but returns the object typed as a MembersInjector.
    return new SocialFeedActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialFeedActivity instance) {
    // Each get() runs at injection time, so whether the activity gets a shared instance or a new
    // one depends on how that provider was bound.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectSetViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Goes through the setViewModelFactory method rather than a field, so any logic in that setter
   * runs. It is public and static, so it can be called without an injector instance.
   */
  public static void injectSetViewModelFactory(SocialFeedActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
