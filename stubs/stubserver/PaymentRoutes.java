package stubserver;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.data.model.DetailsItem;
import com.lanraren.apps.data.model.ListItem;
import com.lanraren.apps.data.model.UsersPaymentMethodItem;
import com.lanraren.apps.data.model.UsersPaymentMethodResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.ok;
import static stubserver.AuthRoutes.string;

/**
 * Server stand-in routes of payment: transaction detail (invoice), its payment page and cancelling a pending one, the
 * payment-method catalog, linking a BNI debit account (SmartPay), the user's saved payment methods and their
 * deletion. Each route sits at the path token its {@code TreasuryApiService} method sends.
 */
public final class PaymentRoutes implements StubServer.Routes {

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

    /** A gold-buy order's status ("0" waiting, "1" paid, "2" cancelled) as its invoice gives it. */
    static final String[] BUY_STATUS = {"pending", "success", "cancelled"};
    private static final AtomicInteger PAGES = new AtomicInteger();

    /** The link of a new order's payment page, which the pay route below serves. */
    static String payLink(StubServer server) {
        return server.baseUrl() + "pay/" + PAGES.incrementAndGet();
    }

    /** The users' transactions (orders) with their invoice, by transaction id; payments put theirs here. */
    public static final class Transactions {
        public final Map<String, TransactionDetailResponse> byId = new ConcurrentHashMap<>();
        final Map<String, String> owners = new ConcurrentHashMap<>();
        /** When each was opened (yyyy-MM-dd HH:mm:ss). */
        final Map<String, String> openedAt = new ConcurrentHashMap<>();

        public TransactionDetailResponse open(Accounts.User user, String type, String title, String gram, String price,
                                              String depositMethod, String redirectLink) {
            TransactionDetailResponse detail = new TransactionDetailResponse();
            detail.setTransId("TRX" + (100001 + byId.size()));
            detail.setType(type);
            detail.setTitle(title);
            detail.setGram(gram);
            detail.setPrice(price);
            detail.setDepositMethod(PaymentReviewRoutes.name(depositMethod));
            detail.setRedirectLink(redirectLink);
            detail.setStatus(redirectLink == null ? "success" : "pending");
            byId.put(detail.getTransId(), detail);
            owners.put(detail.getTransId(), user.hashedId);
            openedAt.put(detail.getTransId(), WalletRoutes.now());
            return detail;
        }

