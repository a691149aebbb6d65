package com.moengage.inapp.internal.model.enums;

/* Stand-in for the MoEngage SDK's CampaignFilterType (the SDK is not served on Maven); written from the in-tree callers. */
public enum CampaignFilterType { ACTIVE, EXPIRED, SYNCED }
