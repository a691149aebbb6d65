package com.moengage.inapp.internal.html;

/* Stand-in for the MoEngage SDK's JavaScriptBridge (the SDK is not served on Maven); written from the in-tree callers. */
import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.InAppNavigator;
import com.moengage.inapp.internal.model.HtmlCampaignPayload;
import com.moengage.inapp.internal.model.actions.InAppAction;
import com.moengage.inapp.model.enums.ActionType;

/** What the campaign's page may call as moengageInternal.*. */
public final class JavaScriptBridge {
    private final Activity activity;
    private final HtmlCampaignPayload payload;
    private final View inAppView;
    private final SdkInstance sdkInstance;

    public JavaScriptBridge(Activity activity, HtmlCampaignPayload payload, View inAppView, SdkInstance sdkInstance) {
        this.activity = activity;
        this.payload = payload;
        this.inAppView = inAppView;
        this.sdkInstance = sdkInstance;
    }

    @JavascriptInterface
    public void dismissMessage() {
        activity.runOnUiThread(() -> new InAppNavigator(activity, sdkInstance).navigate(inAppView, new InAppAction(ActionType.DISMISS), payload));
    }
}
