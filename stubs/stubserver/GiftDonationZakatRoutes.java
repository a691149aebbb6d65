package stubserver;

import static stubserver.AuthRoutes.expired;

import app.text.StringTable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.donation.GiftcardDonationHistoryResponse;
import com.lanraren.apps.data.model.donation.Payment;
import com.lanraren.apps.data.model.donation.RecipientsItem;
import com.lanraren.apps.data.model.donation.SenderItem;
import com.lanraren.apps.data.model.giftcard.GiftCardDesignResponse;
import com.lanraren.apps.data.model.giftcard.calculate.Total;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryDetailResponse;
import com.lanraren.apps.data.model.giftcard.category.GiftcardCategoryResponse;
import com.lanraren.apps.data.model.giftcard.detail_recipients.GiftCardDetailRecipientsResponse;
import com.lanraren.apps.data.model.giftcard.post_response.PostGiftcardResponse;
import com.lanraren.apps.data.model.gold_history.transfer.DataItem;
import com.lanraren.apps.data.model.gold_history.transfer.Recipient;
import com.lanraren.apps.data.model.gold_history.transfer.Sender;
import com.lanraren.apps.data.model.gold_history.transfer.TransferHistoryResponse;
import com.lanraren.apps.data.model.gold_history.transfer_detail.TransferItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.transaction.TransactionDetailResponse;
import com.lanraren.apps.data.model.zakat.FieldsItem;
import com.lanraren.apps.data.model.zakat.ZakatListResponse;
import com.lanraren.apps.data.model.zakat.ZakatPayResponse;
import com.lanraren.apps.data.model.zakat.calculate.ZakatCalculateResponse;
import com.lanraren.apps.data.model.zakat.calculate_summary.CalculateSummaryResponse;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server stand-in routes of gold gifts, donation and zakat: gold-gift themes, designs and nominal
 * suggestions; sending a gift and claiming a received one (once) into the gold balance; charity recipients;
 * gift, donation and transfer histories with their details; zakat types, the zakat estimate (nothing below
 * the nisab), the zakat calculation against the gold balance and its payment.
 */
public final class GiftDonationZakatRoutes implements StubServer.Routes {

    /** A gift of gold: bought by its sender for a destination (phone or email), claimed once. */
    public static final class Gift {
        public final String transId, claimId, destination, message, createdAt;
        public final Accounts.User sender;
        public final BigDecimal grams;
        public final long amount;
        public final boolean donation;
        public volatile boolean redeemed;

        Gift(String transId, Accounts.User sender, String destination, BigDecimal grams, long amount, String message, boolean donation) {
            this.transId = transId;
            this.claimId = "claim" + transId;
            this.sender = sender;
            this.destination = destination;
            this.grams = grams;
            this.amount = amount;
            this.message = message;
            this.donation = donation;
            this.createdAt = now();
        }
    }

    /** A gold transfer between two accounts (the gold trading transfer route records it here). */
    public static final class Transfer {
        public final String hashedId, createdAt;
        public final Accounts.User sender, recipient;
        public final BigDecimal grams;
        public final boolean donation;

        Transfer(String hashedId, Accounts.User sender, Accounts.User recipient, BigDecimal grams, boolean donation) {
            this.hashedId = hashedId;
            this.sender = sender;
            this.recipient = recipient;
            this.grams = grams;
            this.donation = donation;
            this.createdAt = now();
        }
    }

    /** What this part keeps: gifts, transfers, the charities and the zakat payments. */
    public static final class Ledger {
        public final List<Gift> gifts = new CopyOnWriteArrayList<>();
        public final List<Transfer> transfers = new CopyOnWriteArrayList<>();
        public final List<Accounts.User> charities = new CopyOnWriteArrayList<>();
        public final List<String> zakatPaid = new CopyOnWriteArrayList<>();

        /** Records a transfer; one to a charity counts as a donation. */
        public void transferred(String id, Accounts.User from, Accounts.User to, BigDecimal grams) {
            transfers.add(new Transfer(id, from, to, grams, charities.contains(to)));
        }
    }

