package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's backend hosts: the wallet core https://pay.wallet.example:8781 ({@link WalletApi}) and the
 * store servers https://www.store.example and https://store.example on port 443 (handlers from
 * {@link Store#register}). One process, one shared state ({@link Wallet}). The names point at 127.0.0.1 through
 * -Djdk.net.hosts.file=stubs/hosts; the key material is the JVM's default SSLContext (-Djavax.net.ssl.keyStore and
 * trustStore, the keystore the build generates for those names).
 */
public final class StubServer {
    public static final int WALLET_PORT = 8781;
    public static final int STORE_PORT = 443;
    /**
     * The running servers are recorded in the system properties (shared by the whole JVM) as {owner class, stopper}:
     * each Robolectric sandbox loads its own copy of these classes and state, and the sandbox that starts last takes
     * the ports over, so the server that answers always shares the caller's Wallet.
     */
    private static final String RUNNING = "stubserver.running";

    private StubServer() {}

    /**
     * Starts both servers unless this copy of the class already runs them. Call it from a test's @Before (inside
     * Robolectric, where Conscrypt is already installed; a server made in @BeforeClass fails its handshakes).
     */
    public static synchronized void start() throws IOException {
        Object[] running = (Object[]) System.getProperties().get(RUNNING);
        if (running != null && running[0] == StubServer.class) return;
        stop();
        SSLContext ssl;
        try {
            ssl = SSLContext.getInstance("Default");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        HttpsServer wallet = create(WALLET_PORT, ssl);
        wallet.createContext(WalletApi.BASE, new WalletApi());
        HttpsServer store = create(STORE_PORT, ssl);
        Store.register(store);
        wallet.start();
        store.start();
        Runnable stopper = () -> {
            wallet.stop(0);
            store.stop(0);
        };
        System.getProperties().put(RUNNING, new Object[] {StubServer.class, stopper});
    }

    /** Stops the running servers, whichever copy started them. */
    public static synchronized void stop() {
        Object[] running = (Object[]) System.getProperties().remove(RUNNING);
        if (running != null) ((Runnable) running[1]).run();
    }

    private static HttpsServer create(int port, SSLContext ssl) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-" + port);
            t.setDaemon(true);
            return t;
        }));
        return server;
    }

    /** The start: serves both hosts until the process is killed. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub servers up: https://pay.wallet.example:" + WALLET_PORT + WalletApi.BASE
                + " and https://www.store.example, https://store.example (port " + STORE_PORT + ")");
        Thread.currentThread().join();
    }
}
