package com.calveria.android.fpconfig;

/* Stand-in for the device-fingerprint SDK's SettingsConfig (the SDK is not served); written from the in-tree callers. */
import com.calveria.android.ErrorFactory;

import org.json.JSONObject;

/** Asks the SDK's server for the endpoint settings; keeps the answer or the error. */
public final class SettingsConfig extends NetTask {
    public volatile ErrorFactory error;
    public volatile JSONObject response;

    public SettingsConfig(String baseUrl) {
        super(baseUrl + "shield/v1/settings");
    }

    @Override
    protected void execute() {
        try {
            Object[] answer = call(url, "GET", null);
            int code = (Integer) answer[0];
            if (code >= 200 && code < 300) {
                response = new JSONObject((String) answer[1]);
                error = null;
            } else {
                error = new ErrorFactory(code, (String) answer[1]);
            }
        } catch (Exception e) {
            error = ErrorFactory.fromThrowable(e);
        }
    }
}
