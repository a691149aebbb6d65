// Placeholder until its part brings ui/activity_faq/FAQActivity
package com.lanraren.apps.ui.activity_faq;

import android.app.Activity;

public class FAQActivity extends Activity {
}
