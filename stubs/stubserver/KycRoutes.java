package stubserver;

import static stubserver.AuthRoutes.expired;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.okWithMessage;
import app.text.StringTable;

import com.lanraren.apps.data.model.authentication.Profile;
import com.lanraren.apps.data.model.authentication.UserCard;
import com.lanraren.apps.data.model.kyc.CompareLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.LimitLivenessResponse;
import com.lanraren.apps.data.model.kyc.LimitSMMAResponse;
import com.lanraren.apps.data.model.kyc.LivenessLicenseResponse;
import com.lanraren.apps.data.model.kyc.PhotosCompareResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Server stand-in routes of KYC for the tax id (NPWP) and the selfie checks: the tax profile upload and the
 * profile that shows its status, the liveness limit, licence and error log, the face-compare limit and upload, the
 * KYC verified check and the SMMA limit. Attempts are counted per account. The licence server refuses: it issues no
 * licence. Each route sits at the path token its {@code TreasuryApiService} method sends.
 */
public final class KycRoutes implements StubServer.Routes {

    /** Attempts allowed for the liveness check, the face compare and the KYC check, each. */
    public static final int MAX_ATTEMPTS = 3;

    /** Per account, by hashed id. */
    public static final class Kyc {
        /** ID card photos on file; a selfie is compared with it. */
        public final Map<String, String> idCards = new ConcurrentHashMap<>();
        /** ID card reads (OCR) used; each account has {@code IdentityDocumentRoutes.OCR_ATTEMPTS}. */
        public final Map<String, Integer> ocrUsed = new ConcurrentHashMap<>();
        /** The id card number each account submitted with its card data. */
        public final Map<String, String> idNumbers = new ConcurrentHashMap<>();
        /** The ID card photo each account sent with its card data. */
        public final Map<String, String> cardPhotos = new ConcurrentHashMap<>();
        final Map<String, String> taxNumbers = new ConcurrentHashMap<>();
        final Map<String, String> taxPhotos = new ConcurrentHashMap<>();
        final Map<String, Integer> taxStatus = new ConcurrentHashMap<>();
        final Map<String, Integer> livenessAttempts = new ConcurrentHashMap<>();
        final Map<String, Integer> compareAttempts = new ConcurrentHashMap<>();
        final Map<String, Integer> kycChecks = new ConcurrentHashMap<>();
        /** Selfies that matched the ID card on file. */
        public final Map<String, Boolean> facesMatched = new ConcurrentHashMap<>();
        /** Liveness errors logged: reason and code. */
        public final List<String[]> livenessErrors = new CopyOnWriteArrayList<>();

        public void useLivenessAttempts(String hashedId, int count) {
            livenessAttempts.put(hashedId, count);
        }
    }

    static final String[] TAX_MESSAGES = {"Belum diunggah", "Terverifikasi", "Ditolak", "Sedang diverifikasi", "Terkunci"};

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Kyc kyc = server.state(Kyc.class);

        // The profile as the profile routes keep it, with the tax id and its review status, the ID card (on file) and the selfie (matched).
        server.route("GET", StringTable.getString(7966866472024096669L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Profile profile = ProfileRoutes.profile(user, server.state(ProfileRoutes.Profiles.class), server.state(OtpAndPinRoutes.Security.class));
            int status = kyc.taxStatus.getOrDefault(user.hashedId, 0);
            profile.setTaxIdNumber(kyc.taxNumbers.get(user.hashedId));
            UserCard card = profile.getUserCard();
            card.setNpwpSatus(status);
            card.setNpwpMessage(TAX_MESSAGES[status]);
            card.setKtpStatus(kyc.idCards.containsKey(user.hashedId) ? 1 : 0);
            card.setSelfieStatus(kyc.facesMatched.getOrDefault(user.hashedId, false) ? 1 : 0);
            return AuthRoutes.ok(profile);
        });

        // Tax id upload: 15 digits with a branch code from 01, a photo the first time; locked while in review or done.
        server.route("POST", StringTable.getString(7966862967330783133L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            int status = kyc.taxStatus.getOrDefault(user.hashedId, 0);
            if (status == 1 || status == 3 || status == 4) return AuthRoutes.error(422, "Data NPWP tidak dapat diubah");
            Map<String, String> parts = ProfileRoutes.multipart(request);
            String number = parts.getOrDefault(StringTable.getString(7966863152014376861L), "").replaceAll("[.-]", "");
            if (!number.matches("\\d{15}") || number.startsWith("00")) return AuthRoutes.error(422, "Nomor NPWP tidak valid");
            String photo = parts.get(StringTable.getString(7966863057525096349L));
            if (photo != null && photo.startsWith("file:")) kyc.taxPhotos.put(user.hashedId, photo.substring(5));
            if (!kyc.taxPhotos.containsKey(user.hashedId)) return AuthRoutes.error(422, "Foto NPWP wajib diunggah");
            kyc.taxNumbers.put(user.hashedId, number);
            kyc.taxStatus.put(user.hashedId, 3);
            return message("Data NPWP berhasil dikirim dan sedang diverifikasi");
        });

