package com.moengage.rtt.internal.model;

/* Stand-in for the MoEngage SDK's EventCondition (the SDK is not served on Maven); written from the in-tree callers. */
public final class EventCondition {
    private final String eventName;
    private final org.json.JSONObject condition;

    public EventCondition(String eventName, org.json.JSONObject condition) {
        this.eventName = eventName;
        this.condition = condition;
    }

    public String getEventName() { return eventName; }
    public org.json.JSONObject getCondition() { return condition; }
}
