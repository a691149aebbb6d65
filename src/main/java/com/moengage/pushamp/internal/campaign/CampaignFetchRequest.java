/*
 * A base request extended with a last-updated value and an app-open flag; CampaignRequestBuilder
 * copies both into the campaign fetch body.
 */
package com.moengage.pushamp.internal.campaign;

import com.moengage.core.internal.model.network.BaseRequest;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignFetchRequest extends BaseRequest {

  /**
   * Sent as a string under last_updated.
   */
  private final long lastUpdated;
  private final boolean onAppOpen;

  public CampaignFetchRequest(BaseRequest baseRequest, long lastUpdated, boolean onAppOpen) {
    super(baseRequest);
    Intrinsics.checkNotNullParameter(baseRequest, "baseRequest");
    this.lastUpdated = lastUpdated;
    this.onAppOpen = onAppOpen;
  }

  public final long getLastUpdated() {
    return lastUpdated;
  }

  public final boolean isOnAppOpen() {
    return onAppOpen;
  }
}
