package app.text;

/**
 * Stand-in for the app's hidden string table (absent from the tree): the app looks labels, extras, the base
 * URL and endpoint paths up by a long key here. This stand-in decodes nothing: it hands back a stable token made
 * from the key alone (the same token for the same key, every call), made of letters and digits only, so it can
 * stand as a URL path segment. {@code h.b.a.a.a(long)} in {@code TreasuryApiService} is the same lookup.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String getString(long key) {
        return "s" + Long.toUnsignedString(key, 36);
    }
}
