package thirdparty.client.core.api;

/* Stand-in for an outside client library's manager (placeholder name, not served); written from its one caller,
 * the payment review, which releases the shared instance when it closes. Records the releases. */
public final class ClientManager {
    private static final ClientManager INSTANCE = new ClientManager();
    private int releases;

    private ClientManager() {
    }

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        releases++;
    }

    public synchronized int releases() {
        return releases;
    }
}
