// Placeholder until its part brings ui/activity_invoice_detail/InvoiceDetailActivity
package com.lanraren.apps.ui.activity_invoice_detail;

import android.app.Activity;

public class InvoiceDetailActivity extends Activity {
}
