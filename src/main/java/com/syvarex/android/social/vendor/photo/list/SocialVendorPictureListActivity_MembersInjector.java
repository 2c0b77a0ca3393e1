/*
 * Fills the dependency fields of SocialVendorPictureListActivity for Dagger. The seven providers
 * passed to create or to the constructor are stored, and injectMembers takes one value from each
 * and assigns it to the activity. Inherited fields go through BaseActivity_MembersInjector and
 * SocialBaseActivity_MembersInjector. The ObjectBox BoxStore and the view model factory belong to
 * this class and are set by its two static helpers.
 */
package com.syvarex.android.social.vendor.photo.list;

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

public final class SocialVendorPictureListActivity_MembersInjector implements MembersInjector<SocialVendorPictureListActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<BoxStore> boxStoreProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores each provider without resolving it, so nothing is built until injectMembers runs. A
   * null provider shows up only then, as a NullPointerException.
   */
  public SocialVendorPictureListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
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
   * Equivalent to calling the constructor; each call returns a new injector.
   */
  public static MembersInjector<SocialVendorPictureListActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<BoxStore> boxStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialVendorPictureListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, boxStoreProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialVendorPictureListActivity instance) {
    // Runs from the top of the class chain down to this class, with one get call per provider per
    // injection. The scope of each binding therefore decides whether instances are shared between
    // activities or created anew.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns directly to the field, which therefore cannot be private. Being static, it lets a
   * caller put any BoxStore into boxStore, for example in a test, without an injector.
   */
  public static void injectBoxStore(SocialVendorPictureListActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }

  /**
   * Uses the same direct field assignment as injectBoxStore; a null argument is stored as is.
   */
  public static void injectViewModelFactory(SocialVendorPictureListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
