/*
 * Injects AddressListActivity's dependencies by taking one value from each of six providers and
 * assigning it to the activity's fields. The constructor and create only store the providers.
 * Nothing is resolved until injectMembers runs. It fills the four fields declared on BaseActivity
 * through BaseActivity_MembersInjector, then the view-model factory and user manager declared on
 * the activity itself.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AddressListActivity_MembersInjector implements MembersInjector<AddressListActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public AddressListActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static factory that returns a new injector holding the given providers; it performs no
   * injection and calls no provider.
   */
  public static MembersInjector<AddressListActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new AddressListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider, userManagerProvider);
  }

  /**
   * Each call invokes get once on every provider. Whether the activity receives a shared or a
   * fresh instance therefore depends on how each provider was bound. Base-class fields are set
   * before this class's own fields, following the class hierarchy.
   */
  @Override
  public void injectMembers(AddressListActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * Assigns the field directly, so userManager must stay visible to this class. The static form
   * also lets one field be injected on its own, without a full injector.
   */
  public static void injectUserManager(AddressListActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectViewModelFactory(AddressListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
