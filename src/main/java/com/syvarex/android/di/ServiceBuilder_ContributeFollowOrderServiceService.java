/*
 * Registers a Dagger Android subcomponent that injects FollowOrderService. The Binds method puts
 * that subcomponent's builder into a map keyed by the service class. A service-injection lookup
 * for FollowOrderService then finds this factory.
 */
package com.syvarex.android.di;

import android.app.Service;

import com.syvarex.android.util.FollowOrderService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.ServiceKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ServiceBuilder_ContributeFollowOrderServiceService.FollowOrderServiceSubcomponent.class)
public abstract class ServiceBuilder_ContributeFollowOrderServiceService {

    @Binds
    @IntoMap
    @ServiceKey(FollowOrderService.class)
    public abstract AndroidInjector.Factory<? extends Service>
    bindFollowOrderServiceBuilder(FollowOrderServiceSubcomponent.Builder builder);

    @Subcomponent
    public interface FollowOrderServiceSubcomponent extends AndroidInjector<FollowOrderService> {

        /**
         * The builder body stays empty because AndroidInjector.Builder already supplies the seed
         * and build steps.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FollowOrderService> {

        }
    }
}
