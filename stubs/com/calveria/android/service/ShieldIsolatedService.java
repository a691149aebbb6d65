package com.calveria.android.service;

/* Stand-in for the device-fingerprint SDK's ShieldIsolatedService (the SDK is not served); written from the in-tree callers. */
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calveria.android.IShieldIsolated;

import java.io.File;

/** Answers isRooted from the su binaries on the usual paths. */
public final class ShieldIsolatedService extends Service {
    private final IShieldIsolated.Stub binder = new IShieldIsolated.Stub() {
        {
            attachInterface(this, "com.calveria.android.IShieldIsolated");
        }

        @Override
        public boolean isRooted() {
            for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
                if (new File(path).exists()) return true;
            }
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
