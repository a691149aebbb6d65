/*
 * Wraps an Activity in a private field set once by the constructor.
 */
package com.lanraren.apps.di.provider;

import android.app.Activity;

public class ActivityHolder {
    private Activity activity;

    public ActivityHolder(Activity activity ) {
        this.activity = activity;
    }


}
