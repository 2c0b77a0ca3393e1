/*
 * Fills the injected fields of a SocialBaseActivity. injectMembers takes one value from each of
 * four providers and assigns them in a fixed order. The Android injector goes through
 * DaggerAppCompatActivity's injector, the inbox and analytics helpers through BaseActivity's
 * injector, and userManager last through this class's own static method. Both create overloads
 * build the same injector, one of them first adapting javax.inject providers.
 */
package com.syvarex.android.social;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SocialBaseActivity_MembersInjector implements MembersInjector<SocialBaseActivity> {
  // Supplies the DispatchingAndroidInjector handed to DaggerAppCompatActivity's field injector.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  // Only stores the providers; values are taken when injectMembers runs.
  public SocialBaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SocialBaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider) {
    return new SocialBaseActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userManagerProvider);
  }

  public static MembersInjector<SocialBaseActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<InboxHelper> inboxHelperProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider,
      javax.inject.Provider<UserManager> userManagerProvider) {
    // Wraps each javax.inject provider so it fits the Dagger Provider fields.
    return new SocialBaseActivity_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(inboxHelperProvider), Providers.asDaggerProvider(analyticsHelperProvider), Providers.asDaggerProvider(userManagerProvider));
  }

  @Override
  public void injectMembers(SocialBaseActivity instance) {
    // Fields set through the other classes' injectors come first, and this class's userManager
    // comes last.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  // The annotation names the field this method writes. It assigns the field directly, so that
  // field cannot be private.
  @InjectedFieldSignature("com.syvarex.android.social.SocialBaseActivity.userManager")
  public static void injectUserManager(SocialBaseActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
