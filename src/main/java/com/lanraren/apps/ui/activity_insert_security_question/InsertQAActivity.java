/*
 * Screen that lets a user post a security question with its answer, or update the stored one,
 * after a PIN check. onCreate chooses the mode from whether the stored profile holds an answer,
 * attaches itself to InsertQAPresenter and asks for the question list. showSecurityQuestions then
 * builds the picker dialog and wires the question field and submit button. Submitting validates
 * the inputs and sends only the PIN to verifyAnswer; on success the presenter calls
 * submitSecurityQuestion, which posts a new question or an update. showSuccessMessage writes the
 * chosen question and answer back into the stored profile and finishes the activity when its
 * dialog is closed.
 */
package com.lanraren.apps.ui.activity_insert_security_question;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.chaos.view.PinView;
import com.facebook.FacebookSdk;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.SecurityQuestions;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.post.PostSecurityQuestion;
import com.lanraren.apps.data.model.post.PostUpdateSecurityQuestion;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_register.SecurityQuestionsAdapter;
import com.lanraren.apps.util.UtilExtensionsKt;
import com.lanraren.apps.util.customview.CustomRecyclerView;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The presenter drives this screen through showLoading, hideLoading, showSecurityQuestions,
 * submitSecurityQuestion and showSuccessMessage.
 */
public final class InsertQAActivity extends DialogActivity implements InsertQAView {
    @Inject
    public GeneralPresenter mGeneralPresenter;

    @Inject
    public InsertQAPresenter presenter;
    /**
     * Question list from the last showSecurityQuestions call. selectedPosition indexes into it,
     * and so do both submit paths and showSuccessMessage.
     */
    private List<? extends SecurityQuestions> securityQuestions;
    /**
     * Created in onCreate before the first load, because the presenter's first request calls
     * showLoading on it.
     */
    private ProgressDialog progressDialog;
    /**
     * Index into securityQuestions of the question picked in the dialog. It stays null until the
     * user picks one, and onSubmitClicked checks for that before any request is sent.
     */
    private Integer selectedPosition;
    /**
     * Id of the list item that matches the question stored in the profile. It is set only when
     * showSecurityQuestions finds a match, and it is sent as the old id in the update path.
     */
    private Integer currentQuestionId;

    /**
     * View-level message entry point; it routes straight to showApiError.
     */
    @Override
    public void showMessage(String message, Integer code, String detail) {
        showApiError(message, code, detail);
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.mGeneralPresenter;
    }

    public final Integer getSelectedPosition() {
        return selectedPosition;
    }

    public final InsertQAPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Shows a request error through GeneralPresenter. The text given to loadIcons puts the code in
     * brackets before the detail: code 500 with detail "timeout" gives "(500) timeout". A 401
     * opens the expired-token dialog, whose close action only logs a click event. Any other code
     * opens an information dialog built from the shared singleton callbacks.
     */
    public void showApiError(String message, int code, String detail) {
        getGeneralPresenter().attachView(this);
        getGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
        if (code == 401) {
            final class ForceLogoutCloseAction extends Lambda implements Function0 {
                ForceLogoutCloseAction() {
                    super(0);
                }

                public final void onClose() {
                    InsertQAActivity.this.trackEvent("InsertSecurityQuestionActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    onClose();
                    return Unit.INSTANCE;
                }
            }
            getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutCloseAction());
        } else {
            getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, DismissDialogCallback.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        }
    }

    public final void setSelectedPosition(Integer position) {
        this.selectedPosition = position;
    }

