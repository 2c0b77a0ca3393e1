/*
 * Fills the dependency fields of a SocialVendorReviewListActivity from seven Dagger providers.
 * injectMembers asks each provider once for a value. It assigns the four base activity fields
 * through the base injector and the user manager through the social base injector. It then sets
 * the two fields this activity declares itself, the view-model factory and then the ObjectBox
 * BoxStore.
 */
package com.syvarex.android.social.vendor.review.list;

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

public final class SocialVendorReviewListActivity_MembersInjector implements MembersInjector<SocialVendorReviewListActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Only stores the seven providers; none is called here, and a null one fails with a
   * NullPointerException only when injectMembers reaches it.
   */
  public SocialVendorReviewListActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  /**
   * Static factory that simply forwards the same providers to the constructor, returning the
   * result as a MembersInjector.
   */
  public static MembersInjector<SocialVendorReviewListActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new SocialVendorReviewListActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, viewModelFactoryProvider, boxStoreProvider);
  }

  @Override
  public void injectMembers(SocialVendorReviewListActivity instance) {
    // Fields are set from superclass to subclass, one provider get per field. An exception from
    // any provider stops the sequence and leaves every later field, down to the BoxStore,
    // unassigned.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The BoxStore is set last, after the view-model factory, with whatever instance its provider
    // supplies for this call.
    injectBoxStore(instance, boxStoreProvider.get());
  }

  /**
   * Direct field write, possible because the field is not private and shares this package; static,
   * so it can be called without an injector and accepts null unchanged.
   */
  public static void injectViewModelFactory(SocialVendorReviewListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct-assignment pattern for the BoxStore field, storing the given reference without any
   * check.
   */
  public static void injectBoxStore(SocialVendorReviewListActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }
}
