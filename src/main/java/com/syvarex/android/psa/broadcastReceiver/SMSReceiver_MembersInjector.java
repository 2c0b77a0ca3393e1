/*
 * Injects the incoming-SMS PublishSubject into an SMSReceiver that already exists, writing it
 * straight into the receiver's smsObservable field rather than passing it to a constructor.
 * injectMembers resolves the provider on each call, so it has to run before the receiver reads
 * that field.
 */
package com.syvarex.android.psa.broadcastReceiver;

import com.syvarex.android.model.IncomingSMS;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;

import io.reactivex.subjects.PublishSubject;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SMSReceiver_MembersInjector implements MembersInjector<SMSReceiver> {
  public final Provider<PublishSubject<IncomingSMS>> smsObservableProvider;

  public SMSReceiver_MembersInjector(Provider<PublishSubject<IncomingSMS>> smsObservableProvider) {
    this.smsObservableProvider = smsObservableProvider;
  }

  public static MembersInjector<SMSReceiver> create(
      Provider<PublishSubject<IncomingSMS>> smsObservableProvider) {
    return new SMSReceiver_MembersInjector(smsObservableProvider);
  }

  // Adapts a javax.inject.Provider to Dagger's Provider before storing it; otherwise the same as
  // the overload above.
  public static MembersInjector<SMSReceiver> create(
      javax.inject.Provider<PublishSubject<IncomingSMS>> smsObservableProvider) {
    return new SMSReceiver_MembersInjector(Providers.asDaggerProvider(smsObservableProvider));}

  @Override
  public void injectMembers(SMSReceiver instance) {
    injectSmsObservable(instance, smsObservableProvider.get());
  }

  // The annotation names the target field, and the direct assignment needs smsObservable to be
  // visible from this package.
  @InjectedFieldSignature("com.syvarex.android.psa.broadcastReceiver.SMSReceiver.smsObservable")
  public static void injectSmsObservable(SMSReceiver instance,
      PublishSubject<IncomingSMS> smsObservable) {
    instance.smsObservable = smsObservable;
  }
}
