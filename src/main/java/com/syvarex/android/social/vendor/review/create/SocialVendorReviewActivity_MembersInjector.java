/*
 * Fills the dependency fields of SocialVendorReviewActivity for Dagger. Seven providers are stored
 * at construction, and each injectMembers call draws one value from every provider and writes it
 * into the activity. Inherited fields are handed to BaseActivity_MembersInjector and
 * SocialBaseActivity_MembersInjector, while boxStore and viewModelFactory are set here through
 * static helpers that assign the fields directly.
 */
package com.syvarex.android.social.vendor.review.create;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialVendorReviewActivity_MembersInjector implements MembersInjector<SocialVendorReviewActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only records the providers, with no null checks and no calls to get, so dependency lookup is
   * deferred until injectMembers. A null provider fails there with a NullPointerException.
   */
  public SocialVendorReviewActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.boxStoreProvider = boxStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Same as invoking the constructor; every call yields a separate injector that can be reused
   * across activity instances.
   */
  public static MembersInjector<SocialVendorReviewActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialVendorReviewActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, boxStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialVendorReviewActivity instance) {
    // Works down the class chain, base-class fields first, then userManager, then this activity's
    // own fields. Each provider is asked again on every injection, so sharing of instances across
    // activities is decided by each binding's scope, not here.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight into boxStore, so the field must stay non-private. The static form lets a
   * caller inject a BoxStore, for instance in a test, without constructing the injector.
   */
  public static void injectBoxStore(SocialVendorReviewActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }

  /**
   * Assigns viewModelFactory the same direct way as injectBoxStore; a null argument is stored
   * unchanged.
   */
  public static void injectViewModelFactory(SocialVendorReviewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
