/*
 * Dagger factory for UserForgotPasswordSecondStepViewModel that holds a repository provider and an
 * SMS subject provider. Both are resolved inside get(), so each call builds a new view model
 * subscribed to whatever subject the provider returns.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class UserForgotPasswordSecondStepViewModel_Factory implements Factory<UserForgotPasswordSecondStepViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  /**
   * Source of the PublishSubject of incoming SMS that the view model subscribes to on
   * construction.
   */
  public final Provider<PublishSubject<IncomingSMS>> subjectProvider;

  public UserForgotPasswordSecondStepViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<PublishSubject<IncomingSMS>> subjectProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subjectProvider = subjectProvider;
  }

  @Override
  public UserForgotPasswordSecondStepViewModel get() {
    return provideInstance(repositoryProvider, subjectProvider);
  }

  public static UserForgotPasswordSecondStepViewModel_Factory create(
      Provider<UserRepository> repositoryProvider,
      Provider<PublishSubject<IncomingSMS>> subjectProvider) {
    return new UserForgotPasswordSecondStepViewModel_Factory(repositoryProvider, subjectProvider);
  }

  /**
   * Builds from dependencies that are already resolved, bypassing both providers.
   */
  public static UserForgotPasswordSecondStepViewModel newUserForgotPasswordSecondStepViewModel(
      UserRepository repository, PublishSubject<IncomingSMS> smsListener) {
    return new UserForgotPasswordSecondStepViewModel(repository, smsListener);
  }

  /**
   * Resolves the repository, then the subject, matching the constructor's parameter order.
   */
  public static UserForgotPasswordSecondStepViewModel provideInstance(
      Provider<UserRepository> repositoryProvider,
      Provider<PublishSubject<IncomingSMS>> subjectProvider) {
    return new UserForgotPasswordSecondStepViewModel(repositoryProvider.get(), subjectProvider.get());
  }
}
