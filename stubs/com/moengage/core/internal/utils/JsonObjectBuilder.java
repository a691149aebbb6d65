package com.moengage.core.internal.utils;

/* Stand-in for the MoEngage SDK's JsonObjectBuilder (the SDK is not served on Maven); written from the in-tree callers. */
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectBuilder {
    private final JSONObject json;

    public JsonObjectBuilder() {
        this(new JSONObject());
    }

    public JsonObjectBuilder(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The Kotlin default-argument form: bit 1 of mask starts from an empty object. */
    public JsonObjectBuilder(JSONObject json, int mask, Object marker) {
        this((mask & 1) != 0 ? null : json);
    }

    public JsonObjectBuilder putString(String key, String value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonObjectBuilder putBoolean(String key, boolean value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonObjectBuilder putLong(String key, long value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonObjectBuilder putJsonObject(String key, JSONObject value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JsonObjectBuilder putJsonArray(String key, JSONArray value) throws JSONException {
        json.put(key, value);
        return this;
    }

    public JSONObject build() {
        return json;
    }
}
