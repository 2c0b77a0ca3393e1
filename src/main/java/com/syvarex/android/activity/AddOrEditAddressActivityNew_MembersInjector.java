/*
 * Dagger members injector that fills the @Inject fields of AddOrEditAddressActivityNew. It holds
 * one Provider per field. injectMembers first sets the four fields inherited from BaseActivity
 * through BaseActivity_MembersInjector, then the four fields declared on the activity. It has to
 * run before the activity uses those fields, because initializeViewModel reads viewModelFactory
 * and onCreate reads orderManager and basketManager.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Each provider's get() is called once per field on every injection, so each activity instance
 * receives whatever its provider returns at that moment.
 */
public final class AddOrEditAddressActivityNew_MembersInjector implements MembersInjector<AddOrEditAddressActivityNew> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  /**
   * Argument order must match create and the field order, because all eight parameters share
   * Provider types that the compiler cannot tell apart by position.
   */
  public AddOrEditAddressActivityNew_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; it only wraps the providers
   * and injects nothing by itself.
   */
  public static MembersInjector<AddOrEditAddressActivityNew> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new AddOrEditAddressActivityNew_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, orderManagerProvider, basketManagerProvider, addressBarStateProvider);
  }

  @Override
  public void injectMembers(AddOrEditAddressActivityNew instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectObservableAddressBarState(instance, addressBarStateProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so other injectors can reuse it for a single
   * field, in the same way this class uses BaseActivity_MembersInjector.
   */
  public static void injectViewModelFactory(AddOrEditAddressActivityNew instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectObservableOrderManager(AddOrEditAddressActivityNew instance,
      ObservableOrderManager observableOrderManager) {
    instance.orderManager = observableOrderManager;
  }

  public static void injectBasketManager(AddOrEditAddressActivityNew instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  public static void injectObservableAddressBarState(AddOrEditAddressActivityNew instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.addressBarState = observableAddressBarState;
  }
}
