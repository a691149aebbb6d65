package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's ErrorLogger (the SDK is not served); written from the in-tree callers. */
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Logs and keeps the SDK's errors. */
public final class ErrorLogger {
    private static final ErrorLogger INSTANCE = new ErrorLogger("Shield");
    private static final List<Object> REPORTED = Collections.synchronizedList(new ArrayList<>());
    private final String tag;

    private ErrorLogger(String tag) {
        this.tag = tag;
    }

    public static ErrorLogger getInstance() { return INSTANCE; }
    public static ErrorLogger withTag(String tag) { return new ErrorLogger(tag); }

    public void log(Throwable error) {
        Log.w(tag, error);
    }

    public void logError(Throwable error) {
        log(error);
        REPORTED.add(error);
    }

    public void report(Object error) {
        Log.w(tag, String.valueOf(error));
        REPORTED.add(error);
    }

    public static List<Object> getReported() { return REPORTED; }
}
