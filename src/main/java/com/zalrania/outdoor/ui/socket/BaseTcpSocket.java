package com.zalrania.outdoor.ui.socket;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TCP client to the device, one connection at a time (STANDARD control port, or MATE port 2001).
 * <p>
 * setData connects on a background thread and reports to its listener. send writes the bytes on
 * that same thread, in call order, and hands the next reply to the listener of that send: one
 * reply per request, in order. How a reply ends depends on its request:
 * <ul>
 * <li>a STANDARD frame (DeviceDataUtils.encodeData: 0xDE/0xDF, four 0/1 flags, the length, 0xC0
 * last) is answered by a frame read up to and including its first 0xC0 end byte;</li>
 * <li>any other request (the MATE binary frames and packets) is answered by whatever the next
 * read returns, so a device must write each binary reply in one piece.</li>
 * </ul>
 * Every reply is passed to recv as data = DeviceDataUtils.decodeData(reply): the JSON payload for
 * a STANDARD frame, and for a binary reply (not a valid frame) its bytes as a JSON array of signed
 * decimals, e.g. "[85,9,1,-24,1,...]", which the MATE callers split on "," and index. bytes is
 * the reply itself, offset 0 and size its length.
 * <p>
 * Callbacks run on the socket's threads: connSuccess, connFaild of a connect, writeSuccess and
 * connFaild of a send on the writer thread; recv, and connFaild/connClose after the device drops
 * the connection, on the reader thread. close() and a new setData end the old connection without
 * callbacks.
 */
public class BaseTcpSocket {

    private static final String TAG = "BaseTcpSocket";
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int SLIP_END = 0xC0;

    private static volatile BaseTcpSocket instance;

    public static BaseTcpSocket getInstance() {
        if (instance == null) {
            synchronized (BaseTcpSocket.class) {
                if (instance == null) {
                    instance = new BaseTcpSocket();
                }
            }
        }
        return instance;
    }

