package stubserver;

import static stubserver.AuthRoutes.okWithMessage;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.google.gson.JsonObject;
import com.lanraren.apps.data.model.SecurityQuestions;
import com.lanraren.apps.data.model.forgot_pin.ForgotPinMethodsResponse;
import com.lanraren.apps.data.model.forgot_pin.MethodItem;
import com.lanraren.apps.data.model.forgot_pin.PostMethodDataResponse;
import com.lanraren.apps.data.model.forgot_pin.ResendOTPConfigResponse;
import com.lanraren.apps.data.model.forgot_pin.ResendOTPResponse;
import com.lanraren.apps.data.model.forgot_pin.UpdatePinResponse;
import com.lanraren.apps.data.model.notification.ResponseCount;
import com.lanraren.apps.data.model.verify.OTPConfigResponse;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server stand-in routes of sign-in, registration and the PIN: security questions, account OTP
 * (send, resend, check, config), the PIN lock, name and password completion, password reset by
 * email, the forgot-PIN methods with their checks, OTP and new PIN, terms acceptance, and the counters the
 * post-registration login reads. Each route sits at the path token its {@code TreasuryApiService} method
 * sends; accounts come from {@link Accounts}.
 */
public final class OtpAndPinRoutes implements StubServer.Routes {

    /** Times a forgot-PIN method may be tried (wrong value, wrong code or resend) before it locks. */
    static final int MAX_ATTEMPTS = 3;

    /** Codes sent to the users (the stand-in's outbox), with their expiry, and reset mails. */
    public static final class Otps {
        /** How long a code stays valid; tests shorten it to see a code expire. */
        public volatile long ttlMillis = 5 * 60 * 1000L;
        public volatile int resendThrottleSeconds = 60;
        final Map<String, String> codes = new ConcurrentHashMap<>();
        final Map<String, Long> sentAt = new ConcurrentHashMap<>();
        /** Where the code of each key went last. */
        final Map<String, String> sentTo = new ConcurrentHashMap<>();
        /** Where each code went, "phone:0812...", "email:a@b.c", in the order sent. */
        public final List<String> outbox = new CopyOnWriteArrayList<>();
        /** Addresses a password-reset mail went to. */
        public final List<String> resetMails = new CopyOnWriteArrayList<>();

        String send(String key, String to) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes.put(key, code);
            sentAt.put(key, System.currentTimeMillis());
            sentTo.put(key, to);
            outbox.add(to + " " + code);
            return code;
        }

        /** The code last sent to an address, for reading the stand-in's outbox. */
        public String lastCodeTo(String to) {
            for (int i = outbox.size() - 1; i >= 0; i--) {
                String entry = outbox.get(i);
                if (entry.startsWith(to + " ")) return entry.substring(to.length() + 1);
            }
            return null;
        }

