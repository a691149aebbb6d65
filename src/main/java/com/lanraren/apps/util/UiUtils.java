/*
 * Thin static wrappers for resource lookups and for hiding the soft keyboard.
 */
package com.lanraren.apps.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

public final class UiUtils {
    /**
     * The Integer is unboxed for ContextCompat, so passing null throws a NullPointerException.
     */
    public static Drawable getDrawable(Context context,Integer drawable) {
        return ContextCompat.getDrawable(context, drawable);
    }

    public static int getColor(Context context,int color) {
        return ContextCompat.getColor(context, color);
    }

    public static ColorStateList getColorStateList(Context context, int color) {
        // Uses AppCompatResources so that colour-state-list resources resolve through the
        // AppCompat loader.
        return androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, color);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE
        );

        // Hides the keyboard using the decor view's window token, so it works whichever view has
        // focus. A flags value of 0 sets no extra hide conditions.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
