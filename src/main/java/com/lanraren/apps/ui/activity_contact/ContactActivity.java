/*
 * Shows the device's phone contacts as a searchable list and sends the number the user taps back
 * to the calling activity as its result. onCreate sets up the toolbar and the progress dialog,
 * then setupViews checks the READ_CONTACTS permission. When the permission is held, contacts load
 * at once; otherwise an explanation dialog starts the request, and ContactPermissionListener or
 * the retry button reloads once it is granted. loadContacts reads the phone rows, normalizes
 * numbers, drops duplicates into the shared contacts field, sorts by name and passes the list to
 * showContacts, which builds the adapter and the search filter. Presenter errors arrive through
 * showMessage and showErrorDialog.
 */
package com.lanraren.apps.ui.activity_contact;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanraren.apps.R;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.base.DialogActivity;
import com.lanraren.apps.base.MvpView;
import com.lanraren.apps.di2.AppUtils;
import com.lanraren.apps.presenter.general.GeneralPresenter;
import com.lanraren.apps.data.model.contact.TempContact;
import com.lanraren.apps.util.UtilExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ContactActivity extends DialogActivity implements MvpView {
    /**
     * Created in onCreate before setupViews, so the first loadContacts(true) already has a dialog
     * to show; it is set to non-cancelable there.
     */
    private ProgressDialog progressDialog;

    /**
     * Accumulates contacts across loads and is never cleared, so a reload appends only rows whose
     * normalized number is new to seenPhones.
     */
    private List<TempContact> contacts = new ArrayList<>();
    /**
     * Normalized numbers already in contacts, used to drop duplicates: '+62 812' and '0812' both
     * normalize to '0812', so only the first row read is kept.
     */
    private ArrayList<String> seenPhones = new ArrayList<>();
    /**
     * The watcher currently attached to the search field, kept so the next showContacts call can
     * detach it before adding its own.
     */
    private TextWatcher searchWatcher;

    /**
     * Closes the explanation dialog and then asks for the contacts permission.
     */
    private final class ContactPermissionDialogCallback extends Lambda implements Function1 {
        /**
         * Runs when the explanation dialog's action is chosen; the dismiss is skipped if the
         * dialog passed in is null, but the permission request still starts.
         */
        public final void onDialogAction(Dialog dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
            Dexter.withContext(ContactActivity.this).withPermission(Manifest.permission.READ_CONTACTS)
                    .withListener(new ContactPermissionListener(ContactActivity.this)).check();
        }

        @Override
        public Object invoke(Object dialog) {
            // Adapts the Kotlin Function1 call: the argument is cast to Dialog, so a non-Dialog
            // argument throws ClassCastException, and Unit is returned as Kotlin expects.
            this.onDialogAction((Dialog) dialog);
            return Unit.INSTANCE;
        }

        ContactPermissionDialogCallback() {
            // Arity 1 matches the single dialog argument that invoke receives.
            super(1);
        }
    }

    /**
     * Tracks the close button of the forced logout dialog.
     */
    private final class ForceLogoutCloseCallback extends Lambda implements Function0 {
        public final void onClose() {
            ContactActivity.this.trackEvent("DonationActivity", "Click", "Button Close Force Logout");
        }

        @Override
        public Object invoke() {
            this.onClose();
            return Unit.INSTANCE;
        }

        ForceLogoutCloseCallback() {
            // Arity 0 because invoke takes no arguments.
            super(0);
        }
    }



    @Inject
    public ContactPresenter contactPresenter;
    @Inject
    public GeneralPresenter mGeneralPresenter;

    /**
     * Public and static so ContactPermissionListener, a separate class, can reach the private
     * loadContacts; saveLog true also shows and hides the progress dialog.
     */
    public static final void reloadContacts(ContactActivity activity, boolean saveLog) {
        activity.loadContacts(saveLog);
    }

    private void checkContactPermission() {
        // The if has no braces, so only the showInformationDialog call belongs to the not-granted
        // branch; the else hides the denied-permission panel and loads contacts with the progress
        // dialog.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
        getGeneralPresenter().showInformationDialog(
                this,
                "Kami membutuhkan izin kamu untuk akses daftar kontak kamu",
                "LANJUT",
                null,
                1,
                ContactActivity.this.new ContactPermissionDialogCallback(),
                NoOpDialogCallback.INSTANCE,
                NoOpCancelCallback.INSTANCE,
                false,
                null,
                null,
                null);

        else {
                    LinearLayout permissionDeniedInfo = this.findViewById(ViewIds.container_info_permission_denied);
                    if (permissionDeniedInfo != null) {
                        UtilExtensionsKt.hide(permissionDeniedInfo);
                    }
                    this.loadContacts(true);
                }
    }

    /**
     * saveLog only controls the progress dialog; the swipe refresh passes false because the
     * refresh layout shows its own spinner, which showContacts later stops.
     */
    private void loadContacts(boolean saveLog) {
        if (saveLog) {
            showLoading();
        }

        // Null projection, selection and sort order return every column of every phone row, so a
        // contact with several numbers gives several rows.
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);

        if (phones != null) {
            while (phones.moveToNext()) {
                int nameIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int phoneIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                int photoUri = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI);
                // getColumnIndex returns -1 for a missing column; such a row is skipped rather
                // than read.
                if (nameIndex < 0 || phoneIndex < 0 || photoUri < 0) {
                    continue;
                }

                String name = phones.getString(nameIndex);
                String phoneNumber_ = phones.getString(phoneIndex);
                String imageUri = phones.getString(photoUri);

                // Strips parentheses, whitespace and hyphens, e.g. '+62 (812) 345-678' becomes
                // '+62812345678', before the prefix checks and the duplicate check.
                String phoneNumber = new Regex("[()\\s-]+").replace(phoneNumber_, "");

                // Normalize the country prefix (62 / +62) to a leading 0
                if (Intrinsics.areEqual(StringsKt.take(phoneNumber, 2), "62")) {
                    // The first two characters '62' become '0', e.g. '62812345' becomes '0812345'.
                    phoneNumber = StringsKt.replaceRange(phoneNumber, 0, 2, "0").toString();
                } else if (Intrinsics.areEqual(StringsKt.take(phoneNumber, 3), "+62")) {
                    // '+62812345' does not match the first branch because take(2) gives '+6'; here
                    // its first three characters become '0', giving '0812345'.
                    phoneNumber = StringsKt.replaceRange(phoneNumber, 0, 3, "0").toString();
                }

                // The check uses the normalized number, so differently formatted copies of one
                // number keep only the first row read.
                if (!seenPhones.contains(phoneNumber)) {
                    contacts.add(new TempContact(name, phoneNumber, imageUri, false, false));
                    seenPhones.add(phoneNumber);
                }

            }

            // Each contact must be non-null. A null name sorts as an empty string.
            CollectionsKt.sortWith(contacts, (contact, other) -> {
                String contactName = contact == null || contact.getName() == null ? "" : contact.getName();
                Intrinsics.checkNotNull(other);
                String otherName = other.getName() == null ? "" : other.getName();
                // Case-insensitive, so 'adi' sorts before 'Budi' even though lowercase letters
                // come after uppercase in plain string order.
                return StringsKt.compareTo(contactName, otherName, true);
            });

            // The shared field is passed, so the adapter receives the accumulated list including
            // rows from earlier loads.
            this.showContacts(contacts);

            // The cursor is closed only after every row is read; the sorted list no longer depends
            // on it.
            phones.close();
            if (saveLog) {
                this.hideLoading();
            }
        }
    }

    /**
     * Reloads without the progress dialog because the refresh layout already shows its spinner.
     */
    private static void onSwipeRefresh(ContactActivity activity) {
        activity.loadContacts(false);
    }

    /**
     * Handles the request-permission button: a grant is handled as in ContactPermissionListener,
     * and a denial shows the denied panel plus an information dialog whose first callback only
     * dismisses it.
     */
    private static void onRequestPermissionClicked(ContactActivity activity, View view) {
        Dexter.withContext(activity).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                LinearLayout permissionDeniedInfo = activity.findViewById(ViewIds.container_info_permission_denied);
                if (permissionDeniedInfo != null) {
                    UtilExtensionsKt.show2(permissionDeniedInfo);
                }
                activity.getGeneralPresenter().showInformationDialog(
                        activity,
                        "Berikan izin untuk akses daftar kontak kamu dari pengaturan handphone",
                        null,
                        null,
                        1,
                        DismissDialogCallback.INSTANCE,
                        NoOpRetryCallback.INSTANCE,
                        NoOpSettingsCallback.INSTANCE,
                        false,
                        null,
                        null,
                        null);
            }

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Reloads with the progress dialog, then hides the denied-permission panel.
                ContactActivity.reloadContacts(activity, true);
                LinearLayout permissionDeniedInfo = activity.findViewById(ViewIds.container_info_permission_denied);
                if (permissionDeniedInfo != null) {
                    UtilExtensionsKt.hide(permissionDeniedInfo);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // No rationale is shown; the request continues straight to the system prompt.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Clearing the text also fires the search watcher, which refilters with an empty string so
     * every contact shows again; the reset button is hidden here as well.
     */
    private static void onResetSearchClicked(ContactActivity activity, View view) {
        ((EditText) activity.findViewById(ViewIds.search_contact_edit_text)).setText("");
        ImageView resetButton = activity.findViewById(ViewIds.image_view_house_fragment_enter_amount_reset_input);
        if (resetButton != null) {
            UtilExtensionsKt.hide(resetButton);
        }
    }

    /**
     * statusCode is unboxed when passed on, so a null value throws NullPointerException.
     */
    @Override
    public void showMessage(String message, Integer statusCode, String errorMessage) {
        this.showErrorDialog(message, statusCode, errorMessage);
    }

    public final ContactPresenter getContactPresenter() {
        return this.contactPresenter;
    }

    public final GeneralPresenter getGeneralPresenter() {
        return this.mGeneralPresenter;
    }

    /**
     * Must run after setContentView and injection, because it looks up views and
     * checkContactPermission may load contacts at once.
     */
    public final void setupViews() {

        SwipeRefreshLayout swipeRefresh = this.findViewById(ViewIds.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(() -> {ContactActivity.onSwipeRefresh(this);});
        }

        checkContactPermission();

        TextView buttonRequestPermission = this.findViewById(ViewIds.button_request_permission);
        // The button lookup is not null-checked, so the layout must contain
        // button_request_permission.
        buttonRequestPermission.setOnClickListener(view -> {
            onRequestPermissionClicked(this, view);
        });
    }

    /**
     * Hides any loading dialog, re-attaches the general presenter and passes it the message plus a
     * code line, e.g. statusCode 500 with 'Server error' gives '(500) Server error'. Status 401
     * then shows the expired-token dialog; any other status shows an information dialog whose
     * first two callbacks only dismiss it.
     */
    public void showErrorDialog(String message, int statusCode, String errorMessage) {
        this.hideLoading();
        this.getGeneralPresenter().attachView(this);
        this.getGeneralPresenter().loadIcons(message, "(" + statusCode + ") " + errorMessage);
        if (statusCode == 401) {
            getGeneralPresenter().showExpiredTokenDialog(this, message, ContactActivity.this.new ForceLogoutCloseCallback());
        } else {
            getGeneralPresenter().showInformationDialog(
                    this,
                    message,
                    null,
                    null,
                    1,
                    DismissOnCloseCallback.INSTANCE,
                    DismissOnRetryCallback.INSTANCE,
                    NoOpCloseCallback.INSTANCE,
                    false,
                    null,
                    null,
                    null
            );
        }
    }

    /**
     * Hides the empty-state panel and sets layout managers on two recycler views, but attaches the
     * adapter only to the contact list. Each call builds a new adapter from the given list,
     * replaces the search watcher and stops the swipe-refresh spinner.
     */
    public void showContacts(List<TempContact> data) {
        LinearLayout emptyContactContainer = this.findViewById(ViewIds.container_empty_contact);
				if (emptyContactContainer != null) {
                    UtilExtensionsKt.hide(emptyContactContainer);
                }

        ((RecyclerView) this.findViewById(ViewIds.recycler_view_container_photo_contact)).setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((RecyclerView) this.findViewById(ViewIds.recycler_view_fragment_manage_payment_suggested)).setLayoutManager(new GridLayoutManager(this, 4));

        final ContactAdapter adapter = new ContactAdapter(data, this);

        // Tapping a contact returns its phone under the 'phoneNumber' extra with RESULT_OK and
        // closes the screen; a null contact returns a null extra.
        adapter.setListener(new ContactAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(ContactAdapter contactListAdapter, TempContact contact) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("phoneNumber", contact == null ? null : contact.getPhone());
                // set the intent and return it
                setResult(RESULT_OK, returnIntent);

                finish();
            }
        });

        ((RecyclerView) this.findViewById(ViewIds.recycler_view_container_photo_contact)).setAdapter(adapter);

        EditText search = this.findViewById(ViewIds.search_contact_edit_text);
        // The watcher from the previous call is removed, so each keystroke filters only the
        // current adapter.
        if (searchWatcher != null) {
            search.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                CharSequence searchText = ((EditText) ContactActivity.this.findViewById(ViewIds.search_contact_edit_text)).getText();
                boolean isEmpty;
                if (searchText != null) {
                    if (searchText.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }
                } else {
                    isEmpty = true;
                }

                // Empty text filters with '' so every row shows and the reset button is hidden;
                // any other text filters by that text and shows the reset button.
                if (isEmpty) {
                    adapter.getFilter().filter("");
                    ImageView resetButton = ContactActivity.this.findViewById(ViewIds.image_view_house_fragment_enter_amount_reset_input);
                    if (resetButton != null) {
                        UtilExtensionsKt.hide(resetButton);
                    }
                } else {
                    adapter.getFilter().filter(((EditText) ContactActivity.this.findViewById(ViewIds.search_contact_edit_text)).getText().toString());
                    ImageView resetButton = ContactActivity.this.findViewById(ViewIds.image_view_house_fragment_enter_amount_reset_input);
                    if (resetButton != null) {
                        UtilExtensionsKt.show2(resetButton);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        };
        search.addTextChangedListener(searchWatcher);

        ((ImageView) this.findViewById(ViewIds.image_view_house_fragment_enter_amount_reset_input)).setOnClickListener(view -> {
            onResetSearchClicked(this, view);
        });

        // Ends the spinner started by a swipe refresh once the new list is in place.
        SwipeRefreshLayout swipeRefresh = this.findViewById(ViewIds.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The order matters: the layout must exist before view lookups, injection must come before the
     * presenters are used, and the progress dialog must exist before setupViews, which can call
     * loadContacts(true) at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contact);
        this.getActivityComponent().inject(this);
        this.getGeneralPresenter().attachView(this);
        this.getContactPresenter().attachView(this);

        this.setSupportActionBar((Toolbar)this.findViewById(ViewIds.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        TextView textViewToolbarTitle = this.findViewById(ViewIds.text_view_toolbar_title);
				if (textViewToolbarTitle != null) {
                    textViewToolbarTitle.setText("Daftar Kontak");
                }

        this.progressDialog = new ProgressDialog(this);
        if (this.progressDialog != null) {
            this.progressDialog.setMessage("Loading...");
        }

        if (this.progressDialog != null) {
            this.progressDialog.setCancelable(false);
        }

        this.setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the keyboard and finishes only for this fixed item id; true is returned for every
        // item, so no item reaches the superclass handler.
        if (item.getItemId() == 16908332) {
            AppUtils.hideKeyboard(this);
            this.finish();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scheduleExpiredPrompt((DialogActivity)this);
        this.trackScreen("Contact Activity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.onActivityPaused((DialogActivity)this);
    }

    /**
     * Android calls this for every key, touch or trackball event sent to the activity, so each
     * interaction calls rescheduleExpiredPrompt.
     */
    @Override
    public void onUserInteraction() {
        this.rescheduleExpiredPrompt((DialogActivity)this);
    }

    @Override
    public void hideLoading() {
        // Skipped once the activity is finishing or destroyed, so no dialog call is made on a
        // window that is going away.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }

        }
    }

    @Override
    public void showLoading() {
        // The same finishing and destroyed guard as hideLoading, so a late load does not show a
        // dialog on a closing screen.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (this.progressDialog != null) {
                this.progressDialog.show();
            }
        }
    }
}
