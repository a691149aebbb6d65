/*
 * Unlike the MoEngage SDK, which sends events and user attributes to its servers, this stub only
 * keeps them in synchronized in-memory collections, read back through getEvents and
 * getUserAttributes.
 */
package com.moengage.core.analytics;

/* Stand-in for the MoEngage SDK's MoEAnalyticsHelper (the SDK is not served on Maven); written from the app's calls. */
import android.content.Context;

import com.moengage.core.Properties;
import com.moengage.core.model.UserGender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tracks events and user attributes; both are kept in memory, readable. */
public final class MoEAnalyticsHelper {
    public static final MoEAnalyticsHelper INSTANCE = new MoEAnalyticsHelper();

    private final List<Map.Entry<String, Properties>> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object> userAttributes = Collections.synchronizedMap(new LinkedHashMap<>());

    private MoEAnalyticsHelper() {
    }

    public void trackEvent(Context context, String eventName, Properties properties) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, properties));
    }

    public void setUniqueId(Context context, String uniqueId) { userAttributes.put("USER_ATTRIBUTE_UNIQUE_ID", uniqueId); }
    public void setMobileNumber(Context context, String number) { userAttributes.put("USER_ATTRIBUTE_USER_MOBILE", number); }
    public void setFirstName(Context context, String name) { userAttributes.put("USER_ATTRIBUTE_USER_FIRST_NAME", name); }
    public void setEmailId(Context context, String email) { userAttributes.put("USER_ATTRIBUTE_USER_EMAIL", email); }
    public void setGender(Context context, UserGender gender) { userAttributes.put("USER_ATTRIBUTE_USER_GENDER", gender); }
    public void setBirthDate(Context context, Date birthDate) { userAttributes.put("USER_ATTRIBUTE_USER_BDAY", birthDate); }

    public List<Map.Entry<String, Properties>> getEvents() { return events; }
    public Map<String, Object> getUserAttributes() { return userAttributes; }

}
