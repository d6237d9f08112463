// Stand-in for the outdoor optical device the app talks to over Wi-Fi (no device can be had here):
// a plain working device on one loopback address, speaking the app's protocols. It keeps its
// settings, ballistic profiles and reticle shapes in memory, so a set is seen by the next get, and
// it refuses every paid-feature unlock (/tools/payFun/open).
//   STANDARD: UDP discovery (20200) and the framed JSON command protocol on the control port.
//   SIMPLE and MATE: HTTP GET /api/version (rootfs with "lc321B" for MATE); MATE also has the
//   binary protocol on TCP 2001 (MateLink).
//   All: FTP (Apache FtpServer) over a media folder, and TCP 554 for the player's RTSP connect.
package standin.device;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public final class DeviceStandIn {

    public enum Protocol { STANDARD, SIMPLE, MATE }

    /** What the device is and where it listens; the defaults make a STANDARD TH35. */
    public static final class Options {
        /** A loopback address; never a wildcard. */
        public String bindAddress = System.getProperty("device.ip", "127.0.0.2");
        public Protocol protocol = Protocol.STANDARD;
        public String model = "TH35";
        public String internalModel = "TH35";
        /** A PN the app's pn_table knows. */
        public String pn = "PN-TH35";
        public String sn = "TH35A0001";
        public String brand = "";
        public String compVersion = "1.0.12";
        /** softHardId / hardwareVersion; MATE needs a "_" in it. */
        public String hardwareVersion = "TH35_01";
        public int firmwareVersion = 12;
        /** The FTP root; null: a new empty temporary folder. */
        public Path mediaDir;
        /** Where MATE uploads (firmware, ballistic tables) are written; null: a temporary folder. */
        public Path receivedDir;
        public String ftpUser = "admin";
        public String ftpPassword = "admin";
        /** null: model + "-" + sn. */
        public String wifiSsid;
        public String wifiPassword = "12345678";
        public long capacityKb = 32L * 1024 * 1024;
        /** MATE info lines ("key=value"); null: pn, sn, internalModel, versions, ballisticVersion1. */
        public List<String> mateInfo;
        /** Overrides of the initial settings, e.g. shutterMode -> "auto_on_off=0" or
         * staNetConfig.ssid -> "HomeNet" (a station network set up). */
        public Map<String, String> settings = new LinkedHashMap<>();
        /** The paid features /getComplicatedFun lists in chargeFun (every unlock is refused). */
        public List<String> chargeFun = List.of("reticleCustom");
        /** The ballistic profiles held at start, and the parasCount /ballisticsEdit0/getCount gives. */
        public List<String> ballisticProfiles = List.of(DEFAULT_PROFILE);
        public int ballisticParams = PROFILE_FIELDS;
        public int udpPort = 20200;
        public int controlPort = 20201;
        public int httpPort = 80;
        public int ftpPort = 21;
        public int rtspPort = 554;
        public int matePort = 2001;

        /**
         * A device on this protocol. MATE plays the MATE LRF accessory on the board the cloud's
         * firmware catalogue names (lc321B), its core (the last number of compVersion) above the
         * catalogue's minimum and below its version, so a firmware update sends all parts.
         */
        public static Options forProtocol(Protocol protocol) {
            Options options = new Options();
            options.protocol = protocol;
            if (protocol == Protocol.MATE) {
                options.model = "MATE";
                options.internalModel = "MATE LRF";
                options.pn = "PN-MATE";
                options.sn = "MATE0001";
                options.compVersion = "1.0.0.12";
                options.hardwareVersion = "lc321B_01";
            }
            return options;
        }
    }

    /** A ballistic table received over MATE: gun 0-3 and (elevation, windage) MOA x 100 pairs. */
    public record BallisticTable(int gun, int[] elevationAndWindage, Path file) {
    }

    static final String UPGRADE_DIR = "/upgrade";
    private static final int MAX_PROFILES = 5;
    private static final int PROFILE_FIELDS = 22;
    private static final String DEFAULT_PROFILE =
            "7#Profile 1#0.229#1#50#gr#3116#ft/s#1.96#inch#100#yard#12#inch#77#F#1700#ft#29.92#inHg#0.5#rh";
    private static final String DEFAULT_SHAPE =
            "10.0,5,1,15.0,15.0#15.0#15.0#15.0#15.0#15.0,25.0,25.0,25.0,25.0";
    private static final Set<String> SWITCHES = Set.of("shutterAction", "pipSwitch",
            "simpleRangingSwitch", "hotspotTracking", "ultraClearModeSwitch", "microphoneSwitch",
            "autoDisplayOffSwitch", "motionSensorSwitch", "compassSwitch", "gpsSwitch",
            "activeRecSwitch");
    /** The simple{} block, in the order sent. */
    private static final String[][] SIMPLE = {
            {"colorMode", "order_0_1_2_3_4_5_6_7=0"},
            {"useMode", "order_0_1_2_3=0"},
            {"zoomX", "zoom_1_4_4=0"},
            {"brightness", "count_10=4"},
            {"contrast", "count_10=4"},
            {"sharpness", "count_10=4"},
            {"nightVisionSceneMode", "standard=0"},
            {"shutterMode", "standard=0"},
            {"batteryVoltage", "order_0_1=0"},
            {"language", "order_0_1_2_3_4_5_6_7_8_9=0"},
            {"reticleColor", "order_0_1_2_3_4_5=0"},
            {"autoStandby", "order_0_1_2_3_4_5_6=0"},
            {"reticleType", "order_1_2_3_4_5_6=0"},
            {"shutterAction", "true"},
            {"pipSwitch", "false"},
            {"simpleRangingSwitch", "false"},
            {"hotspotTracking", "false"},
            {"ultraClearModeSwitch", "false"},
            {"microphoneSwitch", "true"},
            {"autoDisplayOffSwitch", "false"},
            {"motionSensorSwitch", "false"},
            {"compassSwitch", "true"},
            {"gpsSwitch", "true"},
            {"activeRecSwitch", "false"},
    };

    private static final Set<String> SIMPLE_NAMES =
            Stream.of(SIMPLE).map(entry -> entry[0]).collect(Collectors.toSet());

    private final Options options;
    private final InetAddress address;
    private final Path mediaDir;
    private final Path receivedDir;

    // Device state, guarded by this.
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final List<String> profiles = new ArrayList<>();
    private final Map<Integer, String> reticleShapes = new TreeMap<>(Map.of(0, DEFAULT_SHAPE));
    private final Map<Integer, String> savedReticleShapes = new TreeMap<>(Map.of(0, DEFAULT_SHAPE));
    private final List<Path> firmware = new ArrayList<>();
    private final List<BallisticTable> tables = new ArrayList<>();
    private final List<String> upgradeStarts = new ArrayList<>();
    private final List<String> commands = new ArrayList<>();
    private final AtomicInteger controlLinks = new AtomicInteger();
    private int refusedUnlocks;
    private int shutterActions;

    private final List<Closeable> closeables = new CopyOnWriteArrayList<>();
    /** The threads accepting on the TCP ports; a closed port is free only once its thread ends. */
    private final List<Thread> acceptors = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private FtpServer ftp;
    private final List<String> ftpLogins = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    private DeviceStandIn(Options options) throws IOException {
        this.options = options;
        this.address = InetAddress.getByName(options.bindAddress);
        if (!address.isLoopbackAddress()) {
            throw new IllegalArgumentException("the device stand-in binds loopback only: " + options.bindAddress);
        }
        this.mediaDir = (options.mediaDir != null ? options.mediaDir
                : Files.createTempDirectory("device-media")).toAbsolutePath();
        this.receivedDir = (options.receivedDir != null ? options.receivedDir
                : Files.createTempDirectory("device-received")).toAbsolutePath();
        Files.createDirectories(mediaDir);
        Files.createDirectories(receivedDir);
        for (String[] entry : SIMPLE) {
            settings.put(entry[0], entry[1]);
        }
        profiles.addAll(options.ballisticProfiles);
        settings.put("WiFiSSID", options.wifiSsid != null ? options.wifiSsid : options.model + "-" + options.sn);
        settings.put("WiFiPassword", options.wifiPassword);
        settings.put("staNetConfig.ssid", "");
        settings.put("staNetConfig.password", "");
        settings.put("syncTime", "");
        settings.put("zoneOffsetHour", "");
        settings.putAll(options.settings);
    }

    public static DeviceStandIn start(Options options) throws IOException {
        DeviceStandIn device = new DeviceStandIn(options);
        try {
            device.startServices();
        } catch (IOException | RuntimeException e) {
            device.stop();
            throw e;
        }
        return device;
    }

    private void startServices() throws IOException {
        if (options.protocol == Protocol.STANDARD) {
            DatagramSocket udp = new DatagramSocket(null);
            udp.setReuseAddress(true);
            udp.bind(new InetSocketAddress(address, options.udpPort));
            closeables.add(udp);
            thread("device-udp", () -> discovery(udp));
            listen("device-control", options.controlPort, this::control);
        }
        if (options.protocol == Protocol.MATE) {
            listen("device-mate", options.matePort, socket -> new MateLink(this, socket).run());
        }
        listen("device-rtsp", options.rtspPort, DeviceStandIn::hold);
        startHttp();
        startFtp();
        log(options.protocol + " device " + options.model + " (" + options.pn + ", " + options.sn + ") on "
                + address.getHostAddress() + "; media " + mediaDir);
    }

    public void stop() {
        stopped = true;
        for (Closeable closeable : closeables) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Closing anyway.
            }
        }
        if (http != null) {
            http.stop(0);
        }
        if (ftp != null) {
            ftp.stop();
        }
        for (Thread acceptor : acceptors) {
            try {
                acceptor.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // ---- what tests can check -------------------------------------------------------------

    public Options options() {
        return options;
    }

    public String bindAddress() {
        return address.getHostAddress();
    }

    public Path mediaDir() {
        return mediaDir;
    }

    public Path receivedDir() {
        return receivedDir;
    }

    /** The user name of each FTP login accepted, in order. */
    public List<String> ftpLogins() {
        return new ArrayList<>(ftpLogins);
    }

    /** A simple{} setting ("colorMode", "pipSwitch", ...) or "WiFiSSID", "WiFiPassword",
     * "staNetConfig.ssid", "staNetConfig.password", "syncTime", "zoneOffsetHour". */
    public synchronized String getSetting(String name) {
        return settings.get(name);
    }

    public synchronized Map<String, String> settings() {
        return new LinkedHashMap<>(settings);
    }

    public synchronized List<String> ballisticProfiles() {
        return new ArrayList<>(profiles);
    }

    /** The reticle shape kept by /reticleCustom/save for a custom slot (0), or null. */
    public synchronized String savedReticleShape(int index) {
        return savedReticleShapes.get(index);
    }

    /** Firmware images received over MATE with a sound layout, oldest first. */
    public synchronized List<Path> receivedFirmware() {
        return new ArrayList<>(firmware);
    }

    public synchronized List<BallisticTable> ballisticTables() {
        return new ArrayList<>(tables);
    }

    public synchronized int refusedUnlocks() {
        return refusedUnlocks;
    }

    public synchronized int shutterActions() {
        return shutterActions;
    }

    /** The "value" of each accepted /tools/upgrade/start: "<upload dir>/<file>". */
    public synchronized List<String> upgradeStarts() {
        return new ArrayList<>(upgradeStarts);
    }

    /** How many connections to the STANDARD control port are open. */
    public int openControlLinks() {
        return controlLinks.get();
    }

    /** Every STANDARD command payload received, in order. */
    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    // ---- STANDARD frame (ui/socket/DeviceDataUtils.kt) ---------------------------------------

    private static final int SLIP_END = 0xC0;
    private static final int SLIP_ESC = 0xDB;

    /** 0xDE (escaped) | four flags | length LE | SLIP-escaped payload | 0xC0. */
    static byte[] encodeFrame(String payload) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
            int value = b & 0xFF;
            if (value == SLIP_END) {
                body.write(SLIP_ESC);
                body.write(0xDC);
            } else if (value == SLIP_ESC) {
                body.write(SLIP_ESC);
                body.write(0xDD);
            } else {
                body.write(value);
            }
        }
        body.write(SLIP_END);
        byte[] escaped = body.toByteArray();
        byte[] frame = new byte[9 + escaped.length];
        frame[0] = (byte) 0xDE;
        for (int i = 0; i < 4; i++) {
            int value = (escaped.length >>> (8 * i)) & 0xFF;
            // A length byte equal to the end byte is sent as 0 with its flag set.
            frame[1 + i] = (byte) (value == SLIP_END ? 1 : 0);
            frame[5 + i] = (byte) (value == SLIP_END ? 0 : value);
        }
        System.arraycopy(escaped, 0, frame, 9, escaped.length);
        return frame;
    }

    /** The payload of a frame ending with its first 0xC0, or null if it is not a sound frame;
     * 0xDE marks a SLIP-escaped payload, 0xDF a raw one. */
    static String decodeFrame(byte[] frame, int size) {
        if (size <= 10 || ((frame[0] & 0xFF) != 0xDE && (frame[0] & 0xFF) != 0xDF)
                || (frame[size - 1] & 0xFF) != SLIP_END) {
            return null;
        }
        long length = 0;
        for (int i = 0; i < 4; i++) {
            int flag = frame[1 + i];
            if (flag != 0 && flag != 1) {
                return null;
            }
            length |= (long) (flag == 1 ? SLIP_END : frame[5 + i] & 0xFF) << (8 * i);
        }
        if (length + 9 != size) {
            return null;
        }
        boolean escaped = (frame[0] & 0xFF) == 0xDE;
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int i = 9; i < size - 1; i++) {
            int value = frame[i] & 0xFF;
            if (escaped && value == SLIP_ESC && i + 1 < size - 1) {
                int next = frame[++i] & 0xFF;
                payload.write(next == 0xDC ? SLIP_END : next == 0xDD ? SLIP_ESC : next);
            } else {
                payload.write(value);
            }
        }
        return payload.toString(StandardCharsets.UTF_8);
    }

    // ---- UDP discovery ---------------------------------------------------------------------------

    private void discovery(DatagramSocket udp) {
        byte[] buffer = new byte[2048];
        while (!stopped) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                int end = indexOfEnd(buffer, packet.getLength());
                String payload = end < 0 ? null : decodeFrame(buffer, end + 1);
                if (!"/discover".equals(payload)) {
                    continue;
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("code", 0);
                reply.put("path", "/discover");
                reply.put("api", "standard");
                reply.put("model", options.model);
                reply.put("controlPort", options.controlPort);
                reply.put("wifiMode", "ap");
                reply.put("internalModel", options.internalModel);
                reply.put("pn", options.pn);
                reply.put("sn", options.sn);
                reply.put("brand", options.brand);
                byte[] frame = encodeFrame(Json.write(reply));
                udp.send(new DatagramPacket(frame, frame.length, packet.getAddress(), options.udpPort));
                log("discover from " + packet.getAddress().getHostAddress() + ":" + packet.getPort());
            } catch (IOException e) {
                if (!stopped) {
                    log("udp: " + e);
                }
            }
        }
    }

    private static int indexOfEnd(byte[] data, int size) {
        for (int i = 0; i < size; i++) {
            if ((data[i] & 0xFF) == SLIP_END) {
                return i;
            }
        }
        return -1;
    }

    // ---- STANDARD control port ------------------------------------------------------------------

    private void control(Socket socket) {
        controlLinks.incrementAndGet();
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            int value;
            while ((value = in.read()) >= 0) {
                frame.write(value);
                if (value != SLIP_END) {
                    continue;
                }
                byte[] bytes = frame.toByteArray();
                frame.reset();
                String payload = decodeFrame(bytes, bytes.length);
                Map<String, Object> reply = payload == null
                        ? reply(-1, "", "not a frame") : handle(payload);
                out.write(encodeFrame(Json.write(reply)));
                out.flush();
            }
        } catch (IOException e) {
            if (!stopped) {
                log("control: " + e);
            }
        } finally {
            controlLinks.decrementAndGet();
        }
    }

    /** Answers one STANDARD command: a bare path, or JSON with a "path" field. */
    synchronized Map<String, Object> handle(String payload) {
        commands.add(payload);
        Map<?, ?> request = Map.of();
        String path = payload;
        if (payload.startsWith("{")) {
            try {
                request = (Map<?, ?>) Json.parse(payload);
            } catch (RuntimeException e) {
                return reply(-1, "", "bad JSON");
            }
            path = String.valueOf(request.get("path"));
        }
        Map<String, Object> reply = command(path, request);
        log(path + " -> " + reply.get("code"));
        return reply;
    }

    private Map<String, Object> command(String path, Map<?, ?> request) {
        Map<String, Object> reply = reply(0, path, null);
        String value = request.get("value") instanceof String s ? s : null;
        switch (path) {
            case "/ping":
                return reply;
            case "/getComplicatedFun":
                reply.put("chargeFun", options.chargeFun);
                Map<String, Object> complicated = new LinkedHashMap<>();
                complicated.put("remoteControl", "remoteControl0");
                complicated.put("ranging", "ranging0");
                complicated.put("reticleCustom", "reticleCustom0");
                complicated.put("ballisticsCalculation", "ballisticsEdit0");
                complicated.put("staNetworkEdit", "staNetworkEdit0");
                complicated.put("fileManage", "ftp://" + options.ftpUser + ":" + options.ftpPassword);
                reply.put("complicated", complicated);
                return reply;
            case "/getOtherFun/WiFiSSID":
            case "/getOtherFun/WiFiPassword":
                reply.put("value", settings.get(path.substring("/getOtherFun/".length())));
                return reply;
            case "/getOtherFun/staNetConfig":
                reply.put("ssid", settings.get("staNetConfig.ssid"));
                reply.put("password", settings.get("staNetConfig.password"));
                return reply;
            case "/getOtherFun/storage":
                long usedKb = usedBytes() / 1024;
                reply.put("capacity", String.valueOf(options.capacityKb));
                reply.put("available", String.valueOf(Math.max(0, options.capacityKb - usedKb)));
                return reply;
            case "/getOtherFun/supported":
                Map<String, Object> supported = new LinkedHashMap<>();
                supported.put("WiFiSSID", "RW");
                supported.put("WiFiPassword", "RW");
                supported.put("syncTime", true);
                supported.put("storage", true);
                supported.put("staNetConfig", true);
                reply.put("supported", supported);
                return reply;
            case "/basicInfo":
                reply.put("playback", Map.of("method", "rtsp", "url", "rtsp://(ip)/1/h264major"));
                Map<String, Object> upgrade = new LinkedHashMap<>();
                upgrade.put("softHardId", options.hardwareVersion);
                upgrade.put("time", "2025-06-01 00:00:00");
                upgrade.put("version", options.firmwareVersion);
                upgrade.put("compVersion", options.compVersion);
                upgrade.put("method", "ftp");
                upgrade.put("url", UPGRADE_DIR);
                reply.put("upgradeAll", upgrade);
                return reply;
            case "/getSimpleFun":
                Map<String, Object> simple = new LinkedHashMap<>();
                for (String[] entry : SIMPLE) {
                    String setting = settings.get(entry[0]);
                    simple.put(entry[0], SWITCHES.contains(entry[0]) ? Boolean.valueOf(setting) : setting);
                }
                reply.put("simple", simple);
                return reply;
            case "/setOtherFun/WiFiSSID":
            case "/setOtherFun/WiFiPassword":
                if (value == null || value.isEmpty()) {
                    return reply(-1, path, "value missing");
                }
                settings.put(path.substring("/setOtherFun/".length()), value);
                return reply;
            case "/setOtherFun/staNetConfig":
                if (!(request.get("ssid") instanceof String ssid) || !(request.get("password") instanceof String password)) {
                    return reply(-1, path, "ssid and password wanted");
                }
                settings.put("staNetConfig.ssid", ssid);
                settings.put("staNetConfig.password", password);
                return reply;
            case "/setOtherFun/syncTime":
                if (value == null || value.isEmpty()) {
                    return reply(-1, path, "value missing");
                }
                settings.put("syncTime", value);
                Object offset = request.get("zoneOffsetHour");
                settings.put("zoneOffsetHour", offset instanceof Double d ? String.valueOf(d.intValue()) : "");
                return reply;
            case "/ballisticsEdit0/getCount":
                reply.put("value", profiles.size());
                reply.put("parasCount", options.ballisticParams);
                return reply;
            case "/reticleCustom/getInfo":
                reply.put("currentIndex", 0);
                reply.put("reticleCount", reticleShapes.size());
                reply.put("targetDistance", "100m");
                reply.put("pixelToDistance", "0.3cm");
                reply.put("area", Map.of("width", 1024, "height", 768));
                List<Object> customs = new ArrayList<>();
                reticleShapes.forEach((index, shape) -> customs.add(Map.of("index", index, "shape", shape)));
                reply.put("customs", customs);
                return reply;
            case "/reticleCustom/save":
                savedReticleShapes.putAll(reticleShapes);
                return reply;
            case "/tools/upgrade/before":
                reply.put("value", UPGRADE_DIR);
                return reply;
            case "/tools/upgrade/start":
                return upgradeStart(path, value);
            case "/tools/payFun/open":
                refusedUnlocks++;
                log("refused the unlock of " + value);
                return reply(1, path, "refused: this stand-in device never unlocks a paid feature");
            default:
                break;
        }
        if (path.startsWith("/setSimpleFun/")) {
            String[] parts = path.substring("/setSimpleFun/".length()).split("/", 2);
            String error = setSimple(parts[0], parts.length > 1 ? parts[1] : null);
            return error == null ? reply : reply(-1, path, error);
        }
        if (path.startsWith("/ballisticsEdit0/")) {
            return ballistics(path, value);
        }
        if (path.startsWith("/reticleCustom/set/")) {
            String[] parts = path.substring("/reticleCustom/set/".length()).split("/", 2);
            Integer index = number(parts[0]);
            if (index == null || !reticleShapes.containsKey(index) || parts.length < 2 || !isShape(parts[1])) {
                return reply(-1, path, "no such slot or bad shape");
            }
            reticleShapes.put(index, parts[1]);
            return reply;
        }
        return reply(-1, path, "unknown command");
    }

    /** Sets a simple{} value: a switch takes true/false, any other the new number after its "=". */
    private String setSimple(String name, String value) {
        String current = settings.get(name);
        if (!SIMPLE_NAMES.contains(name)) {
            return "unknown setting";
        }
        if (name.equals("shutterAction")) {
            shutterActions++;
            return null;
        }
        if (SWITCHES.contains(name)) {
            if (!"true".equals(value) && !"false".equals(value)) {
                return "true or false wanted";
            }
            settings.put(name, value);
            return null;
        }
        Integer number = number(value);
        String prefix = current.substring(0, current.indexOf('=') + 1);
        if (prefix.isEmpty() || number == null || number < 0 || number >= choices(prefix)) {
            return "value out of range";
        }
        settings.put(name, prefix + number);
        return null;
    }

    /** How many values a format allows: order_a_b_c= the ids, count_N= N, zoom_min_max_steps= steps. */
    private static int choices(String prefix) {
        String[] parts = prefix.substring(0, prefix.length() - 1).split("_");
        return switch (parts[0]) {
            case "order" -> parts.length - 1;
            case "count" -> Integer.parseInt(parts[1]);
            case "zoom" -> Integer.parseInt(parts[3]);
            case "auto" -> 2;
            default -> Integer.MAX_VALUE;
        };
    }

    private Map<String, Object> ballistics(String path, String value) {
        String[] parts = path.substring("/ballisticsEdit0/".length()).split("/", 2);
        Integer index = parts.length > 1 ? number(parts[1]) : null;
        boolean inRange = index != null && index >= 0 && index < profiles.size();
        Map<String, Object> reply = reply(0, path, null);
        switch (parts[0]) {
            case "getDetail":
                if (!inRange) {
                    return reply(-1, path, "no such profile");
                }
                reply.put("value", profiles.get(index));
                return reply;
            case "add":
                if (index == null || !isProfile(value) || profiles.size() >= MAX_PROFILES) {
                    return reply(-1, path, "bad profile or the list is full");
                }
                profiles.add(value);
                return reply;
            case "setDetail":
                if (!inRange || !isProfile(value)) {
                    return reply(-1, path, "no such profile or bad profile");
                }
                profiles.set(index, value);
                return reply;
            case "delete":
                if (!inRange || profiles.size() == 1) {
                    return reply(-1, path, "no such profile, or the last one");
                }
                profiles.remove((int) index);
                return reply;
            default:
                return reply(-1, path, "unknown command");
        }
    }

    private Map<String, Object> upgradeStart(String path, String value) {
        Path file = value == null ? null : mediaDir.resolve(value.replaceFirst("^/+", "")).normalize();
        if (file == null || !file.startsWith(mediaDir) || !Files.isRegularFile(file)) {
            return reply(-1, path, "no such file: " + value);
        }
        upgradeStarts.add(value);
        return reply(0, path, null);
    }

    private static boolean isProfile(String value) {
        return value != null && value.split("#", -1).length >= PROFILE_FIELDS && !value.split("#")[1].isEmpty();
    }

    /** a,aCount,shape,b,c1#c2...,d1,e1,d2,e2 with whole numbers in the second and third places. */
    private static boolean isShape(String shape) {
        String[] fields = shape.split(",");
        return fields.length >= 9 && number(fields[1]) != null && number(fields[2]) != null;
    }

    private static Integer number(String text) {
        try {
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> reply(int code, String path, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("path", path);
        if (msg != null) {
            reply.put("msg", msg);
        }
        return reply;
    }

    private long usedBytes() {
        try (Stream<Path> files = Files.walk(mediaDir)) {
            return files.filter(Files::isRegularFile).mapToLong(file -> file.toFile().length()).sum();
        } catch (IOException e) {
            return 0;
        }
    }

    // ---- MATE: what MateLink reads and keeps ------------------------------------------------

    synchronized List<String> mateInfoLines() {
        if (options.mateInfo != null) {
            return options.mateInfo;
        }
        return List.of("pn=" + options.pn, "sn=" + options.sn, "internalModel=" + options.internalModel,
                "compVersion=" + options.compVersion, "hardwareVersion=" + options.hardwareVersion,
                "ballisticVersion1=1");
    }

    /** Keeps a .fbin whose lengths add up: type 22 (UI) or 23 (sof, elf, UI). */
    synchronized boolean keepFirmware(byte[] file) throws IOException {
        ByteBuffer words = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        long expected = -1;
        if (file.length >= 12 && words.getInt(0) == 22) {
            expected = 12L + words.getInt(4) + words.getInt(8);
        } else if (file.length >= 20 && words.getInt(0) == 23) {
            expected = 20L + words.getInt(4) + words.getInt(8) + words.getInt(12) + words.getInt(16);
        }
        if (expected != file.length) {
            log("mate: firmware image with an unknown layout refused");
            return false;
        }
        Path target = receivedDir.resolve("firmware-" + (firmware.size() + 1) + ".fbin");
        Files.write(target, file);
        firmware.add(target);
        log("mate: firmware image kept as " + target);
        return true;
    }

    /** Keeps 0x64 | length | gun | (elevation, windage) pairs, length counting gun and pairs. */
    synchronized boolean keepBallisticTable(byte[] file) throws IOException {
        ByteBuffer words = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        int length = words.getInt(4);
        int gun = words.getInt(8);
        if (length + 8 != file.length || (length - 4) % 8 != 0 || gun < 0 || gun > 3) {
            log("mate: ballistic table with a bad length or gun refused");
            return false;
        }
        int[] values = new int[(length - 4) / 4];
        for (int i = 0; i < values.length; i++) {
            values[i] = words.getInt(12 + 4 * i);
        }
        Path target = receivedDir.resolve("ballistic-gun" + gun + "-" + (tables.size() + 1) + ".bin");
        Files.write(target, file);
        tables.add(new BallisticTable(gun, values, target));
        log("mate: ballistic table for gun " + gun + " kept, " + values.length / 2 + " ranges");
        return true;
    }

    // ---- HTTP, FTP, RTSP ---------------------------------------------------------------------

    private void startHttp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(address, options.httpPort), 0);
        http.createContext("/", exchange -> {
            byte[] body;
            int status;
            if (options.protocol != Protocol.STANDARD && "GET".equals(exchange.getRequestMethod())
                    && "/api/version".equals(exchange.getRequestURI().getPath())) {
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("code", 0);
                version.put("version", options.compVersion);
                version.put("hwid", options.hardwareVersion);
                version.put("rootfs", (options.protocol == Protocol.MATE ? "rootfs-lc321B-" : "rootfs-")
                        + options.internalModel);
                body = ("<html><head><title>version</title></head><body>" + Json.write(version)
                        + "</body></html>").getBytes(StandardCharsets.UTF_8);
                status = 200;
            } else {
                body = "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            log("http " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    private void startFtp() throws IOException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(address.getHostAddress());
        listener.setPort(options.ftpPort);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress(address.getHostAddress());
        data.setActiveLocalAddress(address.getHostAddress());
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        Map<String, String> logins = new LinkedHashMap<>();
        logins.put("root", "");
        logins.put(options.ftpUser, options.ftpPassword);
        factory.setUserManager(new Users(logins, mediaDir.toString(), ftpLogins::add));
        factory.setFileSystem(new NativeFileSystemFactory());
        ftp = factory.createServer();
        try {
            ftp.start();
        } catch (org.apache.ftpserver.ftplet.FtpException e) {
            throw new IOException("ftp: " + e.getMessage(), e);
        }
    }

    /** The FTP logins, each with write access to the media folder. */
    private static final class Users implements UserManager {
        private final Map<String, BaseUser> users = new LinkedHashMap<>();
        private final Consumer<String> onLogin;

        Users(Map<String, String> logins, String home, Consumer<String> onLogin) {
            this.onLogin = onLogin;
            List<Authority> authorities = List.of(new WritePermission(), new ConcurrentLoginPermission(0, 0));
            logins.forEach((name, password) -> {
                BaseUser user = new BaseUser();
                user.setName(name);
                user.setPassword(password);
                user.setHomeDirectory(home);
                user.setAuthorities(authorities);
                users.put(name, user);
            });
        }

        @Override
        public User getUserByName(String name) {
            return users.get(name);
        }

        @Override
        public String[] getAllUserNames() {
            return users.keySet().toArray(new String[0]);
        }

        @Override
        public void delete(String name) {
            users.remove(name);
        }

        @Override
        public void save(User user) {
            users.put(user.getName(), new BaseUser(user));
        }

        @Override
        public boolean doesExist(String name) {
            return users.containsKey(name);
        }

        @Override
        public User authenticate(Authentication authentication) throws AuthenticationFailedException {
            if (authentication instanceof UsernamePasswordAuthentication login) {
                BaseUser user = users.get(login.getUsername());
                String password = login.getPassword() == null ? "" : login.getPassword();
                if (user != null && user.getPassword().equals(password)) {
                    onLogin.accept(user.getName());
                    return user;
                }
            }
            throw new AuthenticationFailedException("wrong user or password");
        }

        @Override
        public String getAdminName() {
            return "root";
        }

        @Override
        public boolean isAdmin(String name) {
            return false;
        }
    }

    /** Accepts a connection and keeps it open until the other side closes it. */
    private static void hold(Socket socket) {
        // Reads and drops everything the client sends and never writes a reply, so an RTSP request
        // such as OPTIONS or DESCRIBE is left unanswered and no stream is ever served, unlike an
        // RTSP server, which answers each request with a status line.
        try (socket; InputStream in = socket.getInputStream()) {
            in.transferTo(OutputStream.nullOutputStream());
        } catch (IOException ignored) {
            // Closed.
        }
    }

    private void listen(String name, int port, Consumer<Socket> handler) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, port));
        closeables.add(server);
        acceptors.add(thread(name, () -> {
            while (!stopped) {
                try {
                    Socket socket = server.accept();
                    closeables.add(socket);
                    thread(name + "-" + socket.getPort(), () -> {
                        try {
                            handler.accept(socket);
                        } finally {
                            closeables.remove(socket);
                        }
                    });
                } catch (IOException e) {
                    if (!stopped) {
                        log(name + ": " + e);
                    }
                }
            }
        }));
    }

    private static Thread thread(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    static void log(String message) {
        System.err.println("[device] " + message);
    }

    // ---- command line --------------------------------------------------------------------------

    /**
     * Runs the stand-in until killed. Flags: --bind ADDR, --protocol STANDARD|SIMPLE|MATE (the device
     * Options.forProtocol makes; the other flags override it), --model, --internal-model, --pn,
     * --sn, --brand, --comp-version, --hardware-version, --media DIR (default: a new folder filled by
     * SampleMedia), --received DIR, --ftp-user, --ftp-password,
     * --control-port N, --mate-info LINE (repeatable), --set NAME=VALUE (repeatable).
     */
    public static void main(String[] args) throws Exception {
        int protocolFlag = List.of(args).indexOf("--protocol");
        Options options = Options.forProtocol(protocolFlag >= 0 && protocolFlag + 1 < args.length
                ? Protocol.valueOf(args[protocolFlag + 1].toUpperCase()) : Protocol.STANDARD);
        List<String> mateInfo = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            String value = args[i + 1];
            switch (args[i]) {
                case "--bind" -> options.bindAddress = value;
                case "--protocol" -> { }
                case "--model" -> options.model = value;
                case "--internal-model" -> options.internalModel = value;
                case "--pn" -> options.pn = value;
                case "--sn" -> options.sn = value;
                case "--brand" -> options.brand = value;
                case "--comp-version" -> options.compVersion = value;
                case "--hardware-version" -> options.hardwareVersion = value;
                case "--media" -> options.mediaDir = Paths.get(value);
                case "--received" -> options.receivedDir = Paths.get(value);
                case "--ftp-user" -> options.ftpUser = value;
                case "--ftp-password" -> options.ftpPassword = value;
                case "--control-port" -> options.controlPort = Integer.parseInt(value);
                case "--mate-info" -> mateInfo.add(value);
                case "--set" -> options.settings.put(value.substring(0, value.indexOf('=')),
                        value.substring(value.indexOf('=') + 1));
                default -> throw new IllegalArgumentException("unknown flag " + args[i]);
            }
        }
        if (args.length % 2 != 0) {
            throw new IllegalArgumentException("flag without a value: " + args[args.length - 1]);
        }
        if (!mateInfo.isEmpty()) {
            options.mateInfo = Collections.unmodifiableList(mateInfo);
        }
        if (options.mediaDir == null) {
            options.mediaDir = Files.createTempDirectory("device-media");
            SampleMedia.fill(options.mediaDir);
        }
        DeviceStandIn device = start(options);
        Runtime.getRuntime().addShutdownHook(new Thread(device::stop));
        Thread.currentThread().join();
    }
}
