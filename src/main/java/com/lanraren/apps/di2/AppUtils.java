/*
 * Static helpers: three methods reparse a date string from one SimpleDateFormat pattern into
 * another, two render numeric strings with dot grouping and a comma decimal, and two show or hide
 * an activity's soft keyboard. The date methods catch ParseException, print its stack trace and
 * return the input unchanged. No state is shared, and each call builds its own formatter.
 */
package com.lanraren.apps.di2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static String formatDate(String value){
        Date newDate = null;
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            newDate = spf.parse(value);
            // MMM gives an abbreviated month name in the device default locale, since no Locale is
            // passed to either formatter here.
            spf = new SimpleDateFormat("dd-MMM-yyyy");
            value = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Same flow with caller-supplied patterns; a malformed pattern makes the constructor throw
     * IllegalArgumentException, which is not caught.
     */
    public static String convertDate(String value, String patternA, String patternB) {
        try {
            Date newDate;
            SimpleDateFormat spf = new SimpleDateFormat(patternA);
            newDate = spf.parse(value);
            spf = new SimpleDateFormat(patternB);
            value = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static String formatDateTime(String value){
        Date newDate = null;
        try {
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            newDate = spf.parse(value);
            spf = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
            value = spf.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void hideKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Both checks matter: with no focused view there is no window token to pass, and
        // getCurrentFocus would return null.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatRupiah(String value){
        // Non-numeric text throws NumberFormatException. 1234.5 gives "Rp 1,234.50", then
        // "Rp 1.234,50".
        double a = Double.parseDouble(value);
        String result = String.format(Locale.US, "Rp %,.2f", a);
        // Grouping commas become dots and the decimal point becomes a comma
        return result.replace(".", "#").replace(",", ".").replace("#", ",");
    }

    @SuppressLint("DefaultLocale")
    public static String formatNumber(String value){
        double a = Double.parseDouble(value);
        String result;

        result = String.format(Locale.US, "%,.2f", a);
        // The '#' placeholder keeps the swap from colliding, because turning dots into commas
        // first would merge them with the grouping commas. Example: 1234567.891 gives
        // 1,234,567.89, then 1.234.567,89.
        return result.replace(".", "#").replace(",", ".").replace("#", ",");
    }

    public static void showKeyboard(Activity activity){
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static String changeDatePattern(String value, String patternA, String patternB){
        SimpleDateFormat spf;
        Date newDate = null;
        spf = new SimpleDateFormat(patternA);
        try {
            newDate = spf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (newDate == null) {
            return value;
        }

        spf.applyPattern(patternB);
        return spf.format(newDate);

    }
}
