// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): one HTTP
// request read by LoopbackServer and the reply to it. Reply header names are written exactly as
// set ("Content-Length", "ETag"), as the app's clients read some of them by exact name.
package standin.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Exchange {

    final String method;
    /** The path, percent-decoded ("+" stays "+"). */
    final String path;
    /** The query string as sent, or null. */
    final String rawQuery;
    /** The request target as sent. */
    final String target;
    final String version;
    /** Request headers by lower-case name. */
    final Map<String, List<String>> requestHeaders;
    final byte[] body;
    /** Reply headers by lower-case name: {name as written, value}. */
    private final Map<String, String[]> replyHeaders = new LinkedHashMap<>();
    private boolean sent;
    /** Where the reply goes, and whether the connection stays open after it; set by the server. */
    OutputStream out;
    boolean keepAlive;

    Exchange(String method, String target, String version, Map<String, List<String>> requestHeaders, byte[] body) {
        this.method = method;
        this.target = target;
        this.version = version;
        this.requestHeaders = requestHeaders;
        this.body = body;
        String t = target;
        if (t.startsWith("http://") || t.startsWith("https://")) {
            int slash = t.indexOf('/', t.indexOf("://") + 3);
            t = slash >= 0 ? t.substring(slash) : "/";
        }
        int q = t.indexOf('?');
        this.rawQuery = q >= 0 ? t.substring(q + 1) : null;
        this.path = decodePath(q >= 0 ? t.substring(0, q) : t);
    }

    /** The first value of a request header (any case), or null. */
    String header(String name) {
        List<String> v = requestHeaders.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    void setHeader(String name, String value) {
        replyHeaders.put(name.toLowerCase(Locale.ROOT), new String[] {name, value});
    }

    boolean isSent() {
        return sent;
    }

    /**
     * Writes the reply: status line, Date, the headers set, Content-Type, Content-Length and
     * Connection. A HEAD request gets the headers of the full reply and no body.
     */
    void send(int status, String contentType, byte[] data) throws IOException {
        sent = true;
        if (contentType != null) {
            setHeader("Content-Type", contentType);
        }
        if (!replyHeaders.containsKey("date")) {
            setHeader("Date", FileStore.HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        }
        setHeader("Content-Length", Integer.toString(data.length));
        setHeader("Connection", keepAlive ? "keep-alive" : "close");
        StringBuilder s = new StringBuilder();
        s.append("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
        for (String[] h : replyHeaders.values()) {
            s.append(h[0]).append(": ").append(h[1]).append("\r\n");
        }
        s.append("\r\n");
        ByteArrayOutputStream buf = new ByteArrayOutputStream(s.length() + data.length);
        buf.writeBytes(s.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD") && status != 204 && status != 304) {
            buf.writeBytes(data);
        }
        buf.writeTo(out);
        out.flush();
    }

    static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 204: return "No Content";
            case 206: return "Partial Content";
            case 400: return "Bad Request";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 411: return "Length Required";
            case 413: return "Payload Too Large";
            case 500: return "Internal Server Error";
            case 501: return "Not Implemented";
            default: return "Status";
        }
    }

    /** Percent-decoding of a path; malformed escapes are kept as they are. */
    static String decodePath(String raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length());
        byte[] b = raw.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                out.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                out.write(b[i]);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    /** Reads one request from in; null at a clean end of the connection. */
    static Exchange read(InputStream in, OutputStream out, int maxBody) throws IOException {
        String requestLine = line(in);
        while (requestLine != null && requestLine.isEmpty()) {
            requestLine = line(in); // tolerate blank lines between requests
        }
        if (requestLine == null) {
            return null;
        }
        String[] parts = requestLine.split(" ");
        if (parts.length != 3 || !parts[2].startsWith("HTTP/")) {
            throw new ProtocolException("bad request line: " + requestLine);
        }
        Map<String, List<String>> headers = new LinkedHashMap<>();
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int colon = h.indexOf(':');
            if (colon <= 0) {
                throw new ProtocolException("bad header line: " + h);
            }
            headers.computeIfAbsent(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), k -> new ArrayList<>())
                    .add(h.substring(colon + 1).trim());
        }
        List<String> expect = headers.get("expect");
        if (expect != null && expect.get(0).equalsIgnoreCase("100-continue")) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        byte[] body;
        List<String> te = headers.get("transfer-encoding");
        List<String> cl = headers.get("content-length");
        if (te != null && te.get(te.size() - 1).toLowerCase(Locale.ROOT).contains("chunked")) {
            body = chunked(in, maxBody);
        } else if (cl != null) {
            long len;
            try {
                len = Long.parseLong(cl.get(0));
            } catch (NumberFormatException e) {
                throw new ProtocolException("bad Content-Length");
            }
            if (len < 0 || len > maxBody) {
                throw new ProtocolException("body too large");
            }
            body = in.readNBytes((int) len);
            if (body.length != len) {
                throw new ProtocolException("body cut short");
            }
        } else {
            body = new byte[0];
        }
        return new Exchange(parts[0], parts[1], parts[2], headers, body);
    }

    private static byte[] chunked(InputStream in, int maxBody) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            String sizeLine = line(in);
            if (sizeLine == null) {
                throw new ProtocolException("chunked body cut short");
            }
            int semi = sizeLine.indexOf(';');
            int size;
            try {
                size = Integer.parseInt((semi >= 0 ? sizeLine.substring(0, semi) : sizeLine).trim(), 16);
            } catch (NumberFormatException e) {
                throw new ProtocolException("bad chunk size");
            }
            if (size == 0) {
                for (String t = line(in); t != null && !t.isEmpty(); t = line(in)) {
                    // trailers are ignored
                }
                return out.toByteArray();
            }
            if (out.size() + size > maxBody) {
                throw new ProtocolException("body too large");
            }
            byte[] chunk = in.readNBytes(size);
            if (chunk.length != size) {
                throw new ProtocolException("chunk cut short");
            }
            out.writeBytes(chunk);
            line(in);
        }
    }

    /** One CRLF- (or LF-) terminated line in ISO-8859-1; null at end of stream before any byte. */
    private static String line(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                int n = s.length();
                if (n > 0 && s.charAt(n - 1) == '\r') {
                    s.setLength(n - 1);
                }
                return s.toString();
            }
            if (s.length() > 16384) {
                throw new ProtocolException("line too long");
            }
            s.append((char) c);
        }
        if (s.length() == 0) {
            return null;
        }
        throw new ProtocolException("connection closed mid-line");
    }

    /** A request that cannot be read; answered 400 and the connection closed. */
    static final class ProtocolException extends IOException {
        private static final long serialVersionUID = 1L;

        ProtocolException(String msg) {
            super(msg);
        }
    }
}
