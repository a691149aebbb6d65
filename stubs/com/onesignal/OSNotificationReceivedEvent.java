// Stand-in for OneSignal 4.x (com.onesignal), which is not served on Maven Central: a notification arriving while
// the app is in the foreground; complete(notification) shows it, complete(null) drops it.
package com.onesignal;

public class OSNotificationReceivedEvent {
    private final OSNotification notification;
    OSNotification shown;

    OSNotificationReceivedEvent(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public void complete(OSNotification notification) {
        shown = notification;
    }
}
