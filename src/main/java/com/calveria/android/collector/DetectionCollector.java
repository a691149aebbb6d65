/*
 * Gathers hook-framework and virtual-environment checks from the native helper into one JSON
 * string and stores it under a single key in the collector's map. collect() builds that string
 * only when the native library reports it is loaded. Both the outer key and every JSON field name
 * come from getKeyValue, so the names in the payload depend on the native side. Exceptions inside
 * are logged rather than thrown, so a failed build leaves the entry missing or empty.
 */
package com.calveria.android.collector;

import com.calveria.android.DeviceFlags;
import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.DetectionResult;
import com.calveria.android.internal.ErrorLogger;

import java.util.concurrent.ConcurrentMap;

import org.json.JSONObject;

public class DetectionCollector extends BaseCollector {
	private final NativeUtils nativeUtils;

	public DetectionCollector(NativeUtils nativeUtils) {
		this.nativeUtils = nativeUtils;
	}

	private String buildDetectionJson() {
		// Stays empty when the native library is not loaded, or when creating the result object
		// throws before toString runs.
		String result = "";
		if (nativeUtils.isLoaded()) {
			try {
				DetectionResult res = new DetectionResult();
				res.fridaDetected = nativeUtils.isFridaDetected();
				res.sandHookDetected = nativeUtils.isSandHookDetected();
				res.substrateFound = nativeUtils.isFoundSubstrate();
				res.virtualXposedDetected = nativeUtils.isVirtualXposedDetected();
				// True if either the native check or the shared DeviceFlags.virtualFlag reports a
				// virtual environment.
				res.virtualAndroidDetected = nativeUtils.isVirtualAndroidDetected() || DeviceFlags.virtualFlag;
				res.taichiDetected = nativeUtils.isTaichiDetected();
				JSONObject payload = new JSONObject();
				try {
					payload.put(nativeUtils.getKeyValue("cl"), res.fridaDetected || nativeUtils.isFridaDetected());
					payload.put(nativeUtils.getKeyValue("cm"), res.substrateFound);
					payload.put(nativeUtils.getKeyValue("cn"), res.sandHookDetected);
					payload.put(nativeUtils.getKeyValue("co"), res.virtualXposedDetected);
					payload.put(nativeUtils.getKeyValue("cp"), res.virtualAndroidDetected);
					payload.put(nativeUtils.getKeyValue("cq"), res.taichiDetected);
					payload.put(nativeUtils.getKeyValue("cr"), "");
				} catch (Exception e) {
					ErrorLogger.getInstance().log(e);
				}
				// A failing put is caught by the inner catch, so the fields written before it are
				// still serialized as a partial object.
				result = payload.toString();
			} catch (Exception e) {
				ErrorLogger.getInstance().log(e);
			}
		}
		return result;
	}

	public ConcurrentMap<String, String> collect() {
		try {
			if (nativeUtils.isLoaded()) {
				try {
					putValue(nativeUtils.getKeyValue("ck"), buildDetectionJson());
				} catch (Exception e) {
					ErrorLogger.getInstance().log(e);
				}
			}
		} catch (Exception e) {
			ErrorLogger.getInstance().log(e);
		}
		return getContexts();
	}

}
