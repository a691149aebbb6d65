package com.moengage.core.model;

/**
 * Stand-in for the MoEngage SDK's user gender (the SDK is not served).
 */
public enum UserGender {
    MALE, FEMALE, OTHER
}
