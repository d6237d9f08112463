/*
 * Holds one shared limit on how many bytes a single receive reads.
 */
package com.zalrania.outdoor.app.vpn.socket;

//每次接受的最大的数据的字节数
public class DataConst {
    public static final int MAX_RECEIVE_BUFFER_SIZE = 65535;
}
