/*
 * Dagger module that declares a subcomponent for DownloaderService and binds that subcomponent's
 * builder into the map of AndroidInjector factories, keyed by the service class. This lets
 * dagger-android find the injector when a DownloaderService asks to be injected.
 */
package com.syvarex.android.di;

import android.app.Service;

import com.syvarex.android.service.DownloaderService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = ServiceBuilder_ContributeDownloaderService.DownloaderServiceSubcomponent.class
)
public abstract class ServiceBuilder_ContributeDownloaderService {
  /**
   * The module only declares bindings, so it is never instantiated.
   */
  private ServiceBuilder_ContributeDownloaderService() {}

  /**
   * The builder serves as the factory that the map returns for the DownloaderService key.
   */
  @Binds
  @IntoMap
  @ServiceKey(DownloaderService.class)
  public abstract AndroidInjector.Factory<? extends Service> bindDownloaderServiceFactory(
      DownloaderServiceSubcomponent.Builder builder);

  @Subcomponent
  public interface DownloaderServiceSubcomponent extends AndroidInjector<DownloaderService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<DownloaderService> {}
  }
}
