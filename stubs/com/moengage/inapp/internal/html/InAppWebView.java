package com.moengage.inapp.internal.html;

/* Stand-in for the MoEngage SDK's InAppWebView (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.Context;
import android.webkit.WebView;

public final class InAppWebView extends WebView {
    public InAppWebView(Context context) {
        super(context);
    }
}
