// Placeholder until unbuilt/com/lanraren/apps/ui/activity_notification/NotificationActivity.java comes in
package com.lanraren.apps.ui.activity_notification;

import android.app.Activity;

public class NotificationActivity extends Activity {
}
