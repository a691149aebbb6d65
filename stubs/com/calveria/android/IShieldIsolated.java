package com.calveria.android;

/* Stand-in for the device-fingerprint SDK's IShieldIsolated (the SDK is not served); written from the in-tree callers. */
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The isolated service's interface: is the device rooted. */
public interface IShieldIsolated extends IInterface {
    boolean isRooted();

    abstract class Stub extends Binder implements IShieldIsolated {
        public static IShieldIsolated asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface("com.calveria.android.IShieldIsolated");
            return (IShieldIsolated) local;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