    static final String INCOME = "zakat-penghasilan", SAVINGS = "zakat-simpanan";
    /** Nisab a year's income must reach before zakat is due, in rupiah, and the zakat rate in percent. */
    static final long NISAB = 85_000_000L;
    static final double RATE = 2.5;
    private static final int PAGE = 10;
    private static final Gson GSON = new Gson();

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Ledger ledger = server.state(Ledger.class);
        GoldTradingRoutes.Market market = server.state(GoldTradingRoutes.Market.class);
        ledger.charities.add(accounts.register("Rumah Amal", "amal@lembaga.org", "0215550101", null, "amal-rahasia", "000000"));
        ledger.charities.add(accounts.register("Dompet Zakat", "zakat@lembaga.org", "0215550202", null, "zakat-rahasia", "000000"));
        // Each under the title of what its code opens; with them the sheet holds every feature no other part serves.
        addMenu(server.state(AuthRoutes.Icons.class), menuItem("Amal", "10"), menuItem("Program Referral", "14"), menuItem("Hadiah Emas", "21"), menuItem("Zakat", "08"),
                menuItem("Cetak Emas", "04"), menuItem("Voucher", "05"), menuItem("Isi Celengan", "17"), menuItem("Riwayat", "23"),
                webItem("Layanan Mitra", "09", server.baseUrl() + "web/09/"), webItem("Game Referral", "38", server.baseUrl() + "web/38/"));
        // The web tiles' pages: the partner page, and the game's home of the account whose token ends the path.
        server.route("GET", "web", request -> {
            Accounts.User user = request.tail.size() == 3 ? accounts.user(request.tail.get(2)) : null;
            if ("38".equals(request.tail.get(0)) && user == null) return StubServer.Response.error(401, "Session expired, please log in again");
            return StubServer.Response.page("<html><body><h1>" + ("38".equals(request.tail.get(0)) ? "Game Referral: " + user.name : "Layanan Mitra") + "</h1></body></html>");
        });

