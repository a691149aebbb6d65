package stubserver;

import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.ResponseDataPaginate;
import com.lanraren.apps.data.model.allHistory.ResponseAllHistory;
import com.lanraren.apps.data.model.gold_history.buy.DirectPurchaseHistoryDetailResponse;
import com.lanraren.apps.data.model.bank.BankAccountDetailResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellGoldResponse;
import com.lanraren.apps.data.model.gold_history.sell.SellHistoryResponse;
import com.lanraren.apps.data.model.gold_staking.GoldStakingHistoryResponse;
import com.lanraren.apps.data.model.icons.DataItem;
import com.lanraren.apps.data.model.icons.IconsResponse;
import com.lanraren.apps.data.model.payment.PaymentMethodResponse;
import com.lanraren.apps.data.model.payment.PhoneNumber;
import com.lanraren.apps.data.model.wallet.topup.TopupHistoryResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupWalletCalculateResponse;
import com.lanraren.apps.data.model.wallet.topup.TopupWalletResponse;
import com.lanraren.apps.data.model.wallet.withdraw.Bank;
import com.lanraren.apps.data.model.wallet.withdraw.CalculateWithdrawResponse;
import com.lanraren.apps.data.model.wallet.withdraw.WithdrawHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of the wallet: the withdrawal calculation and the withdrawal to a saved bank
 * account (PIN, minimum and wallet balance checked; the balance is the one the gold trading holding keeps), the top-up
 * channels, the top-up calculation (a virtual account with its steps, or the amount with its fee) and order,
 * the withdrawal and top-up histories (paged) and top-up detail built from what was kept, and the history of all
 * transactions (paged): withdrawals and top-ups with what the other parts keep (gold sales and buys, crypto, staking,
 * financing, vouchers, reseller orders, gift cards, transfers, jewellery and redeem), newest first. Each route sits at the
 * path token that its {@code TreasuryApiService} method sends.
 */
public final class WalletRoutes implements StubServer.Routes {

    /** Smallest withdrawal, in rupiah. */
    public static final double MINIMUM_WITHDRAW = 10_000;
    /** Smallest top-up, in rupiah. */
    public static final double MINIMUM_TOPUP = 10_000;
    /** Entries per history page. */
    public static final int PAGE_SIZE = 10;

    /** What one account's wallet went through here. */
    public static final class Wallet {
        public final List<WithdrawHistoryResponse> withdrawals = new CopyOnWriteArrayList<>();
        public final List<TopupHistoryResponse> topups = new CopyOnWriteArrayList<>();
    }

    private static final Map<Accounts.User, Wallet> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicInteger IDS = new AtomicInteger(5000);

    public static Wallet wallet(Accounts.User user) {
        return WALLETS.computeIfAbsent(user, u -> new Wallet());
    }

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        OtpAndPinRoutes.Security security = server.state(OtpAndPinRoutes.Security.class);

        // The withdraw menu item (feature "18") joins the first menu section 4, which the withdraw screen reads.
        List<IconsResponse> sections = server.state(AuthRoutes.Icons.class).sections;
        IconsResponse section = null;
        for (IconsResponse s : sections) {
            if (s.getSectionId() != null && s.getSectionId() == 4) {
                section = s;
                break;
            }
        }
        DataItem withdraw = new DataItem();
        withdraw.setName("Tarik Celengan");
        withdraw.setFeatureCode("18");
        withdraw.setStatus(true);
        withdraw.setReleaseStatus(true);
        if (section == null) {
            sections.add(new IconsResponse(4, true, List.of(withdraw)));
        } else {
            List<DataItem> items = new ArrayList<>(section.getData());
            items.add(withdraw);
            sections.set(sections.indexOf(section), new IconsResponse(4, section.getStatus(), items));
        }

