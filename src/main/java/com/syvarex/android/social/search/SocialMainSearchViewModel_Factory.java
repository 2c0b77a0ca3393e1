/*
 * Builds a SocialMainSearchViewModel on demand from five providers. The constructor and the static
 * create method only store the providers. get resolves all five and passes them to the view
 * model's constructor in a fixed order: InboxHelper, ObservableAddressBarState, AppExecutors,
 * SocialVendorRepository, UserManager.
 */
package com.syvarex.android.social.search;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialMainSearchViewModel_Factory implements Factory<SocialMainSearchViewModel> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public SocialMainSearchViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Every call creates a new view model and calls get on all five providers again. Nothing is
   * cached here, so whether dependencies are shared depends only on the providers' scoping.
   */
  @Override
  public SocialMainSearchViewModel get() {
    return new SocialMainSearchViewModel(inboxHelperProvider.get(), observableAddressBarStateProvider.get(), appExecutorsProvider.get(), socialVendorRepositoryProvider.get(), userManagerProvider.get());
  }

  /**
   * Static shortcut to the constructor. Arguments are passed in the same order, and each has a
   * distinct type.
   */
  public static SocialMainSearchViewModel_Factory create(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    return new SocialMainSearchViewModel_Factory(inboxHelperProvider, observableAddressBarStateProvider, appExecutorsProvider, socialVendorRepositoryProvider, userManagerProvider);
  }
}
