package stubserver;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.ok;

import app.text.StringTable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.shipping_provider.ShipmentItem;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;
import com.lanraren.apps.data.model.voucher.VoucherHistoryResponse;
import com.lanraren.apps.data.model.voucher.VoucherMarketplaceResponse;
import com.lanraren.apps.data.model.voucher_reseller.DetailPayment;
import com.lanraren.apps.data.model.voucher_reseller.DetailProductItem;
import com.lanraren.apps.data.model.voucher_reseller.DetailShipment;
import com.lanraren.apps.data.model.voucher_reseller.ManageVoucherResellerItemResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerCalculateResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerInfoResponse;
import com.lanraren.apps.data.model.voucher_reseller.VoucherResellerItemResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of the vouchers and the voucher reseller: the voucher marketplace and each
 * user's redeem history (built from the codes the home routes' check and redeem keep), and for resellers their info,
 * the vouchers on sale per type with stock and a per-order limit, the order calculation (products, shipping to an
 * address for physical vouchers, the admin fee once a payment method is chosen), the purchase (PIN, stock and,
 * paid from the wallet, its balance), the digital codes bought and shared, and the purchase history; the shipping
 * options for an address. Each route sits at the path token that its {@code TreasuryApiService} method sends.
 */
public final class VoucherRoutes implements StubServer.Routes {

    /** Biggest quantity of one voucher in one order, whatever its own limit. */
    public static final int ORDER_LIMIT = 500;

    /** A reseller voucher on sale. */
    public static final class Product {
        public final String hashedId;
        public final String name;
        /** "physical" or "digital". */
        public final String type;
        public final int price;
        public final int amount;
        public final int maxBuy;
        public volatile int stock;
        public volatile int sold;
        public volatile boolean promo;

        public Product(String hashedId, String name, String type, int price, int amount, int maxBuy, int stock) {
            this.hashedId = hashedId;
            this.name = name;
            this.type = type;
            this.price = price;
            this.amount = amount;
            this.maxBuy = maxBuy;
            this.stock = stock;
        }
    }

    /** The marketplace links, the resellers, what is on sale and what each reseller bought. */
    public static final class Vouchers {
        public final List<VoucherMarketplaceResponse> marketplace = new CopyOnWriteArrayList<>();
        public final Set<String> sellers = ConcurrentHashMap.newKeySet();
        public final Map<String, Product> products = new LinkedHashMap<>();
        public final Map<String, List<ManageVoucherResellerItemResponse>> owned = new ConcurrentHashMap<>();
        public final Map<String, List<VoucherResellerBuyHistoryResponse>> orders = new ConcurrentHashMap<>();

        public synchronized void add(Product product) {
            products.put(product.hashedId, product);
        }

        synchronized Product product(String hashedId) {
            return products.get(hashedId);
        }
    }

    /** The couriers offered for a physical order: code, name and fee per voucher shipped. */
    static final String[][] COURIERS = {{"jne_reg", "JNE Reguler", "9000"}, {"sicepat", "SiCepat", "11000"}};

    private static final AtomicInteger IDS = new AtomicInteger(7000);
    private static final Gson GSON = new Gson();

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Vouchers vouchers = server.state(Vouchers.class);
        HomeRoutes.Vouchers codes = server.state(HomeRoutes.Vouchers.class);
        OtpAndPinRoutes.Security security = server.state(OtpAndPinRoutes.Security.class);

        // The voucher reseller menu item (feature "22") joins the first menu section 4, which the reseller home reads.
        List<IconsResponse> sections = server.state(AuthRoutes.Icons.class).sections;
        DataItem reseller = new DataItem();
        reseller.setName("Reseller Voucher");
        reseller.setFeatureCode("22");
        reseller.setStatus(true);
        reseller.setReleaseStatus(true);
        synchronized (sections) {
            IconsResponse section = null;
            for (IconsResponse s : sections) {
                if (s.getSectionId() != null && s.getSectionId() == 4) {
                    section = s;
                    break;
                }
            }
            if (section == null) {
                sections.add(new IconsResponse(4, true, List.of(reseller)));
            } else {
                List<DataItem> items = new ArrayList<>(section.getData());
                items.add(reseller);
                sections.set(sections.indexOf(section), new IconsResponse(4, section.getStatus(), items));
            }
        }

        server.route("GET", StringTable.getString(7966853110380838813L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return ok(vouchers.marketplace);
        });

