package stubserver;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.calculate.BuyWithDonation;
import com.lanraren.apps.data.model.calculate.BuyWithPromotion;
import com.lanraren.apps.data.model.calculate.BuyWithPromotionCode;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.calculate.DonationContent;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.payment.PhoneNumber;
import com.lanraren.apps.data.model.temantreasury.DaftarTTResponse;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.ok;
import static stubserver.AuthRoutes.string;

/**
 * Server stand-in routes of the payment review: the payment methods offered for an amount, the promo code
 * check before paying, and what the gold buy calculation and buy order add for the review: the fee of the
 * chosen method, the donation, and paying from the wallet, whose balance must cover the total.
 */
public final class PaymentReviewRoutes implements StubServer.Routes {

    static final String WALLET = "treasury_wallet";
    static final int DONATION = 1000;

    /**
     * The methods on offer, each with its admin fee: the wallet (free), a virtual account, Jenius (asks a cashtag),
     * OVO and LinkAja (ask a phone number) and BNI SmartPay (needs a linked debit account).
     */
    static List<PaymentMethodResponse> methods() {
        List<PaymentMethodResponse> list = new ArrayList<>();
        list.add(method(WALLET, "Celengan", "wallet", "Celengan", 0));
        list.add(method("bca_va", "BCA Virtual Account", "va", "Virtual Account", 4000));
        list.add(method("jenius", "Jenius Pay", "ewallet", "E-Wallet", 2000));
        list.add(asksPhone(method("ovoe", "OVO", "ewallet", "E-Wallet", 2500)));
        list.add(asksPhone(method("linkaja", "LinkAja", "ewallet", "E-Wallet", 1500)));
        list.add(method("bnisma", "BNI SmartPay", "debit", "Debit Langsung", 1000));
        return list;
    }

    private static PaymentMethodResponse asksPhone(PaymentMethodResponse m) {
        m.setPhoneNumber(new PhoneNumber("08xxxxxxxxxx", "Nomor HP yang terdaftar di " + m.getPaymentName(), true));
        return m;
    }

    private static PaymentMethodResponse method(String code, String name, String type, String group, double fee) {
        PaymentMethodResponse m = new PaymentMethodResponse();
        m.setPaymentCode(code);
        m.setPaymentName(name);
        m.setType(type);
        m.setNameType(group);
        m.setAdmFee(fee);
        m.setStatus(true);
        m.setCategoryStatus(true);
        m.setDirect(true);
        m.setBigorder(true);
        m.setTt(true);
        m.setGoldStaking(true);
        m.setGoldPawn(true);
        m.setRedeemGold(true);
        m.setJewelry(true);
        m.setDinar(true);
        m.setPhoneNumber(new PhoneNumber()); // status false: asks no phone number
        return m;
    }

    /** The admin fee of a payment code; null when no method has that code. */
    static Double fee(String code) {
        for (PaymentMethodResponse m : methods()) {
            if (m.getPaymentCode().equals(code)) return m.getAdmFee();
        }
        return null;
    }

    /** The name of a payment code; the code itself when no method has that code. */
    static String name(String code) {
        for (PaymentMethodResponse m : methods()) {
            if (m.getPaymentCode().equals(code)) return m.getPaymentName();
        }
        return code;
    }

    /** What the review adds to a buy calculation: the promotion state, the donation and the chosen method's fee. */
    static StubServer.Response review(CalculateBuyResponse calc, JsonObject body) {
        BuyWithPromotion promotion = new BuyWithPromotion();
        promotion.setStatus(false);
        calc.setPromotion(promotion);
        BuyWithPromotionCode code = calc.getPromotionCode();
        if (code != null) {
            code.setName("Kode Promo " + code.getCode());
            code.setAmountDisplay("-" + code.getAmount());
        }
        DonationContent content = new DonationContent();
        content.setDescription("Sisihkan Rp" + DONATION + " untuk amal");
        calc.setDonationContent(content);
        if ("1".equals(string(body, "with_donation"))) {
            BuyWithDonation donation = new BuyWithDonation();
            donation.setCurrencyValue(DONATION);
            calc.setDonation(donation);
            calc.setTotal(calc.getTotal() + DONATION);
        }
        String method = string(body, "payment_code");
        if (method != null && !method.isEmpty()) {
            Double fee = fee(method);
            if (fee == null) return error(422, "Metode pembayaran tidak tersedia");
            calc.setAdminFee(fee.intValue());
            calc.setTotal(calc.getTotal() + fee);
        }
        return null;
    }