        List<GiftcardCategoryResponse> themes = List.of(
                theme("theme-birthday", "Ulang Tahun", "Hadiah emas di hari ulang tahun"),
                theme("theme-wedding", "Pernikahan", "Hadiah emas untuk pengantin"));
        server.route("GET", StringTable.getString(7966850018004385693L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            JsonObject list = new JsonObject();
            list.add("meta", GSON.toJsonTree(AuthRoutes.meta(200, "OK")));
            list.add("data", GSON.toJsonTree(themes));
            return StubServer.Response.ok(list);
        });
        server.route("GET", StringTable.getString(7966849932105039773L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            for (GiftcardCategoryResponse t : themes) {
                if (t.getHashedId().equals(id)) {
                    GiftcardCategoryDetailResponse detail = new GiftcardCategoryDetailResponse();
                    detail.setTitle(t.getTitle());
                    detail.setDescription(t.getDescription());
                    detail.setTemplate(t.getThumbnail());
                    return AuthRoutes.ok(detail);
                }
            }
            return AuthRoutes.error(404, "Tema tidak ditemukan");
        });
        // "type" is the number of suggestions wanted, doubling from Rp10.000; the gift card asks for 8, other types
        // are another part's (the staking grams, type 9).
        server.route("POST", StringTable.getString(7966853329424170909L), request -> {
            if (!"8".equals(request.param("type"))) return null;
            if (accounts.user(request.bearer()) == null) return expired();
            int count = Integer.parseInt(request.param("type"));
            List<NominalSuggestionResponse> out = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                long amount = 10_000L << i;
                String label = "Rp " + String.format(Locale.GERMANY, "%,d", amount);
                out.add(new NominalSuggestionResponse((double) amount, i + 1, "<font color='#000000'>" + label + "</font>",
                        "<font color='#FFFFFF'>" + label + "</font>", null, null, null, null, null, false));
            }
            return AuthRoutes.ok(out);
        });
        // Card designs: type 1 for gifts, type 2 for charity.
        server.route("GET", StringTable.getString(7966857018801078173L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return AuthRoutes.ok(List.of(design(1, 1, "Klasik"), design(2, 1, "Klasik"), design(3, 1, "Bunga"), design(4, 2, "Amal")));
        });
        server.route("GET", StringTable.getString(7966856847002386333L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            List<JsonObject> out = new ArrayList<>();
            for (Accounts.User c : ledger.charities) {
                JsonObject o = new JsonObject();
                o.addProperty("name", c.name);
                o.addProperty("email", c.email);
                o.addProperty("is_zakat", c.email.startsWith("zakat"));
                out.add(o);
            }
            return AuthRoutes.ok(out);
        });

        // Sending gifts (after payment): one gift per recipient, its grams at the buying rate.
        server.route("POST", StringTable.getString(7966856700973498269L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            if (!body.has("recipients") || body.getAsJsonArray("recipients").size() == 0) return AuthRoutes.error(422, "Pilih penerima hadiah");
            double currency = GoldTradingRoutes.number(body, "currency_value");
            BigDecimal grams = BigDecimal.valueOf(GoldTradingRoutes.number(body, "gold_amount"));
            if (grams.signum() <= 0 && currency > 0) grams = BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(market.buyingRate()), 4, RoundingMode.DOWN);
            if (grams.signum() <= 0) return AuthRoutes.error(422, "Masukkan jumlah emas atau nominal");
            long amount = (long) Math.ceil(grams.doubleValue() * market.buyingRate());
            for (JsonElement r : body.getAsJsonArray("recipients")) {
                String destination = AuthRoutes.string(r.getAsJsonObject(), "destination");
                if (destination == null || find(accounts, destination) == null) return AuthRoutes.error(422, "Penerima belum terdaftar");
            }
            // Paid through the payment review: PIN, method and, from the wallet, its balance; the invoice's id is the gift's.
            String method = AuthRoutes.string(body, "payment_code");
            double total = amount * body.getAsJsonArray("recipients").size() + (PaymentReviewRoutes.fee(method) == null ? 0 : PaymentReviewRoutes.fee(method));
            StubServer.Response refused = GiftZakatPaymentRoutes.charge(server, user, body, method, total);
            if (refused != null) return refused;
            TransactionDetailResponse trx = GiftZakatPaymentRoutes.invoice(server, user, "gift", "Hadiah Emas", grams, total, method);
            String transId = trx.getTransId();
            for (JsonElement r : body.getAsJsonArray("recipients")) {
                JsonObject recipient = r.getAsJsonObject();
                String destination = AuthRoutes.string(recipient, "destination");
                ledger.gifts.add(new Gift(transId, user, destination, grams, amount, AuthRoutes.string(recipient, "description"),
                        "donation".equals(AuthRoutes.string(body, "type")) && ledger.charities.contains(find(accounts, destination))));
            }
            PostGiftcardResponse out = new PostGiftcardResponse();
            out.setTransId(transId);
            out.setAmount((int) amount);
            out.setRedirectLink(trx.getRedirectLink());
            out.setStatus("1");
            out.setStatusText("Berhasil");
            return AuthRoutes.ok(out);
        });

        // Gift histories by type: "received" / "recipient" (gifts to this account), "sender" (gifts it sent).
        StubServer.Handler history = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String type = request.param("type");
            String page = request.param("page");
            List<GiftcardDonationHistoryResponse> all = new ArrayList<>();
            for (Gift g : ledger.gifts) {
                boolean mine = "sender".equals(type) ? g.sender == user : find(accounts, g.destination) == user;
                if (mine) all.add(0, record(accounts, server.state(PaymentRoutes.Transactions.class), g));
            }
            return StubServer.Response.ok(page(all, page == null ? 1 : Integer.parseInt(page)));
        };
        server.route("POST", StringTable.getString(7966856636548988829L), history);
        server.route("POST", StringTable.getString(7966856537764741021L), history);
        server.route("GET", StringTable.getString(7966856438980493213L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Gift g = gift(ledger, request.tail.isEmpty() ? null : request.tail.get(0));
            if (g == null || (g.sender != user && find(accounts, g.destination) != user)) return AuthRoutes.error(404, "Transaksi tidak ditemukan");
            return AuthRoutes.ok(record(accounts, server.state(PaymentRoutes.Transactions.class), g));
        });
        server.route("GET", StringTable.getString(7966856340196245405L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Gift g = gift(ledger, request.tail.isEmpty() ? null : request.tail.get(0));
            if (g == null || find(accounts, g.destination) != user) return AuthRoutes.error(404, "Hadiah tidak ditemukan");
            GiftCardDetailRecipientsResponse out = new GiftCardDetailRecipientsResponse();
            out.setHashedId(g.transId);
            out.setSender(g.sender.name);
            out.setRecipient(user.name);
            out.setDescription(g.message);
            out.setGoldAmount(g.grams.doubleValue());
            out.setPrice((int) g.amount);
            return AuthRoutes.ok(out);
        });
        // Claiming a received gift (after the PIN check): its gold moves to the balance, once.
        server.route("POST", StringTable.getString(7966856245706964893L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String claim = request.param("hashed_id");
            for (Gift g : ledger.gifts) {
                if (g.claimId.equals(claim) && find(accounts, g.destination) == user) {
                    synchronized (g) {
                        if (g.redeemed) return AuthRoutes.error(422, "Hadiah emas sudah dipindahkan");
                        g.redeemed = true;
                    }
                    GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
                    synchronized (GoldTradingRoutes.class) {
                        h.gold = h.gold.add(g.grams);
                    }
                    return AuthRoutes.message("Emas " + g.grams.toPlainString() + " gram berhasil dipindahkan ke Emas Saya");
                }
            }
            return AuthRoutes.error(404, "Hadiah tidak ditemukan");
        });

        // Transfers this account sent or received, newest first, PAGE a page.
        StubServer.Handler transfers = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<DataItem> all = new ArrayList<>();
            for (Transfer t : ledger.transfers) {
                if (t.sender == user || t.recipient == user) all.add(0, item(t));
            }
            int page = request.param("page") == null ? 1 : Integer.parseInt(request.param("page"));
            int last = Math.max(1, (all.size() + PAGE - 1) / PAGE);
            TransferHistoryResponse out = new TransferHistoryResponse(page, last,
                    all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE)));
            return AuthRoutes.ok(out);
        };
        server.route("GET", StringTable.getString(7966866450549260189L), transfers);
        server.route("GET", StringTable.getString(7966866356059979677L), transfers);
        server.route("GET", StringTable.getString(7966866261570699165L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            for (Transfer t : ledger.transfers) {
                if (t.hashedId.equals(id) && (t.sender == user || t.recipient == user)) {
                    DataItem d = item(t);
                    return AuthRoutes.ok(new TransferItem(d.getSender(), d.getRecipient(), null, null));
                }
            }
            return AuthRoutes.error(404, "Transfer tidak ditemukan");
        });

        // Zakat types with the fields the estimate adds up; "hutang" fields are deducted.
        List<ZakatListResponse> zakats = List.of(
                zakat(INCOME, "Zakat Penghasilan", "Zakat dari penghasilan setahun", field("gaji", "Gaji setahun"), field("bonus", "Pendapatan lain"), field("hutang", "Hutang jatuh tempo")),
                zakat(SAVINGS, "Zakat Simpanan", "Zakat dari tabungan yang sudah setahun", field("tabungan", "Saldo tabungan"), field("hutang", "Hutang jatuh tempo")));
        server.route("GET", StringTable.getString(7966855601461870493L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return AuthRoutes.ok(zakats);
        });
        // Estimate: the fields' sum less debts; below the nisab nothing is due.
        server.route("POST", StringTable.getString(7966855442548080541L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            JsonObject body = request.json();
            if (zakatType(zakats, AuthRoutes.string(body, "type")) == null) return AuthRoutes.error(422, "Jenis zakat tidak dikenal");
            long wealth = 0;
            for (JsonElement e : body.getAsJsonArray("data")) {
                JsonObject f = e.getAsJsonObject();
                long amount = f.has("amount") && !f.get("amount").isJsonNull() ? f.get("amount").getAsLong() : 0;
                wealth += "hutang".equals(AuthRoutes.string(f, "hashed_id")) ? -amount : amount;
            }
            return AuthRoutes.ok(new CalculateSummaryResponse(wealth < NISAB ? 0 : (int) Math.round(wealth * RATE / 100)));
        });
        // Calculation: the rupiah to pay in grams at the buying rate, and what the gold balance lacks.
        server.route("POST", StringTable.getString(7966855532742393757L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            if (zakatType(zakats, AuthRoutes.string(body, "type")) == null) return AuthRoutes.error(422, "Jenis zakat tidak dikenal");
            double currency = GoldTradingRoutes.number(body, "currency_value");
            if (currency < 10_000) return AuthRoutes.error(422, "Nominal minimum zakat adalah Rp 10.000");
            return AuthRoutes.ok(GiftZakatPaymentRoutes.review(zakatCalculation(market, GoldTradingRoutes.holding(user).gold, currency),
                    "1".equals(AuthRoutes.string(body, "with_gold_balance")), AuthRoutes.string(body, "payment_code")));
        });
        // Zakat bought through the payment review: with the gold balance ("with_gold_balance" 1) only the gold
        // it lacks is bought and the balance's gold goes too, else the whole zakat is bought.
        server.route("POST", StringTable.getString(7966855317994028957L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            if (zakatType(zakats, AuthRoutes.string(body, "type")) == null) return AuthRoutes.error(422, "Jenis zakat tidak dikenal");
            double currency = GoldTradingRoutes.number(body, "amount");
            if (currency < 10_000) return AuthRoutes.error(422, "Nominal minimum zakat adalah Rp 10.000");
            String method = AuthRoutes.string(body, "pay_code");
            boolean withGold = "1".equals(AuthRoutes.string(body, "with_gold_balance"));
            GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
            ZakatCalculateResponse calc = GiftZakatPaymentRoutes.review(zakatCalculation(market, h.gold, currency), withGold, method);
            StubServer.Response refused = GiftZakatPaymentRoutes.charge(server, user, body, method, calc.getTotal());
            if (refused != null) return refused;
            BigDecimal grams = BigDecimal.valueOf(calc.getUnitvalue());
            if (withGold && PaymentReviewRoutes.WALLET.equals(method)) {
                synchronized (GoldTradingRoutes.class) {
                    h.gold = h.gold.subtract(grams.subtract(BigDecimal.valueOf(calc.getInsufficientGold())).min(h.gold));
                }
            }
            TransactionDetailResponse trx = GiftZakatPaymentRoutes.invoice(server, user, "zakat", "Bayar Zakat", grams, calc.getTotal(), method);
            ledger.zakatPaid.add(trx.getTransId());
            return AuthRoutes.ok(new ZakatPayResponse(trx.getRedirectLink(), trx.getTransId()));
        });
    }

    /** The grams a zakat of the rupiah comes to, at the selling rate. */
    static BigDecimal zakatGrams(GoldTradingRoutes.Market market, double currency) {
        return BigDecimal.valueOf(currency).divide(BigDecimal.valueOf(market.sellingRate()), 4, RoundingMode.UP);
    }

    static ZakatCalculateResponse zakatCalculation(GoldTradingRoutes.Market market, BigDecimal gold, double currency) {
        BigDecimal grams = zakatGrams(market, currency);
        BigDecimal lacking = grams.subtract(gold).max(BigDecimal.ZERO);
        ZakatCalculateResponse out = new ZakatCalculateResponse();
        out.setSellingRate(market.sellingRate());
        out.setBuyingRate(market.buyingRate());
        out.setTotal((int) currency);
        out.setCurrencyvalue((int) currency);
        out.setUnitvalue(grams.doubleValue());
        out.setInsufficiency(lacking.signum() > 0);
        out.setInsufficientGold(lacking.doubleValue());
        out.setInsufficientCurrency(Math.ceil(lacking.doubleValue() * market.buyingRate()));
        return out;
    }

    /** The account a gift's destination names: its phone or its email. */
    static Accounts.User find(Accounts accounts, String destination) {
        if (destination != null && destination.contains("@")) {
            for (Accounts.User u : accounts.users()) if (destination.equalsIgnoreCase(u.email)) return u;
            return null;
        }
        return destination == null ? null : GoldTradingRoutes.byPhone(accounts, destination);
    }

    private static Gift gift(Ledger ledger, String transId) {
        for (Gift g : ledger.gifts) if (g.transId.equals(transId)) return g;
        return null;
    }

    private static GiftcardDonationHistoryResponse record(Accounts accounts, PaymentRoutes.Transactions transactions, Gift g) {
        TransactionDetailResponse invoice = transactions.byId.get(g.transId);
        GiftcardDonationHistoryResponse r = new GiftcardDonationHistoryResponse();
        r.setTransId(g.transId);
        r.setClaimId(g.claimId);
        r.setGoldAmount(g.grams.doubleValue());
        r.setAmount((int) g.amount);
        r.setCreatedAt(g.createdAt);
        r.setUpdatedAt(g.createdAt);
        r.setDonation(g.donation);
        r.setRedeem(g.redeemed);
        r.setInsufficient(false);
        r.setWithGoldBalance(false);
        r.setTax(0);
        r.setAdminFee((int) PaymentReviewRoutes.methods().stream().filter(m -> m.getPaymentName().equals(invoice.getDepositMethod())).mapToDouble(m -> m.getAdmFee()).sum());
        r.setTotal(new Total(Integer.parseInt(invoice.getPrice()), 0, g.grams.doubleValue()));
        r.setPayment(new Payment(invoice.getDepositMethod(), invoice.getRedirectLink()));
        r.setStatusCode(1);
        r.setStatus("cancelled".equals(invoice.getStatus()) ? "Dibatalkan" : g.redeemed ? "Sudah dipindahkan" : "Terkirim");
        Accounts.User to = find(accounts, g.destination);
        RecipientsItem recipient = new RecipientsItem();
        recipient.setDestination(g.destination);
        recipient.setPhone(to == null ? g.destination : to.phone);
        recipient.setDescription(g.message);
        r.setRecipients(List.of(recipient));
        SenderItem sender = new SenderItem();
        sender.setName(g.sender.name);
        r.setSender(List.of(sender));
        return r;
    }

    private static ResponseDataPaginate<GiftcardDonationHistoryResponse> page(List<GiftcardDonationHistoryResponse> all, int page) {
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("total_pages", Math.max(1, (all.size() + PAGE - 1) / PAGE));
        pagination.addProperty("total", all.size());
        JsonObject body = new JsonObject();
        body.add("meta", GSON.toJsonTree(AuthRoutes.meta(200, all.isEmpty() ? "Belum ada hadiah emas" : "OK")));
        body.add("data", GSON.toJsonTree(all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE))));
        body.add("pagination", pagination);
        return GSON.fromJson(body, new com.google.gson.reflect.TypeToken<ResponseDataPaginate<GiftcardDonationHistoryResponse>>() {}.getType());
    }

    private static DataItem item(Transfer t) {
        return new DataItem(t.hashedId, t.createdAt, t.grams.doubleValue(),
                new Sender(t.sender.name, t.sender.email, t.sender.phone),
                new Recipient(t.recipient.name, t.recipient.email, t.recipient.phone), null, t.donation);
    }

    private static GiftcardCategoryResponse theme(String id, String title, String description) {
        return new GiftcardCategoryResponse("themes/" + id + ".png", description, id, title);
    }

    private static GiftCardDesignResponse design(int id, int type, String category) {
        return new GiftCardDesignResponse("designs/" + id + ".png", id, type, id, category, "designs/" + category + ".png");
    }

    private static ZakatListResponse zakat(String id, String name, String description, FieldsItem... fields) {
        return new ZakatListResponse(0L, RATE, name, description, id, List.of(fields), 1);
    }

    private static FieldsItem field(String id, String name) {
        FieldsItem f = new FieldsItem();
        f.setHashedId(id);
        f.setName(name);
        f.setDefault_amount(0L);
        f.setHasDescription(false);
        return f;
    }

    private static ZakatListResponse zakatType(List<ZakatListResponse> zakats, String id) {
        for (ZakatListResponse z : zakats) if (z.getHashedId().equals(id)) return z;
        return null;
    }

    /** Puts the menu items into the shared "section 4" menu (the one the screens look their feature up in). */
    private static void addMenu(AuthRoutes.Icons icons, com.lanraren.apps.data.model.icons.DataItem... items) {
        for (IconsResponse section : icons.sections) {
            if (section.getSectionId() != null && section.getSectionId() == 4) {
                List<com.lanraren.apps.data.model.icons.DataItem> all = new ArrayList<>(section.getData());
                all.addAll(List.of(items));
                section.setData(all);
                return;
            }
        }
        icons.sections.add(new IconsResponse(4, true, List.of(items)));
    }

    private static com.lanraren.apps.data.model.icons.DataItem menuItem(String name, String featureCode) {
        com.lanraren.apps.data.model.icons.DataItem item = new com.lanraren.apps.data.model.icons.DataItem();
        item.setName(name);
        item.setFeatureCode(featureCode);
        item.setStatus(true);
        item.setReleaseStatus(true);
        return item;
    }

    /** A tile that opens a web page at its url. */
    private static com.lanraren.apps.data.model.icons.DataItem webItem(String name, String featureCode, String url) {
        com.lanraren.apps.data.model.icons.DataItem item = menuItem(name, featureCode);
        item.setUrl(url);
        return item;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
