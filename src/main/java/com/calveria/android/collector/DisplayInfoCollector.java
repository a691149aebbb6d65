/*
 * Builds one string describing every display the DisplayManager reports, and stores it under a
 * single key when the native library is loaded. For each display it reads the private mDisplayInfo
 * field by reflection. On Android P and later it takes uniqueId and ownerPackageName from that
 * object to form a colon-joined suffix after the display name. Entries are joined with ", ", and a
 * marker from getKeyValue may be appended according to DeviceFlags. Below API 17 the result is the
 * literal "disabled".
 */
package com.calveria.android.collector;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import com.calveria.android.DeviceFlags;
import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.ErrorLogger;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ConcurrentMap;

import lib.reflect.util.FieldScanner;

public class DisplayInfoCollector extends BaseCollector {
	private final Context context;
	private final NativeUtils nativeUtils;

	DisplayInfoCollector(Context context, NativeUtils nativeUtils) {
		this.context = context;
		this.nativeUtils = nativeUtils;
	}

	/**
	 * Exceptions from getDisplayInfo are logged here and leave the entry unset, including the
	 * RuntimeException that wraps reflection failures.
	 */
	ConcurrentMap<String, String> collect() {
		if (nativeUtils.isLoaded()) {
			try {
				String displayInfo = getDisplayInfo();
				String key = nativeUtils.getKeyValue("cg");
				putValue(key, displayInfo);
			} catch (Exception e) {
				ErrorLogger.getInstance().log(e);
			}
		}
		return getContexts();
	}

	public String getDisplayInfo() {
		// Returned unchanged below JELLY_BEAN_MR1, the release that introduced DisplayManager.
		String info = "disabled";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DisplayManager displayManager = (DisplayManager) context.getSystemService(
					Context.DISPLAY_SERVICE);
			Display[] displays = displayManager.getDisplays();
			StringBuilder builder = new StringBuilder();
			for (Display disp : displays) {
				// Suffix for this display. It stays empty below Android P, so the entry is then
				// just the name followed by "*".
				StringBuilder family = new StringBuilder();
				try {
					// Reads uniqueId and ownerPackageName from the hidden DisplayInfo.
					Field infoField = disp.getClass().getDeclaredField("mDisplayInfo");
					infoField.setAccessible(true);
					Object displayInfo = infoField.get(disp);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						Class<?> clazz = displayInfo.getClass();
						// Either of the two fields may be found first, and both branches handle
						// each order. uniqueId first gives "uid:pkg" directly. Package first gives
						// "pkg", which is then replaced by "uid" with ":pkg" re-added.
						List<Field> fields = FieldScanner.getAllFields(clazz);
						String packageName = "";
						for (Field f : fields) {
							if (f.getName().equals("uniqueId")) {
								Object o = f.get(displayInfo);
								if (o != null) {
									// Commas become colons so a value cannot be confused with the
									// ", " between displays; for example "a,b" becomes "a:b".
									family = new StringBuilder(String.valueOf(o).replaceAll(",", ":"));
									// The package is re-appended only when uniqueId does not
									// already contain it, which avoids a duplicate.
									if (packageName.length() > 0 && !family.toString().contains(packageName)) {
										family.append(":");
										family.append(packageName);
									}
								}
							}
							if (f.getName().equals("ownerPackageName")) {
								Object o = f.get(displayInfo);
								if (o != null) {
									packageName = String.valueOf(o).replaceAll(",", ":");
									if (family.length() > 0) {
										family.append(":");
										family.append(packageName);
									} else {
										family.append(packageName);
									}
								}
							}
						}
					}
				} catch (NoSuchFieldException err) {
					// Reflection failures are rethrown unchecked, which aborts the string for all
					// displays, not just this one.
					throw new RuntimeException(err);
				} catch (IllegalAccessException err) {
					throw new RuntimeException(err);
				}
				// Each entry is formatted as name*suffix. The length check keeps the first entry
				// free of a leading ", ".
				if (builder.length() == 0) {
					builder.append(disp.getName());
					builder.append("*");
					builder.append(family);
				} else {
					builder.append(", ");
					builder.append(disp.getName());
					builder.append("*");
					builder.append(family);
				}
			}
			// Appends a marker for the first set device flag.
			if (DeviceFlags.displayMarkerHigh) {
				builder.append(", ");
				builder.append(nativeUtils.getKeyValue("ch"));
			} else if (DeviceFlags.displayMarkerMedium) {
				builder.append(", ");
				builder.append(nativeUtils.getKeyValue("ci"));
			} else if (DeviceFlags.displayMarkerLow) {
				builder.append(", ");
				builder.append(nativeUtils.getKeyValue("cj"));
			}
			info = builder.toString();
		}
		return info;
	}
}
