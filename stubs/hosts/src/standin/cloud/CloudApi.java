// Stand-in for the cloud (the app's REST API, file hosts and object store, on loopback): the REST
// API under https://api.example/wu-app, with real in-memory state — accounts (salted SHA-256
// password hashes), e-mail captchas, tokens, each user's devices, hunting diary entries, feedback —
// over the sample catalogue. Every reply is HTTP 200 with the wrapper {code, msg, data}: 200 on
// success, 500 with a message when a request is refused, 2 when an endpoint that needs a login is
// called without a known "token" header.
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudApi {

    static final String PREFIX = "/wu-app/api/v1";
    static final long CAPTCHA_LIFETIME_MS = 10 * 60 * 1000L;
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    /** An account. Password hash and salt stay private to the stand-in. */
    public static final class User {
        public final String id;
        public final String email;
        public final String createTime;
        public volatile String nickname = "";
        public volatile String avatar = "";
        public volatile String introduction = "";
        public volatile String address = "";
        public volatile String language;
        public volatile String sex;
        volatile byte[] salt;
        volatile byte[] passwordHash;

        User(String id, String email, String createTime) {
            this.id = id;
            this.email = email;
            this.createTime = createTime;
        }
    }

    /** A device in a user's list. */
    public static final class UserDevice {
        public final String id;
        public final String userId;
        public final String createTime;
        public volatile String pnCode;
        public volatile String snCode;
        public volatile String equipmentName;
        public volatile String capacity;
        public volatile String available;
        public volatile String softwareVersion;
        public volatile String hardwareVersion;
        public volatile String ssid;

        UserDevice(String id, String userId, String createTime) {
            this.id = id;
            this.userId = userId;
            this.createTime = createTime;
        }
    }

    /** One species line of a diary entry. */
    public static final class Kill {
        public final String id;
        public final String speciesId;
        public final String name;
        public final Integer killNum;
        public final String weight;

        Kill(String id, String speciesId, String name, Integer killNum, String weight) {
            this.id = id;
            this.speciesId = speciesId;
            this.name = name;
            this.killNum = killNum;
            this.weight = weight;
        }
    }

    /** A hunting diary entry. Fields are kept as the app sent them. */
    public static final class DiaryEntry {
        public final String id;
        public final String userId;
        public final String createTime;
        public volatile String address;
        public volatile String content;
        public volatile String startTime;
        public volatile String endTime;
        public volatile String nowDate;
        public volatile String pictureUrl;
        public volatile String videoUrl;
        public volatile List<Kill> huntingMessageList = new ArrayList<>();

        DiaryEntry(String id, String userId, String createTime) {
            this.id = id;
            this.userId = userId;
            this.createTime = createTime;
        }
    }

    /** A feedback message. */
    public static final class Feedback {
        public final String id;
        public final String userId;
        public final String name;
        public final String region;
        public final String email;
        public final String content;
        public final String image;
        public final String createTime;

        Feedback(String id, String userId, String name, String region, String email, String content, String image,
                 String createTime) {
            this.id = id;
            this.userId = userId;
            this.name = name;
            this.region = region;
            this.email = email;
            this.content = content;
            this.image = image;
            this.createTime = createTime;
        }
    }

    /** A mail the stand-in "sent" (printed to its output). */
    public static final class Mail {
        public final String to;
        public final String event;
        public final String captcha;

        Mail(String to, String event, String captcha) {
            this.to = to;
            this.event = event;
            this.captcha = captcha;
        }
    }

    private static final class Captcha {
        final String code;
        final long expiresAt;

        Captcha(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** A refused request: answered with code 500 (or 2) and this message. */
    private static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }

        Refused(String msg) {
            this(500, msg);
        }
    }

    private interface Endpoint {
        Object handle(Map<String, String> p, String token) throws Refused;
    }

    private final Gson gson;
    private final SampleContent content;
    private final ObjectStore objectStore;
    private final PrintStream mailOut;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> get = new LinkedHashMap<>();
    private final Map<String, Endpoint> post = new LinkedHashMap<>();

    // State; guarded by this.
    private final Map<String, User> usersByEmail = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new LinkedHashMap<>();
    private final Map<String, Captcha> captchas = new LinkedHashMap<>();
    private final Map<String, String> lastCaptcha = new LinkedHashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private final List<UserDevice> userDevices = new ArrayList<>();
    private final List<DiaryEntry> diary = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final AtomicLong userIds = new AtomicLong(1000);
    private final AtomicLong deviceIds = new AtomicLong(5000);
    private final AtomicLong diaryIds = new AtomicLong(7000);
    private final AtomicLong killIds = new AtomicLong(9000);
    private final AtomicLong feedbackIds = new AtomicLong(3000);

    CloudApi(Gson gson, SampleContent content, ObjectStore objectStore, PrintStream mailOut) {
        this.gson = gson;
        this.content = content;
        this.objectStore = objectStore;
        this.mailOut = mailOut;

        get.put(PREFIX + "/banner/bannerList", (p, t) -> content.banners);
        get.put(PREFIX + "/equipmentClassifys/equipmentClassifys/list", (p, t) -> content.deviceClasses);
        get.put(PREFIX + "/equipment/equipment/list", this::deviceList);
        get.put(PREFIX + "/equipment/equipmentUser/notLoginList", this::notLoginList);
        get.put(PREFIX + "/equipment/equipmentUser/list", this::myDeviceList);
        get.put(PREFIX + "/equipment/equipmentUser/queryById", this::myDeviceById);
        post.put(PREFIX + "/equipment/equipmentUser/add", this::addMyDevices);
        post.put(PREFIX + "/equipment/equipmentUser/delete", this::deleteMyDevice);
        post.put(PREFIX + "/equipment/equipmentUser/deleteBatch", this::deleteMyDevices);
        post.put(PREFIX + "/email/sendCaptcha", this::sendCaptcha);
        post.put(PREFIX + "/user/login", this::login);
        post.put(PREFIX + "/user/register", this::register);
        post.put(PREFIX + "/user/forgetPwd", this::forgetPwd);
        post.put(PREFIX + "/user/changePwd", this::changePwd);
        get.put(PREFIX + "/user/userInfo", (p, t) -> userVo(user(t)));
        post.put(PREFIX + "/user/saveUserInfo", this::saveUserInfo);
        post.put(PREFIX + "/user/setAcceptLanguage", this::setAcceptLanguage);
        get.put(PREFIX + "/app/version/queryLastVersion", this::lastVersion);
        get.put(PREFIX + "/news/news/list", (p, t) -> page(p, sortedDesc(content.news, "createTime")));
        get.put(PREFIX + "/model/modelGuide/list", (p, t) -> page(p, content.guides));
        get.put(PREFIX + "/species/species/list", (p, t) -> content.species);
        get.put(PREFIX + "/hunting/huntingDiary/list", this::diaryList);
        get.put(PREFIX + "/hunting/huntingDiary/queryById", this::diaryById);
        post.put(PREFIX + "/hunting/huntingDiary/add", this::diaryAdd);
        post.put(PREFIX + "/hunting/huntingDiary/edit", this::diaryEdit);
        post.put(PREFIX + "/hunting/huntingDiary/delete", this::diaryDelete);
        post.put(PREFIX + "/feedback/addFeedback", this::addFeedback);
        get.put("/wu-app/oss/queryOssAutograph", this::ossAutograph);
    }

    // ---------------------------------------------------------------- dispatch

    void serve(Exchange ex) throws IOException {
        String path = ex.path;
        String method = ex.method;
        Endpoint e = method.equals("GET") ? get.get(path) : method.equals("POST") ? post.get(path) : null;
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        if (e == null) {
            boolean known = get.containsKey(path) || post.containsKey(path);
            status = known ? 405 : 404;
            reply.put("code", status);
            reply.put("msg", known ? "Request method '" + method + "' not supported" : "No such endpoint: " + path);
        } else {
            Map<String, String> params = Http.params(ex);
            String token = ex.header("token");
            try {
                Object data;
                synchronized (this) {
                    data = e.handle(params, token == null ? "" : token.trim());
                }
                reply.put("code", 200);
                reply.put("msg", "success");
                if (data != null) {
                    reply.put("data", data);
                }
            } catch (Refused r) {
                reply.put("code", r.code);
                reply.put("msg", r.getMessage());
            }
        }
        Http.send(ex, status, "application/json;charset=UTF-8", Http.utf8(gson.toJson(reply)));
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String required(Map<String, String> p, String name) throws Refused {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new Refused(name + " is required");
        }
        return v.trim();
    }

    private static int intParam(Map<String, String> p, String name, int dflt) throws Refused {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Refused(name + " must be a number");
        }
    }

    /** The signed-in user for the token header, or code 2. */
    private User user(String token) throws Refused {
        User u = token.isEmpty() ? null : usersByToken.get(token);
        if (u == null) {
            throw new Refused(2, "Please sign in again");
        }
        return u;
    }

    private User userOrNull(String token) {
        return token.isEmpty() ? null : usersByToken.get(token);
    }

    private static String email(Map<String, String> p, String name) throws Refused {
        String e = required(p, name).toLowerCase(Locale.ROOT);
        if (!EMAIL.matcher(e).matches()) {
            throw new Refused("Please enter a valid e-mail address");
        }
        return e;
    }

    private static void checkPasswordRule(String pw) throws Refused {
        if (pw.length() < 8 || pw.length() > 16) {
            throw new Refused("The password must be 8 to 16 characters long");
        }
    }

    private byte[] hash(byte[] salt, String password) {
        try {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            d.update(salt);
            d.update(password.getBytes(StandardCharsets.UTF_8));
            return d.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        u.salt = salt;
        u.passwordHash = hash(salt, password);
    }

    private boolean passwordMatches(User u, String password) {
        return u.passwordHash != null && MessageDigest.isEqual(u.passwordHash, hash(u.salt, password));
    }

    private String newToken(User u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = HexFormat.of().formatHex(b);
        usersByToken.put(token, u);
        return token;
    }

    private static Map<String, Object> userVo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("email", u.email);
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("introduction", u.introduction);
        m.put("address", u.address);
        m.put("language", u.language);
        m.put("sex", u.sex);
        m.put("createTime", u.createTime);
        return m;
    }

    private Map<String, Object> session(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", newToken(u));
        m.put("userVo", userVo(u));
        return m;
    }

    /** A page of items: {records, current, pages, over, size, total}. */
    private static Map<String, Object> page(Map<String, String> p, List<?> all) throws Refused {
        int pageNo = Math.max(1, intParam(p, "pageNo", 1));
        int pageSize = intParam(p, "pageSize", 10);
        if (pageSize < 1) {
            pageSize = 10;
        }
        int total = all.size();
        int pages = (total + pageSize - 1) / pageSize;
        int from = Math.min(total, (pageNo - 1) * pageSize);
        int to = Math.min(total, from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("current", pageNo);
        m.put("pages", pages);
        m.put("over", pageNo >= pages);
        m.put("size", pageSize);
        m.put("total", total);
        return m;
    }

    private static List<Map<String, Object>> sortedDesc(List<Map<String, Object>> list, String field) {
        List<Map<String, Object>> l = new ArrayList<>(list);
        l.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get(field))).reversed());
        return l;
    }

    /** Compares the numeric groups of two version strings ("V2.1.5" < "2.1.8"). */
    static int compareVersions(String a, String b) {
        List<Long> x = numbers(a);
        List<Long> y = numbers(b);
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            long u = i < x.size() ? x.get(i) : 0;
            long v = i < y.size() ? y.get(i) : 0;
            if (u != v) {
                return Long.compare(u, v);
            }
        }
        return 0;
    }

    private static List<Long> numbers(String s) {
        List<Long> l = new ArrayList<>();
        if (s == null) {
            return l;
        }
        Matcher m = DIGITS.matcher(s);
        while (m.find()) {
            String g = m.group();
            l.add(g.length() > 18 ? Long.MAX_VALUE : Long.parseLong(g));
        }
        return l;
    }

    // ---------------------------------------------------------------- catalogue

    private Object deviceList(Map<String, String> p, String token) throws Refused {
        String classId = required(p, "classifysId");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> d : content.devices) {
            if (classId.equals(d.get("classifysId"))) {
                l.add(d);
            }
        }
        return page(p, l);
    }

    private Object lastVersion(Map<String, String> p, String token) throws Refused {
        int type = intParam(p, "type", -1);
        if (type < 0) {
            throw new Refused("type is required");
        }
        Map<String, Object> latest = null;
        for (Map<String, Object> v : content.appVersions) {
            if (((Integer) v.get("type")) == type && (latest == null
                    || Integer.parseInt((String) v.get("versionCode")) > Integer.parseInt((String) latest.get("versionCode")))) {
                latest = v;
            }
        }
        if (latest == null) {
            throw new Refused("No version published for type " + type);
        }
        return latest;
    }

    // ---------------------------------------------------------------- account

    private Object sendCaptcha(Map<String, String> p, String token) throws Refused {
        String email = email(p, "email");
        String event = required(p, "event");
        if (event.equals("register")) {
            if (usersByEmail.containsKey(email)) {
                throw new Refused("This e-mail address is already registered");
            }
        } else if (event.equals("forget")) {
            if (!usersByEmail.containsKey(email)) {
                throw new Refused("No account is registered with this e-mail address");
            }
        } else {
            throw new Refused("Unknown event: " + event);
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(email + "\n" + event, new Captcha(code, System.currentTimeMillis() + CAPTCHA_LIFETIME_MS));
        lastCaptcha.put(email, code);
        mails.add(new Mail(email, event, code));
        mailOut.println("[mail to " + email + "] captcha " + code + " (" + event + ", valid 10 minutes)");
        mailOut.flush();
        return null;
    }

    private void useCaptcha(String email, String event, String code) throws Refused {
        Captcha c = captchas.get(email + "\n" + event);
        if (c == null || System.currentTimeMillis() > c.expiresAt || !c.code.equals(code)) {
            throw new Refused("The verification code is wrong or has expired");
        }
        captchas.remove(email + "\n" + event);
    }

    private Object register(Map<String, String> p, String token) throws Refused {
        String captcha = required(p, "captcha");
        String password = required(p, "password");
        String email = email(p, "username");
        String type = required(p, "usernameType");
        if (!type.equals("email")) {
            throw new Refused("Unsupported username type: " + type);
        }
        checkPasswordRule(password);
        if (usersByEmail.containsKey(email)) {
            throw new Refused("This e-mail address is already registered");
        }
        useCaptcha(email, "register", captcha);
        User u = new User(Long.toString(userIds.incrementAndGet()), email, now());
        setPassword(u, password);
        usersByEmail.put(email, u);
        return session(u);
    }

    private Object login(Map<String, String> p, String token) throws Refused {
        String password = required(p, "password");
        String email = required(p, "username").toLowerCase(Locale.ROOT);
        String type = p.getOrDefault("usernameType", "email");
        if (!type.equals("email")) {
            throw new Refused("Unsupported username type: " + type);
        }
        User u = usersByEmail.get(email);
        if (u == null || !passwordMatches(u, password)) {
            throw new Refused("Wrong e-mail address or password");
        }
        return session(u);
    }

    private Object forgetPwd(Map<String, String> p, String token) throws Refused {
        String captcha = required(p, "captcha");
        String email = email(p, "email");
        String event = p.getOrDefault("event", "forget");
        String password = required(p, "password");
        if (!event.equals("forget")) {
            throw new Refused("Unknown event: " + event);
        }
        checkPasswordRule(password);
        User u = usersByEmail.get(email);
        if (u == null) {
            throw new Refused("No account is registered with this e-mail address");
        }
        useCaptcha(email, "forget", captcha);
        setPassword(u, password);
        return session(u);
    }

    private Object changePwd(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        String oldPwd = required(p, "oldPwd");
        String newPwd = required(p, "newPwd");
        String confirm = required(p, "confirmNewPwd");
        if (!passwordMatches(u, oldPwd)) {
            throw new Refused("The old password is wrong");
        }
        if (!newPwd.equals(confirm)) {
            throw new Refused("The two new passwords do not match");
        }
        checkPasswordRule(newPwd);
        setPassword(u, newPwd);
        return null;
    }

    private Object saveUserInfo(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        if (p.containsKey("avatar")) {
            u.avatar = p.get("avatar");
        }
        if (p.containsKey("nickname")) {
            u.nickname = p.get("nickname");
        }
        if (p.containsKey("introduction")) {
            u.introduction = p.get("introduction");
        }
        return null;
    }

    private Object setAcceptLanguage(Map<String, String> p, String token) throws Refused {
        String lang = required(p, "languageId");
        User u = userOrNull(token);
        if (u != null) {
            u.language = lang;
        }
        return null;
    }

    private Object ossAutograph(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        ObjectStore.Credentials c = objectStore.issue(u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accessKeyId", c.accessKeyId);
        m.put("accessKeySecret", c.accessKeySecret);
        m.put("securityToken", c.securityToken);
        m.put("bucketName", ObjectStore.BUCKET);
        m.put("region", ObjectStore.REGION);
        return m;
    }

    // ---------------------------------------------------------------- devices

    private List<JsonObject> parseDto(String dto) throws Refused {
        List<JsonObject> l = new ArrayList<>();
        if (dto == null || dto.trim().isEmpty()) {
            return l;
        }
        try {
            JsonElement e = JsonParser.parseString(dto);
            JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
            if (e.isJsonObject()) {
                a.add(e);
            }
            for (JsonElement x : a) {
                if (x.isJsonObject()) {
                    l.add(x.getAsJsonObject());
                }
            }
        } catch (JsonParseException ex) {
            throw new Refused("equipmentUserDTO is not valid JSON");
        }
        return l;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private SampleContent.Firmware firmwareFor(String pn) {
        for (SampleContent.Firmware f : content.firmware) {
            if (f.pnCode.equalsIgnoreCase(pn == null ? "" : pn)) {
                return f;
            }
        }
        return null;
    }

    /** A device as MyDeviceResponseBean, with the newest firmware for its PN. */
    private Map<String, Object> deviceReply(String id, String userId, String createTime, String pnCode, String snCode,
                                            String equipmentName, String capacity, String available,
                                            String softwareVersion, String hardwareVersion, String ssid) {
        SampleContent.Firmware f = firmwareFor(pnCode);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("userId", userId);
        m.put("pnCode", pnCode);
        m.put("snCode", snCode);
        m.put("equipmentName", equipmentName);
        m.put("capacity", capacity);
        m.put("available", available);
        m.put("softwareVersion", softwareVersion);
        m.put("hardwareVersion", hardwareVersion);
        m.put("ssid", ssid);
        m.put("createTime", createTime);
        if (f != null) {
            m.put("modelName", f.modelName);
            m.put("classifyName", f.classifyName);
            m.put("smallPicture", f.smallPicture);
            m.put("pictures", f.pictures);
            m.put("version", f.version);
            m.put("upgradeRange", f.upgradeRange);
            m.put("upgradeDescription", f.upgradeDescription);
            boolean newer = softwareVersion != null && !softwareVersion.isEmpty()
                    && compareVersions(f.version, softwareVersion) > 0;
            m.put("updateFlag", newer ? "1" : "0");
            if (newer) {
                m.put("upgradePath", f.upgradePath);
            }
        } else {
            m.put("modelName", equipmentName);
            m.put("updateFlag", "0");
        }
        return m;
    }

    private Map<String, Object> deviceReply(UserDevice d) {
        return deviceReply(d.id, d.userId, d.createTime, d.pnCode, d.snCode, d.equipmentName, d.capacity,
                d.available, d.softwareVersion, d.hardwareVersion, d.ssid);
    }

    private List<UserDevice> devicesOf(User u) {
        List<UserDevice> l = new ArrayList<>();
        for (UserDevice d : userDevices) {
            if (d.userId.equals(u.id)) {
                l.add(d);
            }
        }
        return l;
    }

    private UserDevice findDevice(User u, String pn, String sn) {
        for (UserDevice d : devicesOf(u)) {
            if (d.pnCode.equals(pn) && (d.snCode == null ? sn == null : d.snCode.equals(sn))) {
                return d;
            }
        }
        return null;
    }

    /**
     * The posted devices with their update state; with nothing posted, the signed-in user's
     * devices (none without a login). A posted device that is in the user's list carries its id.
     */
    private Object notLoginList(Map<String, String> p, String token) throws Refused {
        List<JsonObject> posted = parseDto(p.get("equipmentUserDTO"));
        User u = userOrNull(token);
        List<Map<String, Object>> out = new ArrayList<>();
        if (posted.isEmpty()) {
            if (u != null) {
                for (UserDevice d : devicesOf(u)) {
                    out.add(deviceReply(d));
                }
            }
            return out;
        }
        for (JsonObject o : posted) {
            String pn = str(o, "pnCode");
            if (pn == null || pn.isEmpty()) {
                continue;
            }
            String sn = str(o, "snCode");
            UserDevice known = u == null ? null : findDevice(u, pn, sn);
            out.add(deviceReply(known == null ? null : known.id, u == null ? null : u.id,
                    known == null ? null : known.createTime, pn, sn, str(o, "equipmentName"), str(o, "capacity"),
                    str(o, "available"), str(o, "softwareVersion"), str(o, "hardwareVersion"), str(o, "ssid")));
        }
        return out;
    }

    private Object myDeviceList(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        List<Map<String, Object>> l = new ArrayList<>();
        for (UserDevice d : devicesOf(u)) {
            l.add(deviceReply(d));
        }
        return page(p, l);
    }

    private UserDevice ownDevice(User u, String id) throws Refused {
        for (UserDevice d : devicesOf(u)) {
            if (d.id.equals(id)) {
                return d;
            }
        }
        throw new Refused("Device not found: " + id);
    }

    private Object myDeviceById(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        return deviceReply(ownDevice(u, required(p, "id")));
    }

    private Object addMyDevices(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        List<JsonObject> posted = parseDto(required(p, "equipmentUserDTO"));
        for (JsonObject o : posted) {
            String pn = str(o, "pnCode");
            if (pn == null || pn.isEmpty()) {
                continue;
            }
            String sn = str(o, "snCode");
            UserDevice d = findDevice(u, pn, sn);
            if (d == null) {
                d = new UserDevice(Long.toString(deviceIds.incrementAndGet()), u.id, now());
                d.pnCode = pn;
                d.snCode = sn;
                userDevices.add(d);
            }
            d.equipmentName = str(o, "equipmentName");
            d.capacity = str(o, "capacity");
            d.available = str(o, "available");
            d.softwareVersion = str(o, "softwareVersion");
            d.hardwareVersion = str(o, "hardwareVersion");
            d.ssid = str(o, "ssid");
        }
        return null;
    }

    private Object deleteMyDevice(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        userDevices.remove(ownDevice(u, required(p, "id")));
        return null;
    }

    private Object deleteMyDevices(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        List<UserDevice> found = new ArrayList<>();
        for (String id : required(p, "ids").split(",")) {
            if (!id.trim().isEmpty()) {
                found.add(ownDevice(u, id.trim()));
            }
        }
        userDevices.removeAll(found);
        return null;
    }

    // ---------------------------------------------------------------- hunting diary

    private Map<String, Object> diaryReply(DiaryEntry d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("address", d.address);
        m.put("content", d.content);
        m.put("startTime", d.startTime);
        m.put("endTime", d.endTime);
        m.put("nowDate", d.nowDate);
        m.put("pictureUrl", d.pictureUrl);
        m.put("videoUrl", d.videoUrl);
        m.put("createTime", d.createTime);
        List<Map<String, Object>> kills = new ArrayList<>();
        for (Kill k : d.huntingMessageList) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", k.id);
            x.put("speciesId", k.speciesId);
            x.put("name", k.name);
            x.put("killNum", k.killNum);
            x.put("weight", k.weight);
            kills.add(x);
        }
        m.put("huntingMessageList", kills);
        return m;
    }

    private String speciesName(String id) {
        for (Map<String, Object> s : content.species) {
            if (String.valueOf(s.get("id")).equals(id)) {
                return (String) s.get("name");
            }
        }
        return null;
    }

    /** The species lines sent as JSON; lines with an id keep it, new ones get one. */
    private List<Kill> parseKills(String json, String field) throws Refused {
        List<Kill> l = new ArrayList<>();
        if (json == null || json.trim().isEmpty() || json.trim().equals("null")) {
            return l;
        }
        JsonElement e;
        try {
            e = JsonParser.parseString(json);
        } catch (JsonParseException ex) {
            throw new Refused(field + " is not valid JSON");
        }
        if (!e.isJsonArray()) {
            throw new Refused(field + " must be a JSON array");
        }
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonObject()) {
                continue;
            }
            JsonObject o = x.getAsJsonObject();
            String speciesId = str(o, "speciesId");
            String name = str(o, "name");
            if ((speciesId == null || speciesId.isEmpty()) && (name == null || name.isEmpty())) {
                continue; // an empty row of the form
            }
            if ((name == null || name.isEmpty()) && speciesId != null) {
                name = speciesName(speciesId);
            }
            Integer killNum;
            try {
                killNum = o.has("killNum") && !o.get("killNum").isJsonNull() ? o.get("killNum").getAsInt() : null;
            } catch (NumberFormatException | UnsupportedOperationException | IllegalStateException ex) {
                throw new Refused("killNum must be a number");
            }
            String id = str(o, "id");
            if (id == null || id.isEmpty()) {
                id = Long.toString(killIds.incrementAndGet());
            }
            l.add(new Kill(id, speciesId, name, killNum, str(o, "weight")));
        }
        return l;
    }

    private DiaryEntry ownEntry(User u, String id) throws Refused {
        for (DiaryEntry d : diary) {
            if (d.id.equals(id) && d.userId.equals(u.id)) {
                return d;
            }
        }
        throw new Refused("Diary entry not found: " + id);
    }

    private Object diaryList(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        String month = p.get("time");
        boolean filter = month != null && !month.isEmpty() && !month.equals("null");
        List<DiaryEntry> l = new ArrayList<>();
        for (DiaryEntry d : diary) {
            if (!d.userId.equals(u.id)) {
                continue;
            }
            String day = d.nowDate != null && !d.nowDate.equals("null") ? d.nowDate : d.startTime;
            if (!filter || (day != null && day.startsWith(month))) {
                l.add(d);
            }
        }
        l.sort(Comparator.comparing((DiaryEntry d) -> d.nowDate == null ? "" : d.nowDate)
                .thenComparing(d -> Long.parseLong(d.id)).reversed());
        List<Map<String, Object>> records = new ArrayList<>();
        for (DiaryEntry d : l) {
            records.add(diaryReply(d));
        }
        return page(p, records);
    }

    private Object diaryById(Map<String, String> p, String token) throws Refused {
        return diaryReply(ownEntry(user(token), required(p, "id")));
    }

    private void fill(DiaryEntry d, Map<String, String> p) {
        if (p.containsKey("address")) d.address = p.get("address");
        if (p.containsKey("content")) d.content = p.get("content");
        if (p.containsKey("startTime")) d.startTime = p.get("startTime");
        if (p.containsKey("endTime")) d.endTime = p.get("endTime");
        if (p.containsKey("nowDate")) d.nowDate = p.get("nowDate");
        if (p.containsKey("pictureUrl")) d.pictureUrl = p.get("pictureUrl");
        if (p.containsKey("videoUrl")) d.videoUrl = p.get("videoUrl");
    }

    private Object diaryAdd(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        String nowDate = required(p, "nowDate");
        if (nowDate.equals("null")) {
            throw new Refused("nowDate is required");
        }
        List<Kill> kills = parseKills(p.get("huntingMessageList"), "huntingMessageList");
        DiaryEntry d = new DiaryEntry(Long.toString(diaryIds.incrementAndGet()), u.id, now());
        fill(d, p);
        d.huntingMessageList = kills;
        diary.add(d);
        return null;
    }

    private Object diaryEdit(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        DiaryEntry d = ownEntry(u, required(p, "id"));
        List<Kill> kills = null;
        if (p.containsKey("huntingMessageUpdateList")) {
            kills = parseKills(p.get("huntingMessageUpdateList"), "huntingMessageUpdateList");
        } else if (p.containsKey("huntingMessageList")) {
            kills = parseKills(p.get("huntingMessageList"), "huntingMessageList");
        }
        fill(d, p);
        if (kills != null) {
            d.huntingMessageList = kills;
        }
        return null;
    }

    private Object diaryDelete(Map<String, String> p, String token) throws Refused {
        User u = user(token);
        diary.remove(ownEntry(u, required(p, "id")));
        return null;
    }

    // ---------------------------------------------------------------- feedback

    private Object addFeedback(Map<String, String> p, String token) throws Refused {
        String text = required(p, "content");
        User u = userOrNull(token);
        String email = p.get("email");
        if (email == null || email.isEmpty()) {
            email = u == null ? null : u.email;
        }
        feedback.add(new Feedback(Long.toString(feedbackIds.incrementAndGet()), u == null ? null : u.id,
                p.get("name"), p.get("region"), email, text, p.get("image"), now()));
        return null;
    }

    // ---------------------------------------------------------------- test hooks

    synchronized String lastCaptcha(String email) {
        return lastCaptcha.get(email.trim().toLowerCase(Locale.ROOT));
    }

    synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    /** An account made directly on the stand-in, as if registered earlier (tests' setup). */
    synchronized User addUser(String email, String password) {
        User u = new User(Long.toString(userIds.incrementAndGet()), email.toLowerCase(Locale.ROOT), now());
        setPassword(u, password);
        usersByEmail.put(u.email, u);
        return u;
    }

    synchronized User findUser(String email) {
        return usersByEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    synchronized void expireTokens(String email) {
        User u = findUser(email);
        usersByToken.values().removeIf(x -> x == u);
    }

    synchronized User userForToken(String token) {
        return usersByToken.get(token);
    }

    synchronized List<User> users() {
        return new ArrayList<>(usersByEmail.values());
    }

    synchronized boolean checkPassword(String email, String password) {
        User u = findUser(email);
        return u != null && passwordMatches(u, password);
    }

    synchronized List<UserDevice> devicesOf(String email) {
        User u = findUser(email);
        return u == null ? new ArrayList<>() : devicesOf(u);
    }

    synchronized List<DiaryEntry> diaryOf(String email) {
        User u = findUser(email);
        List<DiaryEntry> l = new ArrayList<>();
        for (DiaryEntry d : diary) {
            if (u != null && d.userId.equals(u.id)) {
                l.add(d);
            }
        }
        return l;
    }

    synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }
}
