package stubserver;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.CheckPINResponse;
import com.lanraren.apps.data.model.InitialToken;
import com.lanraren.apps.data.model.NeedUpdateResponse;
import com.lanraren.apps.data.model.ResponseDataString;
import com.lanraren.apps.data.model.authentication.Login;
import com.lanraren.apps.data.model.authentication.PhoneNumber;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.general_terms_condition.GeneralTermsConditionResponse;
import com.lanraren.apps.data.model.general_terms_condition.Popup;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.splashscreen.SplashscreenResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server stand-in routes of the start and of signing in: splash configuration, initial token, need-update check,
 * register check, register, login, profile, push registration, menu icons, PIN setting, PIN check, general terms with their
 * pages, and the list of terms, help and FAQ pages with the pages themselves. Each route sits at the path token that its
 * {@code TreasuryApiService} method sends; the accounts live in {@link Accounts}.
 */
public final class AuthRoutes implements StubServer.Routes {

    /**
     * The login path is handed to {@code TreasuryApiService.loginWithKey} by its caller (the login and
     * register-PIN screens); this key names it for them and for this route.
     */
    public static final long LOGIN_KEY = 7966867700000000000L;

    /** Version state of the stand-in: the oldest app version the server still serves, and the shield id the last check sent. */
    public static final class Versions {
        public volatile String minimum = "7.15.2";
        public volatile String shieldId;
    }

    /** The terms, help and FAQ pages by the id the screens look them up by, with their titles. */
    public static final class Pages {
        public final Map<Integer, String> titles = new LinkedHashMap<>();

        public Pages() {
            titles.put(1, "Syarat dan Ketentuan Beli Emas");
            titles.put(2, "Syarat dan Ketentuan Transfer Emas");
            titles.put(3, "Syarat dan Ketentuan Jual Emas");
            titles.put(5, "Syarat dan Ketentuan Tarik Emas");
            titles.put(6, "Syarat dan Ketentuan Voucher");
            titles.put(9, "Syarat dan Ketentuan Bonus Emas dan Referral");
            titles.put(10, "Syarat dan Ketentuan Poin");
            titles.put(12, "Syarat dan Ketentuan Donasi");
            titles.put(15, "Syarat dan Ketentuan Perhiasan");
            titles.put(16, "Syarat dan Ketentuan Zakat");
            titles.put(17, "Syarat dan Ketentuan Beli Kripto");
            titles.put(18, "Syarat dan Ketentuan Jual Kripto");
            titles.put(19, "Syarat dan Ketentuan Isi Saldo");
            titles.put(20, "Syarat dan Ketentuan Tarik Saldo");
            titles.put(22, "Bantuan");
            titles.put(23, "Syarat dan Ketentuan Pembayaran Donasi");
            titles.put(24, "Syarat dan Ketentuan Voucher Reseller");
            titles.put(29, "Syarat dan Ketentuan");
            titles.put(30, "FAQ");
            titles.put(31, "Kebijakan Privasi");
            titles.put(32, "Syarat dan Ketentuan Staking Emas");
            titles.put(36, "Syarat dan Ketentuan Pencairan");
        }
    }

    /** The menu icon sections the server hands out after login; parts that serve a menu section add theirs. */
    public static final class Icons {
        public final List<IconsResponse> sections = new CopyOnWriteArrayList<>();
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Versions versions = server.state(Versions.class);
        Icons icons = server.state(Icons.class);
        Pages pages = server.state(Pages.class);

        server.route("GET", StringTable.getString(7966854209892466589L), request -> ok(new SplashscreenResponse()));

        server.route("POST", StringTable.getString(7966867739039448989L),
                request -> ok(new InitialToken(accounts.issueInitialToken())));

