/*
 * Offers protect overloads for a TCP Socket and a UDP DatagramSocket, each returning a boolean
 * result.
 */
package com.zalrania.outdoor.app.vpn.socket;

import java.net.DatagramSocket;
import java.net.Socket;

/**
 * @Description: protect用于保护套接字。
 */

public interface IProtectSocket {
    public boolean protect(Socket socket);

    public boolean protect(DatagramSocket socket);
}
