/*
 * Holds the settings of one FTP account and the single commons-net client that connect() logs
 * into. connect() queues its work on FtpClientUtil's single FTP thread, so the work runs in order
 * with later transfers made through getClient(). The task connects with the set timeout, checks
 * the greeting, logs in, then switches to passive, binary transfers. Any failure disconnects the
 * client and reports through the callback. The task reads the fields when it runs, not when
 * connect() is called.
 */
package com.zalrania.outdoor.ui.ftp;

import android.util.Log;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;

/**
 * One FTP account on the device and its commons-net client. connect() logs in on the FTP thread
 * (see FtpClientUtil), then sets passive mode and binary transfers.
 */
public class ClientBean {

    private static final String TAG = "ClientBean";

    private String host;
    private int port = 21;
    private int _id;
    private String userName;
    private String password;
    /** Connect timeout in seconds. */
    private int connectTimeout;
    /**
     * One client per bean, kept across connects; getClient() hands this same instance to
     * FtpClientUtil.
     */
    private final FTPClient client = new FTPClient();

    /** success is true once logged in; on failure e says why. Runs on the FTP thread. */
    public interface ConnectCallback {
        void onResult(boolean success, IOException e);
    }

    public void connect(ConnectCallback callback) {
        FtpClientUtil.execute(() -> {
            try {
                // Seconds become milliseconds, e.g. 10 becomes 10000; the default 0 sets no
                // connect timeout.
                client.setConnectTimeout(connectTimeout * 1000);
                client.setControlEncoding("UTF-8");
                client.connect(host, port);
                int reply = client.getReplyCode();
                // Only a 2xx greeting counts; the client is disconnected before the failure is
                // reported.
                if (!FTPReply.isPositiveCompletion(reply)) {
                    disconnectQuietly();
                    callback.onResult(false, new IOException("FTP server refused connection: " + reply));
                    return;
                }
                if (!client.login(userName, password)) {
                    // The reply text is read before disconnectQuietly runs, so the error carries
                    // the server's answer.
                    IOException e = new IOException("FTP login failed: " + client.getReplyString());
                    disconnectQuietly();
                    callback.onResult(false, e);
                    return;
                }
                // Set after every login, since commons-net goes back to active mode on each
                // connect; binary keeps file bytes unchanged.
                client.enterLocalPassiveMode();
                client.setFileType(FTP.BINARY_FILE_TYPE);
            } catch (IOException e) {
                Log.e(TAG, "connect " + host + ":" + port + " failed: " + e);
                disconnectQuietly();
                callback.onResult(false, e);
                return;
            }
            // Reached only when every step succeeded; each failing path has already reported and
            // returned, so the callback runs once.
            callback.onResult(true, null);
        });
    }

    private void disconnectQuietly() {
        // Does nothing when not connected; an error while closing is dropped because the failure
        // is already being reported.
        if (client.isConnected()) {
            try {
                client.disconnect();
            } catch (IOException ignored) {
            }
        }
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public FTPClient getClient() {
        return client;
    }
}
