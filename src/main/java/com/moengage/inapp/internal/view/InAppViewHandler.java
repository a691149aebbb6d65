/*
 * Routes a request to show a campaign to the display handler that the in-app manager keeps for the
 * given SDK instance, after rejecting null arguments.
 */
package com.moengage.inapp.internal.view;

import androidx.annotation.NonNull;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.inapp.internal.InAppManager;
import com.moengage.inapp.internal.model.CampaignPayload;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class InAppViewHandler {

  @SuppressWarnings("unused")
  public final void showInApp(@NonNull SdkInstance sdkInstance, @NonNull CampaignPayload payload) {
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    Intrinsics.checkNotNullParameter(payload, "payload");
    InAppManager.INSTANCE.getViewHandler(sdkInstance).getDisplayHandler().show(
        payload);
  }
}
