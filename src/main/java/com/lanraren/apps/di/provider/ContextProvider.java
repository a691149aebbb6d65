/*
 * Factory that yields the Context from AppModule.provideContext on each get, throwing
 * NullPointerException with a fixed message if the module returns null; create is a static
 * shortcut for the constructor.
 */
package com.lanraren.apps.di.provider;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory<Context> {
  public static dagger.internal.Factory<Context> create(AppModule module) {
    return new ContextProvider(module);
  }

  @Override
  public Context get() {
    return dagger.internal.Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }
}
