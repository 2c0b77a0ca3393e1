/*
 * Dagger-generated injector that fills the six @Inject fields of FcmBroadcastReceiver. It holds
 * one provider per field. injectMembers asks each provider once for a value and assigns it through
 * a static inject method that writes the field directly. Two create factories build it: one takes
 * Dagger's own providers, and the other wraps javax.inject providers with
 * Providers.asDaggerProvider. No assignment depends on another, so their order has no effect.
 */
package com.syvarex.android.util;

import com.google.gson.Gson;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.PushNotificationData;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import io.reactivex.subjects.PublishSubject;

@DaggerGenerated
@QualifierMetadata
public final class FcmBroadcastReceiver_MembersInjector implements MembersInjector<FcmBroadcastReceiver> {
  /**
   * Whether get() returns a shared or a fresh instance depends on the binding's scope in the
   * component, not on this class.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<PublishSubject<PushNotificationData>> notificationObservableProvider;

  public final Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FcmBroadcastReceiver_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.gsonProvider = gsonProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.notificationObservableProvider = notificationObservableProvider;
    this.rxjavaTelvoTecServiceProvider = rxjavaTelvoTecServiceProvider;
  }

  public static MembersInjector<FcmBroadcastReceiver> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider) {
    return new FcmBroadcastReceiver_MembersInjector(inboxHelperProvider, gsonProvider, userManagerProvider, analyticsHelperProvider, notificationObservableProvider, rxjavaTelvoTecServiceProvider);
  }

  /**
   * Called from FcmBroadcastReceiver.onCreate through AndroidInjection, and each call pulls one
   * value from every provider.
   */
  @Override
  public void injectMembers(FcmBroadcastReceiver instance) {
    injectInboxHelper(instance, inboxHelperProvider.get());
    injectGson(instance, gsonProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectNotificationObservable(instance, notificationObservableProvider.get());
    injectRxjavaTelvoTecService(instance, rxjavaTelvoTecServiceProvider.get());
  }

  /**
   * Overload for callers holding javax.inject providers; each one is adapted so the same
   * constructor and injectMembers path are used.
   */
  public static MembersInjector<FcmBroadcastReceiver> create(
      javax.inject.Provider<InboxHelper> inboxHelperProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<UserManager> userManagerProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider,
      javax.inject.Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      javax.inject.Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider) {
    return new FcmBroadcastReceiver_MembersInjector(Providers.asDaggerProvider(inboxHelperProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(analyticsHelperProvider), Providers.asDaggerProvider(notificationObservableProvider), Providers.asDaggerProvider(rxjavaTelvoTecServiceProvider));
  }

  /**
   * The signature annotation records the fully qualified field each static method writes, one
   * method per injected field.
   */
  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.analyticsHelper")
  public static void injectAnalyticsHelper(FcmBroadcastReceiver instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.gson")
  public static void injectGson(FcmBroadcastReceiver instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.inboxHelper")
  public static void injectInboxHelper(FcmBroadcastReceiver instance, InboxHelper inboxHelper) {
    instance.inboxHelper = inboxHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.notificationObservable")
  public static void injectNotificationObservable(FcmBroadcastReceiver instance,
      PublishSubject<PushNotificationData> notificationObservable) {
    instance.notificationObservable = notificationObservable;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.rxjavaTelvoTecService")
  public static void injectRxjavaTelvoTecService(FcmBroadcastReceiver instance,
      RxjavaTelvoTecService rxjavaTelvoTecService) {
    // This field and analyticsHelper are package-private in FcmBroadcastReceiver, which works only
    // because this class is in the same package.
    instance.rxjavaTelvoTecService = rxjavaTelvoTecService;
  }

  @InjectedFieldSignature("com.syvarex.android.util.FcmBroadcastReceiver.userManager")
  public static void injectUserManager(FcmBroadcastReceiver instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
