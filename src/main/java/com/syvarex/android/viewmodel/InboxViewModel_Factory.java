/*
 * Builds InboxViewModel instances for injection from an InboxHelper provider. get() takes a helper
 * from the provider and constructs a new view model each time, create makes the factory, and
 * newInboxViewModel builds from a helper already in hand.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxViewModel_Factory implements Factory<InboxViewModel> {
  public final Provider<InboxHelper> helperProvider;

  public InboxViewModel_Factory(Provider<InboxHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public InboxViewModel get() {
    return provideInstance(helperProvider);
  }

  public static InboxViewModel_Factory create(Provider<InboxHelper> helperProvider) {
    return new InboxViewModel_Factory(helperProvider);
  }

  public static InboxViewModel provideInstance(Provider<InboxHelper> helperProvider) {
    return new InboxViewModel(helperProvider.get());
  }

  public static InboxViewModel newInboxViewModel(InboxHelper helper) {
    return new InboxViewModel(helper);
  }
}
