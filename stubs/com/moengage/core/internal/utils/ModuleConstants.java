package com.moengage.core.internal.utils;

/* Stand-in for the MoEngage SDK's ModuleConstants (the SDK is not served on Maven); written from the in-tree callers. */
public final class ModuleConstants {
    private ModuleConstants() {
    }

    public static String getModuleTag() {
        return "inapp";
    }
}
