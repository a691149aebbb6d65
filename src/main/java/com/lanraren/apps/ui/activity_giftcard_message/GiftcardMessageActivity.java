/*
 * Dialog-style screen for editing a giftcard message: it fills the input from the "message" intent
 * extra, shows the "email" extra, and returns the edited text as a "message" extra with RESULT_OK.
 * A limit of 100 characters drives the UI: a counter shows "n/100" and turns red above the limit,
 * and the submit button is gold and active when the text is accepted, gray and inert otherwise.
 * setupViews applies these rules once to the starting text, then a TextWatcher applies them again
 * on every edit. The lifecycle hooks schedule an expiry prompt on resume, reschedule it on each
 * user interaction and report a pause on stop.
 */
package com.lanraren.apps.ui.activity_giftcard_message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

public final class GiftcardMessageActivity extends DialogActivity {

    /**
     * The layout must be set before setupViews, which looks up every view by id.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_giftcard_message);
        this.setupViews();
    }

    public final void setupViews() {
        // Captured for the lambdas, because the static helpers take the activity as a parameter.
        GiftcardMessageActivity activity = this;
        ImageView closeButton = (ImageView)this.findViewById(ViewIds.closeButton);
        closeButton.setOnClickListener((v) -> {
            activity.finish();
        });
        TextView clearButton = (TextView)this.findViewById(ViewIds.clearButton);
        clearButton.setOnClickListener((v) -> {
            clearMessage(activity, v);
        });
        ((EditText)this.findViewById(ViewIds.messageInput)).setText(this.getIntent().getStringExtra("message"));
        TextView emailView = (TextView)this.findViewById(ViewIds.emailText);
        if (emailView != null) {
            emailView.setText(this.getIntent().getStringExtra("email"));
        }

        TextView counterView = (TextView)this.findViewById(ViewIds.counterText);
        if (counterView != null) {
            // For example, a 12-character message shows "12/100".
            counterView.setText(((EditText)this.findViewById(ViewIds.messageInput)).getText().toString().length() + "/100");
        }

        // The clear button is visible only while there is text to clear.
        if (((EditText)this.findViewById(ViewIds.messageInput)).getText().toString().length() > 0) {
            ((TextView)this.findViewById(ViewIds.clearButton)).setVisibility(View.VISIBLE);
        } else {
            TextView clearView = (TextView)this.findViewById(ViewIds.clearButton);
            if (clearView != null) {
                UtilExtensionsKt.hide(clearView);
            }
        }

        Button submitButton;
        // The starting text needs 1 to 100 characters: 0 gives gray, 100 gives gold, 101 gives
        // gray.
        if (((EditText)this.findViewById(ViewIds.messageInput)).getText().toString().length() <= 100 && ((EditText)this.findViewById(ViewIds.messageInput)).getText().toString().length() > 0) {
            submitButton = (Button)this.findViewById(ViewIds.submitButton);
            if (submitButton != null) {
                submitButton.setBackground(this.getResources().getDrawable(R.drawable.bg_button_gold2));
            }

            submitButton = (Button)this.findViewById(ViewIds.submitButton);
            // Reads the field when clicked, so edits made later are included.
            submitButton.setOnClickListener((v) -> {
                submitMessage(activity, v);
            });
        } else {
            submitButton = (Button)this.findViewById(ViewIds.submitButton);
            if (submitButton != null) {
                submitButton.setBackground(this.getResources().getDrawable(R.drawable.bg_button_gray_real));
            }

            submitButton = (Button)this.findViewById(ViewIds.submitButton);
            submitButton.setOnClickListener((v) -> {
                ignoreClick(v);
            });
        }

        // Red marks text over the limit; 100 characters exactly stays gold-light.
        if (((EditText)this.findViewById(ViewIds.messageInput)).getText().toString().length() > 100) {
            ((TextView)this.findViewById(ViewIds.counterText)).setTextColor(this.getResources().getColor(R.color.red));
        } else {
            ((TextView)this.findViewById(ViewIds.counterText)).setTextColor(this.getResources().getColor(R.color.gold_light));
        }

        ((EditText)this.findViewById(ViewIds.messageInput)).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // s holds the full new text, so each change sets the counter, button and clear state
            // again from scratch.
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                TextView counterView = (TextView)GiftcardMessageActivity.this.findViewById(ViewIds.counterText);
                if (counterView != null) {
                    counterView.setText(s.length() + "/100");
                }

                Button submitButton;
                // No lower bound here, unlike the first check: clearing the text to empty still
                // leaves submit gold and active.
                if (s.length() <= 100) {
                    submitButton = (Button)GiftcardMessageActivity.this.findViewById(ViewIds.submitButton);
                    if (submitButton != null) {
                        submitButton.setBackground(GiftcardMessageActivity.this.getResources().getDrawable(R.drawable.bg_button_gold2));
                    }

                    submitButton = (Button)GiftcardMessageActivity.this.findViewById(ViewIds.submitButton);
                    submitButton.setOnClickListener((v) -> {
                        // Each change installs a new listener, so the one from the latest change
                        // is the one that runs.
                        submitText(s, GiftcardMessageActivity.this, v);
                    });
                } else {
                    submitButton = (Button)GiftcardMessageActivity.this.findViewById(ViewIds.submitButton);
                    if (submitButton != null) {
                        submitButton.setBackground(GiftcardMessageActivity.this.getResources().getDrawable(R.drawable.bg_button_gray_real));
                    }

                    submitButton = (Button)GiftcardMessageActivity.this.findViewById(ViewIds.submitButton);
                    submitButton.setOnClickListener((v) -> {
                        ignoreDisabledClick(v);
                    });
                }

                if (s.length() > 100) {
                    ((TextView)GiftcardMessageActivity.this.findViewById(ViewIds.counterText)).setTextColor(GiftcardMessageActivity.this.getResources().getColor(R.color.red));
                } else {
                    ((TextView)GiftcardMessageActivity.this.findViewById(ViewIds.counterText)).setTextColor(GiftcardMessageActivity.this.getResources().getColor(R.color.gold_light));
                }

                if (s.length() > 0) {
                    ((TextView)GiftcardMessageActivity.this.findViewById(ViewIds.clearButton)).setVisibility(View.VISIBLE);
                } else {
                    TextView clearView = (TextView)GiftcardMessageActivity.this.findViewById(ViewIds.clearButton);
                    if (clearView != null) {
                        UtilExtensionsKt.hide(clearView);
                    }
                }

            }

            // Submit button is disabled while the message is too long: clicks do nothing.
            private static final void ignoreDisabledClick(View it) {
            }

            // Returns the text captured by the latest change as the "message" result and closes
            // the screen.
            private static final void submitText(CharSequence text, GiftcardMessageActivity activity, View it) {
                Intent intent = new Intent();
                intent.putExtra("message", text.toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    /**
     * Sends the current field text back as the "message" result, then finishes.
     */
    private static final void submitMessage(GiftcardMessageActivity giftcardMessageActivity, View it) {
        Intent intent = new Intent();
        intent.putExtra("message", ((EditText)giftcardMessageActivity.findViewById(ViewIds.messageInput)).getText().toString());
        giftcardMessageActivity.setResult(Activity.RESULT_OK, intent);
        giftcardMessageActivity.finish();
    }

    /**
     * setText fires the TextWatcher, so the counter drops to "0/100" and the clear button hides.
     */
    private static final void clearMessage(GiftcardMessageActivity giftcardMessageActivity, View it) {
        ((EditText)giftcardMessageActivity.findViewById(ViewIds.messageInput)).setText("");
    }

    // Submit button is disabled while the message is empty or too long: clicks do nothing.
    private static final void ignoreClick(View it) {
    }

    /**
     * Up navigation hides the keyboard before closing; returning true for every item marks all
     * menu selections as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    /**
     * Tells the base DialogActivity the screen is no longer visible.
     */
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    /**
     * Schedules the expiry prompt each time the screen returns and records the screen name for
     * tracking.
     */
    public void onResume() {
        super.onResume();
        this.scheduleExpiredPrompt(this);
        this.trackScreen("Select Giftcard (SelectGiftcardActivity)");
    }

    /**
     * Each touch or key press pushes the expiry prompt back.
     */
    public void onUserInteraction() {
        this.rescheduleExpiredPrompt(this);
    }
}
