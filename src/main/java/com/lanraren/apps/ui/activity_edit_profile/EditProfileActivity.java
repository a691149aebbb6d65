/*
 * Lets the user edit the name, email, phone number and photo of the profile read from
 * AppPreferences. The activity acts as the view for EditProfilePresenter and uses GeneralPresenter
 * for its dialogs. onCreate injects dependencies and wires the click listeners, then setupToolbar
 * attaches the presenter view and builds the progress dialog; onResume fills the form from the
 * stored profile. Save either uploads a cropped photo first or sends name and email straight away.
 * The view callbacks showImageUploaded, onSuccess and showUpdateSuccess compare the fields with
 * the stored profile to decide whether another request follows or a success dialog closes the
 * screen.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.PhoneNumber;
import com.lanraren.apps.data.model.authentication.PostProfile;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_verify.VerifyActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import de.hdodenhof.circleimageview.CircleImageView;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class EditProfileActivity extends DialogActivity implements EditProfileView {
    /**
     * Both presenters are read through the getters below, which throw while a field is still null;
     * onCreate calls inject before anything reads them.
     */
    public EditProfilePresenter mEditProfilePresenter;
    public GeneralPresenter mGeneralPresenter;
    private Profile profile;
    /**
     * Cropped image delivered to showCroppedImage. When it is non-null, Save uploads it instead of
     * sending the text fields, and showImageUploaded then decides whether name and email must
     * follow.
     */
    private File photoFile;
    /**
     * Created in setupToolbar; showLoading and hideLoading throw if they run before that.
     */
    private ProgressDialog progressDialog;

    /**
     * Wires the photo, Save and phone-action views; each lambda forwards to a static helper that
     * takes the activity as an argument.
     */
    private final void bindClickListeners() {
        EditProfileActivity activity = this;
        ((CircleImageView) findViewById(ViewIds.imageProfilePicture)).setOnClickListener(view -> onProfilePictureClick(activity, view));
        ((Button) findViewById(ViewIds.buttonSave)).setOnClickListener(view -> onSaveClick(activity, view));
        ((TextView) findViewById(ViewIds.textPhoneAction)).setOnClickListener(view -> onPhoneNumberClick(activity, view));
    }

    /**
     * View callback that compares the stored phone number with the phone field to choose the next
     * step.
     */
    @Override
    public void onSuccess() {
        // A missing profile or PhoneNumber leaves savedPhoneNumber null, and because the field
        // text is never null the comparison below then fails and the else branch runs.
        Profile storedProfile = AppPreferences.getProfile();
        String savedPhoneNumber = null;
        if (storedProfile != null) {
            PhoneNumber phoneNumber = storedProfile.getPhoneNumber();
            if (phoneNumber != null) {
                savedPhoneNumber = phoneNumber.getPhoneNumber();
            }
        }
        EditText phoneEditText = findViewById(ViewIds.editPhoneNumber);
        Intrinsics.checkNotNull(phoneEditText);
        // An unchanged phone number finishes the update; a new one is sent to the presenter first.
        if (Intrinsics.areEqual(savedPhoneNumber, phoneEditText.getText().toString())) {
            showUpdateSuccess();
        } else {
            EditProfilePresenter mEditProfilePresenter = this.getEditProfilePresenter();
            EditText newPhoneEditText = findViewById(ViewIds.editPhoneNumber);
            Intrinsics.checkNotNull(newPhoneEditText);
            mEditProfilePresenter.updateName(newPhoneEditText.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * View callback for a finished photo upload: it works out whether the photo was the only
     * change or whether name and email must also be sent.
     */
    @Override
    public void showImageUploaded() {
        EditText nameEditText = findViewById(ViewIds.editName);
        // String.valueOf on a null Editable gives the text "null", so a missing view compares as
        // that four-letter string, not as null.
        String enteredName = String.valueOf(nameEditText == null ? null : nameEditText.getText());
        Profile storedProfile = AppPreferences.getProfile();
        // When name and email are unchanged only the photo was updated; otherwise the profile data is sent too.
        if (Intrinsics.areEqual(enteredName, storedProfile == null ? null : storedProfile.getName())) {
            EditText emailEditText = findViewById(ViewIds.editEmail);
            // Emails compare case-insensitively: an entered "Ab@X" and a stored "ab@x" both
            // lower-case to "ab@x" and count as unchanged.
            String enteredEmail = String.valueOf(emailEditText == null ? null : emailEditText.getText()).toLowerCase();
            Intrinsics.checkNotNullExpressionValue(enteredEmail, "this as java.lang.String).toLowerCase()");
            // If the stored profile or its email is null, savedEmail stays null and never equals
            // the entered text, so the full profile update below runs.
            String savedEmail = null;
            Profile emailProfile = AppPreferences.getProfile();
            if (emailProfile != null) {
                String email = emailProfile.getEmail();
                if (email != null) {
                    savedEmail = email.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(savedEmail, "this as java.lang.String).toLowerCase()");
                }
            }
            if (Intrinsics.areEqual(enteredEmail, savedEmail)) {
                // Success-dialog action that dismisses the dialog when it is non-null and then
                // finishes the activity.
                final class PhotoUpdatedCloseAction extends Lambda implements Function1 {
                    public final void closeAndFinish(Dialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        EditProfileActivity.this.finish();
                    }

                    @Override
                    public Object invoke(Object obj) {
                        closeAndFinish((Dialog) obj);
                        return Unit.INSTANCE;
                    }

                    PhotoUpdatedCloseAction() {
                        super(1);
                    }
                }
                // Photo-only success: shows the dialog and returns early, so no PostProfile
                // request is sent.
                this.getGeneralPresenter().showInformationDialog(this, "Update foto profil berhasil!", "TUTUP", null, 1, new PhotoUpdatedCloseAction(), PhotoUpdateNoOpAction.INSTANCE, PhotoUpdateDialogAction.INSTANCE, false, null, null, null);
                return;
            }
        }

        // Reached when the name or email changed or the stored profile is missing; sends both
        // fields as a PostProfile, the same request Save sends when no photo was picked.
        EditText nameText = findViewById(ViewIds.editName);
        Intrinsics.checkNotNull(nameText);
        String name = nameText.getText().toString();
        EditText emailText = findViewById(ViewIds.editEmail);
        Intrinsics.checkNotNull(emailText);
        String email = emailText.getText().toString();
        PostProfile postProfile = new PostProfile(name, email);
        EditProfilePresenter mEditProfilePresenter = this.getEditProfilePresenter();
        mEditProfilePresenter.updateProfile(postProfile);
    }

    /**
     * Copies the edited field values into the objects returned by AppPreferences.getProfile,
     * refreshes the photo, and then shows the success dialog whether or not a profile was found.
     */
    @Override
    public void showUpdateSuccess() {
        // Each step re-reads getProfile and mutates what it returns; this method itself makes no
        // call that writes the profile back to preferences.
        if (AppPreferences.getProfile() != null) {
            Profile nameProfile = AppPreferences.getProfile();
            if (nameProfile != null) {
                EditText nameEditText = findViewById(ViewIds.editName);
                Intrinsics.checkNotNull(nameEditText);
                nameProfile.setName(nameEditText.getText().toString());
            }

            Profile emailProfile = AppPreferences.getProfile();
            if (emailProfile != null) {
                EditText emailEditText = findViewById(ViewIds.editEmail);
                Intrinsics.checkNotNull(emailEditText);
                emailProfile.setEmail(emailEditText.getText().toString());
            }

            // The phone number is only changed in place: when the profile has no PhoneNumber
            // object, none is created and the edited text is not copied anywhere.
            Profile phoneProfile = AppPreferences.getProfile();
            PhoneNumber phoneNumber = phoneProfile == null ? null : phoneProfile.getPhoneNumber();
            if (phoneNumber != null) {
                EditText phoneEditText = findViewById(ViewIds.editPhoneNumber);
                Intrinsics.checkNotNull(phoneEditText);
                phoneNumber.setPhoneNumber(phoneEditText.getText().toString());
            }

            // A null or empty photo URL skips the reload, so the image view keeps whatever it
            // currently shows.
            Profile photoProfile = AppPreferences.getProfile();
            CharSequence photo = photoProfile == null ? null : photoProfile.getPhoto();
            if (photo != null && photo.length() != 0) {
                CircleImageView imageView = findViewById(ViewIds.imageProfilePicture);
                if (imageView != null) {
                    Profile currentProfile = AppPreferences.getProfile();
                    UtilExtensionsKt.loadImageWithPlaceholder(imageView, currentProfile != null ? currentProfile.getPhoto() : null, R.drawable.ic_user);
                }
            }
        }

        // Its closeAndFinish dismisses a non-null dialog and then finishes the activity, so
        // closing the success dialog also leaves this screen.
        final class ProfileUpdatedCloseAction extends Lambda implements Function1 {
            public final void closeAndFinish(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                EditProfileActivity.this.finish();
            }

            @Override
            public Object invoke(Object obj) {
                closeAndFinish((Dialog) obj);
                return Unit.INSTANCE;
            }

            ProfileUpdatedCloseAction() {
                super(1);
            }
        }
        this.getGeneralPresenter().showInformationDialog(this, "Update profil berhasil!", "TUTUP", null, 1, new ProfileUpdatedCloseAction(), ProfileUpdateNoOpAction.INSTANCE, ProfileUpdateDialogAction.INSTANCE, false, null, null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_profile);
        // Order matters: inject runs before bindClickListeners and setupToolbar, and setupToolbar
        // reads the edit presenter through a getter that throws while the field is null.
        this.getActivityComponent().inject(this);
        this.bindClickListeners();
        this.setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in setupToolbar.
        this.getEditProfilePresenter().detachView();
    }

    /**
     * Every menu item is consumed by returning true; only the home (up) button hides the keyboard
     * and finishes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with rescheduleExpiredPrompt in onUserInteraction and onActivityPaused in onStop.
        this.scheduleExpiredPrompt(this);
        this.trackScreen("Ubah Profil (EditProfileActivity)");
        // Refills the form on every resume, which overwrites any unsaved edits in the text fields
        // with the stored values.
        this.populateProfile();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    @Override
    public void onUserInteraction() {
        // Runs on each touch, key or trackball event, so each interaction calls
        // rescheduleExpiredPrompt.
        this.rescheduleExpiredPrompt(this);
    }

    /**
     * Only remembers the cropped file and previews it; nothing is uploaded until Save is pressed.
     */
    @Override
    public void showCroppedImage(FileData fileData) {
        this.photoFile = fileData.getFile();
        CircleImageView imageView = findViewById(ViewIds.imageProfilePicture);
        if (imageView != null) {
            UtilExtensionsKt.loadImageWithPlaceholder(imageView, this.photoFile, R.drawable.ic_user);
        }

    }

    /**
     * The dialog was made non-cancelable in setupToolbar, so back presses leave it showing until
     * hideLoading dismisses it.
     */
    @Override
    public void showLoading() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.show();
    }

    @Override
    public void hideLoading() {
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }

    @Override
    public void showMessage(String message, Integer errorCode, String errorMessage) {
        // GeneralPresenter is attached to this activity on every call, before its dialogs are
        // used.
        this.getGeneralPresenter().attachView(this);
        // The second argument joins code and message: code 500 with "Server" gives "(500) Server",
        // and a null code gives "(null) Server".
        this.getGeneralPresenter().loadIcons(message, "(" + errorCode + ") " + errorMessage);
        // Code 401 shows the expired-token dialog, whose action only calls trackEvent; a null code
        // fails the null check and falls through to the plain information dialog.
        if (errorCode != null && errorCode == 401) {
            final class ForceLogoutAction extends Lambda implements Function0 {
                public final void trackClose() {
                    EditProfileActivity.this.trackEvent("EditProfileActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    trackClose();
                    return Unit.INSTANCE;
                }

                ForceLogoutAction() {
                    super(0);
                }
            }
            this.getGeneralPresenter().showExpiredTokenDialog(this, message, new ForceLogoutAction());
        } else {
            // Other errors use a null button label together with the shared dismiss and no-op
            // actions.
            this.getGeneralPresenter().showInformationDialog(this, message, null, null, 1, DismissDialogAction.INSTANCE, DismissDialogOnErrorAction.INSTANCE, NoOpErrorDialogAction.INSTANCE, false, null, null, null);
        }

    }

    @Override
    public void showMessage(String msg) {
        // Plain message dialog with a "TUTUP" button, DismissMessageAction and two no-op actions.
        this.getGeneralPresenter().showInformationDialog(this, msg, "TUTUP", null, 1, DismissMessageAction.INSTANCE, MessageNoOpAction.INSTANCE, MessageFailNoOpAction.INSTANCE, false, null, null, null);
    }

    /**
     * Besides configuring the toolbar, it attaches this activity to the edit presenter and builds
     * the progress dialog, so it must run before showLoading or hideLoading.
     */
    public final void setupToolbar() {
        this.getEditProfilePresenter().attachView(this);
        this.setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView titleView = findViewById(ViewIds.textToolbarTitle);
        if (titleView != null) {
            titleView.setText("Ubah Profil");
        }

        // The loading dialog is built once here with a fixed message and setCancelable(false).
        this.progressDialog = new ProgressDialog(this);
        ProgressDialog dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setMessage("Loading...");
        dialog = this.progressDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.setCancelable(false);
    }

    /**
     * Fills the form from the stored profile and styles the email and phone status badges; with no
     * stored profile it changes nothing.
     */
    public void populateProfile() {
        if (AppPreferences.getProfile() != null) {
            this.profile = AppPreferences.getProfile();
            EditText nameEditText = findViewById(ViewIds.editName);
            Intrinsics.checkNotNull(nameEditText);
            Profile nameProfile = AppPreferences.getProfile();
            nameEditText.setText(nameProfile == null ? null : nameProfile.getName());
            Profile emailProfile = AppPreferences.getProfile();
            Boolean emailVerified = emailProfile == null ? null : emailProfile.isEmailVerified();
            // Throws when the profile's email-verified flag is null, which stops the rest of the
            // fill.
            Intrinsics.checkNotNull(emailVerified);

            if (emailVerified) {
                TextView emailStatus = findViewById(ViewIds.textEmailStatus);
                if (emailStatus != null) {
                    emailStatus.setText("Verified");
                }

                emailStatus = (TextView) findViewById(ViewIds.textEmailStatus);
                if (emailStatus != null) {
                    emailStatus.setBackground(this.getResources().getDrawable(R.drawable.bg_button_green));
                }

                TextView verifyEmailView = findViewById(ViewIds.textVerifyEmail);
                if (verifyEmailView != null) {
                    UtilExtensionsKt.hide(verifyEmailView);
                }
            } else {
                TextView emailStatus = findViewById(ViewIds.textEmailStatus);
                if (emailStatus != null) {
                    emailStatus.setText("Not Verified");
                }

                emailStatus = (TextView) findViewById(ViewIds.textEmailStatus);
                if (emailStatus != null) {
                    emailStatus.setBackground(this.getResources().getDrawable(R.drawable.bg_button_red));
                }

                TextView verifyEmailView = findViewById(ViewIds.textVerifyEmail);
                if (verifyEmailView != null) {
                    UtilExtensionsKt.show(verifyEmailView);
                }

                // Only an unverified email gets this click listener, and the link calls the
                // presenter's loadProfile through resendEmailVerification.
                EditProfileActivity activity = this;
                ((TextView) findViewById(ViewIds.textVerifyEmail)).setOnClickListener(view -> resendEmailVerification(activity, view));
            }

            EditText emailEditText = findViewById(ViewIds.editEmail);
            Intrinsics.checkNotNull(emailEditText);
            Profile savedEmailProfile = AppPreferences.getProfile();
            emailEditText.setText(savedEmailProfile == null ? null : savedEmailProfile.getEmail());

            Profile phoneProfile = AppPreferences.getProfile();
            String phoneNumber;
            PhoneNumber storedPhone;
            if (phoneProfile != null && (storedPhone = phoneProfile.getPhoneNumber()) != null) {
                phoneNumber = storedPhone.getPhoneNumber();
            } else {
                phoneNumber = null;
            }

            // Three phone states, mirrored by onPhoneNumberClick: with no number the action reads
            // "Add >" and the field is left untouched; an unverified number shows "Verified Now";
            // a verified one keeps the action label from the layout or from an earlier fill.
            if (phoneNumber == null) {
                TextView phoneStatus = findViewById(ViewIds.textPhoneStatus);
                if (phoneStatus != null) {
                    phoneStatus.setText("Not Verified");
                }

                phoneStatus = (TextView) findViewById(ViewIds.textPhoneStatus);
                if (phoneStatus != null) {
                    phoneStatus.setBackground(this.getResources().getDrawable(R.drawable.bg_button_red));
                }

                TextView phoneAction = findViewById(ViewIds.textPhoneAction);
                if (phoneAction != null) {
                    phoneAction.setText("Add >");
                }
            } else {
                Profile verifiedProfile = AppPreferences.getProfile();
                Boolean phoneVerified;
                PhoneNumber verifiedPhone;
                if (verifiedProfile != null && (verifiedPhone = verifiedProfile.getPhoneNumber()) != null) {
                    phoneVerified = verifiedPhone.isIsVerified();
                } else {
                    phoneVerified = null;
                }
                // Throws when a stored number has a null verified flag.
                Intrinsics.checkNotNull(phoneVerified);

                if (phoneVerified) {
                    TextView phoneStatus = findViewById(ViewIds.textPhoneStatus);
                    if (phoneStatus != null) {
                        phoneStatus.setText("Verified");
                    }

                    phoneStatus = (TextView) findViewById(ViewIds.textPhoneStatus);
                    if (phoneStatus != null) {
                        phoneStatus.setBackground(this.getResources().getDrawable(R.drawable.bg_button_green));
                    }
                } else {
                    TextView phoneStatus = findViewById(ViewIds.textPhoneStatus);
                    if (phoneStatus != null) {
                        phoneStatus.setText("Not Verified");
                    }

                    phoneStatus = (TextView) findViewById(ViewIds.textPhoneStatus);
                    if (phoneStatus != null) {
                        phoneStatus.setBackground(this.getResources().getDrawable(R.drawable.bg_button_red));
                    }

                    TextView phoneAction = findViewById(ViewIds.textPhoneAction);
                    if (phoneAction != null) {
                        phoneAction.setText("Verified Now");
                    }
                }

                EditText phoneEditText = findViewById(ViewIds.editPhoneNumber);
                Intrinsics.checkNotNull(phoneEditText);
                Profile numberProfile = AppPreferences.getProfile();
                String savedPhoneNumber;
                PhoneNumber savedPhone;
                if (numberProfile != null && (savedPhone = numberProfile.getPhoneNumber()) != null) {
                    savedPhoneNumber = savedPhone.getPhoneNumber();
                } else {
                    savedPhoneNumber = null;
                }
                phoneEditText.setText(savedPhoneNumber);
            }

            // If the activity resumes after showCroppedImage, a non-empty stored URL replaces the
            // preview here while photoFile stays set for Save.
            Profile photoProfile = AppPreferences.getProfile();
            CharSequence photo = photoProfile == null ? null : photoProfile.getPhoto();

            if (photo != null && photo.length() != 0) {
                CircleImageView imageView = findViewById(ViewIds.imageProfilePicture);
                if (imageView != null) {
                    Profile currentProfile = AppPreferences.getProfile();
                    UtilExtensionsKt.loadImageWithPlaceholder(imageView, currentProfile != null ? currentProfile.getPhoto() : null, R.drawable.ic_user);
                }
            }

        }
    }

    /**
     * Read by onSaveClick; it stays null until a crop has been delivered.
     */
    public final File getPhotoFile() {
        return this.photoFile;
    }

    /**
     * Throws Kotlin's uninitialized-property exception when the field has not been set.
     */
    public final EditProfilePresenter getEditProfilePresenter() {
        EditProfilePresenter presenter = this.mEditProfilePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditProfilePresenter");
        }

        return presenter;
    }

    /**
     * Same guard as getEditProfilePresenter, for the dialog presenter.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter helper = this.mGeneralPresenter;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
        }

        return helper;
    }

    /**
     * Builds a fresh photo-source dialog on each tap. It cannot be cancelled by back or an outside
     * touch, so each of its three buttons dismisses it itself.
     */
    public final void showUploadDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_upload_foto);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        EditProfileActivity activity = this;
        dialog.findViewById(R.id.imageCloseAdd).setOnClickListener((view) -> {
            onCloseUploadDialog(activity, dialog, view);
        });
        dialog.findViewById(R.id.button_take_photo).setOnClickListener((view) -> {
            onTakePhotoClick(activity, dialog, view);
        });
        dialog.findViewById(R.id.button_take_gallery).setOnClickListener((view) -> {
            onGalleryClick(activity, dialog, view);
        });
        dialog.show();
    }

    /**
     * Handler for the verify-email link; it calls the presenter's loadProfile.
     */
    private static final void resendEmailVerification(EditProfileActivity activity, View view) {
        activity.getEditProfilePresenter().loadProfile();
    }

    /**
     * A tap on the profile picture records an event and opens the photo-source chooser.
     */
    private static final void onProfilePictureClick(EditProfileActivity activity, View view) {
        activity.trackEvent("EditProfileActivity", "Click", "Profile Picture");
        activity.showUploadDialog();
    }

    /**
     * Save requires a non-empty phone field; otherwise an inline alert appears on the outer layout
     * and nothing is sent.
     */
    private static final void onSaveClick(EditProfileActivity activity, View view) {
        EditText editText = activity.findViewById(ViewIds.editPhoneNumber);
        CharSequence phoneNumber = editText == null ? null : editText.getText();
        if (phoneNumber == null || phoneNumber.length() == 0) {
            activity.trackEvent("EditProfileActivity", "Click", "Button Simpan : Nomor Handphone Tidak Boleh Kosong");
            RelativeLayout relativeLayout = activity.findViewById(ViewIds.rlOuterEditProfile);
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "rlOuterEditProfile");
            activity.showInlineAlert(relativeLayout, "Harap isi nomor handphone terlebih dahulu.");
        } else {
            activity.trackEvent("EditProfileActivity", "Click", "Button Simpan : Success");
            // A picked photo takes precedence: only the image is uploaded here, and
            // showImageUploaded later decides whether name and email must follow.
            if (activity.getPhotoFile() != null) {
                RequestBody requestFile = RequestBody.Companion.create(MediaType.Companion.parse("image/*"), activity.getPhotoFile());
                MultipartBody.Part body = MultipartBody.Part.Companion.createFormData("photo", activity.getPhotoFile().getName(), requestFile);
                activity.getEditProfilePresenter().uploadImage(body);
            } else {
                // With no photo, name and email go out as a PostProfile; the phone field is only
                // checked for emptiness and is not sent here.
                EditText nameEditText = activity.findViewById(ViewIds.editName);
                String name = nameEditText.getText().toString();
                EditText emailEditText = activity.findViewById(ViewIds.editEmail);
                String email = emailEditText.getText().toString();
                PostProfile postProfile = new PostProfile(name, email);
                activity.getEditProfilePresenter().updateProfile(postProfile);
            }
        }
    }

    /**
     * Opens VerifyActivity with a "data" extra naming the mode: "Add Phone Number" when there is
     * no profile or number, "Change Phone Number" when the number is verified, and "Verify"
     * otherwise.
     */
    private static final void onPhoneNumberClick(EditProfileActivity activity, View view) {
        if (AppPreferences.getProfile() == null || AppPreferences.getProfile().getPhoneNumber() == null) {
            activity.startActivity(new Intent(activity, VerifyActivity.class).putExtra("data", "Add Phone Number"));
        } else if (AppPreferences.getProfile().getPhoneNumber().isIsVerified()) {
            activity.startActivity(new Intent(activity, VerifyActivity.class).putExtra("data", "Change Phone Number"));
        } else {
            activity.startActivity(new Intent(activity, VerifyActivity.class).putExtra("data", "Verify"));
        }
    }

    private static final void onCloseUploadDialog(EditProfileActivity activity, Dialog dialogUpload, View view) {
        activity.trackEvent("EditProfileActivity", "Click", "Button Close Dialog Select Photo Method");
        dialogUpload.dismiss();
    }

    /**
     * The camera button calls startCropping and the gallery button below calls
     * startCroppingStandard; both dismiss the chooser after starting.
     */
    private static final void onTakePhotoClick(EditProfileActivity activity, Dialog dialogUpload, View view) {
        activity.trackEvent("EditProfileActivity", "Click", "Button Close Dialog Select Photo Method : Take Photo");
        activity.getEditProfilePresenter().startCropping(activity);
        dialogUpload.dismiss();
    }

    private static final void onGalleryClick(EditProfileActivity activity, Dialog dialogUpload, View view) {
        activity.trackEvent("EditProfileActivity", "Click", "Button Close Dialog Select Photo Method : From Galery");
        activity.getEditProfilePresenter().startCroppingStandard(activity);
        dialogUpload.dismiss();
    }

}
