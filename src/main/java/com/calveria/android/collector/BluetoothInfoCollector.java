/*
 * Records Bluetooth bonded-device details, an optional device identifier and a queue state value
 * into the map inherited from BaseCollector. collectInfo is the entry point; it writes nothing
 * unless the native library reports itself loaded, since every key comes from
 * nativeUtils.getKeyValue. getBluetoothDevices and getDeviceId turn failures into marker strings
 * rather than throwing.
 */
package com.calveria.android.collector;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.calveria.android.DeviceIdentifier;
import com.calveria.android.fpconfig.NetTaskQueue;
import com.calveria.android.internal.NativeUtils;
import com.calveria.android.internal.SettingsHelper;

import java.util.concurrent.ConcurrentMap;

public class BluetoothInfoCollector extends BaseCollector {


  final Context context;
  /**
   * Compared against a fixed literal in collectInfo to decide whether the device identifier is
   * recorded.
   */
  final String appKey;
  private final NativeUtils nativeUtils;

  public BluetoothInfoCollector(Context context, String appKey, NativeUtils nativeUtils) {
    this.context = context;
    this.appKey = appKey;
    this.nativeUtils = nativeUtils;

  }


  /**
   * Returns the identifier as text, or "error" if building or reading it throws.
   */
  private String getDeviceId(final Context context) {
    try {
      return String.valueOf((new DeviceIdentifier(context)).getIdentifier());
    } catch (Exception e) {
      return "error";
    }
  }

  @SuppressLint("MissingPermission")
  private String getBluetoothDevices() {

    String result = "error";

    StringBuilder builder = new StringBuilder();
    boolean havePermission;
    try {
      havePermission = SettingsHelper.hasPermission(context, "android.permission.BLUETOOTH");
    } catch (Exception ex) {
      return result;
    }

    if(havePermission) {
      try {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null) return "error";
        if(!bluetoothAdapter.isEnabled()) return "disabled";
        if(bluetoothAdapter.getBondedDevices() == null) return "";
        for(BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
          builder.append(device.getAddress());
          builder.append("@");
          builder.append(device.getName());
          builder.append(",");
        }

        if (builder.length() > 0) {
          builder.setLength(builder.length() - 1); // remove last comma
        }
        result = builder.toString();

      } catch (Exception e) {
        return result;
      }

      return result;
    }
    else {
      result = "disabled";
    }

      return result;
  }

  /**
   * The flag is not read. The device identifier is added only when appKey equals the literal,
   * ignoring case.
   */
  public ConcurrentMap<String, String> collectInfo(boolean flag) {
    if (this.nativeUtils.isLoaded()) {
      this.putValue(this.nativeUtils.getKeyValue("n"), this.getBluetoothDevices());
      if (this.appKey != null && this.appKey.equalsIgnoreCase("APP_KEY_HASH_PLACEHOLDER")) {
        this.putValue(this.nativeUtils.getKeyValue("o"), this.getDeviceId(this.context));
      }

      this.putValue(this.nativeUtils.getKeyValue("p"), NetTaskQueue.STATE);
    }

    return this.getContexts();
  }
}
