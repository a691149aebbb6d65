package com.lanraren.apps.util;

/**
 * App-wide constants. configCode is the local broadcast action on which the main screen reloads
 * the notification count.
 */
public final class AppConstants {
    public static final String configCode = "com.lanraren.apps.NOTIFICATION_COUNT";

    private AppConstants() {
    }
}
