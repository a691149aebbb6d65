package com.moengage.core.internal.security;

/* Stand-in for the MoEngage SDK's EncryptionUtilsKt (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.Context;
import android.util.Base64;

import com.moengage.core.internal.model.SdkInstance;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES over stored values when the instance's storage encryption is on; plain text otherwise. */
public final class EncryptionUtilsKt {
    private EncryptionUtilsKt() {
    }

    public static String encrypt(Context context, SdkInstance sdkInstance, String text) {
        if (text == null || !sdkInstance.getConfig().isStorageEncryptionEnabled()) return text;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(sdkInstance));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(Context context, SdkInstance sdkInstance, String text) {
        if (text == null || !sdkInstance.getConfig().isStorageEncryptionEnabled()) return text;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(sdkInstance));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec key(SdkInstance sdkInstance) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(sdkInstance.getConfig().getAppId().getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
