/*
 * Answers the MoEngage SDK's server calls, with all data kept in one State object shared through
 * the server. Authenticate Base64-decodes the body's data field as JSON, reads app_key and stores
 * a random UUID token for it; verify checks a token, and every other route runs through
 * authorized, which answers 401 unless the bearer token is stored and only then runs the route's
 * Answer. Most request values are read from the body's query_params by param. Reports are kept
 * once per MOE-REQUEST-ID header, and a repeated id gets 409. Trigger sync and inbox calls return
 * only campaigns whose last_updated is newer than the device's time, and geofence calls return
 * fences within 50 km of the device.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes of the MoEngage SDK's server: gatekeeper tokens, config, devices, reports, logs, geofences,
 * real-time triggers and segments, push-amp inbox campaigns and integration-verifier registrations.
 * Every call but authenticate needs a token the gatekeeper gave out.
 */
public final class MoEngageRoutes implements StubServer.Routes {

    /** The server's state; tests may add campaigns, geofences, triggers and segments. */
    public static final class State {
        public final Map<String, String> tokens = new ConcurrentHashMap<>();
        public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
        public final Map<String, JsonObject> reports = new ConcurrentHashMap<>();
        public final List<JsonObject> logs = Collections.synchronizedList(new ArrayList<>());
        public final List<JsonObject> inAppCampaigns = Collections.synchronizedList(new ArrayList<>());
        /** geoId -> {lat, lng, distance, transitionType}. */
        public final Map<String, JsonObject> geofences = new ConcurrentHashMap<>();
        public final List<JsonObject> geofenceHits = Collections.synchronizedList(new ArrayList<>());
        /** campaign_id -> trigger campaign (with last_updated). */
        public final Map<String, JsonObject> triggers = new ConcurrentHashMap<>();
        /** campaign_id -> unique ids in the campaign's segment. */
        public final Map<String, Set<String>> segments = new ConcurrentHashMap<>();
        /** Inbox campaigns, each with a last_updated time. */
        public final List<JsonObject> inboxCampaigns = Collections.synchronizedList(new ArrayList<>());
        /** unique_id -> registration of a test device. */
        public final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    }

