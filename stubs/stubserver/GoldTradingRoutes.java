package stubserver;

import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.BonusGoldResponse;
import com.lanraren.apps.data.model.DirectPurchase;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.TemanTreasury;
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse;
import com.lanraren.apps.data.model.calculate.BuyWithPromotionCode;
import com.lanraren.apps.data.model.calculate.CalculateBuyResponse;
import com.lanraren.apps.data.model.calculate.CalculateSellResponse;
import com.lanraren.apps.data.model.contact.Contact;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;
import com.lanraren.apps.data.model.gold_history.sell.Bank;
import com.lanraren.apps.data.model.gold_history.sell.DataItem;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryDetailResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryResponse;
import com.lanraren.apps.data.model.gold_sell.TrxValidation;
import com.lanraren.apps.data.model.gold_sell.UserGoldBalanceResponse;
import com.lanraren.apps.data.model.gold_sell.VoucherGoldBalance;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.promo.PromotionCodeListResponse;
import com.lanraren.apps.data.model.temantreasury.ActiveUser;
import com.lanraren.apps.data.model.temantreasury.CheckQuotaTTResponse;
import com.lanraren.apps.data.model.temantreasury.TTBuyInfoResponse;
import com.lanraren.apps.data.model.temantreasury.TrackingItem;
import com.lanraren.apps.data.model.temantreasury.TrackingTTResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of gold trading: gold balance, buy and sell calculations at the current rate
 * (the rate the gold tab's routes serve), the buy order, the sell and transfer order (balance checked), the receiver check of a transfer,
 * buy and sell history details, bonus gold, promotion codes and the referral programme (quota, sign-up info,
 * referral code, tracking). Each route sits at the path token that its {@code TreasuryApiService} method sends.
 */
public final class GoldTradingRoutes implements StubServer.Routes {

    /** The market: current rates (rupiah per gram, those of the gold tab), minimums and the promotion codes on offer. */
    public static final class Market {
        volatile HomeRoutes.Market rates;

        public double buyingRate() {
            return rates.buyingRate(java.time.LocalDateTime.now());
        }

        public double sellingRate() {
            return rates.sellingRate(buyingRate());
        }
        public final double minimumBuy = 5000;
        public final int minimumSell = 5000;
        /** Gold the referral sign-up buys, in grams. */
        public final double signupGold = 0.01;
        public final List<PromotionCodeListResponse> promotions = new CopyOnWriteArrayList<>();
        /** Rupiah off per promotion code. */
        public final Map<String, Integer> promotionAmounts = new ConcurrentHashMap<>();

        public Market() {
            addPromotion("EMAS10", "Potongan Rp10.000", 10_000);
        }

        public void addPromotion(String code, String name, int amount) {
            promotions.add(new PromotionCodeListResponse("terms/promo/" + code, name, code, false));
            promotionAmounts.put(code, amount);
        }
    }

    /** What one account holds here: gold, wallet, sales and transfers, orders and its referral membership. */
    public static final class Holding {
        public volatile BigDecimal gold = BigDecimal.ZERO;
        /** Gold received as bonus, which can't be transferred. */
        public volatile BigDecimal bonusGold = BigDecimal.ZERO;
        public volatile double wallet;
        public final List<DataItem> sales = new CopyOnWriteArrayList<>();
        public final Map<String, DirectPurchaseHistoryDetailResponse> orders = new ConcurrentHashMap<>();
        /** Referral programme: member (paid sign-up), own code, bonus gold still to claim. */
        public volatile boolean ttMember;
        public volatile String ttCode;
        public volatile String ttInvoice;
        public volatile double ttBonus;
    }

    private static final Map<Accounts.User, Holding> HOLDINGS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    /** The holding of an account (accounts belong to one server, so this is per server). */
    public static Holding holding(Accounts.User user) {
        return HOLDINGS.computeIfAbsent(user, u -> new Holding());
    }

    /** Adds what this part keeps to a profile the server hands out. */
    public static void fillProfile(Accounts.User user, Profile profile) {
        Holding h = holding(user);
        profile.setGoldBalance(h.gold.doubleValue());
        // Priced at the hour's selling rate, as the gold bucket prices it (the rates are a function of the time alone).
        HomeRoutes.Market rates = new HomeRoutes.Market();
        profile.setGoldBalanceInCurrency(Math.round(h.gold.doubleValue() * rates.sellingRate(rates.buyingRate(java.time.LocalDateTime.now()))));
        profile.setTransferableGoldBalance(h.gold.subtract(h.bonusGold).max(BigDecimal.ZERO).doubleValue());
        profile.setWalletBalance(h.wallet);
        TrxValidation v = validation(h);
        com.lanraren.apps.data.model.authentication.TrxValidation pv = new com.lanraren.apps.data.model.authentication.TrxValidation();
        pv.setGoldSell(v.getGoldSell());
        pv.setGoldSellMessage(v.getGoldSellMessage());
        pv.setGoldTransfer(v.getGoldTransfer());
        pv.setGoldTransferMessage(v.getGoldTransferMessage());
        profile.setTrxValidation(pv);
        profile.setVoucherGoldBalance(new VoucherGoldBalance(0.0, false));
        TemanTreasury tt = new TemanTreasury();
        tt.setStatus(h.ttMember);
        tt.setReferralCode(h.ttCode);
        profile.setTemanTreasury(tt);
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Market market = server.state(Market.class);
        market.rates = server.state(HomeRoutes.Market.class);
        // The gold menu section: transfer ("02") and sell ("03"), both open.
        server.state(AuthRoutes.Icons.class).sections.add(new IconsResponse(4, true, List.of(menuItem("Transfer Emas", "02"), menuItem("Jual Emas", "03"))));

        server.route("GET", StringTable.getString(7966865441231945629L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Holding h = holding(user);
            UserGoldBalanceResponse balance = new UserGoldBalanceResponse();
            balance.setGoldBalance(h.gold.doubleValue());
            balance.setExactGoldBalance(h.gold.doubleValue());
            balance.setGoldBalanceInCurrency(h.gold.doubleValue() * market.sellingRate());
            balance.setTransferableGoldBalance(h.gold.subtract(h.bonusGold).max(BigDecimal.ZERO).doubleValue());
            balance.setWalletBalance(h.wallet);
            balance.setVoucherGoldBalance(new VoucherGoldBalance(0.0, false));
            balance.setTrxValidation(validation(h));
            return AuthRoutes.ok(balance);
        });

        // Sell (and transfer) calculation at the selling rate: grams to rupiah (cut to whole rupiah) or rupiah to grams.
        server.route("POST", StringTable.getString(7966866742607036317L) + "/sell", request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            double unit = number(body, "unit_value"), currency = number(body, "currency_value");
            if (unit <= 0 && currency <= 0) return AuthRoutes.error(422, "Masukkan jumlah emas atau nominal");
            BigDecimal grams = unit > 0 ? BigDecimal.valueOf(unit)
                    : BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(market.sellingRate()), 4, RoundingMode.DOWN);
            double value = unit > 0 ? Math.floor(unit * market.sellingRate()) : currency;
            Holding h = holding(user);
            CalculateSellResponse calc = new CalculateSellResponse();
            calc.setType(AuthRoutes.string(body, "type"));
            calc.setUnitValue(grams.doubleValue());
            calc.setCurrencyValue(value);
            calc.setTotal(value);
            calc.setSellingRate(market.sellingRate());
            calc.setBuyingRate(market.buyingRate());
            calc.setTotalGoldBalance(h.gold.doubleValue());
            calc.setMinimum(market.minimumSell);
            calc.setTax(0.0);
            calc.setBookingFee(0.0);
            calc.setWithVoucherBalance(false);
            calc.setExactGoldWithdraw(grams.doubleValue());
            calc.setVoucherGoldWithdraw(0.0);
            calc.setDrainStatus(grams.compareTo(h.gold) >= 0);
            calc.setBankMessage("Biaya admin transfer bank Rp" + ADMIN_FEE);
            return AuthRoutes.ok(calc);
        });

        // Buy calculation at the buying rate, with the promotion code applied to the total.
        server.route("POST", StringTable.getString(7966867245118209949L) + "/buy", request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            JsonObject body = request.json();
            CalculateBuyResponse calc = calculateBuy(market, number(body, "unit_value"), number(body, "currency_value"));
            if (calc == null) return AuthRoutes.error(422, "Masukkan jumlah emas atau nominal");
            if (calc.getCurrencyValue() < market.minimumBuy) {
                return AuthRoutes.error(422, "Minimum pembelian emas Rp" + (int) market.minimumBuy);
            }
            calc.setType(AuthRoutes.string(body, "type"));
            String code = AuthRoutes.string(body, "promo_code");
            if (code != null && !code.isEmpty()) {
                Integer off = market.promotionAmounts.get(code);
                if (off == null) return AuthRoutes.error(422, "Kode promo tidak berlaku");
                BuyWithPromotionCode promo = new BuyWithPromotionCode();
                promo.setCode(code);
                promo.setAmount(off);
                promo.setStatus(true);
                calc.setPromotionCode(promo);
                calc.setTotal(Math.max(0, calc.getTotal() - off));
            }
            StubServer.Response refused = PaymentReviewRoutes.review(calc, body);
            return refused != null ? refused : AuthRoutes.ok(calc);
        });

        server.route("GET", StringTable.getString(7966844194028732317L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            // Each code's terms link at this server's address.
            List<PromotionCodeListResponse> list = new ArrayList<>();
            for (PromotionCodeListResponse p : market.promotions) {
                list.add(new PromotionCodeListResponse(server.baseUrl() + p.getPromotionSnk(), p.getPromotionName(), p.getPromotionCode(), false));
            }
            return AuthRoutes.ok(list);
        });

        // A promotion code's terms page (the list's links): its discount; other terms go on to AuthRoutes'.
        server.route("GET", "terms", request -> {
            Integer off = request.tail.size() == 2 && "promo".equals(request.tail.get(0)) ? market.promotionAmounts.get(request.tail.get(1)) : null;
            return off == null ? null : StubServer.Response.page("<html><body><h1>Kode Promo " + request.tail.get(1)
                    + "</h1><p>Potongan Rp" + off + " untuk pembelian emas dengan kode " + request.tail.get(1) + ".</p></body></html>");
        });

        // Buy order (paid by the payment screens): kept as an unpaid invoice at the current rate.
        server.route("POST", StringTable.getString(7966859750400278429L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            double amount = number(body, "amount");
            if (amount < market.minimumBuy) return AuthRoutes.error(422, "Minimum pembelian emas Rp" + (int) market.minimumBuy);
            StubServer.Response refused = PaymentReviewRoutes.payFromWallet(user, market, body, amount);
            if (refused != null) return refused;
            DirectPurchaseHistoryDetailResponse order = order(user, market, amount);
            String promo = AuthRoutes.string(body, "promo_code");
            order.setTrxAmount((long) Math.max(0, amount - (promo == null ? 0 : market.promotionAmounts.getOrDefault(promo, 0))));
            PaymentReviewRoutes.settle(user, body, order, server);
            paid(server.state(HomeRoutes.Holdings.class), user, body, order);
            DirectPurchase purchase = new DirectPurchase();
            purchase.setTransId(order.getTransId());
            purchase.setRedirectLink(order.getRedirectLink());
            purchase.setAmount(String.valueOf(order.getAmount()));
            purchase.setGoldDirectAmount(String.valueOf(order.getGoldDirectAmount()));
            purchase.setStatus(order.getStatus());
            purchase.setCreatedAt(order.getCreatedAt());
            return AuthRoutes.ok(purchase);
        });

        server.route("GET", StringTable.getString(7966859050320609181L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            DirectPurchaseHistoryDetailResponse order = request.tail.isEmpty() ? null : holding(user).orders.get(request.tail.get(0));
            return order == null ? AuthRoutes.error(404, "Transaksi tidak ditemukan") : AuthRoutes.ok(order);
        });

        server.route("GET", StringTable.getString(7966862314495754141L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<DataItem> sales = new ArrayList<>(holding(user).sales);
            Collections.reverse(sales);
            return AuthRoutes.ok(new SellHistoryResponse(1, 1, sales));
        });

        StubServer.Handler sellDetail = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            for (DataItem sale : holding(user).sales) {
                if (sale.getHashedId().equals(id) || sale.getTransactionId().equals(id)) {
                    return AuthRoutes.ok(new SellHistoryDetailResponse(sale.getTransactionId(), sale.getCreatedAt(),
                            sale.getDescription(), sale.getDescriptionDetail(), sale.getStatus(), sale.getStatusText(),
                            sale.getReason(), sale.getBank()));
                }
            }
            return AuthRoutes.error(404, "Transaksi tidak ditemukan");
        };
        server.route("GET", StringTable.getString(7966862198531637149L), sellDetail);
        server.route("GET", StringTable.getString(7966862082567520157L), sellDetail);

        server.route("POST", StringTable.getString(7966850344421900189L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            BankAccountDetailResponse detail = bankDetail(server, user, request.param("hashed_id"));
            return detail == null ? AuthRoutes.error(404, "Rekening tidak ditemukan") : AuthRoutes.ok(detail);
        });

        // Sell ("<type>/withdraw") or transfer (a body naming a destination phone): the gold must be there.
        server.route("POST", StringTable.getString(7966866566513377181L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            Holding h = holding(user);
            String destination = AuthRoutes.string(body, "destination");
            double unit = number(body, "unit_value");
            double currency = number(body, "currency_value");
            if (destination != null) {
                if (unit <= 0) unit = number(body, "amount");
                Accounts.User receiver = GiftDonationZakatRoutes.find(accounts, destination);
                if (receiver == null) return AuthRoutes.error(422, "Nomor penerima tidak terdaftar");
                if (receiver == user) return AuthRoutes.error(422, "Tidak dapat mengirim emas ke diri sendiri");
                // Rupiah come to the grams their page's calculation said: the charity page's buy calculation, else the sell one.
                double rate = server.state(GiftDonationZakatRoutes.Ledger.class).charities.contains(receiver) ? market.buyingRate() : market.sellingRate();
                BigDecimal grams = unit > 0 ? BigDecimal.valueOf(unit)
                        : BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(rate), 4, RoundingMode.DOWN);
                if (grams.signum() <= 0) return AuthRoutes.error(422, "Masukkan jumlah emas");
                if (grams.compareTo(h.gold.subtract(h.bonusGold)) > 0) return AuthRoutes.error(422, "Saldo emas tidak mencukupi");
                synchronized (GoldTradingRoutes.class) {
                    h.gold = h.gold.subtract(grams);
                    Holding to = holding(receiver);
                    to.gold = to.gold.add(grams);
                }
                String transfer = server.state(PaymentRoutes.Transactions.class).open(user, "gold-transfer", "Transfer Emas", grams.toPlainString(),
                        String.valueOf((long) Math.floor(grams.doubleValue() * market.sellingRate())), "Saldo Emas", null).getTransId();
                server.state(GiftDonationZakatRoutes.Ledger.class).transferred(transfer, user, receiver, grams);
                return AuthRoutes.ok(new SellGoldResponse(transfer));
            }
            BigDecimal grams = BigDecimal.valueOf(unit);
            if (grams.signum() <= 0) return AuthRoutes.error(422, "Masukkan jumlah emas");
            double value = Math.floor(unit * market.sellingRate());
            if (value < market.minimumSell) return AuthRoutes.error(422, "Minimum penjualan emas Rp" + market.minimumSell);
            if (grams.compareTo(h.gold) > 0) return AuthRoutes.error(422, "Saldo emas tidak mencukupi");
            BankAccountDetailResponse bank = bankDetail(server, user, AuthRoutes.string(body, "bank_account_id"));
            if (bank == null) return AuthRoutes.error(422, "Pilih rekening tujuan");
            synchronized (GoldTradingRoutes.class) {
                server.state(HomeRoutes.Holdings.class).sold(user, grams, h.gold);
                h.gold = h.gold.subtract(grams);
                if (h.gold.compareTo(h.bonusGold) < 0) h.bonusGold = h.gold;
                if (WALLET.equals(bank.getBankId())) h.wallet += value;
            }
            int id = IDS.incrementAndGet();
            DataItem sale = new DataItem();
            sale.setHashedId("sell" + id);
            sale.setTransactionId(server.state(PaymentRoutes.Transactions.class).open(user, "sell-gold", "Jual Emas", grams.toPlainString(),
                    String.valueOf((long) value), bank.getBankName() + " - " + bank.getAccountNumber(), null).getTransId());
            sale.setAmount(String.valueOf((long) value));
            sale.setGoldAmount(grams.toPlainString());
            sale.setSellingRate(String.valueOf((long) market.sellingRate()));
            sale.setCreatedAt(now());
            sale.setUpdatedAt(sale.getCreatedAt());
            sale.setDescription("Jual Emas " + grams.toPlainString() + " gram");
            sale.setDescriptionDetail("Dana dikirim ke " + bank.getBankName() + " - " + bank.getAccountNumber());
            sale.setStatus(WALLET.equals(bank.getBankId()) ? 1 : 0);
            sale.setStatusText(WALLET.equals(bank.getBankId()) ? "Berhasil" : "Diproses");
            Bank soldTo = new Bank();
            soldTo.setBankName(bank.getBankName());
            soldTo.setBankId(bank.getBankId());
            soldTo.setAccountNumber(bank.getAccountNumber());
            soldTo.setOwnerName(bank.getName());
            soldTo.setHashedId(bank.getHashedId());
            sale.setBank(soldTo);
            h.sales.add(sale);
            return AuthRoutes.ok(new SellGoldResponse(sale.getTransactionId()));
        });

        // Receiver check of a transfer: the phone must belong to another account.
        server.route("POST", StringTable.getString(7966853617186979741L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String phone = request.param("phone_number");
            Accounts.User receiver = phone == null ? null : byPhone(accounts, phone);
            Contact contact = new Contact();
            contact.setPhoneNumber(phone);
            if (receiver == null) {
                contact.setStatus(0);
                contact.setCopytext("Nomor <b>" + phone + "</b> belum terdaftar. Emas tidak dapat dikirim ke nomor ini.");
            } else {
                contact.setName(receiver.name);
                contact.setEmail(receiver.email);
                contact.setStatus(1);
                contact.setCopytext(receiver == user ? "Tidak dapat mengirim emas ke diri sendiri." : "");
            }
            return AuthRoutes.ok(contact);
        });

        // Bonus gold: claiming unit_value grams of bonus needs a purchase of currency_value rupiah.
        server.route("POST", StringTable.getString(7966866678182526877L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Holding h = holding(user);
            double bonus = number(form(request), "unit_value");
            double currency = number(form(request), "currency_value");
            if (h.ttBonus <= 0 || bonus > h.ttBonus) return AuthRoutes.error(422, "Bonus emas kamu tidak mencukupi");
            if (currency < 20_000) return AuthRoutes.error(422, "Minimum Ambil Bonus Emas adalah Rp20.000");
            BonusGoldResponse answer = new BonusGoldResponse();
            answer.setOriginUnitValue(bonus);
            answer.setUnitValue(BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(market.buyingRate()), 4, RoundingMode.DOWN).doubleValue());
            answer.setPrice((int) currency);
            answer.setTotal((int) currency);
            answer.setBuyingRate(market.buyingRate());
            answer.setSellingRate(market.sellingRate());
            answer.setMinimumBuy(20_000.0);
            answer.setTax(0);
            answer.setBookingFee(0);
            return AuthRoutes.ok(answer);
        });

        // Referral programme.
        server.route("GET", StringTable.getString(7966858083952967581L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            CheckQuotaTTResponse quota = new CheckQuotaTTResponse();
            quota.setRedirectLink(holding(user).ttInvoice);
            return AuthRoutes.ok(quota);
        });

        server.route("GET", StringTable.getString(7966858629413814173L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            int amount = (int) Math.ceil(market.signupGold * market.buyingRate());
            TTBuyInfoResponse info = new TTBuyInfoResponse();
            info.setGoldAmount(market.signupGold);
            info.setAmount(amount);
            info.setCurrency(amount);
            info.setPurchaseCurrency(amount);
            info.setBuyPrice(String.valueOf(amount));
            info.setBuyingRate(market.buyingRate());
            info.setSellingRate(market.sellingRate());
            info.setBuyingRateRupiah(String.valueOf((long) market.buyingRate()));
            info.setSellingRateRupiah(String.valueOf((long) market.sellingRate()));
            return AuthRoutes.ok(info);
        });

        server.route("POST", StringTable.getString(7966858315881201565L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Holding h = holding(user);
            String code = request.param("referral_code");
            if (!h.ttMember) return AuthRoutes.error(422, "Daftar Teman Treasury terlebih dahulu");
            if (h.ttCode != null) return AuthRoutes.error(422, "Referral code sudah dibuat");
            if (code == null || code.trim().length() < 3) return AuthRoutes.error(422, "Referral Code Minimal 3 Karakter");
            synchronized (GoldTradingRoutes.class) {
                for (Accounts.User other : accounts.users()) {
                    if (code.trim().equalsIgnoreCase(holding(other).ttCode)) return AuthRoutes.error(422, "Referral code sudah dipakai");
                }
                h.ttCode = code.trim();
            }
            BaseResponse response = new BaseResponse();
            response.setMeta(AuthRoutes.meta(200, "Referral code " + h.ttCode + " berhasil dibuat"));
            return StubServer.Response.ok(response);
        });

        // Tracking: friends who signed up with the member's code; a friend is active once holding gold, and
        // earns a point per Rp1.000 of it.
        server.route("GET", StringTable.getString(7966857894974406557L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Holding h = holding(user);
            if (!h.ttMember || h.ttCode == null) return AuthRoutes.error(422, "Daftar Teman Treasury terlebih dahulu");
            List<TrackingItem> tracking = new ArrayList<>();
            int points = 0, active = 0;
            for (Accounts.User friend : accounts.users()) {
                if (friend == user || !h.ttCode.equalsIgnoreCase(friend.referralCode)) continue;
                int friendPoints = (int) (holding(friend).gold.doubleValue() * market.sellingRate() / 1000);
                TrackingItem item = new TrackingItem();
                item.setName(friend.name);
                item.setReferralCode(h.ttCode);
                item.setPoints(friendPoints);
                item.setStatus(friendPoints > 0);
                tracking.add(item);
                points += friendPoints;
                if (friendPoints > 0) active++;
            }
            ActiveUser users = new ActiveUser();
            users.setActive(active);
            users.setNotActive(tracking.size() - active);
            users.setTotal(tracking.size());
            TrackingTTResponse answer = new TrackingTTResponse();
            answer.setReferralCode(h.ttCode);
            answer.setShareLink(server.baseUrl() + "tt/" + h.ttCode);
            answer.setStatus(true);
            answer.setAccumulatedPoints(points);
            answer.setMyPoints(points);
            answer.setGoldBonus(h.ttBonus);
            answer.setActiveUser(users);
            answer.setTracking(tracking);
            return AuthRoutes.ok(answer);
        });
    }

    static final String WALLET = "treasury_wallet";

    private static com.lanraren.apps.data.model.icons.DataItem menuItem(String name, String featureCode) {
        com.lanraren.apps.data.model.icons.DataItem item = new com.lanraren.apps.data.model.icons.DataItem();
        item.setName(name);
        item.setFeatureCode(featureCode);
        item.setStatus(true);
        item.setReleaseStatus(true);
        return item;
    }
    static final int ADMIN_FEE = 6500;

    /** Buy price of grams or rupiah at the buying rate; null when neither is given. */
    static CalculateBuyResponse calculateBuy(Market market, double unit, double currency) {
        if (unit <= 0 && currency <= 0) return null;
        BigDecimal grams = unit > 0 ? BigDecimal.valueOf(unit)
                : BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(market.buyingRate()), 4, RoundingMode.DOWN);
        double value = unit > 0 ? Math.ceil(unit * market.buyingRate()) : currency;
        CalculateBuyResponse calc = new CalculateBuyResponse();
        calc.setUnitValue(grams.doubleValue());
        calc.setTotalGram(grams.doubleValue());
        calc.setCurrencyValue(value);
        calc.setSubTotal(value);
        calc.setTotal(value);
        calc.setBuyingRate(market.buyingRate());
        calc.setSellingRate(market.sellingRate());
        calc.setMinimum(market.minimumBuy);
        calc.setTax(0.0);
        calc.setBookingFee(0.0);
        calc.setAdminFee(0);
        return calc;
    }

    static DirectPurchaseHistoryDetailResponse order(Accounts.User user, Market market, double amount) {
        CalculateBuyResponse calc = calculateBuy(market, 0, amount);
        DirectPurchaseHistoryDetailResponse order = new DirectPurchaseHistoryDetailResponse();
        order.setTransId("BUY" + IDS.incrementAndGet());
        order.setAmount((long) amount);
        order.setTrxAmount((long) amount);
        order.setCurrencyDirectAmount(JewelryShopRoutes.formatRupiah((int) amount));
        order.setGoldDirectAmount(calc.getUnitValue());
        order.setBuyingRate((int) market.buyingRate());
        order.setSellingRate((int) market.sellingRate());
        order.setTax(0);
        order.setBookingFee(0);
        order.setBankFee(0);
        order.setType("direct");
        order.setTitle("Beli Emas");
        order.setName(user.name);
        order.setStatus("0");
        order.setStatusText("Menunggu Pembayaran");
        order.setCreatedAt(now());
        holding(user).orders.put(order.getTransId(), order);
        return order;
    }

    /**
     * A paid buy order: what it paid is kept, and a "direct-bonus" order also redeems the bonus grams it claims (no
     * more than the bonus earned) into the gold and bonus-gold balances.
     */
    static void paid(HomeRoutes.Holdings holdings, Accounts.User user, JsonObject body, DirectPurchaseHistoryDetailResponse order) {
        if (!"1".equals(order.getStatus())) return;
        holdings.bought(user, order.getTrxAmount());
        if (!"direct-bonus".equals(AuthRoutes.string(body, "direct_type"))) return;
        Holding h = holding(user);
        synchronized (GoldTradingRoutes.class) {
            BigDecimal bonus = BigDecimal.valueOf(Math.min(number(body, "gold_amount"), h.ttBonus));
            h.gold = h.gold.add(bonus);
            h.bonusGold = h.bonusGold.add(bonus);
            h.ttBonus = BigDecimal.valueOf(h.ttBonus).subtract(bonus).doubleValue();
        }
    }

    static TrxValidation validation(Holding h) {
        boolean enough = h.gold.compareTo(new BigDecimal("0.0001")) >= 0;
        TrxValidation v = new TrxValidation();
        v.setGoldSell(enough);
        v.setGoldSellMessage(enough ? null : "Saldo Emas kamu belum cukup untuk transaksi Jual Emas");
        v.setGoldTransfer(enough);
        v.setGoldTransferMessage(enough ? null : "Saldo Emas kamu belum cukup untuk transaksi Transfer Emas");
        return v;
    }

    /** The in-app wallet, or a bank account the account saved (kept by the bank-account routes). */
    static BankAccountDetailResponse bankDetail(StubServer server, Accounts.User user, String hashedId) {
        if (hashedId == null) return null;
        if (hashedId.equals("wallet-" + user.hashedId)) {
            return new BankAccountDetailResponse(hashedId, user.phone, "Rp0", user.name, "Treasury Wallet", WALLET);
        }
        com.lanraren.apps.data.model.profile.BankAccount account = server.state(ProfileRoutes.Profiles.class).banks(user).get(hashedId);
        return account == null ? null : new BankAccountDetailResponse(hashedId, account.getAccountNumber(), "Rp" + ADMIN_FEE,
                account.getOwnerName(), account.getBankName(), account.getBankId());
    }

    static Accounts.User byPhone(Accounts accounts, String phone) {
        String wanted = digits(phone);
        for (Accounts.User u : accounts.users()) {
            if (u.phone != null && !wanted.isEmpty() && digits(u.phone).equals(wanted)) return u;
        }
        return null;
    }

    private static String digits(String phone) {
        String d = phone.replaceAll("[^0-9]", "");
        if (d.startsWith("62")) d = "0" + d.substring(2);
        return d;
    }

    private static JsonObject form(StubServer.Request request) {
        JsonObject out = new JsonObject();
        for (String name : new String[]{"unit_value", "currency_value", "type"}) {
            String value = request.param(name);
            if (value != null) out.addProperty(name, value);
        }
        return out;
    }

    static double number(JsonObject body, String name) {
        String value = AuthRoutes.string(body, name);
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