    /**
     * Reads the question at selectedPosition and the text in the new-answer field, then stores
     * both in the profile. The id goes through a string and back, so id 7 becomes "7" and then 7
     * again. The profile is written back with setProfile even when getProfile returned null.
     */
    @Override
    public void showSuccessMessage(String message) {
        List<? extends SecurityQuestions> list = this.securityQuestions;
        Integer position = this.selectedPosition;
        SecurityQuestions securityQuestions = list.get(position.intValue());
        String questionId = String.valueOf(securityQuestions.getId());
        String answer = String.valueOf(((TextInputEditText) findViewById(ViewIds.etNewAnswer)).getText());
        Profile profile = AppPreferences.getProfile();
        if (profile != null) {
            profile.setSecurityQuestion(Integer.parseInt(questionId));
        }
        if (profile != null) {
            profile.setSecurityQuestionAnswer(answer);
        }
        AppPreferences.setProfile(profile);
        final class CloseAndFinishAction extends Lambda implements Function1 {
            CloseAndFinishAction() {
                super(1);
            }

            public final void onClose(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                InsertQAActivity.this.finish();
            }

            @Override
            public Object invoke(Object obj) {
                onClose((Dialog) obj);
                return Unit.INSTANCE;
            }
        }
        // Unlike the error dialog, this dialog's first callback dismisses and then finishes the
        // activity, so the screen closes only when the user closes the message. The other two
        // callbacks do nothing.
        getGeneralPresenter().showInformationDialog(this, message, "TUTUP", null, 1, new CloseAndFinishAction(), NoOpDismissCallback.INSTANCE, NoOpCancelCallback.INSTANCE, false, null, null, null);
    }

    /**
     * The presenter calls this only after verifyAnswer succeeds. Both branches read the question
     * at selectedPosition and the new-answer field. The update branch also sends currentQuestionId
     * and the old-answer field, so showSecurityQuestions must already have matched the stored
     * question.
     */
    @Override
    public void submitSecurityQuestion() {
        Profile profile = AppPreferences.getProfile();
        CharSequence securityQuestionAnswer = profile == null ? null : profile.getSecurityQuestionAnswer();
        // No answer stored yet: add a new question, otherwise replace the current one
        if (securityQuestionAnswer == null || securityQuestionAnswer.length() == 0) {
            List<? extends SecurityQuestions> list = this.securityQuestions;
            Integer position = this.selectedPosition;
            SecurityQuestions securityQuestions = list.get(position.intValue());
            String questionId = String.valueOf(securityQuestions.getId());
            String answer = String.valueOf(((TextInputEditText) findViewById(ViewIds.etNewAnswer)).getText());
            // For example, question id 3 with answer "cat" posts PostSecurityQuestion("3", "cat").
            getPresenter().submitQuestion(new PostSecurityQuestion(questionId, answer));
            return;
        }
        InsertQAPresenter presenter = getPresenter();
        Integer oldQuestionId = this.currentQuestionId;
        int oldId = oldQuestionId.intValue();
        String oldAnswer = String.valueOf(((TextInputEditText) findViewById(ViewIds.etOldAnswer)).getText());
        List<? extends SecurityQuestions> list = this.securityQuestions;
        Integer position = this.selectedPosition;
        int id = list.get(position.intValue()).getId();
        String newAnswer = String.valueOf(((TextInputEditText) findViewById(ViewIds.etNewAnswer)).getText());
        // Fields go in the order old id, old answer, new id, new answer. Replacing stored question
        // 2 with list item id 5 sends (2, old text, 5, new text).
        presenter.updateQuestion(new PostUpdateSecurityQuestion(oldId, oldAnswer, id, newAnswer));
    }

    /**
     * Logs the click and shows the picker dialog built in showSecurityQuestions. The method is
     * static, so it takes the activity and the dialog as arguments.
     */
    private static final void onQuestionFieldClicked(InsertQAActivity insertQAActivity, Dialog dialog, View view) {
        insertQAActivity.trackEvent("InsertSecurityQuestionActivity", "Click", "Field Pilih Pertanyaan Keamanan");
        dialog.show();
    }

