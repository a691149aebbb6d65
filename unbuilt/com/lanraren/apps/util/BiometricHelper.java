package com.lanraren.apps.util;

import android.util.Log;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l.a0;
import l.i0.c.l_2;
import l.i0.c.p_2;
import l.o0.d_2;
import l.o_2;

public final class BiometricHelper {
    public static final Companion Companion = new Companion();
    private final FragmentActivity activity;

    public BiometricHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public final o_2<Boolean, String> canAuthenticate() {
        BiometricManager biometricManager = BiometricManager.from(activity);
        int canAuthenticate = biometricManager.canAuthenticate();

        switch (canAuthenticate) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return new o_2<>(true, "");
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                return new o_2<>(false, "Perangkat Kamu tidak mendukung penggunaan biometrik login.");
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                return new o_2<>(false, "Kamu belum mendaftarkan data biometrik pada pengaturan perangkat kamu.");
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                return new o_2<>(false, "Perangkat Kamu tidak mendukung penggunaan biometrik login.");
            default:
                return new o_2<>(false, "");
        }
    }

    public final void authenticate(String title, String subtitle, byte[] data,
            final p_2<? super String, ? super Integer, a0> failedAction,
            final l_2<? super byte[], a0> successAction) {
        try {
            showPrompt(title, subtitle, data, failedAction, successAction);
        } catch (Exception e) {
            Log.d("BiometricPrompt", "Encrypt BiometricPrompt exception", e);
            failedAction.i(e.getMessage(), 999);
        }
    }

    private final void showPrompt(String title, String subtitle, byte[] data, final p_2<? super String, ? super Integer, a0> failedAction, final l_2<? super byte[], a0> successAction) {
        ExecutorService newExecutor = Executors.newSingleThreadExecutor();

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, newExecutor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                activity.runOnUiThread(() -> deliverSuccess(successAction));
            }

            private void deliverFailure(p_2 failedAction, CharSequence err, int errorCode) {
                failedAction.i(err.toString(), errorCode);
            }

            private void deliverSuccess(l_2 successAction) {
                // A fixed payload is passed on; the data argument is not used.
                String mockData = "ada";
                Charset charset = d_2.b;
                byte[] bytes = mockData.getBytes(charset);
                successAction.invoke(bytes);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.d("BiometricPrompt", "Authentication error. " + errString + " (" + errorCode + ")");
                activity.runOnUiThread(() -> deliverFailure(failedAction, errString, errorCode));
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();

        biometricPrompt.authenticate(promptInfo);
    }

    public static final class Companion {
        private Companion() {}
    }
}
