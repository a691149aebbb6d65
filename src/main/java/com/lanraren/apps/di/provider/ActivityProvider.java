/*
 * Factory that returns the Activity held by its ActivityModule on each get; the static
 * provideActivity does the same lookup for any module passed in.
 */
package com.lanraren.apps.di.provider;

import android.app.Activity;

public final class ActivityProvider implements dagger.internal.Factory<Activity> {
  public static Activity provideActivity(ActivityModule module) {
    return module.getActivity();
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  private final ActivityModule module;

  public ActivityProvider(ActivityModule module) {
    this.module = module;
  }
}
