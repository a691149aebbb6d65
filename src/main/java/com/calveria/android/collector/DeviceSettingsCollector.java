/*
 * Reads twenty-nine device values from the system, secure and global settings tables and from
 * system services (keyguard, NFC, audio, sensors, input methods). Each value becomes a string, and
 * all of them go into one JSON object stored under a single key. collect() calls every private
 * getter in a fixed order, and only when the native library is loaded. It writes each value
 * through SettingsHelper.putJson under a field name obtained from getKeyValue. Several getters
 * read the global or secure table on API 17 and later and the system table before that. The
 * airplane-mode getter also writes to the app's default shared preferences.
 */
package com.calveria.android.collector;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.PreferenceManager;

import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.SettingsHelper;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

public class DeviceSettingsCollector extends BaseCollector {
	/**
	 * Used for every system-service, settings and shared-preferences lookup below.
	 */
	private final Context context;
	private final NativeUtils nativeUtils;

	public DeviceSettingsCollector(Context context, NativeUtils nativeUtils) {
		this.context = context;
		this.nativeUtils = nativeUtils;
	}

	/**
	 * Joins the package name of each installed input method with ", ". For example, three methods
	 * give "A, B, C", and a null or empty list gives an empty string.
	 */
	private String listInputMethodPackages() {
		String pack = "";
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> inputMethodList = inputMethodManager.getInputMethodList();
		if (inputMethodList != null && inputMethodList.size() > 0) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < inputMethodList.size(); ++i) {
				builder.append(inputMethodList.get(i).getPackageName());
				// The separator is added only when another element follows, so the last package
				// has none.
				if (i + 1 < inputMethodList.size()) {
					builder.append(", ");
				}
			}
			pack = builder.toString();
		}
		return pack;
	}

	// Remembers when airplane mode was last seen on.
	private String getAirplaneModeTimestamp() {
		// "-1" is also the default read back from preferences when no timestamp has ever been
		// saved.
		String code = "-1";
		// The setting lives in the global table on API 17+ and in the system table before that, so
		// the two outer branches mirror each other.
		if (SettingsHelper.isSdkAtLeast(17)) {
			if (SettingsHelper.getGlobalInt(context, "airplane_mode_on") == 1) {
				// While the mode is on, the current time in milliseconds is returned and saved. A
				// later call with the mode off therefore returns the time of the last call that
				// saw it on, not the time it was switched off.
				code = String.valueOf(System.currentTimeMillis());
				try {
					// apply() writes asynchronously. A failure to save is ignored, and the fresh
					// timestamp is still returned.
					PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_airplane_mode_on", code).apply();
				} catch (Exception ignored) {
				}
			} else {
				code = PreferenceManager.getDefaultSharedPreferences(context).getString("last_airplane_mode_on", "-1");
			}
		} else if (SettingsHelper.getSystemInt(context, "airplane_mode_on") == 1) {
			code =  String.valueOf(System.currentTimeMillis());
			try {
				PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_airplane_mode_on", code).apply();
			} catch (Exception ignored) {
			}
		} else {
			code = PreferenceManager.getDefaultSharedPreferences(context).getString("last_airplane_mode_on", "-1");
		}
		return code;
	}

	private String getKeyguardSecureState() {
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// "1" when KeyguardManager reports a secure lock, "0" otherwise.
		return String.valueOf(km.isKeyguardSecure() ? 1 : 0);
	}

	/**
	 * "-1" when the device has no NFC adapter, "1" or "0" for enabled or disabled, and "error" if
	 * the lookup throws. It is the only getter here that catches its own exceptions.
	 */
	private String getNfcState() {
		String state;
		try {
			NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(context);
			if (defaultAdapter == null) {
				state = "-1";
				return state;
			}
			state = defaultAdapter.isEnabled() ? "1" : "0";
		} catch (Exception e) {
			state = "error";
		}

		return state;
	}

	/**
	 * Reads the secure table on API 17+ and the system table on older releases, then converts the
	 * int to a string.
	 */
	@SuppressLint("NewApi")
	private String getInstallNonMarketApps() {
		// "install_non_market_apps"
		return (SettingsHelper.isSdkAtLeast(17) ?
				String.valueOf(SettingsHelper.getSecureInt(context, "install_non_market_apps"))
				: String.valueOf(SettingsHelper.getSystemInt(context, "install_non_market_apps")));
	}

	@SuppressLint("NewApi")
	private String getStayOnWhilePluggedIn() {
		// "stay_on_while_plugged_in"
		return (SettingsHelper.isSdkAtLeast(17) ?
				String.valueOf(SettingsHelper.getGlobalInt(context, "stay_on_while_plugged_in"))
				: String.valueOf(SettingsHelper.getSystemInt(context, "stay_on_while_plugged_in")));
	}

	/**
	 * Silent and vibrate map to their names, and any other ringer mode becomes "NORMAL".
	 */
	private String getRingerMode2() {
		String mode = "";
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
				mode = "SILENT";
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				mode = "VIBRATE";
				break;
			default:
				mode = "NORMAL";
				break;
		}
		return mode;
	}

	/**
	 * Raw string from the system table, passed through without int conversion.
	 */
	private String getScreenBrightness() {
		return SettingsHelper.getSystemString(context, Settings.System.SCREEN_BRIGHTNESS);
	}

	private String getScreenBrightnessMode() {
		return SettingsHelper.getSystemString(context, Settings.System.SCREEN_BRIGHTNESS_MODE);
	}

	private String getScreenOffTimeout() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "screen_off_timeout"));
	}

	private String getSettingsClassName() {
		return SettingsHelper.getSecureString(context, "settings_classname");
	}

	private String getShowPassword() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "show_password"));
	}

	private String getSoundEffectsEnabled() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "sound_effects_enabled"));
	}

	/**
	 * -1 is the value of Sensor.TYPE_ALL, so every sensor type is listed. Names are joined with ",
	 * ", and null entries are skipped.
	 */
	private String getSensorNames() {
		int sens = -1;
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		StringBuilder builder = new StringBuilder();
		List<Sensor> sensorList = sensorManager.getSensorList(sens);
		if (sensorList != null) {
			for (Sensor sensor : sensorList) {
				if (sensor != null) {
					// The separator is chosen by the builder's length rather than by the loop
					// index, so a skipped null leaves no leading or doubled comma.
					if (builder.length() == 0) {
						builder.append(sensor.getName());
					} else {
						builder.append(", ");
						builder.append(sensor.getName());
					}
				}
			}
		}
		return builder.toString();
	}

	/**
	 * Unlike most getters here, this one and getDeviceProvisioned read the setting as a string, so
	 * the value is passed on without int conversion.
	 */
	@SuppressLint("NewApi")
	private String getAdbEnabled() {
		// adb_enabled
		return (SettingsHelper.isSdkAtLeast(17) ?
				SettingsHelper.getGlobalString(context, "adb_enabled")
				: SettingsHelper.getSystemString(context, "adb_enabled"));
	}

	private String getAccelerometerRotation() {
		return String.valueOf(SettingsHelper.getSystemInt(context, Settings.System.ACCELEROMETER_ROTATION));
	}

	private String getAutoCaps() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "auto_caps"));
	}

	private String getAutoPunctuate() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "auto_punctuate"));
	}

	private String getAutoReplace() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "auto_replace"));
	}

	@SuppressLint("NewApi")
	private String getAutoTime() {
		// auto_time
		return (SettingsHelper.isSdkAtLeast(17) ?
				String.valueOf(SettingsHelper.getGlobalInt(context, "auto_time"))
				: String.valueOf(SettingsHelper.getSystemInt(context, "auto_time")));
	}

	/**
	 * Reads the same auto_time setting as getAutoTime; collect() stores its result under a second
	 * key.
	 */
	@SuppressLint("NewApi")
	private String getAutoTimeCopy() {
		// auto_time
		return (SettingsHelper.isSdkAtLeast(17) ?
				String.valueOf(SettingsHelper.getGlobalInt(context, "auto_time"))
				: String.valueOf(SettingsHelper.getSystemInt(context, "auto_time")));
	}

	@SuppressLint("NewApi")
	private String getBluetoothOn() {
		// bluetooth_on
		return (SettingsHelper.isSdkAtLeast(17) ?
				String.valueOf(SettingsHelper.getGlobalInt(context, "bluetooth_on"))
				: String.valueOf(SettingsHelper.getSystemInt(context, "bluetooth_on")));
	}

	private String getDtmfTone() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "dtmf_tone"));
	}

	private String getDateFormat() {
		return SettingsHelper.getSystemString(context, "date_format");
	}

	private String getDefaultInputMethod() {
		return SettingsHelper.getSecureString(context, "default_input_method");
	}

	/**
	 * Uses the global table on API 17+ and the secure table on API 16. Below 16 it returns a fixed
	 * "0" without reading any setting.
	 */
	@SuppressLint("NewApi")
	private String getDevelopmentSettingsEnabled() {
		// development_settings_enabled
		String value;
		if (SettingsHelper.isSdkAtLeast(17)) {
			value = String.valueOf(SettingsHelper.getGlobalInt(context, "development_settings_enabled"));
		} else if (SettingsHelper.isSdkAtLeast(16)) {
			value = String.valueOf(SettingsHelper.getSecureInt(context, "development_settings_enabled"));
		} else {
			value = "0";
		}
		return value;
	}

	@SuppressLint("NewApi")
	private String getDeviceProvisioned() {
		// device_provisioned
		return (SettingsHelper.isSdkAtLeast(17) ?
				SettingsHelper.getGlobalString(context, "device_provisioned")
				: SettingsHelper.getSystemString(context, "device_provisioned"));
	}

	private String getEndButtonBehavior() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "end_button_behavior"));
	}

	private String getHapticFeedbackEnabled() {
		return String.valueOf(SettingsHelper.getSystemInt(context, "haptic_feedback_enabled"));
	}

	/**
	 * Builds a new JSON object on every call. When the native library is not loaded, nothing is
	 * written and getContexts() is returned as it is.
	 */
	ConcurrentMap<String, String> collect() {
		JSONObject object = new JSONObject();
		// Only getNfcState guards itself, so an exception from any other getter escapes collect(),
		// for example a null system service. In that case the outer value for the "bc" key is
		// never written.
		if (nativeUtils.isLoaded()) {
			String adb_enabled = getAdbEnabled();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bd"), adb_enabled);
			String bright = getScreenBrightness();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("be"), bright);
			String brightMode = getScreenBrightnessMode();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bf"), brightMode);
			String ringerMode = getRingerMode2();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bg"), ringerMode);
			String sensors = getSensorNames();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bh"), sensors);
			String inputMethod = listInputMethodPackages();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bi"), inputMethod);
			String defaultMethod = getDefaultInputMethod();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("cf"), defaultMethod);
			String accelerometerRot = getAccelerometerRotation();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bj"), accelerometerRot);
			String dateFormat = getDateFormat();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bk"), dateFormat);
			String deviceProvision = getDeviceProvisioned();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bl"), deviceProvision);
			String devSetting = getDevelopmentSettingsEnabled();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bm"), devSetting);
			String dtmfVal = getDtmfTone();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bn"), dtmfVal);
			// Calling this also saves a timestamp in preferences when airplane mode is currently
			// on.
			String airplaneMode = getAirplaneModeTimestamp();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bo"), airplaneMode);
			String autoTimeVal = getAutoTime();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bp"), autoTimeVal);
			String autoTimeCopyVal = getAutoTimeCopy();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bq"), autoTimeCopyVal);
			String bluetoothVal = getBluetoothOn();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("br"), bluetoothVal);
			String endButBehav = getEndButtonBehavior();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bt"), endButBehav);
			String hapticFb = getHapticFeedbackEnabled();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bu"), hapticFb);
			String installNonMarket = getInstallNonMarketApps();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bv"), installNonMarket);
			String keyguardSec = getKeyguardSecureState();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bw"), keyguardSec);
			String screenOffTime = getScreenOffTimeout();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bx"), screenOffTime);
			String setClassName = getSettingsClassName();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("by"), setClassName);
			String sound = getSoundEffectsEnabled();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bz"), sound);
			String stayOnPlugged = getStayOnWhilePluggedIn();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("ca"), stayOnPlugged);
			String autoCaps = getAutoCaps();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("cb"), autoCaps);
			String autoPunctuate = getAutoPunctuate();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("cc"), autoPunctuate);
			String autoReplace = getAutoReplace();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("cd"), autoReplace);
			String showPassword = getShowPassword();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("ce"), showPassword);
			String nfcStateVal = getNfcState();
			SettingsHelper.putJson(object, nativeUtils.getKeyValue("bs"), nfcStateVal);
			// All settings travel as one nested JSON string under a single outer key rather than
			// as separate map entries.
			String jsonString = object.toString();
			putValue(nativeUtils.getKeyValue("bc"), jsonString);
		}
		return getContexts();
	}
}
