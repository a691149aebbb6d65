package com.moengage.core.internal.model.network;

/* Stand-in for the MoEngage SDK's BaseRequest (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.utils.JsonObjectBuilder;

/** What every SDK request carries: the app id, the default query params and the data encryption key. */
public class BaseRequest {
    public final String appId;
    public final JsonObjectBuilder defaultParams;
    public final String networkDataEncryptionKey;

    public BaseRequest(String appId, JsonObjectBuilder defaultParams, String networkDataEncryptionKey) {
        this.appId = appId;
        this.defaultParams = defaultParams;
        this.networkDataEncryptionKey = networkDataEncryptionKey;
    }

    public BaseRequest(BaseRequest request) {
        this(request.appId, request.defaultParams, request.networkDataEncryptionKey);
    }

    public BaseRequest getBaseRequest() { return this; }
}
