// Placeholder until unbuilt/com/lanraren/apps/ui/activity_list_address/ListAddressActivity.java comes in
package com.lanraren.apps.ui.activity_list_address;

import android.app.Activity;

public class ListAddressActivity extends Activity {
}
