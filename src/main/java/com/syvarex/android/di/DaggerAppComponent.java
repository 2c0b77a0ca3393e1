/*
 * Builds the app's dependency graph: builder() takes the Application, and build() creates an
 * AppComponentImpl that wires every provider in two passes. The component then fills
 * MyApplication's fields and hands a DispatchingAndroidInjector to it, so two activities, one
 * service and two receivers get their own small subcomponents on demand. Each subcomponent reads
 * all its values from the root component. Most providers are wrapped in DoubleCheck, so each
 * object is created on first use and shared for the component's lifetime. The analytics helper,
 * the two view models and the subcomponent factories are not cached. initialize must run before
 * initialize2, because later providers are built from fields the first pass assigns.
 */
package com.syvarex.android.di;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.AppExecutors_Factory;
import com.syvarex.android.MyApplication;
import com.syvarex.android.MyApplication_MembersInjector;
import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.activity.SplashActivity;
import com.syvarex.android.activity.SplashActivity_MembersInjector;
import com.syvarex.android.api.NetworkHelper;
import com.syvarex.android.api.PersistentCookieStore;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.managers.UserManager_Factory;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.helper.InboxHelper_Factory;
import com.syvarex.android.model.ObservableLocation;
import com.syvarex.android.model.ObservableLocation_Factory;
import com.syvarex.android.psa.PSARepository_Factory;
import com.syvarex.android.psa.WebViewActivity;
import com.syvarex.android.psa.WebViewActivity_MembersInjector;
import com.syvarex.android.psa.WebviewViewModel;
import com.syvarex.android.psa.WebviewViewModel_Factory;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver;
import com.syvarex.android.psa.broadcastReceiver.SMSReceiver_MembersInjector;
import com.syvarex.android.repository.AppInForegroundHandler_Factory;
import com.syvarex.android.repository.DeeplinkRepositoryImpl_Factory;
import com.syvarex.android.repository.OAuthRepository_Factory;
import com.syvarex.android.repository.UserRepository_Factory;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;
import com.syvarex.android.ui.TelvoTecViewModelFactory_Factory;
import com.syvarex.android.util.FcmBroadcastReceiver;
import com.syvarex.android.util.FcmBroadcastReceiver_MembersInjector;
import com.syvarex.android.util.MyInstanceIDListenerService;
import com.syvarex.android.util.MyLifecycleHandler;
import com.syvarex.android.util.MyLifecycleHandler_Factory;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor_Factory;
import com.syvarex.android.util.OkHttpSecurityInterceptor_Factory;
import com.syvarex.android.viewmodel.SplashViewModel;
import com.syvarex.android.viewmodel.SplashViewModel_Factory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.subjects.PublishSubject;

import java.net.CookieManager;
import java.util.Collections;
import java.util.Map;

import unnamed.AppModule;

