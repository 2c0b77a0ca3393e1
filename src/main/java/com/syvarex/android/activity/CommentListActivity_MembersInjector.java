/*
 * Injects a CommentListActivity with a Dagger MembersInjector. The four BaseActivity dependencies
 * go through BaseActivity_MembersInjector, and this class's own static setters fill the
 * ObservableOrderManager and the ViewModelProvider.Factory. The constructor and create only store
 * providers; get() is called once on each provider per injectMembers call.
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

public final class CommentListActivity_MembersInjector
    implements MembersInjector<CommentListActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider's name differs from the field it fills: its value is written to
   * observableOrderBasketManager.
   */
  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CommentListActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CommentListActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CommentListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, observableOrderManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CommentListActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Both activity-specific fields are set after the BaseActivity ones. onCreate needs
    // observableOrderBasketManager to read the restaurant, and initializeViewModel needs
    // viewModelFactory.
    injectObservableOrderBasketManager(instance, observableOrderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the public field directly, with no null check, so a null argument leaves the activity
   * without an order manager.
   */
  public static void injectObservableOrderBasketManager(CommentListActivity instance,
      ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  /**
   * Same direct assignment as above, for the view-model factory used by initializeViewModel.
   */
  public static void injectViewModelFactory(CommentListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