        /** "ok", "expired" or "wrong". */
        String check(String key, String code) {
            String expected = codes.get(key);
            if (expected == null || code == null || !expected.equals(code)) return "wrong";
            if (System.currentTimeMillis() - sentAt.get(key) >= ttlMillis) return "expired";
            codes.remove(key);
            return "ok";
        }
    }

    /** Per account: the verified phone, security question and answer, forgot-PIN attempts and proofs, accepted terms. */
    public static final class Security {
        final Map<String, String> answers = new ConcurrentHashMap<>();
        /** The id of the question each answer belongs to. */
        final Map<String, Integer> questions = new ConcurrentHashMap<>();
        final Map<String, Integer> attempts = new ConcurrentHashMap<>();
        /** The value that proved the account for a reset method, handed back with the new PIN. */
        final Map<String, String> proofs = new ConcurrentHashMap<>();
        final Map<String, Boolean> verifiedPhone = new ConcurrentHashMap<>();
        final Map<String, Boolean> acceptedTerms = new ConcurrentHashMap<>();
        final Map<String, Integer> pinFailures = new ConcurrentHashMap<>();

        /**
         * The PIN check: null when the PIN is right, else the refusal. Wrong PINs count up; at MAX_ATTEMPTS the
         * PIN locks and even the right one is refused until the PIN is reset.
         */
        public String checkPin(Accounts.User user, String pin) {
            if (pinFailures.getOrDefault(user.hashedId, 0) >= MAX_ATTEMPTS) {
                return "PIN kamu terkunci karena salah " + MAX_ATTEMPTS + " kali, silakan reset PIN";
            }
            if (!user.pinMatches(pin)) {
                pinFailures.merge(user.hashedId, 1, Integer::sum);
                return "Wrong PIN";
            }
            pinFailures.remove(user.hashedId);
            return null;
        }

        int attempts(Accounts.User user, String type) {
            return attempts.getOrDefault(user.hashedId + "/" + type, 0);
        }

        int fail(Accounts.User user, String type) {
            return attempts.merge(user.hashedId + "/" + type, 1, Integer::sum);
        }

        public boolean isPhoneVerified(Accounts.User user) {
            return verifiedPhone.getOrDefault(user.hashedId, false);
        }

        /** Whether the account accepted the terms of the given type ("tnc", "privacy-policy"). */
        public boolean hasAccepted(Accounts.User user, String type) {
            return user != null && acceptedTerms.getOrDefault(user.hashedId + "/" + type, false);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    static final String[] QUESTIONS = {
            "Apa nama hewan peliharaan pertama kamu?", "Di kota mana kamu lahir?", "Apa nama sekolah dasar kamu?"};

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Otps otps = server.state(Otps.class);
        Security security = server.state(Security.class);

        server.route("GET", StringTable.getString(7966860111177531293L), request -> {
            List<SecurityQuestions> list = new ArrayList<>();
            for (int i = 0; i < QUESTIONS.length; i++) {
                SecurityQuestions question = new SecurityQuestions();
                question.setId(i + 1);
                question.setText(QUESTIONS[i]);
                list.add(question);
            }
            return AuthRoutes.ok(list);
        });

        server.route("POST", StringTable.getString(7966860012393283485L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String question = request.param("security_question");
            String answer = request.param("security_question_answer");
            if (question == null || !question.matches("[1-" + QUESTIONS.length + "]") || answer == null || answer.trim().isEmpty()) {
                return AuthRoutes.error(422, "Pertanyaan dan jawaban keamanan wajib diisi");
            }
            // A question already set is changed only with its old answer (the change route).
            if (security.answers.containsKey(user.hashedId)) return AuthRoutes.error(422, "Pertanyaan keamanan sudah diatur");
            security.questions.put(user.hashedId, Integer.valueOf(question));
            security.answers.put(user.hashedId, answer.trim().toLowerCase());
            return AuthRoutes.ok(null);
        });

        // Account verification: send a code to a (new) phone number, resend it, check it.
        server.route("POST", StringTable.getString(7966863998122934173L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String phone = request.param("phone");
            if (phone == null || phone.length() < 10) return AuthRoutes.error(422, "Nomor handphone tidak valid");
            otps.send(user.hashedId + "/verify", "phone:" + phone);
            return message("Kode verifikasi telah dikirim ke " + phone);
        });

        server.route("GET", StringTable.getString(7966863856389013405L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            otps.send(user.hashedId + "/verify", "phone:" + user.phone);
            return message("Kode verifikasi telah dikirim ke " + user.phone);
        });

        server.route("POST", StringTable.getString(7966863933698424733L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String result = otps.check(user.hashedId + "/verify", request.param("code"));
            if (result.equals("expired")) return AuthRoutes.error(422, "Kode verifikasi sudah kedaluwarsa, kirim ulang kode");
            if (result.equals("wrong")) return AuthRoutes.error(422, "Kode verifikasi salah");
            // The number the code went to becomes the account's phone, unless another account holds it.
            String phone = otps.sentTo.get(user.hashedId + "/verify").substring("phone:".length());
            synchronized (accounts) {
                if (!phone.equals(user.phone) && accounts.isTaken(null, phone)) return AuthRoutes.error(422, "Nomor handphone sudah terdaftar");
                user.phone = phone;
            }
            security.verifiedPhone.put(user.hashedId, true);
            return message("Nomor handphone berhasil diverifikasi");
        });

        // The verification screen asks for the config as it opens and says a code was sent: a phone not yet verified
        // gets one, unless the code sent at registration is still waiting.
        server.route("GET", StringTable.getString(7966863723245027229L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user != null && !security.isPhoneVerified(user) && !otps.codes.containsKey(user.hashedId + "/verify")) {
                otps.send(user.hashedId + "/verify", "phone:" + user.phone);
            }
            OTPConfigResponse config = new OTPConfigResponse();
            config.setOtpResendThrottle(otps.resendThrottleSeconds);
            return AuthRoutes.ok(config);
        });

        // Registration data: the name, then the password.
        server.route("POST", StringTable.getString(7966866124131745693L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String name = request.param("name");
            if (name == null || name.trim().isEmpty()) return AuthRoutes.error(422, "Nama wajib diisi");
            user.name = name.trim();
            return AuthRoutes.ok(AuthRoutes.profile(user));
        });

        server.route("POST", StringTable.getString(7966867421211869085L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String password = request.param("password");
            if (password == null || password.length() < 8) return AuthRoutes.error(422, "Kata sandi minimal 8 karakter");
            if (!password.equals(request.param("password_confirmation"))) {
                return AuthRoutes.error(422, "Kata sandi dan konfirmasi kata sandi tidak sama");
            }
            user.password = password;
            return message("Kata sandi berhasil disimpan");
        });

        // Password reset by email.
        server.route("POST", StringTable.getString(7966867554355855261L), request -> {
            String email = AuthRoutes.string(request.json(), "email");
            if (email == null || !accounts.isTaken(email.toLowerCase(), null)) {
                return AuthRoutes.error(422, "Email tidak terdaftar");
            }
            otps.resetMails.add(email.toLowerCase());
            return message("Tautan reset kata sandi telah dikirim ke " + email);
        });

        // Forgot PIN: the methods and their locks.
        server.route("GET", StringTable.getString(7966845525468594077L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            ForgotPinMethodsResponse response = new ForgotPinMethodsResponse();
            List<MethodItem> methods = new ArrayList<>();
            boolean allLocked = true;
            for (String type : new String[]{"email", "phone", "security_question"}) {
                // The security question, once set, is the method's description (the question screen shows it).
                Integer question = security.questions.get(user.hashedId);
                boolean unset = type.equals("security_question") && question == null;
                boolean open = security.attempts(user, type) < MAX_ATTEMPTS && !unset;
                allLocked &= !open;
                MethodItem item = new MethodItem();
                item.setType(type);
                item.setTitle(type.equals("email") ? "Verifikasi Email" : type.equals("phone") ? "Verifikasi Nomor Handphone" : "Pertanyaan Keamanan");
                item.setDescription(type.equals("security_question") ? (unset ? "Jawab pertanyaan keamanan akun kamu" : QUESTIONS[question - 1])
                        : "Masukkan " + (type.equals("email") ? "email" : "nomor handphone") + " akun kamu");
                item.setStatus(open);
                if (unset) {
                    item.setErrorTitle("Metode Belum Diatur");
                    item.setErrorDescription("Kamu belum mengatur pertanyaan keamanan, atur di menu Pengaturan");
                } else if (!open) {
                    item.setErrorTitle("Metode Ini Dikunci");
                    item.setErrorDescription("Kesempatan metode ini sudah habis, silakan coba metode lain");
                }
                methods.add(item);
            }
            response.setMethod(methods);
            if (allLocked) {
                response.setErrorTitle("Semua Metode Dikunci");
                response.setErrorDescription("Kamu telah menggunakan semua kesempatan reset PIN untuk hari ini. Silakan mencoba lagi besok.");
            }
            return AuthRoutes.ok(response);
        });

        server.route("POST", StringTable.getString(7966867073319518109L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String type = AuthRoutes.string(body, "type");
            String value = AuthRoutes.string(body, "value");
            if (type == null) return AuthRoutes.error(422, "Metode wajib dipilih");
            if (security.attempts(user, type) >= MAX_ATTEMPTS) return AuthRoutes.ok(locked());
            // The phone step asks for the last six digits of the account's number.
            String expected = type.equals("email") ? user.email
                    : type.equals("phone") ? (user.phone == null || user.phone.length() < 6 ? null : user.phone.substring(user.phone.length() - 6))
                    : security.answers.get(user.hashedId);
            boolean matches = value != null && expected != null
                    && (type.equals("email") ? expected.equalsIgnoreCase(value.trim()) : expected.equals(type.equals("phone") ? value.trim() : value.trim().toLowerCase()));
            if (!matches) {
                int used = security.fail(user, type);
                if (used >= MAX_ATTEMPTS) return AuthRoutes.ok(locked());
                return AuthRoutes.error(422, "Data tidak sesuai, sisa " + (MAX_ATTEMPTS - used) + " percobaan");
            }
            PostMethodDataResponse response = new PostMethodDataResponse();
            response.setMaxAttempt(false);
            if (type.equals("security_question")) {
                security.proofs.put(user.hashedId + "/" + type, value.trim().toLowerCase());
                response.setTitle("Jawaban Benar");
                response.setDescription("Silakan buat PIN baru");
            } else {
                String to = type.equals("email") ? user.email : user.phone;
                otps.send(user.hashedId + "/forgot-pin/" + type, type + ":" + to);
                response.setTitle("Masukkan Kode OTP");
                response.setDescription("Kode OTP telah dikirim ke " + to);
            }
            return AuthRoutes.ok(response);
        });

        server.route("GET", StringTable.getString(7966866811326513053L), request -> {
            ResendOTPConfigResponse config = new ResendOTPConfigResponse();
            config.setOtpResendThrottle(otps.resendThrottleSeconds);
            return AuthRoutes.ok(config);
        });

        server.route("POST", StringTable.getString(7966866897225858973L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String type = request.param("type");
            if (!"email".equals(type) && !"phone".equals(type)) return AuthRoutes.error(422, "Metode tidak dikenal");
            ResendOTPResponse response = new ResendOTPResponse();
            if (security.fail(user, type + "/resend") > MAX_ATTEMPTS) {
                response.setMaxAttempt(true);
                response.setTitle("Metode Ini Dikunci");
                response.setDescription("Kesempatan kirim ulang kode sudah habis");
                return AuthRoutes.ok(response);
            }
            String to = "email".equals(type) ? user.email : user.phone;
            otps.send(user.hashedId + "/forgot-pin/" + type, type + ":" + to);
            response.setMaxAttempt(false);
            return okWithMessage(response, "Kode OTP telah dikirim ulang ke " + to);
        });

        server.route("POST", StringTable.getString(7966866978830237597L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String type = AuthRoutes.string(body, "type");
            String otp = AuthRoutes.string(body, "otp");
            if (security.attempts(user, type) >= MAX_ATTEMPTS) return AuthRoutes.ok(locked());
            String result = otps.check(user.hashedId + "/forgot-pin/" + type, otp);
            if (result.equals("expired")) return AuthRoutes.error(422, "Kode OTP sudah kedaluwarsa, kirim ulang kode");
            if (result.equals("wrong")) {
                int used = security.fail(user, type);
                if (used >= MAX_ATTEMPTS) return AuthRoutes.ok(locked());
                return AuthRoutes.error(422, "Kode OTP salah, sisa " + (MAX_ATTEMPTS - used) + " percobaan");
            }
            security.proofs.put(user.hashedId + "/" + type, otp);
            PostMethodDataResponse response = new PostMethodDataResponse();
            response.setMaxAttempt(false);
            return AuthRoutes.ok(response);
        });

        server.route("POST", StringTable.getString(7966845413799444381L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            JsonObject body = request.json();
            String type = AuthRoutes.string(body, "type");
            String pin = AuthRoutes.string(body, "pin");
            String proof = security.proofs.get(user.hashedId + "/" + type);
            if (proof == null || !proof.equals(AuthRoutes.string(body, "validation_value"))) {
                return AuthRoutes.error(422, "Verifikasi reset PIN tidak valid, ulangi dari awal");
            }
            if (pin == null || !pin.matches("\\d{6}")) return AuthRoutes.error(422, "PIN harus 6 angka");
            user.pin = pin;
            security.proofs.remove(user.hashedId + "/" + type);
            security.pinFailures.remove(user.hashedId);
            UpdatePinResponse response = new UpdatePinResponse();
            response.setTitle("PIN Berhasil Diubah");
            response.setDescription("Silakan masuk kembali dengan PIN baru kamu");
            return AuthRoutes.ok(response);
        });

        // Terms acceptance: location 15 is the terms and conditions, 16 the privacy policy.
        server.route("POST", StringTable.getString(7966853402438614941L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String location = request.param("popup_location");
            String type = "15".equals(location) ? "tnc" : "16".equals(location) ? "privacy-policy" : null;
            if (type == null) return AuthRoutes.error(422, "Lokasi tidak dikenal");
            security.acceptedTerms.put(user.hashedId + "/" + type, true);
            return message("Terima kasih telah menyetujui");
        });

        // What the login after registration reads: the notification count and the bank accounts (none yet).
        server.route("GET", StringTable.getString(7966865462706782109L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return AuthRoutes.ok(new ArrayList<>());
        });

        server.route("GET", StringTable.getString(7966862795532091293L), request -> {
            if (accounts.user(request.bearer()) == null) return expired();
            return AuthRoutes.ok(new ResponseCount());
        });
    }

    private static PostMethodDataResponse locked() {
        PostMethodDataResponse response = new PostMethodDataResponse();
        response.setMaxAttempt(true);
        response.setTitle("Metode Ini Dikunci");
        response.setDescription("Kesempatan metode ini sudah habis, silakan coba metode lain");
        return response;
    }
}