    /**
     * Checks the form in a fixed order and stops at the first empty input, showing that input's
     * alert inside the outer layout. With a stored answer the order is old answer, question
     * choice, new answer, PIN; without one, the old-answer check is skipped. When every check
     * passes, only the PIN goes to verifyAnswer, with null as its second argument. The question
     * itself is posted later, from submitSecurityQuestion.
     */
    private static final void onSubmitClicked(InsertQAActivity insertQAActivity, View view) {
        Profile profile = AppPreferences.getProfile();
        CharSequence securityQuestionAnswer = profile == null ? null : profile.getSecurityQuestionAnswer();
        // An existing answer must be confirmed before it can be replaced
        if (!TextUtils.isEmpty(securityQuestionAnswer)) {
            if (TextUtils.isEmpty(((TextInputEditText) insertQAActivity.findViewById(ViewIds.etOldAnswer)).getText())) {
                RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
                insertQAActivity.showInlineAlert(outerLayout, "Harap isi jawaban pertanyaan keamanan lama terlebih dahulu");
                return;
            } else if (insertQAActivity.getSelectedPosition() == null) {
                RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
                insertQAActivity.showInlineAlert(outerLayout, "Harap pilih pertanyaan keamanan terlebih dahulu");
                return;
            } else if (TextUtils.isEmpty(((TextInputEditText) insertQAActivity.findViewById(ViewIds.etNewAnswer)).getText())) {
                RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
                insertQAActivity.showInlineAlert(outerLayout, "Harap isi jawaban pertanyaan baru terlebih dahulu");
                return;
            } else if (TextUtils.isEmpty(((PinView) insertQAActivity.findViewById(ViewIds.pinView)).getText())) {
                RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
                insertQAActivity.showInlineAlert(outerLayout, "Harap isi PIN terlebih dahulu");
                return;
            } else {
                // The PIN is read before the field is cleared, so the request still carries it;
                // after the clear, a retry needs the PIN typed again.
                insertQAActivity.getPresenter().verifyAnswer(String.valueOf(((PinView) insertQAActivity.findViewById(ViewIds.pinView)).getText()), null);
                ((PinView) insertQAActivity.findViewById(ViewIds.pinView)).setText("");
                return;
            }
        }
        // This is the path with no stored answer, matching the old-question inputs that onCreate
        // hid.
        if (insertQAActivity.getSelectedPosition() == null) {
            RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
            insertQAActivity.showInlineAlert(outerLayout, "Harap pilih pertanyaan keamanan terlebih dahulu");
        } else if (TextUtils.isEmpty(((TextInputEditText) insertQAActivity.findViewById(ViewIds.etNewAnswer)).getText())) {
            RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
            insertQAActivity.showInlineAlert(outerLayout, "Harap isi jawaban pertanyaan baru terlebih dahulu");
        } else if (TextUtils.isEmpty(((PinView) insertQAActivity.findViewById(ViewIds.pinView)).getText())) {
            RelativeLayout outerLayout = insertQAActivity.findViewById(ViewIds.rlOuterInsertSecurity);
            insertQAActivity.showInlineAlert(outerLayout, "Harap isi PIN terlebih dahulu");
        } else {
            insertQAActivity.getPresenter().verifyAnswer(String.valueOf(((PinView) insertQAActivity.findViewById(ViewIds.pinView)).getText()), null);
            ((PinView) insertQAActivity.findViewById(ViewIds.pinView)).setText("");
        }
    }

