/*
 * Singleton Kotlin Function1 that ignores its Dialog argument and returns Unit; it goes to the
 * photo-only success dialog that EditProfileActivity.showImageUploaded shows when name and email
 * are unchanged.
 */
package com.lanraren.apps.ui.activity_edit_profile;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PhotoUpdateDialogAction extends Lambda implements Function1 {
    public static final PhotoUpdateDialogAction INSTANCE = new PhotoUpdateDialogAction();

    @Override
    public Object invoke(Object obj) {
        ignoreDialog((Dialog) obj);
        return Unit.INSTANCE;
    }

    PhotoUpdateDialogAction() {
        super(1);
    }

    public final void ignoreDialog(Dialog it) {
    }
}
