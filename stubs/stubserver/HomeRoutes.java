package stubserver;

import app.text.StringTable;

import com.lanraren.apps.data.model.ApiResponsePage;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.GoldPusher;
import com.lanraren.apps.data.model.article.DataArticle;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.banner.BannerData;
import com.lanraren.apps.data.model.banner.BannerResponse;
import com.lanraren.apps.data.model.gold.GoldBucketResponse;
import com.lanraren.apps.data.model.gold.GoldRateResponse;
import com.lanraren.apps.data.model.gold.ResourcesItem;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.notification.ResponseNotification;
import com.lanraren.apps.data.model.popup.PopupLastTransactionResponse;
import com.lanraren.apps.data.model.popup.PopupPromotionResponse;
import com.lanraren.apps.data.model.profile.ProfitLossResponse;
import com.lanraren.apps.data.model.voucher.PostVoucherResponse;
import com.lanraren.apps.data.model.voucher.VoucherCheckResponse;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubserver.AuthRoutes.error;
import static stubserver.AuthRoutes.ok;

/**
 * Server stand-in routes of the main shell, the home and gold tabs, the scanner, notifications and
 * articles: gold rate and price history, gold bucket and profit/loss from each user's holdings,
 * promotion and last-transaction popups, banners, articles and their search, the notification inbox
 * and its unread count, pairing, and voucher check and redeem. Each route sits at the path token that
 * its {@code TreasuryApiService} method sends.
 */
public final class HomeRoutes implements StubServer.Routes {

    /** Gold prices per gram: a daily price from the date, moved within the day by the hour. */
    public static final class Market {
        public volatile double spread = 0.93;

        public double buyingRate(LocalDate day) {
            long d = day.toEpochDay() - LocalDate.of(2020, 1, 1).toEpochDay();
            return Math.round(800_000 + 150.0 * d + 25_000 * Math.sin(d / 9.0));
        }

        public double buyingRate(LocalDateTime time) {
            return Math.round(buyingRate(time.toLocalDate()) + 2_000 * Math.sin(time.getHour() / 3.0));
        }

        /** The mean of the seven days up to the day: the trend line the chart draws for long ranges. */
        public double trend(LocalDate day) {
            double sum = 0;
            for (int i = 0; i < 7; i++) sum += buyingRate(day.minusDays(i));
            return Math.round(sum / 7);
        }

        public double sellingRate(double buyingRate) {
            return Math.round(buyingRate * spread);
        }
    }

    /** What each user paid for the gold held (the gold itself is GoldTradingRoutes.Holding's), and a pairing with a partner app. */
    public static final class Holdings {
        public final Map<String, Double> paid = new ConcurrentHashMap<>();
        public final Map<String, String> pairedWith = new ConcurrentHashMap<>();

        /** Adds what a purchase of gold paid. */
        public void bought(Accounts.User user, double rupiah) {
            paid.merge(user.hashedId, rupiah, Double::sum);
        }

        /** Gold leaving out of what was held takes its share of what was paid. */
        public void sold(Accounts.User user, BigDecimal grams, BigDecimal held) {
            if (held.signum() > 0) paid.computeIfPresent(user.hashedId, (k, v) -> v * (1 - grams.doubleValue() / held.doubleValue()));
        }
    }

    /** Promotions per popup location, the users who closed each, and a user's unfinished transaction. */
    public static final class Popups {
        public final Map<Integer, PopupPromotionResponse> promotions = new ConcurrentHashMap<>();
        public final Map<Integer, Set<String>> closedBy = new ConcurrentHashMap<>();
        public final Map<String, PopupLastTransactionResponse> lastTransaction = new ConcurrentHashMap<>();
    }

    /** Banners by category and the articles. */
    public static final class Content {
        public final Map<String, List<BannerData>> banners = new ConcurrentHashMap<>();
        public final List<DataArticle> articles = new CopyOnWriteArrayList<>();
    }

    /** Each user's notifications. */
    public static final class Inbox {
        public final Map<String, List<com.lanraren.apps.data.model.notification.DataItem>> items = new ConcurrentHashMap<>();

