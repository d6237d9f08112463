// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): the
// object store the app uploads to through the OSS SDK (endpoint oss-eu-central-1.aliyuncs.com).
// It hands out temporary credentials (for /wu-app/oss/queryOssAutograph), checks each request's
// "Authorization: OSS <id>:<signature>" (HMAC-SHA1, signature version 1) and security token
// against them, and keeps objects in the shared FileStore by key. Simple PutObject, GetObject and
// HeadObject only; anything else is answered NotImplemented.
package standin.cloud;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class ObjectStore {

    static final String ENDPOINT_HOST = "oss-eu-central-1.aliyuncs.com";
    static final String BUCKET = "zalrania-outdoor";
    static final String REGION = "oss-eu-central-1";
    /** How long handed-out credentials are accepted. */
    static final long CREDENTIAL_LIFETIME_MS = 60 * 60 * 1000L;

    /** Query parameters that are part of the signed resource (sub-resources and overrides). */
    private static final Set<String> SIGNED_PARAMETERS = Set.of(
            "acl", "uploads", "location", "cors", "logging", "website", "referer", "lifecycle", "delete",
            "append", "tagging", "objectMeta", "uploadId", "partNumber", "security-token", "position", "img",
            "style", "styleName", "replication", "replicationProgress", "replicationLocation", "cname",
            "bucketInfo", "comp", "qos", "live", "status", "vod", "startTime", "endTime", "symlink",
            "x-oss-process", "response-content-type", "response-content-language", "response-expires",
            "response-cache-control", "response-content-disposition", "response-content-encoding",
            "udf", "udfName", "udfImage", "udfId", "udfImageDesc", "udfApplication", "udfApplicationLog",
            "restore", "callback", "callback-var", "sequential");

    /** Temporary credentials handed to a signed-in user. */
    static final class Credentials {
        final String accessKeyId;
        final String accessKeySecret;
        final String securityToken;
        final String userId;
        final long expiresAt;

        Credentials(String accessKeyId, String accessKeySecret, String securityToken, String userId, long expiresAt) {
            this.accessKeyId = accessKeyId;
            this.accessKeySecret = accessKeySecret;
            this.securityToken = securityToken;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** One accepted upload, for tests. */
    static final class Upload {
        final String key;
        final String userId;
        final int size;
        final String contentType;

        Upload(String key, String userId, int size, String contentType) {
            this.key = key;
            this.userId = userId;
            this.size = size;
            this.contentType = contentType;
        }
    }

    private final FileStore store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Credentials> credentials = new ConcurrentHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();

    ObjectStore(FileStore store) {
        this.store = store;
    }

    Credentials issue(String userId) {
        String id = "STS." + token(24, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        String secret = token(44, "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");
        byte[] t = new byte[96];
        random.nextBytes(t);
        String securityToken = "CAIS" + Base64.getEncoder().encodeToString(t);
        Credentials c = new Credentials(id, secret, securityToken, userId,
                System.currentTimeMillis() + CREDENTIAL_LIFETIME_MS);
        credentials.put(id, c);
        return c;
    }

    synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    private String token(int length, String alphabet) {
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return s.toString();
    }

    void serve(Exchange ex, String host) throws IOException {
        byte[] body = ex.body;
        String requestId = HexFormat.of().withUpperCase().formatHex(randomBytes(12));
        ex.setHeader("x-oss-request-id", requestId);
        ex.setHeader("Server", "AliyunOSS");
        ex.setHeader("Date", FileStore.HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));

        // Virtual-hosted style (<bucket>.<endpoint>/<key>) as the SDK sends it, or path style.
        String path = ex.path;
        String bucket;
        String key;
        if (host.endsWith("." + ENDPOINT_HOST)) {
            bucket = host.substring(0, host.length() - ENDPOINT_HOST.length() - 1);
            key = path.startsWith("/") ? path.substring(1) : path;
        } else {
            String p = path.startsWith("/") ? path.substring(1) : path;
            int slash = p.indexOf('/');
            bucket = slash >= 0 ? p.substring(0, slash) : p;
            key = slash >= 0 ? p.substring(slash + 1) : "";
        }
        if (bucket.isEmpty()) {
            error(ex, 403, "AccessDenied", "Listing buckets is not allowed.", requestId, host);
            return;
        }
        if (!bucket.equals(BUCKET)) {
            error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.", requestId, host);
            return;
        }
        String method = ex.method;
        Map<String, String> query = new TreeMap<>();
        Http.parseInto(query, ex.rawQuery);
        boolean plainObjectRequest = !key.isEmpty() && query.isEmpty()
                && (method.equals("PUT") || method.equals("GET") || method.equals("HEAD"))
                && ex.header("x-oss-copy-source") == null;
        Credentials c = authenticate(ex, bucket, key, query, requestId, host);
        if (c == null) {
            return;
        }
        // OSS also serves multipart uploads, object listing, copy, delete and GETs that carry
        // response-* override parameters. Here any request with a query string, a copy source, an
        // empty key or another verb gets 501 NotImplemented. That check comes only after
        // authentication succeeds, so an unsigned request of that kind still gets 403 first.
        if (!plainObjectRequest) {
            error(ex, 501, "NotImplemented", "Only PutObject, GetObject and HeadObject are served here.", requestId, host);
            return;
        }
        if (method.equals("PUT")) {
            String type = ex.header("Content-Type");
            store.put(key, body, type);
            FileStore.StoredFile f = store.get(key);
            synchronized (this) {
                uploads.add(new Upload(key, c.userId, body.length, f.contentType));
            }
            ex.setHeader("ETag", "\"" + f.md5Hex + "\"");
            ex.setHeader("Content-MD5", Base64.getEncoder().encodeToString(FileStore.md5(body)));
            ex.setHeader("x-oss-hash-crc64ecma", Long.toUnsignedString(f.crc64));
            Http.send(ex, 200, null, new byte[0]);
            return;
        }
        FileStore.StoredFile f = store.get(key);
        if (f == null) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId, host);
            return;
        }
        ex.setHeader("ETag", "\"" + f.md5Hex + "\"");
        ex.setHeader("x-oss-hash-crc64ecma", Long.toUnsignedString(f.crc64));
        ex.setHeader("x-oss-object-type", "Normal");
        ex.setHeader("x-oss-storage-class", "Standard");
        ex.setHeader("Last-Modified", FileStore.HTTP_DATE.format(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(f.lastModified), ZoneOffset.UTC)));
        Http.send(ex, 200, f.contentType, f.data);
    }

    /** The caller's credentials, or null after an error reply. */
    private Credentials authenticate(Exchange ex, String bucket, String key, Map<String, String> query,
                                     String requestId, String host) throws IOException {
        String auth = ex.header("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            error(ex, 403, "AccessDenied", "You have no right to access this object because of bucket acl.",
                    requestId, host);
            return null;
        }
        String idAndSig = auth.substring(4).trim();
        int colon = idAndSig.lastIndexOf(':');
        String id = idAndSig.substring(0, colon);
        String signature = idAndSig.substring(colon + 1);
        Credentials c = credentials.get(id);
        if (c == null) {
            error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.",
                    requestId, host);
            return null;
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            error(ex, 403, "InvalidAccessKeyId", "The security token you provided has expired.", requestId, host);
            return null;
        }
        if (!c.securityToken.equals(ex.header("x-oss-security-token"))) {
            error(ex, 403, "InvalidSecurityToken", "The security token you provided is invalid.", requestId, host);
            return null;
        }
        String stringToSign = stringToSign(ex, bucket, key, query);
        String expected = sign(c.accessKeySecret, stringToSign);
        if (!java.security.MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                signature.getBytes(StandardCharsets.UTF_8))) {
            error(ex, 403, "SignatureDoesNotMatch",
                    "The request signature we calculated does not match the signature you provided. StringToSign: "
                            + stringToSign.replace("\n", "\\n"), requestId, host);
            return null;
        }
        return c;
    }

    /**
     * VERB, Content-MD5, Content-Type and Date lines, then the x-oss-* headers (lower-case names,
     * sorted, "name:value" lines), then /bucket/key with the signed query parameters.
     */
    static String stringToSign(Exchange ex, String bucket, String key, Map<String, String> query) {
        StringBuilder s = new StringBuilder();
        s.append(ex.method).append('\n');
        s.append(orEmpty(ex.header("Content-MD5"))).append('\n');
        s.append(orEmpty(ex.header("Content-Type"))).append('\n');
        s.append(orEmpty(ex.header("Date"))).append('\n');
        TreeMap<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> h : ex.requestHeaders.entrySet()) {
            String name = h.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                oss.put(name, String.join(",", h.getValue()).trim());
            }
        }
        for (Map.Entry<String, String> h : oss.entrySet()) {
            s.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        }
        s.append('/').append(bucket).append('/').append(key);
        char sep = '?';
        for (Map.Entry<String, String> q : new TreeMap<>(query).entrySet()) {
            if (!SIGNED_PARAMETERS.contains(q.getKey())) {
                continue;
            }
            s.append(sep).append(q.getKey());
            if (!q.getValue().isEmpty()) {
                s.append('=').append(q.getValue());
            }
            sep = '&';
        }
        return s.toString();
    }

    static String sign(String secret, String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static void error(Exchange ex, int status, String code, String message, String requestId, String host)
            throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + Media.escape(message) + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>"
                + host + "</HostId>\n</Error>\n";
        Http.send(ex, status, "application/xml", Http.utf8(xml));
    }
}
