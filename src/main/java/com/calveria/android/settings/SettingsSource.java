package com.calveria.android.settings;

import com.calveria.android.ResultCallback;

import java.util.Map;

/**
 * En källa för inställningar. Den levererar en Map av
 * inställningarnas nycklar och deras tillhörande värden.
 */
public interface SettingsSource {

    /** 
     * Den här metoden tar in ett ResultCallback 
     * som får en Map<String, String> med inställningarna.
     *
     * @param callback ett callback som får en Map med inställningarna
     */
    void loadSettings(final ResultCallback<Map<String, String>> callback);

}
