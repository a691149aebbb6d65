package stubserver;

import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.saver.ChildItem;
import com.lanraren.apps.data.model.saver.Inflation;
import com.lanraren.apps.data.model.saver.Popup;
import com.lanraren.apps.data.model.saver.SaverCalculateResponse;
import com.lanraren.apps.data.model.saver.SaverCreateResponse;
import com.lanraren.apps.data.model.saver.SaverGreetingsResponse;
import com.lanraren.apps.data.model.saver.SaverImageResponse;
import com.lanraren.apps.data.model.saver.SaverListResponse;
import com.lanraren.apps.data.model.saver.SaverShareResponse;
import com.lanraren.apps.data.model.saver.SaverStatusResponse;
import com.lanraren.apps.data.model.saver.SaverWithdrawResponse;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of the gold savings plans: the plan types and each user's plans, the auto-save
 * and status choices, the plan calculation (target from the entered costs, inflation to the target date, converted
 * to gold at the gold trading buying rate, and the gold to set aside each period), creating a plan (its start deposit taken
 * from the gold balance), pausing and resuming, closing an empty plan, withdrawing a plan's gold with the PIN once
 * it is unlocked (target reached or target date passed), the share card, the image library and image upload. Each
 * route sits at the path token that its {@code TreasuryApiService} method sends.
 */
public final class SavingsPlanRoutes implements StubServer.Routes {

    public static final String CHALLENGE = "wy9YRB30kpxVbPO", EDUCATION = "P7Jb1VXLzpm69xv", CUSTOM = "ZQ5N9nX2wAb7aVj",
            WEDDING = "7JaGyN3NYpPVd9j", EMERGENCY = "KQxz9YXazA14VEO";
    /** The plan types in list order; education and custom plans may stand several times (up to MAX_CHILDREN). */
    static final String[][] TYPES = {
            {CHALLENGE, "Tantangan 14 Hari", "Menabung emas setiap hari selama 14 hari."},
            {EDUCATION, "Dana Pendidikan", "Siapkan biaya sekolah anak dengan emas."},
            {CUSTOM, "Impianku", "Wujudkan barang atau kegiatan impianmu."},
            {WEDDING, "Dana Pernikahan", "Siapkan biaya pernikahan dengan emas."},
            {EMERGENCY, "Dana Darurat", "Simpan pengeluaran beberapa bulan untuk keadaan darurat."}};
    /** Smallest plan target, in rupiah. */
    public static final double MINIMUM_TARGET = 100_000;
    public static final int MAX_CHILDREN = 4;
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", new Locale("id"));

    /** One plan of a user. Status: 0 paused, 1 running, 3 waiting for gold it could not take. */
    public static final class Plan {
        public String hashedId, listId, name, image;
        public volatile int status = 1;
        public volatile double goldTarget, goldDeduce, balance, pending;
        public LocalDate start, end, lastDeduct;
        public int periodDays;
        public volatile String statusMessage;

        boolean locked(LocalDate today) {
            return balance < goldTarget && today.isBefore(end);
        }
    }

    /** Every user's plans and the image library. */
    public static final class Plans {
        public final Map<String, List<Plan>> byUser = new ConcurrentHashMap<>();
        public final List<SaverImageResponse> images = new CopyOnWriteArrayList<>();
        final AtomicInteger ids = new AtomicInteger(700);

        public Plans() {
            String[][] library = {{"asset-car", "Mobil"}, {"asset-house", "Rumah"}, {"asset-trip", "Liburan"}, {"asset-phone", "Gawai"}};
            for (String[] a : library) images.add(new SaverImageResponse("images/saver/" + a[0] + ".png", a[0], a[1]));
        }

        public List<Plan> of(Accounts.User user) {
            return byUser.computeIfAbsent(user.hashedId, k -> new CopyOnWriteArrayList<>());
        }

        Plan find(Accounts.User user, String hashedId) {
            for (Plan p : of(user)) if (p.hashedId.equals(hashedId)) return p;
            return null;
        }
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Plans plans = server.state(Plans.class);
        GoldTradingRoutes.Market market = server.state(GoldTradingRoutes.Market.class);
        OtpAndPinRoutes.Security security = server.state(OtpAndPinRoutes.Security.class);
        addMenuItem(server.state(AuthRoutes.Icons.class).sections);

