/*
 * Shows the captured ID card photo and, once the user taps Next, runs a chain of checks: an OCR
 * attempt limit check, a multipart upload of the image, the verification result, a fresh limit
 * fetch and, for a verified card, a province-to-village lookup matched against the OCR text. The
 * presenters injected in onCreate report back through the CaptureIDCardView callbacks. Each
 * callback stores its result in a field and then asks a presenter for the next step, so the fields
 * fill in the order the callbacks run. When the lookup ends, the OCR data, the limit and any
 * matched locations are handed to the card identity screen. Exhausted attempts, failed checks,
 * forgery, errors and leaving the screen are answered with dialogs, several of which lead to the
 * main screen or the help page.
 */
package com.lanraren.apps.ui.activity_capture_idcard;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.OCRDataResponse;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.tnc.TncListResponse;
import com.lanraren.apps.ui.activity_card_identity.CardIdentityActivity;
import com.lanraren.apps.ui.activity_webview.WebviewActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Acts as the view for both presenters, which call its show and hide methods. The state kept
 * between those calls lives in the instance fields below.
 */
public final class ActivityPreviewIDCard extends DialogActivity implements CaptureIDCardView {
   /**
    * Set only by showLocations when the issued province has exactly one match in the list.
    * Otherwise it stays null and is passed on as null to the card identity screen.
    */
   private LocationItem province;
   /**
    * Set the same way for the city level, and only after a province matched, because cities are
    * requested with the matched province's hashed id.
    */
   private LocationItem city;
   /**
    * District and village follow the same rule: each is set only after the level above it matched.
    */
   private LocationItem district;
   private LocationItem village;
   /**
    * Injected by getActivityComponent().inject in onCreate and null before that, so every call
    * through the getters must come after injection.
    */
   public GeneralPresenter mGeneralPresenter;
   public CaptureIDCardPresenter mCaptureIDCardPresenter;
   /**
    * Created in onCreate as a non-cancelable "Loading..." dialog and reused by showLoading and
    * hideLoading.
    */
   private ProgressDialog progressDialog;
   /**
    * Set from the intent's stream extra. It stays null when that extra is absent, and then the
    * upload branch of showOcrLimit throws on requireNonNull.
    */
   private File imageFile;
   /**
    * Latest OCR result stored by showOcrData. showOcrLimitRefresh and showLocations read it, so it
    * must be set before either of them runs.
    */
   private OCRDataResponse ocrData;
   /**
    * Overwritten by both showOcrLimit and showOcrLimitRefresh, and the latest value is the one
    * sent to the card identity screen.
    */
   private GetOCRLimitResponse ocrLimit;

   public ActivityPreviewIDCard() {
   }

   /**
    * Opens the main screen and closes this one, so pressing back on the main screen does not
    * return here.
    */
   private final void goToMain() {
      this.startActivity(new Intent(this, MainActivity.class));
      this.finish();
   }

   /**
    * Opens the help page in the web view screen, taking its url from the stored terms list, then
    * closes this activity and the activities below it in the task that share its affinity.
    */
   private final void openHelp() {
      Intent intent = new Intent(this, WebviewActivity.class);
      // A null list skips the search and leaves url null.
      Iterable tncList = AppPreferences.INSTANCE.getTncList();
      String url = null;
      if (tncList != null) {
         Iterator iterator = tncList.iterator();
         TncListResponse helpTnc;

         // the help page is the terms entry with id 22
         while(true) {
            // If no entry has id 22, the url stays null and the page is still opened.
            if (!iterator.hasNext()) {
               helpTnc = null;
               break;
            }

            helpTnc = (TncListResponse)iterator.next();
            Integer id = helpTnc.getId();
            // The id is unboxed only after the null check, so entries without an id are skipped
            // instead of throwing.
            if (id != null && id == 22) {
               break;
            }
         }

         if (helpTnc != null) {
            url = helpTnc.getUrl();
         }
      }

      // The web view screen reads these extras under these keys, with "Bantuan" as the title and
      // back navigation enabled.
      this.startActivity(intent.putExtra("url", url).putExtra("title", "Bantuan").putExtra("canClickBack", true));
      this.finishAffinity();
   }

