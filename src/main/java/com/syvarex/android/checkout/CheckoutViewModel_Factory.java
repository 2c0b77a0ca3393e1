/*
 * Builds CheckoutViewModel instances for Dagger from five providers. get() delegates to
 * provideInstance, which resolves each provider and calls the view model's constructor, so every
 * get() yields a new view model. Whether two view models share the same dependencies depends only
 * on what each provider returns. newCheckoutViewModel skips the providers altogether and takes
 * values that are already resolved.
 */
package com.syvarex.android.checkout;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModel_Factory implements Factory<CheckoutViewModel> {
  /**
   * The five providers are held unresolved so that dependencies are looked up only when a view
   * model is requested.
   */
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public CheckoutViewModel_Factory(Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // There is no caching here, so two calls return two distinct CheckoutViewModel objects.
    return provideInstance(addressBarStateProvider, userRepositoryProvider, orderManagerProvider, basketManagerProvider, appExecutorsProvider);
  }

  public static CheckoutViewModel provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Arguments must stay in the constructor's order: address bar state, user repository, order
    // manager, basket manager, executors. Java evaluates them left to right, so if one get()
    // throws, the providers before it have already been called.
    return new CheckoutViewModel(addressBarStateProvider.get(), userRepositoryProvider.get(), orderManagerProvider.get(), basketManagerProvider.get(), appExecutorsProvider.get());
  }

  public static CheckoutViewModel_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Wraps the five providers in a new factory, in the same parameter order as the constructor.
    return new CheckoutViewModel_Factory(addressBarStateProvider, userRepositoryProvider, orderManagerProvider, basketManagerProvider, appExecutorsProvider);
  }

  public static CheckoutViewModel newCheckoutViewModel(
      ObservableAddressBarState addressBarState, UserRepository userRepository,
      ObservableOrderManager orderManager, NewObservableBasketManager basketManager,
      AppExecutors appExecutors) {
    // Lets a caller that already holds the five objects build a view model without wrapping them
    // in providers.
    return new CheckoutViewModel(addressBarState, userRepository, orderManager, basketManager, appExecutors);
  }
}