    /** Connects and writes, one task at a time, in call order. */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "tcp-write");
        thread.setDaemon(true);
        return thread;
    });

    private volatile Connection current;

    private BaseTcpSocket() {
    }

    /** Closes any connection and connects to host:port; the result goes to listener. */
    public void setData(String host, int port, ISocketListener listener) {
        Connection connection = new Connection(host, port, listener);
        Connection old;
        synchronized (this) {
            old = current;
            current = connection;
        }
        if (old != null) {
            old.shut();
        }
        writer.execute(() -> connect(connection));
    }

    /** Writes data on the current connection; its reply goes to listener.recv. */
    public void send(byte[] data, ISocketListener listener) {
        writer.execute(() -> write(data, listener));
    }

    public void close() {
        Connection old;
        synchronized (this) {
            old = current;
            current = null;
        }
        if (old != null) {
            old.shut();
        }
    }

    private void connect(Connection connection) {
        if (connection.closed) {
            return;
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(connection.host, connection.port), CONNECT_TIMEOUT_MS);
            synchronized (connection) {
                if (connection.closed) {
                    closeQuietly(socket);
                    return;
                }
                connection.socket = socket;
                connection.out = socket.getOutputStream();
            }
        } catch (IOException e) {
            closeQuietly(socket);
            Log.e(TAG, "connect " + connection.host + ":" + connection.port + " failed: " + e);
            deliver(() -> connection.listener.connFaild(e));
            return;
        }
        Thread reader = new Thread(() -> read(connection), "tcp-read");
        reader.setDaemon(true);
        reader.start();
        deliver(connection.listener::connSuccess);
    }

    private void write(byte[] data, ISocketListener listener) {
        Connection connection = current;
        OutputStream out = connection == null ? null : connection.out;
        if (out == null || connection.closed) {
            deliver(() -> listener.connFaild(new IOException("not connected")));
            return;
        }
        Pending pending = new Pending(listener, isStandardFrame(data));
        // Queued before the write, so the reply always finds its listener.
        synchronized (connection.pending) {
            connection.pending.addLast(pending);
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            synchronized (connection.pending) {
                connection.pending.remove(pending);
            }
            deliver(() -> listener.connFaild(e));
            return;
        }
        deliver(() -> listener.writeSuccess(data));
    }

    private void read(Connection connection) {
        byte[] buffer = new byte[64 * 1024];
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        IOException error = null;
        try {
            InputStream in = connection.socket.getInputStream();
            while (true) {
                Pending pending = connection.peek();
                byte[] have = received.toByteArray();
                boolean framed = pending != null && pending.standard;
                int end = framed ? indexOfEnd(have) : -1;
                if (have.length == 0 || (framed && end < 0)) {
                    int count = in.read(buffer);
                    if (count < 0) {
                        break;
                    }
                    received.write(buffer, 0, count);
                    continue;
                }
                byte[] reply = framed ? Arrays.copyOf(have, end + 1) : have;
                received.reset();
                if (reply.length < have.length) {
                    received.write(have, reply.length, have.length - reply.length);
                }
                ISocketListener target = connection.listener;
                if (pending != null) {
                    connection.poll();
                    target = pending.listener;
                }
                String data = DeviceDataUtils.decodeData(reply);
                ISocketListener listener = target;
                deliver(() -> listener.recv(data, 0, reply.length, reply));
            }
        } catch (IOException e) {
            error = e;
        }
        if (connection.closed) {
            // Ended by close() or a new setData.
            return;
        }
        connection.shut();
        synchronized (this) {
            if (current == connection) {
                current = null;
            }
        }
        IOException cause = error != null ? error : new EOFException("connection closed by the device");
        for (Pending pending : connection.drain()) {
            deliver(() -> pending.listener.connFaild(cause));
        }
        deliver(connection.listener::connClose);
    }

    /** Runs one callback; an exception thrown by it is logged so the socket thread goes on. */
    private static void deliver(Runnable callback) {
        try {
            callback.run();
        } catch (RuntimeException e) {
            Log.e(TAG, "socket listener failed", e);
        }
    }

    private static int indexOfEnd(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if ((data[i] & 0xFF) == SLIP_END) {
                return i;
            }
        }
        return -1;
    }

    /** True for a frame as DeviceDataUtils.encodeData builds it. */
    private static boolean isStandardFrame(byte[] data) {
        if (data == null || data.length <= 10) {
            return false;
        }
        int head = data[0] & 0xFF;
        if ((head != 0xDE && head != 0xDF) || (data[data.length - 1] & 0xFF) != SLIP_END) {
            return false;
        }
        long length = 0;
        for (int i = 1; i <= 4; i++) {
            if (data[i] != 0 && data[i] != 1) {
                return false;
            }
            // A length byte equal to 0xC0 is sent as 0x00 with its flag set.
            int value = data[i] == 1 ? SLIP_END : data[i + 4] & 0xFF;
            length |= ((long) value) << (8 * (i - 1));
        }
        return length + 9 == data.length;
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static final class Pending {
        final ISocketListener listener;
        /** The request was a STANDARD frame, so its reply ends with 0xC0. */
        final boolean standard;

        Pending(ISocketListener listener, boolean standard) {
            this.listener = listener;
            this.standard = standard;
        }
    }

    private static final class Connection {
        final String host;
        final int port;
        final ISocketListener listener;
        /** Requests written and still waiting for their reply, oldest first. */
        final ArrayDeque<Pending> pending = new ArrayDeque<>();
        volatile Socket socket;
        volatile OutputStream out;
        volatile boolean closed;

        Connection(String host, int port, ISocketListener listener) {
            this.host = host;
            this.port = port;
            this.listener = listener;
        }

        Pending peek() {
            synchronized (pending) {
                return pending.peekFirst();
            }
        }

        void poll() {
            synchronized (pending) {
                pending.pollFirst();
            }
        }

        List<Pending> drain() {
            synchronized (pending) {
                List<Pending> left = new ArrayList<>(pending);
                pending.clear();
                return left;
            }
        }

        void shut() {
            Socket toClose;
            synchronized (this) {
                closed = true;
                toClose = socket;
            }
            if (toClose != null) {
                closeQuietly(toClose);
            }
        }
    }
}
