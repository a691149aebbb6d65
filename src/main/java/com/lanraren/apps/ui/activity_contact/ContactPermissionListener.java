/*
 * Handles the outcome of the READ_CONTACTS request started from ContactActivity's explanation
 * dialog. A grant reloads contacts with the progress dialog and hides the denied-permission panel,
 * a denial shows that panel, and a rationale request goes straight on to the system prompt.
 */
package com.lanraren.apps.ui.activity_contact;

import android.widget.LinearLayout;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.util.UtilExtensionsKt;

public final class ContactPermissionListener implements PermissionListener {
    final ContactActivity activity;

    /**
     * Keeps the activity so results can update its views and reload through
     * ContactActivity.reloadContacts, since loadContacts is private.
     */
    ContactPermissionListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        LinearLayout permissionDeniedInfo = this.activity.findViewById(ViewIds.container_info_permission_denied);
        if (permissionDeniedInfo != null) {
            UtilExtensionsKt.show2(permissionDeniedInfo);
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        ContactActivity.reloadContacts(this.activity, true);
        LinearLayout permissionDeniedInfo = this.activity.findViewById(ViewIds.container_info_permission_denied);
        if (permissionDeniedInfo != null) {
            UtilExtensionsKt.hide(permissionDeniedInfo);
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
