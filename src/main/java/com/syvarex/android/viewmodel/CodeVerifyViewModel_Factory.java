/*
 * Builds CodeVerifyViewModel instances for dependency injection from a provider of the SMS
 * PublishSubject. get() defers to provideInstance, which asks the provider for a subject on every
 * call, so each get() yields a new view model. newCodeVerifyViewModel skips the provider when a
 * subject is already at hand.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.model.IncomingSMS;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class CodeVerifyViewModel_Factory implements Factory<CodeVerifyViewModel> {
  public final Provider<PublishSubject<IncomingSMS>> smsSubjectProvider;

  public CodeVerifyViewModel_Factory(Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    this.smsSubjectProvider = smsSubjectProvider;
  }

  @Override
  public CodeVerifyViewModel get() {
    return provideInstance(smsSubjectProvider);
  }

  public static CodeVerifyViewModel_Factory create(
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    return new CodeVerifyViewModel_Factory(smsSubjectProvider);
  }

  public static CodeVerifyViewModel provideInstance(
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider) {
    // Whether view models share one subject depends on the provider's scope, not on this factory.
    return new CodeVerifyViewModel(smsSubjectProvider.get());
  }

  public static CodeVerifyViewModel newCodeVerifyViewModel(
      PublishSubject<IncomingSMS> smsSubject) {
    return new CodeVerifyViewModel(smsSubject);
  }
}
