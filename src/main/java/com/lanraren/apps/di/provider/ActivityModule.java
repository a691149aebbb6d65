/*
 * Holds one Activity and returns it through a package-private getter that ActivityProvider calls.
 */
package com.lanraren.apps.di.provider;

import android.app.Activity;

public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }
}
