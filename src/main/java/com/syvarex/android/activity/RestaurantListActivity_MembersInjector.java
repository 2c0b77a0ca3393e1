/*
 * Dagger members injector for RestaurantListActivity, holding nine providers. injectMembers fills
 * the fields in three groups. First come the four fields handled by BaseActivity_MembersInjector.
 * Next come viewModelFactory, userManager and sharedPreferences through
 * BaseAddressBarObservingActivity_MembersInjector. Last come the activity's own
 * observableOrderManager and restaurantFilterManager. Each provider is asked once per injection.
 */
package com.syvarex.android.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.RestaurantFilterManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class RestaurantListActivity_MembersInjector
    implements MembersInjector<RestaurantListActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Supplies the SharedPreferences that is passed on through
   * BaseAddressBarObservingActivity_MembersInjector.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  /**
   * Supplies the filter manager that is written into restaurantFilterManager.
   */
  private final Provider<RestaurantFilterManager> restaurantFilterManagerProvider;

  /**
   * Takes the nine providers in the same order that injectMembers later uses them.
   */
  public RestaurantListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<RestaurantFilterManager> restaurantFilterManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.restaurantFilterManagerProvider = restaurantFilterManagerProvider;
  }

  /**
   * Static factory that is equivalent to the constructor, with identical parameter order.
   */
  public static MembersInjector<RestaurantListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<RestaurantFilterManager> restaurantFilterManagerProvider) {
    return new RestaurantListActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider,
        viewModelFactoryProvider,
        userManagerProvider,
        sharedPreferencesProvider,
        observableOrderManagerProvider,
        restaurantFilterManagerProvider);
  }

  /**
   * Calls each provider's get() once, base-class fields first and the activity's own fields last.
   */
  @Override
  public void injectMembers(RestaurantListActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(
        instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    // These three fields are set through BaseAddressBarObservingActivity_MembersInjector and not
    // through this class, so any change to them belongs in that injector.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(
        instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    // The activity's own fields are set only after all inherited fields are in place.
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectRestaurantFilterManager(instance, restaurantFilterManagerProvider.get());
  }

  /**
   * Writes the order manager straight into observableOrderManager.
   */
  public static void injectObservableOrderManager(
      RestaurantListActivity instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  /**
   * Writes the filter manager into restaurantFilterManager; it is the final field set by
   * injectMembers.
   */
  public static void injectRestaurantFilterManager(
      RestaurantListActivity instance,
      RestaurantFilterManager restaurantFilterManager) {
    instance.restaurantFilterManager = restaurantFilterManager;
  }
}
