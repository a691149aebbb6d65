/*
 * Provides shared screen helpers: modal dialogs, analytics events, feature lookups in the icon
 * sections cached in AppPreferences, and file downloads. The information dialog and the
 * expired-token dialog are each held in one field, so a new call replaces the stored dialog, and
 * click handlers act on whichever dialog is stored when the click happens. The analytics helpers
 * add device, platform and region values to each event before sending it. A download runs as an
 * asynchronous Retrofit call. A DownloadTask writes the response body to disk in the background
 * and sends progress pairs back to the caller's callbacks on the main thread.
 */
package com.lanraren.apps.presenter.general;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calveria.android.ErrorFactory;
import com.calveria.android.ResultCallback;
import com.calveria.android.ShieldSdk;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.api.TreasuryApiService;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.network.ApiService;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.authentication.PhoneNumber;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.base.BasePresenter;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.ui.activity_login.LoginActivity;
import com.lanraren.apps.ui.activity_verify_photos.VerifyPhotosActivity;
import com.lanraren.apps.ui.main.MainActivity;
import com.lanraren.apps.util.RxSchedulers;
import com.lanraren.apps.util.TaskUtils;
import com.lanraren.apps.util.UiUtils;
import com.lanraren.apps.util.UtilExtensionsKt;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Presenter shared by many screens; its dialogs need a FragmentActivity or Context passed in on
 * each call, because the presenter keeps no activity of its own.
 */
