/*
 * Keeps one shared UDP endpoint for finding a device on the local network and sending it
 * datagrams. startUdpSocket binds a socket to the current port and starts a pool whose first task
 * loops in receiveMessage. The discovery methods then send encoded "/discover" datagrams on a
 * CountDownTimer until a reply arrives or the timer runs out. A matching reply is parsed, its
 * fields are stored through CacheUtil, and BaseTcpSocket is given the sender's address and control
 * port. The outcome reaches the single listener as the reply text, "NO_SUPPORT" or "NO_DISCOVER";
 * because stopUdpSocket clears that listener, it must be set again after any stop or restart.
 */
package com.zalrania.outdoor.ui.socket;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.zalrania.outdoor.Constants;
import com.zalrania.outdoor.app.App;
import com.zalrania.outdoor.app.util.CacheUtil;
import com.zalrania.outdoor.data.model.bean.DeviceDiscoverResponse;
import com.zalrania.outdoor.data.model.bean.NpBean;
import com.zalrania.outdoor.data.model.bean.PnBean;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public class UdpUtils {

    private static final String TAG = "UdpUtils";

    /**
     * Sizes the pool built in startSocketThread, which runs both the receive loop and the send
     * tasks.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * An empty host and a zero port mean "not set": getCurrentHost and getCurrentPort then fall
     * back to the two DEFAULT_ fields below.
     */
    private String udpHost = "";
    private int udpPort = 0;
    public String DEFAULT_SOCKET_HOST = Constants.WIFI_IP;
    public int DEFAULT_SOCKET_UDP_PORT = 20200;

    public static final String REGEX_IP = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";

    /**
     * Holder class: the JVM builds the instance only when the first getInstance call initialises
     * this class, and class initialisation runs once even under concurrent calls.
     */
    private static class SingletonHelper {
        private static final UdpUtils INSTANCE = new UdpUtils();
    }

    public static UdpUtils getInstance() {
        return UdpUtils.SingletonHelper.INSTANCE;
    }

    public void setUdpHost(String udpHost) {
        // With the device.ip setting, every datagram goes to that address instead.
        this.udpHost = Constants.DISCOVERY_HOST != null ? Constants.DISCOVERY_HOST : udpHost;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    public String getCurrentHost() {
        return TextUtils.isEmpty(udpHost) ? DEFAULT_SOCKET_HOST : udpHost;
    }

    public int getCurrentPort() {
        return udpPort == 0 ? DEFAULT_SOCKET_UDP_PORT : udpPort;
    }

    /**
     * DatagramSocket.receive cuts longer datagrams to this size, so a reply must fit in 1024 bytes
     * to be parsed whole.
     */
    private static final int BUFFER_LENGTH = 1024;
    /**
     * Backing array of receivePacket, reused for every datagram, so its contents hold only until
     * the next receive.
     */
    private final byte[] receiveByte = new byte[BUFFER_LENGTH];

    /**
     * Loop condition of receiveMessage; it is set on the pool thread when the receive task starts
     * and cleared by stopUdpSocket.
     */
    private boolean isThreadRunning = false;
    //发现设备成功
    private boolean isDiscoverDevice = false;
    private CountDownTimer timer = null;

    /**
     * Sets the discovery length: both discovery methods run their timer for (num + 1) * 1000 ms,
     * which is 5000 ms with the value 4.
     */
    private int num = 4;

    /**
     * The factory is its own AtomicLong, counting the threads of one pool, while POOL_NUMBER
     * counts factories across the process. Each startSocketThread call makes a new factory, so a
     * restart gets a new pool number: the first two threads of the first pool are
     * "UdpUtils-pool-1-thread-0" and "UdpUtils-pool-1-thread-1".
     */
    private static final class UdpThreadFactory
            extends AtomicLong
            implements ThreadFactory {

        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);

        private final String namePrefix;
        private final boolean isDaemon;
        private final int priority;

        UdpThreadFactory() {
            this("UdpUtils", Thread.NORM_PRIORITY, false);
        }

        UdpThreadFactory(String prefix,
                         int threadPriority,
                         boolean daemon) {
            this.namePrefix = prefix
                    + "-pool-"
                    + POOL_NUMBER.getAndIncrement()
                    + "-thread-";
            this.priority = threadPriority;
            this.isDaemon = daemon;
        }

        @Override
        public Thread newThread(final Runnable r) {
            // Any Throwable escaping the wrapped Runnable is caught and logged here, so the
            // uncaught-exception handler set below is only a fallback.
            Thread thread = new Thread(r, namePrefix + getAndIncrement()) {
                @Override
                public void run() {
                    try {
                        super.run();
                    } catch (Throwable t) {
                        Log.e(TAG, "UDP Thread run threw throwable", t);
                    }
                }
            };

            thread.setDaemon(isDaemon);
            thread.setPriority(priority);
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    Log.e(TAG, thread.getName() + "Request threw uncaught throwable", ex);
                }
            });

            return thread;
        }
    }

    /**
     * Rebuilt by every startSocketThread call and shut down by stopUdpSocket; it stays null until
     * the first successful start.
     */
    private ExecutorService executorService;

    /**
     * 接收的结果
     */
    private void receiveMessage() {
        // The socket is captured once so that, after a restart, a loop left over from the closed
        // socket can tell that client now points to a different socket.
        DatagramSocket socket = client;
        while (isThreadRunning) {
            // receive blocks until a datagram arrives; closing the socket in stopUdpSocket makes
            // it throw, and that is how this loop ends.
            try {
                /*第三步：准备接收容器*/
                if (null != socket) socket.receive(receivePacket);
            } catch (IOException e) {
                Log.e(TAG, "UDP Thread is Stop!!");
                // Only a failure of the current socket tears everything down. For example,
                // restartUdpSocket closes the old socket, its loop lands here with socket !=
                // client, and it returns without touching the new socket.
                if (socket == client) stopUdpSocket();
                e.printStackTrace();
                return;
            }

            // receive sets the packet length to the datagram's size, so a zero length means an
            // empty datagram.
            if (null != receivePacket && receivePacket.getLength() != 0) {

                // The substring test that follows runs on this raw text, while the JSON is parsed
                // from the decoded copy of the same bytes. A reply is handled only while
                // isDiscoverDevice is false and a listener is set. The text starts at index 0
                // because receivePacket wraps receiveByte with no offset.
                String strReceive = new String(receivePacket.getData(), 0, receivePacket.getLength());
                //解key
                String deStrReceive = DeviceDataUtils.decodeData(Arrays.copyOfRange(receivePacket.getData(), receivePacket.getOffset(), receivePacket.getOffset() + receivePacket.getLength()));

                //接收到网络UDP数据、收到的数据中包含/discover 字段并且没有发现过设备
                if (strReceive.contains("/discover") && strReceive.contains("pn") && strReceive.contains("sn") && strReceive.contains("model") && strReceive.contains("standard") && (!isDiscoverDevice)) {
                    //发现了设备-> 关闭定时器
                    if (null != onUdpReceiveListener) {
                        try {
                            // Set before parsing, so any later discover reply and the timer's next
                            // tick are ignored; it is cleared again when this reply fails to parse.
                            isDiscoverDevice = true;
                            DeviceDiscoverResponse deviceDiscoverResponse = GsonUtils.fromJson(deStrReceive, DeviceDiscoverResponse.class);
                            if (!TextUtils.isEmpty(deviceDiscoverResponse.getModel())) {
                                String model = deviceDiscoverResponse.getModel().toUpperCase();
                                // A product code found in the NpBean table, or a model matched by
                                // the name test on the next line, marks the device as unsupported.
                                List<NpBean> npBeans = LitePal.where("pn=?", deviceDiscoverResponse.getPn()).find(NpBean.class);
                                // The model is upper-cased first, so "storm-x" matches by
                                // substring, while "A3", "A6" and "STRIDE-ST6" must match the
                                // whole model.
                                boolean isR29 = model.contains("STORM") || model.contains("LEAP") || model.contains("AURORA") || TextUtils.equals(model, "A3") || TextUtils.equals(model, "A6") || TextUtils.equals(model, "STRIDE-ST6");
                                boolean isBan = !npBeans.isEmpty() || isR29;
                                if (isBan) {
                                    onUdpReceiveListener.onReceived("NO_SUPPORT");
                                    // The loop keeps reading, with the packet length reset for the
                                    // next datagram.
                                    receivePacket.setLength(BUFFER_LENGTH);
                                    continue;
                                }
                                // A product code absent from the PnBean table is still accepted
                                // when the raw reply text contains "ir" anywhere.
                                List<PnBean> PnSearch = LitePal.where("pn=?", deviceDiscoverResponse.getPn()).find(PnBean.class);
                                if (PnSearch.isEmpty() && !strReceive.contains("ir")) {
                                    onUdpReceiveListener.onReceived("NO_SUPPORT");
                                    // Unlike the banned case above, this returns and ends the
                                    // receive loop with isDiscoverDevice left true, so this thread
                                    // reads no further replies until the socket is restarted.
                                    return;
                                }
                                // The device address is the datagram's sender, not a field of the
                                // reply; the port, product and serial codes and internal model
                                // come from the parsed JSON.
                                CacheUtil.INSTANCE.setDeviceIp(receivePacket.getAddress().getHostAddress());
                                CacheUtil.INSTANCE.setDevicePort(deviceDiscoverResponse.getControlPort());
                                CacheUtil.INSTANCE.setDevicePNCode(deviceDiscoverResponse.getPn());
                                CacheUtil.INSTANCE.setDeviceSNCode(deviceDiscoverResponse.getSn());
                                CacheUtil.INSTANCE.setDeviceInternalModel(deviceDiscoverResponse.getInternalModel());
                                // The callbacks report the TCP link state to the app: success
                                // publishes true and stores the "STANDARD" agreement, failure
                                // publishes false, and close closes the shared BaseTcpSocket.
                                BaseTcpSocket.getInstance().setData(receivePacket.getAddress().getHostAddress(), deviceDiscoverResponse.getControlPort(), new ISocketListener() {
                                    @Override
                                    public void recv(String s, int i, int i1, byte[] bytes) {
                                        Log.d(TAG, "tcp接收到返回数据");
                                    }

                                    @Override
                                    public void writeSuccess(byte[] bytes) {
                                        Log.d(TAG, "tcp发送数据" + bytes.toString());
                                    }

                                    @Override
                                    public void connSuccess() {
                                        Log.d(TAG, "tcp连接成功");
                                        App.eventViewModelInstance.getIcConnect().postValue(true);
                                        CacheUtil.INSTANCE.setDeviceAgreement("STANDARD");
                                    }

                                    @Override
                                    public void connFaild(Throwable throwable) {
                                        Log.d(TAG, "tcp连接失败");
                                        App.eventViewModelInstance.getIcConnect().postValue(false);
                                    }

                                    @Override
                                    public void connClose() {
                                        Log.d(TAG, "tcp连接关闭");
                                        BaseTcpSocket.getInstance().close();
                                    }
                                });

                                // The listener receives the raw datagram text, not the decoded
                                // string that was parsed.
                                onUdpReceiveListener.onReceived(strReceive);
                            } else {
                                // A reply without a model counts as not found, so a later reply
                                // can still be accepted.
                                isDiscoverDevice = false;
                            }
                        } catch (Exception e) {
                            isDiscoverDevice = false;
                            e.printStackTrace();
                        }
                    }
                }
                // Restores the full 1024-byte length, since receive shrank it to this datagram's
                // size and would otherwise cut the next datagram to that size.
                if (receivePacket != null) {
                    receivePacket.setLength(BUFFER_LENGTH);
                }
            } else {
                Log.e(TAG, "无法接收UDP数据或者接收到的UDP数据为空");
            }
        }
    }

    /**
     * 开启UDP 接收数据的线程
     */
    private void startSocketThread() {
        // With an unbounded LinkedBlockingQueue the pool never grows past CPU_COUNT threads,
        // because extra tasks queue instead. The receive loop holds one core thread for its whole
        // life, and send tasks run on the others or wait in the queue.
        executorService = new ThreadPoolExecutor(CPU_COUNT, 2 * CPU_COUNT + 1, 30, TimeUnit.MINUTES,
                new LinkedBlockingQueue<Runnable>(), new UdpThreadFactory());

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The flag is raised inside the task, so it turns true only once a pool thread has
                // begun the loop.
                isThreadRunning = true;
                Log.e(TAG, "UDP Thread is running...");
                receiveMessage();
            }
        });
    }

    private DatagramSocket client;
    private DatagramPacket receivePacket;

    /**
     * 开启 UDP 通讯连接
     */
    public void startUdpSocket() {

        // Calls do nothing while a socket is open; stopUdpSocket nulls client so a new start can
        // proceed.
        if (client != null) return;

        try {

            /*第一步：获取UDP ScoketClient*/
            client = new DatagramSocket(null);
            // The socket is created unbound so that SO_REUSEADDR can be set before bind, the only
            // point at which it takes effect; this lets a fresh socket bind a port that a
            // just-closed one held.
            client.setReuseAddress(true);
            // Binds to the wildcard address on getCurrentPort(), which is 20200 unless setUdpPort
            // gave another non-zero value.
            client.bind(new InetSocketAddress(getCurrentPort()));

            // The packet lasts until stopUdpSocket nulls it, so a restart builds a new one over
            // the same receiveByte array.
            if (receivePacket == null) {
                /*第二步：将接收到的内容添加到容器中*/
                receivePacket = new DatagramPacket(receiveByte, BUFFER_LENGTH);
            }

            // Reached only after a successful bind, so the pool is created only alongside an open
            // socket.
            startSocketThread();  // 启动接收数据的线程

        } catch (SocketException e) {
            e.printStackTrace();
            // Clears client after a failed bind so a later call tries again; callers see the
            // failure only as client staying null.
            if (client != null) {
                client.close();
                client = null;
            }
        }

    }

    /**
     * 停止监听
     */
    public void stopUdpSocket() {
        Log.e(TAG, "关闭线程");
        // Order matters: the flag drops first, then closing the socket unblocks any receive in
        // progress, so the loop gets its exception and stops.
        isThreadRunning = false;
        receivePacket = null;
        if (null != client) {
            client.close();
            client = null;
        }
        if (timer != null) {
            timer.cancel();
        }

        // After stopUdpSocket or restartUdpSocket, setReceiveListener must be called again before
        // any result can be reported.
        onUdpReceiveListener = null;

        try {
            // shutdownNow discards queued sends and interrupts running ones; the catch also covers
            // an executorService that was never created.
            executorService.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 发现设备，5秒内
     * 5秒没有发现设备
     */
    public void sendBroadcastMessage() {
        // Must run on a thread with a Looper, such as the main thread, because CountDownTimer
        // delivers onTick and onFinish through a Handler on the calling thread. Clearing the flag
        // lets a fresh search accept a reply again.
        isDiscoverDevice = false;
        //1秒间隔
        timer = new CountDownTimer((num + 1) * 1000, 1 * 1000) {
            // onTick fires at start and then about once a second over 5000 ms, so roughly five
            // "/discover" datagrams go to the subnet broadcast address, unless setUdpHost's
            // override replaces it.
            @Override
            public void onTick(long l) {
                if (!isDiscoverDevice) {
                    Log.e(TAG, "定时器循环发现设备------------------》" + l);
                    Log.e(TAG, NetworkUtils.getBroadcastIpAddress());
                    setUdpHost(NetworkUtils.getBroadcastIpAddress());
                    sendMessage(DeviceDataUtils.encodeData("/discover"));
                } else {
                    Log.e(TAG, "定时器结束发现设备");
                    // Cancelling also skips onFinish, so "NO_DISCOVER" is reported only when the
                    // full time passes without a reply.
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                //没有发现设备
                if (!isDiscoverDevice && null != onUdpReceiveListener) {
                    try {
                        onUdpReceiveListener.onReceived("NO_DISCOVER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        timer.start();
    }


    public String getIp(Context context) {
        String String_Ip = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i_Ip = wifiInfo.getIpAddress();
        String_Ip = Formatter.formatIpAddress(i_Ip);
        return String_Ip;
    }


    /**
     * 发现设备，5秒内
     * 5秒没有发现设备
     */
    public void sendBroadcastMessageInAndroidHotspot() {
        // Uses the same timer scheme as sendBroadcastMessage, but with a 1500 ms tick over 5000 ms
        // and a sweep of many addresses on each tick.
        isDiscoverDevice = false;

        //1.5秒间隔
        timer = new CountDownTimer((num + 1) * 1000, 1500) {
            @Override
            public void onTick(long l) {
                if (!isDiscoverDevice) {
                    Log.e(TAG, "没有发现了定时器发现设备------------------》" + l);
                    Log.e(TAG, "返回的数据拿到IP" + NetworkUtils.getBroadcastIpAddress());
                    String localIp = NetworkUtils.getBroadcastIpAddress();
                    if (localIp != null && !TextUtils.isEmpty(localIp) && localIp.startsWith("10.")) {
                        for (int i = 1; i < 256; i++) {
                            setUdpHost("192.168." + i + ".255");
                            sendMessage(DeviceDataUtils.encodeData("/discover"));
                        }
                    } else if (!TextUtils.isEmpty(localIp) && isIpAddress(localIp)) {
                        String ipPrefix = localIp.substring(0, localIp.lastIndexOf(".") + 1);
                        for (int i = 1; i < 256; i++) {
                            setUdpHost(ipPrefix + i);
                            sendMessage(DeviceDataUtils.encodeData("/discover"));
                        }
                        for (int i = 1; i < 256; i++) {
                            setUdpHost("192.168." + i + ".255");
                            sendMessage(DeviceDataUtils.encodeData("/discover"));
                        }
                    } else {
                        for (int i = 1; i < 256; i++) {
                            setUdpHost("192.168." + i + ".255");
                            sendMessage(DeviceDataUtils.encodeData("/discover"));
                        }
                    }
                } else {
                    Log.e(TAG, "发现了设备");
                    timer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!isDiscoverDevice && null != onUdpReceiveListener) {
                    try {
                        onUdpReceiveListener.onReceived("NO_DISCOVER");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        timer.start();
    }


    /**
     * 发送广播
     */
    public void sendBroadcastMessage(Context context, Map<String, Object> map) {
        // The map goes out as plain JSON to the broadcast address derived from DHCP data, or to
        // DEFAULT_SOCKET_HOST when there is none.
        setUdpHost(getBroadcastHost(context));
        sendMessage(map);
    }


    public void sendBroadcastMessageInAndroidHotspot(String host) {
        setUdpHost(DEFAULT_SOCKET_HOST);
        // The argument is the payload, encoded by sendMessage(String), not a destination; it goes
        // to DEFAULT_SOCKET_HOST on DEFAULT_SOCKET_UDP_PORT.
        sendMessage(host);
    }

    /**
     * 发送广播
     */
    public void sendBroadcastMessageInAndroidHotspot(Map<String, Object> map) {
        setUdpHost(DEFAULT_SOCKET_HOST);
        sendMessage(map);
    }

    public void sendMessage(final byte[] message) {
        // This form also restarts when the pool is missing, not only the socket; the bytes are
        // sent as given, with no further encoding.
        if (null == client || executorService == null) {
            startUdpSocket();
        }
        if (null == client) return;

        Log.e(TAG, "发送的消息：" + Arrays.toString(message));
        // The host is read now, before the task is queued, so each send in the hotspot sweeps
        // keeps its own address even though udpHost changes between calls; the port, by contrast,
        // is read when the task runs.
        final String currentHost = getCurrentHost();
        //启动一个线程，用于处理Send请求
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final InetAddress receiveAddress = InetAddress.getByName(currentHost);
                    int dataLength = message.length;
                    int currentPort = getCurrentPort();
                    DatagramPacket packet = new DatagramPacket(message, dataLength, receiveAddress, currentPort);
                    client.send(packet);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 编码后发送字符串消息
     *
     * @param message
     */
    public void sendMessage(String message) {
        if (null == client) {
            startUdpSocket();
        }
        if (null == client) return;
        Log.e(TAG, "发送的消息：" + message + "ip:--" + getCurrentHost() + "端口：-----" + getCurrentPort());

        byte[] messageBytes = DeviceDataUtils.encodeData(message);
        //启动一个线程，用于处理Send请求
        executorService.execute(() -> {
            try {
                // The host is read when the task runs, so a setUdpHost call made in between
                // changes where this datagram goes.
                final InetAddress receiveAddress = InetAddress.getByName(getCurrentHost());
                // The port is always DEFAULT_SOCKET_UDP_PORT here, whatever setUdpPort set.
                DatagramPacket packet = new DatagramPacket(messageBytes, messageBytes.length, receiveAddress, DEFAULT_SOCKET_UDP_PORT);
                client.send(packet);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("tag", "网络异常了-----------------------------》");
            }
        });

    }


    public void sendMessage(Map<String, Object> map) {
        if (null == client) {
            startUdpSocket();
        }
        if (null == client) return;
        JsonObject jsonObject = new JsonObject();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            // Every value is stored as a JSON string via String.valueOf, so {cmd=1, on=true} is
            // sent as {"cmd":"1","on":"true"}, and a null value becomes "null"; property order
            // follows the map's keySet.
            jsonObject.addProperty(key, String.valueOf(map.get(key)));
        }
        Log.e(TAG, "发送的消息：" + jsonObject.toString());
        //启动一个线程，用于处理Send请求
        executorService.execute(() -> {
            try {
                final InetAddress receiveAddress = InetAddress.getByName(getCurrentHost());
                // The JSON text is sent without DeviceDataUtils encoding, as default-charset bytes
                // (UTF-8 on Android), to the host and port read when the task runs.
                DatagramPacket packet = new DatagramPacket(jsonObject.toString().getBytes(), jsonObject.toString().getBytes().length, receiveAddress, getCurrentPort());
                client.send(packet);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

    }


    /**
     * 获取设备网络信息
     */
    public String getNetworkInterface() {
        // Walks interfaces in system order and returns the first IPv4 address that is neither
        // loopback nor link-local and differs from NetworkUtils.getIPAddress(true); it returns
        // null when none qualifies or on any exception.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                //获取接口的名称
                String name = networkInterface.getName();
                System.out.println("Interface: " + name);

                // 获取与此接口关联的所有 IP 地址
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    System.out.println("IP Address-------------------->11111111: " + address.getHostAddress());
                    // 仅保留IPv4地址，排除链路本地、本地回环地址及本机IP
                    if (!address.isLinkLocalAddress() && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                        if (!TextUtils.equals(address.getHostAddress(), NetworkUtils.getIPAddress(true))) {
                            System.out.println("IP Address-------------------->: " + address.getHostAddress());
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getBroadcastHost(Context context) {
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        //判断wifi是否开启
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) {
            return DEFAULT_SOCKET_HOST;
        }
        // API 24 and above derive the broadcast address from this device's address and mask; older
        // versions use the DHCP server's address.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            int ipAddress = dhcpInfo.ipAddress;
            int netmask = dhcpInfo.netmask;
            // 计算广播地址
            int broadcast = ipAddress & netmask | ~netmask;
            // 用StringBuilder封装抽象IP到广播地址
            StringBuilder broadcastAddr = new StringBuilder();
            for (int k = 0; k < 4; k++) {
                // Shifting by k * 8 before masking reads the bytes lowest first, which is dotted
                // order; the trailing dot is removed after the loop.
                broadcastAddr.append(broadcast >> k * 8 & 0xff).append('.');
            }
            broadcastAddr.deleteCharAt(broadcastAddr.length() - 1);
            return broadcastAddr.toString();
        } else {
            //有的原始版本
            int address = dhcpInfo.serverAddress;
            return ((address & 0xFF)
                    + "." + ((address >> 8) & 0xFF)
                    + "." + ((address >> 16) & 0xFF)
                    + ".255");
        }
    }


    /*
     * 重新启动UDP监听
     * */
    public void restartUdpSocket() {
        // stopUdpSocket also cancels the timer and clears the listener, so the caller must set the
        // listener again after this.
        stopUdpSocket();
        startUdpSocket();
    }

    public boolean isIpAddress(String value) {
        boolean ipAddress = false;
        // Null or empty input returns false without running the regex; Pattern.matches needs the
        // whole string to match, so surrounding spaces fail.
        if (value != null && value.length() > 0) {
            ipAddress = Pattern.matches(REGEX_IP, value);
        }
        return ipAddress;
    }

    /**
     * onReceived gets the raw discovery reply or "NO_SUPPORT" on the pool thread, and
     * "NO_DISCOVER" on the thread that started the discovery timer.
     */
    public interface OnUdpReceiveListener {
        void onReceived(String message);
    }

    /**
     * Only one listener is held: a new call replaces the old one, and stopUdpSocket sets it back
     * to null.
     */
    public void setReceiveListener(OnUdpReceiveListener onUdpReceiveListener) {
        this.onUdpReceiveListener = onUdpReceiveListener;
    }

    private OnUdpReceiveListener onUdpReceiveListener;
}
