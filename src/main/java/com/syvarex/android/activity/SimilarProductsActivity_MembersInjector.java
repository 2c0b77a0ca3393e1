/*
 * Fills the injectable fields of SimilarProductsActivity from thirteen providers held as final
 * fields. injectMembers works down the class hierarchy: the BaseActivity injectors first, then
 * BaseAddressBarObservingActivity, then BaseProductActionsActivity, and finally this class's own
 * orderManager and vendorRepository. Nothing is resolved when the injector is built; each
 * provider's get() runs inside injectMembers, so whether two fields share an instance depends on
 * the provider's scope. Injection must happen before SimilarProductsActivity.onCreate reaches its
 * first use of orderManager.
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
import com.syvarex.android.repository.VendorRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class SimilarProductsActivity_MembersInjector implements MembersInjector<SimilarProductsActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the factory that the activity passes to ViewModelProvider in initializeViewModel.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> executorsProvider;

  /**
   * Supplies the subject of basket-action resources that injectProductManager stores on the
   * BaseProductActionsActivity side.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  /**
   * Feeds two fields: the base class's order manager and the activity's own orderManager field.
   */
  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<BoxStore> boxStoreProvider;

  /**
   * Supplies the repository from which the activity reads the key daily-deal product.
   */
  public final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Only stores the providers; none of them is queried until injectMembers.
   */
  public SimilarProductsActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.executorsProvider = executorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  /**
   * Static factory taking the same thirteen providers in the same order as the constructor.
   */
  public static MembersInjector<SimilarProductsActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new SimilarProductsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, executorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider, vendorRepositoryProvider);
  }

  @Override
  public void injectMembers(SimilarProductsActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseProductActionsActivity_MembersInjector.injectExecutors(instance, executorsProvider.get());
    BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    // orderManagerProvider.get() is called a second time here; the base field and this field hold
    // the same object only if the provider returns a single instance.
    injectOrderManager(instance, orderManagerProvider.get());
    injectVendorRepository(instance, vendorRepositoryProvider.get());
  }

  /**
   * Public static setters write the activity's public fields directly, so a single field can be
   * set without running the full injection.
   */
  public static void injectOrderManager(SimilarProductsActivity instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectVendorRepository(SimilarProductsActivity instance,
      VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }
}
