// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): one HTTPS
// server on 127.0.0.1:443 and one plain HTTP server on 127.0.0.1:80 (LoopbackServer), both
// dispatching on the Host header to
//   api.example                       the REST API under /wu-app (CloudApi)
//   files.example, storage.example, … the file hosts, one shared store (FileStore)
//   [<bucket>.]oss-eu-central-1.aliyuncs.com  the object store the OSS SDK uploads to (ObjectStore)
//   support.example                   the FAQ pages (SupportSite)
// TLS uses the key in stubs/hosts/standin.jks (password "standin"), whose certificate names every
// host above; clients trust the same file. Host names reach loopback through the JVM hosts file
// stubs/hosts/hosts. Settings (system properties): standin.cloud.keystore (default
// stubs/hosts/standin.jks), standin.cloud.files (default stubs/hosts/files, extra files served by
// the file hosts, e.g. the guide videos).
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CloudStandIn {

    public static final String ADDRESS = "127.0.0.1";
    public static final int HTTPS_PORT = 443;
    public static final int HTTP_PORT = 80;
    public static final String STORE_PASSWORD = "standin";
    public static final String API_HOST = "api.example";
    public static final String SUPPORT_HOST = "support.example";
    /** Every file host name the app downloads from or builds file URLs with. */
    public static final Set<String> FILE_HOSTS = Set.of(
            "files.example", "file-storage.example", "file-bucket.example", "storage.example",
            "media-files.example", "inquiry-files.example", "update-files.example", "guide-files.example",
            "bucket.vendor.example");
    public static final String OSS_ENDPOINT_HOST = ObjectStore.ENDPOINT_HOST;
    public static final String OSS_BUCKET = ObjectStore.BUCKET;

    private static final int REQUEST_LOG_SIZE = 2000;
    private static CloudStandIn running;

    private final FileStore files = new FileStore();
    private final ObjectStore objectStore = new ObjectStore(files);
    private final CloudApi api;
    private final SupportSite support = new SupportSite();
    private final Deque<String> requestLog = new ArrayDeque<>();
    private LoopbackServer https;
    private LoopbackServer http;
    private ExecutorService executor;

    private CloudStandIn(PrintStream out) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        SampleContent content = new SampleContent(files, gson);
        files.loadDirectory(Paths.get(System.getProperty("standin.cloud.files", "stubs/hosts/files")));
        api = new CloudApi(gson, content, objectStore, out);
    }

    /**
     * Starts the stand-in cloud with fresh state and the sample content, or returns the one
     * already running in this JVM (and class loader), state and all.
     */
    public static synchronized CloudStandIn start() {
        if (running != null) {
            return running;
        }
        CloudStandIn c = new CloudStandIn(System.out);
        try {
            c.bind();
        } catch (IOException | GeneralSecurityException e) {
            c.stop();
            throw new IllegalStateException("stand-in cloud could not start: " + e, e);
        }
        running = c;
        return c;
    }

    /** Stops both servers; a later start() begins with fresh state. */
    public void stop() {
        synchronized (CloudStandIn.class) {
            if (https != null) {
                https.stop();
                https = null;
            }
            if (http != null) {
                http.stop();
                http = null;
            }
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
            if (running == this) {
                running = null;
            }
        }
    }

    private void bind() throws IOException, GeneralSecurityException {
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-cloud-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByName(ADDRESS);
        https = new LoopbackServer(loopback, HTTPS_PORT, sslContext(), executor, ex -> dispatch(ex, "https"));
        http = new LoopbackServer(loopback, HTTP_PORT, null, executor, ex -> dispatch(ex, "http"));
        https.start("standin-cloud-https");
        http.start("standin-cloud-http");
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        Path path = Paths.get(System.getProperty("standin.cloud.keystore", "stubs/hosts/standin.jks"));
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(path)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx;
        try {
            // The JDK's own provider, whatever provider a test host (Robolectric/Conscrypt) put first.
            ctx = SSLContext.getInstance("TLS", "SunJSSE");
        } catch (GeneralSecurityException e) {
            ctx = SSLContext.getInstance("TLS");
        }
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void dispatch(Exchange ex, String scheme) throws IOException {
        String host = Http.host(ex);
        synchronized (requestLog) {
            requestLog.addLast(ex.method + " " + scheme + "://" + host + ex.target);
            if (requestLog.size() > REQUEST_LOG_SIZE) {
                requestLog.removeFirst();
            }
        }
        try {
            if (host.equals(API_HOST)) {
                api.serve(ex);
            } else if (FILE_HOSTS.contains(host)) {
                files.serve(ex);
            } else if (host.equals(OSS_ENDPOINT_HOST) || host.endsWith("." + OSS_ENDPOINT_HOST)) {
                objectStore.serve(ex, host);
            } else if (host.equals(SUPPORT_HOST)) {
                support.serve(ex);
            } else {
                Http.send(ex, 404, "text/plain; charset=utf-8", Http.utf8("No such host here: " + host + "\n"));
            }
        } catch (RuntimeException e) {
            System.err.println("[stand-in cloud] " + ex.method + " " + host + ex.target + ": " + e);
            if (!ex.isSent()) {
                Http.send(ex, 500, "text/plain; charset=utf-8", Http.utf8("Internal error\n"));
            }
        }
    }

    // ---------------------------------------------------------------- hooks for tests

    /** The last captcha mailed to this address (any event), or null. */
    public String getLastCaptcha(String email) {
        return api.lastCaptcha(email);
    }

    /** Every captcha mail sent, oldest first. */
    public List<CloudApi.Mail> getMails() {
        return api.mails();
    }

    /** Makes an account as if it had registered earlier; tests log in with it through the app. */
    public CloudApi.User addUser(String email, String password) {
        return api.addUser(email, password);
    }

    /** The account registered with this e-mail address, or null. */
    public CloudApi.User findUser(String email) {
        return api.findUser(email);
    }

    /** Ends every session of this account, as when its tokens expire: calls with them get code 2. */
    public void expireTokens(String email) {
        api.expireTokens(email);
    }

    /** The account a token belongs to, or null. */
    public CloudApi.User userForToken(String token) {
        return api.userForToken(token);
    }

    public List<CloudApi.User> getUsers() {
        return api.users();
    }

    /** Whether the password matches the stored hash of this account. */
    public boolean checkPassword(String email, String password) {
        return api.checkPassword(email, password);
    }

    /** The devices in this account's list. */
    public List<CloudApi.UserDevice> getUserDevices(String email) {
        return api.devicesOf(email);
    }

    /** This account's hunting diary entries, in the order they were added. */
    public List<CloudApi.DiaryEntry> getDiaryEntries(String email) {
        return api.diaryOf(email);
    }

    /** Every feedback message received, oldest first. */
    public List<CloudApi.Feedback> getFeedback() {
        return api.feedback();
    }

    /** Keys of the objects uploaded to the object store, oldest first. */
    public List<String> getUploadedKeys() {
        List<String> keys = new ArrayList<>();
        for (ObjectStore.Upload u : objectStore.uploads()) {
            keys.add(u.key);
        }
        return keys;
    }

    /** The bytes stored under a key (uploaded or sample), or null. */
    public byte[] getFile(String key) {
        FileStore.StoredFile f = files.get(key);
        return f == null ? null : f.data.clone();
    }

    /** Puts a file under a key; every file host serves it. */
    public void putFile(String key, byte[] data) {
        files.put(key, data.clone());
    }

    /** Takes a file off every file host (a link that has gone dead); its bytes, or null. */
    public byte[] removeFile(String key) {
        FileStore.StoredFile f = files.remove(key);
        return f == null ? null : f.data;
    }

    /** Every key the file hosts serve. */
    public List<String> getFileKeys() {
        return files.keys();
    }

    /** The requests received, oldest first ("GET https://api.example/wu-app/…"); the last 2000. */
    public List<String> getRequests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        CloudStandIn c = start();
        Runtime.getRuntime().addShutdownHook(new Thread(c::stop));
        System.out.println("stand-in cloud on https://" + ADDRESS + ":" + HTTPS_PORT + " and http://" + ADDRESS + ":"
                + HTTP_PORT + " (hosts: " + API_HOST + ", " + SUPPORT_HOST + ", " + String.join(", ", FILE_HOSTS.stream().sorted().toList())
                + ", " + OSS_ENDPOINT_HOST + ", " + OSS_BUCKET + "." + OSS_ENDPOINT_HOST + ")");
        System.out.println("clients: -Djdk.net.hosts.file=stubs/hosts/hosts -Djavax.net.ssl.trustStore=stubs/hosts/standin.jks"
                + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD);
        System.out.flush();
        Thread.currentThread().join();
    }
}
