package stubserver;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.ZakatTransferResponse;

import java.math.BigDecimal;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.string;

/**
 * Server stand-in routes of the payment review for the gift and zakat products that hand on to it: a gold gift (to a
 * person or a charity) and zakat. The gift and zakat routes take their payment here: the PIN checked, the
 * method on offer, from the wallet the total there and taken, and the invoice kept with the other transactions
 * (PaymentRoutes); the zakat calculation gets the method's fee and what the gold balance covers. Zakat the gold
 * balance covers is transferred from it.
 */
public final class GiftZakatPaymentRoutes implements StubServer.Routes {

    /**
     * The refusal of a payment of the total with the method, or null once paid: the PIN is checked, the method
     * must be on offer and, from the wallet, the wallet must cover the total, which is taken.
     */
    static StubServer.Response charge(StubServer server, Accounts.User user, JsonObject body, String method, double total) {
        String refusal = server.state(OtpAndPinRoutes.Security.class).checkPin(user, string(body, "pin"));
        if (refusal != null) return error(422, refusal);
        if (method == null || PaymentReviewRoutes.fee(method) == null) return error(422, "Metode pembayaran tidak tersedia");
        if (!PaymentReviewRoutes.WALLET.equals(method)) return null;
        GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
        synchronized (GoldTradingRoutes.class) {
            if (h.wallet < total) return error(422, "Saldo celengan tidak mencukupi");
            h.wallet -= total;
        }
        return null;
    }

    /** The invoice of an order charged with the method: settled when paid from the wallet, else pending on its payment page. */
    static TransactionDetailResponse invoice(StubServer server, Accounts.User user, String type, String title,
                                             BigDecimal grams, double total, String method) {
        boolean paid = PaymentReviewRoutes.WALLET.equals(method);
        return server.state(PaymentRoutes.Transactions.class).open(user, type, title, grams.toPlainString(),
                String.valueOf((long) total), method, paid ? null : PaymentRoutes.payLink(server));
    }

    /**
     * What the review adds to a zakat calculation: the chosen method's fee, and the total to pay with
     * it: the gold the balance lacks when the balance is used ("with_gold_balance" 1), else the whole zakat.
     */
    static ZakatCalculateResponse review(ZakatCalculateResponse calc, boolean withGold, String method) {
        Double fee = method == null ? null : PaymentReviewRoutes.fee(method);
        calc.setAdminFee(fee == null ? 0 : fee.intValue());
        calc.setTax(0);
        calc.setBookingFee(0);
        double bought = withGold && calc.getInsufficiency() ? calc.getInsufficientCurrency() : calc.getCurrencyvalue();
        calc.setTotal((int) bought + calc.getAdminFee());
        return calc;
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        GoldTradingRoutes.Market market = server.state(GoldTradingRoutes.Market.class);

        // Zakat the gold balance covers: its grams (as the zakat calculation counts them) leave the balance.
        server.route("POST", StringTable.getString(7966854355921354653L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String type = string(body, "type");
            if (!GiftDonationZakatRoutes.INCOME.equals(type) && !GiftDonationZakatRoutes.SAVINGS.equals(type)) return error(422, "Jenis zakat tidak dikenal");
            double currency = GoldTradingRoutes.number(body, "amount");
            if (currency < 10_000) return error(422, "Nominal minimum zakat adalah Rp 10.000");
            String refusal = server.state(OtpAndPinRoutes.Security.class).checkPin(user, string(body, "pin"));
            if (refusal != null) return error(422, refusal);
            BigDecimal grams = GiftDonationZakatRoutes.zakatGrams(market, currency);
            GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
            synchronized (GoldTradingRoutes.class) {
                if (grams.compareTo(h.gold) > 0) return error(422, "Saldo emas tidak mencukupi");
                h.gold = h.gold.subtract(grams);
            }
            TransactionDetailResponse trx = server.state(PaymentRoutes.Transactions.class).open(user, "zakat", "Bayar Zakat",
                    grams.toPlainString(), String.valueOf((long) currency), "Saldo Emas", null);
            server.state(GiftDonationZakatRoutes.Ledger.class).zakatPaid.add(trx.getTransId());
            ZakatTransferResponse out = new ZakatTransferResponse();
            out.setTransactionId(trx.getTransId());
            out.setTransId(trx.getTransId());
            out.setAmount(String.valueOf((long) currency));
            out.setGoldAmount(grams.toPlainString());
            out.setSellingRate(String.valueOf((long) market.sellingRate()));
            out.setBuyingRate(String.valueOf((long) market.buyingRate()));
            out.setPaid(true);
            return AuthRoutes.okWithMessage(out, "Zakat berhasil dibayar");
        });
    }
}
