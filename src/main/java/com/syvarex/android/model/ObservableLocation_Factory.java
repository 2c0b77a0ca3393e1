/*
 * Supplies ObservableLocation for dependency injection: get builds a new instance on each call,
 * while create returns one shared factory object.
 */
package com.syvarex.android.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObservableLocation_Factory implements Factory<ObservableLocation> {
  @Override
  public ObservableLocation get() {
    return newInstance();
  }

  public static ObservableLocation_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObservableLocation newInstance() {
    return new ObservableLocation();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, then reused by every create call.
     */
    public static final ObservableLocation_Factory INSTANCE = new ObservableLocation_Factory();

    private InstanceHolder() {
    }
  }
}
