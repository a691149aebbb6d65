package stubserver;

import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.google.gson.Gson;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.authentication.PostProfile2;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.location.LocationItem;
import com.lanraren.apps.data.model.minting.MintingTrackingResponse;
import com.lanraren.apps.data.model.minting.MintingTransactionResponse;
import com.lanraren.apps.data.model.minting.ProductResponse;
import com.lanraren.apps.data.model.minting.ShippingDetail;
import com.lanraren.apps.data.model.minting.ShippingHistoresItem;
import com.lanraren.apps.data.model.minting.SourceItemResponse;
import com.lanraren.apps.data.model.redeem.calculate.PostCalculate;
import com.lanraren.apps.data.model.redeem.calculate.PostMintingTransaction;
import com.lanraren.apps.data.model.redeem.calculate.ShippingMethodItem;
import com.lanraren.apps.data.model.redeem.calculate_response.CalculateResponse;
import com.lanraren.apps.data.model.redeem.calculate_response.InsufficientDetails;
import com.lanraren.apps.data.model.redeem.calculate_response.ShippingMethodResponse;
import com.lanraren.apps.data.model.redeem.cart.CartItemResponse;
import com.lanraren.apps.data.model.redeem.cart.GetCartResponse;
import com.lanraren.apps.data.model.redeem.cart.GoldDetailsResponse;
import com.lanraren.apps.data.model.redeem.cart.PostCart;
import com.lanraren.apps.data.model.redeem.cart.ProductsItemResponse;
import com.lanraren.apps.data.model.redeem.history.Address;
import com.lanraren.apps.data.model.redeem.history.HistoryDetailResponse;
import com.lanraren.apps.data.model.redeem.history.HistoryFilterListItemResponse;
import com.lanraren.apps.data.model.redeem.history.HistoryListItemResponse;
import com.lanraren.apps.data.model.redeem.history.PaymentDetails;
import com.lanraren.apps.data.model.redeem.history.ProductsItem;
import com.lanraren.apps.data.model.redeem.history.ShippingDetailsItem;
import com.lanraren.apps.data.model.redeem.history.SourceItem;
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider;
import com.lanraren.apps.data.model.shipping_provider.ShipmentItem;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of printing (redeeming) gold and of the shipping addresses: the printable
 * products with their sources and stock, the cart (stock checked), the calculation against the gold balance (the
 * one the gold trading holding keeps; a shortfall is bought at the buying rate, fees may be paid from the rest of the balance
 * at the selling rate), the couriers for an address, the order (address, courier per source and payment checked;
 * gold and stock taken), the redeem history with its status filter, detail and tracking, and the addresses and
 * regions. Each route sits at the path token that its {@code TreasuryApiService} method sends.
 */
public final class RedeemGoldRoutes implements StubServer.Routes {

    /** Entries per products or history page. */
    public static final int PAGE_SIZE = 10;
    /** Couriers: code, name, fee per parcel. */
    static final String[][] COURIERS = {{"jne", "JNE Reguler", "20000"}, {"sicepat", "SiCepat", "18000"}};
    static final String[] STATUS_TEXT = {"Menunggu Pembayaran", "Diproses", "Dikirim", "Dibatalkan", "Selesai"};

    /** One printable source of a product: maker (brand), sku, printing fee and stock (shared by all accounts). */
    public static final class Source {
        public final String sku, brand, product;
        public final double unit;
        public final int mintingFee;
        public volatile int stock;

        Source(String sku, String brand, String product, double unit, int mintingFee, int stock) {
            this.sku = sku;
            this.brand = brand;
            this.product = product;
            this.unit = unit;
            this.mintingFee = mintingFee;
            this.stock = stock;
        }
    }

    /** One redeem order as the history shows it. */
    public static final class Order {
        public HistoryListItemResponse item;
        public HistoryDetailResponse detail;
        /** The address the order ships to, as it stood when ordered. */
        public AddressResponse shippedTo;
        public final List<ShippingHistoresItem> tracking = new CopyOnWriteArrayList<>();
    }

    /** What one account keeps here: addresses, cart (sku to pieces) and orders. */
    public static final class Account {
        public final List<AddressResponse> addresses = new CopyOnWriteArrayList<>();
        public final Map<String, Integer> cart = Collections.synchronizedMap(new LinkedHashMap<>());
        public final List<Order> orders = new CopyOnWriteArrayList<>();
    }

