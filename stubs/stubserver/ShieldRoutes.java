package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Routes of the device-fingerprint SDK's server: its settings and fingerprint config, fingerprints
 * (answered with a session id) and screen attributes under a known session.
 */
public final class ShieldRoutes implements StubServer.Routes {

    public static final class State {
        public volatile boolean encryptedPayload = true;
        public volatile int settingsVersion = 1;
        public volatile int endpointVersion = 2;
        public final Map<String, JsonObject> fingerprints = new ConcurrentHashMap<>();
        public final List<JsonObject> attributes = Collections.synchronizedList(new ArrayList<>());
        final AtomicInteger sessions = new AtomicInteger();
    }

    @Override
    public void register(StubServer server) {
        State s = server.state(State.class);
        server.route("GET", "shield/v1/settings", r -> StubServer.Response.ok(Map.of(
                "endpoint", "http://127.0.0.1:" + r.header("Host").replaceAll(".*:", "") + "/shield/v1/",
                "version", s.endpointVersion)));
        server.route("GET", "shield/v1/fp-config", r -> StubServer.Response.ok(Map.of(
                "encPL", s.encryptedPayload, "settingsVersion", s.settingsVersion)));
        server.route("POST", "shield/v1/fingerprint", r -> {
            JsonObject fingerprint = r.json();
            if (fingerprint.size() == 0) return StubServer.Response.error(400, "empty fingerprint");
            String session = "session-" + s.sessions.incrementAndGet();
            s.fingerprints.put(session, fingerprint);
            return StubServer.Response.ok(Map.of("session_id", session));
        });
        server.route("POST", "shield/v1/attributes", r -> {
            JsonObject body = r.json();
            if (!body.has("session_id") || !s.fingerprints.containsKey(body.get("session_id").getAsString())) {
                return StubServer.Response.error(401, "unknown session");
            }
            s.attributes.add(body);
            return StubServer.Response.ok(Map.of("status", "received"));
        });
    }
}
