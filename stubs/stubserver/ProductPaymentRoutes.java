package stubserver;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.BuyGoldKartanuResponse;
import com.lanraren.apps.data.model.BuyGoldKartanuSuccessResponse;
import com.lanraren.apps.data.model.calculate.CalculateDirectPurchase;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.ok;
import static stubserver.AuthRoutes.okWithMessage;
import static stubserver.AuthRoutes.string;

/**
 * Server stand-in routes of the products the payment review prices and pays that no other part serves:
 * the gold and KartaNU package (price, buy) and the big order (price, buy). Prices come from the gold trading buying rate
 * and the chosen method's fee; a buy checks the PIN, takes a wallet payment from the wallet (balance checked)
 * and credits the gold at once, any other method leaves the order pending on a payment page; the order gets
 * its invoice in {@link PaymentRoutes.Transactions}.
 */
public final class ProductPaymentRoutes implements StubServer.Routes {

    /** The KartaNU package: gold worth this many rupiah plus the card's print fee. */
    static final int KARTANU_GOLD = 20_000;
    static final int KARTANU_CARD_FEE = 5_000;
    /** The smallest big order, in rupiah. */
    static final double BIG_ORDER_MINIMUM = 100_000_000;

    /** Who holds a KartaNU, and the invoice still open per account. */
    public static final class Cards {
        public final Set<String> holders = ConcurrentHashMap.newKeySet();
        final Map<String, String> pending = new ConcurrentHashMap<>();
    }

    private static double grams(GoldTradingRoutes.Market market, double rupiah) {
        return BigDecimal.valueOf(rupiah).divide(BigDecimal.valueOf(market.buyingRate()), 4, RoundingMode.DOWN).doubleValue();
    }

    static BuyGoldKartanuResponse kartanu(GoldTradingRoutes.Market market, double fee) {
        BuyGoldKartanuResponse calc = new BuyGoldKartanuResponse();
        calc.setAmount(KARTANU_GOLD);
        calc.setGoldAmount(grams(market, KARTANU_GOLD));
        calc.setCardFee(KARTANU_CARD_FEE);
        calc.setAdminFee((int) fee);
        calc.setTax(0);
        calc.setBookingFee(0);
        calc.setTotal(KARTANU_GOLD + KARTANU_CARD_FEE + (int) fee);
        calc.setBuyPrice(calc.getTotal());
        calc.setBuyingRate(market.buyingRate());
        calc.setSellingRate(market.sellingRate());
        calc.setMessage("Paket Emas & KartaNU Rp" + (KARTANU_GOLD + KARTANU_CARD_FEE) + ": emas Rp" + KARTANU_GOLD + " dan cetak kartu Rp" + KARTANU_CARD_FEE);
        return calc;
    }

    static CalculateDirectPurchase bigOrder(GoldTradingRoutes.Market market, double price, double fee) {
        CalculateDirectPurchase calc = new CalculateDirectPurchase();
        calc.setPrice(price);
        calc.setUnitValue(grams(market, price));
        calc.setTax(0);
        calc.setAdminFee(fee);
        calc.setBookingFee(0.0);
        calc.setTotal(price + fee);
        calc.setBuyingRate(market.buyingRate());
        calc.setSellingRate(market.sellingRate());
        return calc;
    }