    /** The catalogue, the regions and the accounts of one server. */
    public static final class Store {
        public final List<Source> catalogue = new CopyOnWriteArrayList<>();
        final Map<Accounts.User, Account> accounts = Collections.synchronizedMap(new WeakHashMap<>());
        final AtomicInteger ids = new AtomicInteger(900);
        /** Regions by parent hashed id ("" for the provinces). */
        final Map<String, List<LocationItem>> regions = new LinkedHashMap<>();

        public Store() {
            catalogue.add(new Source("ANT-1", "antam", "Emas Batangan", 1, 50_000, 20));
            catalogue.add(new Source("UBS-1", "ubs", "Emas Batangan", 1, 45_000, 3));
            catalogue.add(new Source("ANT-5", "antam", "Emas Batangan", 5, 90_000, 10));
            catalogue.add(new Source("TRS-1", "treasury", "Koin Dinar", 4.25, 60_000, 8));
            region("", "jabar", "Jawa Barat", null);
            region("jabar", "bandung", "Kota Bandung", null);
            region("bandung", "coblong", "Coblong", null);
            region("coblong", "dago", "Dago", "40135");
            region("", "dki", "DKI Jakarta", null);
            region("dki", "jaksel", "Jakarta Selatan", null);
            region("jaksel", "tebet", "Tebet", null);
            region("tebet", "manggarai", "Manggarai", "12850");
        }

        private void region(String parent, String id, String name, String postalCode) {
            LocationItem item = new LocationItem();
            item.setId(regions.values().stream().mapToInt(List::size).sum() + 1);
            item.setName(name);
            item.setHashedId(id);
            item.setPostalCode(postalCode);
            regions.computeIfAbsent(parent, p -> new ArrayList<>()).add(item);
        }

        public Account account(Accounts.User user) {
            return accounts.computeIfAbsent(user, u -> new Account());
        }

        Source source(String sku) {
            for (Source source : catalogue) if (source.sku.equals(sku)) return source;
            return null;
        }

        LocationItem regionItem(String id) {
            for (List<LocationItem> items : regions.values())
                for (LocationItem item : items) if (item.getHashedId().equals(id)) return item;
            return null;
        }
    }

    private static final Gson GSON = new Gson();

