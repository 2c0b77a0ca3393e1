package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.ObservableLocation;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.psa.WebViewActivity_MembersInjector;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.net.CookieManager;

import javax.inject.Provider;

/**
 * Fills the dependency fields of a WebViewDialogActivity, which declares none of its own, from
 * fourteen providers. Each provider is stored once through create or the constructor, in a fixed
 * parameter order. Each injectMembers call pulls one value from every provider and routes it to
 * the static setter of the class that owns the field. BaseActivity gets four values,
 * SocialBaseActivity gets the user manager, and WebViewActivity gets the remaining nine. Nothing
 * is cached here, so repeated injection asks every provider again.
 */
public final class WebViewDialogActivity_MembersInjector implements MembersInjector<WebViewDialogActivity> {
  /**
   * Every provider is final and assigned only by the constructor. The order of these fields
   * matches the constructor and create parameters but does not matter for injection, which follows
   * its own sequence.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<PersistentCookieStore> persistentCookieStoreProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableLocation> observableLocationProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * This is java.net.CookieManager, not the WebView cookie class of the same name, so binding code
   * must supply the java.net type.
   */
  public final Provider<CookieManager> cookieManagerProvider;

  public WebViewDialogActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableLocation> observableLocationProvider, Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider) {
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
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableLocationProvider = observableLocationProvider;
    this.gsonProvider = gsonProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  /**
   * Takes the same fourteen providers as the constructor, in the same order. Several of them share
   * no type with their neighbours, so a misordered call is caught by the compiler.
   */
  public static MembersInjector<WebViewDialogActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<PersistentCookieStore> persistentCookieStoreProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableLocation> observableLocationProvider, Provider<Gson> gsonProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new WebViewDialogActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, observableOrderManagerProvider, observableAddressBarStateProvider, persistentCookieStoreProvider, sharedPreferencesProvider, observableActiveOrdersProvider, viewModelFactoryProvider, observableLocationProvider, gsonProvider, cookieManagerProvider);
  }

  /**
   * Assignment runs from the top of the hierarchy down: BaseActivity fields, then the user
   * manager, then the WebViewActivity fields. Each value comes from a fresh get() call, and no
   * value is checked for null before it is written into the activity.
   */
  @Override
  public void injectMembers(WebViewDialogActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The user manager is assigned through SocialBaseActivity's injector, so the activity is
    // passed there as that type rather than as a WebViewActivity.
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    WebViewActivity_MembersInjector.injectOrderBasketManager(instance, observableOrderManagerProvider.get());
    WebViewActivity_MembersInjector.injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
    // The PersistentCookieStore goes to the field that WebViewActivity's setter names
    // MyCookieStore. It is a separate object from the java.net cookie manager assigned last.
    WebViewActivity_MembersInjector.injectMyCookieStore(instance, persistentCookieStoreProvider.get());
    WebViewActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    WebViewActivity_MembersInjector.injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
    WebViewActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    WebViewActivity_MembersInjector.injectObservableLocation(instance, observableLocationProvider.get());
    WebViewActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    // The final step. No member depends on the order of these calls, because each setter writes
    // its own field only.
    WebViewActivity_MembersInjector.injectCookieManager(instance, cookieManagerProvider.get());
  }
}
