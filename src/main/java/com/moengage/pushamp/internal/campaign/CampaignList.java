/*
 * Holder for a list of campaigns, each a map from string keys to string values.
 */
package com.moengage.pushamp.internal.campaign;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignList {

  private final List<Map<String, String>> campaigns;

  public CampaignList(List<? extends Map<String, String>> campaigns) {
    Intrinsics.checkNotNullParameter(campaigns, "campaigns");
    // The cast only changes the static type; the same list object is stored and later returned.
    this.campaigns = (List<Map<String, String>>) campaigns;
  }

  public final List<Map<String, String>> getCampaigns() {
    return campaigns;
  }
}
