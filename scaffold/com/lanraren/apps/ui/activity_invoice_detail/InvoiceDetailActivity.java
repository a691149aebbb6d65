// Placeholder until com/lanraren/apps/ui/activity_invoice_detail/InvoiceDetailActivity (missing; part P07 writes it) comes in
package com.lanraren.apps.ui.activity_invoice_detail;

import android.app.Activity;

public class InvoiceDetailActivity extends Activity {
}
