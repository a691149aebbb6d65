package stubserver;

import static stubserver.AuthRoutes.okWithMessage;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;
import com.lanraren.apps.data.model.kyc.GetOCRLimitResponse;
import com.lanraren.apps.data.model.kyc.KYCVerifiedResponse;
import com.lanraren.apps.data.model.kyc.OCRDataResponse;
import com.lanraren.apps.data.model.location.LocationItem;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in routes of identity documents for KYC (ID card read and data, heir and membership card). Each route
 * sits at the path token its {@code TreasuryApiService} method sends; accounts come from {@link Accounts}.
 */
public final class IdentityDocumentRoutes implements StubServer.Routes {

    /** Membership cards (KartaNU) by hashed id: photo and print status (0 no photo, 1 photo sent, 2 printed). */
    public static final class Cards {
        public final Map<String, KartanuInfoResponse> cards = new ConcurrentHashMap<>();

        public KartanuInfoResponse card(Accounts.User user) {
            return cards.computeIfAbsent(user.hashedId, id -> {
                KartanuInfoResponse card = new KartanuInfoResponse();
                card.setIdMember("NU-" + id);
                card.setStatus(0);
                card.setStatusText(STATUS_TEXTS[0]);
                return card;
            });
        }

        /** The card goes to print: from then on its photo can't change. */
        public void print(Accounts.User user) {
            card(user).setStatus(2);
            card(user).setStatusText(STATUS_TEXTS[2]);
        }
    }

    /** Heirs by hashed id. */
    public static final class Heirs {
        public final Map<String, Heir> heirs = new ConcurrentHashMap<>();
    }

    static final int OCR_ATTEMPTS = 3;

    static final String[] STATUS_TEXTS = {"Belum ada foto", "Foto diterima, menunggu cetak", "Kartu sudah dicetak"};

    @Override
    public void register(StubServer server) {
        Accounts accounts = server.state(Accounts.class);
        Cards cards = server.state(Cards.class);

        server.route("GET", StringTable.getString(7966857074635653021L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(cards.card(user));
        });

        // The card photo: refused once the card is printed.
        server.route("POST", StringTable.getString(7966856095383109533L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            KartanuInfoResponse card = cards.card(user);
            if (card.getStatus() >= 2) return AuthRoutes.error(422, "Kartu sudah dicetak, foto tidak bisa diubah");
            String file = ProfileRoutes.multipart(request).get(StringTable.getString(7966856121152913309L));
            if (file == null || !file.startsWith("file:")) return AuthRoutes.error(422, "Foto wajib diunggah");
            card.setImage(server.baseUrl() + "kartanu/" + user.hashedId + "/" + file.substring(5));
            card.setStatus(1);
            card.setStatusText(STATUS_TEXTS[1]);
            return message("Foto KartaNU berhasil diunggah");
        });

        registerHeir(server, accounts);
        registerOcr(server, accounts);
        registerCardData(server, accounts);
    }

    /**
     * The ID card read. The OCR service can't be had here: this plain stand-in takes any photo as the account
     * holder's card (its name, an id number made from the account, the first region of each level of the address regions). Each read
     * uses one of the account's attempts; with none left the read is refused.
     */
    private static void registerOcr(StubServer server, Accounts accounts) {
        KycRoutes.Kyc kyc = server.state(KycRoutes.Kyc.class);
        Map<String, List<LocationItem>> regions = server.state(RedeemGoldRoutes.Store.class).regions;
        server.route("GET", StringTable.getString(7966844692244938653L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(ocrLimit(OCR_ATTEMPTS - kyc.ocrUsed.getOrDefault(user.hashedId, 0)));
        });
        server.route("POST", StringTable.getString(7966845735921991581L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            String photo = ProfileRoutes.multipart(request).get("ktp_image");
            if (photo == null || !photo.startsWith("file:")) return AuthRoutes.error(422, "Foto KTP wajib diunggah");
            int used = kyc.ocrUsed.getOrDefault(user.hashedId, 0);
            if (used >= OCR_ATTEMPTS) return AuthRoutes.error(422, ocrLimit(0).getDescription());
            kyc.ocrUsed.put(user.hashedId, used + 1);
            kyc.idCards.put(user.hashedId, photo.substring(5)); // the selfie is compared with it
            String[] region = new String[4];
            String parent = "";
            for (int level = 0; level < region.length; level++) {
                LocationItem first = regions.get(parent).get(0);
                region[level] = first.getName().toUpperCase();
                parent = first.getHashedId();
            }
            OCRDataResponse card = new OCRDataResponse();
            card.setVerified(true);
            card.setKYCVerified(false);
            card.setName(user.name.toUpperCase());
            card.setIdcardNumber(String.format("3273%012d", Math.abs((long) user.hashedId.hashCode())));
            // Gender, birth date, street and neighbourhood unit are fixed values here, the same
            // for every photo and account, whereas an OCR read returns what is printed on the card
            // in the photo.
            card.setGender("LAKI-LAKI");
            card.setBirthday("17/08/1990");
            card.setAddressArea("JL. DAGO NO. 1");
            card.setAddressBuilding("001/002");
            card.setIssuedProvince(region[0]);
            card.setIssuedCity(region[1]);
            card.setAddressDistricts(region[2]);
            card.setAddressQuarters(region[3]);
            return AuthRoutes.ok(card);
        });
    }

