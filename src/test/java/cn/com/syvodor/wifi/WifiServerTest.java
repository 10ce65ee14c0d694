/*
 * Drives the WifiServer service over loopback sockets. Commands travel on port 55550 as a short
 * tag followed by DataOutputStream fields, and each file's bytes go over a separate connection to
 * port 55556. The service is created before every test and destroyed after it, so each test binds
 * the ports afresh. A session must open with HANDSHAKE and HELLO before RECEIVE or SEND. The
 * server echoes each command's tag before its answer, so the tests read replies in exactly the
 * order the server writes them.
 */
package cn.com.syvodor.wifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.com.syvodor.global.GlobalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WifiServerTest {
    /**
     * Controller of the service under test, set in start and destroyed in stop.
     */
    private ServiceController<WifiServer> service;

    @Before
    public void start() {
        service = Robolectric.buildService(WifiServer.class).create();
    }

    @After
    public void stop() {
        service.destroy();
    }

    private static Socket connect(int port) throws Exception {
        // The server may not be listening yet right after create. The loop tries up to 52 times (i
        // runs 0 to 51, and the exception is rethrown once i exceeds 50) with 100 ms sleeps, about
        // five seconds, before the last IOException escapes.
        for (int i = 0; ; i++) {
            try {
                return new Socket("127.0.0.1", port);
            } catch (IOException e) {
                if (i > 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** The handshake, then a RECEIVE of name and size, both accepted. */
    private static void handshakeAndReceive(DataOutputStream out, DataInputStream in, String name, long size) throws IOException {
        // writeUTF puts a two-byte length before the string, so the server has to read it with
        // readUTF, and a plain byte write would not match.
        out.writeShort(CommandHandler.HANDSHAKE);
        out.writeUTF(CommandHandler.HELLO);
        assertEquals(CommandHandler.HANDSHAKE, in.readShort());
        assertTrue(in.readBoolean());
        out.writeShort(CommandHandler.RECEIVE);
        out.writeUTF(name);
        // The size is an eight-byte long. The second test shows that a transfer shorter than this
        // size is discarded.
        out.writeLong(size);
        assertEquals(CommandHandler.RECEIVE, in.readShort());
        assertTrue(in.readBoolean());
    }

    @Test
    public void pcSendsAFileAfterTheHandshake() throws Exception {
        byte[] data = new byte[1500];
        for (int i = 0; i < data.length; i++) {
            // Byte values wrap at 256 (i = 256 gives 0), so the 1500-byte pattern changes under
            // any truncation or reordering and the final comparison catches it.
            data[i] = (byte) i;
        }
        try (Socket command = connect(55550)) {
            DataOutputStream out = new DataOutputStream(command.getOutputStream());
            DataInputStream in = new DataInputStream(command.getInputStream());
            handshakeAndReceive(out, in, "photo.jpg.pbb", data.length);
            try (Socket file = connect(55556)) {
                // Closing this socket ends the data stream, after which the server reports
                // RECEIVE_FINISHED on the command socket.
                file.getOutputStream().write(data);
            }
            assertEquals(CommandHandler.RECEIVE_FINISHED, in.readShort());
            // The reply is the stored path, then a success flag. The stored file must match byte
            // for byte and appear in the list GlobalData.Sm returns for getPaths(true).
            String path = in.readUTF();
            assertTrue(in.readBoolean());
            assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));
            Context context = RuntimeEnvironment.getApplication();
            assertTrue(GlobalData.Sm.instance(context).getPaths(true).contains(path));

            // The direction reverses here: SEND answers with the file's length, and the bytes are
            // then pulled from a new connection to the file port, reading exactly that many.
            out.writeShort(CommandHandler.SEND);
            out.writeUTF(path);
            assertEquals(CommandHandler.SEND, in.readShort());
            assertEquals(data.length, in.readLong());
            try (Socket file = connect(55556)) {
                byte[] back = new byte[data.length];
                new DataInputStream(file.getInputStream()).readFully(back);
                assertArrayEquals(data, back);
            }
        }
    }

    @Test
    public void aShortTransferIsNotKeptAndAFileOutsideTheAppFolderIsNotSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File secret = new File(context.getFilesDir(), "secret.db");
        Files.write(secret.toPath(), new byte[]{1, 2, 3});
        try (Socket command = connect(55550)) {
            DataOutputStream out = new DataOutputStream(command.getOutputStream());
            DataInputStream in = new DataInputStream(command.getInputStream());
            // Announces 1024 * 1024 + 10 = 1048586 bytes but sends only 100, so the server sees a
            // transfer that ends short.
            handshakeAndReceive(out, in, "cut.jpg.pbb", 1024 * 1024 + 10);
            try (Socket file = connect(55556)) {
                file.getOutputStream().write(new byte[100]);
            }
            assertEquals(CommandHandler.RECEIVE_FINISHED, in.readShort());
            String path = in.readUTF();
            // The false flag, the missing file and the absent list entry together show that a
            // short transfer is removed rather than kept in part.
            assertFalse(in.readBoolean());
            assertFalse(new File(path).exists());
            assertFalse(GlobalData.Sm.instance(context).getPaths(true).contains(path));

            // The path points into the app's files directory rather than to a received file, and
            // the server answers with a length of -1.
            out.writeShort(CommandHandler.SEND);
            out.writeUTF(secret.getPath());
            assertEquals(CommandHandler.SEND, in.readShort());
            assertEquals(-1, in.readLong());
        }
    }

    @Test
    public void aWrongHandshakeIsRefused() throws Exception {
        try (Socket command = connect(55550)) {
            DataOutputStream out = new DataOutputStream(command.getOutputStream());
            out.writeShort(CommandHandler.HANDSHAKE);
            // A greeting other than HELLO is answered with false. The read then returning -1 shows
            // that the server closed the command socket.
            out.writeUTF("HELLO");
            DataInputStream in = new DataInputStream(command.getInputStream());
            assertEquals(CommandHandler.HANDSHAKE, in.readShort());
            assertFalse(in.readBoolean());
            assertEquals(-1, in.read());
        }
    }
}
