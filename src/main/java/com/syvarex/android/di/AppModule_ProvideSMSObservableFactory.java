/*
 * Supplies the PublishSubject<IncomingSMS> binding by calling the AppModule's provideSMSObservable
 * with no other inputs. The factory stores only the module and keeps no subject of its own, so
 * sharing one subject between emitters and subscribers relies on the Singleton scope applied
 * outside it.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.IncomingSMS;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.PublishSubject;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideSMSObservableFactory implements Factory<PublishSubject<IncomingSMS>> {
  private final AppModule module;

  public AppModule_ProvideSMSObservableFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<IncomingSMS> get() {
    return provideSMSObservable(module);
  }

  public static AppModule_ProvideSMSObservableFactory create(AppModule module) {
    return new AppModule_ProvideSMSObservableFactory(module);
  }

  public static PublishSubject<IncomingSMS> provideSMSObservable(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSMSObservable());
  }
}