/**
 * Entry point for the graph; an AppComponent is obtained here only through builder(), then
 * application(...), then build().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Not instantiable; all state lives in AppComponentImpl.
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * Holds the Application until build(); it stays null if application(...) was never called,
     * which build() checks.
     */
    public Application application;

    private AppComponentBuilder() {
    }

    @Override
    public AppComponentBuilder application(Application application) {
      // A null argument is rejected at this call, so it fails here rather than later during
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application(...) was skipped, naming Application as the missing requirement.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() makes new module instances and a new AppComponentImpl, so two builds give two
      // independent graphs, each with its own cached Gson, SharedPreferences, BoxStore and so on.
      return new AppComponentImpl(new AppModule(), new ObjectBoxModule(), application);
    }
  }

  // Created anew by splashActivitySubcomponentFactoryProvider whenever the dispatching injector
  // needs a SplashActivity factory; it carries only the root component.
  public static final class SplashActivitySubcomponentFactory implements ActivityBuilder_ContributeSplashActivity.SplashActivitySubcomponent.Factory {
    public final AppComponentImpl componentImpl;

    public SplashActivitySubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityBuilder_ContributeSplashActivity.SplashActivitySubcomponent create(SplashActivity splashActivity) {
      // A null activity throws here; the activity itself is not stored, since inject() receives
      // the instance again.
      Preconditions.checkNotNull(splashActivity);
      return new SplashActivitySubcomponentImpl(componentImpl, splashActivity);
    }
  }

  // Has no providers of its own: every value injected below comes from the root component, so the
  // activity receives the root's cached instances.
  public static final class SplashActivitySubcomponentImpl implements ActivityBuilder_ContributeSplashActivity.SplashActivitySubcomponent {
    public final AppComponentImpl componentImpl;

    public final SplashActivitySubcomponentImpl self = this;

    public SplashActivitySubcomponentImpl(AppComponentImpl componentImpl,
        SplashActivity splashActivity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    /**
     * Sets fields superclass-first: the Android injector for DaggerAppCompatActivity, then
     * BaseActivity's inbox helper and analytics helper, then SplashActivity's own fields. Each
     * call builds a new DispatchingAndroidInjector. The analytics helper comes straight from the
     * module method rather than through a cached provider. The remaining values are the
     * component-wide single instances.
     */
    public final SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, componentImpl.getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectInboxHelper(instance, (InboxHelper) componentImpl.inboxHelper.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(instance, AppModule_ProvideAnalyticsHelperFactory.provideAnalyticsHelper(componentImpl.appModule));
      SplashActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) componentImpl.viewModelFactoryProvider.get());
      SplashActivity_MembersInjector.injectNetworkHelper(instance, (NetworkHelper) componentImpl.networkHelperProvider.get());
      SplashActivity_MembersInjector.injectUserManager(instance, (UserManager) componentImpl.userManagerProvider.get());
      return instance;
    }
  }

  public static final class WebViewActivitySubcomponentFactory implements ActivityBuilder_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory {
    public final AppComponentImpl componentImpl;

    public WebViewActivitySubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ActivityBuilder_ContributeWebViewActivity.WebViewActivitySubcomponent create(WebViewActivity webViewActivity) {
      Preconditions.checkNotNull(webViewActivity);
      return new WebViewActivitySubcomponentImpl(componentImpl, webViewActivity);
    }
  }

  // Same pattern as the splash subcomponent: no local state, and every value comes from the root
  // component.
  public static final class WebViewActivitySubcomponentImpl implements ActivityBuilder_ContributeWebViewActivity.WebViewActivitySubcomponent {
    public final AppComponentImpl componentImpl;

    public final WebViewActivitySubcomponentImpl self = this;

    public WebViewActivitySubcomponentImpl(AppComponentImpl componentImpl,
        WebViewActivity webViewActivity) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectWebViewActivity(webViewActivity);
    }

    /**
     * Fills BaseActivity fields, then SocialBaseActivity, then WebViewActivity. The cookie store
     * injected here is the same cached instance the cookie manager was built from. Gson and
     * SharedPreferences are the same instances UserManager and the HTTP stack receive.
     */
    public final WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, componentImpl.getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectInboxHelper(instance, (InboxHelper) componentImpl.inboxHelper.get());
      BaseActivity_MembersInjector.injectAnalyticsHelper(instance, AppModule_ProvideAnalyticsHelperFactory.provideAnalyticsHelper(componentImpl.appModule));
      SocialBaseActivity_MembersInjector.injectUserManager(instance, (UserManager) componentImpl.userManagerProvider.get());
      WebViewActivity_MembersInjector.injectMyCookieStore(instance, (PersistentCookieStore) componentImpl.persistentCookieStoreProvider.get());
      WebViewActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) componentImpl.provideSharedPreferencesProvider.get());
      WebViewActivity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) componentImpl.viewModelFactoryProvider.get());
      WebViewActivity_MembersInjector.injectObservableLocation(instance, (ObservableLocation) componentImpl.observableLocationProvider.get());
      WebViewActivity_MembersInjector.injectGson(instance, (Gson) componentImpl.provideGsonProvider.get());
      WebViewActivity_MembersInjector.injectCookieManager(instance, (CookieManager) componentImpl.provideCookieManagerProvider.get());
      return instance;
    }
  }

  // Supplies subcomponents for MyInstanceIDListenerService; a new factory is made on every request
  // through the component's provider map.
  public static final class MyInstanceIDListenerServiceSubcomponentFactory implements ServiceBuilder_ContributeMyInstanceIDListenerService.MyInstanceIDListenerServiceSubcomponent.Factory {
    public final AppComponentImpl componentImpl;

    public MyInstanceIDListenerServiceSubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ServiceBuilder_ContributeMyInstanceIDListenerService.MyInstanceIDListenerServiceSubcomponent create(
        MyInstanceIDListenerService myInstanceIDListenerService) {
      Preconditions.checkNotNull(myInstanceIDListenerService);
      return new MyInstanceIDListenerServiceSubcomponentImpl(componentImpl, myInstanceIDListenerService);
    }
  }

  public static final class MyInstanceIDListenerServiceSubcomponentImpl implements ServiceBuilder_ContributeMyInstanceIDListenerService.MyInstanceIDListenerServiceSubcomponent {
    public final AppComponentImpl componentImpl;

    public final MyInstanceIDListenerServiceSubcomponentImpl self = this;

    public MyInstanceIDListenerServiceSubcomponentImpl(AppComponentImpl componentImpl,
        MyInstanceIDListenerService myInstanceIDListenerService) {
      this.componentImpl = componentImpl;
    }

    /**
     * No members are set on the service; the call returns without touching it.
     */
    @Override
    public void inject(MyInstanceIDListenerService myInstanceIDListenerService) {
    }
  }

  public static final class FcmBroadcastReceiverSubcomponentFactory implements ServiceBuilder_ContributeFcmBroadcastReceiver.FcmBroadcastReceiverSubcomponent.Factory {
    public final AppComponentImpl componentImpl;

    public FcmBroadcastReceiverSubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public ServiceBuilder_ContributeFcmBroadcastReceiver.FcmBroadcastReceiverSubcomponent create(FcmBroadcastReceiver fcmBroadcastReceiver) {
      Preconditions.checkNotNull(fcmBroadcastReceiver);
      return new FcmBroadcastReceiverSubcomponentImpl(componentImpl, fcmBroadcastReceiver);
    }
  }

  // Gives the FCM receiver the same cached inbox helper, Gson, UserManager and RxJava service that
  // the rest of the app uses.
  public static final class FcmBroadcastReceiverSubcomponentImpl implements ServiceBuilder_ContributeFcmBroadcastReceiver.FcmBroadcastReceiverSubcomponent {
    public final AppComponentImpl componentImpl;

    public final FcmBroadcastReceiverSubcomponentImpl self = this;

    public FcmBroadcastReceiverSubcomponentImpl(AppComponentImpl componentImpl,
        FcmBroadcastReceiver fcmBroadcastReceiver) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(FcmBroadcastReceiver fcmBroadcastReceiver) {
      injectFcmBroadcastReceiver(fcmBroadcastReceiver);
    }

    public final FcmBroadcastReceiver injectFcmBroadcastReceiver(FcmBroadcastReceiver instance) {
      FcmBroadcastReceiver_MembersInjector.injectInboxHelper(instance, (InboxHelper) componentImpl.inboxHelper.get());
      FcmBroadcastReceiver_MembersInjector.injectGson(instance, (Gson) componentImpl.provideGsonProvider.get());
      FcmBroadcastReceiver_MembersInjector.injectUserManager(instance, (UserManager) componentImpl.userManagerProvider.get());
      FcmBroadcastReceiver_MembersInjector.injectAnalyticsHelper(instance, AppModule_ProvideAnalyticsHelperFactory.provideAnalyticsHelper(componentImpl.appModule));
      // This PublishSubject is the single cached instance that WebviewViewModel also receives, so
      // the receiver and the view model hold the same subject.
      FcmBroadcastReceiver_MembersInjector.injectNotificationObservable(instance, (PublishSubject) componentImpl.provideNotificationSubjectProvider.get());
      FcmBroadcastReceiver_MembersInjector.injectRxjavaTelvoTecService(instance, (RxjavaTelvoTecService) componentImpl.rxjavaTelvoTecServiceProvider.get());
      return instance;
    }
  }

  public static final class SMSReceiverSubcomponentFactory implements BroadcastReceiverBuilder_ContributeSmsReceiver.SMSReceiverSubcomponent.Factory {
    public final AppComponentImpl componentImpl;

    public SMSReceiverSubcomponentFactory(AppComponentImpl componentImpl) {
      this.componentImpl = componentImpl;
    }

    @Override
    public BroadcastReceiverBuilder_ContributeSmsReceiver.SMSReceiverSubcomponent create(SMSReceiver sMSReceiver) {
      Preconditions.checkNotNull(sMSReceiver);
      return new SMSReceiverSubcomponentImpl(componentImpl, sMSReceiver);
    }
  }

  public static final class SMSReceiverSubcomponentImpl implements BroadcastReceiverBuilder_ContributeSmsReceiver.SMSReceiverSubcomponent {
    public final AppComponentImpl componentImpl;

    public final SMSReceiverSubcomponentImpl self = this;

    public SMSReceiverSubcomponentImpl(AppComponentImpl componentImpl,
        SMSReceiver sMSReceiver) {
      this.componentImpl = componentImpl;
    }

    @Override
    public void inject(SMSReceiver sMSReceiver) {
      injectSMSReceiver(sMSReceiver);
    }

    /**
     * The SMS subject is the single cached instance that WebviewViewModel also receives, linking
     * this receiver and the view model through one subject.
     */
    public final SMSReceiver injectSMSReceiver(SMSReceiver instance) {
      SMSReceiver_MembersInjector.injectSmsObservable(instance, (PublishSubject) componentImpl.provideSMSObservableProvider.get());
      return instance;
    }
  }

  // Root component. Its raw provider fields are filled by initialize and initialize2 and read
  // directly by the subcomponents above.
  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl self = this;

    /**
     * Kept so each injection site can call the module's analytics-helper method directly, without
     * going through a provider.
     */
    public final AppModule appModule;

    public Provider appExecutorsProvider;

    /**
     * Wraps the Application passed to the builder; every get() returns that same object.
     */
    public Provider applicationProvider;

    public Provider appInForegroundHandlerProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() calls the module method again.
     */
    public Provider provideAnalyticsHelperProvider;

    public Provider myLifecycleHandlerProvider;

    public Provider provideGsonProvider;

    public Provider provideSharedPreferencesProvider;

    public Provider persistentCookieStoreProvider;

    public Provider provideCookieManagerProvider;

    public Provider userManagerProvider;

    public Provider splashActivitySubcomponentFactoryProvider;

    public Provider webViewActivitySubcomponentFactoryProvider;

    public Provider myInstanceIDListenerServiceSubcomponentFactoryProvider;

    public Provider fcmBroadcastReceiverSubcomponentFactoryProvider;

    public Provider sMSReceiverSubcomponentFactoryProvider;

    public Provider okHttpHostHeaderInterceptorProvider;

    public Provider okHttpLogInterceptorProvider;

    public Provider oAuthTelvoTecServiceProvider;

    public Provider oAuthRepositoryProvider;

    public Provider okHttpSecurityInterceptorProvider;

    public Provider okHttpClientProvider;

    public Provider rxjavaTelvoTecServiceProvider;

    public Provider telvotecDbProvider;

    public Provider inboxMessageDaoProvider;

    /**
     * Cached InboxHelper shared by the activities, the FCM receiver and WebviewViewModel.
     */
    public Provider inboxHelper;

    public Provider rxjavaTelvoTecConfigServiceProvider;

    public Provider provideBoxStoreProvider;

    public Provider deeplinkRepositoryImplProvider;

    public Provider userRepositoryProvider;

    public Provider splashViewModelProvider;

    public Provider provideNotificationSubjectProvider;

    public Provider provideSMSObservableProvider;

    public Provider provideMediaOkHttpClientProvider;

    public Provider rxjavaTelvoTecMediaServiceProvider;

    public Provider pSARepositoryProvider;

    public Provider webviewViewModelProvider;

    /**
     * Maps each ViewModel class to its provider, with exactly SplashViewModel and WebviewViewModel
     * as keys; it feeds viewModelFactoryProvider.
     */
    public Provider mapOfClassOfAndProviderOfViewModelProvider;

    public Provider viewModelFactoryProvider;

    public Provider networkHelperProvider;

    public Provider observableLocationProvider;

    /**
     * The second pass reads providers such as okHttpClientProvider and inboxHelper that the first
     * pass assigns, so swapping the two calls would pass nulls into the factories.
     */
    public AppComponentImpl(AppModule appModuleParam, ObjectBoxModule objectBoxModuleParam,
        Application applicationParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, objectBoxModuleParam, applicationParam);
      initialize2(appModuleParam, objectBoxModuleParam, applicationParam);
    }

    /**
     * Builds a new injector on each call from the five class-keyed factory providers and an empty
     * string-keyed map; a class outside those five has no injector here.
     */
    public final DispatchingAndroidInjector getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigns providers in dependency order. Each factory captures the provider objects it is
     * given at creation, so a field must be assigned before any line that passes it. For example,
     * userManagerProvider takes Gson, SharedPreferences and the cookie manager, all set in the
     * lines just above it.
     */
    public final void initialize(AppModule appModuleParam,
        ObjectBoxModule objectBoxModuleParam, Application applicationParam) {
      this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.appInForegroundHandlerProvider = DoubleCheck.provider(AppInForegroundHandler_Factory.create(applicationProvider));
      this.provideAnalyticsHelperProvider = AppModule_ProvideAnalyticsHelperFactory.create(appModuleParam);
      this.myLifecycleHandlerProvider = DoubleCheck.provider(MyLifecycleHandler_Factory.create(appInForegroundHandlerProvider, provideAnalyticsHelperProvider));
      this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
      this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, applicationProvider));
      this.persistentCookieStoreProvider = DoubleCheck.provider(AppModule_ProvidesPersistentCookieStoreFactory.create(appModuleParam, applicationProvider));
      // The cookie manager is built on the cached persistent cookie store, the same instance that
      // is injected into WebViewActivity.
      this.provideCookieManagerProvider = DoubleCheck.provider(AppModule_ProvideCookieManagerFactory.create(appModuleParam, persistentCookieStoreProvider));
      this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(provideGsonProvider, provideSharedPreferencesProvider, provideCookieManagerProvider));
      // Each get() returns a new factory bound to this component through self; the factory holds
      // nothing but that reference.
      this.splashActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_ContributeSplashActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(self);
        }
      };
      this.webViewActivitySubcomponentFactoryProvider = new Provider() {
        @Override
        public ActivityBuilder_ContributeWebViewActivity.WebViewActivitySubcomponent.Factory get() {
          return new WebViewActivitySubcomponentFactory(self);
        }
      };
      this.myInstanceIDListenerServiceSubcomponentFactoryProvider = new Provider() {
        @Override
        public ServiceBuilder_ContributeMyInstanceIDListenerService.MyInstanceIDListenerServiceSubcomponent.Factory get() {
          return new MyInstanceIDListenerServiceSubcomponentFactory(self);
        }
      };
      this.fcmBroadcastReceiverSubcomponentFactoryProvider = new Provider() {
        @Override
        public ServiceBuilder_ContributeFcmBroadcastReceiver.FcmBroadcastReceiverSubcomponent.Factory get() {
          return new FcmBroadcastReceiverSubcomponentFactory(self);
        }
      };
      this.sMSReceiverSubcomponentFactoryProvider = new Provider() {
        @Override
        public BroadcastReceiverBuilder_ContributeSmsReceiver.SMSReceiverSubcomponent.Factory get() {
          return new SMSReceiverSubcomponentFactory(self);
        }
      };
      this.okHttpHostHeaderInterceptorProvider = DoubleCheck.provider(OkHttpHostHeaderInterceptor_Factory.create(provideSharedPreferencesProvider));
      this.okHttpLogInterceptorProvider = DoubleCheck.provider(AppModule_ProvideOkHttpLogInterceptorFactory.create(appModuleParam, provideSharedPreferencesProvider, provideAnalyticsHelperProvider));
      // The OAuth service is built without the security interceptor. That interceptor, two lines
      // below, needs oAuthRepositoryProvider, which needs this service, so including it would
      // create a dependency cycle.
      this.oAuthTelvoTecServiceProvider = DoubleCheck.provider(AppModule_ProvideOAuthTelvoTecServiceFactory.create(appModuleParam, provideSharedPreferencesProvider, provideCookieManagerProvider, okHttpHostHeaderInterceptorProvider, provideGsonProvider, okHttpLogInterceptorProvider));
      this.oAuthRepositoryProvider = DoubleCheck.provider(OAuthRepository_Factory.create(oAuthTelvoTecServiceProvider, applicationProvider, userManagerProvider, persistentCookieStoreProvider, provideSharedPreferencesProvider));
      this.okHttpSecurityInterceptorProvider = DoubleCheck.provider(OkHttpSecurityInterceptor_Factory.create(applicationProvider, oAuthRepositoryProvider, userManagerProvider, provideGsonProvider));
      // The main client combines the cookie manager with the security, host-header and log
      // interceptors. The main and config RxJava services share this one cached client.
      this.okHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam, provideCookieManagerProvider, okHttpSecurityInterceptorProvider, okHttpHostHeaderInterceptorProvider, okHttpLogInterceptorProvider));
      this.rxjavaTelvoTecServiceProvider = DoubleCheck.provider(AppModule_ProvideRxjavaTelvoTecServiceFactory.create(appModuleParam, provideSharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, provideGsonProvider));
      // Database, then DAO, then InboxHelper: each step needs the provider assigned on the line
      // before it.
      this.telvotecDbProvider = DoubleCheck.provider(AppModule_ProvideTelvotecDbFactory.create(appModuleParam, applicationProvider));
      this.inboxMessageDaoProvider = DoubleCheck.provider(AppModule_ProvideInboxMessageDaoFactory.create(appModuleParam, telvotecDbProvider));
      this.inboxHelper = DoubleCheck.provider(InboxHelper_Factory.create(inboxMessageDaoProvider, appExecutorsProvider, applicationProvider, provideGsonProvider, userManagerProvider));
    }

    public final void initialize2(AppModule appModuleParam,
        ObjectBoxModule objectBoxModuleParam, Application applicationParam) {
      // Continues the chain begun in initialize, relying on okHttpClientProvider,
      // appExecutorsProvider and the other providers already assigned there.
      this.rxjavaTelvoTecConfigServiceProvider = DoubleCheck.provider(AppModule_ProvideRxjavaTelvoTecConfigServiceFactory.create(appModuleParam, provideSharedPreferencesProvider, okHttpClientProvider, appExecutorsProvider, provideGsonProvider));
      // The component caches the BoxStore here, so the module builds it once per component and the
      // deeplink repository receives that one store.
      this.provideBoxStoreProvider = DoubleCheck.provider(ObjectBoxModule_ProvideBoxStoreFactory.create(objectBoxModuleParam, applicationProvider));
      this.deeplinkRepositoryImplProvider = DoubleCheck.provider(DeeplinkRepositoryImpl_Factory.create(provideBoxStoreProvider));
      this.userRepositoryProvider = DoubleCheck.provider(UserRepository_Factory.create(rxjavaTelvoTecServiceProvider, rxjavaTelvoTecConfigServiceProvider, rxjavaTelvoTecConfigServiceProvider, appExecutorsProvider, userManagerProvider, deeplinkRepositoryImplProvider));
      // Not cached: each request to the ViewModel factory gets a new SplashViewModel.
      this.splashViewModelProvider = SplashViewModel_Factory.create(userRepositoryProvider, appExecutorsProvider);
      this.provideNotificationSubjectProvider = DoubleCheck.provider(AppModule_ProvideNotificationSubjectFactory.create(appModuleParam));
      this.provideSMSObservableProvider = DoubleCheck.provider(AppModule_ProvideSMSObservableFactory.create(appModuleParam));
      // A separate cached client for media. It shares the cookie manager and the security and
      // host-header interceptors, but receives the analytics helper provider where the main client
      // receives the log interceptor. It backs only the media service and, through that service,
      // PSARepository.
      this.provideMediaOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideMediaOkHttpClientFactory.create(appModuleParam, provideCookieManagerProvider, okHttpSecurityInterceptorProvider, okHttpHostHeaderInterceptorProvider, provideAnalyticsHelperProvider));
      this.rxjavaTelvoTecMediaServiceProvider = DoubleCheck.provider(AppModule_ProvideRxjavaTelvoTecMediaServiceFactory.create(appModuleParam, provideSharedPreferencesProvider, provideMediaOkHttpClientProvider, appExecutorsProvider, provideGsonProvider));
      this.pSARepositoryProvider = DoubleCheck.provider(PSARepository_Factory.create(appExecutorsProvider, rxjavaTelvoTecMediaServiceProvider, applicationProvider, userManagerProvider));
      // Not cached; each new WebviewViewModel receives the shared notification and SMS subjects,
      // the inbox helper, and the PSA and deeplink repositories.
      this.webviewViewModelProvider = WebviewViewModel_Factory.create(provideNotificationSubjectProvider, appExecutorsProvider, provideSMSObservableProvider, inboxHelper, pSARepositoryProvider, deeplinkRepositoryImplProvider);
      // The size 2 matches the two put calls; these are the only ViewModel classes
      // viewModelFactoryProvider is given.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.builder(2).put(SplashViewModel.class, splashViewModelProvider).put(WebviewViewModel.class, webviewViewModelProvider).build();
      this.viewModelFactoryProvider = DoubleCheck.provider(TelvoTecViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      this.networkHelperProvider = DoubleCheck.provider(AppModule_ProvideNetworkHelperFactory.create(appModuleParam));
      this.observableLocationProvider = DoubleCheck.provider(ObservableLocation_Factory.create());
    }

    @Override
    public void inject(MyApplication myApplication) {
      injectMyApplication(myApplication);
    }

    /**
     * Fills the application's fields with the cached executors, lifecycle handler, UserManager,
     * SharedPreferences and RxJava service. It also sets a freshly built dispatching injector and
     * the module's analytics helper.
     */
    public final MyApplication injectMyApplication(MyApplication instance) {
      MyApplication_MembersInjector.injectAppExecutors(instance, (AppExecutors) appExecutorsProvider.get());
      MyApplication_MembersInjector.injectMyLifecycleHandler(instance, (MyLifecycleHandler) myLifecycleHandlerProvider.get());
      MyApplication_MembersInjector.injectUm(instance, (UserManager) userManagerProvider.get());
      MyApplication_MembersInjector.injectSp(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      MyApplication_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      MyApplication_MembersInjector.injectRxjavaTelvoTecService(instance, (RxjavaTelvoTecService) rxjavaTelvoTecServiceProvider.get());
      MyApplication_MembersInjector.injectLocalAnalyticsHelper(instance, AppModule_ProvideAnalyticsHelperFactory.provideAnalyticsHelper(appModule));
      return instance;
    }

    /**
     * Five entries, one per subcomponent factory provider. The map is rebuilt on each call, and
     * each of its providers hands out a new factory.
     */
    public final Map getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.newMapBuilder(5).put(SplashActivity.class, splashActivitySubcomponentFactoryProvider).put(WebViewActivity.class, webViewActivitySubcomponentFactoryProvider).put(MyInstanceIDListenerService.class, myInstanceIDListenerServiceSubcomponentFactoryProvider).put(FcmBroadcastReceiver.class, fcmBroadcastReceiverSubcomponentFactoryProvider).put(SMSReceiver.class, sMSReceiverSubcomponentFactoryProvider).build();
    }
  }
}
