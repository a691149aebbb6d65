// Stand-in for Firebase Analytics (com.google.firebase.analytics), which is not served on Maven Central: records
// the events logged, each with the default parameters set at the time.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** The events logged: name and parameters (defaults first, then the event's own). */
    public final List<Object[]> logged = new ArrayList<>();
    private Bundle defaults = new Bundle();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setDefaultEventParameters(Bundle parameters) {
        defaults = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    public void logEvent(String name, Bundle params) {
        Bundle all = new Bundle(defaults);
        if (params != null) all.putAll(params);
        logged.add(new Object[]{name, all});
    }
}
