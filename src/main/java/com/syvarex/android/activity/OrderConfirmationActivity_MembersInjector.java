/*
 * Dagger members injector for OrderConfirmationActivity, holding eight providers. injectMembers
 * first fills the four fields handled by BaseActivity_MembersInjector: inbox helper, analytics
 * helper, fragment injector and user repository. It then sets the activity's own orderManager,
 * basketManager, userManager and viewModelFactory fields through this class's static helpers. Each
 * provider is asked once per injection, and nothing is cached between calls.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderConfirmationActivity_MembersInjector
    implements MembersInjector<OrderConfirmationActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the ObservableOrderManager that ends up in the activity's orderManager field.
   */
  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  /**
   * Supplies the NewObservableBasketManager for the basketManager field.
   */
  private final Provider<NewObservableBasketManager> observableBasketManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Takes the eight providers in the order that create passes them; each is stored unchanged.
   */
  public OrderConfirmationActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.observableBasketManagerProvider = observableBasketManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same arguments in the
   * same order.
   */
  public static MembersInjector<OrderConfirmationActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrderConfirmationActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider,
        observableOrderManagerProvider,
        observableBasketManagerProvider,
        userManagerProvider,
        viewModelFactoryProvider);
  }

  /**
   * Sets the base-class fields before the activity's own fields, using one get() for each
   * provider.
   */
  @Override
  public void injectMembers(OrderConfirmationActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(
        instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(
        instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(
        instance, userRepositoryProvider.get());
    // injectOrderBasketManager fills orderManager, and the next line fills basketManager from a
    // different provider.
    injectOrderBasketManager(instance, observableOrderManagerProvider.get());
    injectBasketManager(instance, observableBasketManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the order manager straight into orderManager; it can also be called on its own to set
   * just this field.
   */
  public static void injectOrderBasketManager(
      OrderConfirmationActivity instance, ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  /**
   * Writes the basket manager into basketManager.
   */
  public static void injectBasketManager(
      OrderConfirmationActivity instance, NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  /**
   * Writes the user manager into userManager.
   */
  public static void injectUserManager(
      OrderConfirmationActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Writes the ViewModel factory into viewModelFactory; it is the last field set by injectMembers.
   */
  public static void injectViewModelFactory(
      OrderConfirmationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