public final class GeneralPresenter extends BasePresenter<MvpView> {
   /**
    * Subscription of the latest loadIcons request, kept so the next call can cancel it before
    * starting another.
    */
   private Disposable disposable;
   private FirebaseAnalytics analytics;
   /**
    * Task writing the current download; saveResponseBody publishes progress through it, so it must
    * be assigned before the task executes.
    */
   private DownloadTask downloadTask;
   /**
    * Target file of the current download, set in onResponse before the body is written and handed
    * to the success callback.
    */
   private File downloadFile;
   /**
    * Expired-token dialog; while it is showing, showInformationDialog does not show its own
    * dialog.
    */
   private Dialog infoDialog;
   /**
    * Last connection-error message actually shown, used to skip showing the same text again.
    */
   private String lastMessage;
   /**
    * Current information dialog; showInformationDialog dismisses and replaces it on each call.
    */
   private Dialog informationDialog;
   /**
    * Folder inside the public Downloads directory; downloadFile creates it with mkdir when it is
    * missing.
    */
   private final File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
         "Vaultwise");

   /**
    * The dataManager field is declared in BasePresenter; loadIcons sends its requests through it.
    */
   public GeneralPresenter(TreasuryApiService dataManager) {
      super();
      this.dataManager = dataManager;
   }

   public final File getDownloadFile() {
      return this.downloadFile;
   }

   public final Dialog getInfoDialog() {
      return this.infoDialog;
   }

   public final Dialog getInformationDialog() {
      return this.informationDialog;
   }

   /**
    * Closes the information and expired-token dialogs this presenter holds, where open.
    */
   public final void dismissAllDialogs(FragmentActivity activity) {
      if (this.informationDialog != null && this.informationDialog.isShowing()) {
         this.informationDialog.dismiss();
      }
      if (this.infoDialog != null && this.infoDialog.isShowing()) {
         this.infoDialog.dismiss();
      }
   }

   public final File getDownloadDir() {
      return this.downloadDir;
   }

   /**
    * Next button of the fullscreen onboarding dialog: may open photo verification, then closes the
    * dialog.
    */
   private static void onNextClicked(GeneralPresenter presenter, FragmentActivity context, Dialog dialog, View view) {
      presenter.openVerifyPhotosIfNeeded(context);
      dialog.dismiss();
   }

   /**
    * Skip button: opens MainActivity only when this activity is the task root, so finishing it
    * still leaves a screen behind.
    */
   private static void onSkipClicked(GeneralPresenter presenter, FragmentActivity context, Dialog dialog, View view) {
      if (context.isTaskRoot()) {
         context.startActivity(new Intent(context, MainActivity.class));
      }

      context.finish();
      dialog.dismiss();
   }

   // Progress pairs carry (bytes written, content length); (100, null) marks completion and (-1, -1) a failure.
   private void saveResponseBody(ResponseBody body) {
      // Runs on the DownloadTask background thread, copying the body into downloadFile. Each
      // normal progress pair has a non-null second element, because the content length is boxed
      // from a primitive. That lets the (100, null) completion pair be told apart from a progress
      // pair whose running total happens to be 100.
      InputStream inputStream = null;
      FileOutputStream outputStream = null;
      try {
         inputStream = body == null ? null : body.byteStream();
         outputStream = new FileOutputStream(this.downloadFile);
         byte[] fileReader = new byte[4096];
         // OkHttp reports -1 here when the length is unknown, so callers may receive -1 as the
         // total while bytes are still arriving.
         Long fileSize = body == null ? null : body.contentLength();
         int fileSizeDownloaded = 0;

         // Each pass reads up to 4096 bytes and publishes the running total with the content
         // length. The listener in downloadFile reads both elements to tell completion from progress.
         while (true) {
            // A null here means the body itself was null, as Retrofit gives for a non-successful
            // response. The IOException thrown below ends in the (-1, -1) failure pair.
            Integer read = inputStream == null ? null : inputStream.read(fileReader);
            if (read == null) {
               throw new IOException("Response body is missing");
            }
            int bytesRead = read;
            if (bytesRead == -1) {
               break;
            }

            outputStream.write(fileReader, 0, bytesRead);
            // Example: three reads of 4096, 4096 and 1000 bytes publish running totals of 4096,
            // 8192 and 9192, each with the same content length.
            fileSizeDownloaded += bytesRead;
            Pair<Integer, Long> progress = new Pair<>(fileSizeDownloaded, fileSize);
            DownloadTask task = this.downloadTask;
            if (task != null) {
               task.publishDownloadProgress(progress);
            }
         }

         outputStream.flush();
         // Sent once, after the last write has been flushed, so the success callback only sees a
         // fully written file.
         Pair<Integer, Long> finished = new Pair<>(100, null);
         DownloadTask task = this.downloadTask;
         if (task != null) {
            task.publishDownloadProgress(finished);
         }
      } catch (IOException e) {
         e.printStackTrace();
         // Any read or write error ends the loop; the pair with first element -1 makes the
         // download listener call its failure callback.
         Pair<Integer, Long> failedProgress = new Pair<>(-1, -1L);
         DownloadTask task = this.downloadTask;
         if (task != null) {
            task.publishDownloadProgress(failedProgress);
         }
      } finally {
         // Both streams are closed even after a failure; a close error is only printed.
         try {
            if (inputStream != null) {
               inputStream.close();
            }

            if (outputStream != null) {
               outputStream.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Sends the attributes through the Shield SDK. A failure is only logged with its message, and
    * success is ignored, so callers get no result.
    */
   private static void sendShieldAttributesNow(String screenName, HashMap attributes) {
      ShieldSdk.getInstance().sendAttributes(screenName, attributes, new ResultCallback<Boolean>() {
         @Override
         public void onFailure(ErrorFactory error) {
            Log.e("sendShieldAttributes: ", new StringBuilder().append("FAILED: ")
                  .append(error == null ? null : error.message).append(' ').append(error).toString());
         }

         @Override
         public void onSuccess(Boolean result) {
         }
      });
   }

   /**
    * Fills in defaults selected by bits of mask. Bit 4 replaces yesBtnText, bit 8 replaces
    * noBtnText and bit 128 sets the failed illustration. Example: mask 12 replaces both button
    * texts and keeps iconRes. Other bits have no effect here.
    */
   public static void showConfirmDialogDefaults(GeneralPresenter presenter, String title, String body, String yesBtnText,
         String noBtnText, Function1 onClickNo, Function1 onClickYes, Function1 onShow, int iconRes, Context context,
         int mask, Object marker) {
      if ((mask & 4) != 0) {
         yesBtnText = "Kontak CS";
      }

      if ((mask & 8) != 0) {
         noBtnText = "Nanti Saja";
      }

      if ((mask & 128) != 0) {
         iconRes = R.drawable.ic_goldy_failed;
      }

      presenter.showConfirmDialog(title, body, yesBtnText, noBtnText, onClickNo, onClickYes, onShow, iconRes, context);
   }

   /**
    * The callback runs before dismiss, so it still receives the dialog while it is showing.
    */
   private static void onNoClicked(Function1<? super Dialog, Unit> onClickNo, Dialog dialog, View view) {
      onClickNo.invoke(dialog);
      dialog.dismiss();
   }

   private static void onYesClicked(Function1<? super Dialog, Unit> onClickYes, Dialog dialog, View view) {
      onClickYes.invoke(dialog);
      dialog.dismiss();
   }

   /**
    * The callback gets the information dialog stored at click time, which then is dismissed here
    * whatever the callback did.
    */
   private static void onCloseClicked(Function1<? super Dialog, Unit> onClickClose, GeneralPresenter presenter, View view) {
      onClickClose.invoke(presenter.getInformationDialog());
      Dialog dialog = presenter.getInformationDialog();
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   /**
    * Cancel does not dismiss anything itself; the dialog stays open unless onClickCancel closes
    * it.
    */
   private static void onCancelClicked(Function1<? super Dialog, Unit> onClickCancel, GeneralPresenter presenter, View view) {
      onClickCancel.invoke(presenter.getInformationDialog());
   }

   /**
    * Like cancel, OK leaves the dialog open, so each caller's onClickOK is responsible for
    * dismissing it.
    */
   private static void onOkClicked(Function1<? super Dialog, Unit> onClickOK, GeneralPresenter presenter, View view) {
      onClickOK.invoke(presenter.getInformationDialog());
   }

   /**
    * Runs the caller's action first, then marks the user logged out, clears the stored session and
    * opens LoginActivity. finishAffinity closes the activities of this task below it so the user
    * cannot navigate back into a signed-out session.
    */
   private static void onExpiredOkClicked(Function0<Unit> onClickOK, FragmentActivity activity, GeneralPresenter presenter,
         View view) {
      onClickOK.invoke();
      AppPreferences preferences = AppPreferences.INSTANCE;
      preferences.setLoggedIn(Boolean.FALSE, activity);
      preferences.clearSession(activity);
      activity.startActivity(new Intent(activity, LoginActivity.class));
      activity.finishAffinity();
      Dialog dialog = presenter.getInfoDialog();
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   /**
    * Base URL is everything up to the last slash plus a trailing slash, for example a path ending
    * in "/files/report.pdf" gives a base ending in "/files/". A URL with no slash becomes the
    * whole URL plus "/".
    */
   private static Retrofit createRetrofit(String url) {
      return new Retrofit.Builder().baseUrl(StringsKt.substringBeforeLast(url, "/", url) + "/").addConverterFactory(GsonConverterFactory.create()).build();
   }

   /**
    * Falls back to "Indonesia" when no region is stored or the stored value is empty.
    */
   private String getRegion() {
      AppPreferences preferences = AppPreferences.INSTANCE;
      String region = preferences.getRegion();
      if (region != null && region.length() != 0) {
         return preferences.getRegion();
      }

      return "Indonesia";
   }

   /**
    * True when any cached icon section has this id; entries with a null section id are ignored,
    * and a missing or empty cache gives false.
    */
   private boolean hasSection(int sectionId) {
      AppPreferences preferences = AppPreferences.INSTANCE;
      List<IconsResponse> iconsResponses = preferences.getIconsResponses();
      if (iconsResponses == null || iconsResponses.isEmpty()) {
         return false;
      }

      List<IconsResponse> withSection = new ArrayList<>();
      for (IconsResponse response : preferences.getIconsResponses()) {
         if (response.getSectionId() != null) {
            withSection.add(response);
         }
      }

      Collection<Integer> sectionIds = new ArrayList<>(withSection.size());
      for (IconsResponse response : withSection) {
         sectionIds.add(response.getSectionId());
      }

      return sectionIds.contains(sectionId);
   }

   /**
    * When both the selfie and KTP statuses are 3, only the stored popup text is shown in an
    * information dialog, where OK leaves the screen the same way Skip does. Any other status
    * combination shows the fullscreen onboarding dialog instead.
    */
   public final void showFullscreenOnboarding(FragmentActivity context) {
      Profile profile = AppPreferences.getProfile();
      UserCard userCard;
      if (profile != null && (userCard = profile.getUserCard()) != null && userCard.getSelfieStatus() == 3) {
         Profile ktpProfile = AppPreferences.getProfile();
         UserCard ktpCard;
         if (ktpProfile != null && (ktpCard = ktpProfile.getUserCard()) != null && ktpCard.getKtpStatus() == 3) {
            Profile popupProfile = AppPreferences.getProfile();
            String popup = null;
            if (popupProfile != null) {
               UserCard popupCard = popupProfile.getUserCard();
               if (popupCard != null) {
                  popup = popupCard.getPopup();
               }
            }

            showInformationDialog(context, popup, null, null, 1, dialog -> {
               if (context.isTaskRoot()) {
                  context.startActivity(new Intent(context, MainActivity.class));
               }

               context.finish();
               if (dialog != null) {
                  dialog.dismiss();
               }
               return Unit.INSTANCE;
            }, dialog -> {
               if (dialog != null) {
                  dialog.dismiss();
               }
               return Unit.INSTANCE;
            }, dialog -> Unit.INSTANCE, false, R.color.blue_crypto, null, null);
            return;
         }
      }

      // Not cancelable, so the only way out is the Next or Skip button.
      Dialog dialog = new Dialog(context, R.style.myFullscreenAlertDialogStyle);
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.dialog_fullscreen_obp);
      dialog.setCancelable(false);
      TextView btnNext = dialog.findViewById(R.id.btnNext);
      TextView btnSkip = dialog.findViewById(R.id.btnSkip);
      btnNext.setOnClickListener(view -> onNextClicked(this, context, dialog, view));
      btnSkip.setOnClickListener(view -> onSkipClicked(this, context, dialog, view));
      dialog.show();
   }

   /**
    * Opens the URL only when isGojekInstalled finds the package. Otherwise that check has already
    * shown an information dialog and nothing is launched.
    */
   public final void openUrlIfInstalled(String url, FragmentActivity context) {
      if (this.isGojekInstalled(context)) {
         AppPreferences.setFromGojek();
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(url));
         // Intent.FLAG_ACTIVITY_CLEAR_TOP
         intent.setFlags(67108864);
         context.startActivity(intent);
      }
   }

   /**
    * Each event gets device id, platform and region callback parameters plus the profile email as
    * a partner parameter; the caller's pairs are added after these.
    */
   public final void trackAdjustEvent(String eventToken, List<Pair<String, String>> callbackParams, Context context) {
      AdjustEvent event = new AdjustEvent(eventToken);
      event.addCallbackParameter("device_id", Adjust.getAdid());
      event.addCallbackParameter("platform", "Android");
      event.addCallbackParameter("region", this.getRegion());
      Profile profile = AppPreferences.getProfile();
      String phoneNumberValue = null;
      event.addPartnerParameter("moengage_customer_id", profile == null ? null : profile.getEmail());
      // Only for this event token are the profile email and phone number added as extra partner
      // parameters; a missing profile or phone gives null values.
      if ("hpyx3e".equals(eventToken)) {
         Profile emailProfile = AppPreferences.getProfile();
         event.addPartnerParameter("shopback_email", emailProfile == null ? null : emailProfile.getEmail());
         Profile phoneProfile = AppPreferences.getProfile();
         if (phoneProfile != null) {
            PhoneNumber phoneNumber = phoneProfile.getPhoneNumber();
            if (phoneNumber != null) {
               phoneNumberValue = phoneNumber.getPhoneNumber();
            }
         }

         event.addPartnerParameter("shopback_phone_number", phoneNumberValue);
      }

      for (Pair<String, String> itemConfigs : callbackParams) {
         // A non-empty "price" value also sets the revenue in IDR. Double.parseDouble throws
         // NumberFormatException when the text is not a number. The pair is still added as a
         // callback parameter below.
         if ("price".equals(itemConfigs.getFirst())) {
            String priceAsString = itemConfigs.getSecond();
            if (priceAsString != null && priceAsString.length() != 0) {
               event.setRevenue(Double.parseDouble(itemConfigs.getSecond()), "IDR");
            }
         }

         event.addCallbackParameter(itemConfigs.getFirst(), itemConfigs.getSecond());
      }

      Adjust.trackEvent(event);
   }

   public final void loadIcons(String documentNumber, String supplierNo) {
      this.checkAttached();
      // Cancels the previous request first, so at most one icons request stays subscribed.
      TaskUtils.cancelIfActive(this.disposable);
      this.disposable = this.dataManager.submitAction(documentNumber, supplierNo).compose(RxSchedulers.ioToMain())
            .subscribe(response -> onIconsLoaded(response), error -> onIconsError(error));
   }

   /**
    * Default parameters are set again on every call, so each event carries the current device id
    * and region; the instance is also cached in the analytics field.
    */
   public final void logFirebaseEvent(Context context, String eventName, Bundle params) {
      Bundle segmentationProperties = new Bundle();
      segmentationProperties.putString("device_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
      segmentationProperties.putString("platform", "Android");
      segmentationProperties.putString("region", this.getRegion());
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
      this.analytics = instance;
      instance.setDefaultEventParameters(segmentationProperties);
      FirebaseAnalytics currentAnalytics = this.analytics;
      if (currentAnalytics != null) {
         currentAnalytics.logEvent(eventName, params);
      }
   }

   /**
    * Builds MoEngage properties with device id, platform and region, then adds every caller pair
    * in order before tracking the event.
    */
   public final void logMoEngageEvent(String eventName, List<Pair<String, Object>> callbackParams, Context context) {
      com.moengage.core.Properties properties = new com.moengage.core.Properties();
      properties.addAttribute("device_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
      properties.addAttribute("platform", "Android");
      properties.addAttribute("region", this.getRegion());

      for (Pair<String, Object> itemConfigs : callbackParams) {
         properties.addAttribute(itemConfigs.getFirst(), itemConfigs.getSecond());
      }

      com.moengage.core.analytics.MoEAnalyticsHelper.INSTANCE.trackEvent(context, eventName, properties);
   }

   /**
    * Nothing is sent now; the attributes go out when the SDK reports its device result state
    * through this listener.
    */
   public final void sendShieldAttributes(String screenName, HashMap<String, String> attributes) {
      ShieldSdk.getInstance().setDeviceResultStateListener(() -> sendShieldAttributesNow(screenName, attributes));
   }

   public final void setDownloadFile(File file) {
      this.downloadFile = file;
   }

   /**
    * Shows a non-cancelable two-button dialog. Both buttons run their callback and then dismiss.
    * onShow runs before show so the caller can adjust the views first.
    */
   public final void showConfirmDialog(String title, String body, String yesBtnText, String noBtnText,
         Function1<? super Dialog, Unit> onClickNo, Function1<? super Dialog, Unit> onClickYes,
         Function1<? super Dialog, Unit> onShow, int iconRes, Context context) {
      Dialog dialog = new Dialog(context);
      // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
      dialog.requestWindowFeature(1);
      dialog.setCancelable(false);
      Window window = dialog.getWindow();
      // State 4 is SOFT_INPUT_STATE_VISIBLE; the transparent ColorDrawable below lets the layout's
      // own background shape show.
      window.setSoftInputMode(4);
      Window backgroundWindow = dialog.getWindow();
      backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
      dialog.setContentView(R.layout.dialog_contact_cs_kyc);
      ImageView ivIllustration = dialog.findViewById(ViewIds.ivIllustration);
      UtilExtensionsKt.loadImage(ivIllustration, iconRes);
      ((TextView) dialog.findViewById(ViewIds.tvTitle)).setText(title);
      ((TextView) dialog.findViewById(ViewIds.tvContent)).setText(body);
      int btnNoId = ViewIds.btnNo;
      ((Button) dialog.findViewById(btnNoId)).setText(noBtnText);
      int btnYesId = ViewIds.btnYes;
      ((Button) dialog.findViewById(btnYesId)).setText(yesBtnText);
      ((Button) dialog.findViewById(btnNoId)).setOnClickListener(view -> onNoClicked(onClickNo, dialog, view));
      ((Button) dialog.findViewById(btnYesId)).setOnClickListener(view -> onYesClicked(onClickYes, dialog, view));
      onShow.invoke(dialog);
      dialog.show();
   }

   /**
    * Replaces the stored information dialog with a new one built from the arguments. closeMode 1
    * hides cancel, and titleGravity 0, 1 or 2 sets start, center or end alignment. showClose
    * reveals a close icon that dismisses after its callback. OK and cancel only run their
    * callbacks.
    */
   public final void showInformationDialog(FragmentActivity activity, String message, String okText, String cancelText,
         int closeMode, Function1<? super Dialog, Unit> onClickOK, Function1<? super Dialog, Unit> onClickCancel,
         Function1<? super Dialog, Unit> onClickClose, boolean showClose, Integer backgroundRes, String headerText,
         Integer titleGravity) {
      if (activity != null) {
         // Dismissing the previous dialog keeps at most one information dialog from this presenter
         // on screen.
         Dialog previousDialog = this.informationDialog;
         if (previousDialog != null) {
            previousDialog.dismiss();
         }

         Dialog dialog = new Dialog(activity);
         this.informationDialog = dialog;
         dialog.requestWindowFeature(1);
         dialog.setContentView(R.layout.dialog_information);
         dialog.setCancelable(false);
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
         }

         TextView tvTitle = dialog.findViewById(R.id.text_title);
         Button btnOk = dialog.findViewById(R.id.btn_ok);
         Button btnCancel = dialog.findViewById(R.id.btn_cancel);
         ImageView imgClose = dialog.findViewById(R.id.btnClose);
         TextView tvHeaderText = dialog.findViewById(R.id.tvHeader);

         if (showClose) {
            dialog.setCancelable(false);
            if (imgClose != null) {
               UtilExtensionsKt.visible(imgClose);
            }

            if (imgClose != null) {
               imgClose.setOnClickListener(view -> onCloseClicked(onClickClose, this, view));
            }
         }

         if (headerText != null && headerText.length() != 0) {
            if (tvHeaderText != null) {
               tvHeaderText.setText(headerText);
            }

            UtilExtensionsKt.visible(tvHeaderText);
         }

         if (backgroundRes != null) {
            if (btnOk != null) {
               btnOk.setBackground(UiUtils.getDrawable(activity, backgroundRes));
            }

            if (tvHeaderText != null) {
               tvHeaderText.setBackground(UiUtils.getDrawable(activity, backgroundRes));
            }
         }

         // Any other titleGravity value, or null, leaves the layout's own gravity.
         if (titleGravity != null && titleGravity == 0) {
            if (tvTitle != null) {
               // Gravity.START
               tvTitle.setGravity(8388611);
            }
         } else if (titleGravity != null && titleGravity == 1) {
            if (tvTitle != null) {
               // Gravity.CENTER
               tvTitle.setGravity(17);
            }
         } else if (titleGravity != null && titleGravity == 2 && tvTitle != null) {
            // Gravity.END
            tvTitle.setGravity(8388613);
         }

         if (message != null && tvTitle != null) {
            UtilExtensionsKt.showText(tvTitle, message);
         }

         // closeMode 1 turns the dialog into a single button; a non-empty okText set below still
         // overrides this label.
         if (closeMode == 1) {
            if (btnCancel != null) {
               UtilExtensionsKt.gone(btnCancel);
            }

            if (btnOk != null) {
               btnOk.setText("TUTUP");
            }
         }

         // Example: closeMode 1 with okText "OK" gives one button reading "OK", while an empty
         // okText keeps the close-mode label.
         if (okText != null && okText.length() != 0 && btnOk != null) {
            btnOk.setText(okText);
         }

         if (cancelText != null && cancelText.length() != 0 && btnCancel != null) {
            btnCancel.setText(cancelText);
         }

         View cancelView = dialog.findViewById(R.id.btn_cancel);
         if (cancelView != null) {
            cancelView.setOnClickListener(view -> onCancelClicked(onClickCancel, this, view));
         }

         View okView = dialog.findViewById(R.id.btn_ok);
         if (okView != null) {
            okView.setOnClickListener(view -> onOkClicked(onClickOK, this, view));
         }

         // The dialog is not shown when the activity is finishing or destroyed, or when the
         // expired-token dialog is open. It is still stored, so later clicks and dismissAllDialogs
         // act on it.
         if (!activity.isFinishing()) {
            Dialog currentDialog = this.informationDialog;
            if (!currentDialog.isShowing()) {
               Dialog expiredDialog = this.infoDialog;
               if (expiredDialog != null && expiredDialog.isShowing()) {
                  return;
               }

               if (!activity.isDestroyed()) {
                  // Any other message is shown every time; this one is shown once, then again only
                  // after lastMessage has changed.
                  if (!"Harap cek koneksi kamu dan coba lagi".equals(message)) {
                     currentDialog.show();
                  } else if (!message.equals(this.lastMessage)) {
                     // The connection error message is only shown again when it differs from the last one.
                     currentDialog.show();
                     this.lastMessage = message;
                  }
               }
            }
         }
      }
   }

   /**
    * Builds the session-expired dialog from the information layout with a single "Ya" button. A
    * non-null message replaces the default expired-token text.
    */
   public final void showExpiredTokenDialog(FragmentActivity activity, String message, Function0<Unit> onClickOK) {
      Dialog dialog = new Dialog(activity);
      // Stored before being shown so showInformationDialog can see it is open and hold back its
      // own dialogs.
      this.infoDialog = dialog;
      dialog.requestWindowFeature(1);
      dialog.setContentView(R.layout.dialog_information);
      dialog.setCancelable(false);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

      TextView tvTitle = dialog.findViewById(R.id.text_title);
      if (tvTitle != null) {
         tvTitle.setText(R.string.expired_token_msg);
      }

      Button btnOk = dialog.findViewById(R.id.btn_ok);
      if (btnOk != null) {
         btnOk.setText("Ya");
      }

      Button btnCancel = dialog.findViewById(R.id.btn_cancel);
      if (btnCancel != null) {
         UtilExtensionsKt.gone(btnCancel);
      }

      if (message != null && tvTitle != null) {
         tvTitle.setText(message);
      }

      if (btnOk != null) {
         btnOk.setOnClickListener(view -> onExpiredOkClicked(onClickOK, activity, this, view));
      }

      Dialog currentDialog = this.infoDialog;
      // Skipped once the activity is destroyed, so the dialog is not attached to a dead window.
      if (!currentDialog.isShowing() && !activity.isDestroyed()) {
         currentDialog.show();
      }
   }

   /**
    * Returns the item's status. false shows an information dialog with the item's message, where
    * OK also dismisses it; a null item or null status returns false with no dialog.
    */
   public final boolean checkItemStatus(FragmentActivity activity, DataItem dataItem, Function1<? super Dialog, Unit> onClickOK,
         Function1<? super Dialog, Unit> onClickCancel, Function1<? super Dialog, Unit> onClickClose) {
      if ((dataItem == null ? null : dataItem.getStatus()) != null) {
         Boolean status = dataItem.getStatus();
         if (!status) {
            showInformationDialog(activity, dataItem.getMessage(), null, null, 1, dialog -> {
               onClickOK.invoke(dialog);
               if (dialog != null) {
                  dialog.dismiss();
               }
               return Unit.INSTANCE;
            }, dialog -> {
               onClickCancel.invoke(dialog);
               return Unit.INSTANCE;
            }, dialog -> {
               onClickClose.invoke(dialog);
               return Unit.INSTANCE;
            }, false, null, null, null);
         }

         return dataItem.getStatus();
      }

      return false;
   }

   /**
    * getPackageInfo throws NameNotFoundException when the package is absent. In that case an
    * information dialog asks for installation and false is returned.
    */
   public final boolean isGojekInstalled(FragmentActivity context) {
      boolean installed = false;
      try {
         context.getPackageManager().getPackageInfo("com.gojek.app", 0);
         installed = true;
      } catch (PackageManager.NameNotFoundException e) {
         showInformationDialog(context, "Install aplikasi GOJEK untuk pembayaran menggunakan GOPAY", null, null, 1, dialog -> {
            if (dialog != null) {
               dialog.dismiss();
            }
            return Unit.INSTANCE;
         }, dialog -> {
            if (dialog != null) {
               dialog.dismiss();
            }
            return Unit.INSTANCE;
         }, dialog -> Unit.INSTANCE, false, null, null, null);
      }

      return installed;
   }

   /**
    * Downloads url into the app folder under filename. downloaded receives the file after the last
    * write, and failed receives a message on a network error or a write failure.
    */
   public final void downloadFile(String url, String filename, Function1<? super File, Unit> downloaded,
         Function1<? super String, Unit> failed) {
      Retrofit retrofit = createRetrofit(url);
      ApiService service = (ApiService) retrofit.create(ApiService.class);
      // The last path segment becomes the relative request path against the base from
      // createRetrofit.
      Call<ResponseBody> call = service.downloadUrl(StringsKt.substringAfterLast(url, "/", url));
      call.enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            GeneralPresenter presenter = GeneralPresenter.this;
            // mkdir creates only the final folder, relying on the public Downloads directory
            // already existing.
            if (!presenter.getDownloadDir().exists()) {
               presenter.getDownloadDir().mkdir();
            }

            // An existing file with this name is overwritten, since FileOutputStream opens it
            // without append.
            presenter.setDownloadFile(new File(presenter.getDownloadDir().getPath(), filename));
            // The task must be stored in downloadTask before execute, because saveResponseBody
            // publishes progress through that field.
            presenter.downloadTask = new DownloadTask(presenter, progress -> {
               Integer downloadedBytes = progress.getFirst();
               // The first element 100 with a null second element is treated as completion and -1 as
               // failure. The lambda runs on the main thread through onProgressUpdate.
               if (downloadedBytes != null && downloadedBytes.intValue() == 100 && progress.getSecond() == null) {
                  downloaded.invoke(presenter.getDownloadFile());
               }

               Integer currentBytes = progress.getFirst();
               if (currentBytes != null && currentBytes.intValue() == -1) {
                  failed.invoke("Gagal Download File");
               }
               return Unit.INSTANCE;
            });
            DownloadTask task = presenter.downloadTask;
            if (task != null) {
               // A non-successful response gives a null body; the task then reports (-1, -1) and
               // failed receives the generic message.
               task.execute(new ResponseBody[]{response.body()});
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            String localizedMessage = t.getLocalizedMessage();
            // A generic message is used when the throwable has no localized message.
            failed.invoke(localizedMessage != null ? localizedMessage : "Gagal Download File");
         }
      });
   }

   /**
    * Returns the first active item with this feature code in the first cached section with this
    * id. It returns null when the cache, the section or its data is missing or no active item
    * matches.
    */
   public final DataItem findDataItem(int sectionId, String featureId) {
      List<IconsResponse> iconsResponses = AppPreferences.INSTANCE.getIconsResponses();
      if (iconsResponses == null) {
         return null;
      }

      IconsResponse items = null;
      for (IconsResponse response : iconsResponses) {
         Integer responseSectionId = response.getSectionId();
         if (responseSectionId != null && responseSectionId.intValue() == sectionId) {
            items = response;
            break;
         }
      }

      if (items == null) {
         return null;
      }

      List<DataItem> data = items.getData();
      if (data == null) {
         return null;
      }

      List<DataItem> activeItems = new ArrayList<>();
      for (DataItem item : data) {
         // Items with a null or false status are skipped, so disabled features are never returned.
         if (item != null && item.getStatus() != null && Boolean.TRUE.equals(item.getStatus())) {
            activeItems.add(item);
         }
      }

      for (DataItem item : activeItems) {
         if (featureId.equals(item == null ? null : item.getFeatureCode())) {
            return item;
         }
      }

      return null;
   }

   /**
    * Opens VerifyPhotosActivity unless both stored statuses equal 1; a missing profile or card
    * also opens it.
    */
   public final void openVerifyPhotosIfNeeded(Context context) {
      Profile profile = AppPreferences.getProfile();
      UserCard userCard;
      if (profile != null && (userCard = profile.getUserCard()) != null && userCard.getKtpStatus() == 1) {
         Profile selfieProfile = AppPreferences.getProfile();
         UserCard selfieCard;
         if (selfieProfile != null && (selfieCard = selfieProfile.getUserCard()) != null && selfieCard.getSelfieStatus() == 1) {
            // KTP and selfie both have status 1: the verification screen is skipped.
            return;
         }
      }

      context.startActivity(new Intent(context, VerifyPhotosActivity.class));
   }

   /**
    * True when the first section with this id has an active item with this feature code; a section
    * with null data gives false.
    */
   public final boolean isFeatureEnabled(int sectionId, String featureId) {
      if (!this.hasSection(sectionId)) {
         return false;
      }

      List<IconsResponse> iconsResponses = AppPreferences.INSTANCE.getIconsResponses();
      for (IconsResponse response : iconsResponses) {
         Integer responseSectionId = response.getSectionId();
         if (responseSectionId != null && responseSectionId.intValue() == sectionId) {
            List<DataItem> data = response.getData();
            if (data == null) {
               return false;
            }
            ArrayList<DataItem> activeItems = new ArrayList<>();
            for (DataItem item : data) {
               Boolean status = item == null ? null : item.getStatus();
               if (status != null && Boolean.TRUE.equals(item.getStatus())) {
                  activeItems.add(item);
               }
            }

            ArrayList<String> featureCodes = new ArrayList<>(activeItems.size());
            for (DataItem item : activeItems) {
               featureCodes.add(item == null ? null : item.getFeatureCode());
            }

            return featureCodes.contains(featureId);
         }
      }

      // Once hasSection has passed and the cache is unchanged, the loop above returns before
      // reaching this throw.
      throw new NoSuchElementException("Collection contains no element matching the predicate.");
   }

   private static void onIconsLoaded(ApiResponse response) {
   }

   private static void onIconsError(Throwable t) {
   }

   /**
    * Runs saveResponseBody off the main thread; progress pairs are delivered on the main thread to
    * the listener built in downloadFile.
    */
   private static final class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
      private final GeneralPresenter parent;
      private final Function1<Pair<Integer, Long>, Unit> onProgress;

      @SuppressWarnings("unchecked")
      public DownloadTask(GeneralPresenter parent, Function1<? super Pair<Integer, Long>, Unit> onProgress) {
         super();
         this.parent = parent;
         // The cast only narrows the wildcard type so the listener can be invoked with a Pair
         // directly.
         this.onProgress = (Function1<Pair<Integer, Long>, Unit>) (Function1) onProgress;
      }

      @Override
      protected String doInBackground(ResponseBody... urls) {
         // Only the first body is written; the String result is always null and unused.
         this.parent.saveResponseBody(urls[0]);
         return null;
      }

      @SuppressWarnings("unchecked")
      public final void publishDownloadProgress(Pair<Integer, Long> progress) {
         publishProgress(new Pair[]{progress});
      }

      @Override
      protected void onProgressUpdate(Pair<Integer, Long>... progress) {
         // Each publish carries a single pair, so only the first element is forwarded.
         this.onProgress.invoke(progress[0]);
      }

      @Override
      protected void onPostExecute(String result) {
      }
   }
}
