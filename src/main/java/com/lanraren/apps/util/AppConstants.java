package com.lanraren.apps.util;

/**
 * App-wide constants. configCode is the local broadcast action on which the main screen reloads
 * the notification count.
 */
public final class AppConstants {
    public static final String configCode = "com.lanraren.apps.NOTIFICATION_COUNT";
    /** Smallest and largest zakat payment in rupiah the pay screen accepts. */
    public static final double minZakatAmount = 10000.0;
    public static final double maxZakatAmount = 100000000.0;

    private AppConstants() {
    }
}