    @Override
    public void register(StubServer server) {
        State s = server.state(State.class);
        server.route("POST", "gatekeepersdk/v1/authenticate", r -> {
            JsonObject body = r.json();
            if (!body.has("data")) return StubServer.Response.error(400, "no data");
            JsonObject data = JsonParser.parseString(new String(Base64.getDecoder().decode(body.get("data").getAsString()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String appKey = data.has("app_key") ? data.get("app_key").getAsString() : "";
            if (appKey.isEmpty()) return StubServer.Response.error(401, "no app key");
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, appKey);
            return StubServer.Response.ok(Map.of("data", Map.of("token", token)));
        });
        server.route("GET", "gatekeepersdk/v1/verify", r -> s.tokens.containsKey(String.valueOf(r.bearer()))
                ? StubServer.Response.ok(Map.of("valid", true)) : StubServer.Response.error(401, "unknown token"));
        server.route("POST", "v3/sdkconfig/android", r -> authorized(s, r, () -> {
            JsonObject config = new JsonObject();
            config.addProperty("inbox_state", "allowed");
            config.addProperty("m_s_t", true);
            JsonArray campaigns = new JsonArray();
            synchronized (s.inAppCampaigns) {
                for (JsonObject c : s.inAppCampaigns) campaigns.add(c);
            }
            config.add("inapp_campaigns", campaigns);
            return new StubServer.Response(200, config.toString());
        }));
        server.route("POST", "v2/sdk/device", r -> authorized(s, r, () -> {
            String uniqueId = param(r.json(), "unique_id");
            if (uniqueId == null) return StubServer.Response.error(400, "no unique_id");
            s.devices.put(uniqueId, r.json());
            return StubServer.Response.ok(Map.of("status", "success"));
        }));
        StubServer.Handler report = r -> authorized(s, r, () -> {
            String requestId = r.header("MOE-REQUEST-ID");
            if (requestId == null) return StubServer.Response.error(400, "no request id");
            if (s.reports.putIfAbsent(requestId, r.json()) != null) return StubServer.Response.error(409, "batch already received");
            return StubServer.Response.ok(Map.of("status", "success"));
        });
        server.route("POST", "v2/sdk/report", report);
        server.route("POST", "integration/send_report_add_call", report);
        server.route("POST", "v1/sdk_logging/android", r -> authorized(s, r, () -> {
            JsonArray logs = r.json().getAsJsonArray("logs");
            if (logs == null) return StubServer.Response.error(400, "no logs");
            for (JsonElement log : logs) s.logs.add(log.getAsJsonObject());
            return StubServer.Response.ok(Map.of("status", "success"));
        }));
        server.route("POST", "v1/geoFences", r -> authorized(s, r, () -> {
            double lat = Double.parseDouble(param(r.json(), "lat"));
            double lng = Double.parseDouble(param(r.json(), "lng"));
            JsonArray fences = new JsonArray();
            for (Map.Entry<String, JsonObject> e : s.geofences.entrySet()) {
                JsonObject f = e.getValue();
                // fences within 50 km of the device
                if (metres(lat, lng, f.get("lat").getAsDouble(), f.get("lng").getAsDouble()) <= 50_000) {
                    JsonObject fence = f.deepCopy();
                    fence.addProperty("geoId", e.getKey());
                    fences.add(fence);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", "OK");
            answer.add("fencesInfo", fences);
            return new StubServer.Response(200, answer.toString());
        }));
        server.route("POST", "v1/geoFenceHit", r -> authorized(s, r, () -> {
            String geoId = param(r.json(), "geoIds");
            if (geoId == null || !s.geofences.containsKey(geoId)) return StubServer.Response.ok(Map.of("result", "UNKNOWN_GEOFENCE"));
            s.geofenceHits.add(r.json().getAsJsonObject("query_params"));
            return StubServer.Response.ok(Map.of("result", "OK"));
        }));
        server.route("POST", "v1/sdk-trigger/sync", r -> authorized(s, r, () -> {
            JsonObject body = r.json();
            long lastSync = body.has("last_sync_time") ? body.get("last_sync_time").getAsLong() : 0;
            JsonArray campaigns = new JsonArray();
            for (JsonObject t : s.triggers.values()) {
                if (t.get("last_updated").getAsLong() > lastSync) campaigns.add(t);
            }
            // campaigns the device holds that the server no longer has come back inactive
            JsonArray held = body.getAsJsonArray("campaign_ids");
            for (int i = 0; held != null && i < held.size(); i++) {
                String id = held.get(i).getAsString();
                if (!s.triggers.containsKey(id)) {
                    JsonObject gone = new JsonObject();
                    gone.addProperty("campaign_id", id);
                    gone.addProperty("status", "inactive");
                    campaigns.add(gone);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("min_delay_across_campaigns", 900);
            answer.addProperty("dnd_start_time", 2200);
            answer.addProperty("dnd_end_time", 700);
            answer.add("campaigns", campaigns);
            return new StubServer.Response(200, answer.toString());
        }));
        server.route("POST", "v1/sdk-trigger/user-in-segment", r -> authorized(s, r, () -> {
            String campaignId = r.json().has("campaign_id") ? r.json().get("campaign_id").getAsString() : null;
            JsonObject trigger = campaignId == null ? null : s.triggers.get(campaignId);
            if (trigger == null) return StubServer.Response.error(404, "unknown campaign");
            boolean inSegment = s.segments.getOrDefault(campaignId, Set.of()).contains(param(r.json(), "unique_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("user_in_segment", inSegment);
            answer.addProperty("show_notification", inSegment);
            if (inSegment && trigger.has("payload")) answer.add("payload", trigger.get("payload"));
            return new StubServer.Response(200, answer.toString());
        }));
        server.route("POST", "v1/getAndroidInboxMessages", r -> authorized(s, r, () -> {
            String last = param(r.json(), "last_updated");
            long since = last == null ? 0 : Long.parseLong(last);
            JsonArray messages = new JsonArray();
            synchronized (s.inboxCampaigns) {
                for (JsonObject c : s.inboxCampaigns) if (c.get("last_updated").getAsLong() > since) messages.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.add("messagesInfo", messages);
            return new StubServer.Response(200, answer.toString());
        }));
        server.route("POST", "integration/register_device", r -> authorized(s, r, () -> {
            String uniqueId = param(r.json(), "unique_id");
            String pushId = param(r.json(), "push_id");
            if (uniqueId == null || pushId == null || pushId.isEmpty()) return StubServer.Response.error(400, "push_id missing");
            s.registrations.put(uniqueId, r.json().getAsJsonObject("query_params"));
            return StubServer.Response.ok(Map.of("status", "registered"));
        }));
        server.route("POST", "integration/unregister_device", r -> authorized(s, r, () -> {
            String uniqueId = param(r.json(), "unique_id");
            if (uniqueId == null || s.registrations.remove(uniqueId) == null) return StubServer.Response.error(404, "not registered");
            return StubServer.Response.ok(Map.of("status", "unregistered"));
        }));
    }

    private interface Answer {
        StubServer.Response get() throws Exception;
    }

    private static StubServer.Response authorized(State s, StubServer.Request r, Answer answer) throws Exception {
        String token = r.bearer();
        if (token == null || !s.tokens.containsKey(token)) return StubServer.Response.error(401, "not authorized");
        return answer.get();
    }

    /** A value of the body's query_params, or null. */
    private static String param(JsonObject body, String name) {
        JsonObject params = body.has("query_params") ? body.getAsJsonObject("query_params") : new JsonObject();
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : null;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
