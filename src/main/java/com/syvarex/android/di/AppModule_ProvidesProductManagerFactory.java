/*
 * Exposes the module's providesProductManager result, a PublishSubject of basket-action resources,
 * as a Dagger Factory. The module is the only dependency, and the factory's methods funnel into
 * the proxy's single module call, which rejects null.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import unnamed.AppModule;

public final class AppModule_ProvidesProductManagerFactory implements Factory<PublishSubject<Resource<BasketAction>>> {
    public final AppModule module;

    public AppModule_ProvidesProductManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PublishSubject<Resource<BasketAction>> get() {
        // No instance is stored here; repeated get() calls return whatever the module method
        // returns each time, shared or new.
        return provideInstance(module);
    }

    public static PublishSubject<Resource<BasketAction>> provideInstance(AppModule module) {
        return proxyProvidesProductManager(module);
    }

    public static AppModule_ProvidesProductManagerFactory create(AppModule module) {
        return new AppModule_ProvidesProductManagerFactory(module);
    }

    public static PublishSubject<Resource<BasketAction>> proxyProvidesProductManager(
        AppModule instance) {
        // A null return is converted into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesProductManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