    /** The card data the account checked: a 16-digit id number not submitted by another account, and a name; the ID card photo and the birth date sent with it are kept. */
    private static void registerCardData(StubServer server, Accounts accounts) {
        KycRoutes.Kyc kyc = server.state(KycRoutes.Kyc.class);
        server.route("POST", StringTable.getString(7966845774576697245L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Map<String, String> parts = ProfileRoutes.multipart(request);
            String number = parts.get(StringTable.getString(7966848488996028317L));
            String name = parts.get(StringTable.getString(7966848381621845917L));
            if (number == null || !number.matches("\\d{16}")) return AuthRoutes.error(422, "NIK harus 16 angka");
            if (name == null || name.trim().isEmpty()) return AuthRoutes.error(422, "Nama wajib diisi");
            for (Map.Entry<String, String> kept : kyc.idNumbers.entrySet()) {
                if (kept.getValue().equals(number) && !kept.getKey().equals(user.hashedId)) {
                    return AuthRoutes.error(422, "NIK sudah terdaftar di akun lain");
                }
            }
            kyc.idNumbers.put(user.hashedId, number);
            String photo = parts.get(StringTable.getString(7966845886245846941L));
            if (photo != null && photo.startsWith("file:")) kyc.cardPhotos.put(user.hashedId, photo.substring(5));
            // The birth date comes as day/month/year (read from the card) or year/month/day (picked).
            String[] birth = String.valueOf(parts.get(StringTable.getString(7966846594915450781L))).split("/");
            if (birth.length == 3) user.birthday = birth[0].length() == 4 ? String.join("-", birth) : birth[2] + "-" + birth[1] + "-" + birth[0];
            return okWithMessage(new KYCVerifiedResponse(false), "Data KTP berhasil disimpan");
        });
    }

    private static GetOCRLimitResponse ocrLimit(int left) {
        return left > 0 ? new GetOCRLimitResponse(false, null, "Sisa kesempatan verifikasi KTP: " + left, left)
                : new GetOCRLimitResponse(true, "Kesempatan verifikasi habis", "Kamu sudah " + OCR_ATTEMPTS + " kali mencoba verifikasi KTP", 0);
    }

    /** The heir: name, birth date (yyyy-MM-dd, not in the future), relationship, a 16-digit id card number and its photo. */
    private static void registerHeir(StubServer server, Accounts accounts) {
        Heirs heirs = server.state(Heirs.class);
        server.route("GET", StringTable.getString(7966864681022734237L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            return AuthRoutes.ok(heirs.heirs.getOrDefault(user.hashedId, new Heir(null, null, null, null)));
        });

        server.route("POST", StringTable.getString(7966864041072607133L), request -> {
            Accounts.User user = accounts.user(request.bearer());
            if (user == null) return expired();
            Map<String, String> parts = ProfileRoutes.multipart(request);
            String name = parts.get(StringTable.getString(7966864449094500253L));
            String birth = parts.get(StringTable.getString(7966864427619663773L));
            String relationship = parts.get(StringTable.getString(7966864367490121629L));
            String idNumber = parts.get(StringTable.getString(7966864311655546781L));
            String idPhoto = parts.get(StringTable.getString(7966864212871298973L));
            String familyPhoto = parts.get(StringTable.getString(7966864118382018461L));
            if (name == null || name.trim().isEmpty() || relationship == null || relationship.isEmpty()) {
                return AuthRoutes.error(422, "Nama dan hubungan ahli waris wajib diisi");
            }
            if (idNumber == null || !idNumber.matches("\\d{16}")) return AuthRoutes.error(422, "Nomor KTP ahli waris harus 16 digit");
            try {
                if (java.time.LocalDate.parse(birth).isAfter(java.time.LocalDate.now())) {
                    return AuthRoutes.error(422, "Tanggal lahir ahli waris tidak valid");
                }
            } catch (RuntimeException e) {
                return AuthRoutes.error(422, "Tanggal lahir ahli waris tidak valid");
            }
            Heir kept = heirs.heirs.get(user.hashedId);
            String base = server.baseUrl() + "heir/" + user.hashedId + "/";
            String idUrl = idPhoto != null && idPhoto.startsWith("file:") ? base + idPhoto.substring(5) : kept != null ? kept.getIdCardPhotoUrl() : null;
            String familyUrl = familyPhoto != null && familyPhoto.startsWith("file:") ? base + familyPhoto.substring(5)
                    : kept != null ? kept.getFamilyCardPhotoUrl() : null;
            if (idUrl == null) return AuthRoutes.error(422, "Foto KTP ahli waris wajib diunggah");
            Heir heir = new Heir(name.trim(), birth, relationship, idNumber);
            heir.setIdCardPhotoUrl(idUrl);
            heir.setFamilyCardPhotoUrl(familyUrl);
            heirs.heirs.put(user.hashedId, heir);
            return okWithMessage(heir, "Ahli waris berhasil disimpan");
        });
    }
}
