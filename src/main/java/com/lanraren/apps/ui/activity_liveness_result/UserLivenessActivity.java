/*
 * Shows the result of matching the KTP photo with the liveness selfie, taken from the
 * compare_result and limit_compare intent extras, and runs the checks that follow a save. onCreate
 * injects both presenters before setupToolbar attaches this view and renders one of three states:
 * a pass with a save button, a face-compare limit dialog, or a failure screen whose button heads
 * home. Saving calls fetchOcrLimit. When no limit is hit, showOcrLimit calls fetchSmmaLimit,
 * showSmmaLimit calls fetchKycVerified, and onKycVerified ends on a dialog. Back and the toolbar
 * home item both log an event and ask before leaving.
 */
package com.lanraren.apps.ui.activity_liveness_result;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ai.advance.liveness.lib.LivenessResult;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;
import com.lanraren.apps.data.model.kyc.PostLivenessErrorLog;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_liveness_preview.ActivityLivenessPreview;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.ProfileLabels;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserLivenessActivity extends DialogActivity implements ResultView {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Created in setupToolbar as a non-cancelable progress dialog. Before that it is null, so
     * showLoading and hideLoading return without doing anything.
     */
    private ProgressDialog progressDialog;
    /**
     * Taken from the liveness_id extra in setupToolbar. It stays null when the launching intent
     * has no such extra.
     */
    private String livenessId;
    /**
     * Filled by the injection in onCreate. Read it through getUserLivenessPresenter, which throws
     * instead of returning null if injection has not run yet.
     */
    @Inject
    public LivenessResultPresenter userLivenessPresenter;


    /**
     * Injected in onCreate like the liveness presenter. It is attached to this view only inside
     * showMessage, while the logging and dialog calls elsewhere use it as is.
     */
    @Inject
    public GeneralPresenter generalPresenter;

    /**
     * Static entry used by the third callback of the limit dialogs in showSmmaLimit and
     * showOcrLimit. It only logs the exhausted-attempts events and leaves the dialog itself alone.
     */
    public static final void handleKycLimitExhausted(UserLivenessActivity activity) {
        activity.logKycAttemptsExhausted();
    }

    /**
     * Called from the third callback of the face-compare limit dialog in showLivenessResult. Like
     * the KYC variant, it only logs and closes nothing.
     */
    public static final void handleFaceCompareLimitExhausted(UserLivenessActivity activity) {
        activity.logFaceCompareAttemptsExhausted();
    }

    /**
     * Runs on each back press while the activity is started, because registerBackCallback routes
     * the dispatcher here. The activity is never finished directly from back, only through the
     * exit confirmation.
     */
    public static final void handleBackPressedExit(UserLivenessActivity activity) {
        activity.confirmExitKycSession();
    }

    /**
     * Opens MainActivity with redirect_to set to Home and finishes this screen. showProfile and
     * hideProfileLoading both end here, while the other exits in this class start MainActivity
     * without that extra.
     */
    private final void goToHome() {
        this.startActivity(new Intent(this, MainActivity.class).putExtra("redirect_to", "Home"));
        this.finish();
    }

    /**
     * Binds the callback to this activity's lifecycle, so it is only active while the activity is
     * started and is removed on destroy. Being enabled, it takes precedence over the default back
     * handling, which would otherwise finish the activity with no logging and no confirmation.
     */
    private final void registerBackCallback() {
        final UserLivenessActivity activity = this;
        this.getOnBackPressedDispatcher()
                .addCallback(activity, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        handleBackPressedExit(UserLivenessActivity.this);
                    }
                });
    }

    /**
     * Reads both serializable extras and picks one layout state. A pass wins over a limit: with
     * isPass TRUE and isLimit TRUE, the success state is shown and no limit dialog appears. The
     * KTP and selfie images are loaded after the branch in all three states, including the limit
     * one.
     */
    private final void showLivenessResult() {
        PhotosCompareResponse compareResult = null;
        Intent compareIntent = this.getIntent();
        Serializable compareExtra;
        if (compareIntent == null) {
            compareExtra = null;
        } else {
            compareExtra = compareIntent.getSerializableExtra("compare_result");
        }

        // The instanceof check maps a missing extra, a null intent and a value of another type all
        // to null, so the branches below treat them the same.
        if (compareExtra instanceof PhotosCompareResponse) {
            compareResult = (PhotosCompareResponse) compareExtra;
        }

        CompareLimitResponse limitResponse = null;
        Intent limitIntent = this.getIntent();
        Serializable limitExtra;
        if (limitIntent == null) {
            limitExtra = null;
        } else {
            limitExtra = limitIntent.getSerializableExtra("limit_compare");
        }

        if (limitExtra instanceof CompareLimitResponse) {
            limitResponse = (CompareLimitResponse) limitExtra;
        }

        // areEqual against Boolean.TRUE treats a null isPass as false. An unknown pass state
        // therefore lands in the failure branch unless the limit flag is TRUE.
        if (compareResult != null && Intrinsics.areEqual(compareResult.isPass(), Boolean.TRUE)) {
            logSubmitPhotos();
            ImageView statusImage = this.findViewById(ViewIds.ivStatusImage);
            UtilExtensionsKt.loadImage(statusImage, R.drawable.check_img);
            ((Button) this.findViewById(ViewIds.btnAction)).setText("SIMPAN");
            Button actionButton = this.findViewById(ViewIds.btnAction);
            final UserLivenessActivity activity = this;
            // The save button starts the follow-up checks through onSaveClicked; nothing else in
            // this class calls fetchOcrLimit.
            actionButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    onSaveClicked(activity, it);
                }
            });
            ((TextView) this.findViewById(ViewIds.tvDescription)).setText(compareResult.getDescription());
            TextView descriptionView = this.findViewById(ViewIds.tvDescription);
            UtilExtensionsKt.visible(descriptionView);
            // The failure panel is hidden here and made visible in the failure branch; the limit
            // branch changes neither.
            LinearLayout linearLayout = this.findViewById(ViewIds.llFailureInfo);
            UtilExtensionsKt.gone(linearLayout);
        } else if (limitResponse != null && Intrinsics.areEqual(limitResponse.isLimit(), Boolean.TRUE)) {
            // The title comes from the limit response, like the description.
            String title;
            if (limitResponse == null) {
                title = null;
            } else {
                title = limitResponse.getTitle();
            }

            // checkNotNull throws a NullPointerException when the limit response has no title. The
            // description gets the same check, so both must be present before the dialog is built.
            Intrinsics.checkNotNull(title);
            String description = limitResponse.getDescription();
            Intrinsics.checkNotNull(description);
            // The three Function1 callbacks go in this order: return to MainActivity, open the
            // help webview, and log the exhausted face-compare attempts.
            GeneralPresenter.showConfirmDialogDefaults(getGeneralPresenter(),
                    title, description, null, null, new Function1() {
                        public void perform(Dialog it) {
                            // Starts MainActivity without the redirect_to extra and finishes this
                            // screen; the dialog is not dismissed in this callback.
                            UserLivenessActivity.this.startActivity(new Intent(UserLivenessActivity.this, MainActivity.class));
                            UserLivenessActivity.this.finish();
                        }

                        @Override
                        public Object invoke(Object dialog) {
                            this.perform((Dialog) dialog);
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1() {
                        public void perform(Dialog it) {
                            // Looks up the help URL from the stored terms list and opens it in
                            // WebviewActivity, titled Bantuan, with canClickBack set to true.
                            Activity activity = UserLivenessActivity.this;
                            Intent intent = new Intent(UserLivenessActivity.this, WebviewActivity.class);
                            Iterable tncList = AppPreferences.INSTANCE.getTncList();
                            String url = null;
                            if (tncList != null) {
                                // URL of the first terms entry with id 22
                                Iterator iterator = tncList.iterator();
                                TncListResponse tnc;
                                Integer id;
                                // If no entry matches, the loop throws NoSuchElementException from
                                // inside the dialog callback. An entry with a null id is skipped,
                                // never matched.
                                do {
                                    if (!iterator.hasNext()) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    tnc = (TncListResponse) iterator.next();
                                    id = tnc.getId();
                                } while (id == null || id.intValue() != 22);
                                if (tnc != null) {
                                    url = tnc.getUrl();
                                }
                            }
                            // When the stored terms list is null, url stays null and the webview
                            // is still started with a null url extra.
                            activity.startActivity(intent.putExtra("url", url)
                                    .putExtra("title", "Bantuan")
                                    .putExtra("canClickBack", true));
                            // finishAffinity closes this activity and the ones below it in the
                            // task that share its affinity, so back from the webview does not
                            // return into this flow.
                            UserLivenessActivity.this.finishAffinity();
                        }

                        @Override
                        public Object invoke(Object dialog) {
                            this.perform((Dialog) dialog);
                            return Unit.INSTANCE;
                        }
                    }, new Function1() {
                        public void perform(Dialog it) {
                            // Delegates to the static face-compare handler, which only logs. The
                            // KYC limit dialogs later in the class use handleKycLimitExhausted
                            // instead.
                            handleFaceCompareLimitExhausted(UserLivenessActivity.this);
                        }

                        @Override
                        public Object invoke(Object dialog) {
                            this.perform((Dialog) dialog);
                            return Unit.INSTANCE;
                        }
                    }, 0, this, 140, null);
        } else {
            // Reached when compareResult is null or not passed, and limitResponse is null or its
            // isLimit is not TRUE. Example: isPass false with isLimit false shows this failure
            // screen and logs the mismatch.
            logPhotoMismatch();
            ImageView statusImage = this.findViewById(ViewIds.ivStatusImage);
            UtilExtensionsKt.loadImage(statusImage, R.drawable.wrong_img);
            ((Button) this.findViewById(ViewIds.btnAction)).setText("KEMBALI KE HOME");
            // The limit description fills this text even outside the limit case. With no
            // limit_compare extra, it is set to null.
            TextView limitDescriptionView = this.findViewById(ViewIds.tvLimitDescription);
            String limitDescription;
            if (limitResponse == null) {
                limitDescription = null;
            } else {
                limitDescription = limitResponse.getDescription();
            }

            limitDescriptionView.setText(limitDescription);
            LinearLayout linearLayout = this.findViewById(ViewIds.llDescriptionContainer);
            UtilExtensionsKt.visible(linearLayout);
            ImageView statusImageView = this.findViewById(ViewIds.ivStatusImage);
            UtilExtensionsKt.visible(statusImageView);
            ((TextView) this.findViewById(ViewIds.tvTitle)).setText(compareResult == null ? null : compareResult.getTitle());
            LinearLayout failureInfo = this.findViewById(ViewIds.llFailureInfo);
            UtilExtensionsKt.visible(failureInfo);
            Button actionButton = this.findViewById(ViewIds.btnAction);
            final UserLivenessActivity activity = this;
            // On the failure screen the button clears LivenessResult and fetches the profile
            // instead of submitting anything.
            actionButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    onRetryClicked(activity, it);
                }
            });
        }

        CharSequence selfieImage;
        if (compareResult == null) {
            selfieImage = null;
        } else {
            selfieImage = compareResult.getSelfieImage();
        }

        // Falls back to the bitmap captured by the liveness check when no selfie URL came back
        Object rawSource;
        // Example: a selfie value of "" or null uses the LivenessResult bitmap, while any
        // non-empty string is passed on unchanged as the image source.
        if (selfieImage == null || selfieImage.length() == 0) {
            rawSource = LivenessResult.getLivenessBitmap();
        } else {
            rawSource = compareResult == null ? null : compareResult.getSelfieImage();
        }

        // The KTP image loads in every branch. It is null when compare_result is absent, and
        // loadImage receives that null as is.
        ImageView ktpView = this.findViewById(ViewIds.ivKtp);
        UtilExtensionsKt.loadImage(ktpView, compareResult != null ? compareResult.getKtpImage() : null);
        ImageView selfieView = this.findViewById(ViewIds.ivSelfie);
        UtilExtensionsKt.loadImage(selfieView, rawSource);
    }

    /**
     * Logs the KYC submission with profile details first, then calls fetchOcrLimit. The follow-up
     * steps in this class start from showOcrLimit and hideOcrLimitLoading.
     */
    private static final void onSaveClicked(UserLivenessActivity activity, View it) {
        activity.logKycSubmit();
        activity.getUserLivenessPresenter().fetchOcrLimit();
    }

    /**
     * Clears the liveness result first and then lets the presenter go back home.
     */
    private static final void onRetryClicked(UserLivenessActivity activity, View it) {
        LivenessResult.clearData();
        activity.getUserLivenessPresenter().fetchProfile();
    }

    /**
     * Sends one exhaustion event to each of three analytics channels, each rereading the stored
     * profile for the email. With no stored profile, the email is null in all three, since this
     * method never wraps it in String.valueOf.
     */
    private final void logKycAttemptsExhausted() {
        Profile profile;
        this.getGeneralPresenter().logMoEngageEvent("Kesempatan Verifikasi KYC Habis",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())}), this);
        Profile tokenProfile;
        this.getGeneralPresenter().trackAdjustEvent("pjylwy",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (tokenProfile = AppPreferences.getProfile()) == null ? null : tokenProfile.getEmail())}), this);
        GeneralPresenter presenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "KesempatanVerifikasiKYCHabis", bundle);
    }

    /**
     * Same three-channel pattern as logKycAttemptsExhausted, but the second call wraps the email
     * in String.valueOf. A missing profile therefore sends the text "null" there, while the other
     * two channels get a real null.
     */
    private final void logFaceCompareAttemptsExhausted() {
        Profile profile;
        this.getGeneralPresenter().logMoEngageEvent("Kesempatan Verifikasi Habis - Face Compare",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())}), this);
        Profile tokenProfile;
        this.getGeneralPresenter().trackAdjustEvent("a3ximq",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        String.valueOf((tokenProfile = AppPreferences.getProfile()) == null ? null : tokenProfile.getEmail()))}),
                this);
        GeneralPresenter presenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "KesempatanVerifikasiHabis_FaceCompare", bundle);
    }

    /**
     * Logs the mismatch on the same three channels at the start of the failure branch, before any
     * view is set. As in logFaceCompareAttemptsExhausted, a missing email becomes the text "null"
     * on the second channel only.
     */
    private final void logPhotoMismatch() {
        Profile profile;
        this.getGeneralPresenter().logMoEngageEvent("Face Compare - Foto KTP dan Selfie Tidak Cocok",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())}), this);
        Profile tokenProfile;
        this.getGeneralPresenter().trackAdjustEvent("4qqr1x",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        String.valueOf((tokenProfile = AppPreferences.getProfile()) == null ? null : tokenProfile.getEmail()))}),
                this);
        GeneralPresenter presenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "PengecekanDataDiri_FotoKTPdanSelfieTidakCocok", bundle);
    }

    /**
     * Logs the matching-photos events when the pass state is shown, not when the save button is
     * pressed; logKycSubmit covers the press.
     */
    private final void logSubmitPhotos() {
        Profile profile;
        this.getGeneralPresenter().logMoEngageEvent("Face Compare - Submit Foto KTP & Selfie",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())}), this);
        Profile tokenProfile;
        this.getGeneralPresenter().trackAdjustEvent("x12007",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        String.valueOf((tokenProfile = AppPreferences.getProfile()) == null ? null : tokenProfile.getEmail()))}),
                this);
        GeneralPresenter presenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "PengecekanDataDiriFotoKTPdanSelfieCocok_Submit", bundle);
    }

    /**
     * Builds four properties (email, birthdate, gender, city) once per channel, each time
     * rereading AppPreferences.getProfile. Null handling differs by channel: the first passes
     * nulls through, the second turns every value except gender into text with String.valueOf, and
     * the bundle turns only city into text.
     */
    private final void logKycSubmit() {
        GeneralPresenter presenter = this.getGeneralPresenter();
        Pair[] properties = new Pair[4];
        Profile emailProfile = AppPreferences.getProfile();
        String bundleCity = null;
        String email = emailProfile == null ? null : emailProfile.getEmail();
        properties[0] = new Pair<>("email", email);
        Profile birthdayProfile = AppPreferences.getProfile();
        String birthday = birthdayProfile == null ? null : birthdayProfile.getBirthday();
        properties[1] = new Pair<>("birthdate", birthday);
        // Gender is read from ProfileLabels.Companion.getGenderLabel, not from the stored profile,
        // and is fetched once for each channel.
        ProfileLabels.Companion labels = ProfileLabels.Companion;
        String gender = labels.getGenderLabel();
        properties[2] = new Pair<>("gender", gender);
        Profile cityProfile = AppPreferences.getProfile();
        String cityName;
        LocationItem city;
        // City needs both a stored profile and a non-null city. Either one missing gives null
        // here, not an empty string.
        if (cityProfile != null && (city = cityProfile.getCity()) != null) {
            cityName = city.getName();
        } else {
            cityName = null;
        }
        properties[3] = new Pair<>("city", cityName);
        presenter.logMoEngageEvent("KYC - Submit", CollectionsKt.arrayListOf(properties), this);

        GeneralPresenter tokenPresenter = this.getGeneralPresenter();
        Pair[] tokenProperties = new Pair[4];
        Profile tokenEmailProfile = AppPreferences.getProfile();
        String tokenEmail = String.valueOf(tokenEmailProfile == null ? null : tokenEmailProfile.getEmail());
        tokenProperties[0] = new Pair<>("email", tokenEmail);
        Profile tokenBirthdayProfile = AppPreferences.getProfile();
        String tokenBirthday = String.valueOf(tokenBirthdayProfile == null ? null : tokenBirthdayProfile.getBirthday());
        tokenProperties[1] = new Pair<>("birthdate", tokenBirthday);
        String tokenGender = labels.getGenderLabel();
        tokenProperties[2] = new Pair<>("gender", tokenGender);
        Profile tokenCityProfile = AppPreferences.getProfile();
        String tokenCityName;
        LocationItem tokenCity;
        if (tokenCityProfile != null && (tokenCity = tokenCityProfile.getCity()) != null) {
            tokenCityName = tokenCity.getName();
        } else {
            tokenCityName = null;
        }
        // Example: with no city stored, tokenCityName is null and String.valueOf sends the
        // four-character text "null".
        tokenProperties[3] = new Pair<>("city", String.valueOf(tokenCityName));
        tokenPresenter.trackAdjustEvent("mra9sh", CollectionsKt.arrayListOf(tokenProperties), this);

        GeneralPresenter bundlePresenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleEmailProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleEmailProfile == null ? null : bundleEmailProfile.getEmail());
        Profile bundleBirthdayProfile = AppPreferences.getProfile();
        bundle.putString("birthdate", bundleBirthdayProfile == null ? null : bundleBirthdayProfile.getBirthday());
        bundle.putString("gender", labels.getGenderLabel());
        Profile bundleCityProfile = AppPreferences.getProfile();
        if (bundleCityProfile != null) {
            LocationItem location = bundleCityProfile.getCity();
            if (location != null) {
                bundleCity = location.getName();
            }
        }
        // Unlike the other bundle values, city is wrapped in String.valueOf, so a missing city is
        // stored as the text "null".
        bundle.putString("city", String.valueOf(bundleCity));
        bundlePresenter.logFirebaseEvent(this, "KYC_Submit", bundle);
    }

    /**
     * Logs that verification is being processed on three channels: the email plus eight data-field
     * keys, each set to the constant "1". Only the email depends on the stored profile, and it
     * passes through as null when no profile is stored.
     */
    private final void logProcessingVerification() {
        Profile profile;
        this.getGeneralPresenter().logMoEngageEvent("Verifikasi Data Diri Sedang Diproses",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail()),
                        new Pair<>("ktp_id", "1"), new Pair<>("full_name", "1"), new Pair<>("address", "1"),
                        new Pair<>("province", "1"), new Pair<>("city", "1"), new Pair<>("district", "1"),
                        new Pair<>("sub-district", "1"), new Pair<>("postal_code", "1")}), this);
        Profile tokenProfile;
        this.getGeneralPresenter().trackAdjustEvent("7w11a3",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (tokenProfile = AppPreferences.getProfile()) == null ? null : tokenProfile.getEmail()),
                        new Pair<>("ktp_id", "1"), new Pair<>("full_name", "1"), new Pair<>("address", "1"),
                        new Pair<>("province", "1"), new Pair<>("city", "1"), new Pair<>("district", "1"),
                        new Pair<>("sub-district", "1"), new Pair<>("postal_code", "1")}), this);
        GeneralPresenter presenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile == null ? null : bundleProfile.getEmail());
        bundle.putString("ktp_id", "1");
        bundle.putString("full_name", "1");
        bundle.putString("address", "1");
        bundle.putString("province", "1");
        bundle.putString("city", "1");
        bundle.putString("district", "1");
        bundle.putString("sub-district", "1");
        bundle.putString("postal_code", "1");
        presenter.logFirebaseEvent(this, "VerifikasiDataDiri_SedangDiproses", bundle);
    }

    /**
     * Shows the processing dialog from its own layout. onKycVerified calls this whenever the
     * response does not report a verified KYC. Because the dialog is not cancelable, back and
     * outside touches do not close it, and btnBack is the only way out.
     */
    private final void showKycProcessedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setSoftInputMode(4);
        window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_kyc_processed);
        // The dialog's findViewById only resolves after setContentView above, so the layout must
        // be set before the button lookup.
        TextView backButton = dialog.findViewById(R.id.btnBack);
        final UserLivenessActivity activity = this;
        backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onKycProcessedDismissed(dialog, activity, it);
            }
        });
        // Events are logged before the dialog is shown, once for each call to this method.
        this.logProcessingVerification();
        dialog.show();
    }

    /**
     * Dismissing before finish keeps the dialog's window from outliving the activity. It then
     * starts MainActivity without redirect_to.
     */
    private static final void onKycProcessedDismissed(Dialog dialog, UserLivenessActivity activity, View it) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Shared by the back callback and the toolbar home item. It logs the exit event on three
     * channels before asking, so the event is recorded even when the user then stays.
     */
    private final void confirmExitKycSession() {
        Profile profile;
        this.getGeneralPresenter().logMoEngageEvent("Keluar Sesi KYC - Face Comparison",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())}), this);
        Profile tokenProfile;
        this.getGeneralPresenter().trackAdjustEvent("oaskyl",
                CollectionsKt.arrayListOf(new Pair[]{new Pair<>("email",
                        String.valueOf((tokenProfile = AppPreferences.getProfile()) == null ? null : tokenProfile.getEmail()))}),
                this);
        GeneralPresenter presenter = this.getGeneralPresenter();
        Bundle bundle = new Bundle();
        Profile bundleProfile = AppPreferences.getProfile();
        bundle.putString("email", bundleProfile != null ? bundleProfile.getEmail() : null);
        presenter.logFirebaseEvent(this, "KeluarSesiKYC_FaceComparison", bundle);
        // The confirm action dismisses the dialog, tolerating null, then starts MainActivity
        // without redirect_to and finishes this screen.
        final Function1 onConfirm = new Function1() {
            public void perform(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                UserLivenessActivity.this.startActivity(new Intent(UserLivenessActivity.this, MainActivity.class));
                UserLivenessActivity.this.finish();
            }

            @Override
            public Object invoke(Object dialog) {
                this.perform((Dialog) dialog);
                return Unit.INSTANCE;
            }
        };

        // The warning text goes in as the message and the question near the end. onConfirm,
        // ExitDismissAction and ExitNoOpAction fill the three callback slots in that order.
        this.getGeneralPresenter().showInformationDialog(this, "Jika keluar, kamu harus mengulang proses verifikasi data diri dari awal", "Ya", "Tidak", 2,
                onConfirm, ExitDismissAction.INSTANCE, ExitNoOpAction.INSTANCE, false, null,
                "Apakah kamu yakin ingin keluar?", null);
    }

    /**
     * Hides the progress dialog, attaches this view to the general presenter, then loads icons
     * with the code and description joined. A 401 code shows the expired-token dialog. Anything
     * else, including a null code, shows an information dialog whose confirm action is
     * VerifiedDialogAction.
     */
    @Override
    public void showMessage(String message, Integer code, String description) {
        this.hideLoading();
        this.getGeneralPresenter().attachView(this);
        // Example: code 500 with description "Server error" gives "(500) Server error". A null
        // code or description appears as the text null inside the same pattern.
        this.getGeneralPresenter().loadIcons(message, "(" + code + ") " + description);
        // intValue is only reached after the null check, so a null code never unboxes and falls to
        // the else branch.
        if (code != null && code.intValue() == 401) {
            GeneralPresenter presenter = this.getGeneralPresenter();
            Function0 onClose = new Function0() {
                public void onClose() {
                    // The close callback only records a tracking event; it does not finish the
                    // activity or navigate.
                    UserLivenessActivity.this.trackEvent("WarningKYCActivity", "Click", "Button Close Force Logout");
                }

                @Override
                public Object invoke() {
                    this.onClose();
                    return Unit.INSTANCE;
                }
            };
            presenter.showExpiredTokenDialog(this, message, onClose);
        } else {
            // VerifiedDialogAction leaves for home only when the message contains diverifikasi.
            // DismissDialogAction and NoOpDialogAction fill the other two callback slots.
            this.getGeneralPresenter().showInformationDialog(this, message,
                    null, null, 1, new VerifiedDialogAction(message, this),
                    DismissDialogAction.INSTANCE, NoOpDialogAction.INSTANCE, false, null, null, null);
        }

    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the throw null after it is never
     * reached. Any call before injection in onCreate fails here rather than returning null.
     */
    public final GeneralPresenter getGeneralPresenter() {
        GeneralPresenter presenter = this.generalPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
            throw null;
        }
    }


    /**
     * Same accessor pattern as getGeneralPresenter. Every liveness-presenter call in this class
     * goes through it, so all of them need onCreate's injection to have run.
     */
    public final LivenessResultPresenter getUserLivenessPresenter() {
        LivenessResultPresenter presenter = this.userLivenessPresenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mUserLivenessPresenter");
            throw null;
        }
    }


    /**
     * Besides the toolbar, this builds the progress dialog, attaches this view to the liveness
     * presenter, reads liveness_id and renders the result, so it must run after setContentView and
     * injection. Each checkNotNull throws if setSupportActionBar left no action bar.
     */
    public final void setupToolbar() {
        this.setSupportActionBar((Toolbar) this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        actionBar.setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = this.findViewById(ViewIds.tvToolbarTitle);
        if (toolbarTitle != null) {
            toolbarTitle.setText("Verifikasi Data Diri");
        }

        this.progressDialog = new ProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.setMessage("Loading...");
        }
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
        // Attaching comes before showLivenessResult, so the save and retry buttons it wires up
        // call a presenter that already has its view.
        getUserLivenessPresenter().attachView(this);
        livenessId = getIntent().getStringExtra("liveness_id");
        showLivenessResult();
    }

    /**
     * Verified only when the response, its data and an isKycVerified of TRUE are all present. A
     * null response, null data, or a false or null flag all lead to the processing dialog.
     */
    @Override
    public void onKycVerified(ApiResponse<KYCVerifiedResponse> response) {
        KYCVerifiedResponse data;
        boolean verified;
        if (response != null && (data = response.getData()) != null) {
            verified = Intrinsics.areEqual(data.isKycVerified(), Boolean.TRUE);
        } else {
            verified = false;
        }

        if (verified) {
            // Uses the response's meta message as the dialog text. The confirm action dismisses
            // and goes to MainActivity, and the KycVerified singletons fill the other two callback
            // slots.
            this.getGeneralPresenter().showInformationDialog(this, response.getMeta().getMessage(), null, null, 1, new Function1() {
                public void perform(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UserLivenessActivity.this.startActivity(new Intent(UserLivenessActivity.this, MainActivity.class));
                    UserLivenessActivity.this.finish();
                }

                @Override
                public Object invoke(Object dialog) {
                    this.perform((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }, KycVerifiedDismissAction.INSTANCE, KycVerifiedNoOpAction.INSTANCE, false, null, null, null);
            return;
        }
        showKycProcessedDialog();
    }

    @Override
    public void hideLoading() {
        if (progressDialog == null) return;
        progressDialog.dismiss();
    }

    @Override
    public void showLoading() {
        if (progressDialog == null) return;
        progressDialog.show();
    }

    /**
     * Any error message opens the liveness preview screen with no extras. This activity stays
     * open, unlike in onActivityResult, which finishes.
     */
    @Override
    public void showErrorMessage(String message) {
        Intent intent = new Intent(UserLivenessActivity.this, ActivityLivenessPreview.class);
        startActivity(intent);
    }

    /**
     * Same as showErrorMessage: opens ActivityLivenessPreview without a liveness_id extra and
     * keeps this screen below it.
     */
    @Override
    public void showMessage(String message) {
        Intent intent = new Intent(UserLivenessActivity.this, ActivityLivenessPreview.class);
        startActivity(intent);
    }

    /**
     * At the SMMA limit, logs the KYC exhaustion events on entry and shows a confirm dialog whose
     * third callback logs them again through handleKycLimitExhausted. Otherwise, including a null
     * response or a null flag, it calls fetchKycVerified.
     */
    @Override
    public void showSmmaLimit(LimitSMMAResponse data) {
        if (data != null && Intrinsics.areEqual(data.isLimit(), Boolean.TRUE)) {
            logKycAttemptsExhausted();
            String title = data.getTitle();
            // Title and description must both be non-null, or checkNotNull throws before any
            // dialog is built.
            Intrinsics.checkNotNull(title);
            String description = data.getDescription();
            Intrinsics.checkNotNull(description);
            GeneralPresenter.showConfirmDialogDefaults(getGeneralPresenter(),
                    title, description, null, null, new Function1() {
                        public void perform(Dialog it) {
                            UserLivenessActivity.this.startActivity(new Intent(UserLivenessActivity.this, MainActivity.class));
                            UserLivenessActivity.this.finish();
                        }

                        @Override
                        public Object invoke(Object dialog) {
                            this.perform((Dialog) dialog);
                            return Unit.INSTANCE;
                        }
                    }, new Function1() {
                        // Same help lookup as in showLivenessResult, including the
                        // NoSuchElementException when no stored entry matches.
                        public void perform(Dialog it) {
                            Activity activity = UserLivenessActivity.this;
                            Intent intent = new Intent(UserLivenessActivity.this, WebviewActivity.class);
                            Iterable tncList = AppPreferences.INSTANCE.getTncList();
                            String url = null;
                            if (tncList != null) {
                                // URL of the first terms entry with id 22
                                Iterator iterator = tncList.iterator();
                                TncListResponse tnc;
                                Integer id;
                                do {
                                    if (!iterator.hasNext()) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    tnc = (TncListResponse) iterator.next();
                                    id = tnc.getId();
                                } while (id == null || id.intValue() != 22);
                                if (tnc != null) {
                                    url = tnc.getUrl();
                                }
                            }
                            activity.startActivity(intent.putExtra("url", url)
                                    .putExtra("title", "Bantuan")
                                    .putExtra("canClickBack", true));
                            UserLivenessActivity.this.finishAffinity();
                        }

                        @Override
                        public Object invoke(Object dialog) {
                            this.perform((Dialog) dialog);
                            return Unit.INSTANCE;
                        }
                    }, new Function1() {
                        public void perform(Dialog it) {
                            handleKycLimitExhausted(UserLivenessActivity.this);
                        }

                        @Override
                        public Object invoke(Object dialog) {
                            this.perform((Dialog) dialog);
                            return Unit.INSTANCE;
                        }
                    }, 0, this, 140, null);
        } else {
            this.getUserLivenessPresenter().fetchKycVerified();
        }

    }

    /**
     * At the OCR limit, shows the same three-callback confirm dialog as showSmmaLimit but logs
     * nothing on entry; the exhaustion events are sent only by its third callback. A null response
     * or a flag other than TRUE moves on to fetchSmmaLimit.
     */
    @Override
    public void showOcrLimit(GetOCRLimitResponse data) {
        if (data != null && Intrinsics.areEqual(data.isLimit(), Boolean.TRUE)) {
            String title = data.getTitle();
            Intrinsics.checkNotNull(title);
            String description = data.getDescription();
            Intrinsics.checkNotNull(description);
            GeneralPresenter.showConfirmDialogDefaults(getGeneralPresenter(), title, description, null, null, new Function1() {
                public void perform(Dialog it) {
                    UserLivenessActivity.this.startActivity(new Intent(UserLivenessActivity.this, MainActivity.class));
                    UserLivenessActivity.this.finish();
                }

                @Override
                public Object invoke(Object dialog) {
                    this.perform((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }, new Function1() {
                public void perform(Dialog it) {
                    Activity activity = UserLivenessActivity.this;
                    Intent intent = new Intent(UserLivenessActivity.this, WebviewActivity.class);
                    Iterable tncList = AppPreferences.INSTANCE.getTncList();
                    String url = null;
                    if (tncList != null) {
                        // URL of the first terms entry with id 22
                        Iterator iterator = tncList.iterator();
                        TncListResponse tnc;
                        Integer id;
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            tnc = (TncListResponse) iterator.next();
                            id = tnc.getId();
                        } while (id == null || id.intValue() != 22);
                        if (tnc != null) {
                            url = tnc.getUrl();
                        }
                    }
                    activity.startActivity(intent.putExtra("url", url)
                            .putExtra("title", "Bantuan")
                            .putExtra("canClickBack", true));
                    UserLivenessActivity.this.finishAffinity();

                }

                @Override
                public Object invoke(Object dialog) {
                    this.perform((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }, new Function1() {
                public void perform(Dialog it) {
                    handleKycLimitExhausted(UserLivenessActivity.this);
                }

                @Override
                public Object invoke(Object dialog) {
                    this.perform((Dialog) dialog);
                    return Unit.INSTANCE;
                }
            }, 0, this, 140, null);
        } else {
            this.getUserLivenessPresenter().fetchSmmaLimit();
        }

    }

    /**
     * Also calls fetchSmmaLimit, so the SMMA check follows from both this callback and a non-limit
     * showOcrLimit.
     */
    @Override
    public void hideOcrLimitLoading() {
        this.getUserLivenessPresenter().fetchSmmaLimit();
    }

    /**
     * Both profile callbacks go home with redirect_to set to Home, so the retry path ends in
     * goToHome whichever of them runs.
     */
    @Override
    public void hideProfileLoading() {
        this.goToHome();
    }

    @Override
    public void showProfile() {
        this.goToHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 is handled. Any other result is ignored and the
        // activity stays open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // When LivenessResult.isSuccess() holds, the bitmap from LivenessResult.getLivenessBitmap() is stored in preferences and the preview
            // opens with LivenessResult.getLivenessId() as liveness_id. Otherwise an error log built from LivenessResult.getErrorMsg() and
            // LivenessResult.getErrorCode(), in that argument order, goes to the presenter.
            if (LivenessResult.isSuccess()) {
                Bitmap bitmap = LivenessResult.getLivenessBitmap();
                AppPreferences.setLivenessPhoto(bitmap);
                final Intent intent = new Intent(this, ActivityLivenessPreview.class).putExtra("liveness_id", LivenessResult.getLivenessId());
                startActivity(intent);
            } else {
                LivenessResultPresenter presenter = this.getUserLivenessPresenter();
                String errorInfo = LivenessResult.getErrorCode();
                String errorDetail = LivenessResult.getErrorMsg();
                presenter.submitErrorLog(new PostLivenessErrorLog(errorDetail, errorInfo));
            }

            // Finishes in both outcomes. After success the preview screen replaces this one; after
            // failure the screen closes once the error log has been handed to the presenter.
            this.finish();
        }

    }

    /**
     * Order matters: the layout must be set before setupToolbar looks up views, and inject must
     * run before setupToolbar reaches either presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_result_liveness);
        this.getActivityComponent().inject(this);
        this.registerBackCallback();
        this.setupToolbar();
    }

    /**
     * Returns true for every item, so all menu selections are reported as handled. Only the home
     * item acts, hiding the keyboard before the exit confirmation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard(this);
            this.confirmExitKycSession();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scheduleExpiredPrompt(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.onActivityPaused(this);
    }

    /**
     * Does not call super. Each touch or key event passes this activity to rescheduleExpiredPrompt
     * from DialogActivity.
     */
    @Override
    public void onUserInteraction() {
        this.rescheduleExpiredPrompt(this);
    }

    /**
     * Has no members; the public constructor taking DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
