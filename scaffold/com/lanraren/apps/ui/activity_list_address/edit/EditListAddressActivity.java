// Placeholder until unbuilt/com/lanraren/apps/ui/activity_list_address/edit/EditListAddressActivity.kt comes in
package com.lanraren.apps.ui.activity_list_address.edit;

import android.app.Activity;

public class EditListAddressActivity extends Activity {
}
