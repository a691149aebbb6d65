package com.moengage.inapp.internal.model;

/* Stand-in for the MoEngage SDK's HtmlMeta (the SDK is not served on Maven); written from the in-tree callers. */
import java.util.Map;

public final class HtmlMeta {
    private final Map<String, String> assetMap;

    public HtmlMeta(Map<String, String> assetMap) {
        this.assetMap = assetMap;
    }

    /** File name to URL. */
    public Map<String, String> getAssetMap() { return assetMap; }
}
