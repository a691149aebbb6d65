package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.Properties;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MoEngage SDK's analytics helper (the SDK is not served): records the events tracked and keeps
 * the user attributes set.
 */
public final class MoEAnalyticsHelper {
    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    /** The events tracked: name and properties, in order. */
    public final List<Object[]> tracked = new CopyOnWriteArrayList<>();
    /** The user attributes set, by name. */
    public final Map<String, Object> userAttributes = new ConcurrentHashMap<>();

    private MoEAnalyticsHelper() {
    }

    public void trackEvent(Context context, String eventName, Properties properties) {
        tracked.add(new Object[]{eventName, properties});
    }

    public void setUniqueId(Context context, String uniqueId) {
        userAttributes.put("uniqueId", uniqueId);
    }

    public void setFullName(Context context, String fullName) {
        userAttributes.put("fullName", fullName);
    }

    public void setEmailId(Context context, String emailId) {
        userAttributes.put("emailId", emailId);
    }

    public void setMobileNumber(Context context, String mobileNumber) {
        userAttributes.put("mobileNumber", mobileNumber);
    }

    public void setBirthDate(Context context, java.util.Date birthDate) {
        userAttributes.put("birthDate", birthDate);
    }

    public void setGender(Context context, com.moengage.core.model.UserGender gender) {
        userAttributes.put("gender", gender);
    }
}
