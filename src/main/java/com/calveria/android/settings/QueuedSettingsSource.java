/*
 * Fetches the payload encryption flag and settings version through the network task queue and
 * caches them in shared preferences. loadSettings enqueues fpConfigTask. When the queue reports
 * FINISHED, the static handler treats a null getResult as success. On success it stores the values
 * and delivers them as strings. Otherwise, and on any throwable, it delivers only "encPL" set to
 * "true" and reports the problem to ErrorLogger. The handler never calls onFailure.
 * PrefsSettingsSource reads the same two keys, with defaults of true and -1.
 */
package com.calveria.android.settings;

import android.content.SharedPreferences;

import com.calveria.android.ResultCallback;
import com.calveria.android.internal.ErrorLogger;
import com.calveria.android.internal.InternalConfig;
import com.calveria.android.fpconfig.FpDataConfigRequest;
import com.calveria.android.fpconfig.NetTaskQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * QueuedSettingsSource klassen.
 */
public final class QueuedSettingsSource implements SettingsSource {

    /**
     * The handler reads this shared request's getResult and getInternalConfig only after it
     * finishes.
     */
    private final FpDataConfigRequest fpConfigTask;

    private final NetTaskQueue netTaskQueue;

    private final SharedPreferences prefs;

    /**
     * Fixed in the constructor. It must stay equal to the key PrefsSettingsSource reads.
     */
    private final String encKey;

    private final String versionKey;


    public QueuedSettingsSource(final FpDataConfigRequest fpConfigNetTask,
            final NetTaskQueue netTaskQueue, final SharedPreferences prefs) {
        this.fpConfigTask = fpConfigNetTask;
        this.netTaskQueue = netTaskQueue;
        this.prefs = prefs;
        this.encKey = "encPL";
        this.versionKey = "settingsVersion";
    }

    /**
     * Metoden onTaskFinished tar emot resultatet från konfigurationsanropet,
     * sparar "encPL" och "settingsVersion" i sharedpreferences och skickar
     * dem till callbacken. Vid fel skickas endast "encPL" med värdet true.
     *
     * @param source källan som anropet gäller
     * @param callback callback som får inställningarna
     * @param state anropets tillstånd
     */
    private static void onTaskFinished(final QueuedSettingsSource source,
                                       final ResultCallback<Map<String, String>> callback,
                                       final NetTaskQueue.TaskState state) {
        try {
            // Any state other than FINISHED is ignored and the callback is not called.
            if (state == NetTaskQueue.TaskState.FINISHED) {
                // A null result means success. A non-null result is the error object passed to
                // ErrorLogger below.
                if (source.fpConfigTask.getResult() == null) {
                    final InternalConfig config = source.fpConfigTask.getInternalConfig();

                    // A null prefs or editor only skips caching, and the settings are still
                    // delivered. Each value is written in its own edit and apply.
                    if (source.prefs != null) {
                        final SharedPreferences.Editor editor = source.prefs.edit();
                        if (editor != null) {
                            final SharedPreferences.Editor encEditor =
                                    editor.putBoolean(source.encKey, config.isEncryptedPayload());
                            if (encEditor != null) {
                                encEditor.apply();
                            }
                        }
                    }

                    if (source.prefs != null) {
                        final SharedPreferences.Editor editor = source.prefs.edit();
                        if (editor != null) {
                            final SharedPreferences.Editor versionEditor =
                                    editor.putInt(source.versionKey, config.getSettingsVersion());
                            if (versionEditor != null) {
                                versionEditor.apply();
                            }
                        }
                    }

                    final Map<String, String> settings = new HashMap<String, String>();
                    settings.put("encPL", String.valueOf(config.isEncryptedPayload()));
                    // For example, isEncryptedPayload false and settings version 3 give the map
                    // encPL "false" and settingsVersion "3".
                    settings.put("settingsVersion", String.valueOf(config.getSettingsVersion()));

                    if (callback != null) {
                        callback.onSuccess(settings);
                    }
                } else {
                    // This map has no "settingsVersion" entry, so a lookup of that key returns
                    // null.
                    final Map<String, String> settings = new HashMap<String, String>();
                    settings.put("encPL", "true");
                    if (callback != null) {
                        callback.onSuccess(settings);
                    }

                    // The error is reported only after the callback has run.
                    ErrorLogger.getInstance().report(source.fpConfigTask.getResult());
                }
            }
        } catch (Throwable throwable) {
            // This also catches a throwable raised by callback.onSuccess above, in which case the
            // callback is invoked a second time with the default map.
            ErrorLogger.getInstance().report(throwable);
            final Map<String, String> settings = new HashMap<String, String>();
            settings.put("encPL", "true");
            if (callback != null) {
                callback.onSuccess(settings);
            }
        }
    }

    /**
     * Den här metoden lägger konfigurationsanropet i kön och levererar
     * inställningarna till callbacken när anropet är klart.
     * 
     * @param callback En callback funktion som får Map<String,String>
     */
    @Override
    public void loadSettings(final ResultCallback<Map<String, String>> callback) {
        // The static handler gets this instance passed explicitly so that it can reach the fields.
        netTaskQueue.enqueue(fpConfigTask, state -> onTaskFinished(QueuedSettingsSource.this,
                callback, state));
    }

}
