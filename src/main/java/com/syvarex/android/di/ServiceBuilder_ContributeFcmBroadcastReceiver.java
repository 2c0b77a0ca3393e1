/*
 * Dagger module that lets FcmBroadcastReceiver receive injection. It declares a subcomponent for
 * the receiver and binds that subcomponent's generated factory into the multibound map keyed by
 * class. The Android injector can then look up FcmBroadcastReceiver.class and build its injector
 * when the receiver asks to be injected.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.FcmBroadcastReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
        subcomponents = ServiceBuilder_ContributeFcmBroadcastReceiver.FcmBroadcastReceiverSubcomponent.class
)
public abstract class ServiceBuilder_ContributeFcmBroadcastReceiver {
    private ServiceBuilder_ContributeFcmBroadcastReceiver() {}

    @Binds
    @IntoMap
    @ClassKey(FcmBroadcastReceiver.class)
    public abstract AndroidInjector.Factory<?> bindFcmBroadcastReceiverFactory(FcmBroadcastReceiverSubcomponent.Factory builder);


    @Subcomponent
    public interface FcmBroadcastReceiverSubcomponent extends AndroidInjector<FcmBroadcastReceiver> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FcmBroadcastReceiver> {}
    }

}
