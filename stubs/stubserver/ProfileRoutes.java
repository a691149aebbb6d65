package stubserver;

import static stubserver.AuthRoutes.okWithMessage;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.lanraren.apps.data.model.EmergencyContactResponse;
import com.lanraren.apps.data.model.JobDataListResponseItem;
import com.lanraren.apps.data.model.UserJobResponse;
import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.profile.Lazisnu;
import com.lanraren.apps.data.model.bank.BankListResponse;
import com.lanraren.apps.data.model.bank.account.DebitAccountResponse;
import com.lanraren.apps.data.model.bank.check_account.BankCheckResponse;
import com.lanraren.apps.data.model.profile.BankAccount;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server stand-in routes of the profile, settings, security, personal data and bank accounts: the
 * profile with its photo and notification switches, profile and photo update, the email verification mail,
 * notification settings, password change, security question update, emergency contact and the user's job
 * (three saves each, then locked), the job and income lists, the bank list, bank accounts (list, detail, name check, add, edit, delete), the linked debit
 * account, and closing the account with the PIN. Each route sits at the path token its
 * {@code TreasuryApiService} method sends; accounts come from {@link Accounts}.
 */
public final class ProfileRoutes implements StubServer.Routes {

    /** The banks the server knows, with the account holders its name check finds (account number to name). */
    public static final class Banks {
        public final List<BankListResponse> banks = new CopyOnWriteArrayList<>();
        /** Holder names by "clearing code/account number"; a number missing here fails the name check. */
        public final Map<String, String> holders = new ConcurrentHashMap<>();

        public Banks() {
            banks.add(new BankListResponse("002", "0020307", "BANK BRI"));
            banks.add(new BankListResponse("008", "0080017", "BANK MANDIRI"));
            banks.add(new BankListResponse("009", "0090010", "BANK BNI"));
            banks.add(new BankListResponse("014", "0140397", "BANK BCA"));
        }
    }

    /** Per account: photo, notification switches, contact, job, bank accounts, debit link, mails and PIN checks. */
    public static final class Profiles {
        final Map<String, String> photos = new ConcurrentHashMap<>();
        final Map<String, boolean[]> notifications = new ConcurrentHashMap<>();
        final Map<String, EmergencyContactResponse> contacts = new ConcurrentHashMap<>();
        final Map<String, UserJobResponse> jobs = new ConcurrentHashMap<>();
        final Map<String, Map<String, BankAccount>> bankAccounts = new ConcurrentHashMap<>();
        final Map<String, DebitAccountResponse> debitAccounts = new ConcurrentHashMap<>();
        final Map<String, Boolean> closingPinChecked = new ConcurrentHashMap<>();
        /** Saves of the emergency contact and of the job per account; a third save is the last one allowed. */
        final Map<String, Integer> changes = new ConcurrentHashMap<>();
        /** Addresses a verification mail went to. */
        public final List<String> verificationMails = new CopyOnWriteArrayList<>();
        /** Accounts closed, by hashed id. */
        public final List<String> closed = new CopyOnWriteArrayList<>();
        /** The KartaNU holders (the package's buyers), marked in the profile. */
        volatile ProductPaymentRoutes.Cards kartanu;
        private final AtomicInteger ids = new AtomicInteger();

        Map<String, BankAccount> banks(Accounts.User user) {
            return bankAccounts.computeIfAbsent(user.hashedId, k -> new LinkedHashMap<>());
        }

        /** Links a debit account (its linking lives with the payment screens); tests use it to see it listed. */
        public void linkDebit(Accounts.User user, String phone, String number) {
            DebitAccountResponse debit = new DebitAccountResponse();
            debit.setMenuStatus(true);
            debit.setPhone(phone);
            debit.setDebitNumber(number);
            debit.setAccountStatus(new com.lanraren.apps.data.model.bank.account.AccountStatus(1, "Aktif"));
            debitAccounts.put(user.hashedId, debit);
        }
    }

    static final int MAX_CHANGES = 3;
    static final String LOCKED = "Kamu sudah mengubah data ini 3 kali, hubungi CS untuk mengubahnya lagi";

    private static final String[] JOBS = {"Karyawan Swasta", "Pegawai Negeri", "Wiraswasta", "Pelajar / Mahasiswa", "Lainnya"};
    private static final String[] INCOMES = {"< Rp 5.000.000", "Rp 5.000.000 - Rp 10.000.000", "> Rp 10.000.000"};

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Profiles profiles = server.state(Profiles.class);
        Banks banks = server.state(Banks.class);
        OtpAndPinRoutes.Security security = server.state(OtpAndPinRoutes.Security.class);
        profiles.kartanu = server.state(ProductPaymentRoutes.Cards.class);

