/*
 * Produces NavigationViewModel instances for injection from a UserRepository provider and an
 * InboxHelper provider. get() forwards both to provideInstance, which fetches a repository and a
 * helper and builds a new view model each time. create wraps the providers in a factory, and
 * newNavigationViewModel builds from instances already available.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationViewModel_Factory implements Factory<NavigationViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public final Provider<InboxHelper> helperProvider;

  public NavigationViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<InboxHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public NavigationViewModel get() {
    return provideInstance(repositoryProvider, helperProvider);
  }

  public static NavigationViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<InboxHelper> helperProvider) {
    return new NavigationViewModel_Factory(repositoryProvider, helperProvider);
  }

  public static NavigationViewModel provideInstance(Provider<UserRepository> repositoryProvider,
      Provider<InboxHelper> helperProvider) {
    // The repository comes before the helper, matching the view model's constructor order.
    return new NavigationViewModel(repositoryProvider.get(), helperProvider.get());
  }

  public static NavigationViewModel newNavigationViewModel(UserRepository userRepository,
      InboxHelper helper) {
    return new NavigationViewModel(userRepository, helper);
  }
}
