// Placeholder until its part brings ui/activity_verify_photos/VerifyPhotosActivity
package com.lanraren.apps.ui.activity_verify_photos;

import android.app.Activity;

public class VerifyPhotosActivity extends Activity {
}
