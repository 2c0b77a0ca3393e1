/*
 * Fills the injectable fields of a WebViewActivity after the activity exists, taking each value
 * from one of ten providers stored at construction. injectMembers first sets the fields its
 * superclasses declare, through their own injectors: the Dagger activity base, then the base
 * activity's inbox and analytics helpers, then the social base activity's user manager. It then
 * sets the activity's own six fields through the static methods below. Each of those methods
 * assigns one field, named in its InjectedFieldSignature, so other injectors can call them. Three
 * further static methods accept a value and keep nothing.
 */
package com.syvarex.android.psa;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.ObservableLocation;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import java.net.CookieManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  // Supplies the dispatching injector for the DaggerAppCompatActivity field, which is the first
  // field set.
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<PersistentCookieStore> myCookieStoreProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableLocation> observableLocationProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<CookieManager> cookieManagerProvider;

  // Only stores the providers; no value is fetched until injectMembers runs.
  public WebViewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PersistentCookieStore> myCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableLocation> observableLocationProvider, Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.myCookieStoreProvider = myCookieStoreProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableLocationProvider = observableLocationProvider;
    this.gsonProvider = gsonProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Every provider is asked once per call, so whether two activities share an object such as the
    // Gson instance depends on that provider, not on this class.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    com.syvarex.android.activity.BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    com.syvarex.android.activity.BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    com.syvarex.android.social.SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // From here on the activity's own fields are set, each through the static helper for that
    // field.
    injectMyCookieStore(instance, myCookieStoreProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableLocation(instance, observableLocationProvider.get());
    injectGson(instance, gsonProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  // Takes providers already in the dagger.internal form, so they are stored unchanged.
  public static MembersInjector<WebViewActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<PersistentCookieStore> myCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableLocation> observableLocationProvider, Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new WebViewActivity_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userManagerProvider, myCookieStoreProvider, sharedPreferencesProvider, viewModelFactoryProvider, observableLocationProvider, gsonProvider, cookieManagerProvider);
  }

  // Adapts each javax.inject provider with Providers.asDaggerProvider, then hands all ten to the
  // constructor in the same order.
  public static MembersInjector<WebViewActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      javax.inject.Provider<InboxHelper> inboxHelperProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider,
      javax.inject.Provider<UserManager> userManagerProvider,
      javax.inject.Provider<PersistentCookieStore> myCookieStoreProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      javax.inject.Provider<ObservableLocation> observableLocationProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider) {
    return new WebViewActivity_MembersInjector(Providers.asDaggerProvider(androidInjectorProvider), Providers.asDaggerProvider(inboxHelperProvider), Providers.asDaggerProvider(analyticsHelperProvider), Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(myCookieStoreProvider), Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(observableLocationProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(cookieManagerProvider));
  }

  // Writes the field directly, so the field must stay visible within this package; a private field
  // would not compile here.
  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.myCookieStore")
  public static void injectMyCookieStore(WebViewActivity instance,
      PersistentCookieStore myCookieStore) {
    instance.myCookieStore = myCookieStore;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.sharedPreferences")
  public static void injectSharedPreferences(WebViewActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.viewModelFactory")
  public static void injectViewModelFactory(WebViewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.observableLocation")
  public static void injectObservableLocation(WebViewActivity instance,
      ObservableLocation observableLocation) {
    instance.observableLocation = observableLocation;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.gson")
  public static void injectGson(WebViewActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.syvarex.android.psa.WebViewActivity.cookieManager")
  public static void injectCookieManager(WebViewActivity instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }

  /**
   * The middle version's web screen also held the order manager, the address-bar state and the
   * active orders, which its subclasses' injectors still pass; this one reads none, so nothing is
   * kept.
   */
  public static void injectOrderBasketManager(WebViewActivity instance,
      ObservableOrderManager orderBasketManager) {
  }

  // Has no body, so passing any value, null included, leaves the activity unchanged.
  public static void injectObservableAddressBarState(WebViewActivity instance,
      ObservableAddressBarState observableAddressBarState) {
  }

  // Empty as well: the active orders passed in are not stored.
  public static void injectObservableActiveOrders(WebViewActivity instance,
      ObservableActiveOrders observableActiveOrders) {
  }
}
