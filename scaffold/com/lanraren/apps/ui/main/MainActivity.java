// Placeholder until unbuilt/com/lanraren/apps/ui/main/MainActivity.java comes in
package com.lanraren.apps.ui.main;

import android.app.Activity;

public class MainActivity extends Activity {
    public void updateProfileBadge() {
        throw new UnsupportedOperationException();
    }
}
