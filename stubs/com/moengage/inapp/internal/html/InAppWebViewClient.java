package com.moengage.inapp.internal.html;

/* Stand-in for the MoEngage SDK's InAppWebViewClient (the SDK is not served on Maven); written from the in-tree callers. */
import android.webkit.WebViewClient;

import com.moengage.inapp.internal.model.HtmlCampaignPayload;

public final class InAppWebViewClient extends WebViewClient {
    private final HtmlCampaignPayload payload;

    public InAppWebViewClient(HtmlCampaignPayload payload) {
        this.payload = payload;
    }
}