        server.route("GET", StringTable.getString(7966850408846409629L), request -> accounts.user(request.bearer()) == null ? expired()
                : AuthRoutes.ok(new SaverGreetingsResponse("images/saver/logo.png", "images/saver/greeting.png")));
        server.route("GET", StringTable.getString(7966853737446064029L), request -> accounts.user(request.bearer()) == null ? expired()
                : AuthRoutes.ok(plans.images));
        // Emergency-fund statuses: the value is the number of months of spending the fund should hold.
        server.route("GET", StringTable.getString(7966854605029457821L), request -> accounts.user(request.bearer()) == null ? expired()
                : AuthRoutes.ok(List.of(new SaverStatusResponse("Lajang", "6"), new SaverStatusResponse("Menikah", "9"),
                new SaverStatusResponse("Menikah dan punya anak", "12"))));
        // Auto-save choices of a plan type: the value is the number of days between deposits; the challenge is daily.
        server.route("POST", StringTable.getString(7966854514835144605L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            List<SaverStatusResponse> out = new ArrayList<>(List.of(new SaverStatusResponse("Harian", "1")));
            if (!CHALLENGE.equals(request.param("hashed_list_id"))) {
                out.add(new SaverStatusResponse("Mingguan", "7"));
                out.add(new SaverStatusResponse("Bulanan", "30"));
            }
            return AuthRoutes.ok(out);
        });

        server.route("POST", StringTable.getString(7966855197734944669L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Object result = calculate(request.json(), market);
            return result instanceof String ? AuthRoutes.error(422, (String) result) : AuthRoutes.ok(result);
        });

        server.route("POST", StringTable.getString(7966854875612397469L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            Object result = calculate(body, market);
            if (result instanceof String) return AuthRoutes.error(422, (String) result);
            SaverCalculateResponse calc = (SaverCalculateResponse) result;
            String list = AuthRoutes.string(body, "list_id");
            long same = plans.of(user).stream().filter(p -> p.listId.equals(list)).count();
            boolean several = EDUCATION.equals(list) || CUSTOM.equals(list);
            if (same >= (several ? MAX_CHILDREN : 1)) return AuthRoutes.error(422, "Jumlah rencana ini sudah mencapai batas");
            Plan plan = new Plan();
            plan.hashedId = "sv" + plans.ids.incrementAndGet();
            plan.listId = list;
            plan.name = planName(body, list);
            String asset = AuthRoutes.string(body, "asset_id");
            plan.image = "images/saver/" + (asset == null || asset.isEmpty() ? list : asset) + ".png";
            plan.goldTarget = calc.getGoldTarget();
            plan.goldDeduce = calc.getGoldDeduce();
            plan.start = plan.lastDeduct = LocalDate.now();
            plan.end = LocalDate.parse(AuthRoutes.string(body, "end_date"));
            plan.periodDays = Integer.parseInt(AuthRoutes.string(body, "auto_deduce"));
            take(user, plan, round(calc.getStartBalance() / calc.getBuyingRate()));
            plans.of(user).add(plan);
            return AuthRoutes.okWithMessage(new SaverCreateResponse(plan.hashedId), "Rencana " + plan.name + " berhasil dibuat");
        });

        server.route("GET", StringTable.getString(7966853784690704285L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(list(user, plans, market));
        });

