package com.zalrania.outdoor.ui.socket;

/**
 * Callbacks of BaseTcpSocket. The listener given to setData hears about the connection
 * (connSuccess, connFaild, connClose) and any data that arrives with no request waiting; the
 * listener given to send hears about that one request: writeSuccess once it is written, recv with
 * its reply, connFaild if it could not be written or the connection dropped before the reply.
 * <p>
 * recv gets the reply as data = DeviceDataUtils.decodeData(reply), plus offset 0, size = the
 * reply's length and bytes = the reply itself.
 * <p>
 * Java, without nullability annotations, because the implementers declare the parameters both as
 * nullable and as non-null. Callbacks run on the socket's own threads, never the main thread.
 */
public interface ISocketListener {

    void connSuccess();

    void connFaild(Throwable e);

    void connClose();

    void writeSuccess(byte[] data);

    void recv(String data, int offset, int size, byte[] bytes);
}
