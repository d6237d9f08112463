// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): a small
// HTTP/1.1 server (plain or TLS) on a loopback address: keep-alive connections, Content-Length and
// chunked request bodies, "Expect: 100-continue". It is used instead of com.sun.net.httpserver
// because that server rewrites reply header names ("Content-length"), and the app reads
// "Content-Length" by exact name from HttpURLConnection.getHeaderFields().
package standin.cloud;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

final class LoopbackServer {

    interface Handler {
        void handle(Exchange ex) throws IOException;
    }

    /** Largest request body accepted (uploads of photos and videos). */
    static final int MAX_BODY = 512 * 1024 * 1024;
    /** An idle keep-alive connection is closed after this long. */
    static final int IDLE_TIMEOUT_MS = 60_000;

    private final ServerSocket socket;
    private final ExecutorService executor;
    private final Handler handler;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean stopped;

    /** Binds address:port; with an SSLContext the server speaks TLS. */
    LoopbackServer(InetAddress address, int port, SSLContext tls, ExecutorService executor, Handler handler)
            throws IOException {
        this.executor = executor;
        this.handler = handler;
        ServerSocket s = tls != null ? tls.getServerSocketFactory().createServerSocket() : new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(address, port), 64);
        this.socket = s;
    }

    void start(String name) {
        Thread t = new Thread(this::acceptLoop, name);
        t.setDaemon(true);
        t.start();
    }

    /**
     * Closes the listening socket and every open connection at once, so a reply that is still
     * being written is cut off. The executor is left running for whoever passed it in.
     * com.sun.net.httpserver.HttpServer.stop(delay) instead waits up to delay seconds for open
     * exchanges to finish.
     */
    void stop() {
        stopped = true;
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : open) {
            try {
                s.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    private void acceptLoop() {
        while (!stopped) {
            Socket s;
            try {
                s = socket.accept();
            } catch (IOException e) {
                if (stopped) {
                    return;
                }
                continue;
            }
            open.add(s);
            try {
                executor.execute(() -> serveConnection(s));
            } catch (RuntimeException e) {
                open.remove(s);
                closeQuietly(s);
            }
        }
    }

    private void serveConnection(Socket s) {
        try {
            s.setSoTimeout(IDLE_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (!stopped) {
                Exchange ex;
                try {
                    ex = Exchange.read(in, out, MAX_BODY);
                } catch (Exchange.ProtocolException e) {
                    out.write(("HTTP/1.1 400 Bad Request\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: "
                            + (e.getMessage().length() + 1) + "\r\nConnection: close\r\n\r\n" + e.getMessage() + "\n")
                            .getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                    out.flush();
                    return;
                }
                if (ex == null) {
                    return;
                }
                String connection = ex.header("Connection");
                boolean keepAlive = ex.version.equals("HTTP/1.1")
                        ? connection == null || !connection.toLowerCase(Locale.ROOT).contains("close")
                        : connection != null && connection.toLowerCase(Locale.ROOT).contains("keep-alive");
                ex.out = out;
                ex.keepAlive = keepAlive;
                handler.handle(ex);
                if (!ex.isSent()) {
                    ex.send(500, "text/plain; charset=utf-8", Http.utf8("No reply\n"));
                }
                if (!keepAlive) {
                    return;
                }
            }
        } catch (SSLHandshakeException e) {
            if (!stopped) {
                System.err.println("[stand-in cloud] TLS handshake with " + s.getRemoteSocketAddress() + " failed: "
                        + e.getMessage());
            }
        } catch (SocketTimeoutException | SocketException | SSLException e) {
            // idle, or closed by the client: drop the connection
        } catch (IOException | RuntimeException e) {
            if (!stopped) {
                System.err.println("[stand-in cloud] connection error: " + e);
            }
        } finally {
            open.remove(s);
            closeQuietly(s);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // closing anyway
        }
    }
}
