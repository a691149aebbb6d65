package androidx.ads.identifier;

/* Stand-in for androidx.ads:ads-identifier's AdvertisingIdClient (not served); written from its one caller. */
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/** Finds an advertising-id provider app; there is none unless one is installed. */
public final class AdvertisingIdClient {
    private static final String ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        return !context.getPackageManager().queryIntentServices(new Intent(ACTION), 0).isEmpty();
    }

    public static Future<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        if (!isAdvertisingIdProviderAvailable(context)) {
            CompletableFuture<AdvertisingIdInfo> failed = new CompletableFuture<>();
            failed.completeExceptionally(new IllegalStateException("no advertising id provider"));
            return failed;
        }
        return CompletableFuture.completedFuture(new AdvertisingIdInfo(""));
    }
}