        // Profile, with what this part keeps on top of the account.
        server.route("GET", StringTable.getString(7966866472024096669L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(profile(user, profiles, security));
        });

        server.route("POST", StringTable.getString(7966866145606582173L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String name = request.param("name");
            if (name == null || name.trim().length() < 3) return AuthRoutes.error(422, "Nama minimal 3 karakter");
            user.name = name.trim();
            return AuthRoutes.ok(profile(user, profiles, security));
        });

        server.route("POST", StringTable.getString(7966866167081418653L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Map<String, String> parts = multipart(request);
            String file = parts.values().stream().filter(v -> v.startsWith("file:")).findFirst().orElse(null);
            if (file == null) return AuthRoutes.error(422, "Foto wajib diunggah");
            profiles.photos.put(user.hashedId, server.baseUrl() + "photos/" + user.hashedId + "/" + file.substring(5));
            return AuthRoutes.ok(profile(user, profiles, security));
        });

        // Email verification: a mail with the verification link goes to the account's address.
        server.route("GET", StringTable.getString(7966857972283817885L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            profiles.verificationMails.add(user.email);
            return message("Link verifikasi telah dikirim ke " + user.email);
        });

        server.route("POST", StringTable.getString(7966863237913722781L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String daily = request.param("status"), buy = request.param("status_buy"), sell = request.param("status_sell");
            if (daily == null || buy == null || sell == null) return AuthRoutes.error(422, "Status notifikasi wajib diisi");
            profiles.notifications.put(user.hashedId,
                    new boolean[]{Boolean.parseBoolean(daily), Boolean.parseBoolean(buy), Boolean.parseBoolean(sell)});
            return message("Pengaturan notifikasi disimpan");
        });

        // Password change: the old password must match, the new one twice.
        server.route("POST", StringTable.getString(7966867481341411229L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String old = request.param("old_password"), password = request.param("password");
            if (old == null || !old.equals(user.password)) return AuthRoutes.error(422, "Kata sandi lama salah");
            if (password == null || password.length() < 8) return AuthRoutes.error(422, "Kata sandi minimal 8 karakter");
            if (!password.equals(request.param("password_confirmation"))) {
                return AuthRoutes.error(422, "Kata sandi dan konfirmasi kata sandi tidak sama");
            }
            user.password = password;
            return message("Kata sandi berhasil diubah");
        });

        // Security question change: the old answer must match the one kept.
        server.route("POST", StringTable.getString(7966859913609035677L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String old = request.param("old_security_question_answer"), answer = request.param("security_question_answer");
            String kept = security.answers.get(user.hashedId);
            if (kept == null || old == null || !kept.equals(old.trim().toLowerCase())) {
                return AuthRoutes.error(422, "Jawaban pertanyaan keamanan lama salah");
            }
            if (answer == null || answer.trim().isEmpty()) return AuthRoutes.error(422, "Jawaban keamanan wajib diisi");
            String question = request.param("security_question");
            if (question == null || !question.matches("[1-" + OtpAndPinRoutes.QUESTIONS.length + "]")) return AuthRoutes.error(422, "Pertanyaan keamanan wajib dipilih");
            security.questions.put(user.hashedId, Integer.valueOf(question));
            security.answers.put(user.hashedId, answer.trim().toLowerCase());
            return message("Pertanyaan keamanan berhasil diubah");
        });

        server.route("GET", StringTable.getString(7966842553351225245L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            EmergencyContactResponse contact = profiles.contacts.getOrDefault(user.hashedId, new EmergencyContactResponse());
            contact.setAttempt(profiles.changes.getOrDefault(user.hashedId + "/contact", 0));
            contact.setAttemptMessage(contact.getAttempt() >= MAX_CHANGES ? LOCKED : null);
            return AuthRoutes.ok(contact);
        });

