/*
 * Shared Kotlin Function1 that receives a Dialog, does nothing and returns Unit; it is another
 * callback given to the photo-update success dialog in EditProfileActivity.showImageUploaded.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PhotoUpdateNoOpAction extends Lambda implements Function1 {
    public static final PhotoUpdateNoOpAction INSTANCE = new PhotoUpdateNoOpAction();

    @Override
    public Object invoke(Object obj) {
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    PhotoUpdateNoOpAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
    }
}