        // Withdrawal calculation: the admin fee once a bank account is chosen, and the minimum.
        server.route("POST", StringTable.getString(7966852045228949405L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String bankId = request.param("bank_account_id");
            BankAccountDetailResponse bank = bankId == null || bankId.isEmpty() ? null : GoldTradingRoutes.bankDetail(server, user, bankId);
            CalculateWithdrawResponse calc = new CalculateWithdrawResponse();
            calc.setMinimum(MINIMUM_WITHDRAW);
            calc.setAdminFeeAmount(bank == null ? 0.0 : GoldTradingRoutes.ADMIN_FEE);
            calc.setAdminFee(bank == null ? null : "Biaya admin Rp" + GoldTradingRoutes.ADMIN_FEE);
            calc.setMessageTooltip(bank == null ? null : "Biaya transfer ke " + bank.getBankName());
            calc.setCopytext("Biaya admin transfer bank Rp" + GoldTradingRoutes.ADMIN_FEE);
            return AuthRoutes.ok(calc);
        });

        // Withdrawal: PIN, minimum, wallet balance and a saved bank account; the fee comes off the amount sent.
        server.route("POST", StringTable.getString(7966852835502931869L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String refusal = security.checkPin(user, request.param("pin"));
            if (refusal != null) return AuthRoutes.error(422, refusal);
            double amount = number(request.param("currency_value"));
            if (amount < MINIMUM_WITHDRAW) return AuthRoutes.error(422, "Minimum penarikan Rp" + (long) MINIMUM_WITHDRAW);
            String bankId = request.param("bank_account_id");
            BankAccountDetailResponse bank = bankId == null ? null : GoldTradingRoutes.bankDetail(server, user, bankId);
            if (bank == null || GoldTradingRoutes.WALLET.equals(bank.getBankId())) return AuthRoutes.error(422, "Pilih rekening tujuan");
            GoldTradingRoutes.Holding holding = GoldTradingRoutes.holding(user);
            synchronized (GoldTradingRoutes.class) {
                if (amount > holding.wallet) return AuthRoutes.error(422, "Saldo celengan tidak mencukupi");
                holding.wallet -= amount;
            }
            int id = IDS.incrementAndGet();
            WithdrawHistoryResponse entry = new WithdrawHistoryResponse();
            entry.setHashedId("wd" + id);
            entry.setTransactionId(server.state(PaymentRoutes.Transactions.class).open(user, "withdraw-wallet", "Tarik Celengan", null,
                    String.valueOf((long) amount), bank.getBankName(), null).getTransId());
            entry.setAmount(String.valueOf((long) amount));
            entry.setAdminFee(String.valueOf(GoldTradingRoutes.ADMIN_FEE));
            entry.setCreatedAt(now());
            entry.setUpdatedAt(entry.getCreatedAt());
            entry.setDescription("Tarik Celengan Rp" + (long) amount);
            entry.setDetailTitle("Tarik Celengan");
            entry.setDetailDescription("Rp" + (long) (amount - GoldTradingRoutes.ADMIN_FEE) + " dikirim ke " + bank.getBankName());
            entry.setStatus(0);
            entry.setStatusText("Diproses");
            Bank to = new Bank();
            to.setBankName(bank.getBankName());
            to.setBankId(bank.getBankId());
            to.setAccountNumber(bank.getAccountNumber());
            to.setOwnerName(bank.getName());
            to.setHashedId(bank.getHashedId());
            entry.setBank(to);
            wallet(user).withdrawals.add(0, entry);
            return AuthRoutes.ok(new SellGoldResponse(entry.getTransactionId()));
        });

        server.route("GET", StringTable.getString(7966852474725679005L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return page(wallet(user).withdrawals, 1);
        });
        server.route("GET", StringTable.getString(7966852199847772061L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return page(wallet(user).withdrawals, (int) number(request.param("page")));
        });