        server.route("POST", StringTable.getString(7966842454566977437L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String name = request.param("relation_name"), phone = request.param("relation_phone");
            String relation = request.param("relation_as");
            if (profiles.changes.getOrDefault(user.hashedId + "/contact", 0) >= MAX_CHANGES) return AuthRoutes.error(422, LOCKED);
            if (name == null || name.trim().isEmpty() || relation == null) return AuthRoutes.error(422, "Nama dan hubungan wajib diisi");
            if (phone == null || !phone.matches("\\+?\\d{10,14}")) return AuthRoutes.error(422, "Nomor handphone tidak valid");
            if (user.phone != null && phone.equals(user.phone)) return AuthRoutes.error(422, "Nomor kontak darurat tidak boleh nomor sendiri");
            EmergencyContactResponse contact = new EmergencyContactResponse();
            contact.setHashedId(user.hashedId);
            contact.setRelationName(name.trim());
            contact.setRelationPhone(phone);
            contact.setRelationAs(relation);
            contact.setAnother(Boolean.parseBoolean(request.param("is_another")));
            profiles.contacts.put(user.hashedId, contact);
            profiles.changes.merge(user.hashedId + "/contact", 1, Integer::sum);
            return okWithMessage(new ArrayList<>(), "Kontak darurat berhasil disimpan");
        });

        server.route("GET", StringTable.getString(7966842256998481821L), request -> AuthRoutes.ok(values(INCOMES)));
        server.route("GET", StringTable.getString(7966842317128023965L), request -> AuthRoutes.ok(values(JOBS)));

        server.route("GET", StringTable.getString(7966842355782729629L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            UserJobResponse job = profiles.jobs.getOrDefault(user.hashedId, new UserJobResponse());
            job.setAttempt(profiles.changes.getOrDefault(user.hashedId + "/job", 0));
            job.setAttemptMessage(job.getAttempt() >= MAX_CHANGES ? LOCKED : null);
            return AuthRoutes.ok(job);
        });

        server.route("POST", StringTable.getString(7966842183984037789L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String job = request.param("job_name"), salary = request.param("job_salary");
            if (profiles.changes.getOrDefault(user.hashedId + "/job", 0) >= MAX_CHANGES) return AuthRoutes.error(422, LOCKED);
            if (job == null || job.trim().isEmpty() || salary == null || salary.trim().isEmpty()) {
                return AuthRoutes.error(422, "Pekerjaan dan penghasilan wajib diisi");
            }
            UserJobResponse saved = new UserJobResponse();
            saved.setHashedId(user.hashedId);
            saved.setJobName(job.trim());
            saved.setJobSalary(salary);
            saved.setAnother(Boolean.parseBoolean(request.param("is_another")));
            profiles.jobs.put(user.hashedId, saved);
            profiles.changes.merge(user.hashedId + "/job", 1, Integer::sum);
            return okWithMessage(new ArrayList<>(), "Pekerjaan berhasil disimpan");
        });

        // Bank accounts.
        server.route("GET", StringTable.getString(7966857705995845533L), request -> AuthRoutes.ok(banks.banks));

        server.route("GET", StringTable.getString(7966865462706782109L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(new ArrayList<>(profiles.banks(user).values()));
        });

        server.route("GET", StringTable.getString(7966865385397370781L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            BankAccount account = request.tail.isEmpty() ? null : profiles.banks(user).get(request.tail.get(0));
            return account == null ? AuthRoutes.error(404, "Rekening tidak ditemukan") : AuthRoutes.ok(account);
        });

        server.route("POST", StringTable.getString(7966853973669265309L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            String holder = banks.holders.get(request.param("bank_id") + "/" + request.param("account_number"));
            if (holder == null) return AuthRoutes.error(422, "Nomor rekening tidak ditemukan");
            return AuthRoutes.ok(new BankCheckResponse(holder, null));
        });

        server.route("POST", StringTable.getString(7966865892203511709L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Map<String, String> parts = multipart(request);
            return saveBankAccount(user, profiles, banks, null, parts.get("owner_name"), parts.get("account_number"),
                    parts.get("bank_id"), parts.get("branch"));
        });

        server.route("POST", StringTable.getString(7966865505656455069L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            if (id == null || !profiles.banks(user).containsKey(id)) return AuthRoutes.error(404, "Rekening tidak ditemukan");
            Map<String, String> parts = multipart(request);
            return saveBankAccount(user, profiles, banks, id, parts.get(StringTable.getString(7966865681750114205L)),
                    parts.get(StringTable.getString(7966865634505473949L)), parts.get(StringTable.getString(7966865570080964509L)),
                    parts.get(StringTable.getString(7966865535721226141L)));
        });

        server.route("DELETE", StringTable.getString(7966865484181618589L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String id = request.tail.isEmpty() ? null : request.tail.get(0);
            if (id == null || profiles.banks(user).remove(id) == null) return AuthRoutes.error(404, "Rekening tidak ditemukan");
            return message("Rekening berhasil dihapus");
        });