    /** The address each account gave its profile: address, the four regions and the postal code. */
    private static final Map<Accounts.User, Profile> PROFILE_ADDRESSES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Adds the profile address with its regions to a profile the server hands out. */
    public static void fillProfile(Accounts.User user, Profile profile) {
        Profile saved = PROFILE_ADDRESSES.get(user);
        if (saved == null) return;
        profile.setAddress(saved.getAddress());
        profile.setProvince(saved.getProvince());
        profile.setCity(saved.getCity());
        profile.setDistrict(saved.getDistrict());
        profile.setVillage(saved.getVillage());
        profile.setPostalCode(saved.getPostalCode());
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Store store = server.state(Store.class);

        // Regions: provinces, then the children of a chosen one.
        server.route("GET", StringTable.getString(7966865054684888989L), request -> regions(store, ""));
        for (long key : new long[]{7966864973080510365L, 7966864891476131741L, 7966864809871753117L}) {
            server.route("GET", StringTable.getString(key), request -> regions(store, request.tail.isEmpty() ? "" : request.tail.get(0)));
        }

        // Addresses: list, one, add, edit, delete and the primary one.
        server.route("GET", StringTable.getString(7966857203484671901L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(store.account(user).addresses);
        });
        server.route("GET", StringTable.getString(7966856039548534685L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            AddressResponse address = address(store.account(user), request.tail.isEmpty() ? null : request.tail.get(0));
            return address == null ? AuthRoutes.error(404, "Alamat tidak ditemukan") : AuthRoutes.ok(address);
        });
        server.route("POST", StringTable.getString(7966855914994483101L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return saveAddress(store, store.account(user), null, request);
        });
        server.route("POST", StringTable.getString(7966855846275006365L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            AddressResponse address = address(store.account(user), request.param("address_id"));
            if (address == null) return AuthRoutes.error(404, "Alamat tidak ditemukan");
            return saveAddress(store, store.account(user), address, request);
        });
        server.route("DELETE", StringTable.getString(7966855983713959837L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Account account = store.account(user);
            AddressResponse address = address(account, request.tail.isEmpty() ? null : request.tail.get(0));
            if (address == null) return AuthRoutes.error(404, "Alamat tidak ditemukan");
            if (Boolean.TRUE.equals(address.isDefault()) && account.addresses.size() > 1) {
                return AuthRoutes.error(422, "Alamat utama tidak bisa dihapus. Jadikan alamat lain sebagai alamat utama terlebih dahulu.");
            }
            account.addresses.remove(address);
            return AuthRoutes.ok(address);
        });
        server.route("POST", StringTable.getString(7966855760375660445L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Account account = store.account(user);
            AddressResponse address = address(account, request.param("address_id"));
            if (address == null) return AuthRoutes.error(404, "Alamat tidak ditemukan");
            boolean primary = Boolean.parseBoolean(request.param("default"));
            for (AddressResponse other : account.addresses) {
                if (primary || other == address) {
                    other.setDefault(primary && other == address);
                    other.setPrimary(other.isDefault());
                }
            }
            return AuthRoutes.message("Alamat utama diubah");
        });

        // Products page by page, each source with the pieces this account has in the cart.
        server.route("GET", StringTable.getString(7966843257725861789L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Account account = store.account(user);
            Map<String, ProductResponse> products = new LinkedHashMap<>();
            for (Source source : store.catalogue) {
                ProductResponse product = products.computeIfAbsent(source.product + "|" + source.unit, k -> {
                    ProductResponse p = new ProductResponse();
                    p.setName(source.product);
                    p.setUnit(source.unit);
                    p.setImage(server.baseUrl() + "images/" + source.sku + ".png");
                    p.setSource(new ArrayList<>());
                    p.setTotalQuantity(0);
                    return p;
                });
                int quantity = account.cart.getOrDefault(source.sku, 0);
                SourceItemResponse item = new SourceItemResponse();
                item.setSku(source.sku);
                item.setImage(server.baseUrl() + "images/" + source.brand + ".png");
                item.setDescription(source.product + " " + source.unit + " gram dari " + source.brand.toUpperCase(Locale.ROOT));
                item.setPrice("Rp" + source.mintingFee);
                item.setPromo(false);
                item.setStock(source.stock);
                item.setQuantity(quantity);
                ((List<SourceItemResponse>) product.getSource()).add(item);
                product.setTotalQuantity(product.getTotalQuantity() + quantity);
            }
            return WalletRoutes.page(new ArrayList<>(products.values()), (int) number(request.param("page"), 1));
        });

        // Cart: the pieces of one sku, up to its stock (none takes it out).
        server.route("POST", StringTable.getString(7966843055862398877L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostCart body = GSON.fromJson(request.text(), PostCart.class);
            Source source = body == null ? null : store.source(body.getSku());
            if (source == null) return AuthRoutes.error(404, "Produk tidak ditemukan");
            int quantity = body.getQty() == null ? 0 : body.getQty();
            if (quantity < 0) return AuthRoutes.error(422, "Jumlah tidak valid");
            if (quantity > source.stock) return AuthRoutes.error(422, "Stok " + source.sku + " tersisa " + source.stock + " buah");
            Account account = store.account(user);
            if (quantity == 0) account.cart.remove(source.sku);
            else account.cart.put(source.sku, quantity);
            return AuthRoutes.ok(new ArrayList<>(account.cart.keySet()));
        });

        server.route("GET", StringTable.getString(7966843184711417757L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(cart(server, store, user));
        });

        server.route("POST", StringTable.getString(7966842969963052957L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostCalculate body = GSON.fromJson(request.text(), PostCalculate.class);
            if (store.account(user).cart.isEmpty()) return AuthRoutes.error(422, "Keranjang cetak emas kosong");
            return AuthRoutes.ok(calculate(server, store, user, body.getShippingMethod(), Boolean.TRUE.equals(body.getWithGoldBalance()), body.getPaymentCode()));
        });

        // Couriers for the parcel of one source to one of the account's addresses.
        server.route("POST", StringTable.getString(7966856924311797661L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostShippingProvider body = GSON.fromJson(request.text(), PostShippingProvider.class);
            if (address(store.account(user), body.getHashed_id()) == null) return AuthRoutes.error(422, "Pilih alamat pengiriman");
            if (body.getProducts() == null || body.getProducts().isEmpty()) return AuthRoutes.error(422, "Tidak ada produk untuk dikirim");
            List<ShipmentItem> couriers = new ArrayList<>();
            for (String[] courier : COURIERS) {
                couriers.add(new ShipmentItem(courier[0], courier[1], "Rp" + courier[2], "Pengiriman " + courier[1] + " termasuk asuransi", true, null));
            }
            return AuthRoutes.ok(new ShippingProviderResponse(null, new ArrayList<>(couriers)));
        });

        // The order: address, a courier per source and, where the balance doesn't pay all, a payment method.
        server.route("POST", StringTable.getString(7966842892653641629L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostMintingTransaction body = GSON.fromJson(request.text(), PostMintingTransaction.class);
            return order(server, store, user, body);
        });

        // History: filters, first page by status, later pages, detail and tracking.
        server.route("GET", StringTable.getString(7966842652135473053L), request -> {
            List<HistoryFilterListItemResponse> filters = new ArrayList<>();
            for (int i = 0; i < STATUS_TEXT.length; i++) filters.add(new HistoryFilterListItemResponse(i + 1, STATUS_TEXT[i], String.valueOf(i)));
            return AuthRoutes.ok(filters);
        });
        server.route("GET", StringTable.getString(7966842858293903261L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return WalletRoutes.page(history(store.account(user), request.param("status")), 1);
        });
        server.route("GET", StringTable.getString(7966842789574426525L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return WalletRoutes.page(history(store.account(user), request.param("status")), (int) number(request.param("page"), 1));
        });
        server.route("GET", StringTable.getString(7966842720854949789L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Order order = order(store.account(user), request.tail.isEmpty() ? null : request.tail.get(0));
            return order == null ? AuthRoutes.error(404, "Transaksi tidak ditemukan") : AuthRoutes.ok(order.detail);
        });
        server.route("GET", StringTable.getString(7966841866156457885L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String reference = request.param("reference_no");
            for (Order order : store.account(user).orders) {
                for (ShippingDetailsItem parcel : order.detail.getShippingDetails()) {
                    if (parcel.getReferenceNo().equals(reference)) {
                        ShippingDetail detail = new ShippingDetail();
                        detail.setProvider(parcel.getName());
                        detail.setResi(parcel.getResi());
                        detail.setReceiver(order.detail.getAddress().getReceiver());
                        detail.setShippingDate(parcel.getStatusFlat() >= 2 ? order.item.getCreatedAt() : null);
                        List<ShippingHistoresItem> steps = new ArrayList<>(order.tracking);
                        Collections.reverse(steps);
                        return AuthRoutes.ok(new MintingTrackingResponse(detail, new ArrayList<>(steps)));
                    }
                }
            }
            return AuthRoutes.error(404, "Nomor referensi tidak ditemukan");
        });
        // The profile address: every field needed, the regions known, a five-digit postal code.
        server.route("POST", StringTable.getString(7966862945855946653L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostProfile2 body = GSON.fromJson(request.text(), PostProfile2.class);
            if (body.getAddress() == null || body.getAddress().trim().isEmpty()) return AuthRoutes.error(422, "Alamat wajib diisi");
            for (String region : new String[]{body.getProvince_id(), body.getCity_id(), body.getDistrict_id(), body.getVillage_id()}) {
                if (region == null || store.regionItem(region) == null) return AuthRoutes.error(422, "Wilayah tidak dikenal");
            }
            if (body.getPostal_code() == null || !body.getPostal_code().matches("\\d{5}")) return AuthRoutes.error(422, "Kode pos harus 5 angka");
            Profile saved = new Profile();
            saved.setAddress(body.getAddress().trim());
            saved.setProvince(store.regionItem(body.getProvince_id()));
            saved.setCity(store.regionItem(body.getCity_id()));
            saved.setDistrict(store.regionItem(body.getDistrict_id()));
            saved.setVillage(store.regionItem(body.getVillage_id()));
            saved.setPostalCode(body.getPostal_code());
            PROFILE_ADDRESSES.put(user, saved);
            return AuthRoutes.ok(AuthRoutes.profile(user));
        });

        // The older detail screens of one order, by its invoice number: coin print, redeem history, redeem transaction
        // (the last counts whole grams).
        for (long key : new long[]{7966857263614214045L, 7966858934356492189L, 7966865106224496541L}) {
            server.route("GET", StringTable.getString(key), request -> {
                Accounts.User user = accounts.user(request.bearer());
                if (user == null) return expired();
                Order order = order(store.account(user), request.tail.isEmpty() ? null : request.tail.get(0));
                if (order == null) return AuthRoutes.error(404, "Transaksi tidak ditemukan");
                Map<String, Object> detail = legacyDetail(order);
                if (key == 7966865106224496541L) {
                    detail.put("total_gram", (int) Math.round(order.item.getUnit()));
                    detail.put("gram_per_unit", (int) Math.round(order.item.getUnit() / order.item.getQty()));
                }
                return AuthRoutes.ok(detail);
            });
        }
    }

