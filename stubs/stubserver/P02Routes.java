package stubserver;

import static stubserver.AuthRoutes.okWithMessage;
import static stubserver.AuthRoutes.message;
import static stubserver.AuthRoutes.expired;
import app.text.StringTable;

import com.lanraren.apps.data.model.ApiResponse;
import com.lanraren.apps.data.model.BaseResponse;
import com.lanraren.apps.data.model.Heir;
import com.lanraren.apps.data.model.kartanu_info.KartanuInfoResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in routes of part P02 (KYC, identity documents, liveness, heir and membership card). Each route
 * sits at the path token its {@code TreasuryApiService} method sends; accounts come from {@link Accounts}.
 */
public final class P02Routes implements StubServer.Routes {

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
            String file = P03Routes.multipart(request).get(StringTable.getString(7966856121152913309L));
            if (file == null || !file.startsWith("file:")) return AuthRoutes.error(422, "Foto wajib diunggah");
            card.setImage(server.baseUrl() + "kartanu/" + user.hashedId + "/" + file.substring(5));
            card.setStatus(1);
            card.setStatusText(STATUS_TEXTS[1]);
            return message("Foto KartaNU berhasil diunggah");
        });

        registerHeir(server, accounts);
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
            Map<String, String> parts = P03Routes.multipart(request);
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
