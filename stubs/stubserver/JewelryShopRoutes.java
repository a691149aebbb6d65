package stubserver;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.ok;
import static stubserver.AuthRoutes.okWithMessage;

import app.text.StringTable;

import com.google.gson.Gson;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.address.AddressResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.jewelry.Brand;
import com.lanraren.apps.data.model.jewelry.BrandItem;
import com.lanraren.apps.data.model.jewelry.CalculateItem;
import com.lanraren.apps.data.model.jewelry.Cart;
import com.lanraren.apps.data.model.jewelry.CartItem;
import com.lanraren.apps.data.model.jewelry.CategoriesItem;
import com.lanraren.apps.data.model.jewelry.FinishingItem;
import com.lanraren.apps.data.model.jewelry.ImagesItem;
import com.lanraren.apps.data.model.jewelry.JewelryCalculateResponse;
import com.lanraren.apps.data.model.jewelry.JewelryCartResponse;
import com.lanraren.apps.data.model.jewelry.JewelryDetailResponse;
import com.lanraren.apps.data.model.jewelry.JewelryFilterListResponse;
import com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryInvoiceResponse;
import com.lanraren.apps.data.model.jewelry.JewelryPayResponse;
import com.lanraren.apps.data.model.jewelry.JewelryPromotionResponse;
import com.lanraren.apps.data.model.jewelry.JewelryResponse;
import com.lanraren.apps.data.model.jewelry.JewelryWishlistResponse;
import com.lanraren.apps.data.model.jewelry.Name;
import com.lanraren.apps.data.model.jewelry.PostCalculateJewelry;
import com.lanraren.apps.data.model.jewelry.PostFilterJewelry;
import com.lanraren.apps.data.model.jewelry.PostPaymentJewelry;
import com.lanraren.apps.data.model.jewelry.PostUpdateCartJewelry;
import com.lanraren.apps.data.model.jewelry.PriceTypeItem;
import com.lanraren.apps.data.model.jewelry.Product;
import com.lanraren.apps.data.model.jewelry.ProductDetailItem;
import com.lanraren.apps.data.model.jewelry.ProductImagesItem;
import com.lanraren.apps.data.model.jewelry.ProductItems;
import com.lanraren.apps.data.model.jewelry.ProductsItem;
import com.lanraren.apps.data.model.jewelry.Promotion;
import com.lanraren.apps.data.model.jewelry.SortbyItem;
import com.lanraren.apps.data.model.shipping_provider.PostShippingProvider;
import com.lanraren.apps.data.model.shipping_provider.ShipmentItem;
import com.lanraren.apps.data.model.shipping_provider.ShippingProviderResponse;
import com.lanraren.apps.data.model.MyJewelry;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of the jewellery shop: the catalogue with its filters and paging, the
 * product detail, the cart (add within stock, quantities and notes, removal), the wishlist, the shipping
 * options of an address, the checkout calculation and payment (from the gold balance, which the gold trading holding
 * keeps, or through a payment method), and the purchase history with its detail and PDF invoice. Each route
 * sits at the path token that its {@code TreasuryApiService} method sends.
 */
public final class JewelryShopRoutes implements StubServer.Routes {

    public static final int PAGE_SIZE = 6;
    /** Value-added tax on the jewellery price, in percent. */
    public static final double VAT_PERCENT = 1.1;
    /** Admin fee of a payment through a payment method, in rupiah. */
    public static final int ADMIN_FEE = 4_000;

    /** One sellable variant of a product: finishing and size, with its price and stock. */
    public static final class Variant {
        public final String hashedId, finishing, size, weight;
        public final int price;
        public volatile int stock;

        Variant(String hashedId, String finishing, String size, String weight, int price, int stock) {
            this.hashedId = hashedId;
            this.finishing = finishing;
            this.size = size;
            this.weight = weight;
            this.price = price;
            this.stock = stock;
        }
    }

    /** A product of the catalogue with its variants, newest last. */
    public static final class Item {
        public final String hashedId, name, brandId, brandName, category, description;
        public final List<Variant> variants = new ArrayList<>();
        public volatile int sold;

        Item(String hashedId, String name, String brandId, String brandName, String category, String description) {
            this.hashedId = hashedId;
            this.name = name;
            this.brandId = brandId;
            this.brandName = brandName;
            this.category = category;
            this.description = description;
        }

        int price() {
            return variants.stream().mapToInt(v -> v.price).min().orElse(0);
        }

