/*
 * Fills the injected fields of ProductDetailsActivity for Dagger. It stores one Provider for each
 * of twelve dependencies. In injectMembers it gets a value from each provider and assigns it
 * through the static helper of the injector that owns the field: four through BaseActivity, three
 * through BaseAddressBarObservingActivity and five through BaseProductActionsActivity. Unlike the
 * order list injector, it defines no inject helpers of its own, because every field it sets is
 * reached through one of those three injectors.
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

public final class ProductDetailsActivity_MembersInjector implements MembersInjector<ProductDetailsActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Holds the provider of a publish subject of basket-action resources. injectMembers passes its
   * value to injectProductManager, so a differently named field receives it.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<NewObservableBasketManager> newObservableBasketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  /**
   * The constructor only stores the providers; their order matches create, and nothing is resolved
   * until injectMembers.
   */
  public ProductDetailsActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> newObservableBasketManagerProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.basketActionSubjectProvider = basketActionSubjectProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.newObservableBasketManagerProvider = newObservableBasketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  /**
   * Static factory that forwards all twelve providers unchanged to the constructor.
   */
  public static MembersInjector<ProductDetailsActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> newObservableBasketManagerProvider,
      Provider<BoxStore> boxStoreProvider) {  
      return new ProductDetailsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, appExecutorsProvider, basketActionSubjectProvider, observableOrderManagerProvider, newObservableBasketManagerProvider, boxStoreProvider);
  }

  @Override
  public void injectMembers(ProductDetailsActivity instance) {
    // Assignments run in three groups, one per owning injector, and each provider's get is called
    // exactly once per injected instance.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // viewModelFactory and userManager are set through the address bar injector here, whereas
    // OrderListActivity's injector sets the same kinds of field with its own helpers.
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    // The five product-action fields come last. The pairings to read with care are the basket
    // action subject going to injectProductManager and the order manager going to
    // injectOrderManager.
    BaseProductActionsActivity_MembersInjector.injectExecutors(instance, appExecutorsProvider.get());
    BaseProductActionsActivity_MembersInjector.injectProductManager(instance, basketActionSubjectProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, observableOrderManagerProvider.get());
    // The new basket manager and the object box store are the final two values; each is obtained
    // once and assigned to its field on the product actions base.
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, newObservableBasketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
  }
}