        // Top-up order: an amount from the minimum up, through a payment channel, kept pending until paid.
        server.route("POST", StringTable.getString(7966852921402277789L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            double amount = number(request.param("currency_value"));
            if (amount < MINIMUM_TOPUP) return AuthRoutes.error(422, "Minimum isi celengan Rp" + (long) MINIMUM_TOPUP);
            String channel = request.param("payment_code");
            PaymentMethodResponse method = TOPUP_METHODS.stream().filter(m -> m.getPaymentCode().equals(channel)).findFirst().orElse(null);
            if (method == null) return AuthRoutes.error(422, "Pilih metode pembayaran");
            int id = IDS.incrementAndGet();
            TopupHistoryResponse order = new TopupHistoryResponse();
            order.setAmount(String.valueOf((long) amount));
            order.setBankFee((int) method.getAdmFee());
            order.setPaymentCode(channel.toUpperCase(Locale.ROOT));
            order.setPaymentName(method.getPaymentName());
            order.setVirtualAccount(virtualAccount(user));
            order.setCreatedAt(now());
            order.setStatus("pending");
            order.setStatusText("Menunggu Pembayaran");
            order.setDetailTitle("Isi Celengan");
            order.setDetailDescription("Isi Celengan Rp" + (long) amount);
            order.setRedirectLink(server.baseUrl() + "pay/TOP" + id);
            order.setTransId(server.state(PaymentRoutes.Transactions.class).open(user, "wallet", "Isi Celengan", null,
                    String.valueOf((long) amount + order.getBankFee()), order.getPaymentName(), order.getRedirectLink()).getTransId());
            wallet(user).topups.add(0, order);
            TopupWalletResponse response = new TopupWalletResponse();
            response.setTransId(order.getTransId());
            response.setAmount(order.getAmount());
            response.setCreatedAt(order.getCreatedAt());
            response.setPaymentCode(order.getPaymentCode());
            response.setPaymentName(order.getPaymentName());
            response.setVirtualAccount(order.getVirtualAccount());
            response.setBankFee((double) order.getBankFee());
            response.setStatusText(order.getStatusText());
            response.setRedirectLink(order.getRedirectLink());
            return AuthRoutes.ok(response);
        });

        // The payment channels of one use ("topup" lists those that fill the wallet).
        server.route("GET", StringTable.getString(7966859561421717405L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            List<PaymentMethodResponse> methods = new ArrayList<>();
            for (PaymentMethodResponse method : TOPUP_METHODS) {
                if (!"topup".equals(request.param("type")) || method.getTopup()) methods.add(method);
            }
            return AuthRoutes.ok(methods);
        });

        // Top-up calculation: a virtual account answers with the user's account number and its steps, any other
        // channel with the amount, its admin fee and the total.
        server.route("POST", StringTable.getString(7966853024481492893L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PaymentMethodResponse method = null;
            for (PaymentMethodResponse m : TOPUP_METHODS) {
                if (m.getPaymentCode().equals(request.param("payment_code"))) method = m;
            }
            if (method == null) return AuthRoutes.error(422, "Pilih metode pembayaran");
            TopupWalletCalculateResponse calc = new TopupWalletCalculateResponse();
            calc.setMinimum(MINIMUM_TOPUP);
            calc.setAdmFee(method.getAdmFee());
            if ("va".equals(method.getType())) {
                calc.setVA(true);
                calc.setVirtualAccountNumber(virtualAccount(user));
                calc.setAdmFeeMessage("Biaya admin <b>Rp" + (long) method.getAdmFee() + "</b>");
                calc.setTooltipMessage("Biaya admin dipotong dari setiap transfer ke " + method.getPaymentName());
                calc.setPaymentStep("<ol><li>Pilih transfer ke " + method.getPaymentName() + "</li><li>Masukkan nomor "
                        + calc.getVirtualAccountNumber() + " dan nominal isi celengan</li></ol>");
            } else {
                double amount = number(request.param("currency_value"));
                calc.setCurrencyValue(amount);
                calc.setTotal(amount + method.getAdmFee());
            }
            return AuthRoutes.ok(calc);
        });

        server.route("GET", StringTable.getString(7966862426164903837L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            return user == null ? expired() : allHistory(server, user, 1);
        });
        server.route("GET", StringTable.getString(7966862370330328989L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            return user == null ? expired() : allHistory(server, user, Math.max(1, (int) number(request.param("page"))));
        });

