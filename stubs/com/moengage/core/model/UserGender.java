package com.moengage.core.model;

/* Stand-in for the MoEngage SDK's UserGender (the SDK is not served on Maven); written from the app's calls. */
public enum UserGender { MALE, FEMALE, OTHER }
