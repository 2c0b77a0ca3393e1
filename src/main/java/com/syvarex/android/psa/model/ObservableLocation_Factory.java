/*
 * Dagger factory that builds a new ObservableLocation on every call, while one shared factory
 * instance serves all requests.
 */
package com.syvarex.android.psa.model;

import dagger.internal.Factory;

public final class ObservableLocation_Factory
    implements Factory<ObservableLocation> {
  public static final ObservableLocation_Factory INSTANCE = new ObservableLocation_Factory();

  @Override
  public ObservableLocation get() {
    return provideInstance();
  }

  public static ObservableLocation provideInstance() {
    return new ObservableLocation();
  }

  public static ObservableLocation_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds the same way as provideInstance but needs no factory object.
   */
  public static ObservableLocation newObservableLocation() {
    return new ObservableLocation();
  }
}
