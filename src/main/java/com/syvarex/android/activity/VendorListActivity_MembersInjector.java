/*
 * Fills the dependency fields of a VendorListActivity from eight providers. A caller builds the
 * injector once, through create or the constructor, with the providers in a fixed order. Each call
 * to injectMembers then pulls one value from every provider and hands it to the static setters of
 * BaseActivity_MembersInjector, BaseAddressBarObservingActivity_MembersInjector and this class.
 * Those setters write the values straight into the activity's fields, so the activity must already
 * exist and nothing else is returned.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VendorListActivity_MembersInjector implements MembersInjector<VendorListActivity> {
  /**
   * Each provider field is final and set once by the constructor. injectMembers calls get() on
   * every one of them each time it runs, so whether the activity receives a shared object or a
   * fresh one depends on how that provider was built, not on this class.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public VendorListActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  /**
   * The parameters follow the same order as the constructor. Because all eight have different
   * generic types, swapping two arguments fails at compile time instead of wiring the wrong
   * object.
   */
  public static MembersInjector<VendorListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new VendorListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, observableOrderManagerProvider);
  }

  /**
   * The fields declared higher in the hierarchy are filled first: the four BaseActivity ones, then
   * the three address-bar base ones, and the order manager last. None of these calls checks for
   * null, so a provider that returns null leaves a null field in the activity.
   */
  @Override
  public void injectMembers(VendorListActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectOrderBasketManager(instance, observableOrderManagerProvider.get());
  }

  /**
   * Kept static so that other injectors can reuse it. Despite the parameter name, it writes the
   * activity's orderManager field, and the order manager is the only member this class assigns
   * itself.
   */
  public static void injectOrderBasketManager(VendorListActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderManager = orderBasketManager;
  }
}