        // The codes a user redeemed, newest first.
        StubServer.Handler history = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<VoucherHistoryResponse> entries = new ArrayList<>();
            for (Map.Entry<String, HomeRoutes.Vouchers.Voucher> e : codes.codes.entrySet()) {
                HomeRoutes.Vouchers.Voucher v = e.getValue();
                if (!user.hashedId.equals(v.redeemedBy)) continue;
                VoucherHistoryResponse entry = new VoucherHistoryResponse();
                entry.setTitle(v.name);
                entry.setBody("Rp" + v.amount);
                entry.setSection("Tukar Voucher");
                entry.setSectionDetail("Voucher " + v.name + " senilai Rp" + v.amount + " ditukar");
                entry.setVoucherStatus("Berhasil");
                entry.setCreatedAt(v.redeemedAt);
                entry.setInvoiceNumber(e.getKey());
                entries.add(entry);
            }
            entries.sort((a, b) -> String.valueOf(b.getCreatedAt()).compareTo(String.valueOf(a.getCreatedAt())));
            String page = request.param("page");
            return WalletRoutes.page(entries, page == null ? 1 : Integer.parseInt(page));
        };
        server.route("GET", StringTable.getString(7966851250659999645L), history);
        server.route("GET", StringTable.getString(7966851181940522909L), history);

        server.route("GET", StringTable.getString(7966850503335690141L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            VoucherResellerInfoResponse info = new VoucherResellerInfoResponse();
            info.setSeller(vouchers.sellers.contains(user.hashedId));
            info.setTitle("Kartu Reseller " + user.name);
            info.setImageUrl(server.baseUrl() + "reseller/" + user.hashedId + ".png");
            return ok(info);
        });

        // The vouchers of one type on sale, with their stock.
        server.route("POST", StringTable.getString(7966851061681438621L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (!vouchers.sellers.contains(user.hashedId)) return error(403, "Kamu belum terdaftar sebagai reseller");
            String type = request.param("type");
            List<VoucherResellerItemResponse> items = new ArrayList<>();
            synchronized (vouchers) {
                for (Product p : vouchers.products.values()) {
                    if (!p.type.equals(type)) continue;
                    VoucherResellerItemResponse item = new VoucherResellerItemResponse();
                    item.setHashedId(p.hashedId);
                    item.setName(p.name);
                    item.setPrice(p.price);
                    item.setAmount(p.amount);
                    item.setPriceText("Rp" + p.price);
                    item.setMaxBuy(Math.min(p.maxBuy, p.stock));
                    item.setMaxBuyMessage("Maksimal " + Math.min(p.maxBuy, p.stock) + " voucher");
                    item.setStockMessage(p.stock == 0 ? "Stok habis" : "Stok " + p.stock);
                    item.setSold(p.sold);
                    item.setPromo(p.promo);
                    item.setTnc("Voucher " + p.name + " berlaku satu kali.");
                    items.add(item);
                }
            }
            return list(items, items.isEmpty() ? "Belum ada voucher untuk dijual" : "OK");
        });

        server.route("POST", StringTable.getString(7966850967192158109L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Object order = order(vouchers, request.json());
            return order instanceof String ? error(422, (String) order) : ok(order);
        });

        // The purchase: the order is calculated again, the PIN checked, stock taken and, from the wallet, paid.
        server.route("POST", StringTable.getString(7966850851228041117L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String refusal = security.checkPin(user, AuthRoutes.string(body, "pin"));
            if (refusal != null) return error(422, refusal);
            String payment = AuthRoutes.string(body, "payment_code");
            if (payment == null || payment.isEmpty()) return error(422, "Pilih metode pembayaran");
            VoucherResellerBuyHistoryResponse entry;
            synchronized (vouchers) {
                Object calc = order(vouchers, body);
                if (calc instanceof String) return error(422, (String) calc);
                VoucherResellerCalculateResponse total = (VoucherResellerCalculateResponse) calc;
                boolean wallet = "treasury_wallet".equals(payment);
                if (wallet) {
                    GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
                    synchronized (GoldTradingRoutes.class) {
                        if (holding.wallet < total.getTotal()) return error(422, "Saldo celengan tidak mencukupi");
                        holding.wallet -= total.getTotal();
                    }
                }
                entry = record(user, vouchers, body, total, payment, wallet, server);
            }
            VoucherResellerBuyResponse response = new VoucherResellerBuyResponse();
            response.setTransId(server.state(PaymentRoutes.Transactions.class).open(user, "voucherreseller", "Beli Voucher", null, String.valueOf(entry.getTotalPrice()), payment, entry.getDetailPayment().getRedirectLink()).getTransId());
            response.setAmount(String.valueOf(entry.getTotalPrice()));
            response.setCreatedAt(entry.getCreatedAt());
            response.setPaymentCode(payment);
            response.setRedirectLink(entry.getDetailPayment().getRedirectLink());
            return AuthRoutes.okWithMessage(response, "Pembelian voucher berhasil");
        });

        // The digital codes a reseller bought, with whether each was shared.
        server.route("GET", StringTable.getString(7966850761033727901L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<ManageVoucherResellerItemResponse> owned = vouchers.owned.getOrDefault(user.hashedId, new ArrayList<>());
            return list(owned, owned.isEmpty() ? "Belum ada voucher digital" : "OK");
        });

        // One owned code, opened to share: from then on it counts as shared.
        server.route("GET", StringTable.getString(7966850632184709021L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            for (ManageVoucherResellerItemResponse item : vouchers.owned.getOrDefault(user.hashedId, new ArrayList<>())) {
                if (item.getHashedId().equals(id)) {
                    item.setBuyed(true);
                    return ok(item);
                }
            }
            return error(404, "Voucher tidak ditemukan");
        });

        StubServer.Handler orders = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String page = request.param("page");
            return WalletRoutes.page(vouchers.orders.getOrDefault(user.hashedId, new ArrayList<>()), page == null ? 1 : Integer.parseInt(page));
        };
        server.route("GET", StringTable.getString(7966861610121117597L), orders);
        server.route("GET", StringTable.getString(7966861485567066013L), orders);

        // Couriers to the address for the products given.
        server.route("POST", StringTable.getString(7966856924311797661L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            JsonObject body = request.json();
            if (!"voucher".equals(AuthRoutes.string(body, "type"))) return null; // another product's parcel
            if (AuthRoutes.string(body, "hashed_id") == null || AuthRoutes.string(body, "hashed_id").isEmpty()) {
                return error(422, "Pilih alamat pengiriman");
            }
            int count = 0;
            if (body.has("products")) {
                for (JsonElement p : body.getAsJsonArray("products")) count += p.getAsJsonObject().get("order_item").getAsInt();
            }
            List<ShipmentItem> shipments = new ArrayList<>();
            for (String[] c : COURIERS) {
                ShipmentItem item = new ShipmentItem();
                item.setCode(c[0]);
                item.setName(c[1]);
                item.setNotes("Rp" + Integer.parseInt(c[2]) * Math.max(1, count));
                item.setDescription(c[1] + ": Rp" + c[2] + " per voucher");
                item.setStatus(count > 0);
                shipments.add(item);
            }
            ShippingProviderResponse response = new ShippingProviderResponse();
            response.setShipment(shipments);
            return ok(response);
        });
    }

    /**
     * The totals of an order, or the reason it can't be made: each product known, of one type, a quantity from 1
     * up to its limit and stock; a physical order needs an address and a courier.
     */
    static Object order(Vouchers vouchers, JsonObject body) {
        String type = AuthRoutes.string(body, "type");
        JsonArray products = body.has("products") && body.get("products").isJsonArray() ? body.getAsJsonArray("products") : new JsonArray();
        int subTotal = 0, items = 0;
        synchronized (vouchers) {
            for (JsonElement e : products) {
                JsonObject line = e.getAsJsonObject();
                int qty = line.has("qty") ? line.get("qty").getAsInt() : 0;
                if (qty == 0) continue;
                Product p = vouchers.product(AuthRoutes.string(line, "hashed_id"));
                if (p == null || !p.type.equals(type)) return "Voucher tidak ditemukan";
                if (qty < 0 || qty > Math.min(p.maxBuy, ORDER_LIMIT)) return "Maksimal " + Math.min(p.maxBuy, ORDER_LIMIT) + " voucher " + p.name;
                if (qty > p.stock) return "Stok " + p.name + " tidak mencukupi";
                subTotal += qty * p.price;
                items += qty;
            }
        }
        if (items == 0) return "Harap pilih voucher terlebih dahulu.";
        int shipping = 0;
        if ("physical".equals(type)) {
            String courier = AuthRoutes.string(body, "shipping_method");
            String address = AuthRoutes.string(body, "address_id");
            if (courier != null) {
                if (address == null || address.isEmpty()) return "Pilih alamat pengiriman";
                shipping = -1;
                for (String[] c : COURIERS) if (c[0].equals(courier)) shipping = Integer.parseInt(c[2]) * items;
                if (shipping < 0) return "Jasa pengiriman tidak tersedia";
            }
        }
        String payment = AuthRoutes.string(body, "payment_code");
        int admin = payment == null || "treasury_wallet".equals(payment) ? 0 : (int) GoldTradingRoutes.ADMIN_FEE;
        VoucherResellerCalculateResponse calc = new VoucherResellerCalculateResponse();
        calc.setSubTotal(subTotal);
        calc.setShippingFee(shipping);
        calc.setShippingDisc(0);
        calc.setAdminFee(admin);
        calc.setCurrencyValue(subTotal + shipping);
        calc.setTotal(subTotal + shipping + admin);
        return calc;
    }

    /** Takes the stock, hands out the digital codes and keeps the order in the buyer's history. */
    private static VoucherResellerBuyHistoryResponse record(Accounts.User user, Vouchers vouchers, JsonObject body,
            VoucherResellerCalculateResponse total, String payment, boolean paid, StubServer server) {
        String type = AuthRoutes.string(body, "type");
        String invoice = "VR" + IDS.incrementAndGet();
        List<DetailProductItem> lines = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("products")) {
            JsonObject line = e.getAsJsonObject();
            int qty = line.get("qty").getAsInt();
            if (qty == 0) continue;
            Product p = vouchers.product(AuthRoutes.string(line, "hashed_id"));
            p.stock -= qty;
            p.sold += qty;
            lines.add(new DetailProductItem(p.name, null, qty, "Rp" + p.price));
            if ("digital".equals(type)) {
                List<ManageVoucherResellerItemResponse> owned = vouchers.owned.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>());
                for (int i = 0; i < qty; i++) {
                    ManageVoucherResellerItemResponse code = new ManageVoucherResellerItemResponse();
                    code.setHashedId(invoice + "-" + (owned.size() + 1));
                    code.setCode((p.hashedId + invoice + (owned.size() + 1)).toUpperCase(Locale.ROOT));
                    code.setName(p.name);
                    code.setAmount(p.amount);
                    code.setPrice(p.price);
                    code.setShareCopytext("Kode voucher " + p.name + ": " + code.getCode());
                    owned.add(code);
                }
            }
        }
        VoucherResellerBuyHistoryResponse entry = new VoucherResellerBuyHistoryResponse();
        entry.setTypeVoucher(type);
        entry.setTypeVoucherText("physical".equals(type) ? "Voucher Fisik" : "Voucher Digital");
        entry.setDetailProduct(lines);
        entry.setTotalPrice(total.getTotal());
        entry.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        entry.setStatus(paid ? "Berhasil" : "Menunggu Pembayaran");
        entry.setDetailPayment(new DetailPayment(invoice, PaymentReviewRoutes.name(payment), total.getSubTotal(), total.getAdminFee(),
                total.getShippingFee(), 0, total.getTotal(), paid ? null : PaymentRoutes.payLink(server)));
        if ("physical".equals(type)) {
            DetailShipment shipment = new DetailShipment();
            // The courier's name and the text of the saved address (the redeem routes' address store) the order ships to.
            for (String[] c : COURIERS) if (c[0].equals(AuthRoutes.string(body, "shipping_method"))) shipment.setShippingMethod(c[1]);
            shipment.setReceiverName(user.name);
            shipment.setPhone(user.phone);
            for (AddressResponse a : server.state(RedeemGoldRoutes.Store.class).account(user).addresses) {
                if (a.getHashedId().equals(AuthRoutes.string(body, "address_id"))) shipment.setAddress(a.getAddress());
            }
            entry.setDetailShipment(shipment);
        }
        vouchers.orders.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>()).add(0, entry);
        return entry;
    }

    /** A list in the app's ResponseDataList envelope, whose meta message the screens show when it is empty. */
    private static StubServer.Response list(List<?> items, String message) {
        JsonObject body = new JsonObject();
        body.add("meta", GSON.toJsonTree(AuthRoutes.meta(200, message)));
        body.add("data", GSON.toJsonTree(items));
        return new StubServer.Response(200, body.toString());
    }
}