    /** One order in the fields of the older detail screens (coin print, redeem history, redeem transaction). */
    static Map<String, Object> legacyDetail(Order order) {
        HistoryDetailResponse d = order.detail;
        PaymentDetails pay = d.getPaymentDetails();
        AddressResponse to = order.shippedTo;
        List<Map<String, Object>> items = new ArrayList<>();
        String partner = null;
        for (SourceItem source : d.getSource()) {
            partner = partner == null ? source.getName() : partner + ", " + source.getName();
            for (ProductsItem p : source.getProducts()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("product_name", p.getName() + " " + p.getUnit() + " gram");
                item.put("qty", p.getQty());
                item.put("image_url", p.getImage());
                item.put("pcs", p.getQty());
                item.put("gram_per_unit", p.getUnit());
                item.put("total_gram", round(p.getUnit() * p.getQty()));
                item.put("minting_fee", p.getMintingFee());
                item.put("total", p.getMintingFee() * p.getQty());
                items.add(item);
            }
        }
        StringBuilder providers = new StringBuilder(), tracking = new StringBuilder();
        for (ShippingDetailsItem parcel : d.getShippingDetails()) {
            providers.append(providers.length() == 0 ? "" : ", ").append(parcel.getName());
            if (parcel.getResi() != null) tracking.append(tracking.length() == 0 ? "" : ", ").append(parcel.getResi());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hashed_id", d.getInvoiceNumber());
        m.put("invoice_number", d.getInvoiceNumber());
        m.put("order_id", d.getInvoiceNumber());
        m.put("created_at", order.item.getCreatedAt());
        m.put("status", d.getStatusText());
        m.put("method", "delivery");
        m.put("pcs", order.item.getQty());
        m.put("total_gram", order.item.getUnit());
        m.put("items", items);
        m.put("minting_partner_name", partner);
        m.put("minting_fee", pay.getMintingFee());
        m.put("shipping_fee", pay.getShippingFee());
        m.put("admin_fee", pay.getAdminFee());
        m.put("tax", pay.getTax());
        m.put("insufficient_amount", pay.getInsufficientFee());
        m.put("booking_fee", 0);
        m.put("item_total", pay.getTotal());
        m.put("total_cost", pay.getTotal());
        m.put("payment_name", pay.getAdminFeeText());
        m.put("payment_link", d.getRedirectLink());
        m.put("shipping_provider", providers.toString());
        m.put("tracking_no", tracking.length() == 0 ? null : tracking.toString());
        m.put("receiver_name", to.getReceiverName());
        m.put("phone", to.getReceiverPhone());
        m.put("shipping_address", to.getAddress());
        m.put("province", to.getProvinceName());
        m.put("city", to.getCityName());
        m.put("district", to.getDistrictName());
        m.put("village", to.getVillageName());
        m.put("postal_code", to.getPostalCode());
        return m;
    }

    /** Hands the parcels of an order to the courier, as the back office does: a receipt number and a tracking step. */
    public static void ship(StubServer server, Accounts.User user, String invoice) {
        Order order = order(server.state(Store.class).account(user), invoice);
        for (ShippingDetailsItem parcel : order.detail.getShippingDetails()) {
            parcel.setStatusFlat(2);
            parcel.setStatus(STATUS_TEXT[2]);
            parcel.setResi("RESI" + parcel.getReferenceNo().replaceAll("\\D", ""));
        }
        order.item.setStatus(2);
        order.item.setStatusText(STATUS_TEXT[2]);
        order.detail.setStatus(2);
        order.detail.setStatusText(STATUS_TEXT[2]);
        order.tracking.add(new ShippingHistoresItem("Paket diserahkan ke kurir", now(), "Dikirim"));
    }

    private static StubServer.Response regions(Store store, String parent) {
        // The same envelope as ResponseDataList: meta and a data list.
        return AuthRoutes.ok(store.regions.getOrDefault(parent, new ArrayList<>()));
    }

    private static AddressResponse address(Account account, String hashedId) {
        for (AddressResponse address : account.addresses) if (address.getHashedId().equals(hashedId)) return address;
        return null;
    }

    /** A new address (existing null) or an edit: every field needed, regions known, the first address is primary. */
    private static StubServer.Response saveAddress(Store store, Account account, AddressResponse existing, StubServer.Request request) {
        String[] required = {"name", "receiver_name", "receiver_phone", "address", "province_id", "city_id", "district_id", "village_id", "postal_code"};
        for (String field : required) {
            String value = request.param(field);
            if (value == null || value.trim().isEmpty()) return AuthRoutes.error(422, "Kolom " + field + " wajib diisi");
        }
        if (!request.param("postal_code").matches("\\d{5}")) return AuthRoutes.error(422, "Kode pos harus 5 angka");
        LocationItem province = store.regionItem(request.param("province_id")), city = store.regionItem(request.param("city_id")),
                district = store.regionItem(request.param("district_id")), village = store.regionItem(request.param("village_id"));
        if (province == null || city == null || district == null || village == null) return AuthRoutes.error(422, "Wilayah tidak dikenal");
        AddressResponse address = existing != null ? existing : new AddressResponse();
        if (existing == null) {
            int id = store.ids.incrementAndGet();
            address.setId(id);
            address.setHashedId("addr" + id);
            address.setDefault(account.addresses.isEmpty());
            address.setPrimary(address.isDefault());
            address.setSelected(false);
        }
        address.setName(request.param("name"));
        address.setReceiverName(request.param("receiver_name"));
        address.setReceiverPhone(request.param("receiver_phone"));
        address.setAddress(request.param("address"));
        address.setPostalCode(request.param("postal_code"));
        address.setCountry("Indonesia");
        address.setProvinceHashedId(province.getHashedId());
        address.setProvinceName(province.getName());
        address.setCityHashedId(city.getHashedId());
        address.setCityName(city.getName());
        address.setDistrictHashedId(district.getHashedId());
        address.setDistrictName(district.getName());
        address.setVillageHashedId(village.getHashedId());
        address.setVillageName(village.getName());
        if (existing == null) account.addresses.add(address);
        return AuthRoutes.message(existing == null ? "Alamat berhasil ditambahkan" : "Alamat berhasil diubah");
    }

    /** The cart by source (brand), with the grams against the gold balance. */
    static GetCartResponse cart(StubServer server, Store store, Accounts.User user) {
        Map<String, CartItemResponse> sources = new LinkedHashMap<>();
        double grams = 0;
        int pieces = 0, fees = 0;
        for (Map.Entry<String, Integer> entry : new ArrayList<>(store.account(user).cart.entrySet())) {
            Source source = store.source(entry.getKey());
            int quantity = entry.getValue();
            CartItemResponse group = sources.computeIfAbsent(source.brand, b -> new CartItemResponse(b.toUpperCase(Locale.ROOT), 0.0, new ArrayList<>()));
            ((List<ProductsItemResponse>) group.getProducts()).add(new ProductsItemResponse(source.sku, server.baseUrl() + "images/" + source.sku + ".png",
                    source.unit, source.unit * quantity, quantity, source.product, source.mintingFee));
            group.setSubTotal(group.getSubTotal() + (double) source.mintingFee * quantity);
            grams += source.unit * quantity;
            pieces += quantity;
            fees += source.mintingFee * quantity;
        }
        double balance = GoldTradingRoutes.holding(user).gold.doubleValue();
        boolean short_ = grams > balance;
        GoldDetailsResponse details = new GoldDetailsResponse(Math.max(0, round(balance - grams)), fees, pieces, round(grams), balance,
                short_ ? "Saldo emasmu kurang " + round(grams - balance) + " gram untuk dicetak. Kekurangannya dibeli saat pembayaran." : null, short_);
        return new GetCartResponse(details, new ArrayList<>(sources.values()));
    }

    /**
     * The cart's cost: printing fees, the chosen couriers and the admin fee of a payment method. Grams beyond the
     * balance are bought at the buying rate (type 0); otherwise, with the balance switched on, the fees come from the
     * rest of the balance at the selling rate, and what it doesn't cover goes to the payment method (type 1).
     */
    static CalculateResponse calculate(StubServer server, Store store, Accounts.User user, List<ShippingMethodItem> shipping,
                                       boolean withGoldBalance, String paymentCode) {
        GetCartResponse cart = cart(server, store, user);
        GoldTradingRoutes.Market market = server.state(GoldTradingRoutes.Market.class);
        List<com.lanraren.apps.data.model.redeem.calculate_response.SourceItemResponse> sources = new ArrayList<>();
        int shippingFee = 0;
        for (CartItemResponse group : cart.getSource()) {
            String brand = group.getName().toLowerCase(Locale.ROOT);
            ShippingMethodResponse method = null;
            for (ShippingMethodItem chosen : shipping == null ? new ArrayList<ShippingMethodItem>() : shipping) {
                for (String[] courier : COURIERS) {
                    if (brand.equals(chosen.getBrand()) && courier[0].equals(chosen.getCode())) {
                        method = new ShippingMethodResponse(Integer.parseInt(courier[2]), courier[0], null, null, courier[1], "Pengiriman " + courier[1], null, true);
                        shippingFee += Integer.parseInt(courier[2]);
                    }
                }
            }
            double grams = 0;
            for (ProductsItemResponse product : group.getProducts()) grams += product.getSubTotalGram();
            sources.add(new com.lanraren.apps.data.model.redeem.calculate_response.SourceItemResponse(round(grams), method, group.getName(),
                    group.getSubTotal().intValue(), brand, group.getProducts()));
        }
        GoldDetailsResponse details = cart.getDetails();
        double balance = details.getGoldBalance(), grams = details.getTotalUnit();
        int adminFee = paymentCode == null || paymentCode.isEmpty() ? 0 : GoldTradingRoutes.ADMIN_FEE;
        int fees = details.getTotalMintingFee() + shippingFee + adminFee;
        CalculateResponse calc = new CalculateResponse();
        calc.setSource(sources);
        calc.setTotalUnit(grams);
        calc.setMintingFee(details.getTotalMintingFee());
        calc.setShippingFee(shippingFee);
        calc.setAdminFee(adminFee);
        calc.setTax(0);
        if (grams > balance) {
            double missing = round(grams - balance);
            double cost = Math.ceil(missing * market.buyingRate());
            calc.setInsufficiency(true);
            calc.setInsufficientDetails(new InsufficientDetails(0, missing, cost, 0L, (long) (fees + cost)));
            calc.setInsufficientMessage("Saldo emasmu kurang " + missing + " gram. Kekurangannya dibeli Rp" + (long) cost + ".");
            calc.setRemainGold(0.0);
            calc.setRemainCurrency(0.0);
            calc.setTotal(fees + cost);
            return calc;
        }
        double remain = round(balance - grams);
        double remainValue = Math.floor(remain * market.sellingRate());
        calc.setRemainGold(remain);
        calc.setRemainCurrency(remainValue);
        calc.setTotal((double) fees);
        calc.setInsufficiency(withGoldBalance && remainValue < fees);
        if (withGoldBalance && remainValue < fees) {
            calc.setInsufficientDetails(new InsufficientDetails(1, null, null, (long) remainValue, (long) (fees - remainValue)));
            calc.setInsufficientMessage("Sisa saldo emas hanya cukup untuk Rp" + (long) remainValue + ". Sisanya dibayar dengan metode pembayaran.");
        }
        return calc;
    }

    private static StubServer.Response order(StubServer server, Store store, Accounts.User user, PostMintingTransaction body) {
        Account account = store.account(user);
        if (account.cart.isEmpty()) return AuthRoutes.error(422, "Keranjang cetak emas kosong");
        AddressResponse address = address(account, body.getAddressId());
        if (address == null) return AuthRoutes.error(422, "Pilih alamat pengiriman");
        boolean withGold = Boolean.TRUE.equals(body.getWithGoldBalance());
        String payment = body.getPaymentCode() == null || body.getPaymentCode().isEmpty() ? null : body.getPaymentCode();
        synchronized (RedeemGoldRoutes.class) {
            CalculateResponse calc = calculate(server, store, user, body.getShippingMethod(), withGold, payment);
            for (com.lanraren.apps.data.model.redeem.calculate_response.SourceItemResponse source : calc.getSource()) {
                if (source.getShippingMethod() == null) return AuthRoutes.error(422, "Pilih jasa pengiriman untuk " + source.getName());
            }
            // The balance pays everything only when it covers the grams and, switched on, the fees too.
            boolean paidByGold = !Boolean.TRUE.equals(calc.getInsufficiency()) && withGold;
            if (!paidByGold && payment == null) return AuthRoutes.error(422, "Saldo emas tidak mencukupi. Pilih metode pembayaran.");
            for (Map.Entry<String, Integer> entry : account.cart.entrySet()) {
                Source source = store.source(entry.getKey());
                if (entry.getValue() > source.stock) return AuthRoutes.error(422, "Stok " + source.sku + " tersisa " + source.stock + " buah");
            }
            GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
            // The savings wallet pays what the gold doesn't at once; other methods wait for payment.
            boolean paidByWallet = !paidByGold && GoldTradingRoutes.WALLET.equals(payment);
            if (paidByWallet) {
                double due = calc.getInsufficientDetails() != null ? calc.getInsufficientDetails().getPaymentCurrency() : calc.getTotal();
                if (holding.wallet < due) return AuthRoutes.error(422, "Saldo celengan tidak mencukupi");
                holding.wallet -= due;
            }
            double balance = holding.gold.doubleValue();
            double goldOut = Math.min(balance, calc.getTotalUnit());
            if (withGold && calc.getInsufficientDetails() == null) goldOut += calc.getTotal() / server.state(GoldTradingRoutes.Market.class).sellingRate();
            if (withGold && calc.getInsufficientDetails() != null && calc.getInsufficientDetails().getType() == 1) goldOut = balance;
            holding.gold = holding.gold.subtract(BigDecimal.valueOf(Math.min(balance, goldOut))).setScale(4, RoundingMode.HALF_UP).max(BigDecimal.ZERO);
            for (Map.Entry<String, Integer> entry : account.cart.entrySet()) store.source(entry.getKey()).stock -= entry.getValue();

            int id = store.ids.incrementAndGet();
            Order order = new Order();
            int status = paidByGold || paidByWallet ? 1 : 0;
            int pieces = 0;
            List<SourceItem> sources = new ArrayList<>();
            List<ShippingDetailsItem> parcels = new ArrayList<>();
            int n = 0;
            for (com.lanraren.apps.data.model.redeem.calculate_response.SourceItemResponse source : calc.getSource()) {
                List<ProductsItem> products = new ArrayList<>();
                for (ProductsItemResponse p : source.getProducts()) {
                    products.add(new ProductsItem(p.getImage(), null, p.getQuantity(), p.getName(), p.getUnit(), p.getHashedId(), p.getMintingFee()));
                    pieces += p.getQuantity();
                }
                sources.add(new SourceItem(source.getSubTotal(), source.getName(), source.getBrand(), new ArrayList<>(products)));
                parcels.add(new ShippingDetailsItem(source.getShippingMethod().getName(), source.getName(), null, "REF" + id + "-" + (++n), STATUS_TEXT[status], status));
            }
            HistoryDetailResponse detail = new HistoryDetailResponse();
            detail.setInvoiceNumber("INV-CE-" + id);
            detail.setStatus(status);
            detail.setStatusText(STATUS_TEXT[status]);
            detail.setAddress(new Address(address.getAddress() + ", " + address.getVillageName() + ", " + address.getCityName() + " " + address.getPostalCode(),
                    address.getReceiverName(), address.getName(), address.getReceiverPhone()));
            detail.setSource(sources);
            detail.setShippingDetails(parcels);
            detail.setPaymentDetails(new PaymentDetails(calc.getShippingFee(), payment == null ? "Bayar dengan Saldo Emas" : "Bayar dengan " + payment,
                    calc.getTotal().intValue(), calc.getAdminFee(), calc.getTax(),
                    calc.getInsufficientDetails() != null && calc.getInsufficientDetails().getCurrencyValue() != null ? calc.getInsufficientDetails().getCurrencyValue().intValue() : 0,
                    calc.getMintingFee()));
            String transId = "CE" + id;
            if (status == 0) detail.setRedirectLink(server.baseUrl() + "pay/" + transId);
            order.detail = detail;
            order.shippedTo = address;
            order.item = new HistoryListItemResponse(pieces, calc.getTotalUnit(), now(), STATUS_TEXT[status], 1, detail.getInvoiceNumber(), status);
            order.tracking.add(new ShippingHistoresItem("Pesanan " + detail.getInvoiceNumber() + " diterima", order.item.getCreatedAt(), "Pesanan Dibuat"));
            account.orders.add(0, order);
            account.cart.clear();

            MintingTransactionResponse response = new MintingTransactionResponse();
            response.setTransId(server.state(PaymentRoutes.Transactions.class).open(user, "redeem", "Cetak Emas", String.valueOf(calc.getTotalUnit()),
                    String.valueOf(calc.getTotal().longValue()), payment == null ? "Saldo Emas" : PaymentReviewRoutes.name(payment), detail.getRedirectLink()).getTransId());
            response.setInvoiceNumber(detail.getInvoiceNumber());
            response.setOrderId(String.valueOf(id));
            response.setStatus(STATUS_TEXT[status]);
            response.setMethod(payment == null ? "gold_balance" : payment);
            response.setRedirectLink(detail.getRedirectLink());
            return AuthRoutes.ok(response);
        }
    }

    private static List<HistoryListItemResponse> history(Account account, String status) {
        List<HistoryListItemResponse> items = new ArrayList<>();
        for (Order order : account.orders) {
            if (status == null || status.isEmpty() || status.equals(String.valueOf(order.item.getStatus()))) items.add(order.item);
        }
        return items;
    }

    static Order order(Account account, String invoice) {
        for (Order order : account.orders) if (order.detail.getInvoiceNumber().equals(invoice)) return order;
        return null;
    }

    private static double round(double grams) {
        return BigDecimal.valueOf(grams).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    private static double number(String value, double fallback) {
        try {
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
