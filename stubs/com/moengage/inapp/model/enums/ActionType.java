package com.moengage.inapp.model.enums;

/* Stand-in for the MoEngage SDK's ActionType (the SDK is not served on Maven); written from the in-tree callers. */
public enum ActionType { DISMISS, NAVIGATE, SHARE, COPY_TEXT, CALL, SMS, TRACK_DATA, CUSTOM_ACTION }
