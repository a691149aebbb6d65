package com.calveria.android.internal;

/* Stand-in for the device-fingerprint SDK's NativeUtils (the SDK is not served); written from the in-tree callers. */
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * The native library can't be had: this answers from Android's own APIs. Output keys are the codes
 * the collectors ask for, unchanged; detections look for the frameworks' classes, packages and files.
 */
public class NativeUtils {
    private final Context context;

    public NativeUtils(Context context) {
        this.context = context;
    }

    public boolean isLoaded() { return true; }
    public boolean isEnabled() { return true; }

    public String getKeyValue(String code) { return code; }

    public String getBaseApkPath() { return context.getApplicationInfo().sourceDir; }

    public boolean isFridaDetected() { return mapsContain("frida") || hasClass("re.frida.Gadget"); }
    public boolean listenForFrida() { return isFridaDetected(); }
    public boolean isSandHookDetected() { return hasClass("com.swift.sandhook.SandHook"); }
    public boolean isFoundSubstrate() { return hasClass("com.saurik.substrate.MS"); }
    public boolean isVirtualXposedDetected() { return hasClass("de.robv.android.xposed.XposedBridge"); }
    public boolean isVirtualAndroidDetected() { return Build.FINGERPRINT.contains("vbox") || Build.HARDWARE.contains("goldfish"); }
    public boolean isTaichiDetected() { return hasPackage("me.weishu.exp"); }
    public boolean isJiaguDetected() { return hasClass("com.stub.StubApp"); }
    public boolean isGboxDetected() { return hasPackage("com.gbox.android"); }
    public boolean isChaosDetected() { return hasPackage("com.chaozhuo.gameassistant"); }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    private boolean hasPackage(String name) {
        try {
            context.getPackageManager().getPackageInfo(name, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static boolean mapsContain(String word) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.contains(word)) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
