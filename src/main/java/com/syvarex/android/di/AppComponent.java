/*
 * The root singleton graph. It joins the listed modules, takes the Application through its builder
 * and injects fields into MyApplication.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.MyApplication;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

import unnamed.InterceptorModule;
import unnamed.NetworkModule;
import unnamed.AppModule;
import unnamed.StorageModule;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        NetworkModule.class,
        StorageModule.class,
        InterceptorModule.class,
        ObjectBoxModule.class,
        RepositoryModule.class})
public interface AppComponent {
    @Component.Builder
    interface Builder {
        /**
         * Call application(...) before build(), or Dagger's build() throws. Every module can then
         * take the Application as a bound instance.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }

    void inject(MyApplication application);
}
