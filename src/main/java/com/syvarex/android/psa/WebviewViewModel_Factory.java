/*
 * Builds WebviewViewModel instances for Dagger from six providers: the notification and SMS
 * PublishSubjects, AppExecutors, InboxHelper, PSARepository and DeeplinkRepository. The providers
 * are stored once at construction. Each get() call resolves all six and hands them to newInstance,
 * which calls the view model constructor directly. The two create overloads are the entry points
 * from component code: one adapts javax.inject providers and the other takes Dagger providers as
 * they are.
 */
package com.syvarex.android.psa;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.IncomingSMS;
import com.syvarex.android.model.PushNotificationData;
import com.syvarex.android.repository.DeeplinkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.PublishSubject;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebviewViewModel_Factory implements Factory<WebviewViewModel> {
  // Supplies the push-notification subject. It is resolved again on every get(), so whether view
  // models share one subject depends on how this provider is bound.
  public final Provider<PublishSubject<PushNotificationData>> notificationObservableProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  // Supplies the incoming-SMS subject. This is the same type that SMSReceiver_MembersInjector
  // writes into SMSReceiver, so both can use one stream when they are bound to the same instance.
  public final Provider<PublishSubject<IncomingSMS>> smsSubjectProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<PSARepository> psaRepositoryProvider;

  public final Provider<DeeplinkRepository> deeplinkRepositoryProvider;

  public WebviewViewModel_Factory(
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<PSARepository> psaRepositoryProvider,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    this.notificationObservableProvider = notificationObservableProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.smsSubjectProvider = smsSubjectProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.psaRepositoryProvider = psaRepositoryProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
  }

  // Resolves every provider in argument order and returns a new view model on each call; nothing
  // is cached in this factory.
  @Override
  public WebviewViewModel get() {
    return newInstance(notificationObservableProvider.get(), appExecutorsProvider.get(), smsSubjectProvider.get(), inboxHelperProvider.get(), psaRepositoryProvider.get(), deeplinkRepositoryProvider.get());
  }

  // Wraps each javax.inject.Provider with Providers.asDaggerProvider so the instance fields can
  // hold Dagger's own Provider type.
  public static WebviewViewModel_Factory create(
      javax.inject.Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<PublishSubject<IncomingSMS>> smsSubjectProvider,
      javax.inject.Provider<InboxHelper> inboxHelperProvider,
      javax.inject.Provider<PSARepository> psaRepositoryProvider,
      javax.inject.Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    return new WebviewViewModel_Factory(Providers.asDaggerProvider(notificationObservableProvider), Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(smsSubjectProvider), Providers.asDaggerProvider(inboxHelperProvider), Providers.asDaggerProvider(psaRepositoryProvider), Providers.asDaggerProvider(deeplinkRepositoryProvider));
  }

  // Takes Dagger providers unchanged, so no adaptation step is needed before storing them.
  public static WebviewViewModel_Factory create(
      Provider<PublishSubject<PushNotificationData>> notificationObservableProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<PublishSubject<IncomingSMS>> smsSubjectProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<PSARepository> psaRepositoryProvider,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    return new WebviewViewModel_Factory(notificationObservableProvider, appExecutorsProvider, smsSubjectProvider, inboxHelperProvider, psaRepositoryProvider, deeplinkRepositoryProvider);
  }

  // Builds the view model without going through providers. The argument order follows the
  // WebviewViewModel constructor, so a change there has to be mirrored here and in get().
  public static WebviewViewModel newInstance(
      PublishSubject<PushNotificationData> notificationObservable, AppExecutors appExecutors,
      PublishSubject<IncomingSMS> smsSubject, InboxHelper inboxHelper, PSARepository psaRepository,
      DeeplinkRepository deeplinkRepository) {
    return new WebviewViewModel(notificationObservable, appExecutors, smsSubject, inboxHelper, psaRepository, deeplinkRepository);
  }
}
