package com.calveria.android.fpconfig;

/* Stand-in for the device-fingerprint SDK's FpDataConfigRequest (the SDK is not served); written from the in-tree callers. */
import com.calveria.android.ErrorFactory;
import com.calveria.android.internal.InternalConfig;

import org.json.JSONObject;

/** Asks the SDK's server for the fingerprint config (encPL, settingsVersion); the result is null on success. */
public final class FpDataConfigRequest extends NetTask {
    private volatile ErrorFactory result;
    private volatile InternalConfig internalConfig;

    public FpDataConfigRequest(String baseUrl) {
        super(baseUrl + "shield/v1/fp-config");
    }

    @Override
    protected void execute() {
        try {
            Object[] answer = call(url, "GET", null);
            int code = (Integer) answer[0];
            if (code >= 200 && code < 300) {
                JSONObject json = new JSONObject((String) answer[1]);
                internalConfig = new InternalConfig(json.getBoolean("encPL"), json.getInt("settingsVersion"));
                result = null;
            } else {
                result = new ErrorFactory(code, (String) answer[1]);
            }
        } catch (Exception e) {
            result = ErrorFactory.fromThrowable(e);
        }
    }

    public ErrorFactory getResult() { return result; }
    public InternalConfig getInternalConfig() { return internalConfig; }
}