        server.route("POST", StringTable.getString(7966864732562341789L), request -> {
            JsonObject body = request.json();
            String version = body.has("version") && !body.get("version").isJsonNull() ? body.get("version").getAsString() : null;
            if (version == null) return error(400, "version is required");
            versions.shieldId = string(body, "shield_id");
            boolean outdated = compareVersions(version, versions.minimum) < 0;
            NeedUpdateResponse.Meta meta = new NeedUpdateResponse.Meta();
            meta.setCode(200);
            meta.setMessage(outdated ? "Version " + version + " is no longer supported; update to " + versions.minimum : "OK");
            meta.setVersionStatus(outdated ? StringTable.getString(7966837562599227293L) : "latest");
            NeedUpdateResponse response = new NeedUpdateResponse();
            response.setMeta(meta);
            return StubServer.Response.ok(response);
        });

        server.route("POST", StringTable.getString(7966867618780364701L), request -> {
            JsonObject body = request.json();
            if (accounts.isTaken(string(body, "email"), string(body, "phone"))) {
                return error(422, "Email or phone number is already registered");
            }
            return ok(null);
        });

        server.route("POST", StringTable.getString(7966867657435070365L), request -> {
            JsonObject body = request.json();
            String name = string(body, "name");
            String email = string(body, "email");
            String password = string(body, "password");
            String pin = string(body, "pin");
            if (name == null || email == null || password == null || pin == null) {
                return error(422, "name, email, password and pin are required");
            }
            if (!password.equals(string(body, "c_password"))) return error(422, "The passwords don't match");
            if (!pin.equals(string(body, "pin_confirmation"))) return error(422, "The PINs don't match");
            Accounts.User user = accounts.register(name, email, string(body, "phone"), string(body, "referral_code"), password, pin);
            if (user == null) return error(422, "Email or phone number is already registered");
            // The verification screen that follows tells the user a code was sent to the new number.
            server.state(OtpAndPinRoutes.Otps.class).send(user.hashedId + "/verify", "phone:" + user.phone);
            ResponseDataString response = new ResponseDataString();
            response.setMeta(meta(200, "Registered"));
            response.setData(user.hashedId);
            return StubServer.Response.ok(response);
        });

        server.route("POST", StringTable.getString(LOGIN_KEY), request -> {
            JsonObject body = request.json();
            String token = accounts.login(string(body, "email"), string(body, "password"));
            if (token == null) return error(401, "Wrong email or password");
            Login login = new Login();
            login.setToken(token);
            return ok(login);
        });

        server.route("GET", StringTable.getString(7966866472024096669L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            return ok(profile(user));
        });

        server.route("POST", StringTable.getString(7966863461252022173L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            JsonObject body = request.json();
            user.pushId = "unreg".equals(string(body, "type")) ? null : string(body, "player_id");
            return ok(null);
        });

        server.route("GET", StringTable.getString(7966863280863395741L), request -> {
            if (accounts.user(request.bearer()) == null) return error(401, "Session expired, please log in again");
            return ok(icons.sections);
        });

        server.route("POST", StringTable.getString(7966863590101041053L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            JsonObject body = request.json();
            String pin = string(body, "pin");
            if (user.pin != null && !user.pinMatches(string(body, "old_pin"))) return error(422, "Wrong PIN");
            if (pin == null || !pin.equals(string(body, "pin_confirmation"))) return error(422, "The PINs don't match");
            user.pin = pin;
            return ok(null);
        });

        server.route("POST", StringTable.getString(7966858882816884637L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            String refusal = server.state(OtpAndPinRoutes.Security.class).checkPin(user, request.param("pin"));
            if (refusal != null) return error(422, refusal);
            return ok(new CheckPINResponse());
        });

