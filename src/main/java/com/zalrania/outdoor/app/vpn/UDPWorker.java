/*
 * Mirrors TCPWorker for UDP: one consumer thread takes queued packets in arrival order and passes
 * each header and buffer to the shared SessionHandler.
 */
package com.zalrania.outdoor.app.vpn;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class UDPWorker extends Thread {
    String TAG = "UDPWorker";
    SessionHandler sessionHandler;

    public UDPWorker(SessionHandler sessionHandler) {
        this.sessionHandler = sessionHandler;
    }

    /**
     * Drops the packet silently when the 1000-slot queue is full, since offer returns false rather
     * than waiting.
     */
    public void offer(UDPPacket udpPacket) {
        mDeviceToNetworkQueue.offer(udpPacket);
    }

    private final BlockingQueue<UDPPacket> mDeviceToNetworkQueue = new ArrayBlockingQueue<UDPPacket>(1000);// 发送包的缓存

    private volatile boolean shutdown = false;

    public void shutDown() {
        shutdown = true;
        interrupt();
    }

    @Override
    public void run() {
        try {
            while (!shutdown) {
                UDPPacket udpPacket = mDeviceToNetworkQueue.take();
                // Catching RuntimeException per packet keeps one failing packet from stopping the
                // loop.
                try {
                    sessionHandler.handlePacketInternal(udpPacket.iPv4Header, udpPacket.byteBuffer);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            Log.i("UDPWorker", "UDPWorker exit");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