        // Pause a running plan.
        server.route("POST", StringTable.getString(7966855004461416349L), request -> withPlan(accounts, plans, request, (user, plan) -> {
            if (plan.status != 1) return AuthRoutes.error(422, "Rencana tidak sedang berjalan");
            plan.status = 0;
            return AuthRoutes.message("Rencana " + plan.name + " ditunda");
        }));
        // Resume a paused plan, or one waiting for gold once the gold balance covers what it waits for.
        server.route("POST", StringTable.getString(7966855068885925789L), request -> withPlan(accounts, plans, request, (user, plan) -> {
            if (plan.status == 1) return AuthRoutes.error(422, "Rencana sudah berjalan");
            if (plan.status == 3) {
                GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
                synchronized (GoldTradingRoutes.class) {
                    if (h.gold.doubleValue() < plan.pending) return AuthRoutes.error(422, "Saldo emas tidak cukup, beli emas terlebih dahulu");
                    h.gold = h.gold.subtract(BigDecimal.valueOf(plan.pending));
                }
                plan.balance = round(plan.balance + plan.pending);
                plan.pending = 0;
                plan.statusMessage = null;
            }
            plan.status = 1;
            return AuthRoutes.message("Rencana " + plan.name + " dilanjutkan");
        }));
        // Close a plan that holds no gold.
        server.route("POST", StringTable.getString(7966855129015467933L), request -> withPlan(accounts, plans, request, (user, plan) -> {
            if (plan.balance > 0) return AuthRoutes.error(422, "Tarik emas rencana ini terlebih dahulu");
            plans.of(user).remove(plan);
            return AuthRoutes.message("Rencana " + plan.name + " dibatalkan");
        }));
        // Withdraw a plan's gold to the gold balance: PIN, and only once the target is reached or its date has passed.
        server.route("POST", StringTable.getString(7966854940036906909L), request -> withPlan(accounts, plans, request, (user, plan) -> {
            String refusal = security.checkPin(user, request.param("pin"));
            if (refusal != null) return AuthRoutes.error(422, refusal);
            if (plan.locked(LocalDate.now())) {
                return AuthRoutes.error(422, "Emas rencana ini terkunci sampai target tercapai atau " + SHOWN.format(plan.end));
            }
            if (plan.balance <= 0) return AuthRoutes.error(422, "Tidak ada emas untuk ditarik");
            synchronized (GoldTradingRoutes.class) {
                GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
                h.gold = h.gold.add(BigDecimal.valueOf(plan.balance));
            }
            plans.of(user).remove(plan);
            return AuthRoutes.okWithMessage(new SaverWithdrawResponse(server.baseUrl() + "images/saver/certificate-" + plan.hashedId + ".png"),
                    "Emas " + plan.balance + " gram dari rencana " + plan.name + " masuk ke saldo emas kamu");
        }));

        server.route("GET", StringTable.getString(7966854428935798685L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Plan plan = request.tail.isEmpty() ? null : plans.find(user, request.tail.get(0));
            if (plan == null) return AuthRoutes.error(404, "Rencana tidak ditemukan");
            SaverShareResponse share = new SaverShareResponse();
            share.setHashedId(plan.hashedId);
            share.setImage(plan.image);
            share.setIcon("images/saver/" + plan.listId + ".png");
            share.setTitle(user.name + " sudah menabung " + percent(plan) + "% untuk " + plan.name);
            share.setQuotes("Sedikit demi sedikit, lama-lama menjadi bukit.");
            share.setAuthor(user.name);
            share.setCopyText(plan.balance + " dari " + plan.goldTarget + " gram terkumpul");
            share.setStatus(true);
            return AuthRoutes.ok(share);
        });

        server.route("POST", StringTable.getString(7966854686633836445L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Map<String, String> parts = ProfileRoutes.multipart(request);
            Plan plan = plans.find(user, String.valueOf(parts.get("hashed_id")));
            String file = parts.get(StringTable.getString(7966854742468411293L));
            if (plan == null) return AuthRoutes.error(404, "Rencana tidak ditemukan");
            if (file == null || !file.startsWith("file:")) return AuthRoutes.error(422, "Pilih gambar terlebih dahulu");
            plan.image = "uploads/saver/" + plan.hashedId + "/" + file.substring(5);
            return AuthRoutes.message("Gambar tersimpan");
        });
    }

    interface PlanAction {
        StubServer.Response apply(Accounts.User user, Plan plan);
    }

    private static StubServer.Response withPlan(Accounts accounts, Plans plans, StubServer.Request request, PlanAction action) {
        Accounts.User user = accounts.user(request.bearer());
        if (user == null) return expired();
        Plan plan = plans.find(user, String.valueOf(request.param("hashed_id")));
        return plan == null ? AuthRoutes.error(404, "Rencana tidak ditemukan") : action.apply(user, plan);
    }