        server.route("GET", StringTable.getString(7966844559100952477L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            int left = MAX_ATTEMPTS - kyc.livenessAttempts.getOrDefault(user.hashedId, 0);
            return AuthRoutes.ok(new LimitLivenessResponse(left <= 0, Math.max(left, 0),
                    "Kesempatan foto selfie liveness tersisa " + Math.max(left, 0) + " kali",
                    "Foto selfie liveness gagal"));
        });

        // The licence server refuses: no licence is issued.
        server.route("GET", StringTable.getString(7966845680087416733L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return okWithMessage(new LivenessLicenseResponse(null, null), "Lisensi liveness tidak tersedia");
        });

        // A failed liveness check: logged and counted as an attempt.
        server.route("POST", StringTable.getString(7966845332195065757L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            kyc.livenessErrors.add(new String[]{request.param("reason"), request.param("code")});
            kyc.livenessAttempts.merge(user.hashedId, 1, Integer::sum);
            return message("Log liveness tersimpan");
        });

        server.route("GET", StringTable.getString(7966844473201606557L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            int left = MAX_ATTEMPTS - kyc.compareAttempts.getOrDefault(user.hashedId, 0);
            return AuthRoutes.ok(new CompareLimitResponse(left <= 0, Math.max(left, 0), left <= 0 ? "Kesempatan Verifikasi Habis" : "Kesempatan Verifikasi Tersisa",
                    left <= 0 ? "Kesempatan verifikasi foto kamu sudah habis, hubungi CS untuk bantuan" : "Kesempatan verifikasi foto kamu tersisa " + left + " kali"));
        });

        // Liveness ids come only from the liveness SDK, whose licence is refused, so none is known here.
        server.route("POST", StringTable.getString(7966845156101406621L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.error(422, "Liveness id tidak dikenal");
        });

        // The selfie is compared with the ID card photo on file; each upload is an attempt.
        server.route("POST", StringTable.getString(7966844765259382685L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            int used = kyc.compareAttempts.getOrDefault(user.hashedId, 0);
            if (used >= MAX_ATTEMPTS) return AuthRoutes.error(422, "Kesempatan verifikasi foto kamu sudah habis");
            String selfie = ProfileRoutes.multipart(request).get(StringTable.getString(7966844928468139933L));
            if (selfie == null || !selfie.startsWith("file:")) return AuthRoutes.error(422, "Foto selfie wajib diunggah");
            kyc.compareAttempts.put(user.hashedId, used + 1);
            String idCard = kyc.idCards.get(user.hashedId);
            boolean pass = idCard != null;
            kyc.facesMatched.put(user.hashedId, pass);
            PhotosCompareResponse result = new PhotosCompareResponse(idCard, pass ? 90 : 0, selfie.substring(5),
                    pass ? "Foto Cocok" : "Foto Tidak Cocok",
                    pass ? "Foto KTP dan selfie kamu cocok" : "Foto selfie tidak cocok dengan foto KTP kamu, silakan foto ulang",
                    pass, false);
            return okWithMessage(result, result.getDescription());
        });

        // KYC verified once the faces matched; each check counts toward the SMMA limit.
        server.route("POST", StringTable.getString(7966845585598136221L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            kyc.kycChecks.merge(user.hashedId, 1, Integer::sum);
            boolean verified = kyc.facesMatched.getOrDefault(user.hashedId, false);
            return okWithMessage(new KYCVerifiedResponse(verified), verified ? "Data diri kamu berhasil diverifikasi" : "Verifikasi data diri sedang diproses");
        });

        server.route("GET", StringTable.getString(7966844627820429213L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            int left = MAX_ATTEMPTS - kyc.kycChecks.getOrDefault(user.hashedId, 0);
            return AuthRoutes.ok(new LimitSMMAResponse(left <= 0, Math.max(left, 0),
                    "Kesempatan verifikasi data diri kamu sudah habis", "Kesempatan Verifikasi KYC Habis"));
        });
    }
}
