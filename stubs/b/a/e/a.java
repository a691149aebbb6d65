// Stand-in for a call of the Advance.AI liveness SDK kept under its obfuscated name b.a.e.a (the SDK's package repackaged;
// its real name is not known): it tags the SDK's records with the user id. Not served on Maven Central.
package b.a.e;

public final class a {
    /** The user id the records carry, the last one set. */
    public static String userId;

    private a() {
    }

    public static void a(String id) {
        userId = id;
    }
}