        double weight() {
            return variants.stream().mapToDouble(v -> Double.parseDouble(v.weight)).min().orElse(0);
        }

        Variant variant(String hashedId) {
            for (Variant v : variants) if (v.hashedId.equals(hashedId)) return v;
            return null;
        }
    }

    /** A cart line: a variant of a product, its quantity and note. */
    public static final class Line {
        public final String cartId;
        public final Item item;
        public final Variant variant;
        public volatile int qty;
        public volatile String note = "";

        Line(String cartId, Item item, Variant variant, int qty) {
            this.cartId = cartId;
            this.item = item;
            this.variant = variant;
            this.qty = qty;
        }
    }

    /** The catalogue, and per account its cart, wishlist, addresses and orders (by the account's hashed id). */
    public static final class Shop {
        public final List<Item> catalogue = new CopyOnWriteArrayList<>();
        public final Map<String, List<Line>> carts = new ConcurrentHashMap<>();
        public final Map<String, List<String>> wishlists = new ConcurrentHashMap<>();
        RedeemGoldRoutes.Store addressBook;
        public final Map<String, List<JewelryHistoryResponse>> orders = new ConcurrentHashMap<>();
        final AtomicInteger ids = new AtomicInteger(1);

        public Shop() {
            String[][] products = {
                    {"Cincin Melati", "1", "Aurora", "cincin"}, {"Kalung Mawar", "1", "Aurora", "kalung"},
                    {"Gelang Anggrek", "2", "Sekar", "gelang"}, {"Cincin Kenanga", "2", "Sekar", "cincin"},
                    {"Anting Teratai", "1", "Aurora", "anting"}, {"Kalung Cempaka", "2", "Sekar", "kalung"},
                    {"Cincin Dahlia", "1", "Aurora", "cincin"}, {"Gelang Kamboja", "2", "Sekar", "gelang"}};
            for (int i = 0; i < products.length; i++) {
                String[] p = products[i];
                Item item = new Item("jw" + (i + 1), p[0], p[1], p[2], p[3], p[0] + " emas 17 karat");
                int base = 1_500_000 + 250_000 * i;
                item.variants.add(new Variant(item.hashedId + "-k7", "Kuning", "7", String.valueOf(1.5 + 0.25 * i), base, 3));
                item.variants.add(new Variant(item.hashedId + "-k8", "Kuning", "8", String.valueOf(1.75 + 0.25 * i), base + 100_000, i == 0 ? 0 : 5));
                item.variants.add(new Variant(item.hashedId + "-p7", "Putih", "7", String.valueOf(1.5 + 0.25 * i), base + 50_000, i % 2));
                catalogue.add(item);
            }
        }

        public Item item(String hashedId) {
            for (Item i : catalogue) if (i.hashedId.equals(hashedId)) return i;
            return null;
        }

        public List<Line> cart(Accounts.User user) {
            return carts.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>());
        }

