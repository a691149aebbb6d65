package com.moengage.core.internal.network;

/* Stand-in for the MoEngage SDK's NetworkExecutor (the SDK is not served on Maven); written from the in-tree callers. */
import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.model.SdkInstance;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends a request over HTTP: a 2xx answer is a NetworkSuccessResponse, anything else a NetworkErrorResponse. */
public final class NetworkExecutor {
    private final NetworkRequest request;
    private final SdkInstance sdkInstance;

    public NetworkExecutor(NetworkRequest request, SdkInstance sdkInstance) {
        this.request = request;
        this.sdkInstance = sdkInstance;
    }

    public NetworkResponse execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            connection.setRequestMethod(request.method.name());
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.shouldCloseConnection) connection.setRequestProperty("Connection", "close");
            if (request.body != null && request.method != HttpMethod.GET) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(in);
            if (request.loggingEnabled) {
                Logger.log$default(sdkInstance.logger, 0, null, () -> request.method + " " + request.uri + " -> " + code, 2, null);
            }
            return code >= 200 && code < 300 ? new NetworkSuccessResponse(text) : new NetworkErrorResponse(code, text);
        } catch (Exception e) {
            sdkInstance.logger.log(1, e, () -> "NetworkExecutor execute() : " + request.uri);
            return new NetworkErrorResponse(-100, "");
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
