package stubserver;

import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;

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
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of crypto trading: the coin list with the current rates and the account's
 * holdings, price history, the greeting with the crypto terms and their acceptance, buy and sell calculations at
 * the current rate, the buy order paid from the wallet (balance checked), the sell order (coin balance checked,
 * proceeds to the wallet), nominal suggestions and both histories. Each route sits at the path token that its
 * {@code TreasuryApiService} method sends.
 */
public final class CryptoRoutes implements StubServer.Routes {

    /** One coin on offer: rates in rupiah per coin, a service fee in percent, minimum order in rupiah. */
    public static final class Coin {
        public final String hashedId;
        public final String name;
        public final String shortName;
        public volatile double buyingRate;
        public volatile double sellingRate;
        public final int maximumDecimal = 8;
        public final int maximumDigit = 10;
        /** Rates over time, newest last: date, buying rate, selling rate. */
        public final List<Object[]> history = new CopyOnWriteArrayList<>();

        Coin(String hashedId, String name, String shortName, double buyingRate, double sellingRate) {
            this.hashedId = hashedId;
            this.name = name;
            this.shortName = shortName;
            setRates(buyingRate, sellingRate);
        }

        /** Sets the current rates and records them in the history. */
        public void setRates(double buying, double selling) {
            buyingRate = buying;
            sellingRate = selling;
            history.add(new Object[]{now(), buying, selling});
        }
    }

    /** The crypto market: coins, fee and minimum. */
    public static final class Market {
        public final Map<String, Coin> coins = new LinkedHashMap<>();
        public final double serviceFeePercent = 0.2;
        public final int minimum = 10_000;

        public Market() {
            add(new Coin("btc", "Bitcoin", "BTC", 1_000_000_000, 990_000_000));
            add(new Coin("eth", "Ethereum", "ETH", 50_000_000, 49_500_000));
        }

        public void add(Coin coin) {
            coins.put(coin.hashedId, coin);
        }
    }

    /** What one account holds here: coin amounts, orders, terms accepted. */
    public static final class Holding {
        public final Map<String, BigDecimal> coins = new ConcurrentHashMap<>();
        public final List<Map<String, Object>> buys = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> sells = new CopyOnWriteArrayList<>();
        public volatile boolean termsAccepted;

        public BigDecimal balance(String coin) {
            return coins.getOrDefault(coin, BigDecimal.ZERO);
        }
    }

    private static final Map<Accounts.User, Holding> HOLDINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicInteger IDS = new AtomicInteger(5000);

    public static Holding holding(Accounts.User user) {
        return HOLDINGS.computeIfAbsent(user, u -> new Holding());
    }

