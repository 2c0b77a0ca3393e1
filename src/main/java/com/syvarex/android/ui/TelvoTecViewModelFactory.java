/*
 * Creates ViewModels from an injected map of class to provider. create first looks up the exact
 * class, then falls back to the first registered class that extends or implements the requested
 * one. It throws IllegalArgumentException if none matches, and any exception from the provider is
 * rethrown wrapped in a RuntimeException.
 */
package com.syvarex.android.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * This ViewModel Factory is used to create ViewModels with dependencies
 */
@Singleton
public class TelvoTecViewModelFactory implements ViewModelProvider.Factory{

    public final Map creators;

    @Inject
    public TelvoTecViewModelFactory(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        this.creators = creators;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider creator = (Provider) creators.get(modelClass);
        if (creator == null) {
            // Map iteration order decides the winner when several entries are assignable; asking
            // for ViewModel itself returns whichever entry comes first.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : (Set<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>>) creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T) creator.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
