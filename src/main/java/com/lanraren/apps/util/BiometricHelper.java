/*
 * Shows a system biometric prompt and reports its outcome through two callbacks: a failure
 * callback taking a message and an integer code, and a success callback taking a byte array.
 * canAuthenticate is a separate check that returns a flag and a user-facing message. A typical
 * caller checks it before calling authenticate. authenticate delegates to showPrompt, which builds
 * the prompt with its own executor and routes both outcomes back onto the activity's UI thread.
 */
package com.lanraren.apps.util;

import android.util.Log;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.Pair;

public final class BiometricHelper {
    public static final Companion Companion = new Companion();
    private final FragmentActivity activity;

    public BiometricHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Maps the BiometricManager status to a (usable, message) pair. Only BIOMETRIC_SUCCESS gives
     * true, and then the message is empty. Any status not listed falls to the default and gives
     * false with an empty message, so a false flag does not guarantee text to show.
     */
    public final Pair<Boolean, String> canAuthenticate() {
        BiometricManager biometricManager = BiometricManager.from(activity);
        int canAuthenticate = biometricManager.canAuthenticate();

        switch (canAuthenticate) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return new Pair<>(true, "");
            // Both the temporarily unavailable hardware case and the no-hardware case below return
            // the same message.
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return new Pair<>(false, "Perangkat Kamu tidak mendukung penggunaan biometrik login.");
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return new Pair<>(false, "Kamu belum mendaftarkan data biometrik pada pengaturan perangkat kamu.");
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return new Pair<>(false, "Perangkat Kamu tidak mendukung penggunaan biometrik login.");
            default:
                return new Pair<>(false, "");
        }
    }

    /**
     * Any exception thrown while building or showing the prompt is caught here and reported
     * through failedAction with the fixed code 999 and the exception's message, which may be null.
     * Errors raised later by the prompt itself arrive through the callback in showPrompt instead.
     */
    public final void authenticate(String title, String subtitle, byte[] data,
            final Function2<? super String, ? super Integer, Unit> failedAction,
            final Function1<? super byte[], Unit> successAction) {
        try {
            showPrompt(title, subtitle, data, failedAction, successAction);
        } catch (Exception e) {
            Log.d("BiometricPrompt", "Encrypt BiometricPrompt exception", e);
            failedAction.invoke(e.getMessage(), 999);
        }
    }

    private final void showPrompt(String title, String subtitle, byte[] data, final Function2<? super String, ? super Integer, Unit> failedAction, final Function1<? super byte[], Unit> successAction) {
        // Each call creates a fresh single-thread executor, and the prompt callbacks run on it. It
        // is shut down after a success or an error, the two outcomes that end the prompt.
        // onAuthenticationFailed is not overridden, so a rejected attempt calls neither callback
        // and the prompt stays open.
        ExecutorService newExecutor = Executors.newSingleThreadExecutor();

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, newExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // successAction is posted to the UI thread before the shutdown. That runnable runs
                // on the main thread, so stopping the executor does not cancel it.
                activity.runOnUiThread(() -> deliverSuccess(successAction));
                newExecutor.shutdown();
            }

            // Converts the prompt's CharSequence message to a String, because failedAction takes a
            // String as its first argument.
            private void deliverFailure(Function2 failedAction, CharSequence err, int errorCode) {
                failedAction.invoke(err.toString(), errorCode);
            }

            private void deliverSuccess(Function1 successAction) {
                // A fixed payload is passed on; the data argument is not used.
                String mockData = "ada";
                Charset charset = Charsets.UTF_8;
                byte[] bytes = mockData.getBytes(charset);
                successAction.invoke(bytes);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.d("BiometricPrompt", "Authentication error. " + errString + " (" + errorCode + ")");
                // The error code from the prompt is passed through unchanged, so callers receive
                // the library's own codes here.
                activity.runOnUiThread(() -> deliverFailure(failedAction, errString, errorCode));
                newExecutor.shutdown();
            }
        });

        // Weak biometrics or the device PIN, pattern or password are accepted. No negative button
        // text is set, which the builder allows only because DEVICE_CREDENTIAL is included.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        // Returns at once. The result arrives later through the callback above.
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Has no members. Its private constructor means the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {}
    }
}