    /**
     * A buy order paid from the wallet: the wallet must hold the amount less the promo code's discount; it is
     * taken and the order paid. Null when paid (or not a wallet payment), else the refusal.
     */
    static StubServer.Response payFromWallet(Accounts.User user, GoldTradingRoutes.Market market, JsonObject body, double amount) {
        if (!WALLET.equals(string(body, "type"))) return null;
        String code = string(body, "promo_code");
        Integer off = code == null ? null : market.promotionAmounts.get(code);
        double total = Math.max(0, amount - (off == null ? 0 : off));
        GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
        synchronized (GoldTradingRoutes.class) {
            if (h.wallet < total) return error(422, "Saldo celengan tidak mencukupi");
            h.wallet -= total;
        }
        return null;
    }

    /**
     * Adds the chosen method's fee to what the order asks, which it keeps with the fee and the method's name; a
     * wallet-paid order is marked paid and credits its gold, any other waits for payment at its payment page.
     */
    static void settle(Accounts.User user, JsonObject body, DirectPurchaseHistoryDetailResponse order, StubServer server) {
        String method = string(body, "type");
        Double fee = fee(method);
        order.setTrxAmount(order.getTrxAmount() + (fee == null ? 0 : fee.longValue()));
        order.setBankFee(fee == null ? 0 : fee.intValue());
        order.setAmount(order.getTrxAmount());
        order.setPaymentCode(method);
        order.setPaymentName(name(method));
        if (!WALLET.equals(method)) {
            order.setRedirectLink(PaymentRoutes.payLink(server));
            return;
        }
        GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
        synchronized (GoldTradingRoutes.class) {
            h.gold = h.gold.add(BigDecimal.valueOf(order.getGoldDirectAmount()));
        }
        order.setStatus("1");
        order.setStatusText("Berhasil");
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        GoldTradingRoutes.Market market = server.state(GoldTradingRoutes.Market.class);

        server.route("GET", StringTable.getString(7966859625846226845L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return ok(methods());
        });

        server.route("POST", StringTable.getString(7966858423255383965L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            String code = request.param("promo_code");
            if (code == null || code.isEmpty()) return message("Tanpa kode promo");
            if (!market.promotionAmounts.containsKey(code)) return error(422, "Kode promo tidak berlaku");
            return message("Kode promo " + code + " dipakai");
        });

        // The referral sign-up purchase paid through the review: a wallet payment needs the amount in the wallet;
        // the account becomes a member once paid, and the order gets its invoice.
        server.route("POST", StringTable.getString(7966858526334599069L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String method = string(body, "type");
            if (fee(method) == null) return error(422, "Metode pembayaran tidak tersedia");
            double amount = GoldTradingRoutes.number(body, "amount");
            StubServer.Response refused = payFromWallet(user, market, body, amount);
            if (refused != null) return refused;
            boolean paid = WALLET.equals(method);
            if (paid) GoldTradingRoutes.holding(user).ttMember = true;
            TransactionDetailResponse order = server.state(PaymentRoutes.Transactions.class).open(user, "tt", "Teman Treasury",
                    string(body, "gold_amount"), String.valueOf((long) amount), method, paid ? null : PaymentRoutes.payLink(server));
            DaftarTTResponse answer = new DaftarTTResponse();
            answer.setTransId(order.getTransId());
            answer.setRedirectLink(order.getRedirectLink());
            return ok(answer);
        });
    }
}
