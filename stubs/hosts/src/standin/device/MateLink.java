// Stand-in for the outdoor optical device (no device can be had here): one connection on the MATE
// binary port (TCP 2001). It answers the info read (a head reply, then one block of "key=value"
// lines) and takes uploads: a header frame, fixed-size packets each with its index and checksum,
// and an end frame. An upload is kept as a firmware image (.fbin) or, when it starts with the
// 0x64 command word, as a ballistic table. Every reply goes out in one write.
package standin.device;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

final class MateLink implements Runnable {

    private static final int HEAD = 0xAA;
    private static final int REPLY_HEAD = 0x55;
    private static final int CMD_INFO = 0xE8;
    private static final int CMD_TRANSFER = 0x8F;
    private static final int TABLE_COMMAND = 0x64;

    private final DeviceStandIn device;
    private final Socket socket;
    private DataInputStream in;
    private OutputStream out;

    /** The upload in progress, between its header frame and its end frame. */
    private int fileLength;
    private int packetLength;
    private int blocks = -1;
    private int nextIndex;
    private ByteArrayOutputStream received;

    MateLink(DeviceStandIn device, Socket socket) {
        this.device = device;
        this.socket = socket;
    }

    @Override
    public void run() {
        try (socket) {
            in = new DataInputStream(socket.getInputStream());
            out = socket.getOutputStream();
            while (true) {
                if (blocks >= 0 && nextIndex < blocks) {
                    packet();
                } else {
                    frame();
                }
            }
        } catch (EOFException | java.net.SocketException closed) {
            // The app closed the connection, or the stand-in stopped.
        } catch (IOException e) {
            DeviceStandIn.log("mate link: " + e);
        }
    }

    /** Reads one frame AA | L | 01 | cmd | a | b | params | CHK | EB AA and answers it. */
    private void frame() throws IOException {
        int first = in.readUnsignedByte();
        if (first != HEAD) {
            return;
        }
        int length = in.readUnsignedByte();
        byte[] body = new byte[length];
        in.readFully(body);
        in.readFully(new byte[2]);
        int sum = HEAD + length;
        for (int i = 0; i < length - 1; i++) {
            sum += body[i] & 0xFF;
        }
        int cmd = length > 1 ? body[1] & 0xFF : 0;
        int b = length > 3 ? body[3] & 0xFF : 0;
        if (length < 5 || (sum & 0xFF) != (body[length - 1] & 0xFF)) {
            DeviceStandIn.log("mate: bad frame checksum or length");
            status(cmd, 0, b);
            return;
        }
        int a = body[2] & 0xFF;
        ByteBuffer params = ByteBuffer.wrap(body, 4, length - 5).order(ByteOrder.LITTLE_ENDIAN);
        if (cmd == CMD_INFO && a == 0x05 && b == 0x00) {
            infoHead();
        } else if (cmd == CMD_INFO && a == 0x05 && b == 0x01 && params.remaining() >= 4) {
            infoBlock(params.getInt());
        } else if (cmd == CMD_TRANSFER && a == 0x04 && b == 0x00 && params.remaining() >= 12) {
            transferStart(params.getInt(), params.getInt(), params.getInt());
        } else if (cmd == CMD_TRANSFER && a == 0x04 && b == 0x01) {
            transferEnd();
        } else {
            DeviceStandIn.log(String.format("mate: unknown frame cmd %02X %02X %02X", cmd, a, b));
            status(cmd, 0, b);
        }
    }

    /** The info text, padded with newlines so that no byte of its length is 0xAA. */
    private byte[] infoText() {
        byte[] text = (String.join("\n", device.mateInfoLines()) + "\n").getBytes(StandardCharsets.UTF_8);
        int size = text.length;
        while (hasHeadByte(size)) {
            size++;
        }
        byte[] padded = new byte[size];
        System.arraycopy(text, 0, padded, 0, text.length);
        for (int i = text.length; i < size; i++) {
            padded[i] = '\n';
        }
        return padded;
    }

