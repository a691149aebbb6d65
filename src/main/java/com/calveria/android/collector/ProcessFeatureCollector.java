/*
 * Runs two shell commands, "pm list features" and "service list", parses their text output into
 * flat JSON objects and stores each JSON string under a key resolved through nativeUtils. Each
 * command runs in its own Process, released in a finally block; any failure returns an empty
 * string instead of throwing.
 */
package com.calveria.android.collector;

import android.os.Build;

import com.calveria.android.internal.NativeUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ProcessFeatureCollector extends BaseCollector {

    private NativeUtils nativeUtils;

    public ProcessFeatureCollector(NativeUtils nativeUtils) {
        this.nativeUtils = nativeUtils;
    }

    private String getFeatures() {
        Process process = null;
        try {
            JSONObject featureListJson = new JSONObject();
            process = Runtime.getRuntime().exec("pm list features");
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26 and above waits 500 ms and then kills the process; older versions lack
                // timed waitFor and wait without a limit. The output read after a kill may be
                // partial.
                if (!process.waitFor(500L, TimeUnit.MILLISECONDS)) process.destroyForcibly();
            }
            else process.waitFor();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Example: "feature:a.b=3" loses the prefix, becomes "a_b=3" and splits into key
                // "a_b" and value "3"; "feature:a.b" has no "=" and gets the value "1".
                String s = StringsKt.removePrefix(line, "feature:");
                String formatted = StringsKt.replace(s, ".", "_", false);
                List list = StringsKt.split(formatted, new String[]{"="}, false, 0);
                if (list.size() > 1) {
                    // With more than one "=", only the first two pieces are kept; a repeated key
                    // overwrites the earlier value.
                    featureListJson.put((String)list.get(0), list.get(1));
                } else {
                    featureListJson.put(formatted, "1");
                }
            }
            reader.close();
            return featureListJson.toString();
        }catch (Throwable ignored){}
        finally {
            release(process);
        }
        return "";
    }

    private String getServices(){
        Process process = null;
        try{
            JSONObject serviceListJson = new JSONObject();

            process = Runtime.getRuntime().exec("service list");
            if (Build.VERSION.SDK_INT >= 26) {
                // This command gets 1000 ms on API 26 and above, twice the feature listing's
                // limit.
                if (!process.waitFor(1000L, TimeUnit.MILLISECONDS)) process.destroyForcibly();
            }
            else process.waitFor();

            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // the first line of the output is a header
            boolean skipFirst = true;
            for(String line = reader.readLine(); line != null; line = reader.readLine()){
                if(!skipFirst){
                    // Dots are replaced in the whole line before splitting on ":". For example
                    // "name: [x.y]" gives key "name" and value " [x_y]", with the leading space
                    // kept. Lines with no ":" are dropped.
                    String serviceName = line.replace(".", "_");
                    List strList = StringsKt.split(serviceName, new String[]{":"}, false, 0);
                    if (strList.size() > 1) {
                        serviceListJson.put((String) strList.get(0), strList.get(1));
                    }
                }
                skipFirst = false;
            }
            reader.close();
            return serviceListJson.toString();
        }catch (Throwable t){}
        finally {
            release(process);
        }
        return "";
    }

    /**
     * Closes each stream in its own try so one failure does not skip the rest, then destroys the
     * process; a null process from a failed exec is ignored.
     */
    private static void release(Process process) {
        if (process == null) return;
        try { process.getOutputStream().close(); } catch (Throwable ignored) {}
        try { process.getInputStream().close(); } catch (Throwable ignored) {}
        try { process.getErrorStream().close(); } catch (Throwable ignored) {}
        process.destroy();
    }

    public final ConcurrentMap<String, String> collect() {
        // Catching Throwable keeps any value already written and still returns the map.
        try {
            if(this.nativeUtils.isEnabled()) {
                putValue(this.nativeUtils.getKeyValue("dy"), this.getFeatures());
                putValue(this.nativeUtils.getKeyValue("dz"), this.getServices());
            }
        }catch (Throwable t){}
        return this.getContexts();
    }
}
