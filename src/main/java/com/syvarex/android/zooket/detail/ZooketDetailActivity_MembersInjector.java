/*
 * Fills the injected fields of a ZooketDetailActivity from thirteen providers. injectMembers works
 * through three helper injectors in order. BaseActivity_MembersInjector sets the inbox, analytics,
 * fragment-injector and user-repository values. BaseAddressBarObservingActivity_MembersInjector
 * then sets the view-model factory, user manager and shared preferences.
 * BaseProductActionsActivity_MembersInjector sets the executors, product subject, order and basket
 * managers and the ObjectBox store, and injectGson runs last. Providers are queried once per
 * injectMembers call, and this injector stores nothing but the providers.
 */
package com.syvarex.android.zooket.detail;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.activity.BaseAddressBarObservingActivity_MembersInjector;
import com.syvarex.android.activity.BaseProductActionsActivity_MembersInjector;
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

public final class ZooketDetailActivity_MembersInjector implements MembersInjector<ZooketDetailActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  /**
   * This provider yields a PublishSubject of Resource<BasketAction> that goes to
   * injectProductManager; a PublishSubject replays nothing, so subscribers see only events emitted
   * after they subscribe.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  /**
   * The ObjectBox store handle, handed over through
   * BaseProductActionsActivity_MembersInjector.injectBoxStore.
   */
  public final Provider<BoxStore> boxStoreProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * Every parameter has a distinct type, so calling with arguments out of order fails to compile
   * instead of wiring the wrong dependency.
   */
  public ZooketDetailActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider, Provider<Gson> gsonProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.productManagerProvider = productManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Builds a new injector holding the same thirteen providers; as with the constructor, nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<ZooketDetailActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<BoxStore> boxStoreProvider, Provider<Gson> gsonProvider) {
    return new ZooketDetailActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider, sharedPreferencesProvider, appExecutorsProvider, productManagerProvider, orderManagerProvider, basketManagerProvider, boxStoreProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ZooketDetailActivity instance) {
    // The helper setters run first and injectGson runs last; if a provider throws partway through,
    // the fields already set keep their values and the later ones stay unassigned.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAddressBarObservingActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseProductActionsActivity_MembersInjector.injectExecutors(instance, appExecutorsProvider.get());
    // Whether the activity shares this PublishSubject with other consumers depends on how
    // productManagerProvider is scoped.
    BaseProductActionsActivity_MembersInjector.injectProductManager(instance, productManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBasketManager(instance, basketManagerProvider.get());
    BaseProductActionsActivity_MembersInjector.injectBoxStore(instance, boxStoreProvider.get());
    // Gson is the only value set through this class's own setter rather than through a helper
    // injector.
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Writes the field directly, so ZooketDetailActivity.gson must be at least package-visible in
   * this package; being public and static, it can be called without an injector instance.
   */
  public static void injectGson(ZooketDetailActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
