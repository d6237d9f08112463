/*
 * Pairs a parsed IPv4 header with its packet buffer so UDPWorker can queue both as one item.
 */
package com.zalrania.outdoor.app.vpn;

import com.zalrania.outdoor.app.vpn.transport.ip.IPv4Header;

import java.nio.ByteBuffer;

public class UDPPacket {
    IPv4Header iPv4Header;
    ByteBuffer byteBuffer;

    public UDPPacket(IPv4Header iPv4Header, ByteBuffer byteBuffer) {
        this.iPv4Header = iPv4Header;
        this.byteBuffer = byteBuffer;
    }
}