        public void send(String hashedId, String type, String title, String content, String link) {
            List<com.lanraren.apps.data.model.notification.DataItem> list = items.computeIfAbsent(hashedId, k -> new CopyOnWriteArrayList<>());
            com.lanraren.apps.data.model.notification.DataItem item = new com.lanraren.apps.data.model.notification.DataItem();
            item.setId(list.size() + 1);
            item.setType(type);
            item.setTitle(title);
            item.setContent(content);
            item.setLink(link);
            item.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()));
            item.setIsRead(false);
            list.add(0, item);
        }

        public int unread(String hashedId) {
            int count = 0;
            for (com.lanraren.apps.data.model.notification.DataItem item : items.getOrDefault(hashedId, Collections.emptyList())) {
                if (!item.isIsRead()) count++;
            }
            return count;
        }
    }

    /** Error reports the app sends when a request fails (message and detail). */
    public static final class ErrorReports {
        public final List<String[]> reports = new CopyOnWriteArrayList<>();
    }

    /** Voucher codes with their rupiah amount; a code is redeemed once, into the redeeming user's wallet. */
    public static final class Vouchers {
        public static final class Voucher {
            public final String name;
            public final int amount;
            public volatile String redeemedBy;
            /** 1 credits the wallet (confirmed with the PIN); 2 buys gold (after a gold calculation); others credit the voucher balance. */
            public volatile int type;
            public volatile String redeemedAt;

            public Voucher(String name, int amount) {
                this.name = name;
                this.amount = amount;
            }
        }

        public final Map<String, Voucher> codes = new ConcurrentHashMap<>();
        public final Map<String, Integer> wallet = new ConcurrentHashMap<>();
        public final Set<String> redeemers = ConcurrentHashMap.newKeySet();
    }

    /** The vouchers of the server each account redeemed a balance voucher on (an account belongs to one server). */
    private static final Map<Accounts.User, Vouchers> VOUCHER_BALANCES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Adds what this part keeps to a profile the server hands out: the voucher balance. */
    public static void fillProfile(Accounts.User user, Profile profile) {
        Vouchers vouchers = VOUCHER_BALANCES.get(user);
        if (vouchers != null) profile.setTemporaryWallet(vouchers.wallet.getOrDefault(user.hashedId, 0));
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_LABEL = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final DateTimeFormatter HOUR_LABEL = DateTimeFormatter.ofPattern("dd MMM HH:mm", Locale.US);

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Market market = server.state(Market.class);
        Holdings holdings = server.state(Holdings.class);
        Popups popups = server.state(Popups.class);
        Content content = server.state(Content.class);
        Inbox inbox = server.state(Inbox.class);
        Vouchers vouchers = server.state(Vouchers.class);
        ErrorReports errorReports = server.state(ErrorReports.class);
        AuthRoutes.Icons icons = server.state(AuthRoutes.Icons.class);
        icons.sections.add(section(1, item("01", "Beli Emas"), item("03", "Jual Emas"), item("12", "Rencana Emas"), item("10", "Donasi"), item("24", "Lainnya")));
        icons.sections.add(section(5, item("01", "Beli Emas"), item("03", "Jual Emas")));
        content.banners.put("Main", new CopyOnWriteArrayList<>(Collections.singletonList(banner("Emas Digital", "Menabung emas mulai dari Rp 10.000"))));
        content.articles.add(article("Tips Menabung Emas", "Sisihkan sedikit setiap bulan.", "tips", server.baseUrl() + "articles/tips-menabung-emas"));
        content.articles.add(article("Mengenal Harga Emas", "Harga emas bergerak setiap hari.", "emas", server.baseUrl() + "articles/mengenal-harga-emas"));

        server.route("GET", StringTable.getString(7966867361082326941L), request -> {
            if (accounts.user(request.bearer()) == null) return unauthorized();
            LocalDateTime now = LocalDateTime.now();
            double buying = market.buyingRate(now);
            double yesterday = market.buyingRate(now.toLocalDate().minusDays(1));
            GoldRateResponse rate = new GoldRateResponse();
            rate.setBuyingRate((int) buying);
            rate.setSellingRate((int) market.sellingRate(buying));
            rate.setUpdatedAt(now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            rate.setPercentageFluctuation(Math.round((buying - yesterday) / yesterday * 10_000) / 100.0);
            return ok(rate);
        });

        // Today's price, hour by hour, newest first.
        server.route("GET", StringTable.getString(7966860287271190429L), request -> {
            if (accounts.user(request.bearer()) == null) return unauthorized();
            LocalDateTime now = LocalDateTime.now();
            List<GoldPusher> points = new ArrayList<>();
            for (int hour = now.getHour(); hour >= 0; hour--) {
                LocalDateTime time = now.toLocalDate().atTime(hour, 0);
                points.add(new GoldPusher(time.format(HOUR_LABEL), market.buyingRate(time), market.trend(time.toLocalDate()), points.size()));
            }
            return ok(points);
        });

        // One price a day from start to end, oldest first.
        server.route("POST", StringTable.getString(7966860158422171549L), request -> {
            if (accounts.user(request.bearer()) == null) return unauthorized();
            LocalDate start, end;
            try {
                start = LocalDate.parse(request.param("start"), DAY);
                end = LocalDate.parse(request.param("end"), DAY);
            } catch (RuntimeException e) {
                return error(422, "start and end must be dates (yyyy-MM-dd)");
            }
            if (end.isBefore(start)) return error(422, "end is before start");
            if (end.isAfter(LocalDate.now())) end = LocalDate.now();
            List<GoldPusher> points = new ArrayList<>();
            for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
                points.add(new GoldPusher(day.format(DAY_LABEL), market.buyingRate(day), market.trend(day), points.size()));
            }
            return ok(points);
        });

        server.route("GET", StringTable.getString(7966853161920446365L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            double selling = market.sellingRate(market.buyingRate(LocalDateTime.now()));
            // One bucket: the gold the account holds (GoldTradingRoutes.Holding, which every trade writes).
            double total = GoldTradingRoutes.holding(user).gold.doubleValue();
            ResourcesItem item = new ResourcesItem();
            item.setId(1);
            item.setName("Emas");
            item.setBalance(String.valueOf(total));
            item.setBalanceIdr(String.valueOf(Math.round(total * selling)));
            item.setStatus(true);
            GoldBucketResponse response = new GoldBucketResponse();
            response.setResources(new ArrayList<>(List.of(item)));
            response.setGramTotal(Math.round(total * 10_000) / 10_000.0);
            response.setRupiahTotal(Math.round(total * selling));
            return ok(response);
        });

        // What the gold would sell for now against what was paid for it.
        server.route("GET", StringTable.getString(7966867318132653981L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            double grams = GoldTradingRoutes.holding(user).gold.doubleValue();
            double paid = holdings.paid.getOrDefault(user.hashedId, 0.0);
            long worth = Math.round(grams * market.sellingRate(market.buyingRate(LocalDateTime.now())));
            ProfitLossResponse response = new ProfitLossResponse();
            response.setIdr(BigInteger.valueOf(Math.round(worth - paid)));
            response.setPercentage(paid == 0 ? 0.0 : Math.round((worth - paid) / paid * 10_000) / 100.0);
            return ok(response);
        });

        server.route("POST", StringTable.getString(7966853475453058973L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            int location = parseInt(request.param("popup_location"));
            PopupPromotionResponse promotion = popups.promotions.get(location);
            PopupPromotionResponse response = new PopupPromotionResponse();
            boolean closed = popups.closedBy.getOrDefault(location, Collections.emptySet()).contains(user.hashedId);
            response.setStatus(promotion != null && Boolean.TRUE.equals(promotion.getStatus()) && !closed);
            if (promotion != null) {
                response.setImageUrl(promotion.getImageUrl());
                response.setArticleUrl(promotion.getArticleUrl());
            }
            return ok(response);
        });

        // Closing a popup; locations 15 and 16 are the terms and the privacy policy, whose closing is
        // their acceptance (kept in OtpAndPinRoutes.Security, which the general-terms route reads).
        server.route("POST", StringTable.getString(7966853402438614941L) + "/close", request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            if (!"1".equals(request.param("is_closed"))) return error(422, "is_closed must be 1");
            int location = parseInt(request.param("popup_location"));
            if (location == 15 || location == 16) {
                server.state(OtpAndPinRoutes.Security.class).acceptedTerms.put(user.hashedId + "/" + (location == 15 ? "tnc" : "privacy-policy"), true);
            }
            popups.closedBy.computeIfAbsent(location, k -> ConcurrentHashMap.newKeySet()).add(user.hashedId);
            return ok(null);
        });

        server.route("GET", StringTable.getString(7966850164033273757L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            PopupLastTransactionResponse last = popups.lastTransaction.get(user.hashedId);
            if (last == null) {
                last = new PopupLastTransactionResponse();
                last.setShowPopup(false);
            }
            return ok(last);
        });

        server.route("POST", StringTable.getString(7966863315223134109L), request -> {
            if (accounts.user(request.bearer()) == null) return unauthorized();
            String category = request.param("category");
            if (category == null) return error(422, "category is required");
            BannerResponse response = new BannerResponse();
            response.setBanners(new ArrayList<>(content.banners.getOrDefault(category, Collections.emptyList())));
            return ok(response);
        });

        server.route("GET", StringTable.getString(7966863431187251101L), request -> ok(page(new ArrayList<>(content.articles))));

        // The page an article's path opens in the web view: its title and body.
        server.route("GET", "articles", request -> {
            for (DataArticle article : content.articles) {
                if (article.getPath().equals(server.baseUrl() + "articles/" + String.join("/", request.tail))) {
                    return StubServer.Response.page("<html><head><title>" + article.getTitle() + "</title></head><body><h1>" + article.getTitle()
                            + "</h1><p>" + article.getContent() + "</p></body></html>");
                }
            }
            return error(404, "Artikel tidak ditemukan");
        });

        // The tail after the path token is the category or words to look for.
        server.route("GET", StringTable.getString(7966863392532545437L), request -> {
            String query = String.join("/", request.tail).toLowerCase(Locale.ROOT).trim();
            if (query.isEmpty()) return error(422, "a search is required");
            List<DataArticle> found = new ArrayList<>();
            for (DataArticle article : content.articles) {
                if (article.getCategory().equalsIgnoreCase(query) || article.getTitle().toLowerCase(Locale.ROOT).contains(query)
                        || article.getContent().toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(article);
                }
            }
            return ok(page(found));
        });

        server.route("GET", StringTable.getString(7966855674476314525L), request -> {
            if (accounts.user(request.bearer()) == null) return unauthorized();
            return ok(null);
        });

        server.route("POST", StringTable.getString(7966866102656909213L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            return ok(AuthRoutes.profile(user));
        });

        server.route("GET", StringTable.getString(7966862924381110173L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            ResponseNotification response = new ResponseNotification();
            response.setData(new ArrayList<>(inbox.items.getOrDefault(user.hashedId, Collections.emptyList())));
            return ok(response);
        });

        // Opening the inbox marks every notification read.
        server.route("POST", StringTable.getString(7966862713927712669L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            for (com.lanraren.apps.data.model.notification.DataItem item : inbox.items.getOrDefault(user.hashedId, Collections.emptyList())) {
                item.setIsRead(true);
            }
            return ok(null);
        });

        server.route("GET", StringTable.getString(7966862795532091293L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            ResponseCount count = new ResponseCount();
            count.setCount(inbox.unread(user.hashedId));
            return ok(count);
        });

        // Pairing with a partner app: both values come Base64-encoded, the second names the partner account.
        server.route("POST", StringTable.getString(7966857770420354973L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            StubServer.Response cancelled = PaymentRoutes.cancelPending(server, user, request);
            if (cancelled != null) return cancelled;
            String partner;
            try {
                Base64.getMimeDecoder().decode(request.param("unique_code").trim());
                partner = new String(Base64.getMimeDecoder().decode(request.param("secret_key").trim()), "UTF-8");
            } catch (RuntimeException e) {
                return error(422, "Invalid pairing code");
            }
            if (partner.isEmpty()) return error(422, "Invalid pairing code");
            String earlier = holdings.pairedWith.putIfAbsent(user.hashedId, partner);
            if (earlier != null && !earlier.equals(partner)) return error(409, "Account is already paired with " + earlier);
            BaseResponse response = new BaseResponse();
            response.setMeta(AuthRoutes.meta(200, "Paired with " + partner));
            return StubServer.Response.ok(response);
        });

        server.route("POST", StringTable.getString(7966862636618301341L), request -> {
            String message = request.param("message");
            if (message == null) return error(422, "message is required");
            errorReports.reports.add(new String[]{message, request.param("error_log")});
            return ok(null);
        });

        server.route("POST", StringTable.getString(7966853892064886685L), request -> {
            if (accounts.user(request.bearer()) == null) return unauthorized();
            Vouchers.Voucher voucher = vouchers.codes.get(String.valueOf(request.param("code")).trim());
            if (voucher == null) return error(404, "Voucher code not found");
            if (voucher.redeemedBy != null) return error(422, "Voucher has already been used");
            VoucherCheckResponse response = new VoucherCheckResponse();
            response.setName(voucher.name);
            response.setAmount(voucher.amount);
            response.setVoucherType(voucher.type);
            return ok(response);
        });

        server.route("POST", StringTable.getString(7966867515701149597L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return unauthorized();
            Vouchers.Voucher voucher = vouchers.codes.get(String.valueOf(request.param("code")).trim());
            if (voucher == null) return error(404, "Voucher code not found");
            synchronized (voucher) {
                if (voucher.redeemedBy != null) return error(422, "Voucher has already been used");
                voucher.redeemedBy = user.hashedId;
                voucher.redeemedAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
            }
            String added = "Rp " + voucher.amount + " added";
            if (voucher.type == 1) {
                synchronized (GoldTradingRoutes.class) {
                    GoldTradingRoutes.holding(user).wallet += voucher.amount;
                }
            } else if (voucher.type == 2) {
                // A partnership voucher buys gold at the buying rate.
                BigDecimal grams = BigDecimal.valueOf(voucher.amount)
                        .divide(BigDecimal.valueOf(market.buyingRate(LocalDateTime.now())), 4, RoundingMode.DOWN);
                synchronized (GoldTradingRoutes.class) {
                    GoldTradingRoutes.holding(user).gold = GoldTradingRoutes.holding(user).gold.add(grams);
                }
                holdings.bought(user, voucher.amount);
                added = grams.toPlainString() + " gram of gold bought";
            } else {
                VOUCHER_BALANCES.put(user, vouchers);
                vouchers.wallet.merge(user.hashedId, voucher.amount, Integer::sum);
            }
            boolean first = vouchers.redeemers.add(user.hashedId);
            PostVoucherResponse data = new PostVoucherResponse();
            data.setFirstTrx(String.valueOf(first));
            data.setFirstTrxVoucher(String.valueOf(first));
            com.lanraren.apps.data.model.ApiResponse<Object> response = new com.lanraren.apps.data.model.ApiResponse<>();
            response.setMeta(AuthRoutes.meta(200, "Voucher " + voucher.name + " redeemed: " + added));
            response.setData(data);
            return StubServer.Response.ok(response);
        });
    }

    private static StubServer.Response unauthorized() {
        return error(401, "Session expired, please log in again");
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static ApiResponsePage<DataArticle> page(List<DataArticle> articles) {
        ApiResponsePage<DataArticle> page = new ApiResponsePage<>();
        page.setData(articles);
        return page;
    }

    private static IconsResponse section(int id, DataItem... items) {
        IconsResponse section = new IconsResponse();
        section.setSectionId(id);
        section.setStatus(true);
        section.setData(new ArrayList<>(java.util.Arrays.asList(items)));
        return section;
    }

    private static DataItem item(String featureCode, String name) {
        DataItem item = new DataItem();
        item.setFeatureCode(featureCode);
        item.setName(name);
        item.setStatus(true);
        item.setReleaseStatus(true);
        return item;
    }

    private static BannerData banner(String title, String text) {
        BannerData banner = new BannerData();
        banner.setTitle(title);
        banner.setContent(text);
        return banner;
    }

    private static DataArticle article(String title, String text, String category, String path) {
        DataArticle article = new DataArticle();
        article.setTitle(title);
        article.setContent(text);
        article.setCategory(category);
        article.setPath(path);
        return article;
    }
}
