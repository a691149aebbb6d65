/*
 * Shows the screen where a user picks how to reset a PIN: by e-mail, phone or security question.
 * Each choice opens its own screen. onCreate wires the presenters and builds the toolbar, progress
 * dialog, method rows and support text. onResume asks ForgotPinMethodsPresenter to load the
 * methods, which calls back into showLoading, showMethods or showMessage and finally hideLoading.
 * The shared state is the last response and three lock flags: showMethods sets them,
 * updateMethodButtons turns them into colours and click listeners, and findMethodItem reads the
 * response when a row is tapped or a locked dialog is built.
 */
package com.lanraren.apps.ui.activity_forgot_pin_methods;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.forgot_pin.ForgotPinMethodsResponse;
import com.lanraren.apps.data.model.forgot_pin.MethodItem;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.activity_forgot_pin_email.ForgotPinEmailActivity;
import com.lanraren.apps.ui.activity_forgot_pin_phone.ForgotPinPhoneActivity;
import com.lanraren.apps.ui.activity_forgot_pin_question.ForgotPinQuestionActivity;
import com.lanraren.apps.util.UiUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPinMethodsActivity extends DialogActivity implements ForgotPinMethodsView {
   public ForgotPinMethodsPresenter forgotPinMethodsPresenter;
   public GeneralPresenter generalPresenter;
   /**
    * Lock flags for the three method rows; true greys a row and makes a tap show the locked dialog
    * instead of opening the method. Email and phone start unlocked and the security question
    * starts locked, so before the first response only the first two rows open.
    */
   private boolean emailLocked;
   private boolean phoneLocked;
   /**
    * Created in setupProgressDialog; until then showLoading and hideLoading do nothing because of
    * their null checks.
    */
   private ProgressDialog progressDialog;
   /**
    * Last response given to showMethods, possibly null. findMethodItem and showAllLockedDialog
    * read it, so until a response arrives they see nothing and use their fallbacks.
    */
   private ForgotPinMethodsResponse response;
   private boolean securityQuestionLocked = true;

   /**
    * Button handler of the all-locked dialog: closing it also finishes the activity, so the user
    * leaves this screen instead of returning to the rows.
    */
   private static final void closeLockedDialogAndFinish(Dialog dialog, ForgotPinMethodsActivity activity, View view) {
      dialog.dismiss();
      activity.finish();
   }

   /**
    * Button handler of the per-method locked dialog; it only dismisses, leaving the user on this
    * screen to try another row.
    */
   private static final void dismissDialog(Dialog dialog, View view) {
      dialog.dismiss();
   }

   // Marks every reset method as unavailable.
   private final void greyOutMethods() {
      // Unlike updateMethodButtons, the rows here get listeners that ignore taps, so a greyed row
      // shows no locked dialog; a later updateMethodButtons call replaces these listeners.
      this.emailLocked = true;
      ((TextView)this.findViewById(ViewIds.emailMethodText)).setTextColor(UiUtils.getColor(this, R.color.gray));
      ((ImageView)this.findViewById(ViewIds.emailMethodIcon)).setAlpha(0.6F);
      ((TextView)this.findViewById(ViewIds.emailMethodText)).setOnClickListener(view -> ignoreEmailClick(view));
      this.phoneLocked = true;
      ((TextView)this.findViewById(ViewIds.phoneMethodText)).setTextColor(UiUtils.getColor(this, R.color.gray));
      ((ImageView)this.findViewById(ViewIds.phoneMethodIcon)).setAlpha(0.6F);
      ((TextView)this.findViewById(ViewIds.phoneMethodText)).setOnClickListener(view -> ignorePhoneClick(view));
      this.securityQuestionLocked = true;
      ((TextView)this.findViewById(ViewIds.securityQuestionMethodText)).setTextColor(UiUtils.getColor(this, R.color.gray));
      ((ImageView)this.findViewById(ViewIds.securityQuestionMethodIcon)).setAlpha(0.6F);
      ((TextView)this.findViewById(ViewIds.securityQuestionMethodText)).setOnClickListener(view -> ignoreSecurityQuestionClick(view));
   }

   /**
    * Returns the first item in the stored response whose type matches, or null when the response,
    * its list or a match is missing; null list entries are skipped. Any type other than "email" or
    * "phone" is looked up as "security_question", so for example "foo" returns the
    * security-question item.
    */
   private final MethodItem findMethodItem(String type) {
      if (Intrinsics.areEqual(type, "email")) {
         ForgotPinMethodsResponse currentResponse = this.response;
         if (currentResponse != null) {
            List<MethodItem> methods = currentResponse.getMethod();
            if (methods != null) {
               for (MethodItem item : methods) {
                  if (Intrinsics.areEqual(item == null ? null : item.getType(), "email")) {
                     return item;
                  }
               }
            }
         }

         return null;
      } else if (Intrinsics.areEqual(type, "phone")) {
         ForgotPinMethodsResponse currentResponse = this.response;
         if (currentResponse != null) {
            List<MethodItem> methods = currentResponse.getMethod();
            if (methods != null) {
               for (MethodItem item : methods) {
                  if (Intrinsics.areEqual(item == null ? null : item.getType(), "phone")) {
                     return item;
                  }
               }
            }
         }

         return null;
      } else {
         ForgotPinMethodsResponse currentResponse = this.response;
         if (currentResponse != null) {
            List<MethodItem> methods = currentResponse.getMethod();
            if (methods != null) {
               for (MethodItem item : methods) {
                  if (Intrinsics.areEqual(item == null ? null : item.getType(), "security_question")) {
                     return item;
                  }
               }
            }
         }

         return null;
      }
   }

   /**
    * Listeners installed by greyOutMethods; they swallow taps on a greyed row.
    */
   private static final void ignoreEmailClick(View view) {
   }

   private static final void ignorePhoneClick(View view) {
   }

   private static final void ignoreSecurityQuestionClick(View view) {
   }

   /**
    * Listeners for a locked row: each shows the locked dialog with the error text of its own
    * method type.
    */
   private static final void onEmailLockedClick(ForgotPinMethodsActivity activity, View view) {
      activity.showMethodLockedDialog("email");
   }

   private static final void onPhoneLockedClick(ForgotPinMethodsActivity activity, View view) {
      activity.showMethodLockedDialog("phone");
   }

   private static final void onSecurityQuestionLockedClick(ForgotPinMethodsActivity activity, View view) {
      activity.showMethodLockedDialog("security_question");
   }

   /**
    * Serialises the email method item to JSON under the "data" extra for the next screen; if no
    * email item exists, Gson writes the text "null".
    */
   private static final void openEmail(ForgotPinMethodsActivity activity, View view) {
      activity.startActivity((new Intent(activity, ForgotPinEmailActivity.class)).putExtra("data", (new Gson()).toJson(activity.findMethodItem("email"))));
   }

   /**
    * Opens an e-mail composer with prefilled recipients, subject and body, through a chooser
    * titled with the subject; when no app can handle it, a short toast is shown instead of a
    * crash.
    */
   private final void openEmailApp(String[] recipients, String subject, String body) {
      Intent intent = new Intent("android.intent.action.SENDTO");
      // ACTION_SENDTO with a bare mailto: URI limits matches to e-mail apps; the recipients travel
      // in the EMAIL extra, not in the URI.
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra("android.intent.extra.EMAIL", recipients);
      intent.putExtra("android.intent.extra.SUBJECT", subject);
      intent.putExtra("android.intent.extra.TEXT", body);
      intent.addFlags(268435456);

      try {
         this.startActivity(Intent.createChooser(intent, (CharSequence)subject));
      } catch (ActivityNotFoundException e) {
         Toast.makeText(this, (CharSequence)"No email app found.", 0).show();
      }

   }

   /**
    * openPhone and openSecurityQuestion follow openEmail's pattern for their own type and target
    * screen.
    */
   private static final void openPhone(ForgotPinMethodsActivity activity, View view) {
      activity.startActivity((new Intent(activity, ForgotPinPhoneActivity.class)).putExtra("data", (new Gson()).toJson(activity.findMethodItem("phone"))));
   }

   private static final void openSecurityQuestion(ForgotPinMethodsActivity activity, View view) {
      activity.startActivity((new Intent(activity, ForgotPinQuestionActivity.class)).putExtra("data", (new Gson()).toJson(activity.findMethodItem("security_question"))));
   }

   /**
    * Registered with this activity as lifecycle owner, so the callback is removed when the
    * activity is destroyed; back simply finishes the screen.
    */
   private final void setupBackPressHandler() {
      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            ForgotPinMethodsActivity.this.finish();
         }
      });
   }

   /**
    * Built once in onCreate and reused by every load; it is not cancelable, so the user can't
    * dismiss it while a request runs and only hideLoading closes it.
    */
   private final void setupProgressDialog() {
      ProgressDialog dialog = new ProgressDialog(this);
      this.progressDialog = dialog;
      if (dialog != null) {
         dialog.setMessage("Loading...");
      }

      ProgressDialog current = this.progressDialog;
      if (current != null) {
         current.setCancelable(false);
      }

   }

   // Shows the support hint with a tappable e-mail address.
   private final void setupSupportText() {
      String text = "Jika kamu sudah tidak memiliki akses ke email atau nomor handphone, silahkan hubungi CS Acme di " + "support@app.example";
      // The span covers exactly the address: start is where it begins after the prefix, and 19 is
      // its length, so end lands just past its last character.
      int start = text.indexOf("support@app.example");
      int end = start + 19;
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      builder.setSpan(new UnderlineSpan(), start, end, 33);
      builder.setSpan(new ForegroundColorSpan(-1), start, end, 33);
      // Tapping the address opens a composer to support with the profile e-mail in the subject;
      // with no stored profile the subject ends in "null", because string concatenation prints a
      // null reference that way.
      builder.setSpan(new ClickableSpan() {
         @Override
         public void onClick(View view) {
            String[] recipients = new String[]{"support@app.example"};
            Profile profile = AppPreferences.getProfile();
            openEmailApp(recipients,
                    "Permintaan Reset PIN - " + (profile == null ? null : profile.getEmail()),
                    "Halo, Tim Support Acme. Saya hendak mereset PIN namun mengalami kendala dengan informasi sebagai berikut\nNama:\nEmail:\nNomor Handphone:\nKendala:");
         }

         // Overriding updateDrawState without calling super drops the default link colour and
         // underline, keeping the text white; the underline comes back only through the
         // UnderlineSpan set above.
         @Override
         public void updateDrawState(TextPaint ds) {
            ds.setColor(UiUtils.getColor(ForgotPinMethodsActivity.this, R.color.white));
         }
      }, start, end, 33);
      ((TextView)this.findViewById(ViewIds.supportInfoText)).setText(builder);
      ((TextView)this.findViewById(ViewIds.supportInfoText)).setTextColor(UiUtils.getColor(this, R.color.white));
      ((TextView)this.findViewById(ViewIds.supportInfoText)).setMovementMethod(LinkMovementMethod.getInstance());
   }

   /**
    * Hides the default title and puts the text into a separate title view, while enabling the up
    * arrow; a tap on that arrow arrives in onOptionsItemSelected as android.R.id.home.
    */
   private final void setupToolbar() {
      this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayShowTitleEnabled(false);
      }

      ActionBar homeActionBar = this.getSupportActionBar();
      if (homeActionBar != null) {
         homeActionBar.setDisplayShowHomeEnabled(true);
      }

      ActionBar upActionBar = this.getSupportActionBar();
      if (upActionBar != null) {
         upActionBar.setDisplayHomeAsUpEnabled(true);
      }

      TextView titleView = (TextView)this.findViewById(ViewIds.toolbarTitle);
      if (titleView != null) {
         titleView.setText("Reset PIN");
      }

   }

   /**
    * Builds and shows the non-cancelable locked dialog only when show is true. The title and
    * description come from the response and fall back to fixed texts when either is null or empty.
    */
   private final void showAllLockedDialog(boolean show) {
      if (show) {
         Dialog dialog = new Dialog(this);
         dialog.requestWindowFeature(1);
         dialog.setCancelable(false);
         Window window = dialog.getWindow();
         Intrinsics.checkNotNull(window);
         window.setSoftInputMode(4);
         window = dialog.getWindow();
         Intrinsics.checkNotNull(window);
         window.setBackgroundDrawable(new ColorDrawable(0));
         dialog.setContentView(R.layout.dialog_forgot_pin_locked);
         boolean isEmpty = true;
         CharSequence title;
         if (this.response == null) {
            title = null;
         } else {
            title = this.response.getErrorTitle();
         }

         if (title != null && title.length() != 0) {
            isEmpty = false;
         }

         // Fallback title when the response gives none.
         if (isEmpty) {
            ((TextView)dialog.findViewById(ViewIds.lockedDialogTitle)).setText((CharSequence)"Semua Metode Dikunci");
         } else {
            TextView titleView = (TextView)dialog.findViewById(ViewIds.lockedDialogTitle);
            ForgotPinMethodsResponse currentResponse = this.response;
            String titleText;
            if (currentResponse == null) {
               titleText = null;
            } else {
               titleText = currentResponse.getErrorTitle();
            }

            titleView.setText((CharSequence)titleText);
         }

         isEmpty = true;
         CharSequence description;
         if (this.response == null) {
            description = null;
         } else {
            description = this.response.getErrorDescription();
         }

         if (description != null && description.length() != 0) {
            isEmpty = false;
         }

         if (isEmpty) {
            ((TextView)dialog.findViewById(ViewIds.lockedDialogDescription)).setText((CharSequence)"Kamu telah menggunakan semua kesempatan reset PIN untuk hari ini. Silakan mencoba lagi besok.");
         } else {
            TextView descriptionView = (TextView)dialog.findViewById(ViewIds.lockedDialogDescription);
            ForgotPinMethodsResponse currentResponse = this.response;
            String descriptionText;
            if (currentResponse == null) {
               descriptionText = null;
            } else {
               descriptionText = currentResponse.getErrorDescription();
            }

            descriptionView.setText((CharSequence)descriptionText);
         }

         ((Button)dialog.findViewById(ViewIds.lockedDialogButton)).setOnClickListener(view -> closeLockedDialogAndFinish(dialog, this, view));
         dialog.show();
      }

   }

   /**
    * Uses the same dialog layout as showAllLockedDialog, but fills it from the method item of the
    * given type. A missing item or empty text uses the fixed fallbacks, and the button only
    * dismisses.
    */
   private final void showMethodLockedDialog(String type) {
      Dialog dialog = new Dialog(this);
      dialog.requestWindowFeature(1);
      dialog.setCancelable(false);
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      window.setSoftInputMode(4);
      window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      window.setBackgroundDrawable(new ColorDrawable(0));
      dialog.setContentView(R.layout.dialog_forgot_pin_locked);
      MethodItem item = this.findMethodItem(type);
      boolean isEmpty = true;
      CharSequence title;
      if (item == null) {
         title = null;
      } else {
         title = item.getErrorTitle();
      }

      if (title != null && title.length() != 0) {
         isEmpty = false;
      }

      String text;
      if (isEmpty) {
         ((TextView)dialog.findViewById(ViewIds.lockedDialogTitle)).setText((CharSequence)"Metode Verifikasi Tidak Dapat Digunakan");
      } else {
         TextView titleView = (TextView)dialog.findViewById(ViewIds.lockedDialogTitle);
         MethodItem titleItem = this.findMethodItem(type);
         if (titleItem == null) {
            text = null;
         } else {
            text = titleItem.getErrorTitle();
         }

         titleView.setText((CharSequence)text);
      }

      isEmpty = true;
      CharSequence description;
      if (item == null) {
         description = null;
      } else {
         description = item.getErrorDescription();
      }

      if (description != null && description.length() != 0) {
         isEmpty = false;
      }

      if (isEmpty) {
         ((TextView)dialog.findViewById(ViewIds.lockedDialogDescription)).setText((CharSequence)"Silakan coba metode lain");
      } else {
         TextView descriptionView = (TextView)dialog.findViewById(ViewIds.lockedDialogDescription);
         if (item == null) {
            text = null;
         } else {
            text = item.getErrorDescription();
         }

         descriptionView.setText((CharSequence)text);
      }

      ((Button)dialog.findViewById(ViewIds.lockedDialogButton)).setOnClickListener(view -> dismissDialog(dialog, view));
      dialog.show();
   }

   /**
    * Applies the three flags to the rows. A locked row is grey with its icon at 0.6 alpha and
    * opens the locked dialog; an unlocked one is dark grey at full alpha and opens its method
    * screen. It must run after the flags change, since the rows never read them on their own.
    */
   private final void updateMethodButtons() {
      if (this.emailLocked) {
         ((TextView)this.findViewById(ViewIds.emailMethodText)).setTextColor(UiUtils.getColor(this, R.color.gray));
         ((ImageView)this.findViewById(ViewIds.emailMethodIcon)).setAlpha(0.6F);
         ((TextView)this.findViewById(ViewIds.emailMethodText)).setOnClickListener(view -> onEmailLockedClick(this, view));
      } else {
         ((TextView)this.findViewById(ViewIds.emailMethodText)).setTextColor(UiUtils.getColor(this, R.color.dark_grey));
         ((ImageView)this.findViewById(ViewIds.emailMethodIcon)).setAlpha(1.0F);
         ((TextView)this.findViewById(ViewIds.emailMethodText)).setOnClickListener(view -> openEmail(this, view));
      }

      if (this.phoneLocked) {
         ((TextView)this.findViewById(ViewIds.phoneMethodText)).setTextColor(UiUtils.getColor(this, R.color.gray));
         ((ImageView)this.findViewById(ViewIds.phoneMethodIcon)).setAlpha(0.6F);
         ((TextView)this.findViewById(ViewIds.phoneMethodText)).setOnClickListener(view -> onPhoneLockedClick(this, view));
      } else {
         ((TextView)this.findViewById(ViewIds.phoneMethodText)).setTextColor(UiUtils.getColor(this, R.color.dark_grey));
         ((ImageView)this.findViewById(ViewIds.phoneMethodIcon)).setAlpha(1.0F);
         ((TextView)this.findViewById(ViewIds.phoneMethodText)).setOnClickListener(view -> openPhone(this, view));
      }

      if (this.securityQuestionLocked) {
         ((TextView)this.findViewById(ViewIds.securityQuestionMethodText)).setTextColor(UiUtils.getColor(this, R.color.gray));
         ((ImageView)this.findViewById(ViewIds.securityQuestionMethodIcon)).setAlpha(0.6F);
         ((TextView)this.findViewById(ViewIds.securityQuestionMethodText)).setOnClickListener(view -> onSecurityQuestionLockedClick(this, view));
      } else {
         ((TextView)this.findViewById(ViewIds.securityQuestionMethodText)).setTextColor(UiUtils.getColor(this, R.color.dark_grey));
         ((ImageView)this.findViewById(ViewIds.securityQuestionMethodIcon)).setAlpha(1.0F);
         ((TextView)this.findViewById(ViewIds.securityQuestionMethodText)).setOnClickListener(view -> openSecurityQuestion(this, view));
      }

   }

   /**
    * Both getters return the injected presenters and throw if injection hasn't run yet, so
    * onCreate injects before its first call to either.
    */
   public final ForgotPinMethodsPresenter getForgotPinMethodsPresenter() {
      ForgotPinMethodsPresenter presenter = this.forgotPinMethodsPresenter;
      if (presenter != null) {
         return presenter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mForgotPinMethodsPresenter");
         return null;
      }
   }

   public final GeneralPresenter getGeneralPresenter() {
      GeneralPresenter presenter = this.generalPresenter;
      if (presenter != null) {
         return presenter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mGeneralPresenter");
         return null;
      }
   }

   @Override
   public void hideLoading() {
      ProgressDialog dialog = this.progressDialog;
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Layout comes first, since every later setup step looks views up by id; injection follows,
      // because the getters throw until the presenters are set.
      this.setContentView(R.layout.activity_forgot_pin_methods);
      this.getActivityComponent().inject(this);
      this.getGeneralPresenter().attachView(this);
      this.getForgotPinMethodsPresenter().attachView(this);
      this.setupBackPressHandler();
      this.setupToolbar();
      this.setupProgressDialog();
      // Draws the rows from the initial flags before any response arrives.
      this.updateMethodButtons();
      this.setupSupportText();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Only the up arrow is handled, yet true is returned for every item, which marks any menu
      // selection as consumed.
      if (item.getItemId() == android.R.id.home) {
         // Hides the soft keyboard before finishing.
         AppUtils.hideKeyboard(this);
         this.finish();
      }

      return true;
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reloads on every resume, so returning from a method screen refreshes the locks.
      this.getForgotPinMethodsPresenter().loadMethods();
   }

   @Override
   public void showLoading() {
      ProgressDialog dialog = this.progressDialog;
      if (dialog != null) {
         dialog.show();
      }

   }

   @Override
   public void showMessage(String title, Integer code, String message) {
      // Closes the loader first so it doesn't stay over the error dialog.
      this.hideLoading();
      GeneralPresenter presenter = this.getGeneralPresenter();
      // Sends the title and "(code) message" to the general presenter; code 500 with message
      // "Oops" gives "(500) Oops", and a null code prints as "(null)".
      StringBuilder builder = new StringBuilder();
      builder.append('(');
      builder.append(code);
      builder.append(") ");
      builder.append(message);
      presenter.loadIcons(title, builder.toString());
      // 401 shows the expired-token dialog, whose close callback records a tracking event named
      // after this class; no information dialog follows.
      if (code != null && code.intValue() == 401) {
         this.getGeneralPresenter().showExpiredTokenDialog(this, title, new Function0<Unit>() {
            public final void onClose() {
               DialogActivity activity = ForgotPinMethodsActivity.this;
               activity.trackEvent(activity.getClass().getSimpleName(), "Click", "Button Close Force Logout");
            }

            @Override
            public Unit invoke() {
               onClose();
               return Unit.INSTANCE;
            }
         });
      } else {
         // 400 greys out every method before the information dialog; other codes leave the rows as
         // they are.
         if (code != null && code.intValue() == 400) {
            this.greyOutMethods();
         }

         // The three singleton callbacks are handed over as the dialog's actions; two dismiss it
         // and one does nothing.
         this.getGeneralPresenter().showInformationDialog(this, title, (String)null, (String)null, 1, (Function1)DismissDialogAction.INSTANCE, (Function1)DismissDialogOnClose.INSTANCE, (Function1)NoOpDialogAction.INSTANCE, false, (Integer) null, (String) null, (Integer) null);
      }

   }

   @Override
   public void showMethods(ForgotPinMethodsResponse methodsResponse) {
      // Stored before any checks, so a null response also clears what findMethodItem and the
      // dialogs read.
      this.response = methodsResponse;
      Log.d("FORGOT_PIN", String.valueOf(methodsResponse));
      // isEmpty is true only for a non-null, empty method list; a null response or a null list
      // both leave it false. A null response then greys everything out, while a null list skips
      // the loop and keeps the old flags.
      boolean isEmpty;
      if (methodsResponse != null) {
         List<MethodItem> methods = methodsResponse.getMethod();
         if (methods != null) {
            isEmpty = methods.isEmpty();
         } else {
            isEmpty = false;
         }
      } else {
         isEmpty = false;
      }

      if (!isEmpty && methodsResponse != null) {
         List<MethodItem> methods = methodsResponse.getMethod();
         if (methods != null) {
            // A method is locked only when its status is exactly false; a null status counts as
            // available. Types not in the list keep their previous flag, and for a repeated type
            // the last entry wins.
            for (MethodItem item : methods) {
               if (Intrinsics.areEqual(item == null ? null : item.getType(), "email")) {
                  this.emailLocked = Intrinsics.areEqual(item.getStatus(), Boolean.FALSE);
               }

               if (Intrinsics.areEqual(item == null ? null : item.getType(), "phone")) {
                  this.phoneLocked = Intrinsics.areEqual(item.getStatus(), Boolean.FALSE);
               }

               String type;
               if (item == null) {
                  type = null;
               } else {
                  type = item.getType();
               }

               if (Intrinsics.areEqual(type, "security_question")) {
                  this.securityQuestionLocked = Intrinsics.areEqual(item.getStatus(), Boolean.FALSE);
               }
            }
         }

         // Redraws the rows from the new flags before deciding on the dialog, so the rows behind
         // it are current.
         this.updateMethodButtons();
         boolean showDialog;
         // The all-locked dialog appears only when both the error title and description are
         // non-null and non-empty; for example, a title with an empty description shows nothing.
         if (methodsResponse.getErrorTitle() != null && methodsResponse.getErrorDescription() != null && !Intrinsics.areEqual(methodsResponse.getErrorTitle(), "") && !Intrinsics.areEqual(methodsResponse.getErrorDescription(), "")) {
            showDialog = true;
         } else {
            showDialog = false;
         }

         this.showAllLockedDialog(showDialog);
      } else {
         this.greyOutMethods();
      }

   }
}
