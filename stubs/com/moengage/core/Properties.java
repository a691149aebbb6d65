package com.moengage.core;

/* Stand-in for the MoEngage SDK's Properties (the SDK is not served on Maven); written from the app's calls. */
import java.util.LinkedHashMap;
import java.util.Map;

/** An event's attributes. */
public final class Properties {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    public Map<String, Object> getAttributes() { return attributes; }
}
