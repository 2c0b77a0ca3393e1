/*
 * Dagger module that lets MyInstanceIDListenerService receive injection. It declares a
 * subcomponent for the service and binds that subcomponent's generated factory into the
 * class-keyed map of injector factories. The service's class then resolves to an injector when it
 * requests injection, as with the broadcast receiver module.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.MyInstanceIDListenerService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = ServiceBuilder_ContributeMyInstanceIDListenerService.MyInstanceIDListenerServiceSubcomponent.class
)
public abstract class ServiceBuilder_ContributeMyInstanceIDListenerService {
    private ServiceBuilder_ContributeMyInstanceIDListenerService() {}

    @Binds
    @IntoMap
    @ClassKey(MyInstanceIDListenerService.class)
    public abstract AndroidInjector.Factory<?> bindMyInstanceIDListenerServiceFactory(MyInstanceIDListenerServiceSubcomponent.Factory builder);


    @Subcomponent
    public interface MyInstanceIDListenerServiceSubcomponent extends AndroidInjector<MyInstanceIDListenerService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MyInstanceIDListenerService> {}
    }

}
