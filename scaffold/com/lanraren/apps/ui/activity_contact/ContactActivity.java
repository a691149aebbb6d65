// Placeholder until unbuilt/com/lanraren/apps/ui/activity_contact/ContactActivity.java comes in
package com.lanraren.apps.ui.activity_contact;

import android.app.Activity;

public class ContactActivity extends Activity {
}