        server.route("POST", StringTable.getString(7966848673679622045L), request -> {
            String type = request.param("type");
            if (type == null) return error(422, "type is required");
            GeneralTermsConditionResponse terms = new GeneralTermsConditionResponse();
            terms.setTitle(type);
            terms.setUrl(server.baseUrl() + "terms/" + type);
            terms.setStatus(!server.state(OtpAndPinRoutes.Security.class).hasAccepted(accounts.user(request.bearer()), type));
            String name = "tnc".equals(type) ? "Syarat dan Ketentuan" : "privacy-policy".equals(type) ? "Kebijakan Privasi" : type;
            terms.setAgreementText("Saya telah membaca dan menyetujui <b>" + name + "</b>");
            terms.setWarningText("Centang persetujuan " + name + " terlebih dahulu");
            terms.setPopup(new Popup("Kami telah memperbarui " + name + ". Baca dan setujui untuk melanjutkan.", "Baca " + name, name + " Diperbarui"));
            return ok(terms);
        });

        server.route("GET", StringTable.getString(7966863255093591965L), request -> {
            List<JsonObject> list = new ArrayList<>();
            pages.titles.forEach((id, title) -> {
                JsonObject page = new JsonObject();
                page.addProperty("id", id);
                page.addProperty("title", title);
                page.addProperty("url", server.baseUrl() + "pages/" + id);
                list.add(page);
            });
            return ok(list);
        });

        server.route("GET", "pages", request -> {
            String title = request.tail.isEmpty() ? null : pages.titles.get(Integer.valueOf(request.tail.get(0)));
            if (title == null) return error(404, "No such page");
            return StubServer.Response.page("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        });

        // The page the terms screen loads: the document of the type in the path.
        server.route("GET", "terms", request -> StubServer.Response.page(
                "<html><body><h1>" + String.join("/", request.tail) + "</h1><p>Dokumen yang berlaku sejak " + java.time.LocalDate.now() + ".</p></body></html>"));
    }

    static Profile profile(Accounts.User user) {
        Profile profile = new Profile();
        profile.setHashedId(user.hashedId);
        profile.setName(user.name);
        profile.setEmail(user.email);
        PhoneNumber phone = new PhoneNumber();
        phone.setPhoneNumber(user.phone);
        profile.setPhoneNumber(phone);
        profile.setReferralCode(user.referralCode);
        profile.setBirthday(user.birthday);
        GoldTradingRoutes.fillProfile(user, profile);
        CryptoRoutes.fillProfile(user, profile);
        RedeemGoldRoutes.fillProfile(user, profile);
        HomeRoutes.fillProfile(user, profile);
        profile.setPinIsNull(user.pin == null);
        return profile;
    }

    static BaseResponse.Meta meta(int code, String message) {
        BaseResponse.Meta meta = new BaseResponse.Meta();
        meta.setCode(code);
        meta.setMessage(message);
        return meta;
    }

    /** A 200 answer in the app's ApiResponse envelope. */
    static StubServer.Response ok(Object data) {
        ApiResponse<Object> response = new ApiResponse<>();
        response.setMeta(meta(200, "OK"));
        response.setData(data);
        return StubServer.Response.ok(response);
    }

    /** A refusal in the app's envelope, which the app reads back through ErrorMapper. */
    static StubServer.Response error(int status, String message) {
        BaseResponse response = new BaseResponse();
        response.setMeta(meta(status, message));
        return new StubServer.Response(status, new com.google.gson.Gson().toJson(response));
    }

    static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    /** Compares dotted version numbers part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static StubServer.Response okWithMessage(Object data, String text) {
        com.lanraren.apps.data.model.ApiResponse<Object> response = new com.lanraren.apps.data.model.ApiResponse<>();
        response.setMeta(meta(200, text));
        response.setData(data);
        return StubServer.Response.ok(response);
    }

    static StubServer.Response message(String text) {
        com.lanraren.apps.data.model.BaseResponse response = new com.lanraren.apps.data.model.BaseResponse();
        response.setMeta(meta(200, text));
        return new StubServer.Response(200, new com.google.gson.Gson().toJson(response));
    }

    static StubServer.Response expired() {
        return error(401, "Session expired, please log in again");
    }
}