    /**
     * Pays an order of the total with the method: from the wallet at once (gold credited), else pending on a
     * payment page. Null when the wallet is short, else the order's invoice.
     */
    static TransactionDetailResponse pay(StubServer server, Accounts.User user, String method, String type, String title,
                                         double grams, double total) {
        boolean wallet = PaymentReviewRoutes.WALLET.equals(method);
        if (wallet) {
            GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
            synchronized (GoldTradingRoutes.class) {
                if (h.wallet < total) return null;
                h.wallet -= total;
                h.gold = h.gold.add(BigDecimal.valueOf(grams));
            }
            server.state(HomeRoutes.Holdings.class).bought(user, total);
        }
        return server.state(PaymentRoutes.Transactions.class).open(user, type, title, String.valueOf(grams),
                String.valueOf((long) total), method, wallet ? null : PaymentRoutes.payLink(server));
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        GoldTradingRoutes.Market market = server.state(GoldTradingRoutes.Market.class);
        OtpAndPinRoutes.Security security = server.state(OtpAndPinRoutes.Security.class);
        Cards cards = server.state(Cards.class);

        // The package's price with the chosen method's fee; an open invoice comes back as its payment link.
        server.route("GET", StringTable.getString(7966857147650097053L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (cards.holders.contains(user.hashedId)) return error(422, "Kamu sudah memiliki KartaNU");
            String method = request.param("payment_code");
            Double fee = method == null || method.isEmpty() ? Double.valueOf(0) : PaymentReviewRoutes.fee(method);
            if (fee == null) return error(422, "Metode pembayaran tidak tersedia");
            BuyGoldKartanuResponse calc = kartanu(market, fee);
            TransactionDetailResponse open = server.state(PaymentRoutes.Transactions.class).byId.get(cards.pending.getOrDefault(user.hashedId, ""));
            if (open != null && "pending".equals(open.getStatus())) calc.setRedirectLink(open.getRedirectLink());
            return ok(calc);
        });

        server.route("POST", StringTable.getString(7966857594326695837L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String refusal = security.checkPin(user, string(body, "pin"));
            if (refusal != null) return error(422, refusal);
            String method = string(body, "type");
            Double fee = method == null ? null : PaymentReviewRoutes.fee(method);
            if (fee == null) return error(422, "Metode pembayaran tidak tersedia");
            if (cards.holders.contains(user.hashedId)) return error(422, "Kamu sudah memiliki KartaNU");
            BuyGoldKartanuResponse calc = kartanu(market, fee);
            TransactionDetailResponse order = pay(server, user, method, "kartanu", "Beli Paket Emas & KartaNU", calc.getGoldAmount(), calc.getTotal());
            if (order == null) return error(422, "Saldo celengan tidak mencukupi");
            if (order.getRedirectLink() == null) cards.holders.add(user.hashedId);
            else cards.pending.put(user.hashedId, order.getTransId());
            BuyGoldKartanuSuccessResponse answer = new BuyGoldKartanuSuccessResponse();
            answer.setTransId(order.getTransId());
            answer.setRedirectLink(order.getRedirectLink());
            answer.setAmount(calc.getTotal());
            answer.setGoldDirectAmount(calc.getGoldAmount());
            answer.setType(method);
            answer.setStatus(order.getStatus());
            return okWithMessage(answer, "Pembelian Paket Emas & KartaNU berhasil");
        });

        // Big order price: the rupiah at the buying rate, with the chosen method's fee.
        server.route("POST", StringTable.getString(7966859814824787869L) + "/booking", request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            double price;
            try {
                price = Double.parseDouble(request.param("currency_value"));
            } catch (RuntimeException e) {
                return error(422, "Masukkan nominal Big Order");
            }
            if (price < BIG_ORDER_MINIMUM) return error(422, "Minimum Big Order Rp" + (long) BIG_ORDER_MINIMUM);
            String method = request.param("payment_code");
            Double fee = method == null || method.isEmpty() ? Double.valueOf(0) : PaymentReviewRoutes.fee(method);
            if (fee == null) return error(422, "Metode pembayaran tidak tersedia");
            return ok(bigOrder(market, price, fee));
        });

        server.route("POST", StringTable.getString(7966859685975768989L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String refusal = security.checkPin(user, string(body, "pin"));
            if (refusal != null) return error(422, refusal);
            String method = string(body, "type");
            Double fee = method == null ? null : PaymentReviewRoutes.fee(method);
            if (fee == null) return error(422, "Metode pembayaran tidak tersedia");
            double price = GoldTradingRoutes.number(body, "amount");
            if (price < BIG_ORDER_MINIMUM) return error(422, "Minimum Big Order Rp" + (long) BIG_ORDER_MINIMUM);
            CalculateDirectPurchase calc = bigOrder(market, price, fee);
            TransactionDetailResponse order = pay(server, user, method, "bigorder", "Beli Emas Big Order", calc.getUnitValue(), calc.getTotal());
            if (order == null) return error(422, "Saldo celengan tidak mencukupi");
            JsonObject answer = new JsonObject();
            answer.addProperty("trans_id", order.getTransId());
            answer.addProperty("redirect_link", order.getRedirectLink());
            answer.addProperty("amount", order.getPrice());
            answer.addProperty("gold_direct_amount", order.getGram());
            answer.addProperty("type", method);
            answer.addProperty("status", order.getStatus());
            return okWithMessage(answer, "Big Order " + order.getTransId() + " dibuat");
        });
    }
}
