/*
 * Fills the dependency fields of a DevSettingsActivity through Dagger's MembersInjector contract.
 * Seven providers are captured when the injector is built, either directly or through create.
 * injectMembers then pulls one value from each provider and writes it into the activity. The four
 * fields inherited from BaseActivity go through BaseActivity_MembersInjector, while the user
 * manager, shared preferences and flavor helper go through this class's own static setters.
 */
package com.syvarex.android.activity;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.FlavorHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DevSettingsActivity_MembersInjector implements MembersInjector<DevSettingsActivity> {
  /**
   * Each provider is held for the injector's whole lifetime, and get() is called on it again on
   * every injectMembers call, so whether the activity receives a shared or a fresh instance
   * depends on the provider itself.
   */
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<FlavorHelper> flavorHelperProvider;

  public DevSettingsActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlavorHelper> flavorHelperProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flavorHelperProvider = flavorHelperProvider;
  }

  /**
   * Static factory that takes the same arguments, in the same order, as the constructor and
   * returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<DevSettingsActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlavorHelper> flavorHelperProvider) {
    return new DevSettingsActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, userManagerProvider, sharedPreferencesProvider, flavorHelperProvider);
  }

  @Override
  public void injectMembers(DevSettingsActivity instance) {
    // The inherited BaseActivity fields are assigned first and this activity's own fields after
    // them; values are requested from the providers in exactly this order.
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFlavorHelper(instance, flavorHelperProvider.get());
  }

  /**
   * The static setters let a caller assign one field without building the whole injector; they
   * write straight into the activity's public field with no null check, so a null argument is
   * stored as is.
   */
  public static void injectUserManager(DevSettingsActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSharedPreferences(DevSettingsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectFlavorHelper(DevSettingsActivity instance, FlavorHelper flavorHelper) {
    instance.flavorHelper = flavorHelper;
  }
}