    /** The plan's figures from the entered values, or the refusal. */
    static Object calculate(JsonObject body, GoldTradingRoutes.Market market) {
        String list = AuthRoutes.string(body, "list_id");
        String endText = AuthRoutes.string(body, "end_date");
        String period = AuthRoutes.string(body, "auto_deduce");
        if (endText == null || endText.isEmpty()) return "Harap pilih target waktu terlebih dahulu.";
        if (period == null || period.isEmpty()) return "Harap pilih simpanan otomatis terlebih dahulu.";
        LocalDate today = LocalDate.now(), end = LocalDate.parse(endText);
        if (!end.isAfter(today)) return "Target waktu harus setelah hari ini";
        long days = ChronoUnit.DAYS.between(today, end);
        double rate = market.buyingRate();
        double growth = Math.pow(1 + number(body, "inflation_per_year") / 100, days / 365.0);
        double money;
        Double gold = null;
        if (CHALLENGE.equals(list) || CUSTOM.equals(list)) {
            double grams = number(body, CHALLENGE.equals(list) ? "gold_amount" : "gold_needed");
            if (grams > 0) gold = grams;
            money = grams > 0 ? grams * rate : number(body, CHALLENGE.equals(list) ? "money_amount" : "funds_needed") * growth;
        } else if (EDUCATION.equals(list)) {
            money = (number(body, "base_money_per_year") + (number(body, "spp_money_per_year") + number(body, "training_fee_per_year"))
                    * number(body, "long_education")) * Math.pow(1 + number(body, "education_inflation_per_year") / 100, days / 365.0);
        } else if (WEDDING.equals(list)) {
            money = (number(body, "building_rental_prices") + number(body, "price_of_catering_services") + number(body, "price_of_wo_services")
                    + number(body, "mua_services_prices") + number(body, "price_of_gallery_service")
                    + number(body, "price_of_photographer_services") + number(body, "souvenir_price")) * growth;
        } else if (EMERGENCY.equals(list)) {
            money = number(body, "monthly_expense") * number(body, "status");
        } else {
            return "Jenis rencana tidak dikenal";
        }
        if (money < MINIMUM_TARGET) return "Target dana minimal Rp" + (long) MINIMUM_TARGET;
        double goldTarget = round(gold != null ? gold : money / rate);
        double start = number(body, "start_balance");
        double actual = Math.max(0, round(goldTarget - start / rate));
        long periods = Math.max(1, days / Integer.parseInt(period));
        double deduce = round(actual / periods);
        SaverCalculateResponse r = new SaverCalculateResponse();
        r.setStartBalance(start);
        r.setGoldTarget(goldTarget);
        r.setMoneyTarget((double) Math.round(money));
        r.setActualGoldTarget(actual);
        r.setGoldDeduce(deduce);
        r.setMoneyDeduce((double) Math.round(deduce * rate));
        r.setBuyingRate(rate);
        r.setSellingRate(market.sellingRate());
        r.setBuyingRatePure(rate);
        r.setSellingRatePure(market.sellingRate());
        r.setNotification("Kamu perlu menabung " + deduce + " gram (Rp" + Math.round(deduce * rate) + ") setiap " + period
                + " hari sampai " + SHOWN.format(end) + ".");
        r.setCopyText("Target emas kamu " + goldTarget + " gram (Rp" + Math.round(money) + ").");
        return r;
    }

    /** Takes gold from the gold balance into a plan; short of it, the plan waits for the gold (status 3). */
    static void take(Accounts.User user, Plan plan, double grams) {
        if (grams <= 0) return;
        GoldTradingRoutes.Holding h = GoldTradingRoutes.holding(user);
        synchronized (GoldTradingRoutes.class) {
            if (h.gold.doubleValue() >= grams) {
                h.gold = h.gold.subtract(BigDecimal.valueOf(grams));
                plan.balance = round(plan.balance + grams);
                return;
            }
        }
        plan.status = 3;
        plan.pending = round(plan.pending + grams);
        plan.statusMessage = "Saldo emas kurang " + plan.pending + " gram untuk setoran rencana ini";
    }