        // The linked debit account: shown, and unlinked.
        server.route("GET", StringTable.getString(7966854291496845213L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            DebitAccountResponse debit = profiles.debitAccounts.get(user.hashedId);
            if (debit == null) {
                debit = new DebitAccountResponse();
                debit.setMenuStatus(true);
            }
            return AuthRoutes.ok(debit);
        });

        server.route("DELETE", StringTable.getString(7966854136878022557L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (profiles.debitAccounts.remove(user.hashedId) == null) return AuthRoutes.error(404, "Tidak ada rekening debit yang terhubung");
            return message("Rekening debit berhasil dihapus");
        });

        // Closing the account: the PIN first, then the closing request.
        server.route("POST", StringTable.getString(7966858818392375197L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (!user.pinMatches(request.param("pin"))) return AuthRoutes.error(422, "PIN salah");
            profiles.closingPinChecked.put(user.hashedId, true);
            return message("PIN benar");
        });

        server.route("GET", StringTable.getString(7966858723903094685L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            if (!profiles.closingPinChecked.getOrDefault(user.hashedId, false)) return AuthRoutes.error(422, "Masukkan PIN terlebih dahulu");
            accounts.close(user);
            profiles.closed.add(user.hashedId);
            return message("Akun kamu berhasil ditutup");
        });
    }

    private static StubServer.Response saveBankAccount(Accounts.User user, Profiles profiles, Banks banks, String id,
                                                       String owner, String number, String bankId, String branch) {
        if (owner == null || number == null || bankId == null) return AuthRoutes.error(422, "Data rekening belum lengkap");
        String holder = banks.holders.get(bankId + "/" + number);
        if (holder == null || !holder.equalsIgnoreCase(owner.trim())) {
            return AuthRoutes.error(422, "Nama pemilik rekening tidak sesuai");
        }
        BankListResponse bank = banks.banks.stream().filter(b -> bankId.equals(b.getKliringrtgsCode())).findFirst().orElse(null);
        if (bank == null) return AuthRoutes.error(422, "Bank tidak dikenal");
        BankAccount account = new BankAccount();
        account.setHashedId(id != null ? id : user.hashedId + "-" + profiles.ids.incrementAndGet());
        account.setOwnerName(holder);
        account.setAccountNumber(number);
        account.setBankId(bankId);
        account.setBankName(bank.getBankName());
        account.setBranch(branch);
        profiles.banks(user).put(account.getHashedId(), account);
        return message(id == null ? "Rekening berhasil ditambahkan" : "Rekening berhasil diubah");
    }

    static Profile profile(Accounts.User user, Profiles profiles, OtpAndPinRoutes.Security security) {
        Profile profile = AuthRoutes.profile(user);
        profile.setPhoto(profiles.photos.getOrDefault(user.hashedId, ""));
        boolean[] flags = profiles.notifications.getOrDefault(user.hashedId, new boolean[]{true, true, true});
        profile.setDailyNotificationStatus(flags[0]);
        profile.setDailyNotificationStatusBuy(flags[1]);
        profile.setDailyNotificationStatusSell(flags[2]);
        profile.setEmailVerified(false);
        profile.getPhoneNumber().setIsVerified(security.isPhoneVerified(user));
        profile.setSecurityQuestion(security.questions.getOrDefault(user.hashedId, 0));
        profile.setSecurityQuestionAnswer(security.answers.getOrDefault(user.hashedId, ""));
        // Profile completion: photo, verified phone, security answer, emergency contact, job and a bank account.
        boolean[] done = {profile.getPhoto().length() > 0, security.isPhoneVerified(user), security.answers.containsKey(user.hashedId),
                profiles.contacts.containsKey(user.hashedId), profiles.jobs.containsKey(user.hashedId), !profiles.banks(user).isEmpty()};
        int count = 0;
        for (boolean item : done) if (item) count++;
        profile.setProfileCompleteStatus((double) Math.round(count * 100.0 / done.length));
        profile.setUserCard(new UserCard());
        boolean holder = profiles.kartanu.holders.contains(user.hashedId);
        profile.set_nu(holder);
        profile.set_kartanu(holder);
        profile.setLazisnu(new Lazisnu(holder, null, holder));
        return profile;
    }

    private static List<JobDataListResponseItem> values(String[] names) {
        List<JobDataListResponseItem> list = new ArrayList<>();
        for (String name : names) list.add(new JobDataListResponseItem(name));
        return list;
    }

    /** The parts of a multipart body: a field's text, or "file:" and the file name for a file part. */
    static Map<String, String> multipart(StubServer.Request request) {
        Map<String, String> parts = new LinkedHashMap<>();
        String type = request.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            parts.put(name.group(1), file.find() ? "file:" + file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }
}
