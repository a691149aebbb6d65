package stubserver;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.DetailsItem;
import com.lanraren.apps.data.model.ListItem;
import com.lanraren.apps.data.model.UsersPaymentMethodItem;
import com.lanraren.apps.data.model.UsersPaymentMethodResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.ok;
import static stubserver.AuthRoutes.string;

/**
 * Server stand-in routes of payment (P07): the payment-method catalog, the user's saved payment methods and
 * their deletion. Each route sits at the path token its {@code TreasuryApiService} method sends.
 */
public final class P07Routes implements StubServer.Routes {

    /** The payment methods each user has saved (linked), by the user's hashed id. */
    public static final class SavedMethods {
        public final Map<String, List<UsersPaymentMethodItem>> byUser = new ConcurrentHashMap<>();

        public List<UsersPaymentMethodItem> of(Accounts.User user) {
            return byUser.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>());
        }

        public UsersPaymentMethodItem link(Accounts.User user, String code, String name, String debitNumber) {
            UsersPaymentMethodItem item = new UsersPaymentMethodItem(user.hashedId + "-" + code + "-" + (of(user).size() + 1),
                    name, "Aktif", debitNumber, code);
            of(user).add(item);
            return item;
        }
    }

    /** The catalog of methods the app can add, by group; only a linked debit account is added from the app. */
    static UsersPaymentMethodResponse catalog() {
        List<ListItem> groups = new ArrayList<>();
        groups.add(new ListItem("Debit Langsung", Arrays.asList(
                new DetailsItem(null, "BNISMA", "Gratis", true, "BNI SmartPay", "debit"))));
        groups.add(new ListItem("Virtual Account", Arrays.asList(
                new DetailsItem(null, "BCAVA", "Rp 4.000", false, "BCA Virtual Account", "va"))));
        return new UsersPaymentMethodResponse("Pilih Metode Pembayaran", new ArrayList<>(groups));
    }

    /** A 200 answer whose message the app shows. */
    static StubServer.Response okMessage(String message, Object data) {
        ApiResponse<Object> response = new ApiResponse<>();
        response.setMeta(AuthRoutes.meta(200, message));
        response.setData(data);
        return StubServer.Response.ok(response);
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        SavedMethods saved = server.state(SavedMethods.class);

        server.route("GET", StringTable.getString(7966842145329332125L), request -> {
            if (accounts.user(request.bearer()) == null) return error(401, "Session expired, please log in again");
            return ok(catalog());
        });

        server.route("GET", StringTable.getString(7966842037955149725L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            return ok(saved.of(user));
        });

        server.route("DELETE", StringTable.getString(7966841952055803805L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            JsonObject body = request.json();
            String id = string(body, "hashed_id");
            String code = string(body, "code");
            for (UsersPaymentMethodItem item : saved.of(user)) {
                if (item.getId().equals(id) && item.getCode().equals(code)) {
                    saved.of(user).remove(item);
                    return okMessage("Metode pembayaran berhasil dihapus", new ArrayList<>());
                }
            }
            return error(404, "Metode pembayaran tidak ditemukan");
        });
    }
}