        /** The user's transaction, or the invoice of a gold-buy order the gold trading routes keep. */
        TransactionDetailResponse of(Accounts.User user, String transId) {
            if (transId != null && user.hashedId.equals(owners.get(transId))) return byId.get(transId);
            DirectPurchaseHistoryDetailResponse order = transId == null ? null : GoldTradingRoutes.holding(user).orders.get(transId);
            if (order == null) return null;
            TransactionDetailResponse detail = new TransactionDetailResponse();
            detail.setTransId(order.getTransId());
            detail.setType("gold-buy");
            detail.setTitle("Beli Emas");
            detail.setGram(String.valueOf(order.getGoldDirectAmount()));
            detail.setPrice(String.valueOf(order.getTrxAmount()));
            detail.setStatus(BUY_STATUS[Integer.parseInt(order.getStatus())]);
            detail.setDepositMethod(order.getPaymentName());
            detail.setRedirectLink(order.getRedirectLink());
            return detail;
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

    /**
     * The unique-code endpoint ({@code postTwoValues}) as the payment web view uses it: unique_code is the day
     * (Base64 of yyyy-MM-dd), secret_key the id of a pending transaction (Base64), which is cancelled. Null when
     * secret_key names no transaction of the user (then it is a pairing code, the home routes' use of the same endpoint).
     */
    static StubServer.Response cancelPending(StubServer server, Accounts.User user, StubServer.Request request) {
        String transId = new String(Base64.getMimeDecoder().decode(request.param("secret_key")), StandardCharsets.UTF_8);
        TransactionDetailResponse detail = server.state(Transactions.class).of(user, transId);
        if (detail == null) return null;
        String day = new String(Base64.getMimeDecoder().decode(request.param("unique_code")), StandardCharsets.UTF_8);
        if (!day.equals(LocalDate.now().toString())) return error(422, "Kode pembatalan tidak berlaku");
        if (!"pending".equals(detail.getStatus())) return error(422, "Transaksi tidak dapat dibatalkan");
        String link = detail.getRedirectLink();
        detail.setStatus("cancelled");
        detail.setRedirectLink(null);
        DirectPurchaseHistoryDetailResponse order = GoldTradingRoutes.holding(user).orders.get(transId);
        if (order != null) {
            order.setStatus("2");
            order.setStatusText("Dibatalkan");
            order.setRedirectLink(null);
        }
        // The order where its own kind keeps it, found by its payment link (a Jamimas payment by its id), is
        // cancelled as that kind's screens read it; a gift's and a zakat's status come from the invoice.
        for (StakingFinancingRoutes.Staking s : StakingFinancingRoutes.book(user).stakings) if (link.equals(s.redirectLink)) s.statusCode = 3;
        for (StakingFinancingRoutes.Loan loan : StakingFinancingRoutes.book(user).loans) if (loan.pending != null && transId.equals(loan.pending[0])) loan.pending = null;
        for (TopupHistoryResponse topup : WalletRoutes.wallet(user).topups) {
            if (!link.equals(topup.getRedirectLink())) continue;
            topup.setStatus("cancelled");
            topup.setStatusText("Dibatalkan");
        }
        for (RedeemGoldRoutes.Order redeem : server.state(RedeemGoldRoutes.Store.class).account(user).orders) {
            if (!link.equals(redeem.detail.getRedirectLink())) continue;
            redeem.item.setStatus(3);
            redeem.item.setStatusText(RedeemGoldRoutes.STATUS_TEXT[3]);
            redeem.detail.setStatus(3);
            redeem.detail.setStatusText(RedeemGoldRoutes.STATUS_TEXT[3]);
        }
        for (JewelryHistoryResponse jewelry : server.state(JewelryShopRoutes.Shop.class).orders(user)) {
            if (!link.equals(jewelry.getPaymentLink())) continue;
            jewelry.setStatus("cancelled");
            jewelry.setStatusIndo("Dibatalkan");
            jewelry.getBrand().forEach(brand -> brand.setShippingStatusText("Dibatalkan"));
        }
        for (VoucherResellerBuyHistoryResponse reseller : server.state(VoucherRoutes.Vouchers.class).orders.getOrDefault(user.hashedId, List.of())) {
            if (link.equals(reseller.getDetailPayment().getRedirectLink())) reseller.setStatus("Dibatalkan");
        }
        BaseResponse cancelled = new BaseResponse();
        cancelled.setMeta(AuthRoutes.meta(200, "Transaksi dibatalkan"));
        return StubServer.Response.ok(cancelled);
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

        Transactions transactions = server.state(Transactions.class);

        server.route("GET", StringTable.getString(7966858985896099741L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            TransactionDetailResponse detail = transactions.of(user, request.tail.isEmpty() ? null : request.tail.get(0));
            return detail == null ? error(404, "Transaksi tidak ditemukan") : ok(detail);
        });

        // An order's payment page (its redirect link): what it asks with the fee, the method and the number to pay
        // to, and the link back to the app, which the payment web view follows to the invoice.
        server.route("GET", "pay", request -> {
            String link = server.baseUrl() + "pay/" + String.join("/", request.tail);
            for (Accounts.User owner : accounts.users()) {
                List<String> ids = new ArrayList<>(GoldTradingRoutes.holding(owner).orders.keySet());
                transactions.owners.forEach((id, hashedId) -> { if (hashedId.equals(owner.hashedId)) ids.add(id); });
                for (String id : ids) {
                    TransactionDetailResponse order = transactions.of(owner, id);
                    if (!link.equals(order.getRedirectLink())) continue;
                    return StubServer.Response.page("<html><body><h1>" + order.getTitle() + " " + order.getTransId() + "</h1><p>Total Pembayaran Rp"
                            + order.getPrice() + "</p><p>" + order.getDepositMethod() + " - Nomor Pembayaran " + WalletRoutes.virtualAccount(owner)
                            + "</p><a href=\"https://goldvault.example/backToMerchant\">Kembali ke aplikasi</a></body></html>");
                }
            }
            return error(404, "Halaman pembayaran tidak ditemukan");
        });

        server.route("POST", StringTable.getString(7966854055273643933L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return error(401, "Session expired, please log in again");
            String phone = request.param("phone");
            String number = request.param("debit_number") == null ? "" : request.param("debit_number").replace(" ", "");
            if (!user.phone.equals(phone)) return error(422, "Nomor HP tidak sesuai dengan data bank");
            if (!number.matches("\\d{16}")) return error(422, "Nomor kartu debit harus 16 angka");
            String masked = number.substring(0, 4) + " **** **** " + number.substring(12);
            for (UsersPaymentMethodItem item : saved.of(user)) {
                if (masked.equals(item.getDebitNumber())) return error(422, "Kartu debit sudah terhubung");
            }
            saved.link(user, "BNISMA", "BNI SmartPay", masked);
            server.state(ProfileRoutes.Profiles.class).linkDebit(user, phone, masked);
            return okMessage("Kartu debit BNI berhasil dihubungkan", null);
        });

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
                    // SmartPay pays with the linked card: the last one that remains, else none.
                    ProfileRoutes.Profiles profiles = server.state(ProfileRoutes.Profiles.class);
                    profiles.debitAccounts.remove(user.hashedId);
                    for (UsersPaymentMethodItem left : saved.of(user)) {
                        if ("BNISMA".equals(left.getCode())) profiles.linkDebit(user, user.phone, left.getDebitNumber());
                    }
                    return okMessage("Metode pembayaran berhasil dihapus", new ArrayList<>());
                }
            }
            return error(404, "Metode pembayaran tidak ditemukan");
        });
    }
}
