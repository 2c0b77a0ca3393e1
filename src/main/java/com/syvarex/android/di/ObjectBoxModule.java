/*
 * Supplies the app's ObjectBox BoxStore, opened against the application context and marked as a
 * singleton.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.model.MyObjectBox;

import dagger.Provides;

import io.objectbox.BoxStore;

import javax.inject.Singleton;

@dagger.Module
public class ObjectBoxModule {
    @Singleton @Provides
    public BoxStore provideBoxStore(Application application) {

        return MyObjectBox.builder().androidContext(application.getApplicationContext()).build();
    }
}
