/*
 * Fills the injected fields of a MyApplication instance from seven providers. A component builds
 * the injector through one of the create overloads and then calls injectMembers. injectMembers
 * asks each provider for a value and writes it into the matching field through a static setter.
 * The static setters can also be called one at a time with ready values. They assign the fields
 * directly, so those fields must be visible from this package.
 */
package com.syvarex.android;

import android.content.SharedPreferences;

import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.MyLifecycleHandler;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  /**
   * Supplies the value written to MyApplication.appExecutors. Each provider field below feeds the
   * field that its inject method writes.
   */
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<MyLifecycleHandler> myLifecycleHandlerProvider;

  public final Provider<UserManager> umProvider;

  public final Provider<SharedPreferences> spProvider;

  public final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public final Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider;

  public final Provider<AnalyticsHelper> localAnalyticsHelperProvider;

  /**
   * Only stores the providers and calls none of them. No value is fetched until injectMembers
   * runs, and each call of injectMembers asks the providers again.
   */
  public MyApplication_MembersInjector(Provider<AppExecutors> appExecutorsProvider,
      Provider<MyLifecycleHandler> myLifecycleHandlerProvider, Provider<UserManager> umProvider,
      Provider<SharedPreferences> spProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<AnalyticsHelper> localAnalyticsHelperProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.myLifecycleHandlerProvider = myLifecycleHandlerProvider;
    this.umProvider = umProvider;
    this.spProvider = spProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.rxjavaTelvoTecServiceProvider = rxjavaTelvoTecServiceProvider;
    this.localAnalyticsHelperProvider = localAnalyticsHelperProvider;
  }

  /**
   * Entry point that takes Dagger's own provider type. The overload further down accepts
   * javax.inject providers and adapts them first.
   */
  public static MembersInjector<MyApplication> create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<MyLifecycleHandler> myLifecycleHandlerProvider, Provider<UserManager> umProvider,
      Provider<SharedPreferences> spProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<AnalyticsHelper> localAnalyticsHelperProvider) {
    return new MyApplication_MembersInjector(appExecutorsProvider, myLifecycleHandlerProvider, umProvider, spProvider, dispatchingAndroidInjectorProvider, rxjavaTelvoTecServiceProvider, localAnalyticsHelperProvider);
  }

  /**
   * Each static setter writes one field with the given value and no checks, so a null is stored as
   * it is. injectMembers uses these setters, and callers can use them to set a single field.
   */
  @InjectedFieldSignature("com.syvarex.android.MyApplication.appExecutors")
  public static void injectAppExecutors(MyApplication instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.dispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(MyApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.localAnalyticsHelper")
  public static void injectLocalAnalyticsHelper(MyApplication instance,
      AnalyticsHelper localAnalyticsHelper) {
    instance.localAnalyticsHelper = localAnalyticsHelper;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.myLifecycleHandler")
  public static void injectMyLifecycleHandler(MyApplication instance,
      MyLifecycleHandler myLifecycleHandler) {
    instance.myLifecycleHandler = myLifecycleHandler;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.rxjavaTelvoTecService")
  public static void injectRxjavaTelvoTecService(MyApplication instance,
      RxjavaTelvoTecService rxjavaTelvoTecService) {
    instance.rxjavaTelvoTecService = rxjavaTelvoTecService;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.sp")
  public static void injectSp(MyApplication instance, SharedPreferences sp) {
    instance.sp = sp;
  }

  @InjectedFieldSignature("com.syvarex.android.MyApplication.um")
  public static void injectUm(MyApplication instance, UserManager um) {
    instance.um = um;
  }

  /**
   * Overload for javax.inject providers. Providers.asDaggerProvider wraps each one into Dagger's
   * Provider type before the injector is built, so both create forms produce the same kind of
   * injector.
   */
  public static MembersInjector<MyApplication> create(
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<MyLifecycleHandler> myLifecycleHandlerProvider,
      javax.inject.Provider<UserManager> umProvider,
      javax.inject.Provider<SharedPreferences> spProvider,
      javax.inject.Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      javax.inject.Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      javax.inject.Provider<AnalyticsHelper> localAnalyticsHelperProvider) {
    return new MyApplication_MembersInjector(Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(myLifecycleHandlerProvider), Providers.asDaggerProvider(umProvider), Providers.asDaggerProvider(spProvider), Providers.asDaggerProvider(dispatchingAndroidInjectorProvider), Providers.asDaggerProvider(rxjavaTelvoTecServiceProvider), Providers.asDaggerProvider(localAnalyticsHelperProvider));
  }

  /**
   * Fields are filled in a fixed order, from the app executors to the analytics helper. Each
   * provider's get runs once per call. If a provider throws, the fields after it stay unset while
   * the earlier ones remain written.
   */
  @Override
  public void injectMembers(MyApplication instance) {
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectMyLifecycleHandler(instance, myLifecycleHandlerProvider.get());
    injectUm(instance, umProvider.get());
    injectSp(instance, spProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectRxjavaTelvoTecService(instance, rxjavaTelvoTecServiceProvider.get());
    injectLocalAnalyticsHelper(instance, localAnalyticsHelperProvider.get());
  }
}
