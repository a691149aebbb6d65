package androidx.ads.identifier;

/* Stand-in for androidx.ads:ads-identifier's AdvertisingIdInfo (not served); written from its one caller. */
public final class AdvertisingIdInfo {
    private final String id;

    public AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() { return id; }
}
