// Placeholder until the missing InvoiceDetailActivity is written by its part (P07)
package com.lanraren.apps.ui.activity_invoice_detail;

import android.app.Activity;

public class InvoiceDetailActivity extends Activity {
}
