// Stand-in for OneSignal 4.x (com.onesignal), which is not served on Maven Central: an install gets its player id
// at initialisation; the handlers set are kept and called when a notification is opened or arrives.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public final class OneSignal {
    private static OSDeviceState deviceState;
    private static OSNotificationOpenedHandler openedHandler;
    private static OSNotificationWillShowInForegroundHandler foregroundHandler;

    private OneSignal() {
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public interface OSNotificationWillShowInForegroundHandler {
        void notificationWillShowInForeground(OSNotificationReceivedEvent event);
    }

    public static synchronized void initWithContext(Context context) {
        if (deviceState == null) deviceState = new OSDeviceState(UUID.randomUUID().toString());
    }

    /** Null until {@link #initWithContext} ran. */
    public static OSDeviceState getDeviceState() {
        return deviceState;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static void setNotificationWillShowInForegroundHandler(OSNotificationWillShowInForegroundHandler handler) {
        foregroundHandler = handler;
    }

    /** Hands a notification the user opened to the opened handler set. */
    public static void openNotification(OSNotification notification) {
        if (openedHandler != null) openedHandler.notificationOpened(new OSNotificationOpenedResult(notification));
    }

    /** Hands a notification arriving in the foreground to the handler set; true when the app let it show. */
    public static boolean receiveNotification(OSNotification notification) {
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(notification);
        if (foregroundHandler == null) return true;
        foregroundHandler.notificationWillShowInForeground(event);
        return event.shown != null;
    }
}
