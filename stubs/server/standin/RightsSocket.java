package standin;

import com.talralin.util.tool.ByteUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the binary socket server (server.example:5004 and the rights port): 804-byte packets
 * through the app's XCoder, numbers as the app's ByteUtil writes them. 268/266: user info/account;
 * 1001: a reader's open (with the SMS code sent under a message id when the phone is checked), answered
 * from the file's and the device's records on the reader API (ReaderApi.deviceOpen).
 */
public class RightsSocket {
    static final int SIZE = 804;
    private final ServerSocket server;
    private final Accounts accounts;
    private final ReaderApi reader;

    RightsSocket(int port, Accounts accounts, ReaderApi reader) throws IOException {
        this.accounts = accounts;
        this.reader = reader;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::serve, "stand-in rights socket");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                byte[] in = new byte[SIZE];
                new DataInputStream(s.getInputStream()).readFully(in);
                OutputStream out = s.getOutputStream();
                out.write(Cipher.encrypt(answer(Cipher.decrypt(in))));
                out.flush();
            } catch (Exception e) {
                if (!server.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    static int readInt(byte[] b, int off) {
        return ByteUtil.bytesToInt(ByteUtil.subBytes(b, off, 4));
    }

    static String readText(byte[] b, int off, int len) {
        return ByteUtil.bytesToString(ByteUtil.subBytes(b, off, len));
    }

    static void put(byte[] b, int off, int value, int len) {
        System.arraycopy(ByteUtil.intToBytes(value), 0, b, off, len);
    }

    static void put(byte[] b, int off, String text, int max) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(t, 0, b, off, Math.min(t.length, max - 1));
    }

    synchronized byte[] answer(byte[] q) {
        int type = readInt(q, 0);
        byte[] a = new byte[SIZE];
        put(a, 0, type, 2);
        put(a, 12, readInt(q, 12), 4);
        if (type == 268 || type == 266) {
            Accounts.User u = accounts.user(readText(q, 28, 51));
            if (u == null) {
                put(a, 2, 1, 2);
                return a;
            }
            put(a, 8, u.id, 4);
            put(a, 28, u.name, 51);
            put(a, 79, u.phone, 21);
            put(a, 222, u.nick, 51);
            return a;
        }
        if (type == 1001) {
            String phone = readText(q, 100, 64).isEmpty() ? "" : accounts.messageIds.get(readText(q, 100, 64));
            if (phone == null || !(phone.isEmpty() || accounts.checkCode(phone, readText(q, 79, 21)))) {
                put(a, 2, 1, 2);
                return a;
            }
            accounts.messageIds.values().remove(phone);
            put(a, 2, reader.deviceOpen(readInt(q, 4), readText(q, 28, 51), readText(q, 164, 100), phone, readInt(q, 8)), 2);
            put(a, 28, phone, 21);
            return a;
        }
        put(a, 2, -1, 2);
        return a;
    }
}
