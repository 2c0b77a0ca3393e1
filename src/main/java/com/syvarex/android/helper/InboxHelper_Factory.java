/*
 * Builds InboxHelper instances for Dagger's graph from five providers: an inbox message DAO, the
 * app executors, the Application, a Gson instance and the UserManager. The providers are stored at
 * construction and read only when get() runs, so each dependency is resolved at that moment. Both
 * create overloads end in the same constructor. newInstance is the single place that calls the
 * InboxHelper constructor, which keeps the argument order in one spot.
 */
package com.syvarex.android.helper;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.db.InboxMessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here as metadata. This factory builds a new InboxHelper on
 * every get(), and any reuse is left to the code that wraps it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InboxHelper_Factory implements Factory<InboxHelper> {
  public final Provider<InboxMessageDao> inboxMessageDaoProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<UserManager> userManagerProvider;

  public InboxHelper_Factory(Provider<InboxMessageDao> inboxMessageDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider, Provider<UserManager> userManagerProvider) {
    this.inboxMessageDaoProvider = inboxMessageDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public InboxHelper get() {
    // Calls each provider once per get(), in the constructor's argument order.
    return newInstance(inboxMessageDaoProvider.get(), appExecutorsProvider.get(), applicationProvider.get(), gsonProvider.get(), userManagerProvider.get());
  }

  /**
   * Accepts plain javax.inject providers and wraps each with Providers.asDaggerProvider, so every
   * stored field is a Dagger provider.
   */
  public static InboxHelper_Factory create(
      javax.inject.Provider<InboxMessageDao> inboxMessageDaoProvider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<UserManager> userManagerProvider) {
    return new InboxHelper_Factory(Providers.asDaggerProvider(inboxMessageDaoProvider), Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(userManagerProvider));
  }

  public static InboxHelper_Factory create(
      Provider<InboxMessageDao> inboxMessageDaoProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider,
      Provider<UserManager> userManagerProvider) {
    return new InboxHelper_Factory(inboxMessageDaoProvider, appExecutorsProvider, applicationProvider, gsonProvider, userManagerProvider);
  }

  public static InboxHelper newInstance(InboxMessageDao inboxMessageDao, AppExecutors appExecutors,
      Application application, Gson gson, UserManager userManager) {
    return new InboxHelper(inboxMessageDao, appExecutors, application, gson, userManager);
  }
}
