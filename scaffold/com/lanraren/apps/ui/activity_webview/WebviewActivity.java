// Placeholder until unbuilt/com/lanraren/apps/ui/activity_webview/WebviewActivity.java comes in
package com.lanraren.apps.ui.activity_webview;

import android.app.Activity;

public class WebviewActivity extends Activity {
}
