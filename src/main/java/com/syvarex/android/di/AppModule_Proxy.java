/*
 * Creates AppModule instances through its no-argument constructor; the private constructor
 * prevents instantiating this holder.
 */
package com.syvarex.android.di;

import dagger.internal.DaggerGenerated;

import unnamed.AppModule;

@DaggerGenerated
public final class AppModule_Proxy {
  private AppModule_Proxy() {
  }

  public static AppModule newInstance() {
    return new AppModule();
  }
}
