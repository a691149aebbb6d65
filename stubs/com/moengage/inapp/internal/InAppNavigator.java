package com.moengage.inapp.internal;

/* Stand-in for the MoEngage SDK's InAppNavigator (the SDK is not served on Maven); written from the in-tree callers. */
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.actions.InAppAction;
import com.moengage.inapp.model.enums.ActionType;

/** Carries out an in-app's action; a dismiss takes the view off the screen. */
public final class InAppNavigator {
    private final Activity activity;
    private final SdkInstance sdkInstance;

    public InAppNavigator(Activity activity, SdkInstance sdkInstance) {
        this.activity = activity;
        this.sdkInstance = sdkInstance;
    }

    public void navigate(View inAppView, InAppAction action, CampaignPayload payload) {
        if (action.actionType == ActionType.DISMISS && inAppView != null && inAppView.getParent() instanceof ViewGroup) {
            ((ViewGroup) inAppView.getParent()).removeView(inAppView);
            InAppManager.INSTANCE.getEventHandler(sdkInstance).trackDismissed(payload);
        }
    }
}
