/*
 * Fills BaseActivity's fields. injectMembers first hands the fragment injector to
 * DaggerAppCompatActivity's own injector, then sets the inbox and analytics helpers. The create
 * overloads take either Dagger or javax.inject providers, and the javax ones are wrapped with
 * Providers.asDaggerProvider. Two further static methods let other injectors pass a fragment
 * injector of any type argument and a user repository.
 */
package com.syvarex.android.activity;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Only stores the providers. Values are fetched on each injectMembers call.
   */
  public BaseActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider);
  }

  @InjectedFieldSignature("com.syvarex.android.activity.BaseActivity.analyticsHelper")
  public static void injectAnalyticsHelper(BaseActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.BaseActivity.inboxHelper")
  public static void injectInboxHelper(BaseActivity instance, InboxHelper inboxHelper) {
    instance.inboxHelper = inboxHelper;
  }

  public static MembersInjector<BaseActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<InboxHelper> inboxHelperProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Wraps each javax.inject provider so the stored fields have Dagger's Provider type, just as
    // the first create overload expects.
    return new BaseActivity_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(inboxHelperProvider), Providers.asDaggerProvider(analyticsHelperProvider));
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The android injector goes in first, through DaggerAppCompatActivity's own injector, because
    // that field belongs to the superclass. The two helpers follow.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectInboxHelper(instance, inboxHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * The middle-version screens' injectors pass the fragment injector their BaseActivity held;
   * here DaggerAppCompatActivity's own injector serves fragments, so it takes that one.
   */
  @SuppressWarnings("unchecked")
  public static void injectDispatchingAndroidInjector(BaseActivity instance,
      DispatchingAndroidInjector<?> dispatchingAndroidInjector) {
    // The cast is unchecked and changes only the compile-time type argument. No runtime check is
    // made, and the same object is stored.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, (DispatchingAndroidInjector<Object>) dispatchingAndroidInjector);
  }

  /** Their BaseActivity also held the user repository; this one reads none, so nothing is kept. */
  public static void injectUserRepository(BaseActivity instance, UserRepository userRepository) {
  }
}
