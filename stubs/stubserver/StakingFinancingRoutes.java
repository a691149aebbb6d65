package stubserver;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.ok;

import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.calculate.NominalSuggestionResponse;
import com.lanraren.apps.data.model.gold_staking.FAQ;
import com.lanraren.apps.data.model.gold_staking.GoldStakingCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDataResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDetail;
import com.lanraren.apps.data.model.gold_staking.GoldStakingDetailResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryDetailResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingInfoResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingListResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingMutationResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingPurchaseResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingWithdrawCalculateResponse;
import com.lanraren.apps.data.model.gold_staking.PeriodItem;
import com.lanraren.apps.data.model.gold_staking.StakingDetail;
import com.lanraren.apps.data.model.gold_staking.StakingMenuItem;
import com.lanraren.apps.data.model.gold_staking.StakingSectionItem;
import com.lanraren.apps.data.model.gold_staking.TransactionDetail;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse;
import com.lanraren.apps.data.model.jamimas.Detail;
import com.lanraren.apps.data.model.jamimas.FaqItem;
import com.lanraren.apps.data.model.jamimas.Installment;
import com.lanraren.apps.data.model.jamimas.InstallmentPay;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePayBulkResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePaySingleResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculatePercentageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCalculateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasCreateResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryDetailResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHistoryResponse;
import com.lanraren.apps.data.model.jamimas.JamimasHomePageResponse;
import com.lanraren.apps.data.model.jamimas.JamimasMutationResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPayResponse;
import com.lanraren.apps.data.model.jamimas.JamimasPeriodResponse;
import com.lanraren.apps.data.model.jamimas.JamimasStatusListResponse;
import com.lanraren.apps.data.model.jamimas.MutationData;
import com.lanraren.apps.data.model.jamimas.MutationDetail;
import com.lanraren.apps.data.model.jamimas.SectionOneItem;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of gold staking and gold-backed financing. Staking: tenors and their
 * yearly bonus rates, the calculation (price at the market's buying rate, bonus gold over the tenor), the
 * purchase of the last calculation (paid from the wallet, balance checked, or left pending on a payment page),
 * the list, detail, mutations, history detail, and the early withdrawal (a fee in gold, the rest back into the
 * gold balance). Financing: periods, the loan a share of the gold balance or an amount is worth (at the
 * selling rate, gold balance checked), the calculation of fee, interest and instalments, the loan paid out to a
 * saved bank account (the gold held as collateral), the list by status, detail, mutations, and paying the next
 * instalment or all of them (from the wallet, balance checked, or pending). Each route sits at the path token
 * its {@code TreasuryApiService} method sends.
 */
public final class StakingFinancingRoutes implements StubServer.Routes {

    /** Smallest staking, in grams. */
    public static final double MINIMUM_STAKING = 0.1;
    /** Share of the gold staked that an early withdrawal costs. */
    public static final double WITHDRAW_FEE = 0.02;
    /** Share of the gold's selling value a financing lends, and its smallest amount. */
    public static final double LOAN_TO_VALUE = 0.9;
    public static final int MINIMUM_LOAN = 100_000;
    /** Monthly interest and the participation fee of a financing, shares of the amount lent. */
    public static final double MONTHLY_INTEREST = 0.01;
    public static final double PARTICIPATION_FEE = 0.01;
    /** Tenors in months with their yearly staking bonus. */
    static final int[] TENORS = {3, 6, 12};
    static final double[] STAKING_RATE = {0.04, 0.06, 0.09};
    static final int[] LOAN_PERIODS = {3, 6, 12};
    private static final String PAYMENT_PAGE = "pay/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy");

    /** One staking: the gold bought and locked for a tenor. */
    public static final class Staking {
        public String hashedId, number, invoice, paymentCode, paymentMethod, redirectLink, createdAt;
        public double grams, bonus, price, adminFee, tax, total;
        public int months;
        public LocalDate start;
        /** 0 waiting for payment, 1 running, 2 withdrawn early, 3 cancelled (its payment page left). */
        public volatile int statusCode;
        public final List<GoldStakingMutationResponse> mutations = new CopyOnWriteArrayList<>();
    }

    /** One financing: gold held while the amount lent is paid back in monthly instalments. */
    public static final class Loan {
        public String pawnNumber, bankAccount, createdAt;
        public double grams;
        public int amount, months, fee, monthlyInterest, instalment;
        public LocalDate start;
        /** Instalments paid so far, with what paid them. */
        public final List<String[]> paid = new CopyOnWriteArrayList<>();
        /** A payment left on its payment page: trans id, link, payment code, 0 single or 1 all. */
        public volatile String[] pending;

        public boolean paidOff() {
            return paid.size() >= months;
        }
    }

    /** What one account keeps here. */
    public static final class Book {
        public final List<Staking> stakings = new CopyOnWriteArrayList<>();
        public final List<Loan> loans = new CopyOnWriteArrayList<>();
        /** The staking calculation marked last, which the purchase buys. */
        public volatile GoldStakingCalculateResponse lastStaking;
        public volatile int lastStakingMonths;
    }

    private static final Map<Accounts.User, Book> BOOKS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicInteger IDS = new AtomicInteger(7000);

    public static Book book(Accounts.User user) {
        return BOOKS.computeIfAbsent(user, u -> new Book());
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        HomeRoutes.Market market = server.state(HomeRoutes.Market.class);
        // The staking menu (feature "30", section 1) and the financing (feature "36", sections 3 and 4).
        menuItem(server, 1, "30", "Panen Emas");
        menuItem(server, 3, "36", "Jamimas");
        menuItem(server, 4, "36", "Jamimas");
        // The staking onboarding shows until the user closes it (popup location 14).
        PopupPromotionResponse onboarding = new PopupPromotionResponse();
        onboarding.setStatus(true);
        server.state(HomeRoutes.Popups.class).promotions.put(14, onboarding);

        // ---- staking
        server.route("GET", StringTable.getString(7966849768896282525L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            double running = 0, returned = 0, bonus = 0;
            for (Staking s : book(user).stakings) {
                if (s.statusCode == 1) running += s.grams;
                if (s.statusCode == 2) returned += s.grams;
                if (s.statusCode == 1) bonus += s.bonus;
            }
            GoldStakingDataResponse data = new GoldStakingDataResponse();
            data.setStakingSection(List.of(
                    section("total", "Total Bonus Emas", grams(bonus), "Bonus emas dari Panen Emas yang berjalan"),
                    section("ongoing", "Panen Emas Berjalan", grams(running), "Emas yang sedang dipanenkan"),
                    section("return", "Emas Dikembalikan", grams(returned), "Emas yang sudah kembali ke saldo")));
            data.setStakingMenu(List.of(menu("create", "Mulai Panen Emas"), menu("list", "Panen Emas Saya")));
            FAQ faq = new FAQ();
            faq.setTitle("Apa itu Panen Emas?");
            faq.setDescription("Simpan emas untuk tenor pilihanmu dan dapatkan bonus emas tiap bulan.");
            data.setFaq(List.of(faq));
            // A message here blocks a new staking; a profile without balance data still may start one.
            return AuthRoutes.okWithMessage(data, "");
        });

        // Suggested amounts by type; type 9 is the grams offered when starting a staking.
        server.route("POST", StringTable.getString(7966853329424170909L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            List<NominalSuggestionResponse> suggestions = new ArrayList<>();
            if ("9".equals(request.param("type"))) {
                for (double grams : new double[]{0.5, 1, 2, 5}) {
                    NominalSuggestionResponse suggestion = new NominalSuggestionResponse();
                    suggestion.setId(suggestions.size() + 1);
                    suggestion.setDefaultAmount(grams);
                    suggestion.setActiveText(grams + " Gram");
                    suggestion.setInActiveText(grams + " Gram");
                    suggestions.add(suggestion);
                }
            }
            return ok(suggestions);
        });

        server.route("GET", StringTable.getString(7966849846205693853L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            GoldStakingInfoResponse info = new GoldStakingInfoResponse();
            info.setStakingInfo("Minimal Panen Emas " + MINIMUM_STAKING + " gram");
            List<PeriodItem> periods = new ArrayList<>();
            for (int i = 0; i < TENORS.length; i++) {
                PeriodItem period = new PeriodItem();
                period.setPeriod(TENORS[i]);
                period.setHashedId("tenor-" + TENORS[i]);
                period.setPeriodText(TENORS[i] + " Bulan (" + percent(STAKING_RATE[i]) + " p.a.)");
                periods.add(period);
            }
            info.setPeriod(periods);
            return ok(info);
        });

        server.route("POST", StringTable.getString(7966849713061707677L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            int tenor = tenorIndex(AuthRoutes.string(body, "period_hashed_id"), TENORS, "tenor-");
            if (tenor < 0) return error(422, "Pilih tenor Panen Emas");
            double grams = GoldTradingRoutes.number(body, "unit_value");
            if (grams < MINIMUM_STAKING) return error(422, "Minimal Panen Emas " + MINIMUM_STAKING + " gram");
            double rate = market.buyingRate(LocalDateTime.now());
            double price = Math.round(grams * rate);
            double bonus = round4(grams * STAKING_RATE[tenor] / 12 * TENORS[tenor]);
            TransactionDetail transaction = new TransactionDetail();
            transaction.setUnitValue(grams);
            transaction.setCurrencyValue(price);
            transaction.setAdminFee((double) GoldTradingRoutes.ADMIN_FEE);
            transaction.setBookingFee(0.0);
            transaction.setTax(0.0);
            transaction.setTotal(price + GoldTradingRoutes.ADMIN_FEE);
            StakingDetail detail = new StakingDetail();
            detail.setPeriod(TENORS[tenor] + " Bulan");
            detail.setGramWeight(grams);
            detail.setEstimate(BigDecimal.valueOf(bonus));
            detail.setTotal(BigDecimal.valueOf(round4(grams + bonus)));
            GoldStakingCalculateResponse response = new GoldStakingCalculateResponse();
            response.setStakingInfo("Bonus emas " + grams(bonus) + " selama " + TENORS[tenor] + " bulan");
            response.setStakingPercentage(percent(STAKING_RATE[tenor]));
            response.setStakingDetail(detail);
            response.setTransactionDetail(transaction);
            if (body.has("last_calculate") && body.get("last_calculate").getAsBoolean()) {
                book(user).lastStaking = response;
                book(user).lastStakingMonths = TENORS[tenor];
            }
            return ok(response);
        });

        // Buys the last calculation: from the wallet at once (balance checked), otherwise pending on a payment page.
        server.route("POST", StringTable.getString(7966849614277459869L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Book book = book(user);
            GoldStakingCalculateResponse calc = book.lastStaking;
            if (calc == null) return error(422, "Hitung Panen Emas terlebih dahulu");
            String type = AuthRoutes.string(request.json(), "type");
            if (type == null || type.isEmpty()) return error(422, "Pilih metode pembayaran");
            Staking s = new Staking();
            int id = IDS.incrementAndGet();
            s.hashedId = "stk" + id;
            s.number = "PE" + id;
            s.invoice = "INV/PE/" + id;
            s.grams = calc.getTransactionDetail().getUnitValue();
            s.bonus = calc.getStakingDetail().getEstimate().doubleValue();
            s.price = calc.getTransactionDetail().getCurrencyValue();
            s.adminFee = calc.getTransactionDetail().getAdminFee();
            s.total = calc.getTransactionDetail().getTotal();
            s.months = book.lastStakingMonths;
            s.paymentCode = type;
            s.createdAt = now();
            if (GoldTradingRoutes.WALLET.equals(type)) {
                GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
                synchronized (GoldTradingRoutes.class) {
                    if (holding.wallet < s.total) return error(422, "Saldo celengan tidak mencukupi");
                    holding.wallet -= s.total;
                }
                s.paymentMethod = "Treasury Wallet";
                start(s);
            } else {
                s.paymentMethod = "Virtual Account " + type.toUpperCase();
                s.redirectLink = server.baseUrl() + PAYMENT_PAGE + s.invoice;
            }
            book.stakings.add(0, s);
            book.lastStaking = null;
            GoldStakingPurchaseResponse response = new GoldStakingPurchaseResponse();
            response.setTransId(server.state(PaymentRoutes.Transactions.class).open(user, "staking_gold", "Panen Emas", String.valueOf(s.grams), String.valueOf((long) s.total), type, s.redirectLink).getTransId());
            response.setRedirectLink(s.redirectLink);
            return AuthRoutes.okWithMessage(response, "Panen Emas " + s.number + " dibuat");
        });

        server.route("GET", StringTable.getString(7966849519788179357L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<GoldStakingListResponse> items = new ArrayList<>();
            for (Staking s : book(user).stakings) {
                GoldStakingListResponse item = new GoldStakingListResponse();
                item.setHashedId(s.hashedId);
                item.setStakingNumber(s.number);
                item.setGoldAmount(grams(s.grams));
                item.setPeriod(s.months + " Bulan");
                item.setPeriodDate(s.start == null ? "-" : s.start.format(DAY) + " - " + s.start.plusMonths(s.months).format(DAY));
                item.setCreatedAt(s.createdAt);
                item.setStatusCode(s.statusCode);
                item.setStatus(status(s));
                items.add(item);
            }
            return AuthRoutes.okWithMessage(items, items.isEmpty() ? "Kamu belum punya Panen Emas" : "OK");
        });

        server.route("GET", StringTable.getString(7966849442478768029L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Staking s = staking(user, tail(request));
            if (s == null) return error(404, "Panen Emas tidak ditemukan");
            GoldStakingDetail detail = new GoldStakingDetail();
            detail.setHashedId(s.hashedId);
            detail.setStakingNumber(s.number);
            detail.setInvoiceNumber(s.invoice);
            detail.setGoldAmount(grams(s.grams));
            detail.setPeriod(s.months + " Bulan");
            detail.setStatusCode(s.statusCode);
            detail.setStatus(status(s));
            detail.setReturnGoldAmount(grams(s.grams + (s.statusCode == 2 ? 0 : s.bonus)));
            if (s.start != null) {
                detail.setStartDate(s.start.format(DAY));
                detail.setEndDate(s.start.plusMonths(s.months).format(DAY));
                long left = Math.max(0, s.months - java.time.Period.between(s.start, LocalDate.now()).toTotalMonths());
                detail.setRemainingPeriod(s.statusCode == 1 ? left + " Bulan" : "-");
            }
            GoldStakingDetailResponse response = new GoldStakingDetailResponse();
            response.setStakingSection(List.of(section("ongoing", "Berat Emas", grams(s.grams), null),
                    section("total", "Estimasi Bonus Emas", grams(s.bonus), null)));
            response.setStakingDetail(detail);
            return ok(response);
        });

        server.route("POST", StringTable.getString(7966849365169356701L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Staking s = staking(user, request.param("hashed_id"));
            if (s == null) return error(404, "Panen Emas tidak ditemukan");
            if (s.statusCode != 1) return error(422, "Panen Emas ini tidak sedang berjalan");
            GoldStakingWithdrawCalculateResponse response = new GoldStakingWithdrawCalculateResponse();
            response.setUnitValue(s.grams);
            response.setAdminFee(round4(s.grams * WITHDRAW_FEE));
            response.setTotal(round4(s.grams - response.getAdminFee()));
            response.setWithdrawStakingInfo("Bonus emas yang belum diterima hangus bila emas ditarik sebelum tenor berakhir");
            return ok(response);
        });

        // The early withdrawal, which the detail screen sends once the PIN passed: the gold less the fee goes back.
        server.route("GET", StringTable.getString(7966849227730403229L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Staking s = staking(user, tail(request));
            if (s == null) return error(404, "Panen Emas tidak ditemukan");
            if (s.statusCode != 1) return error(422, "Panen Emas ini tidak sedang berjalan");
            double back = round4(s.grams - round4(s.grams * WITHDRAW_FEE));
            GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
            synchronized (GoldTradingRoutes.class) {
                holding.gold = holding.gold.add(BigDecimal.valueOf(back));
            }
            s.statusCode = 2;
            s.mutations.add(0, mutation(s, "Penarikan emas lebih awal", "+" + grams(back)));
            return AuthRoutes.okWithMessage(null, "Emas " + grams(back) + " sudah masuk ke saldo emasmu");
        });

        server.route("GET", StringTable.getString(7966848763873935261L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String invoice = String.join("/", request.tail);
            for (Staking s : book(user).stakings) {
                if (!s.invoice.equals(invoice)) continue;
                GoldStakingHistoryDetailResponse response = new GoldStakingHistoryDetailResponse();
                response.setHashedId(s.hashedId);
                response.setInvoiceNumber(s.invoice);
                response.setStakingId(s.number);
                response.setCreatedAt(s.createdAt);
                response.setGoldAmount(grams(s.grams));
                response.setCurrencyValue(rupiah(s.price));
                response.setTax(0);
                response.setSavingFee(rupiah(0));
                response.setAdminFee(rupiah(s.adminFee));
                response.setTotal(rupiah(s.total));
                response.setPaymentMethod(s.paymentMethod);
                response.setPaymentCode(s.paymentCode);
                response.setRedirectLink(s.redirectLink);
                response.setStatusCode(s.statusCode == 0 ? 0 : 1);
                response.setStatus(s.statusCode == 0 || s.statusCode == 3 ? status(s) : "Berhasil");
                return ok(response);
            }
            return error(404, "Transaksi tidak ditemukan");
        });

        server.route("GET", StringTable.getString(7966849133241122717L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Staking s = staking(user, tail(request));
            return s == null ? error(404, "Panen Emas tidak ditemukan") : WalletRoutes.page(s.mutations, 1);
        });
        server.route("GET", StringTable.getString(7966849038751842205L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Staking s = staking(user, tail(request));
            return s == null ? error(404, "Panen Emas tidak ditemukan") : WalletRoutes.page(s.mutations, (int) number(request.param("page")));
        });

        // ---- financing
        server.route("GET", StringTable.getString(7966844103834419101L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            double grams = 0;
            long owed = 0;
            for (Loan loan : book(user).loans) {
                if (loan.paidOff()) continue;
                grams += loan.grams;
                owed += (long) loan.instalment * (loan.months - loan.paid.size());
            }
            JamimasHomePageResponse home = new JamimasHomePageResponse();
            home.setShowPopup(!server.state(HomeRoutes.Popups.class).closedBy.getOrDefault(17, Collections.emptySet()).contains(user.hashedId));
            home.setHasTransaction(!book(user).loans.isEmpty());
            home.setBanner(server.baseUrl() + "banner/jamimas.png");
            SectionOneItem gold = new SectionOneItem();
            gold.setType("gold");
            gold.setValue(grams(grams));
            SectionOneItem instalments = new SectionOneItem();
            instalments.setType("installment");
            instalments.setValue(rupiah(owed));
            home.setSectionOne(List.of(gold, instalments));
            FaqItem faq = new FaqItem();
            faq.setTitle("Apa itu Jamimas?");
            faq.setBody("Jual sementara emasmu untuk dana tunai, lalu beli kembali dengan cicilan bulanan.");
            faq.setUrl(server.baseUrl() + "faq/jamimas");
            home.setFaq(List.of(faq));
            return ok(home);
        });

        server.route("GET", StringTable.getString(7966844043704876957L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            List<JamimasPeriodResponse> periods = new ArrayList<>();
            for (int months : LOAN_PERIODS) {
                JamimasPeriodResponse period = new JamimasPeriodResponse();
                period.setPeriod(months);
                period.setHashedId("period-" + months);
                period.setPeriodText(months + " Bulan");
                periods.add(period);
            }
            return ok(periods);
        });

        // The share of the gold balance a percentage button stands for, and what it lends.
        server.route("POST", StringTable.getString(7966843992165269405L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            int percentage = (int) number(request.param("percentage"));
            if (percentage <= 0 || percentage > 100) return error(422, "Persentase tidak valid");
            double balance = GoldTradingRoutes.holding(user).gold.doubleValue();
            JamimasCalculatePercentageResponse response = new JamimasCalculatePercentageResponse();
            response.setGoldBalance(balance);
            response.setUnitValue(BigDecimal.valueOf(balance * percentage / 100).setScale(4, RoundingMode.DOWN).doubleValue());
            response.setCurrencyValue(lend(market, response.getUnitValue()));
            return ok(response);
        });

        server.route("POST", StringTable.getString(7966843880496119709L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Object calc = loanTerms(server, market, user, request.json(), false);
            return calc instanceof StubServer.Response ? (StubServer.Response) calc : ok(calc);
        });

        // The financing itself: the amount less the fee goes to the chosen account, the gold is held.
        server.route("POST", StringTable.getString(7966843816071610269L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            Object calc = loanTerms(server, market, user, body, true);
            if (calc instanceof StubServer.Response) return (StubServer.Response) calc;
            JamimasCalculateResponse terms = (JamimasCalculateResponse) calc;
            BankAccountDetailResponse bank = GoldTradingRoutes.bankDetail(server, user, AuthRoutes.string(body, "bank_account_id"));
            Loan loan = new Loan();
            int id = IDS.incrementAndGet();
            loan.pawnNumber = "JE" + id;
            loan.grams = terms.getUnitValue();
            loan.amount = terms.getCurrencyValue();
            loan.fee = terms.getAdminFee();
            loan.months = tenorMonths(AuthRoutes.string(body, "period_hashed_id"));
            loan.monthlyInterest = terms.getMonthlyInterest();
            loan.instalment = terms.getMonthlyInstallment();
            loan.bankAccount = bank.getBankName() + " - " + bank.getAccountNumber();
            loan.start = LocalDate.now();
            loan.createdAt = now();
            GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
            synchronized (GoldTradingRoutes.class) {
                if (holding.gold.doubleValue() < loan.grams) return error(422, "Saldo emas tidak mencukupi");
                holding.gold = holding.gold.subtract(BigDecimal.valueOf(loan.grams));
                if (GoldTradingRoutes.WALLET.equals(bank.getBankId())) holding.wallet += terms.getReceivedAmount();
            }
            book(user).loans.add(0, loan);
            JamimasCreateResponse response = new JamimasCreateResponse();
            response.setGoldPawnId(loan.pawnNumber);
            response.setTransId(server.state(PaymentRoutes.Transactions.class).open(user, "gold_pawn", "Pencairan Dana Jamimas",
                    String.valueOf(loan.grams), String.valueOf(loan.amount), loan.bankAccount, null).getTransId());
            response.setTitle("Pencairan Dana Jamimas");
            response.setDescription(rupiah(terms.getReceivedAmount()) + " dikirim ke " + loan.bankAccount);
            response.setStatus("Diproses");
            response.setGram(loan.grams);
            response.setPrice(loan.amount);
            response.setTenor(loan.months + " Bulan");
            response.setType("gold_pawn");
            return ok(response);
        });

        server.route("GET", StringTable.getString(7966843627093049245L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return ok(List.of(statusItem(1, "1", "Berjalan"), statusItem(2, "2", "Lunas")));
        });

        server.route("GET", StringTable.getString(7966843794596773789L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return WalletRoutes.page(history(user, request.param("status")), 1);
        });
        server.route("GET", StringTable.getString(7966843738762198941L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return WalletRoutes.page(history(user, request.param("status")), (int) number(request.param("page")));
        });

        server.route("GET", StringTable.getString(7966843682927624093L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Loan loan = loan(user, tail(request));
            if (loan == null) return error(404, "Jamimas tidak ditemukan");
            Detail detail = new Detail();
            detail.setStatus(loan.paidOff() ? "Lunas" : "Berjalan");
            detail.setInstallmentCount(loan.paidOff() ? null : (loan.paid.size() + 1) + " dari " + loan.months);
            detail.setNextPeriodDate(loan.paidOff() ? null : due(loan, loan.paid.size()).format(DAY));
            detail.setPawnCurrencyValue(loan.amount);
            detail.setPawnUnitValue(loan.grams);
            detail.setTotal(loan.instalment * loan.months);
            detail.setPeriod(loan.months + " Bulan");
            detail.setStartDate(loan.start.format(DAY));
            detail.setEndDate(loan.start.plusMonths(loan.months).format(DAY));
            detail.setBankAccount(loan.bankAccount);
            JamimasHistoryDetailResponse response = new JamimasHistoryDetailResponse();
            response.setDetail(detail);
            if (!loan.paidOff()) {
                Installment next = new Installment();
                next.setAmount(loan.instalment);
                next.setInstallmentDate(due(loan, loan.paid.size()).format(DAY));
                next.setInstallmentStatus(0);
                next.setDescription("Pembelian Kembali Tahap " + (loan.paid.size() + 1));
                response.setInstallment(next);
            }
            response.setPayOffStatus(!loan.paidOff());
            fillPending(loan, response::setTransId, response::setRedirectLink, response::setPaymentCode, response::setPayOff);
            return ok(response);
        });

        server.route("GET", StringTable.getString(7966843519718866845L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Loan loan = loan(user, tail(request));
            if (loan == null) return error(404, "Jamimas tidak ditemukan");
            List<MutationData> rows = new ArrayList<>();
            MutationData held = new MutationData();
            held.setType(0);
            held.setName("Emas dijual sementara");
            held.setInstallmentDate(loan.start.format(DAY));
            held.setAmount(grams4(loan.grams));
            rows.add(held);
            for (int i = 0; i < loan.paid.size(); i++) {
                String[] paid = loan.paid.get(i);
                MutationDetail detail = new MutationDetail();
                detail.setInvoiceNumber(paid[0]);
                detail.setPaymentDate(paid[1]);
                detail.setPaymentMethod(paid[2]);
                detail.setAdminFee(rupiah(0));
                MutationData row = new MutationData();
                row.setType(1);
                row.setName("Pembelian Kembali Tahap " + (i + 1));
                row.setInstallmentDate(due(loan, i).format(DAY));
                row.setAmount(String.valueOf(loan.instalment));
                row.setStatusText("Lunas");
                row.setDetail(detail);
                rows.add(row);
            }
            if (!loan.paidOff()) {
                MutationData next = new MutationData();
                next.setType(2);
                next.setName("Pembelian Kembali Tahap " + (loan.paid.size() + 1));
                next.setInstallmentDate(due(loan, loan.paid.size()).format(DAY));
                next.setAmount(String.valueOf(loan.instalment));
                rows.add(next);
            }
            JamimasMutationResponse response = new JamimasMutationResponse();
            response.setMutations(rows);
            response.setPayOffStatus(!loan.paidOff());
            fillPending(loan, response::setTransId, response::setRedirectLink, response::setPaymentCode, response::setPayOff);
            return ok(response);
        });

        server.route("POST", StringTable.getString(7966843459589324701L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Loan loan = loan(user, request.param("gold_pawn_number"));
            if (loan == null) return error(404, "Jamimas tidak ditemukan");
            if (loan.paidOff()) return error(422, "Jamimas ini sudah lunas");
            int penalty = penalty(loan, loan.paid.size());
            JamimasCalculatePaySingleResponse response = new JamimasCalculatePaySingleResponse();
            response.setInstallment(instalmentPay(loan, loan.paid.size()));
            response.setPenaltyFee(penalty);
            response.setPenaltyText(penalty > 0 ? "Denda Keterlambatan" : null);
            response.setAdminFee(0);
            response.setTotal(loan.instalment + penalty);
            return ok(response);
        });

        server.route("POST", StringTable.getString(7966843377984946077L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Loan loan = loan(user, request.param("gold_pawn_number"));
            if (loan == null) return error(404, "Jamimas tidak ditemukan");
            if (loan.paidOff()) return error(422, "Jamimas ini sudah lunas");
            List<InstallmentPay> rows = new ArrayList<>();
            int penalty = 0;
            for (int i = loan.paid.size(); i < loan.months; i++) {
                rows.add(instalmentPay(loan, i));
                penalty += penalty(loan, i);
            }
            JamimasCalculatePayBulkResponse response = new JamimasCalculatePayBulkResponse();
            response.setInstallment(rows);
            response.setPenaltyFee(penalty);
            response.setPenaltyText(penalty > 0 ? "Denda Keterlambatan" : null);
            response.setAdminFee(0);
            response.setTotal(loan.instalment * rows.size() + penalty);
            return ok(response);
        });

        // Pays the next instalment (type 0) or all that are left (type 1): from the wallet at once, balance
        // checked; otherwise the payment waits on its page. Paying the last one gives the gold back.
        server.route("POST", StringTable.getString(7966843296380567453L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Loan loan = loan(user, request.param("gold_pawn_number"));
            if (loan == null) return error(404, "Jamimas tidak ditemukan");
            if (loan.paidOff()) return error(422, "Jamimas ini sudah lunas");
            String code = request.param("payment_code");
            if (code == null || code.isEmpty()) return error(422, "Pilih metode pembayaran");
            boolean all = "1".equals(request.param("type"));
            int count = all ? loan.months - loan.paid.size() : 1;
            int total = 0;
            for (int i = loan.paid.size(); i < loan.paid.size() + count; i++) total += loan.instalment + penalty(loan, i);
            String transId = "INV/JP/" + IDS.incrementAndGet();
            JamimasPayResponse response = new JamimasPayResponse();
            if (code.equals(GoldTradingRoutes.WALLET) || code.equals("treasury") || code.equals("voucher_wallet")) {
                GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
                synchronized (GoldTradingRoutes.class) {
                    if (holding.wallet < total) return error(422, "Saldo celengan tidak mencukupi");
                    holding.wallet -= total;
                    for (int i = 0; i < count; i++) loan.paid.add(new String[]{transId, now(), "Treasury Wallet"});
                    if (loan.paidOff()) holding.gold = holding.gold.add(BigDecimal.valueOf(loan.grams));
                }
                loan.pending = null;
            } else {
                response.setRedirectLink(server.baseUrl() + PAYMENT_PAGE + transId);
            }
            response.setTransId(server.state(PaymentRoutes.Transactions.class).open(user, "gold_pawn", all ? "Pelunasan Jamimas" : "Cicilan Jamimas",
                    null, String.valueOf(total), code, response.getRedirectLink()).getTransId());
            if (response.getRedirectLink() != null) loan.pending = new String[]{response.getTransId(), response.getRedirectLink(), code, all ? "1" : "0"};
            return AuthRoutes.okWithMessage(response, "Pembayaran " + rupiah(total));
        });
    }

    /** The terms of a financing from an amount or from grams; with the bank account required when creating it. */
    private static Object loanTerms(StubServer server, HomeRoutes.Market market, Accounts.User user, JsonObject body, boolean creating) {
        int months = tenorMonths(AuthRoutes.string(body, "period_hashed_id"));
        if (months <= 0) return error(422, "Pilih periode Jamimas");
        double selling = market.sellingRate(market.buyingRate(LocalDateTime.now()));
        int amount = (int) GoldTradingRoutes.number(body, "currency_value");
        double grams = GoldTradingRoutes.number(body, "unit_value");
        if (amount > 0) {
            grams = BigDecimal.valueOf(amount / (selling * LOAN_TO_VALUE)).setScale(4, RoundingMode.UP).doubleValue();
        } else {
            amount = lend(market, grams);
        }
        if (amount < MINIMUM_LOAN) return error(422, "Minimal nilai Jamimas " + rupiah(MINIMUM_LOAN));
        if (grams > GoldTradingRoutes.holding(user).gold.doubleValue()) return error(422, "Saldo emas tidak mencukupi");
        String bankId = AuthRoutes.string(body, "bank_account_id");
        BankAccountDetailResponse bank = bankId == null || bankId.isEmpty() ? null : GoldTradingRoutes.bankDetail(server, user, bankId);
        if (creating && bank == null) return error(422, "Pilih rekening pencairan dana");
        int fee = (int) Math.round(amount * PARTICIPATION_FEE);
        int interest = (int) Math.round(amount * MONTHLY_INTEREST);
        int instalment = (int) Math.ceil((double) amount / months) + interest;
        JamimasCalculateResponse response = new JamimasCalculateResponse();
        response.setCurrencyValue(amount);
        response.setUnitValue(grams);
        response.setPeriod(months + " Bulan");
        response.setAdminFee(fee);
        response.setReceivedAmount(amount - fee);
        response.setPercentInterest(percent(MONTHLY_INTEREST));
        response.setMonthlyInterest(interest);
        response.setTotalInterest(interest * months);
        response.setMonthlyInstallment(instalment);
        response.setTotalInstallment(instalment * months);
        response.setMonthlyInstallmentDay("Bulan");
        response.setBankMessage("Dana dikirim ke <b>" + (bank == null ? "rekening pilihanmu" : bank.getBankName()) + "</b>");
        return response;
    }

    /** What grams lend: their selling value times the loan-to-value share, whole rupiah down. */
    private static int lend(HomeRoutes.Market market, double grams) {
        return (int) Math.floor(grams * market.sellingRate(market.buyingRate(LocalDateTime.now())) * LOAN_TO_VALUE);
    }

    private static void start(Staking s) {
        s.statusCode = 1;
        s.start = LocalDate.now();
        s.mutations.add(0, mutation(s, "Panen Emas dimulai", "+" + grams(s.grams)));
    }

    private static GoldStakingMutationResponse mutation(Staking s, String text, String amount) {
        GoldStakingMutationResponse m = new GoldStakingMutationResponse();
        m.setHashedId(s.hashedId + "-" + s.mutations.size());
        m.setDescription(text);
        m.setAmount(amount);
        m.setCreatedAt(now());
        return m;
    }

    static String status(Staking s) {
        return s.statusCode == 0 ? "Menunggu Pembayaran" : s.statusCode == 1 ? "Berjalan" : s.statusCode == 2 ? "Ditarik" : "Dibatalkan";
    }

    private static Staking staking(Accounts.User user, String id) {
        for (Staking s : book(user).stakings) if (s.hashedId.equals(id)) return s;
        return null;
    }

    private static Loan loan(Accounts.User user, String pawnNumber) {
        for (Loan loan : book(user).loans) if (loan.pawnNumber.equals(pawnNumber)) return loan;
        return null;
    }

    private static List<JamimasHistoryResponse> history(Accounts.User user, String status) {
        List<JamimasHistoryResponse> items = new ArrayList<>();
        for (Loan loan : book(user).loans) {
            int code = loan.paidOff() ? 2 : 1;
            if (status != null && !status.isEmpty() && !status.equals(String.valueOf(code))) continue;
            JamimasHistoryResponse item = new JamimasHistoryResponse();
            item.setPawnNumber(loan.pawnNumber);
            item.setUnitValue(loan.grams);
            item.setPeriod(loan.months + " Bulan");
            item.setPeriodDate(loan.start.format(DAY) + " - " + loan.start.plusMonths(loan.months).format(DAY));
            item.setCreatedAt(loan.createdAt);
            item.setStatus(code);
            item.setStatusText(code == 1 ? "Berjalan" : "Lunas");
            items.add(item);
        }
        return items;
    }

    /** The due day of instalment i (from 0): one month apart from the start. */
    private static LocalDate due(Loan loan, int i) {
        return loan.start.plusMonths(i + 1);
    }

    /** Late instalments pay one month's interest more. */
    private static int penalty(Loan loan, int i) {
        return LocalDate.now().isAfter(due(loan, i)) ? loan.monthlyInterest : 0;
    }

    private static InstallmentPay instalmentPay(Loan loan, int i) {
        InstallmentPay pay = new InstallmentPay();
        pay.setTitle("Pembelian Kembali Tahap " + (i + 1));
        pay.setCurrencyValue(loan.instalment);
        pay.setUnitValue(round4(loan.grams / loan.months));
        return pay;
    }

    private static void fillPending(Loan loan, java.util.function.Consumer<String> transId, java.util.function.Consumer<String> link,
                                    java.util.function.Consumer<String> code, java.util.function.Consumer<Integer> payOff) {
        String[] pending = loan.pending;
        if (pending == null) return;
        transId.accept(pending[0]);
        link.accept(pending[1]);
        code.accept(pending[2]);
        payOff.accept(Integer.parseInt(pending[3]));
    }

    private static JamimasStatusListResponse statusItem(int id, String status, String text) {
        JamimasStatusListResponse item = new JamimasStatusListResponse();
        item.setId(id);
        item.setStatus(status);
        item.setStatusText(text);
        return item;
    }

    private static StakingSectionItem section(String type, String title, String amount, String text) {
        StakingSectionItem item = new StakingSectionItem();
        item.setType(type);
        item.setTitle(title);
        item.setAmount(amount);
        item.setText(text);
        return item;
    }

    private static StakingMenuItem menu(String type, String name) {
        StakingMenuItem item = new StakingMenuItem();
        item.setType(type);
        item.setName(name);
        return item;
    }

    /** Adds a menu item to a section of the icons the server hands out, making the section where missing. */
    private static void menuItem(StubServer server, int sectionId, String code, String name) {
        List<IconsResponse> sections = server.state(AuthRoutes.Icons.class).sections;
        DataItem item = new DataItem();
        item.setName(name);
        item.setFeatureCode(code);
        item.setStatus(true);
        item.setReleaseStatus(true);
        for (IconsResponse s : sections) {
            if (s.getSectionId() != null && s.getSectionId() == sectionId) {
                List<DataItem> items = new ArrayList<>(s.getData());
                items.add(item);
                sections.set(sections.indexOf(s), new IconsResponse(sectionId, s.getStatus(), items));
                return;
            }
        }
        sections.add(new IconsResponse(sectionId, true, List.of(item)));
    }

    private static int tenorIndex(String hashedId, int[] months, String prefix) {
        for (int i = 0; i < months.length; i++) if ((prefix + months[i]).equals(hashedId)) return i;
        return -1;
    }

    private static int tenorMonths(String hashedId) {
        int i = tenorIndex(hashedId, LOAN_PERIODS, "period-");
        return i < 0 ? -1 : LOAN_PERIODS[i];
    }

    private static String tail(StubServer.Request request) {
        return request.tail.isEmpty() ? null : request.tail.get(0);
    }

    private static double number(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round4(double value) {
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    private static String grams(double value) {
        return round4(value) + " Gram";
    }

    private static String grams4(double value) {
        return String.valueOf(round4(value));
    }

    private static String rupiah(double value) {
        return "Rp" + String.format(java.util.Locale.GERMANY, "%,d", (long) value);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static String percent(double share) {
        return BigDecimal.valueOf(share * 100).stripTrailingZeros().toPlainString() + "%";
    }
}
