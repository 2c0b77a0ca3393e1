/*
 * Dagger members injector for UserImagesActivity. It holds one Provider per dependency.
 * injectMembers pulls a value from each provider and writes it into the activity. It fills the
 * four fields inherited from BaseActivity through BaseActivity_MembersInjector first, then the
 * three fields declared on the activity itself. Each static inject method is a single public-field
 * assignment and can be used on its own.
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

public final class UserImagesActivity_MembersInjector implements MembersInjector<UserImagesActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Serves two fields, the inherited dispatching injector and the activity's own fragmentInjector,
   * through separate get() calls.
   */
  public final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserImagesActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that only forwards its six providers, in the same order, to the constructor.
   */
  public static MembersInjector<UserImagesActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserImagesActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, fragmentInjectorProvider, userRepositoryProvider, orderManagerProvider, viewModelFactoryProvider);
  }

  /**
   * The activity's onCreate reads observableOrderBasketManager straight away, so this must run
   * before onCreate for the restaurant lookup to work.
   */
  @Override
  public void injectMembers(UserImagesActivity instance) {
    // The BaseActivity fields are set first, then the activity's own fields.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Sets the order manager that onCreate reads the restaurant from.
    injectObservableOrderBasketManager(instance, orderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // get() is called a second time here, so the activity's own field and the inherited field each
    // receive whatever this call returns.
    injectDispatchingAndroidInjector(instance, fragmentInjectorProvider.get());
  }

  /**
   * Writes straight into the public field without checks; the same applies to the two setters
   * below.
   */
  public static void injectObservableOrderBasketManager(UserImagesActivity instance,
      ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  public static void injectViewModelFactory(UserImagesActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatchingAndroidInjector(UserImagesActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
