// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): small
// helpers — the host a request was sent to, query strings and url-encoded form bodies, and
// sending a reply.
package standin.cloud;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Http {

    private Http() {
    }

    /** The Host header without its port, lower case ("" when absent). */
    static String host(Exchange ex) {
        String h = ex.header("Host");
        if (h == null) {
            return "";
        }
        h = h.trim().toLowerCase(Locale.ROOT);
        if (h.startsWith("[")) {
            int end = h.indexOf(']');
            return end > 0 ? h.substring(0, end + 1) : h;
        }
        int colon = h.indexOf(':');
        return colon >= 0 ? h.substring(0, colon) : h;
    }

    /**
     * The query string's parameters merged with those of an application/x-www-form-urlencoded
     * body (the body wins on a repeated name). A name sent without "=" maps to "".
     */
    static Map<String, String> params(Exchange ex) {
        Map<String, String> p = new LinkedHashMap<>();
        parseInto(p, ex.rawQuery);
        String type = ex.header("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            parseInto(p, new String(ex.body, StandardCharsets.UTF_8));
        }
        return p;
    }

    static void parseInto(Map<String, String> p, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            p.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Sends status, Content-Type and body; a HEAD request gets the headers and no body. */
    static void send(Exchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.send(status, contentType, body);
    }
}
