// Stand-in for OneSignal 4.x (com.onesignal), which is not served on Maven Central: the install's device state.
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
