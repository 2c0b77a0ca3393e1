/*
 * Fills the injectable fields of a product screen activity from twelve providers. The constructor
 * and create only keep the providers, so nothing is fetched until injectMembers runs. That method
 * calls get on each provider once per call and passes each result to a static setter. Fields
 * declared by the two parent activities go through their own injectors' setters, and the five
 * fields declared on BaseProductActionsActivity go through the setters at the end of this class.
 * The activity reads orderManager, basketManager and boxStore in initializeUiComponent, so
 * injectMembers has to run before that.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class BaseProductActionsActivity_MembersInjector implements MembersInjector<BaseProductActionsActivity> {
  /**
   * Each provider is read only inside injectMembers, so a dependency is requested once for every
   * activity injected, not once for the injector.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> executorsProvider;

  /**
   * Supplies the subject that the activity subscribes to on its main thread in
   * observeBasketActions each time it resumes.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  /**
   * Only keeps references to the providers; no get call happens here, so building the injector
   * creates none of the dependencies.
   */
  public BaseProductActionsActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.executorsProvider = executorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor and forwarding every
   * one of them unchanged.
   */
  public static MembersInjector<BaseProductActionsActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new BaseProductActionsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider);
  }

  @Override
  public void injectMembers(BaseProductActionsActivity instance) {
    // Parent-class fields are set first: four through BaseActivity_MembersInjector and three
    // through BaseAddressBarObservingActivity_MembersInjector, following the class chain from the
    // root activity down to this one.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The five fields declared on BaseProductActionsActivity come last; each value returned by get
    // is written straight into the public field with no null check, so a provider that returns
    // null leaves that field null.
    injectExecutors(instance, executorsProvider.get());
    injectProductManager(instance, productManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
  }

  /**
   * Public static setters let a single field be assigned without an injector instance; each one
   * only writes the public field it names.
   */
  public static void injectExecutors(BaseProductActionsActivity instance, AppExecutors executors) {
    instance.executors = executors;
  }

  public static void injectProductManager(BaseProductActionsActivity instance,
      PublishSubject<Resource<BasketAction>> productManager) {
    instance.productManager = productManager;
  }

  public static void injectOrderManager(BaseProductActionsActivity instance,
      ObservableOrderManager orderManager) {
    // orderManager is read by initializeUiComponent through getRestaurant for the pre-order label,
    // so it must be set before that method runs.
    instance.orderManager = orderManager;
  }

  public static void injectBasketManager(BaseProductActionsActivity instance,
      NewObservableBasketManager basketManager) {
    // basketManager is used by provideBasket, which initializeUiComponent calls to get the basket
    // for the current restaurant.
    instance.basketManager = basketManager;
  }

  public static void injectBoxStore(BaseProductActionsActivity instance, BoxStore boxStore) {
    // boxStore is used by initializeUiComponent to open the Basket box, so it has to be assigned
    // before that call.
    instance.boxStore = boxStore;
  }
}
