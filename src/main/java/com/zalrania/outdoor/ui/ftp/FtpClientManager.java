package com.zalrania.outdoor.ui.ftp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the FTP clients in use; the app keeps one, at index 0. Reached both as
 * FtpClientManager.instance and FtpClientManager.getInstance().
 */
public class FtpClientManager {

    public static final FtpClientManager instance = new FtpClientManager();

    public static FtpClientManager getInstance() {
        return instance;
    }

    // Written on the FTP thread, read on the main thread.
    private final List<ClientBean> clientList = new CopyOnWriteArrayList<>();

    private FtpClientManager() {
    }

    public List<ClientBean> getClientList() {
        return clientList;
    }

    public int getClientBeanSize() {
        return clientList.size();
    }

    public void saveClientBean(ClientBean clientBean) {
        clientList.add(clientBean);
    }

    public void updateClientBean(int index, ClientBean clientBean) {
        clientList.set(index, clientBean);
    }
}
