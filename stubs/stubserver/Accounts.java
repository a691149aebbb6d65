package stubserver;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in state: the registered accounts (password and PIN), the tokens handed out at login and the
 * pre-login (initial) tokens. Reached by every part's routes through {@code server.state(Accounts.class)}.
 */
public final class Accounts {

    /** One registered account. */
    public static final class User {
        public final String hashedId;
        public volatile String name;
        public final String email;
        public volatile String phone;
        public final String referralCode;
        volatile String password;
        volatile String pin;
        /** The push player id the app registered for this account, null after it unregistered. */
        public volatile String pushId;
        /** The birth date of the account's identity data (yyyy-MM-dd), null until its card data is sent. */
        public volatile String birthday;

        User(String hashedId, String name, String email, String phone, String referralCode, String password, String pin) {
            this.hashedId = hashedId;
            this.name = name;
            this.email = email;
            this.phone = phone;
            this.referralCode = referralCode;
            this.password = password;
            this.pin = pin;
        }

        public boolean pinMatches(String candidate) {
            return pin != null && pin.equals(candidate);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, User> byEmail = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Set<String> initialTokens = ConcurrentHashMap.newKeySet();

    /** True when the email or the phone number belongs to an account already. */
    public boolean isTaken(String email, String phone) {
        return (email != null && byEmail.containsKey(email.toLowerCase()))
                || (phone != null && byEmail.values().stream().anyMatch(u -> phone.equals(u.phone)));
    }

    /** Adds an account; null when the email or phone is taken. */
    public synchronized User register(String name, String email, String phone, String referralCode, String password, String pin) {
        if (isTaken(email, phone)) return null;
        User user = new User(newToken().substring(0, 12), name, email, phone, referralCode, password, pin);
        byEmail.put(email.toLowerCase(), user);
        return user;
    }

    /** A fresh login token for the account whose email (or phone) and password match; null otherwise. */
    public String login(String emailOrPhone, String password) {
        if (emailOrPhone == null || password == null) return null;
        User user = byEmail.get(emailOrPhone.toLowerCase());
        if (user == null) {
            user = byEmail.values().stream().filter(u -> emailOrPhone.equals(u.phone)).findFirst().orElse(null);
        }
        if (user == null || !password.equals(user.password)) return null;
        String token = newToken();
        byToken.put(token, user);
        return token;
    }

    /** The account a login token belongs to, or null. */
    public User user(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** Every registered account. */
    public java.util.Collection<User> users() {
        return byEmail.values();
    }

    /** Closes an account: its login and its tokens stop working. */
    public void close(User user) {
        byEmail.values().remove(user);
        byToken.values().removeIf(u -> u == user);
    }

    public String issueInitialToken() {
        String token = newToken();
        initialTokens.add(token);
        return token;
    }

    public boolean isInitialToken(String token) {
        return token != null && initialTokens.contains(token);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }
}
