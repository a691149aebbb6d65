package com.moengage.firebase;

/* Stand-in for the MoEngage SDK's MoEFireBaseHelper (the SDK is not served on Maven); written from the app's calls. */
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Push payloads handed to the SDK are kept in memory, readable. */
public final class MoEFireBaseHelper {
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();
    private final List<Map<String, String>> payloads = Collections.synchronizedList(new ArrayList<>());

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() { return INSTANCE; }

    public void passPushPayload(Context context, Map<String, String> payload) {
        payloads.add(payload);
    }

    public List<Map<String, String>> getPayloads() { return payloads; }
}
