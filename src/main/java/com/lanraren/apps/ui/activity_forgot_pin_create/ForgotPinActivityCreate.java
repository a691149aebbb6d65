/*
 * Keeps the submit button disabled until the PinView holds exactly six characters, checking again
 * on every text change. Once enabled, a click passes "type" and "validation_value" unchanged from
 * the incoming intent, plus the typed PIN, to ForgotPinActivityConfirm. openConfirm does not call
 * finish(), so this screen stays on the back stack beneath the confirm screen.
 */
package com.lanraren.apps.ui.activity_forgot_pin_create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chaos.view.PinView;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.util.UiUtils;

/**
 * Forgot-PIN step after the verification: the user types the new six-digit PIN, which goes with the
 * reset method ("type") and the proving value ("validation_value") to ForgotPinActivityConfirm.
 */
public final class ForgotPinActivityCreate extends DialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pin_create);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(ViewIds.toolbarTitle)).setText("Buat PIN Baru");
        // Starts disabled, so an empty PIN cannot be submitted before the watcher first fires.
        setSubmitEnabled(false);
        ((PinView) findViewById(ViewIds.pinView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the length only: 5 characters disable the button and 6 enable it, and
                // deleting a digit from 6 disables it again.
                setSubmitEnabled(String.valueOf(s).length() == 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Like the confirm screen, a disabled button keeps a listener that does nothing.
     */
    private void setSubmitEnabled(boolean enabled) {
        Button button = findViewById(ViewIds.buttonSubmit);
        button.setBackground(UiUtils.getDrawable(this, enabled ? R.drawable.bg_button_gold : R.drawable.bg_button_disable));
        // The listener is replaced on every change, so a button that goes from enabled back to
        // disabled stops opening the confirm screen.
        button.setOnClickListener(enabled ? view -> openConfirm() : view -> { });
    }

    private void openConfirm() {
        // An extra missing from the incoming intent is passed on as null.
        startActivity(new Intent(this, ForgotPinActivityConfirm.class)
                .putExtra("type", getIntent().getStringExtra("type"))
                .putExtra("validation_value", getIntent().getStringExtra("validation_value"))
                .putExtra("pin", String.valueOf(((PinView) findViewById(ViewIds.pinView)).getText())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hides the keyboard that the PinView may have opened before the screen closes.
            AppUtils.hideKeyboard(this);
            finish();
        }
        return true;
    }
}
