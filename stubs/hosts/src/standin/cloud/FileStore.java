// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): the one
// store behind every file host name the app uses (files.example, storage.example, update-files…)
// and behind the object store, so an object uploaded under a key is served by every file host
// under that same key.
package standin.cloud;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

final class FileStore {

    /** One stored file. */
    static final class StoredFile {
        final byte[] data;
        final String contentType;
        /** Upper-case hex MD5 of the data, as the object store reports it in ETag. */
        final String md5Hex;
        final long crc64;
        final long lastModified;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
            this.md5Hex = HexFormat.of().withUpperCase().formatHex(md5(data));
            this.crc64 = Crc64.of(data);
            this.lastModified = System.currentTimeMillis();
        }
    }

    static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME.withLocale(Locale.US);

    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    void put(String key, byte[] data, String contentType) {
        files.put(key, new StoredFile(data, contentType == null || contentType.isEmpty() ? typeOf(key) : contentType));
    }

    void put(String key, byte[] data) {
        put(key, data, typeOf(key));
    }

    StoredFile get(String key) {
        return files.get(key);
    }

    StoredFile remove(String key) {
        return files.remove(key);
    }

    List<String> keys() {
        return new ArrayList<>(files.keySet());
    }

    /** Adds every regular file under dir, keyed by its path relative to dir ("/"-separated). */
    void loadDirectory(Path dir) {
        if (!Files.isDirectory(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            walk.filter(Files::isRegularFile).forEach(p -> {
                String key = dir.relativize(p).toString().replace(java.io.File.separatorChar, '/');
                try {
                    put(key, Files.readAllBytes(p));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** GET and HEAD of /<key> on a file host. */
    void serve(Exchange ex) throws IOException {
        String method = ex.method;
        if (!method.equals("GET") && !method.equals("HEAD")) {
            ex.setHeader("Allow", "GET, HEAD");
            Http.send(ex, 405, "text/plain; charset=utf-8", Http.utf8("Method not allowed\n"));
            return;
        }
        String key = ex.path;
        key = key.startsWith("/") ? key.substring(1) : key;
        StoredFile f = files.get(key);
        if (f == null) {
            Http.send(ex, 404, "text/plain; charset=utf-8", Http.utf8("Not found: /" + key + "\n"));
            return;
        }
        ex.setHeader("ETag", "\"" + f.md5Hex + "\"");
        ex.setHeader("Last-Modified", HTTP_DATE.format(
                ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(f.lastModified), ZoneOffset.UTC)));
        Http.send(ex, 200, f.contentType, f.data);
    }

    static String typeOf(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".pdf")) return "application/pdf";
        if (k.endsWith(".json")) return "application/json;charset=UTF-8";
        if (k.endsWith(".html") || k.endsWith(".htm")) return "text/html; charset=utf-8";
        if (k.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (k.endsWith(".mp4")) return "video/mp4";
        if (k.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 in the reflected form the object store reports (x-oss-hash-crc64ecma). */
    static final class Crc64 {
        private static final long[] TABLE = new long[256];

        static {
            for (int n = 0; n < 256; n++) {
                long c = n;
                for (int k = 0; k < 8; k++) {
                    c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
                }
                TABLE[n] = c;
            }
        }

        static long of(byte[] data) {
            long crc = ~0L;
            for (byte b : data) {
                crc = TABLE[(int) ((crc ^ b) & 0xFF)] ^ (crc >>> 8);
            }
            return ~crc;
        }
    }
}
