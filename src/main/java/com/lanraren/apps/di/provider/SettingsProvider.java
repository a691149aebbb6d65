/*
 * Factory that yields the ApiService from AppModule.provideSettings on each get, so each call asks
 * the module afresh; a null result throws NullPointerException with a fixed message.
 */
package com.lanraren.apps.di.provider;

import com.lanraren.apps.network.ApiService;

public final class SettingsProvider implements dagger.internal.Factory<ApiService> {
  public static dagger.internal.Factory<ApiService> create(AppModule module) {
    return new SettingsProvider(module);
  }

  @Override
  public ApiService get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  public SettingsProvider(AppModule module) {
    this.module = module;
  }
}