    /** Adds what this part keeps to a profile the server hands out: the terms greeting is due until accepted. */
    public static void fillProfile(Accounts.User user, Profile profile) {
        profile.setCryptoGreetingStatus(!holding(user).termsAccepted);
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Market market = server.state(Market.class);
        // The crypto tab (section 7) and its menu (section 6): buy ("15") and sell ("16").
        AuthRoutes.Icons icons = server.state(AuthRoutes.Icons.class);
        icons.sections.add(new IconsResponse(6, true, List.of(menuItem("Beli Kripto", "15"), menuItem("Jual Kripto", "16"))));
        icons.sections.add(new IconsResponse(7, true, new ArrayList<>()));
        // The crypto tab's article ("Crypto" category).
        DataArticle article = new DataArticle();
        article.setTitle("Mengenal Aset Kripto");
        article.setContent("Harga aset kripto bergerak setiap saat.");
        article.setCategory("crypto");
        article.setPath(server.baseUrl() + "articles/mengenal-aset-kripto");
        server.state(HomeRoutes.Content.class).articles.add(article);

        // Coin list with the account's holdings.
        server.route("GET", StringTable.getString(7966851882020192157L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Holding h = holding(user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coin coin : market.coins.values()) {
                Map<String, Object> item = new LinkedHashMap<>();
                BigDecimal balance = h.balance(coin.hashedId);
                item.put("hashed_id", coin.hashedId);
                item.put("name", coin.name);
                item.put("short_name", coin.shortName);
                item.put("full_name", coin.shortName + "/IDR");
                item.put("buying_rate", coin.buyingRate);
                item.put("selling_rate", coin.sellingRate);
                item.put("balance", balance.toPlainString());
                item.put("balance_idr", Math.floor(balance.doubleValue() * coin.sellingRate));
                item.put("percentage_fluctuation", fluctuation(coin));
                item.put("min_date_price", coin.history.get(0)[0]);
                item.put("maximum_decimal", coin.maximumDecimal);
                item.put("maximum_digit", coin.maximumDigit);
                item.put("home_default", coin == market.coins.values().iterator().next());
                list.add(item);
            }
            return AuthRoutes.ok(list);
        });

        // Price history of a coin between two dates (yyyy-MM-dd, both optional; without either, today's).
        server.route("POST", StringTable.getString(7966851830480584605L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            // The tab's first period chip asks before the coin list has come, with an empty id: the first listed coin answers.
            String id = request.param("hashed_id");
            Coin coin = "".equals(id) ? market.coins.values().iterator().next() : market.coins.get(id);
            if (coin == null) return AuthRoutes.error(404, "Aset kripto tidak ditemukan");
            String start = request.param("start_date"), end = request.param("end_date");
            if ((start == null || start.isEmpty()) && (end == null || end.isEmpty())) start = end = java.time.LocalDate.now().toString();
            List<Map<String, Object>> prices = new ArrayList<>();
            for (Object[] row : coin.history) {
                String day = ((String) row[0]).substring(0, 10);
                if (start != null && !start.isEmpty() && day.compareTo(start) < 0) continue;
                if (end != null && !end.isEmpty() && day.compareTo(end) > 0) continue;
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("hashed_id", coin.hashedId);
                price.put("created_at", row[0]);
                price.put("buying_rate", row[1]);
                price.put("selling_rate", row[2]);
                price.put("graph", row[1]);
                prices.add(price);
            }
            return AuthRoutes.ok(prices);
        });

        // Greeting: the first coin's rates, the copy text and the terms link.
        server.route("GET", StringTable.getString(7966851774646009757L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            Coin coin = market.coins.values().iterator().next();
            Map<String, Object> greeting = new LinkedHashMap<>();
            greeting.put("date", now());
            greeting.put("symbol", coin.shortName + "/IDR");
            greeting.put("buying_rate", coin.buyingRate);
            greeting.put("selling_rate", coin.sellingRate);
            greeting.put("percentage_fluctuation", fluctuation(coin));
            greeting.put("copytext", "Selamat datang di Aset Kripto");
            greeting.put("snk_url", server.baseUrl() + "terms/crypto");
            greeting.put("product_id", "crypto-terms");
            return AuthRoutes.ok(greeting);
        });

        // The crypto terms page (the greeting's link): the fee and the minimum of every order; other terms go on to AuthRoutes'.
        server.route("GET", "terms", request -> !List.of("crypto").equals(request.tail) ? null : StubServer.Response.page(
                "<html><body><h1>Syarat dan Ketentuan Aset Kripto</h1><p>Biaya layanan " + market.serviceFeePercent
                        + "% dipotong dari nominal setiap transaksi. Minimum transaksi Rp" + market.minimum + ".</p></body></html>"));

        // Accepting the crypto terms (the greeting's product id).
        server.route("GET", StringTable.getString(7966850292882292637L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (!"crypto-terms".equals(request.tail.isEmpty() ? null : request.tail.get(0))) {
                return AuthRoutes.error(404, "Syarat dan ketentuan tidak ditemukan");
            }
            holding(user).termsAccepted = true;
            return AuthRoutes.ok(null);
        });

        // Calculation at the current rate: rupiah to coin or coin to rupiah, with the service fee.
        server.route("POST", StringTable.getString(7966851705926533021L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Coin coin = market.coins.get(request.param("crypto_id"));
            if (coin == null) return AuthRoutes.error(404, "Aset kripto tidak ditemukan");
            boolean buy = !"sell".equals(request.param("type"));
            Map<String, Object> calc = calculate(market, coin, buy, number(request.param("currency_value")), number(request.param("unit_value")));
            if (calc == null) return AuthRoutes.error(422, "Masukkan nominal atau jumlah kripto");
            return AuthRoutes.ok(calc);
        });

        // Buy order paid from the wallet: PIN, minimum and wallet balance checked.
        server.route("POST", StringTable.getString(7966851632912088989L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (!user.pinMatches(request.param("pin"))) return AuthRoutes.error(422, "PIN yang kamu masukkan salah");
            Coin coin = market.coins.get(request.param("crypto_id"));
            if (coin == null) return AuthRoutes.error(404, "Aset kripto tidak ditemukan");
            Map<String, Object> calc = calculate(market, coin, true, number(request.param("currency_value")), number(request.param("unit_value")));
            if (calc == null) return AuthRoutes.error(422, "Masukkan nominal atau jumlah kripto");
            double total = (Double) calc.get("total");
            if ((Double) calc.get("currency_value") < market.minimum) return AuthRoutes.error(422, "Minimum pembelian Rp" + market.minimum);
            GoldTradingRoutes.Holding wallet = GoldTradingRoutes.holding(user);
            synchronized (wallet) {
                if (total > wallet.wallet) return AuthRoutes.error(422, "Saldo Celengan kamu tidak cukup");
                wallet.wallet -= total;
            }
            Holding h = holding(user);
            h.coins.merge(coin.hashedId, new BigDecimal((String) calc.get("total_amount")), BigDecimal::add);
            Map<String, Object> order = order(coin, "buy", calc, coin.buyingRate);
            h.buys.add(0, order);
            return AuthRoutes.ok(order);
        });

        // Sell order: PIN and coin balance checked, proceeds to the wallet.
        server.route("POST", StringTable.getString(7966851113221046173L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (!user.pinMatches(request.param("pin"))) return AuthRoutes.error(422, "PIN yang kamu masukkan salah");
            Coin coin = market.coins.get(request.param("crypto_product_id"));
            if (coin == null) return AuthRoutes.error(404, "Aset kripto tidak ditemukan");
            Map<String, Object> calc = calculate(market, coin, false, number(request.param("currency_value")), number(request.param("unit_value")));
            if (calc == null) return AuthRoutes.error(422, "Masukkan nominal atau jumlah kripto");
            Holding h = holding(user);
            BigDecimal units = new BigDecimal((String) calc.get("unit_value"));
            synchronized (h) {
                if (units.compareTo(h.balance(coin.hashedId)) > 0) return AuthRoutes.error(422, "Saldo kripto kamu tidak cukup");
                h.coins.put(coin.hashedId, h.balance(coin.hashedId).subtract(units));
            }
            GoldTradingRoutes.Holding wallet = GoldTradingRoutes.holding(user);
            synchronized (wallet) {
                wallet.wallet += (Double) calc.get("total");
            }
            h.sells.add(0, order(coin, "sell", calc, coin.sellingRate));
            return AuthRoutes.ok(null);
        });

        server.route("GET", StringTable.getString(7966851585667448733L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(holding(user).buys);
        });

        server.route("GET", StringTable.getString(7966851422458691485L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(holding(user).sells);
        });

        // Nominal suggestions for a coin: buy amounts in rupiah, sell amounts as shares of the holding's value.
        server.route("POST", StringTable.getString(7966853247819792285L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Coin coin = market.coins.get(request.param("hashed_id"));
            if (coin == null) return AuthRoutes.error(404, "Aset kripto tidak ditemukan");
            List<Double> amounts = new ArrayList<>();
            if ("sell".equals(request.param("type"))) {
                double value = Math.floor(holding(user).balance(coin.hashedId).doubleValue() * coin.sellingRate);
                for (double share : new double[]{0.25, 0.5, 0.75, 1}) {
                    if (Math.floor(value * share) >= market.minimum) amounts.add(Math.floor(value * share));
                }
            } else {
                for (double amount : new double[]{50_000, 100_000, 250_000, 500_000}) amounts.add(amount);
            }
            List<Map<String, Object>> suggestions = new ArrayList<>();
            for (int i = 0; i < amounts.size(); i++) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("id", i + 1);
                s.put("hashed_id", coin.hashedId + "-" + (i + 1));
                s.put("default_amount", amounts.get(i));
                s.put("active", "<b>Rp" + amounts.get(i).longValue() + "</b>");
                s.put("non_active", "Rp" + amounts.get(i).longValue());
                s.put("status", false);
                suggestions.add(s);
            }
            return AuthRoutes.ok(suggestions);
        });
    }

    /** What the stand-in publishes on the "crypto-rate" channel's "crypto-rate-event": each coin's current rates. */
    public static String rateEvent(Market market) {
        List<Map<String, Object>> rates = new ArrayList<>();
        for (Coin coin : market.coins.values()) {
            Map<String, Object> rate = new LinkedHashMap<>();
            rate.put("crypto_id", coin.hashedId);
            rate.put("crypto_short_name", coin.shortName);
            rate.put("buying_rate", coin.buyingRate);
            rate.put("selling_rate", coin.sellingRate);
            rate.put("percentage_fluctuation", fluctuation(coin));
            rate.put("created_at", coin.history.get(coin.history.size() - 1)[0]);
            rates.add(rate);
        }
        return new com.google.gson.Gson().toJson(rates);
    }

    /**
     * Rupiah to coin (cut to the coin's decimals) or coin to rupiah (cut to whole rupiah) at the buying or selling
     * rate; the fee is taken from the amount: a buy charges the amount and gives the coins of the amount less the
     * fee, a sell pays the amount less the fee. Null when neither amount is given.
     */
    static Map<String, Object> calculate(Market market, Coin coin, boolean buy, double currency, double unit) {
        if (currency <= 0 && unit <= 0) return null;
        double rate = buy ? coin.buyingRate : coin.sellingRate;
        BigDecimal units = unit > 0 ? BigDecimal.valueOf(unit).setScale(coin.maximumDecimal, RoundingMode.DOWN)
                : BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(rate), coin.maximumDecimal, RoundingMode.DOWN);
        double value = unit > 0 ? Math.floor(units.doubleValue() * rate) : currency;
        double fee = Math.ceil(value * market.serviceFeePercent / 100);
        double total = buy ? value : value - fee;
        Map<String, Object> calc = new LinkedHashMap<>();
        calc.put("currency_value", value);
        calc.put("unit_value", units.stripTrailingZeros().toPlainString());
        calc.put("crypto_price", rate);
        // As the confirm dialogs read them: the fee in rupiah and in coins, the total in rupiah and the coins it moves.
        calc.put("service_fee", fee);
        calc.put("service_fee_amount", BigDecimal.valueOf(fee).divide(BigDecimal.valueOf(rate), coin.maximumDecimal, RoundingMode.DOWN).stripTrailingZeros().toPlainString());
        calc.put("total", total);
        calc.put("total_amount", buy ? BigDecimal.valueOf(value - fee).divide(BigDecimal.valueOf(rate), coin.maximumDecimal, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() : calc.get("unit_value"));
        calc.put("minimum", market.minimum);
        calc.put("crypto_buy_message", (buy ? "Kamu akan membeli " : "Kamu akan menjual ") + calc.get("total_amount") + " " + coin.shortName
                + " pada harga Rp" + (long) rate);
        return calc;
    }

    private static Map<String, Object> order(Coin coin, String type, Map<String, Object> calc, double rate) {
        Map<String, Object> order = new LinkedHashMap<>();
        String id = "CRY" + IDS.incrementAndGet();
        order.put("trans_id", id);
        order.put("trx_id", id);
        order.put("type", type);
        order.put("name", coin.name);
        order.put("crypto_name", coin.shortName);
        order.put("amount", calc.get("total_amount"));
        order.put("trx_amount", String.valueOf(((Double) calc.get("total")).longValue()));
        order.put("buying_rate", String.valueOf((long) coin.buyingRate));
        order.put("selling_rate", String.valueOf((long) coin.sellingRate));
        order.put("status", "success");
        order.put("status_text", "Berhasil");
        order.put("payment_name", "Saldo Celengan");
        order.put("detail_title", ("buy".equals(type) ? "Beli " : "Jual ") + calc.get("total_amount") + " " + coin.shortName);
        order.put("detail_description", "Harga Rp" + (long) rate + " per " + coin.shortName);
        order.put("created_at", now());
        return order;
    }

    private static DataItem menuItem(String name, String featureCode) {
        DataItem item = new DataItem();
        item.setName(name);
        item.setFeatureCode(featureCode);
        item.setStatus(true);
        item.setReleaseStatus(true);
        return item;
    }

    private static double fluctuation(Coin coin) {
        double first = (Double) coin.history.get(0)[1];
        return first == 0 ? 0 : Math.round((coin.buyingRate - first) / first * 10_000) / 100.0;
    }

    private static double number(String value) {
        if (value == null || value.isEmpty()) return 0;
        try {
            return Double.parseDouble(value.replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
