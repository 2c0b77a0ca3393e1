/*
 * Injects the dependencies of AddCommentForRestaurantActivity under Dagger's MembersInjector
 * contract. It keeps one provider per dependency, and injectMembers takes a value from each and
 * writes it into the activity. It first sets the four fields declared by BaseActivity through
 * BaseActivity_MembersInjector, then the activity's own viewModelFactory and
 * observableOrderManager through the two static inject methods. create and the constructor store
 * the providers as given, without checking them for null.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddCommentForRestaurantActivity_MembersInjector implements MembersInjector<AddCommentForRestaurantActivity> {
  /**
   * The first four providers feed fields of BaseActivity; the last two feed fields declared by the
   * activity itself.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public AddCommentForRestaurantActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  /**
   * Equivalent to calling the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AddCommentForRestaurantActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new AddCommentForRestaurantActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, fragmentInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, observableOrderManagerProvider) ;
  }

  /**
   * Calls get on every provider each time an activity is injected, so whether repeated injections
   * share objects depends on each provider's scope. Base-class fields are set before the
   * activity's own fields.
   */
  @Override
  public void injectMembers(AddCommentForRestaurantActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
  }

  /**
   * A plain field assignment that can also be called on its own to set this one dependency. This
   * is why the activity field it writes is public.
   */
  public static void injectViewModelFactory(AddCommentForRestaurantActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like injectViewModelFactory, it assigns the public field directly, with no check on the value.
   */
  public static void injectObservableOrderManager(AddCommentForRestaurantActivity instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }
}
