/*
 * Fills eight dependency fields on a SocialVendorDetailsActivity. injectMembers walks the
 * inheritance levels in turn: four fields go through BaseActivity_MembersInjector, the user
 * manager through SocialBaseActivity_MembersInjector, and the last three through this class's own
 * static setters. Those setters write the activity's fields directly. The providers are stored at
 * construction and called only inside injectMembers, once per field.
 */
package com.syvarex.android.social.vendor;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SocialVendorDetailsActivity_MembersInjector implements MembersInjector<SocialVendorDetailsActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies an ObservableOrderManager, which ends up in the activity's orderBasketManager field.
   */
  private final Provider<ObservableOrderManager> orderBasketManagerProvider;

  private final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  /**
   * Parameter order matches create and the field order. All eight Provider types differ, so a
   * swapped pair would fail to compile rather than inject the wrong object.
   */
  public SocialVendorDetailsActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderBasketManagerProvider = orderBasketManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  public static MembersInjector<SocialVendorDetailsActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderBasketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    // Passes the providers through unchanged. No get call happens here.
    return new SocialVendorDetailsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, viewModelFactoryProvider, orderBasketManagerProvider, observableAddressBarStateProvider);
  }

  @Override
  public void injectMembers(SocialVendorDetailsActivity instance) {
    // Base-class fields are set first, then the SocialBaseActivity field, then this activity's
    // own. If a provider throws partway, the fields before it stay set.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // UserManager comes from SocialBaseActivity's injector here, while the search activity
    // receives it through BaseAddressBarObservingActivity's injector.
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // The remaining three fields are declared on the activity itself, so this class supplies their
    // setters.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderBasketManager(instance, orderBasketManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
  }

  /**
   * Assigns the field as given, null included. It is public and static so other code can set the
   * field without building an injector.
   */
  public static void injectViewModelFactory(SocialVendorDetailsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the ObservableOrderManager in orderBasketManager with no check.
   */
  public static void injectOrderBasketManager(SocialVendorDetailsActivity instance,
      ObservableOrderManager orderBasketManager) {
    instance.orderBasketManager = orderBasketManager;
  }

  /**
   * Direct field write. Whether this instance is shared with other consumers, such as the view
   * model factory below, depends on the provider's scoping.
   */
  public static void injectObservableAddressBarState(SocialVendorDetailsActivity instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }
}
