package com.moengage.core.internal.logger;

/* Stand-in for the MoEngage SDK's Logger (the SDK is not served on Maven); written from the in-tree callers. */
import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class Logger {
    public static final Companion Companion = new Companion();
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /** Level 0 is verbose/debug, 1 is error. */
    public void log(int level, Throwable throwable, Function0<String> message) {
        String text = message.invoke();
        if (level == 1) Log.e(tag, text, throwable);
        else Log.d(tag, text, throwable);
    }

    /** The Kotlin default-argument form: bit 2 of mask drops the throwable. */
    public static void log$default(Logger logger, int level, Throwable throwable, Function0<String> message, int mask, Object marker) {
        logger.log(level, (mask & 2) != 0 ? null : throwable, message);
    }

    public static final class Companion {
        private final Logger global = new Logger("MoEngage");

        public void log(int level, Throwable throwable, Function0<String> message) {
            global.log(level, throwable, message);
        }
    }
}
