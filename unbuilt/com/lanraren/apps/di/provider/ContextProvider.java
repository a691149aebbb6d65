package com.lanraren.apps.di.provider;

import android.content.Context;

public final class ContextProvider implements f.b.b_2<Context> {
  public static f.b.b_2<Context> create(AppModule module) {
    return new ContextProvider(module);
  }

  @Override
  public Context get() {
    // The message passed along states that this provide method must not yield null.
    return f.b.d_2.c(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final AppModule module;

  public ContextProvider(AppModule module) {
    this.module = module;
  }
}
