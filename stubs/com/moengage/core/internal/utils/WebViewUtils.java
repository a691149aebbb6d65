package com.moengage.core.internal.utils;

/* Stand-in for the MoEngage SDK's WebViewUtils (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.Context;
import android.webkit.CookieManager;

public final class WebViewUtils {
    private WebViewUtils() {
    }

    /** The web view is there when its cookie store can be had. */
    public static boolean isWebViewAvailable(Context context) {
        try {
            return CookieManager.getInstance() != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