        public List<String> wishlist(Accounts.User user) {
            return wishlists.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>());
        }

        /** The account's shipping addresses, the ones the address screens keep (in the redeem routes' store). */
        public List<AddressResponse> addresses(Accounts.User user) {
            return addressBook.account(user).addresses;
        }

        public List<JewelryHistoryResponse> orders(Accounts.User user) {
            return orders.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>());
        }

        /** Adds an address to the account (what the address screens keep). */
        public AddressResponse addAddress(Accounts.User user, String name, String receiver, String phone, String address, String postalCode, String city, String province) {
            AddressResponse a = new AddressResponse();
            a.setHashedId("addr" + ids.getAndIncrement());
            a.setName(name);
            a.setReceiverName(receiver);
            a.setReceiverPhone(phone);
            a.setAddress(address);
            a.setPostalCode(postalCode);
            a.setCityName(city);
            a.setProvinceName(province);
            addresses(user).add(a);
            return a;
        }
    }

    /** The shipping options and their fee per brand parcel, in rupiah. */
    static final Map<String, Integer> SHIPPING = new LinkedHashMap<>();
    static {
        SHIPPING.put("REG", 20_000);
        SHIPPING.put("EXP", 45_000);
    }

    private static final Gson GSON = new Gson();

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Shop shop = server.state(Shop.class);
        shop.addressBook = server.state(RedeemGoldRoutes.Store.class);
        addShopMenu(server.state(AuthRoutes.Icons.class).sections);

        // Filters the catalogue offers.
        server.route("GET", StringTable.getString(7966861154854584221L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            JewelryFilterListResponse filters = new JewelryFilterListResponse();
            filters.setSortby(Arrays.asList(new SortbyItem("Termurah", "price_asc"), new SortbyItem("Termahal", "price_desc"), new SortbyItem("Terlaris", "sold")));
            filters.setPriceType(Arrays.asList(new PriceTypeItem("Harga", "price"), new PriceTypeItem("Berat", "weight")));
            filters.setCategories(Arrays.asList(new CategoriesItem("Cincin", "cincin"), new CategoriesItem("Kalung", "kalung"),
                    new CategoriesItem("Gelang", "gelang"), new CategoriesItem("Anting", "anting")));
            filters.setFinishing(Arrays.asList(new FinishingItem("Kuning", "Kuning"), new FinishingItem("Putih", "Putih")));
            filters.setBrand(Arrays.asList(new Brand("Aurora", "1"), new Brand("Sekar", "2")));
            return ok(filters);
        });

        // The catalogue filtered: page 1, and any page.
        StubServer.Handler filtered = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostFilterJewelry filter = GSON.fromJson(request.text().isEmpty() ? "{}" : request.text(), PostFilterJewelry.class);
            List<JewelryResponse> found = new ArrayList<>();
            for (Item item : filter(shop.catalogue, filter)) found.add(listing(item, shop.wishlist(user).contains(item.hashedId)));
            return page(found, number(request.query.get("page"), 1));
        };
        server.route("POST", StringTable.getString(7966861361013014429L), filtered);
        server.route("POST", StringTable.getString(7966861292293537693L), filtered);

        server.route("GET", StringTable.getString(7966861223574060957L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Item item = request.tail.isEmpty() ? null : shop.item(request.tail.get(0));
            if (item == null) return error(404, "Produk tidak ditemukan");
            return ok(detail(item, shop.wishlist(user).contains(item.hashedId)));
        });

        // Add to cart: a variant of a product and a quantity, within the stock left after what the cart holds.
        server.route("POST", StringTable.getString(7966861030300532637L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Item item = shop.item(request.param("hashed_id"));
            Variant variant = item == null ? null : item.variant(request.param("detail_id"));
            if (variant == null) return error(404, "Produk tidak ditemukan");
            int qty = number(request.param("qty"), 0);
            if (qty < 1) return error(422, "Jumlah minimal 1");
            Line line = null;
            for (Line l : shop.cart(user)) if (l.variant == variant) line = l;
            int inCart = line == null ? 0 : line.qty;
            if (inCart + qty > variant.stock) return error(422, "Stok tidak mencukupi, tersisa " + variant.stock + " buah");
            if (line == null) shop.cart(user).add(new Line("cart" + shop.ids.getAndIncrement(), item, variant, qty));
            else line.qty = inCart + qty;
            return message("Produk berhasil ditambahkan ke keranjang");
        });

        server.route("GET", StringTable.getString(7966861811984580509L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return cartResponse(shop, user);
        });

        // Quantities and notes of the cart's lines; a quantity beyond the stock is refused and nothing changes.
        server.route("POST", StringTable.getString(7966860871386742685L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostUpdateCartJewelry update = GSON.fromJson(request.text(), PostUpdateCartJewelry.class);
            List<Cart> carts = update == null || update.getCart() == null ? new ArrayList<>() : update.getCart();
            for (Cart c : carts) {
                Line line = line(shop, user, c.getCart_id());
                if (line == null) return error(404, "Produk tidak ada di keranjang");
                int qty = c.getQty() == null ? 0 : c.getQty();
                if (qty < 1) return error(422, "Jumlah minimal 1");
                if (qty > line.variant.stock) return error(422, line.item.name + ": stok tersisa " + line.variant.stock + " buah");
            }
            for (Cart c : carts) {
                Line line = line(shop, user, c.getCart_id());
                line.qty = c.getQty();
                if (c.getDescription() != null) line.note = c.getDescription();
            }
            return cartResponse(shop, user);
        });

        // Removing a cart line.
        server.route("POST", StringTable.getString(7966860957286088605L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Line line = line(shop, user, request.param("hashed_id"));
            if (line == null) return error(404, "Produk tidak ada di keranjang");
            shop.cart(user).remove(line);
            return message("Produk dihapus dari keranjang");
        });

        // The wishlist toggle: a product goes in, or out when it is there.
        server.route("POST", StringTable.getString(7966862868546535325L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Item item = shop.item(request.param("hashed_id"));
            if (item == null) return error(404, "Produk tidak ditemukan");
            List<String> wishlist = shop.wishlist(user);
            if (wishlist.remove(item.hashedId)) return okWithMessage(null, "Produk dihapus dari wishlist");
            wishlist.add(0, item.hashedId);
            return okWithMessage(null, "Produk ditambahkan ke wishlist");
        });

        StubServer.Handler wishlist = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<JewelryWishlistResponse> items = new ArrayList<>();
            for (String id : shop.wishlist(user)) items.add(wished(shop.item(id)));
            return page(items, number(request.query.get("page"), 1));
        };
        server.route("GET", StringTable.getString(7966861756150005661L), wishlist);
        server.route("GET", StringTable.getString(7966861683135561629L), wishlist);

        // Shipping options of a brand's parcel to one of the account's addresses.
        server.route("POST", StringTable.getString(7966856924311797661L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostShippingProvider body = GSON.fromJson(request.text(), PostShippingProvider.class);
            if (!"jewelry".equals(body.getType())) return null; // another product's parcel
            if (address(shop, user, body.getHashed_id()) == null) return error(422, "Harap pilih alamat terlebih dahulu.");
            if (body.getProducts() == null || body.getProducts().isEmpty()) return error(422, "Tidak ada produk untuk dikirim");
            for (com.lanraren.apps.data.model.shipping_provider.Product p : body.getProducts()) {
                Line line = line(shop, user, p.getCartId());
                if (line == null || !line.item.brandId.equals(body.getCategory_id())) return error(404, "Produk tidak ada di keranjang");
            }
            List<ShipmentItem> options = new ArrayList<>();
            for (Map.Entry<String, Integer> e : SHIPPING.entrySet()) {
                String name = e.getKey().equals("REG") ? "Reguler" : "Ekspres";
                options.add(new ShipmentItem(e.getKey(), name, formatRupiah(e.getValue()), name + " ke " + address(shop, user, body.getHashed_id()).getCityName(), true, null));
            }
            return ok(new ShippingProviderResponse(null, new ArrayList<>(options)));
        });

        server.route("POST", StringTable.getString(7966860785487396765L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostCalculateJewelry body = GSON.fromJson(request.text(), PostCalculateJewelry.class);
            Object result = calculate(shop, user, body.getAddress_id(), body.getOrder_item(), body.getWith_gold_balance(), body.getPayment_code(), server);
            return result instanceof StubServer.Response ? (StubServer.Response) result : ok(result);
        });

        // Payment: recalculated from the cart; from the gold balance (grams taken at the selling rate) or through a
        // payment method (a pending order with its payment link). The order's lines leave the cart and the stock.
        server.route("POST", StringTable.getString(7966860669523279773L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PostPaymentJewelry body = GSON.fromJson(request.text(), PostPaymentJewelry.class);
            boolean withGold = Boolean.TRUE.equals(body.getWith_gold_balance());
            Object result = calculate(shop, user, body.getAddress_id(), body.getOrder_item(), withGold, body.getPayment_code(), server);
            if (result instanceof StubServer.Response) return (StubServer.Response) result;
            CalculateItem calc = ((JewelryCalculateResponse) result).getCalculate();
            if (body.getTotal_amount() != calc.getCurrencyTotal()) return error(422, "Harga telah berubah, silakan periksa kembali");
            boolean byGold = withGold && !calc.getInsufficientStatus();
            if (!byGold && (body.getPayment_code() == null || body.getPayment_code().isEmpty())) return error(422, "Harap pilih metode pembayaran terlebih dahulu.");
            GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
            if (withGold) server.state(HomeRoutes.Holdings.class).sold(user, BigDecimal.valueOf(calc.getGoldTotal()), holding.gold);
            if (withGold) holding.gold = holding.gold.subtract(BigDecimal.valueOf(calc.getGoldTotal())).max(BigDecimal.ZERO);
            JewelryHistoryResponse order = order(shop, user, body, calc, byGold);
            // The order's payment page; a gold payment is already settled, so the app is not sent there.
            order.setPaymentLink(PaymentRoutes.payLink(server));
            String link = byGold ? null : order.getPaymentLink();
            shop.orders(user).add(0, order);
            com.lanraren.apps.data.model.transaction.TransactionDetailResponse trx = server.state(PaymentRoutes.Transactions.class)
                    .open(user, "jewelry", "Beli Perhiasan", null, String.valueOf(calc.getCurrencyTotal()), byGold ? "Saldo Emas" : body.getPayment_code(), link);
            JewelryPayResponse pay = new JewelryPayResponse();
            pay.setTransId(trx.getTransId());
            pay.setTrxId(order.getOrderId());
            pay.setRedirectLink(link);
            pay.setStatus(byGold ? "success" : "pending");
            return okWithMessage(pay, byGold ? "Pembelian perhiasan berhasil" : "Silakan selesaikan pembayaran");
        });

        StubServer.Handler history = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return page(new ArrayList<>(shop.orders(user)), number(request.query.get("page"), 1));
        };
        server.route("GET", StringTable.getString(7966860493429620637L), history);
        server.route("GET", StringTable.getString(7966860424710143901L), history);

        server.route("GET", StringTable.getString(7966860355990667165L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JewelryHistoryResponse order = order(shop, user, request.tail.isEmpty() ? null : request.tail.get(0));
            return order == null ? error(404, "Transaksi tidak ditemukan") : ok(order);
        });

        // The invoice of a paid order: its PDF's name and address (served below).
        server.route("POST", StringTable.getString(7966860562149097373L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JewelryHistoryResponse order = null;
            for (JewelryHistoryResponse o : shop.orders(user)) if (o.getOrderId().equals(request.param("order_id"))) order = o;
            if (order == null) return error(404, "Transaksi tidak ditemukan");
            if (!Boolean.TRUE.equals(order.isPaid())) return error(422, "Invoice tersedia setelah pembayaran");
            return okWithMessage(new JewelryInvoiceResponse("Invoice-" + order.getOrderId() + ".pdf",
                    "http://" + request.header("Host") + "/jewelry-invoice/" + order.getOrderId() + ".pdf"), "Invoice siap diunduh");
        });

        server.route("GET", "jewelry-invoice", request -> {
            String file = request.tail.isEmpty() ? "" : request.tail.get(0);
            for (List<JewelryHistoryResponse> orders : shop.orders.values()) {
                for (JewelryHistoryResponse o : orders) {
                    if (file.equals(o.getOrderId() + ".pdf") && Boolean.TRUE.equals(o.isPaid())) {
                        return new StubServer.Response(200, pdf("Invoice " + o.getOrderId() + " total " + formatRupiah(o.getTotal())));
                    }
                }
            }
            return error(404, "Invoice tidak ditemukan");
        });

        // My jewellery: the items of the account's paid orders.
        server.route("GET", StringTable.getString(7966862516359217053L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<MyJewelry> owned = new ArrayList<>();
            for (JewelryHistoryResponse o : shop.orders(user)) {
                if (!Boolean.TRUE.equals(o.isPaid())) continue;
                for (BrandItem b : o.getBrand()) {
                    for (ProductItems p : b.getProductItems()) {
                        MyJewelry mine = new MyJewelry();
                        mine.setName(p.getProductName());
                        mine.setDescription(p.getProductDescription() + " (" + p.getQty() + " buah)");
                        mine.setWeight(Double.parseDouble(shop.item(p.getHashedId()).variants.get(p.getDetailId()).weight));
                        mine.setProductImages(new ArrayList<>(List.of("images/" + p.getHashedId() + ".png")));
                        owned.add(mine);
                    }
                }
            }
            return ok(owned);
        });
    }

    /** The shop's menu entry (feature "13" of section 4), which the jewellery screens check before they open. */
    private static void addShopMenu(List<IconsResponse> sections) {
        DataItem shopItem = new DataItem();
        shopItem.setName("Beli Perhiasan");
        shopItem.setFeatureCode("13");
        shopItem.setStatus(true);
        shopItem.setReleaseStatus(true);
        for (int i = 0; i < sections.size(); i++) {
            IconsResponse s = sections.get(i);
            if (s.getSectionId() != null && s.getSectionId() == 4) {
                List<DataItem> items = new ArrayList<>(s.getData());
                items.add(shopItem);
                sections.set(i, new IconsResponse(4, s.getStatus(), items));
                return;
            }
        }
        sections.add(new IconsResponse(4, true, new ArrayList<>(List.of(shopItem))));
    }

    static List<Item> filter(List<Item> catalogue, PostFilterJewelry f) {
        boolean byWeight = "weight".equals(f.getPrice_type());
        List<Item> found = new ArrayList<>();
        for (Item item : catalogue) {
            if (f.getSearch() != null && !item.name.toLowerCase(Locale.ROOT).contains(f.getSearch().toLowerCase(Locale.ROOT))) continue;
            if (f.getCategory_id() != null && !f.getCategory_id().isEmpty() && !f.getCategory_id().contains(item.category)) continue;
            if (f.getBrand_id() != null && !f.getBrand_id().isEmpty() && !f.getBrand_id().contains(item.brandId)) continue;
            if (f.getFinishing() != null && !f.getFinishing().isEmpty()
                    && item.variants.stream().noneMatch(v -> f.getFinishing().contains(v.finishing))) continue;
            double value = byWeight ? item.weight() : item.price();
            if (f.getMin_amount() != null && value < f.getMin_amount()) continue;
            if (f.getMax_amount() != null && value > f.getMax_amount()) continue;
            found.add(item);
        }
        if ("price_asc".equals(f.getSort())) found.sort(Comparator.comparingInt(Item::price));
        if ("price_desc".equals(f.getSort())) found.sort(Comparator.comparingInt(Item::price).reversed());
        if ("sold".equals(f.getSort())) found.sort(Comparator.comparingInt((Item i) -> i.sold).reversed());
        return found;
    }

    static JewelryResponse listing(Item item, boolean wished) {
        Variant first = item.variants.stream().filter(v -> v.stock > 0).findFirst().orElse(item.variants.get(0));
        JewelryResponse r = new JewelryResponse();
        r.setHashedId(item.hashedId);
        r.setName(item.name);
        r.setBrandName(item.brandName);
        r.setPrice(item.price());
        r.setSold(item.sold);
        r.setDescription(item.description);
        r.setProductFinishing(first.finishing);
        r.setProductSize(first.size);
        r.setInWishlist(wished);
        JewelryPromotionResponse promo = new JewelryPromotionResponse();
        promo.setPromo(false);
        r.setPromotion(promo);
        return r;
    }

    static JewelryDetailResponse detail(Item item, boolean wished) {
        JewelryDetailResponse d = new JewelryDetailResponse();
        d.setHashedId(item.hashedId);
        d.setName(item.name);
        d.setBrandName(item.brandName);
        d.setDescription(item.description);
        d.setPrice(item.price());
        d.setInWishlist(wished);
        Promotion promo = new Promotion();
        promo.setPromo(false);
        d.setPromotion(promo);
        List<Name> finishings = new ArrayList<>();
        List<ProductDetailItem> details = new ArrayList<>();
        for (Variant v : item.variants) {
            if (finishings.stream().noneMatch(n -> n.getName().equals(v.finishing))) finishings.add(new Name(v.finishing));
            ProductDetailItem p = new ProductDetailItem();
            p.setHashedId(v.hashedId);
            p.setFinishing(v.finishing);
            p.setSize(v.size);
            p.setPrice(v.price);
            p.setWeight(v.weight);
            p.setStock(v.stock);
            p.setStockMessage(v.stock == 0 ? "Stok habis" : "Stok tersisa " + v.stock + " buah");
            p.setProductDescription(item.description + ", " + v.weight + " gram");
            List<ProductImagesItem> images = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                ProductImagesItem image = new ProductImagesItem();
                image.setFilePath("images/" + v.hashedId + "-" + i + ".png");
                images.add(image);
            }
            p.setProductImages(images);
            details.add(p);
        }
        d.setFinishing(finishings);
        d.setProductDetail(details);
        return d;
    }

    static JewelryWishlistResponse wished(Item item) {
        JewelryWishlistResponse w = new JewelryWishlistResponse();
        w.setHashedId(item.hashedId);
        w.setName(item.name);
        w.setBrandName(item.brandName);
        w.setPrice(item.price());
        w.setProductFinishing(item.variants.get(0).finishing);
        w.setProductSize(item.variants.get(0).size);
        w.setInWishlist(true);
        return w;
    }

    static StubServer.Response cartResponse(Shop shop, Accounts.User user) {
        Map<String, JewelryCartResponse> groups = new LinkedHashMap<>();
        for (Line line : shop.cart(user)) {
            JewelryCartResponse group = groups.computeIfAbsent(line.item.brandId,
                    k -> new JewelryCartResponse(line.item.brandName, line.item.brandId, new ArrayList<>(), true, null, null));
            CartItem c = new CartItem();
            c.setCartId(line.cartId);
            c.setHashedId(line.item.hashedId);
            c.setDetailId(line.variant.hashedId);
            c.setName(line.item.name);
            c.setBrandName(line.item.brandName);
            c.setFinishing(line.variant.finishing);
            c.setSize(line.variant.size);
            c.setWeight(line.variant.weight);
            c.setPrice(line.variant.price);
            c.setQty(line.qty);
            c.setStock(line.variant.stock);
            c.setTotalPrice(line.variant.price * line.qty);
            c.setUserNote(line.note);
            c.setInWishlist(shop.wishlist(user).contains(line.item.hashedId));
            c.setImages(new ArrayList<>(List.of(new ImagesItem("images/" + line.variant.hashedId + "-1.png"))));
            Promotion promo = new Promotion();
            promo.setPromo(false);
            c.setPromotion(promo);
            ((List<CartItem>) group.getCartItem()).add(c);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("meta", AuthRoutes.meta(200, "OK"));
        response.put("data", new ArrayList<>(groups.values()));
        return StubServer.Response.ok(response);
    }

    /**
     * The calculation of an order: for each brand parcel its cart lines and shipping option; the jewellery
     * price, shipping, VAT and (through a payment method) the admin fee; with the gold balance, the grams it
     * takes at the selling rate and what is short. A refusal is returned as a Response.
     */
    static Object calculate(Shop shop, Accounts.User user, String addressId, List<Product> parcels, boolean withGold, String paymentCode, StubServer server) {
        if (address(shop, user, addressId) == null) return error(422, "Harap pilih alamat terlebih dahulu.");
        if (parcels == null || parcels.isEmpty()) return error(422, "Keranjang kosong");
        int price = 0, shipping = 0;
        List<ProductsItem> products = new ArrayList<>();
        for (Product parcel : parcels) {
            Integer fee = parcel.getShipment() == null ? null : SHIPPING.get(parcel.getShipment());
            if (fee == null) return error(422, "Harap pilih jasa pengiriman terlebih dahulu.");
            if (parcel.getCart_id() == null || parcel.getCart_id().isEmpty()) return error(422, "Keranjang kosong");
            shipping += fee;
            for (String cartId : parcel.getCart_id()) {
                Line line = line(shop, user, cartId);
                if (line == null || !line.item.brandId.equals(parcel.getBrand_id())) return error(404, "Produk tidak ada di keranjang");
                if (line.qty > line.variant.stock) return error(422, line.item.name + ": stok tersisa " + line.variant.stock + " buah");
                price += line.variant.price * line.qty;
                ProductsItem p = new ProductsItem();
                p.setName(line.item.name);
                p.setQty(line.qty);
                products.add(p);
            }
        }
        int vat = (int) Math.round(price * VAT_PERCENT / 100);
        boolean byMethod = paymentCode != null && !paymentCode.isEmpty();
        CalculateItem calc = new CalculateItem();
        calc.setJewelryPrice(price);
        calc.setShippingFee(shipping);
        calc.setShippingDiscount(0);
        calc.setValueAddedTax(vat);
        calc.setTax(0);
        calc.setDisbursementFee(0);
        calc.setBookingFee(0.0);
        int total = price + shipping + vat;
        calc.setWithGoldBalance(withGold);
        if (withGold) {
            double rate = server.state(GoldTradingRoutes.Market.class).sellingRate();
            BigDecimal gold = GoldTradingRoutes.holding(user).gold;
            BigDecimal needed = BigDecimal.valueOf(total).divide(BigDecimal.valueOf(rate), 4, RoundingMode.UP);
            calc.setGoldBalance(gold.doubleValue());
            if (gold.compareTo(needed) >= 0) {
                calc.setGoldTotal(needed.doubleValue());
            } else {
                int covered = (int) Math.floor(gold.doubleValue() * rate);
                calc.setInsufficientStatus(true);
                calc.setGoldTotal(gold.doubleValue());
                calc.setGoldInsufficient(needed.subtract(gold).doubleValue());
                calc.setRupiahInsufficient(total - covered);
                calc.setTotalInsufficient(total - covered + (byMethod ? ADMIN_FEE : 0));
                calc.setInsufficiencyMessage("Saldo emas kurang " + needed.subtract(gold).toPlainString() + " gram");
            }
        }
        // The fee is a payment method's: none when the gold balance pays it all.
        calc.setAdminFee(byMethod && !(withGold && !calc.getInsufficientStatus()) ? ADMIN_FEE : 0);
        calc.setCurrencyTotal(total + calc.getAdminFee());
        JewelryCalculateResponse response = new JewelryCalculateResponse();
        response.setCalculate(calc);
        response.setProducts(products);
        response.setJewelryStatus("jewelry");
        return response;
    }

    /** The order of a payment: its lines (by brand) leave the cart and the stock. */
    static JewelryHistoryResponse order(Shop shop, Accounts.User user, PostPaymentJewelry body, CalculateItem calc, boolean paid) {
        AddressResponse address = address(shop, user, body.getAddress_id());
        String orderId = "JW" + (10_000 + shop.ids.getAndIncrement());
        List<BrandItem> brands = new ArrayList<>();
        int items = 0;
        for (Product parcel : body.getOrder_item()) {
            BrandItem brand = new BrandItem();
            List<ProductItems> products = new ArrayList<>();
            for (String cartId : parcel.getCart_id()) {
                Line line = line(shop, user, cartId);
                brand.setBrandName(line.item.brandName);
                ProductItems p = new ProductItems();
                p.setHashedId(line.item.hashedId);
                p.setDetailId(line.item.variants.indexOf(line.variant));
                p.setProductName(line.item.name);
                p.setProductDescription(line.variant.finishing + " - " + line.variant.size);
                p.setQty(line.qty);
                p.setPrice(line.variant.price);
                p.setTotal(line.variant.price * line.qty);
                p.setNote(line.note);
                products.add(p);
                items += line.qty;
                line.variant.stock -= line.qty;
                line.item.sold += line.qty;
                shop.cart(user).remove(line);
            }
            brand.setProductItems(products);
            brand.setShippingProvider(parcel.getShipment());
            brand.setShippingCost(SHIPPING.get(parcel.getShipment()));
            brand.setInvoiceNumber(orderId + "-" + parcel.getBrand_id());
            brand.setShippingStatusText(paid ? "Dikemas" : "Menunggu pembayaran");
            brands.add(brand);
        }
        JewelryHistoryResponse order = new JewelryHistoryResponse();
        order.setHashedId("jo" + orderId);
        order.setOrderId(orderId);
        order.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        order.setStatus(paid ? "paid" : "pending");
        order.setStatusIndo(paid ? "Dibayar" : "Menunggu Pembayaran");
        order.setPaid(paid);
        order.setTotalItem(calc.getJewelryPrice());
        order.setShippingCost(calc.getShippingFee());
        order.setFreeShipping(0);
        order.setDiscount(0);
        order.setValueAddedTax(calc.getValueAddedTax());
        order.setAdminFee(calc.getAdminFee());
        order.setTotal(calc.getCurrencyTotal());
        order.setPaymentName(paid ? "Saldo Emas" : body.getPayment_code());
        order.setReceiverName(address.getReceiverName());
        order.setHandphone(address.getReceiverPhone());
        order.setFullAddress(address.getAddress());
        order.setPostalCode(address.getPostalCode());
        order.setCity(address.getCityName());
        order.setProvince(address.getProvinceName());
        order.setBrand(brands);
        order.setNote(items + " buah");
        return order;
    }

    static JewelryHistoryResponse order(Shop shop, Accounts.User user, String hashedId) {
        for (JewelryHistoryResponse o : shop.orders(user)) if (o.getHashedId().equals(hashedId)) return o;
        return null;
    }

    static Line line(Shop shop, Accounts.User user, String cartId) {
        for (Line l : shop.cart(user)) if (l.cartId.equals(cartId)) return l;
        return null;
    }

    static AddressResponse address(Shop shop, Accounts.User user, String hashedId) {
        for (AddressResponse a : shop.addresses(user)) if (a.getHashedId().equals(hashedId)) return a;
        return null;
    }

    static <T> StubServer.Response page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<T> items = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        ResponseDataPaginate<T> response = new ResponseDataPaginate<>();
        response.setMeta(AuthRoutes.meta(200, "OK"));
        response.setData(items);
        ResponseDataPaginate.Pagination pagination = new ResponseDataPaginate.Pagination();
        pagination.setCurrent_page(page);
        pagination.setTotal(all.size());
        pagination.setTotal_pages(Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        response.setPagination(pagination);
        return StubServer.Response.ok(response);
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String formatRupiah(Integer value) {
        return "Rp " + String.format(Locale.US, "%,d", value == null ? 0 : value).replace(',', '.');
    }

    /** A one-page PDF showing the text. */
    static String pdf(String text) {
        String stream = "BT /F1 12 Tf 50 780 Td (" + text + ") Tj ET";
        return "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>endobj\n"
                + "4 0 obj<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>endobj\n"
                + "5 0 obj<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
    }
}
