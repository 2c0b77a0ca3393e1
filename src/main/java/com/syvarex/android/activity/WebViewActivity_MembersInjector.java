/*
 * Injects dependencies into WebViewActivity for Dagger. It keeps one Provider per injected field,
 * and injectMembers takes a value from each Provider and assigns it. The four fields inherited
 * from BaseActivity are set first through BaseActivity's injector, then the six fields declared on
 * WebViewActivity itself. The static inject methods each set one field, so they can also be called
 * on their own.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  private final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  private final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers is called.
   */
  public WebViewActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.persistentCookieStoreProvider = persistentCookieStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor and passes
   * them through unchanged.
   */
  public static MembersInjector<WebViewActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    return new WebViewActivity_MembersInjector(
        inboxHelperProvider, 
        analyticsHelperProvider, 
        dispatchingAndroidInjectorProvider, 
        userRepositoryProvider, 
        userManagerProvider, 
        observableOrderManagerProvider, 
        observableAddressBarStateProvider, 
        persistentCookieStoreProvider, 
        sharedPreferencesProvider, 
        observableActiveOrdersProvider);
  }

  /**
   * Each provider's get() is called once per injection, so the instance receives whatever scope
   * that binding defines. BaseActivity's fields come before the subclass fields.
   */
  @Override
  public void injectMembers(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectOrderBasketManager(instance, observableOrderManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
    injectMyCookieStore(instance, persistentCookieStoreProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
  }

  /**
   * Assigns the public field directly, which is why the injected fields on WebViewActivity are not
   * private.
   */
  public static void injectUserManager(WebViewActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderBasketManager(WebViewActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderBasketManager = orderBasketManager;
  }

  public static void injectObservableAddressBarState(WebViewActivity instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }

  public static void injectMyCookieStore(WebViewActivity instance,
      PersistentCookieStore myCookieStore) {
    instance.myCookieStore = myCookieStore;
  }

  public static void injectSharedPreferences(WebViewActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectObservableActiveOrders(WebViewActivity instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }
}
