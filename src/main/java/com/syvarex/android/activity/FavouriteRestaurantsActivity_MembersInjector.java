/*
 * Supplies a FavouriteRestaurantsActivity with its injected dependencies through Dagger's
 * MembersInjector interface. Six providers are captured at construction. injectMembers asks each
 * provider for a value and assigns it. The four BaseActivity fields are routed through
 * BaseActivity_MembersInjector, and the order manager and view-model factory through the static
 * setters below. The factory set here is the one the activity's initializeViewModel passes to
 * ViewModelProvider.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FavouriteRestaurantsActivity_MembersInjector implements MembersInjector<FavouriteRestaurantsActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * This provider feeds the activity field named observableOrderBasketManager; the provider name,
   * the setter name and the field name do not all match.
   */
  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FavouriteRestaurantsActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that mirrors the constructor's argument order and returns the injector typed as
   * the interface.
   */
  public static MembersInjector<FavouriteRestaurantsActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FavouriteRestaurantsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, observableOrderManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FavouriteRestaurantsActivity instance) {
    // The base-class fields are assigned before the subclass fields, and get() is called once on
    // each provider per injection.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters assign a single field directly with no null check, and can be called
   * without creating an injector instance.
   */
  public static void injectObservableOrderBasketManager(
      FavouriteRestaurantsActivity instance,
      ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  public static void injectViewModelFactory(FavouriteRestaurantsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
