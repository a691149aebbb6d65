package com.calveria.android.collector;

/* Stand-in for the device-fingerprint SDK's BaseCollector (the SDK is not served); written from the in-tree callers. */
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** A collector's map of output keys to values; null keys and values are left out. */
public abstract class BaseCollector {
    private final ConcurrentMap<String, String> contexts;

    protected BaseCollector() {
        this(new ConcurrentHashMap<>());
    }

    protected BaseCollector(ConcurrentMap<String, String> contexts) {
        this.contexts = contexts;
    }

    protected void putValue(String key, String value) {
        if (key != null && value != null) contexts.put(key, value);
    }

    protected String getValue(String key) {
        return contexts.get(key);
    }

    protected void mergeContexts(Map<String, String> values) {
        if (values != null) for (Map.Entry<String, String> e : values.entrySet()) putValue(e.getKey(), e.getValue());
    }

    public ConcurrentMap<String, String> getContexts() {
        return contexts;
    }
}
