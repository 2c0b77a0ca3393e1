/*
 * Builds MessageViewViewModel instances for injection from an InboxMessageDao provider and an
 * InboxHelper provider. get() sends both to provideInstance, which takes one value from each and
 * constructs a new view model per call. create wraps the providers in a factory, and
 * newMessageViewViewModel builds from ready instances.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.helper.InboxHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewViewModel_Factory implements Factory<MessageViewViewModel> {
  public final Provider<InboxMessageDao> daoProvider;

  public final Provider<InboxHelper> helperProvider;

  public MessageViewViewModel_Factory(Provider<InboxMessageDao> daoProvider,
      Provider<InboxHelper> helperProvider) {
    this.daoProvider = daoProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MessageViewViewModel get() {
    return provideInstance(daoProvider, helperProvider);
  }

  public static MessageViewViewModel_Factory create(Provider<InboxMessageDao> daoProvider,
      Provider<InboxHelper> helperProvider) {
    return new MessageViewViewModel_Factory(daoProvider, helperProvider);
  }

  public static MessageViewViewModel provideInstance(Provider<InboxMessageDao> daoProvider,
      Provider<InboxHelper> helperProvider) {
    // The DAO must come first and the helper second to match the view model's constructor.
    return new MessageViewViewModel(daoProvider.get(), helperProvider.get());
  }

  public static MessageViewViewModel newMessageViewViewModel(InboxMessageDao inboxMessageDao,
      InboxHelper helper) {
    return new MessageViewViewModel(inboxMessageDao, helper);
  }
}
