package com.moengage.pushbase.push;

/* Stand-in for the MoEngage SDK's PushMessageListener (the SDK is not served on Maven); written from the app's calls. */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.moengage.pushbase.model.NotificationPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's hooks into push handling; the defaults build a plain notification and open the launcher. */
public class PushMessageListener {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public boolean isNotificationRequired(Context context, Bundle payload) {
        calls.add("isNotificationRequired");
        return !payload.isEmpty();
    }

    public NotificationCompat.Builder onCreateNotification(Context context, NotificationPayload payload) {
        calls.add("onCreateNotification");
        return new NotificationCompat.Builder(context, "moe_default_channel")
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getMessage())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
    }

    public void onNotificationCleared(Context context, Bundle payload) {
        calls.add("onNotificationCleared");
    }

    /**
     * Always opens the launcher activity with the payload as extras, unlike the SDK's default,
     * which follows the click action the campaign carries.
     */
    public void onHandleRedirection(Activity activity, Bundle payload) {
        calls.add("onHandleRedirection");
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) activity.startActivity(launch.putExtras(payload));
    }

    public void onNotificationReceived(Context context, Bundle payload) {
        calls.add("onNotificationReceived");
    }

    public List<String> getCalls() { return calls; }
}