    /** The list: each type's own plans, or the type itself to start one; running plans take the deposits now due. */
    static List<SaverListResponse> list(Accounts.User user, Plans plans, GoldTradingRoutes.Market market) {
        LocalDate today = LocalDate.now();
        double goldUser = GoldTradingRoutes.holding(user).gold.doubleValue();
        List<SaverListResponse> out = new ArrayList<>();
        for (String[] type : TYPES) {
            List<Plan> own = new ArrayList<>();
            for (Plan p : plans.of(user)) {
                if (!p.listId.equals(type[0])) continue;
                while (p.status == 1 && p.balance < p.goldTarget && !p.lastDeduct.plusDays(p.periodDays).isAfter(today)) {
                    p.lastDeduct = p.lastDeduct.plusDays(p.periodDays);
                    take(user, p, Math.min(p.goldDeduce, round(p.goldTarget - p.balance)));
                }
                own.add(p);
            }
            SaverListResponse row = new SaverListResponse();
            row.setListId(type[0]);
            row.setName(type[1]);
            row.setImage("images/saver/" + type[0] + ".png");
            row.setInflation(new Inflation(BigInteger.valueOf(EMERGENCY.equals(type[0]) ? 0 : 5), "Kenaikan harga per tahun (%)"));
            row.setStartBalance(new Inflation(BigInteger.ZERO, "Saldo awal diambil dari saldo emas kamu"));
            row.setGoldUser(goldUser);
            row.setAssetId("");
            if (own.isEmpty()) {
                row.setType(0);
                row.setDescription(type[2]);
                row.setFunFact("Harga emas cenderung naik mengikuti inflasi.");
                if (CHALLENGE.equals(type[0])) row.setDateTarget(today.plusDays(14).toString());
            } else if (EDUCATION.equals(type[0]) || CUSTOM.equals(type[0])) {
                row.setType(1);
                List<ChildItem> children = new ArrayList<>();
                double pending = 0;
                for (Plan p : own) {
                    ChildItem c = new ChildItem();
                    c.setListId(p.listId);
                    c.setHashedId(p.hashedId);
                    c.setName(p.name);
                    c.setImage(p.image);
                    c.setBalance(p.balance);
                    c.setBalanceTarget(p.goldTarget);
                    c.setPresentase(percent(p));
                    c.setPendingAmount(p.pending);
                    c.setGoldUser(goldUser);
                    c.setEffectiveDate(SHOWN.format(p.start) + " - " + SHOWN.format(p.end));
                    c.setNextDeduct(p.goldDeduce);
                    c.setProgress(progress(p));
                    c.setDescription(description(p));
                    c.setStatus(p.status);
                    c.setStatusMessage(p.statusMessage);
                    c.setPopup(popup(p, today));
                    children.add(c);
                    pending += p.pending;
                }
                row.setChild(children);
                row.setPendingAmount(round(pending));
            } else {
                Plan p = own.get(0);
                row.setType(1);
                row.setHashedId(p.hashedId);
                row.setName(p.name);
                row.setImage(p.image);
                row.setBalance(p.balance);
                row.setBalanceTarget(p.goldTarget);
                row.setPresentase(percent(p));
                row.setPendingAmount(p.pending);
                row.setEffectiveDate(SHOWN.format(p.start) + " - " + SHOWN.format(p.end));
                row.setNextDeduct(p.goldDeduce);
                row.setProgress(progress(p));
                row.setDescription(description(p));
                row.setStatus(p.status);
                row.setStatusMessage(p.statusMessage);
                row.setPopup(popup(p, today));
            }
            out.add(row);
        }
        return out;
    }

    static String planName(JsonObject body, String list) {
        if (EDUCATION.equals(list)) return AuthRoutes.string(body, "child_name") + " - " + AuthRoutes.string(body, "school_name");
        if (WEDDING.equals(list)) return "Pernikahan dengan " + AuthRoutes.string(body, "patner_name");
        if (EMERGENCY.equals(list)) return "Dana Darurat";
        return AuthRoutes.string(body, "saver_name");
    }

    static Popup popup(Plan p, LocalDate today) {
        String text = p.balance <= 0 ? "Rencana " + p.name + " belum berisi emas. Batalkan rencana ini?"
                : p.locked(today) ? "Emas rencana " + p.name + " terkunci sampai target tercapai atau " + SHOWN.format(p.end) + ". Tetap tarik?"
                : "Tarik " + p.balance + " gram dari rencana " + p.name + " ke saldo emas kamu?";
        return new Popup(true, text);
    }

    static String progress(Plan p) {
        return p.balance + " / " + p.goldTarget + " gram";
    }

    static String description(Plan p) {
        return "Setoran " + p.goldDeduce + " gram setiap " + p.periodDays + " hari";
    }

    static double percent(Plan p) {
        return p.goldTarget <= 0 ? 0 : Math.min(100, round(p.balance / p.goldTarget * 100));
    }

    static double number(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsDouble() : 0;
    }

    static double round(double grams) {
        return BigDecimal.valueOf(grams).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    /** The savings-plan menu item (feature "12") joins the first menu section 4, which the plan screen checks. */
    static void addMenuItem(List<IconsResponse> sections) {
        DataItem saver = new DataItem();
        saver.setName("Rencana Emas");
        saver.setFeatureCode("12");
        saver.setStatus(true);
        saver.setReleaseStatus(true);
        for (IconsResponse s : sections) {
            if (s.getSectionId() != null && s.getSectionId() == 4) {
                List<DataItem> items = new ArrayList<>(s.getData());
                items.add(saver);
                sections.set(sections.indexOf(s), new IconsResponse(4, s.getStatus(), items));
                return;
            }
        }
        sections.add(new IconsResponse(4, true, List.of(saver)));
    }
}