        server.route("GET", StringTable.getString(7966852715243847581L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return page(wallet(user).topups, 1);
        });
        server.route("GET", StringTable.getString(7966852320106856349L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return page(wallet(user).topups, (int) number(request.param("page")));
        });
        server.route("GET", StringTable.getString(7966852594984763293L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            for (TopupHistoryResponse order : wallet(user).topups) {
                if (order.getTransId().equals(id)) return AuthRoutes.ok(order);
            }
            return AuthRoutes.error(404, "Transaksi tidak ditemukan");
        });
        productHistories(server, accounts);
    }

    /**
     * The product histories the history screen's tabs read from other parts' kept state: gold sales (paged), buy
     * orders, crypto buys and sells (paged) and stakings, newest first.
     */
    private static void productHistories(StubServer server, Accounts accounts) {
        server.route("GET", StringTable.getString(7966861927948697501L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<com.lanraren.apps.data.model.gold_history.sell.DataItem> sales = new ArrayList<>(GoldTradingRoutes.holding(user).sales);
            Collections.reverse(sales);
            int page = Math.max(1, (int) number(request.param("page")));
            int from = (page - 1) * PAGE_SIZE;
            return AuthRoutes.ok(new SellHistoryResponse(page, Math.max(1, (sales.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                    from >= sales.size() ? new ArrayList<>() : new ArrayList<>(sales.subList(from, Math.min(sales.size(), from + PAGE_SIZE)))));
        });
        StubServer.Handler orders = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            List<DirectPurchaseHistoryDetailResponse> all = new ArrayList<>(GoldTradingRoutes.holding(user).orders.values());
            all.sort((a, b) -> (b.getCreatedAt() + b.getTransId()).compareTo(a.getCreatedAt() + a.getTransId()));
            return page(all, Math.max(1, (int) number(request.param("page"))));
        };
        server.route("GET", StringTable.getString(7966859179169628061L), orders);
        server.route("GET", StringTable.getString(7966859114745118621L), orders);
        server.route("GET", StringTable.getString(7966851504063070109L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            return user == null ? expired() : page(CryptoRoutes.holding(user).buys, Math.max(1, (int) number(request.param("page"))));
        });
        server.route("GET", StringTable.getString(7966851336559345565L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            return user == null ? expired() : page(CryptoRoutes.holding(user).sells, Math.max(1, (int) number(request.param("page"))));
        });
        // A staking's row carries the transaction its purchase opened, which its invoice is read by.
        StubServer.Handler stakings = request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            PaymentRoutes.Transactions transactions = server.state(PaymentRoutes.Transactions.class);
            List<GoldStakingHistoryResponse> rows = new ArrayList<>();
            for (StakingFinancingRoutes.Staking s : StakingFinancingRoutes.book(user).stakings) {
                GoldStakingHistoryResponse row = new GoldStakingHistoryResponse();
                for (com.lanraren.apps.data.model.transaction.TransactionDetailResponse t : transactions.byId.values()) {
                    if (user.hashedId.equals(transactions.owners.get(t.getTransId())) && "staking_gold".equals(t.getType())
                            && String.valueOf(s.grams).equals(t.getGram()) && String.valueOf((long) s.total).equals(t.getPrice())) {
                        row.setTransId(t.getTransId());
                    }
                }
                row.setHashedId(s.hashedId);
                row.setName(s.number);
                row.setGoldDirectAmount(String.valueOf(s.grams));
                row.setAmount(String.valueOf((long) s.total));
                row.setPaymentCode(s.paymentCode);
                row.setPaymentName(s.paymentMethod);
                row.setCreatedAt(s.createdAt);
                row.setStatus(StakingFinancingRoutes.status(s));
                rows.add(row);
            }
            return page(rows, Math.max(1, (int) number(request.param("page"))));
        };
        server.route("GET", StringTable.getString(7966848944262561693L), stakings);
        server.route("GET", StringTable.getString(7966848854068248477L), stakings);
    }

    /** One page (from 1) of all the user's transactions that the parts keep, each with its description and amount, newest first. */
    static StubServer.Response allHistory(StubServer server, Accounts.User user, int page) {
        List<com.lanraren.apps.data.model.allHistory.DataItem> all = new ArrayList<>();
        for (WithdrawHistoryResponse w : wallet(user).withdrawals) {
            all.add(entry("withdraw", w.getTransactionId(), w.getDescription(), w.getCreatedAt()));
        }
        for (TopupHistoryResponse t : wallet(user).topups) {
            all.add(entry("topup", t.getTransId(), t.getDetailDescription(), t.getCreatedAt()));
        }
        for (com.lanraren.apps.data.model.gold_history.sell.DataItem sale : GoldTradingRoutes.holding(user).sales) {
            all.add(entry("withdraw_sell", sale.getTransactionId(), sale.getDescription(), sale.getCreatedAt()));
        }
        for (DirectPurchaseHistoryDetailResponse order : GoldTradingRoutes.holding(user).orders.values()) {
            all.add(entry("directpurchase", order.getTransId(), "Beli Emas " + order.getGoldDirectAmount() + " gram Rp" + order.getTrxAmount(), order.getCreatedAt()));
        }
        for (Map<String, Object> o : CryptoRoutes.holding(user).buys) {
            all.add(entry("buy asset", (String) o.get("trans_id"), o.get("detail_title") + " Rp" + o.get("trx_amount"), (String) o.get("created_at")));
        }
        for (Map<String, Object> o : CryptoRoutes.holding(user).sells) {
            all.add(entry("sell_asset", (String) o.get("trans_id"), o.get("detail_title") + " Rp" + o.get("trx_amount"), (String) o.get("created_at")));
        }
        for (StakingFinancingRoutes.Staking s : StakingFinancingRoutes.book(user).stakings) {
            all.add(entry("staking_gold", s.invoice, "Panen Emas " + s.grams + " gram Rp" + (long) s.total, s.createdAt));
        }
        for (StakingFinancingRoutes.Loan l : StakingFinancingRoutes.book(user).loans) {
            all.add(entry("gold_pawn", l.pawnNumber, "Pencairan Dana Jamimas " + l.grams + " gram Rp" + l.amount, l.createdAt));
        }
        PaymentRoutes.Transactions transactions = server.state(PaymentRoutes.Transactions.class);
        transactions.byId.forEach((id, t) -> {
            if (user.hashedId.equals(transactions.owners.get(id)) && List.of("Bayar Zakat", "Cicilan Jamimas", "Pelunasan Jamimas").contains(t.getTitle())) {
                all.add(entry(t.getType(), id, t.getTitle() + " Rp" + t.getPrice(), transactions.openedAt.get(id)));
            }
        });
        server.state(HomeRoutes.Vouchers.class).codes.forEach((code, v) -> {
            if (user.hashedId.equals(v.redeemedBy)) all.add(entry(v.type == 2 ? "buy_gold_voucher" : "voucher", code, "Tukar Voucher " + v.name + " Rp" + v.amount, v.redeemedAt));
        });
        for (com.lanraren.apps.data.model.voucher_reseller.VoucherResellerBuyHistoryResponse o : server.state(VoucherRoutes.Vouchers.class).orders.getOrDefault(user.hashedId, List.of())) {
            all.add(entry("physical".equals(o.getTypeVoucher()) ? "voucher-physic" : "voucher-digital", o.getDetailPayment().getInvoiceNumber(),
                    "Beli " + o.getTypeVoucherText() + " Rp" + o.getTotalPrice(), o.getCreatedAt()));
        }
        GiftDonationZakatRoutes.Ledger ledger = server.state(GiftDonationZakatRoutes.Ledger.class);
        for (GiftDonationZakatRoutes.Gift g : ledger.gifts) {
            if (g.sender == user) all.add(entry("gift_card", g.transId, "Hadiah Emas " + g.grams.toPlainString() + " gram untuk " + g.destination + " Rp" + g.amount, g.createdAt));
            if (g.redeemed && GiftDonationZakatRoutes.find(server.state(Accounts.class), g.destination) == user) {
                all.add(entry("gift_card", g.claimId, "Hadiah Emas " + g.grams.toPlainString() + " gram dari " + g.sender.name, g.createdAt));
            }
        }
        for (GiftDonationZakatRoutes.Transfer t : ledger.transfers) {
            if (t.sender == user || t.recipient == user) all.add(entry("gold_transfer", t.hashedId, "Transfer Emas " + t.grams.toPlainString() + " gram "
                    + (t.sender == user ? "ke " + t.recipient.name : "dari " + t.sender.name), t.createdAt));
        }
        for (com.lanraren.apps.data.model.jewelry.JewelryHistoryResponse o : server.state(JewelryShopRoutes.Shop.class).orders(user)) {
            all.add(entry("jewelry", o.getOrderId(), "Beli Perhiasan " + o.getNote() + " Rp" + o.getTotal(), o.getCreatedAt()));
        }
        for (RedeemGoldRoutes.Order o : server.state(RedeemGoldRoutes.Store.class).account(user).orders) {
            all.add(entry("redeem", o.detail.getInvoiceNumber(), "Cetak Emas " + o.item.getUnit() + " gram Rp" + o.detail.getPaymentDetails().getTotal(), o.item.getCreatedAt()));
        }
        all.sort((a, b) -> String.valueOf(b.getCreatedAt()).compareTo(String.valueOf(a.getCreatedAt())));
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        ResponseAllHistory history = new ResponseAllHistory();
        history.setCurrentPage(page);
        history.setLastPage(Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        history.setData(from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
        ApiResponse<ResponseAllHistory> response = new ApiResponse<>();
        response.setMeta(AuthRoutes.meta(200, history.getData().isEmpty() ? "Belum ada transaksi" : "OK"));
        response.setData(history);
        return StubServer.Response.ok(response);
    }

    private static com.lanraren.apps.data.model.allHistory.DataItem entry(String type, String id, String description, String createdAt) {
        com.lanraren.apps.data.model.allHistory.DataItem item = new com.lanraren.apps.data.model.allHistory.DataItem();
        item.setType(type);
        item.setUniqueId(id);
        item.setDescription(description);
        item.setCreatedAt(createdAt);
        item.setUpdatedAt(createdAt);
        return item;
    }

    /** The top-up channels: two virtual accounts and an e-wallet, each with its admin fee. */
    static final List<PaymentMethodResponse> TOPUP_METHODS = List.of(
            method("bca", "Virtual Account BCA", "Virtual Account", "va", 4_000),
            method("mandiri", "Virtual Account Mandiri", "Virtual Account", "va", 4_000),
            method("shopeepay", "ShopeePay", "E-Wallet", "ewallet", 1_500));

    private static PaymentMethodResponse method(String code, String name, String group, String type, double fee) {
        PaymentMethodResponse method = new PaymentMethodResponse();
        method.setPaymentCode(code);
        method.setPaymentName(name);
        method.setNameType(group);
        method.setType(type);
        method.setAdmFee(fee);
        method.setStatus(true);
        method.setCategoryStatus(true);
        method.setTopup(true);
        method.setPhoneNumber(new PhoneNumber());
        return method;
    }

    /** The user's own virtual account number: a fixed prefix and the phone number's digits. */
    static String virtualAccount(Accounts.User user) {
        return "8808" + user.phone.replaceAll("[^0-9]", "");
    }

    /** One page (from 1) of a history, newest first, with its paging; past the end the page is empty. */
    static <T> StubServer.Response page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<T> items = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        ResponseDataPaginate<T> response = new ResponseDataPaginate<>();
        response.setMeta(AuthRoutes.meta(200, items.isEmpty() ? "Belum ada transaksi" : "OK"));
        response.setData(items);
        ResponseDataPaginate.Pagination pagination = new ResponseDataPaginate.Pagination();
        pagination.setCurrent_page(page);
        pagination.setTotal(all.size());
        pagination.setTotal_pages(Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        response.setPagination(pagination);
        return StubServer.Response.ok(response);
    }

    private static double number(String value) {
        if (value == null || value.isEmpty()) return 0;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
