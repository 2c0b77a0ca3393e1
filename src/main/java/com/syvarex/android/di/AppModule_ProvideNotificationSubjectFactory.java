/*
 * Supplies the RxJava PublishSubject of PushNotificationData from AppModule.notificationSubject(),
 * recorded as Singleton-scoped. When the component caches it, code that injects it shares one
 * subject. Items reach only the observers subscribed at the moment they are emitted.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.PushNotificationData;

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
public final class AppModule_ProvideNotificationSubjectFactory implements Factory<PublishSubject<PushNotificationData>> {
  public final AppModule module;

  public AppModule_ProvideNotificationSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<PushNotificationData> get() {
    return provideNotificationSubject(module);
  }

  public static AppModule_ProvideNotificationSubjectFactory create(AppModule module) {
    return new AppModule_ProvideNotificationSubjectFactory(module);
  }

  /**
   * Rejects a null subject from the module with NullPointerException before returning it.
   */
  public static PublishSubject<PushNotificationData> provideNotificationSubject(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.notificationSubject());
  }
}
