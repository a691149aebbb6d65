/*
 * Holds the activity, campaign payload and view-creation metadata shared by in-app view builders,
 * all fixed at construction. It also lets subclasses report a display failure for a campaign to
 * the in-app event handler of a given SDK instance.
 */
package com.moengage.inapp.internal.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.utils.ModuleConstants;
import com.moengage.inapp.internal.InAppManager;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.ViewCreationMeta;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for all in app type.
 */
@SuppressWarnings("unused")
public abstract class BaseInAppView {

  @NonNull
  private final Activity activity;

  @NonNull
  private final CampaignPayload campaignPayload;

  @NonNull
  private final ViewCreationMeta viewCreationMeta;

  public BaseInAppView(@NonNull Activity activity,
      @NonNull CampaignPayload campaignPayload,
      @NonNull ViewCreationMeta viewCreationMeta) {
    this.activity = activity;
    this.campaignPayload = campaignPayload;
    this.viewCreationMeta = viewCreationMeta;
  }

  @NonNull
  public Activity getActivity() {
    return activity;
  }

  @NonNull
  public CampaignPayload getCampaignPayload() {
    return campaignPayload;
  }

  /**
   * Reports against the payload passed in, which need not be the stored one, and attaches the
   * module tag from ModuleConstants. A null argument fails the checks below with an exception
   * before anything is tracked.
   */
  public final void trackFailure(@NonNull CampaignPayload payload, @NonNull String reason,
      SdkInstance sdkInstance) {
    Intrinsics.checkNotNullParameter(payload, "payload");
    Intrinsics.checkNotNullParameter(reason, "reason");
    Intrinsics.checkNotNullParameter(sdkInstance, "sdkInstance");
    InAppManager.INSTANCE.getEventHandler(sdkInstance)
        .trackFailure(payload, ModuleConstants.getModuleTag(), reason);
  }
}