    private static boolean hasHeadByte(int value) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (((value >>> shift) & 0xFF) == HEAD) {
                return true;
            }
        }
        return false;
    }

    /** 55 0F 01 E8 05 00 00 00 | block size | block count | CHK | EB AA: one block of text. */
    private void infoHead() throws IOException {
        ByteBuffer reply = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        reply.put(new byte[] {(byte) REPLY_HEAD, 0x0F, 0x01, (byte) CMD_INFO, 0x05, 0x00, 0x00, 0x00});
        reply.putInt(infoText().length);
        reply.putInt(1);
        send(reply.array());
    }

    /** 55 E8 05 01 | index | the text: block size + 8 bytes. */
    private void infoBlock(int index) throws IOException {
        if (index != 0) {
            status(CMD_INFO, 0, 0x01);
            return;
        }
        byte[] text = infoText();
        ByteBuffer reply = ByteBuffer.allocate(8 + text.length).order(ByteOrder.LITTLE_ENDIAN);
        reply.put(new byte[] {(byte) REPLY_HEAD, (byte) CMD_INFO, 0x05, 0x01});
        reply.putInt(index);
        reply.put(text);
        out.write(reply.array());
        out.flush();
    }

    private void transferStart(int fileLength, int packetLength, int blocks) throws IOException {
        boolean ok = fileLength > 0 && packetLength > 0 && packetLength % 4 == 0
                && blocks == (int) ((fileLength + (long) packetLength - 1) / packetLength);
        DeviceStandIn.log("mate: upload of " + fileLength + " bytes in " + blocks + " packets"
                + (ok ? "" : " refused"));
        if (ok) {
            this.fileLength = fileLength;
            this.packetLength = packetLength;
            this.blocks = blocks;
            this.nextIndex = 0;
            this.received = new ByteArrayOutputStream(blocks * packetLength);
        } else {
            this.blocks = -1;
        }
        status(CMD_TRANSFER, ok ? 1 : 0, 0x00);
    }

    /** index:u32 | packet | sum:u32, where sum = index + the packet's u32 words, mod 2^32. */
    private void packet() throws IOException {
        byte[] data = new byte[packetLength + 8];
        in.readFully(data);
        ByteBuffer words = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int index = words.getInt();
        long sum = index & 0xFFFFFFFFL;
        for (int i = 0; i < packetLength / 4; i++) {
            sum += words.getInt() & 0xFFFFFFFFL;
        }
        int given = words.getInt();
        if (index != nextIndex || (int) sum != given) {
            DeviceStandIn.log("mate: packet " + index + " refused (expected " + nextIndex + ", sum "
                    + (int) sum + " vs " + given + ")");
            blocks = -1;
            status(CMD_TRANSFER, 0, 0x02);
            return;
        }
        received.write(data, 4, packetLength);
        nextIndex++;
        status(CMD_TRANSFER, 1, 0x02);
    }

    private void transferEnd() throws IOException {
        if (blocks < 0 || nextIndex < blocks) {
            blocks = -1;
            status(CMD_TRANSFER, 0, 0x01);
            return;
        }
        byte[] file = new byte[fileLength];
        System.arraycopy(received.toByteArray(), 0, file, 0, fileLength);
        blocks = -1;
        received = null;
        ByteBuffer words = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        boolean ok;
        if (fileLength >= 12 && words.getInt(0) == TABLE_COMMAND) {
            ok = device.keepBallisticTable(file);
        } else {
            ok = device.keepFirmware(file);
        }
        status(CMD_TRANSFER, ok ? 1 : 0, 0x01);
    }

    /** 55 05 01 cmd status b CHK EB AA; byte 4 is the status, 1 meaning done. */
    private void status(int cmd, int status, int b) throws IOException {
        send(new byte[] {(byte) REPLY_HEAD, 0x05, 0x01, (byte) cmd, (byte) status, (byte) b});
    }

    /** Appends the checksum (sum of the bytes & 0xFF) and the EB AA trailer, in one write. */
    private void send(byte[] head) throws IOException {
        byte[] frame = new byte[head.length + 3];
        System.arraycopy(head, 0, frame, 0, head.length);
        int sum = 0;
        for (byte value : head) {
            sum += value & 0xFF;
        }
        frame[head.length] = (byte) sum;
        frame[head.length + 1] = (byte) 0xEB;
        frame[head.length + 2] = (byte) HEAD;
        out.write(frame);
        out.flush();
    }
}
