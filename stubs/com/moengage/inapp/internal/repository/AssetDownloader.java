package com.moengage.inapp.internal.repository;

/* Stand-in for the MoEngage SDK's AssetDownloader (the SDK is not served on Maven); written from the in-tree callers. */
import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

/** Keeps an HTML campaign's files under files/moengage/html/<campaign id>. */
public final class AssetDownloader {
    private final Context context;
    private final SdkInstance sdkInstance;

    public AssetDownloader(Context context, SdkInstance sdkInstance) {
        this.context = context;
        this.sdkInstance = sdkInstance;
    }

    public String getAssetsPath(String campaignId) {
        return new File(context.getFilesDir(), "moengage/html/" + campaignId).getAbsolutePath();
    }

    /** Fetches each file name's URL into the campaign's folder; answers how many arrived. */
    public int downloadAssets(String campaignId, Map<String, String> assets) {
        File dir = new File(getAssetsPath(campaignId));
        dir.mkdirs();
        int downloaded = 0;
        for (Map.Entry<String, String> asset : assets.entrySet()) {
            try (InputStream in = new URL(asset.getValue()).openStream();
                 OutputStream out = new FileOutputStream(new File(dir, asset.getKey()))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                downloaded++;
            } catch (Exception e) {
                sdkInstance.logger.log(1, e, () -> "AssetDownloader downloadAssets() : " + asset.getValue());
            }
        }
        return downloaded;
    }
}
