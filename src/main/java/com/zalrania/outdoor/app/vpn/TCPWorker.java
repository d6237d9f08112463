/*
 * Runs a thread that drains queued TCP packets and hands each IPv4 header and buffer to the shared
 * SessionHandler, so callers of offer never wait on packet handling.
 */
package com.zalrania.outdoor.app.vpn;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class TCPWorker extends Thread {
    String TAG = "TCPWorker";
    SessionHandler sessionHandler;

    public TCPWorker(SessionHandler sessionHandler) {
        this.sessionHandler = sessionHandler;
    }


    /**
     * Never blocks: with 1000 packets already queued, offer returns false and this packet is
     * discarded.
     */
    public void offer(TCPPacket tcpPacket) {
        mDeviceToNetworkQueue.offer(tcpPacket);
    }

    private final BlockingQueue<TCPPacket> mDeviceToNetworkQueue = new ArrayBlockingQueue<TCPPacket>(1000);// 发送包的缓存

    private volatile boolean shutdown = false;

    public void shutDown() {
        shutdown = true;
        // Wakes a thread blocked in take, whose InterruptedException leaves the loop through the
        // outer catch.
        interrupt();
    }

    @Override
    public void run() {
        try {
            while (!shutdown) {
                TCPPacket tcpPacket = mDeviceToNetworkQueue.take();
                try {
                    sessionHandler.handlePacketInternal(tcpPacket.iPv4Header, tcpPacket.byteBuffer);
                } catch (RuntimeException e) {
                    Log.e(TAG, "handlePacketInternal failed", e);
                }
            }
            Log.i(TAG, "TCPWorker exit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
