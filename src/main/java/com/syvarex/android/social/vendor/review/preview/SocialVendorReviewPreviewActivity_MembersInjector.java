/*
 * Fills the dependency fields of a SocialVendorReviewPreviewActivity from seven Dagger providers.
 * injectMembers assigns the four base activity fields through the base injector. It then sets the
 * user manager, view-model factory and ObjectBox BoxStore through this class's own static setters,
 * in that order. The user manager is written straight into the activity's userManager field here,
 * not through the social base injector that the detail and list injectors use.
 */
package com.syvarex.android.social.vendor.review.preview;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialVendorReviewPreviewActivity_MembersInjector implements MembersInjector<SocialVendorReviewPreviewActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BoxStore> boxStoreProvider;

  /**
   * Stores the seven providers without calling or checking them; a null provider surfaces as a
   * NullPointerException only when injectMembers reaches it.
   */
  public SocialVendorReviewPreviewActivity_MembersInjector(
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
   * Static factory forwarding the same providers to the constructor and returning the injector as
   * a MembersInjector.
   */
  public static MembersInjector<SocialVendorReviewPreviewActivity> create(
      Provider<InboxHelper> inboxHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new SocialVendorReviewPreviewActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, viewModelFactoryProvider, boxStoreProvider);
  }

  @Override
  public void injectMembers(SocialVendorReviewPreviewActivity instance) {
    // Each provider's get is called once per injection, base-class fields first; if one throws,
    // every field after it stays unassigned.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Uses the local setter, so the user manager lands in a userManager field visible on the
    // preview activity itself.
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBoxStore(instance, boxStoreProvider.get());
  }

  /**
   * Direct field write, possible because the field is not private and shares this package; static
   * and unchecked, so null is stored as given.
   */
  public static void injectUserManager(SocialVendorReviewPreviewActivity instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Same pattern for the view-model factory the activity uses to obtain its view model.
   */
  public static void injectViewModelFactory(SocialVendorReviewPreviewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores the BoxStore reference last, exactly as the provider supplied it.
   */
  public static void injectBoxStore(SocialVendorReviewPreviewActivity instance, BoxStore boxStore) {
    instance.boxStore = boxStore;
  }
}
