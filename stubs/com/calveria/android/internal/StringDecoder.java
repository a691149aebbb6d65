package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's StringDecoder (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.util.Log;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static Logger getLogger(Context context) { return new Logger(); }

    public static final class Logger {
        public void info(String message) { Log.i("Shield", message); }
    }
}