   /**
    * Uses this activity as the lifecycle owner, so the callback is removed when the activity is
    * destroyed. Because it is created enabled, back shows the exit confirmation instead of
    * finishing the screen.
    */
   private final void registerBackPressedCallback() {
      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            ActivityPreviewIDCard.this.showExitConfirmation();
         }
      });
   }

   /**
    * Reads the image Uri from the standard stream extra key and uses its path component directly
    * as a local file path.
    */
   private final void loadImageFromIntent() {
      Uri imageUri = (Uri)this.getIntent().getParcelableExtra("android.intent.extra.STREAM");
      if (imageUri != null) {
         String path = imageUri.getPath();
         // A Uri without a path throws here rather than building a File from null.
         Objects.requireNonNull(path);
         this.imageFile = new File(path);
         ImageView imgResult = (ImageView)this.findViewById(ViewIds.imgResult);
         // With no Uri in the intent nothing is displayed, and imageFile stays null.
         UtilExtensionsKt.loadImage(imgResult, this.imageFile);
      }

   }

   /**
    * Waits 300 ms on the current thread's looper before opening the card identity screen. Every
    * end of the location lookup comes through here, whether or not the last level matched.
    */
   private final void scheduleRedirectToCardIdentity() {
      (new Handler()).postDelayed(() -> openCardIdentity(this), 300L);
   }

   /**
    * Reads the fields only when the delayed task runs, so it picks up the last match showLocations
    * stored before the delay. Levels that never matched are sent as null, and the OCR data and
    * limit go along under "ocr_result" and "ocr_limit".
    */
   private static final void openCardIdentity(ActivityPreviewIDCard activity) {
      activity.startActivity((new Intent(activity, CardIdentityActivity.class)).putExtra("ocr_limit", activity.ocrLimit).putExtra("ocr_result", activity.ocrData).putExtra("province", activity.province).putExtra("city", activity.city).putExtra("district", activity.district).putExtra("village", activity.village));
      activity.finish();
   }

   /**
    * Sends the exhausted-attempts event through the presenter's three logging calls, each carrying
    * the user's email. The saved profile is read again for every call, and a missing profile sends
    * a null email.
    */
   private final void logKycChanceExhausted() {
      Profile profile;
      this.getMGeneralPresenter().logMoEngageEvent("Kesempatan Verifikasi KYC Habis", CollectionsKt.listOf(new Pair<>("email", (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())), this);
      Profile adjustProfile;
      this.getMGeneralPresenter().trackAdjustEvent("pjylwy", CollectionsKt.listOf(new Pair<>("email", (adjustProfile = AppPreferences.getProfile()) == null ? null : adjustProfile.getEmail())), this);
      GeneralPresenter presenter = this.getMGeneralPresenter();
      Bundle bundle = new Bundle();
      Profile firebaseProfile = AppPreferences.getProfile();
      bundle.putString("email", firebaseProfile != null ? firebaseProfile.getEmail() : null);
      presenter.logFirebaseEvent(this, "KesempatanVerifikasiKYCHabis", bundle);
   }

   /**
    * Same three-call pattern as logKycChanceExhausted. It is sent when the refreshed limit
    * arrives, just before the verification result is evaluated.
    */
   private final void logForgeryOcrCheck() {
      Profile profile;
      this.getMGeneralPresenter().logMoEngageEvent("ForgeryOCR - Pengecekan KTP", CollectionsKt.listOf(new Pair<>("email", (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())), this);
      Profile adjustProfile;
      this.getMGeneralPresenter().trackAdjustEvent("n1nrfu", CollectionsKt.listOf(new Pair<>("email", (adjustProfile = AppPreferences.getProfile()) == null ? null : adjustProfile.getEmail())), this);
      GeneralPresenter presenter = this.getMGeneralPresenter();
      Bundle bundle = new Bundle();
      Profile firebaseProfile = AppPreferences.getProfile();
      bundle.putString("email", firebaseProfile != null ? firebaseProfile.getEmail() : null);
      presenter.logFirebaseEvent(this, "ForgeryOCR_PengecekanKTP", bundle);
   }

   /**
    * Same pattern, sent when the user leaves the forgery dialog through its back button.
    */
   private final void logForgeryOcrFailed() {
      Profile profile;
      this.getMGeneralPresenter().logMoEngageEvent("ForgeryOCR - Pengecekan KTP Gagal", CollectionsKt.listOf(new Pair<>("email", (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())), this);
      Profile adjustProfile;
      this.getMGeneralPresenter().trackAdjustEvent("yii1f6", CollectionsKt.listOf(new Pair<>("email", (adjustProfile = AppPreferences.getProfile()) == null ? null : adjustProfile.getEmail())), this);
      GeneralPresenter presenter = this.getMGeneralPresenter();
      Bundle bundle = new Bundle();
      Profile firebaseProfile = AppPreferences.getProfile();
      bundle.putString("email", firebaseProfile != null ? firebaseProfile.getEmail() : null);
      presenter.logFirebaseEvent(this, "ForgeryOCRGagal", bundle);
   }

   /**
    * Same pattern, sent from showOcrLimit when the limit is already reached, before any upload.
    */
   private final void logKycSubmitRetry() {
      Profile profile;
      this.getMGeneralPresenter().logMoEngageEvent("Kesempatan Verifikasi Habis - Submit KTP", CollectionsKt.listOf(new Pair<>("email", (profile = AppPreferences.getProfile()) == null ? null : profile.getEmail())), this);
      Profile adjustProfile;
      this.getMGeneralPresenter().trackAdjustEvent("ws0yyb", CollectionsKt.listOf(new Pair<>("email", (adjustProfile = AppPreferences.getProfile()) == null ? null : adjustProfile.getEmail())), this);
      GeneralPresenter presenter = this.getMGeneralPresenter();
      Bundle bundle = new Bundle();
      Profile firebaseProfile = AppPreferences.getProfile();
      bundle.putString("email", firebaseProfile != null ? firebaseProfile.getEmail() : null);
      presenter.logFirebaseEvent(this, "KesempatanVerifikasiHabis_ForgeryOCRKTP", bundle);
   }

   /**
    * The back button reopens the capture screen and closes this one, so a new photo replaces this
    * preview. The Next button starts the check chain with a limit request.
    */
   private final void setupClickListeners() {
      ((Button)this.findViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ActivityPreviewIDCard.this.startActivity(new Intent(ActivityPreviewIDCard.this, ActivityCaptureIDCard.class));
            ActivityPreviewIDCard.this.finish();
         }
      });
      ((Button)this.findViewById(ViewIds.btnNext)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Only starts the request. Everything that follows depends on which view callback the
            // presenter invokes with the result.
            ActivityPreviewIDCard.this.getMCaptureIDCardPresenter().loadOcrLimitForPreview();
         }
      });
   }

   /**
    * Hides the default title in favor of the toolbar's own text view and shows the up arrow;
    * pressing the arrow reaches onOptionsItemSelected.
    */
   private final void setupToolbar() {
      this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      boolean hasActionBar = false;
      if (actionBar != null) {
         actionBar.setDisplayShowTitleEnabled(false);
      }

      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // hasActionBar records only whether this third lookup returned an action bar, so
      // setDisplayShowHomeEnabled runs only when one exists.
      actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         hasActionBar = true;
      }

      if (hasActionBar) {
         actionBar.setDisplayShowHomeEnabled(true);
      }

      TextView toolbarTitle = (TextView)this.findViewById(ViewIds.toolbarTitle);
      // A layout without this text view leaves the title unset instead of throwing.
      if (toolbarTitle != null) {
         toolbarTitle.setText("Foto KTP");
      }

   }

   /**
    * Asks before leaving. The confirming action dismisses the dialog and opens the main screen,
    * while the other two actions only dismiss or do nothing, leaving the user here. Both the back
    * press and the toolbar up arrow lead here.
    */
   private final void showExitConfirmation() {
      this.getMGeneralPresenter().showInformationDialog(this, "Jika keluar, kamu harus mengulang proses verifikasi data diri dari awal", "Ya", "Tidak", 2, new Function1<Dialog, Unit>() {
         @Override
         public final Unit invoke(Dialog dialog) {
            if (dialog != null) {
               dialog.dismiss();
            }

            ActivityPreviewIDCard.this.startActivity(new Intent(ActivityPreviewIDCard.this, MainActivity.class));
            ActivityPreviewIDCard.this.finish();
            return Unit.INSTANCE;
         }
      }, ActivityPreviewIDCard.DismissDialogSimpleAction.INSTANCE, ActivityPreviewIDCard.NoOpDialogSimpleAction.INSTANCE, false, null, "Apakah kamu yakin ingin keluar?", null);
   }

   /**
    * Builds a non-cancelable dialog from dialog_forgery_detected, so its back button is the only
    * way out; that button logs the failure and closes this activity. Title, description and failed
    * message come from the response, and a null response sets all three to null.
    */
   private final void showForgeryDetectedDialog(OCRDataResponse response) {
      final Dialog dialog = new Dialog(this);
      dialog.requestWindowFeature(1);
      dialog.setCancelable(false);
      Window window = dialog.getWindow();
      Objects.requireNonNull(window);
      window.setSoftInputMode(4);
      window = dialog.getWindow();
      Objects.requireNonNull(window);
      // A color int of 0 has zero alpha, so the window background is transparent and only the
      // layout itself is drawn.
      window.setBackgroundDrawable(new ColorDrawable(0));
      dialog.setContentView(R.layout.dialog_forgery_detected);
      ((Button)dialog.findViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ActivityPreviewIDCard.this.logForgeryOcrFailed();
            ActivityPreviewIDCard.this.finish();
            dialog.dismiss();
         }
      });
      TextView textView = (TextView)dialog.findViewById(ViewIds.tvTitle);
      String text;
      if (response == null) {
         text = null;
      } else {
         text = response.getTitle();
      }

      textView.setText(text);
      textView = (TextView)dialog.findViewById(ViewIds.tvDescription);
      if (response == null) {
         text = null;
      } else {
         text = response.getDescription();
      }

      textView.setText(text);
      textView = (TextView)dialog.findViewById(ViewIds.tvFailedMessage);
      if (response == null) {
         text = null;
      } else {
         text = response.getFailedMessage();
      }

      textView.setText(text);
      dialog.show();
   }

   @Override
   public void hideLoading() {
      ProgressDialog dialog = this.progressDialog;
      boolean notShowing = false;
      if (dialog != null) {
         if (!dialog.isShowing()) {
            notShowing = true;
         }
      }

      if (!notShowing) {
         dialog = this.progressDialog;
         if (dialog != null) {
            dialog.dismiss();
         }
      }

   }

   @Override
   public void showLoading() {
      // Skipped while the activity is finishing, so the dialog is not shown over a screen that is
      // going away.
      if (!this.isFinishing()) {
         ProgressDialog dialog = this.progressDialog;
         if (dialog != null) {
            dialog.show();
         }
      }

   }

   @Override
   public void showMessage(String message, Integer code, String detail) {
      this.hideLoading();
      // The code and detail are joined as "(code) detail", so a null code gives "(null) detail".
      this.getMGeneralPresenter().loadIcons(message, "(" + code + ") " + detail);
      if (code != null && code == 401) {
         this.getMGeneralPresenter().showExpiredTokenDialog(this, message, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
               // Runs when the expired-token dialog invokes its callback, and from here it only
               // sends a tracking event with these labels.
               ActivityPreviewIDCard.this.trackEvent("ActivityCustomCamera2", "Click", "Button Close Force Logout");
               return Unit.INSTANCE;
            }
         });
      } else {
         // The first action opens the main screen only when the message contains "diverifikasi".
         // The other two actions only dismiss the dialog or do nothing.
         this.getMGeneralPresenter().showInformationDialog(this, message, null, null, 1, new ActivityPreviewIDCard.VerifiedMessageDismissAction(message, this), ActivityPreviewIDCard.DismissDialogAction.INSTANCE, ActivityPreviewIDCard.NoOpDialogAction.INSTANCE, false, null, null, null);
      }

   }

   public final CaptureIDCardPresenter getMCaptureIDCardPresenter() {
      return this.mCaptureIDCardPresenter;
   }

   public final GeneralPresenter getMGeneralPresenter() {
      return this.mGeneralPresenter;
   }

   @Override
   public void showLocations(List<LocationItem> locations, String type) {
      // A null type, or one outside the four cases, does nothing, so the chain stops without a
      // redirect.
      if (type != null) {
         // each level keeps the single entry whose name matches the OCR result; no match or several matches end the lookup
         switch (type) {
            case "Village": {
               LocationItem match = null;
               if (locations != null) {
                  Iterator<LocationItem> iterator = locations.iterator();
                  boolean found = false;

                  while(iterator.hasNext()) {
                     LocationItem candidate = iterator.next();
                     String name = null;
                     if (candidate != null) {
                        name = candidate.getName();
                     }

                     OCRDataResponse data = this.ocrData;
                     String expected;
                     if (data == null) {
                        expected = null;
                     } else {
                        expected = data.getAddressQuarters();
                     }

                     // Compares while ignoring case. Two nulls compare equal, so when the OCR
                     // field or ocrData is null, an entry without a name counts as a match.
                     if (StringsKt.equals(name, expected, true)) {
                        // A second match resets the result to null and stops the scan, so
                        // duplicate names are treated like no match.
                        if (found) {
                           match = null;
                           break;
                        }

                        match = candidate;
                        found = true;
                     }
                  }
               }

               // Also reached when locations is null or empty.
               if (match == null) {
                  this.scheduleRedirectToCardIdentity();
                  return;
               }

               this.village = match;
               // Village is the last level, so a match and a miss end in the same redirect; only
               // the stored village differs.
               this.scheduleRedirectToCardIdentity();
               break;
            }
            case "District": {
               LocationItem match = null;
               if (locations != null) {
                  Iterator<LocationItem> iterator = locations.iterator();
                  boolean found = false;

                  while(iterator.hasNext()) {
                     LocationItem candidate = iterator.next();
                     String name = null;
                     if (candidate != null) {
                        name = candidate.getName();
                     }

                     OCRDataResponse data = this.ocrData;
                     String expected;
                     if (data == null) {
                        expected = null;
                     } else {
                        expected = data.getAddressDistricts();
                     }

                     if (StringsKt.equals(name, expected, true)) {
                        if (found) {
                           match = null;
                           break;
                        }

                        match = candidate;
                        found = true;
                     }
                  }
               }

               if (match == null) {
                  this.scheduleRedirectToCardIdentity();
                  return;
               }

               this.district = match;
               // Villages are requested with the matched district's hashed id.
               this.getMCaptureIDCardPresenter().loadVillages(match.getHashedId());
               break;
            }
            case "Province": {
               LocationItem match = null;
               if (locations != null) {
                  Iterator<LocationItem> iterator = locations.iterator();
                  boolean found = false;

                  while(iterator.hasNext()) {
                     LocationItem candidate = iterator.next();
                     String name = null;
                     if (candidate != null) {
                        name = candidate.getName();
                     }

                     OCRDataResponse data = this.ocrData;
                     String expected;
                     if (data == null) {
                        expected = null;
                     } else {
                        // Province and city are compared with the issued province and city fields,
                        // while district and village use the address fields.
                        expected = data.getIssuedProvince();
                     }

                     if (StringsKt.equals(name, expected, true)) {
                        if (found) {
                           match = null;
                           break;
                        }

                        match = candidate;
                        found = true;
                     }
                  }
               }

               if (match == null) {
                  this.scheduleRedirectToCardIdentity();
                  return;
               }

               this.province = match;
               // Cities are requested with the matched province's hashed id.
               this.getMCaptureIDCardPresenter().loadCities(match.getHashedId());
               break;
            }
            case "City": {
               LocationItem match = null;
               if (locations != null) {
                  Iterator<LocationItem> iterator = locations.iterator();
                  boolean found = false;

                  while(iterator.hasNext()) {
                     LocationItem candidate = iterator.next();
                     String name = null;
                     if (candidate != null) {
                        name = candidate.getName();
                     }

                     OCRDataResponse data = this.ocrData;
                     String expected;
                     if (data == null) {
                        expected = null;
                     } else {
                        expected = data.getIssuedCity();
                     }

                     if (StringsKt.equals(name, expected, true)) {
                        if (found) {
                           match = null;
                           break;
                        }

                        match = candidate;
                        found = true;
                     }
                  }
               }

               if (match == null) {
                  this.scheduleRedirectToCardIdentity();
                  return;
               }

               this.city = match;
               // Districts are requested with the matched city's hashed id.
               this.getMCaptureIDCardPresenter().loadDistricts(match.getHashedId());
               break;
            }
            default:
               break;
         }
      }

   }

   @Override
   public void showOcrData(ApiResponse<OCRDataResponse> response) {
      OCRDataResponse data;
      if (response == null) {
         data = null;
      } else {
         data = response.getData();
      }

      this.ocrData = data;
      boolean kycVerified = false;
      if (response != null) {
         OCRDataResponse responseData = response.getData();
         if (responseData != null) {
            // Boolean.TRUE.equals treats a null flag as false.
            kycVerified = Boolean.TRUE.equals(responseData.isKYCVerified());
         }
      }

      if (kycVerified) {
         // The dialog text comes from the response meta, which must be present on this path.
         // Dismissing the dialog opens the main screen.
         this.getMGeneralPresenter().showInformationDialog(this, response.getMeta().getMessage(), null, null, 1, new Function1<Dialog, Unit>() {
            @Override
            public final Unit invoke(Dialog dialog) {
               if (dialog != null) {
                  dialog.dismiss();
               }

               ActivityPreviewIDCard.this.goToMain();
               return Unit.INSTANCE;
            }
         }, ActivityPreviewIDCard.DismissDialogOnlyAction.INSTANCE, ActivityPreviewIDCard.NoOpDialogOnlyAction.INSTANCE, false, null, null, null);
         return;
      }

      // Skipped only for verified users. Otherwise the next step waits for the presenter to return
      // the new limit through a view callback.
      this.getMCaptureIDCardPresenter().loadOcrLimit();
   }

   @Override
   public void showOcrLimit(GetOCRLimitResponse limit) {
      this.ocrLimit = limit;
      boolean limitReached;
      if (limit != null) {
         limitReached = Boolean.TRUE.equals(limit.isLimit());
      } else {
         limitReached = false;
      }

      if (limitReached) {
         this.logKycSubmitRetry();
         String title = limit.getTitle();
         // When the limit is reached, both title and description must be present; either being
         // null throws.
         Objects.requireNonNull(title);
         String description = limit.getDescription();
         Objects.requireNonNull(description);
         // Of the three callbacks, one opens the main screen, one opens help and one logs the
         // exhausted event. showConfirmDialog decides which user action triggers which callback.
         this.getMGeneralPresenter().showConfirmDialog(title, description, "Bantuan", "Tutup", new Function1<Dialog, Unit>() {
            @Override
            public final Unit invoke(Dialog dialog) {
               ActivityPreviewIDCard.this.goToMain();
               return Unit.INSTANCE;
            }
         }, new Function1<Dialog, Unit>() {
            @Override
            public final Unit invoke(Dialog dialog) {
               ActivityPreviewIDCard.this.openHelp();
               return Unit.INSTANCE;
            }
         }, new Function1<Dialog, Unit>() {
            @Override
            public final Unit invoke(Dialog dialog) {
               ActivityPreviewIDCard.this.logKycChanceExhausted();
               return Unit.INSTANCE;
            }
         }, R.drawable.ic_kyc3, this);
      } else {
         RequestBody.Companion requestBodyFactory = RequestBody.Companion;
         MediaType mediaType = MediaType.Companion.parse("image/*");
         File file = this.imageFile;
         // imageFile must have been loaded from the intent; without it the upload throws here.
         Objects.requireNonNull(file);
         RequestBody body = requestBodyFactory.create(mediaType, file);
         MultipartBody.Part.Companion partFactory = MultipartBody.Part.Companion;
         File namedFile = this.imageFile;
         String fileName;
         // The check above guarantees the file is non-null here, so fileName is always the file's
         // name.
         if (namedFile == null) {
            fileName = null;
         } else {
            fileName = namedFile.getName();
         }

         this.getMCaptureIDCardPresenter().uploadOcrImage(partFactory.createFormData("ktp_image", fileName, body));
      }

   }

   @Override
   public void showOcrLimitRefresh(GetOCRLimitResponse limit) {
      this.ocrLimit = limit;
      this.logForgeryOcrCheck();
      OCRDataResponse data = this.ocrData;
      Boolean verified;
      if (data == null) {
         verified = null;
      } else {
         verified = data.isVerified();
      }

      Objects.requireNonNull(verified);
      if (!verified) {
         data = this.ocrData;
         boolean alreadyUsed = false;
         if (data != null) {
            String failedMessage = data.getFailedMessage();
            if (failedMessage != null) {
               // The message is lowercased with Locale.ROOT and then searched case-sensitively, so
               // any casing of "sudah" matches. Example: "SUDAH X" becomes "sudah x" and takes the
               // exhausted branch.
               String lowerMessage = failedMessage.toLowerCase(Locale.ROOT);
               if (StringsKt.contains(lowerMessage, "sudah", false)) {
                  alreadyUsed = true;
               }
            }
         }

         if (alreadyUsed) {
            // Logged here before the dialog appears, and logged again by the dialog's third
            // callback when it runs.
            this.logKycChanceExhausted();
            data = this.ocrData;
            String title;
            if (data == null) {
               title = null;
            } else {
               title = data.getTitle();
            }

            // On this path the title and failed message must both be present; a null in either
            // throws.
            Objects.requireNonNull(title);
            OCRDataResponse failedData = this.ocrData;
            String failedMessage;
            if (failedData == null) {
               failedMessage = null;
            } else {
               failedMessage = failedData.getFailedMessage();
            }

            Objects.requireNonNull(failedMessage);
            this.getMGeneralPresenter().showConfirmDialog(title, failedMessage, "Bantuan", "Tutup", new Function1<Dialog, Unit>() {
               @Override
               public final Unit invoke(Dialog dialog) {
                  ActivityPreviewIDCard.this.goToMain();
                  return Unit.INSTANCE;
               }
            }, new Function1<Dialog, Unit>() {
               @Override
               public final Unit invoke(Dialog dialog) {
                  ActivityPreviewIDCard.this.openHelp();
                  return Unit.INSTANCE;
               }
            }, new Function1<Dialog, Unit>() {
               @Override
               public final Unit invoke(Dialog dialog) {
                  ActivityPreviewIDCard.this.logKycChanceExhausted();
                  return Unit.INSTANCE;
               }
            }, R.drawable.ic_kyc3, this);
         } else {
            // Every other unverified result, including one with a null failed message, gets the
            // forgery dialog.
            this.showForgeryDetectedDialog(this.ocrData);
         }
      } else {
         // Starts the lookup, which continues in showLocations at the province level.
         this.getMCaptureIDCardPresenter().loadProvinces();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_preview_idcard);
      this.getActivityComponent().inject(this);
      ProgressDialog dialog = new ProgressDialog(this);
      this.progressDialog = dialog;
      if (dialog != null) {
         dialog.setMessage("Loading...");
      }

      dialog = this.progressDialog;
      if (dialog != null) {
         dialog.setCancelable(false);
      }

      this.getMGeneralPresenter().attachView(this);
      this.getMCaptureIDCardPresenter().attachView(this);
      this.getWindow().addFlags(128);
      // The image is loaded before the listeners are set, so imageFile is already in place when
      // Next can be tapped.
      this.loadImageFromIntent();
      this.setupToolbar();
      this.registerBackPressedCallback();
      this.setupClickListeners();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         // Hides the keyboard before the confirmation dialog appears.
         AppUtils.hideKeyboard(this);
         this.showExitConfirmation();
      }

      return true;
   }

   /**
    * Stateless singleton that showMessage passes to showInformationDialog. It only dismisses the
    * dialog it is given and ignores null.
    */
   static final class DismissDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final ActivityPreviewIDCard.DismissDialogAction INSTANCE;

      static {
         ActivityPreviewIDCard.DismissDialogAction action = new ActivityPreviewIDCard.DismissDialogAction();
         INSTANCE = action;
      }

      DismissDialogAction() {
         // The 1 is the function's arity: it takes one Dialog argument.
         super(1);
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         if (dialog != null) {
            dialog.dismiss();
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Same behavior as DismissDialogAction, used for the verified-user dialog in showOcrData.
    */
   static final class DismissDialogOnlyAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final ActivityPreviewIDCard.DismissDialogOnlyAction INSTANCE;

      static {
         ActivityPreviewIDCard.DismissDialogOnlyAction action = new ActivityPreviewIDCard.DismissDialogOnlyAction();
         INSTANCE = action;
      }

      DismissDialogOnlyAction() {
         super(1);
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         if (dialog != null) {
            dialog.dismiss();
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Same dismiss-only behavior, used by the exit confirmation.
    */
   static final class DismissDialogSimpleAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final ActivityPreviewIDCard.DismissDialogSimpleAction INSTANCE;

      static {
         ActivityPreviewIDCard.DismissDialogSimpleAction action = new ActivityPreviewIDCard.DismissDialogSimpleAction();
         INSTANCE = action;
      }

      DismissDialogSimpleAction() {
         super(1);
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         if (dialog != null) {
            dialog.dismiss();
         }

         return Unit.INSTANCE;
      }
   }

   /**
    * Does nothing and returns Unit; showMessage passes it together with DismissDialogAction.
    */
   static final class NoOpDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final ActivityPreviewIDCard.NoOpDialogAction INSTANCE;

      static {
         ActivityPreviewIDCard.NoOpDialogAction action = new ActivityPreviewIDCard.NoOpDialogAction();
         INSTANCE = action;
      }

      NoOpDialogAction() {
         super(1);
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         return Unit.INSTANCE;
      }
   }

   /**
    * No-op passed together with DismissDialogOnlyAction for the verified-user dialog.
    */
   static final class NoOpDialogOnlyAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final ActivityPreviewIDCard.NoOpDialogOnlyAction INSTANCE;

      static {
         ActivityPreviewIDCard.NoOpDialogOnlyAction action = new ActivityPreviewIDCard.NoOpDialogOnlyAction();
         INSTANCE = action;
      }

      NoOpDialogOnlyAction() {
         super(1);
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         return Unit.INSTANCE;
      }
   }

   /**
    * No-op passed together with DismissDialogSimpleAction for the exit confirmation.
    */
   static final class NoOpDialogSimpleAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      public static final ActivityPreviewIDCard.NoOpDialogSimpleAction INSTANCE;

      static {
         ActivityPreviewIDCard.NoOpDialogSimpleAction action = new ActivityPreviewIDCard.NoOpDialogSimpleAction();
         INSTANCE = action;
      }

      NoOpDialogSimpleAction() {
         super(1);
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         return Unit.INSTANCE;
      }
   }

   /**
    * Keeps the shown message and the activity, so that after dismissing it can decide whether to
    * leave the screen.
    */
   static final class VerifiedMessageDismissAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
      final ActivityPreviewIDCard activity;
      final String message;

      VerifiedMessageDismissAction(String message, ActivityPreviewIDCard activity) {
         super(1);
         this.message = message;
         this.activity = activity;
      }

      @Override
      public final Unit invoke(Dialog dialog) {
         if (dialog != null) {
            dialog.dismiss();
         }

         String text = this.message;
         boolean alreadyVerified;
         // The message is lowercased with Locale.ROOT before the case-sensitive search, so
         // "Diverifikasi" in any casing matches. Example: "Data sudah Diverifikasi" opens the main
         // screen, while any other message, or a null one, leaves the user here.
         if (text != null) {
            String lowerText = text.toLowerCase(Locale.ROOT);
            alreadyVerified = StringsKt.contains(lowerText, "diverifikasi", false);
         } else {
            alreadyVerified = false;
         }

         if (alreadyVerified) {
            this.activity.goToMain();
         }

         return Unit.INSTANCE;
      }
   }
}
