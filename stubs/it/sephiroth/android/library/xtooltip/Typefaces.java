// Stand-in for target-tooltip-library 2.x (it.sephiroth.android.library.xtooltip), which is not served on Maven
// Central: typefaces from the app's assets, loaded once per path; null where the asset is missing.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class Typefaces {
    public static final Typefaces INSTANCE = new Typefaces();
    private final Map<String, Typeface> cache = new HashMap<>();

    private Typefaces() {
    }

    public Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                } catch (RuntimeException e) {
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
