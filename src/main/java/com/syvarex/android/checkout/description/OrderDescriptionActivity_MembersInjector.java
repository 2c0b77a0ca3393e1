/*
 * Fills the injectable fields of an OrderDescriptionActivity from six Dagger providers. The
 * constructor or create stores the providers, and injectMembers then pulls one value from each
 * provider on every call. The first four values go to the base activity's injector, whose static
 * setters write fields declared on the parent type. The last two are written by this class's own
 * static setters. Base-class fields are always set before the activity's own fields, in the same
 * order the providers are passed in.
 */
package com.syvarex.android.checkout.description;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class OrderDescriptionActivity_MembersInjector implements MembersInjector<OrderDescriptionActivity> {
  /**
   * Each provider is asked for a value on every injectMembers call, so whether two activities
   * share an instance depends on how the provider was built, not on this class.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrderDescriptionActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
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

  /**
   * Static entry point that does the same as the constructor but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<OrderDescriptionActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrderDescriptionActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, observableOrderManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderDescriptionActivity instance) {
    // These four fields live on the parent activity type, so they are set through the base
    // injector's static setters; only observableOrderManager and mViewModelFactory belong to
    // OrderDescriptionActivity itself.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so whatever value is passed, including null, ends
   * up on the activity; being public and static, it can also be called directly with a ready value
   * instead of through a provider.
   */
  public static void injectObservableOrderManager(OrderDescriptionActivity instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  /**
   * Same direct assignment for the view model factory field the activity reads.
   */
  public static void injectMViewModelFactory(OrderDescriptionActivity instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