    /**
     * Order matters here. The layout must be set before any findViewById. Injection must run
     * before getPresenter returns a presenter. The view must be attached and progressDialog
     * created before loadSecurityQuestions, which checks attachment and then calls showLoading.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application id is set from resources before the SDK is initialized.
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        Context applicationContext = getApplicationContext();
        FacebookSdk.sdkInitialize(applicationContext);
        setContentView(R.layout.activity_insert_security_question);
        getActivityComponent().inject(this);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The title is first set for the update case and is overwritten below when no answer is
        // stored.
        TextView textView = findViewById(ViewIds.tvToolbarTitle);
        if (textView != null) {
            textView.setText("Ganti Pertanyaan Keamanan");
        }
        Profile profile = AppPreferences.getProfile();
        CharSequence securityQuestionAnswer = profile == null ? null : profile.getSecurityQuestionAnswer();
        // Without a stored answer there is no old question to confirm
        if (securityQuestionAnswer == null || securityQuestionAnswer.length() == 0) {
            TextView titleView = findViewById(ViewIds.tvToolbarTitle);
            if (titleView != null) {
                titleView.setText("Tambah Pertanyaan Keamanan");
            }
            // Hiding the old question and old answer inputs matches onSubmitClicked, which skips
            // the old-answer check in the same case.
            TextInputLayout oldQuestionLayout = findViewById(ViewIds.tilOldQuestion);
            if (oldQuestionLayout != null) {
                UtilExtensionsKt.hide(oldQuestionLayout);
            }
            TextInputLayout oldAnswerLayout = findViewById(ViewIds.tilOldAnswer);
            if (oldAnswerLayout != null) {
                UtilExtensionsKt.hide(oldAnswerLayout);
            }
        }
        getPresenter().attachView(this);
        this.progressDialog = new ProgressDialog(this);
        getPresenter().loadSecurityQuestions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar home item is handled here: it finishes the activity and reports the
        // event as consumed. Every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume calls scheduleExpiredPrompt with this activity and logs a screen view.
        // onStop and onUserInteraction call the matching DialogActivity hooks.
        scheduleExpiredPrompt(this);
        trackScreen("Pilih Pertanyaan Keamanan (ActivityInsertQAActivity)");
    }

    @Override
    public void onStop() {
        super.onStop();
        onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Runs on every touch or key event the activity receives, so rescheduleExpiredPrompt is
        // called on each one.
        rescheduleExpiredPrompt(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog progressDialog = this.progressDialog;
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        // The dialog is made non-cancelable, so the back key cannot close it while a request runs.
        // It closes through hideLoading, which each request's doFinally calls.
        ProgressDialog progressDialog = this.progressDialog;
        progressDialog.setMessage("Loading...");
        ProgressDialog cancelableDialog = this.progressDialog;
        cancelableDialog.setCancelable(false);
        ProgressDialog shownDialog = this.progressDialog;
        shownDialog.show();
    }

    @Override
    public void showSecurityQuestions(List<SecurityQuestions> list) {
        // The presenter calls this with the fetched list.
        this.securityQuestions = list;
        // Fill in the question the user chose before, if it is in the list
        for (SecurityQuestions securityQuestions : list) {
            int id = securityQuestions.getId();
            // The profile is read again for each item. If several items share the stored id, the
            // last one sets the old-question field and currentQuestionId.
            Profile profile = AppPreferences.getProfile();
            Integer storedQuestionId = profile == null ? null : Integer.valueOf(profile.getSecurityQuestion());
            if (storedQuestionId != null && id == storedQuestionId.intValue()) {
                ((TextInputEditText) findViewById(ViewIds.etOldQuestion)).setText(securityQuestions.getText());
                this.currentQuestionId = Integer.valueOf(securityQuestions.getId());
            }
        }
        // The picker dialog is built once per list delivery. Both the adapter listener and the
        // question field listener capture it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_sec);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The adapter gets a mutable copy of the list. The listener below indexes the original
        // list, which is the same object kept in securityQuestions, so a picked position points to
        // the same item at submit time.
        SecurityQuestionsAdapter securityQuestionsAdapter = new SecurityQuestionsAdapter(CollectionsKt.toMutableList(list), this);
        View recyclerView = dialog.findViewById(R.id.rvSC);
        CustomRecyclerView customRecyclerView = (CustomRecyclerView) recyclerView;
        customRecyclerView.setUpAsLinear();
        securityQuestionsAdapter.setListener(new SecurityQuestionsAdapter.QuestionSelectListener() {
            @Override
            public void onQuestionSelected(int position) {
                InsertQAActivity.this.trackEvent("InsertSecurityQuestionActivity", "Click", "Item Security Question : " + list.get(position).getText());
                TextView textView = InsertQAActivity.this.findViewById(ViewIds.tvSelectedQuestion);
                if (textView != null) {
                    textView.setText(list.get(position).getText());
                }
                InsertQAActivity.this.setSelectedPosition(Integer.valueOf(position));
                dialog.dismiss();
            }
        });
        customRecyclerView.setAdapter(securityQuestionsAdapter);
        // Both click listeners are attached only here, so the question field and the submit button
        // do nothing until a list has loaded.
        TextView textView = findViewById(ViewIds.tvChooseQuestion);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InsertQAActivity.onQuestionFieldClicked(InsertQAActivity.this, dialog, view);
            }
        });
        ((Button) findViewById(ViewIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InsertQAActivity.onSubmitClicked(InsertQAActivity.this, view);
            }
        });
    }
}
