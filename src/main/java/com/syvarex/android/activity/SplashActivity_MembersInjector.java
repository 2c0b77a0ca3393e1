/*
 * Fills the injectable fields of a SplashActivity from six providers captured at construction. The
 * second create overload accepts javax.inject providers and wraps each one with
 * Providers.asDaggerProvider, so the fields hold a single provider type. injectMembers calls get()
 * once on every provider and passes each value to a static setter. The Android injector goes
 * through DaggerAppCompatActivity_MembersInjector, the inbox and analytics helpers through
 * BaseActivity_MembersInjector, and the three SplashActivity fields through this class's own
 * setters. Those setters assign the field directly, so they can also be called alone with any
 * value.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.NetworkHelper;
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
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are stored rather than values, so nothing is resolved in the constructor; each
   * injectMembers call asks for its values at that moment.
   */
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<NetworkHelper> networkHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkHelper> networkHelperProvider,
      Provider<UserManager> userManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.networkHelperProvider = networkHelperProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Takes providers already of the dagger.internal type and stores them without wrapping.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkHelper> networkHelperProvider,
      Provider<UserManager> userManagerProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, viewModelFactoryProvider, networkHelperProvider, userManagerProvider);
  }

  /**
   * Adapts each javax.inject provider with Providers.asDaggerProvider before storing it, so both
   * create overloads yield the same injector shape.
   */
  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<InboxHelper> inboxHelperProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<NetworkHelper> networkHelperProvider,
      javax.inject.Provider<UserManager> userManagerProvider) {
    return new SplashActivity_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(inboxHelperProvider), Providers.asDaggerProvider(analyticsHelperProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(networkHelperProvider), Providers.asDaggerProvider(userManagerProvider));
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Superclass fields are set first (the Android injector, then the BaseActivity helpers), then
    // SplashActivity's own; each provider is asked exactly once per call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNetworkHelper(instance, networkHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * The annotation names the target field, and the setter writes it directly, which requires that
   * field to be visible from this package.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.networkHelper")
  public static void injectNetworkHelper(SplashActivity instance, NetworkHelper networkHelper) {
    instance.networkHelper = networkHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.userManager")
  public static void injectUserManager(SplashActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.SplashActivity.viewModelFactory")
  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
