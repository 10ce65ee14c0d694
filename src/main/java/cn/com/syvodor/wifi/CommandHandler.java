/*
 * Serves a PC's commands on one socket. handleCommand is called first to check the handshake, then
 * again to loop over commands until the stream ends. RECEIVE and SEND only hand a target path to
 * the WifiServer; the file bytes travel over the server's file port. onReceiveFinished later
 * reports the outcome on this same stream. Every write goes through a lock on output, so replies
 * and finish notices never interleave on the wire.
 */
package cn.com.syvodor.wifi;

import app.media.StorageUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * One command connection of a PC. Its first command must be the handshake; then each command
 * readies the file port: RECEIVE (name, size) stores the next file sent there in the app folder,
 * SEND (path) sends that file there. Commands are a short code and UTF strings; each is answered.
 */
class CommandHandler
{
    /**
     * Codes are sent as a short and echoed at the start of each reply, so the PC can match a reply
     * to its command.
     */
    static final short HANDSHAKE = 2, RECEIVE = 1, SEND = 0, RECEIVE_FINISHED = 3;
    static final String HELLO = "PYC";

    private final WifiServer server;
    private final Socket socket;
    private DataInputStream input;
    private DataOutputStream output;
    private boolean handshaken;

    CommandHandler(WifiServer server, Socket socket)
    {
        this.server = server;
        this.socket = socket;
    }

    /** The first call answers the handshake (true if accepted); later calls serve commands until the PC closes. */
    boolean handleCommand() throws Exception
    {
        // The streams are opened only here, so onReceiveFinished and reply must not run before the
        // first call.
        if (!handshaken)
        {
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());
            // If the code is not HANDSHAKE, the && skips readUTF, so the greeting string is read
            // only after a matching code.
            handshaken = input.readShort() == HANDSHAKE && HELLO.equals(input.readUTF());
            reply(HANDSHAKE, handshaken);
            return handshaken;
        }
        try
        {
            while (true)
            {
                short command = input.readShort();
                if (command == RECEIVE)
                {
                    // getName keeps only the last path element, so a sent name like "x/y/z.txt" is
                    // stored as "z.txt" directly in the root folder.
                    String name = new File(input.readUTF()).getName();
                    long size = input.readLong();
                    server.prepareReceive(StorageUtils.getPath(StorageUtils.getRootDir()) + "/" + name, size);
                    reply(RECEIVE, true);
                }
                else if (command == SEND)
                {
                    // Canonicalising resolves ".." and links before the prefix test. The separator
                    // appended to root keeps a sibling folder whose name merely starts with the
                    // root's name from matching.
                    File file = new File(input.readUTF()).getCanonicalFile();
                    String root = new File(StorageUtils.getPath(StorageUtils.getRootDir())).getCanonicalPath() + File.separator;
                    boolean allowed = file.getPath().startsWith(root) && file.isFile();
                    if (allowed)
                    {
                        server.prepareSend(file.getPath());
                    }
                    synchronized (output)
                    {
                        output.writeShort(SEND);
                        // -1 tells the PC the file is refused: it is outside the app folder,
                        // missing or not a regular file. Otherwise the PC gets the byte count to
                        // expect on the file port.
                        output.writeLong(allowed ? file.length() : -1);
                        output.flush();
                    }
                }
                else
                {
                    // Unknown codes are answered with false, and the loop goes on reading.
                    reply(command, false);
                }
            }
        }
        catch (EOFException e)
        {
            // The PC closing its end stops serving; any other I/O error escapes to the caller.
            return false;
        }
    }

    /** Tells the PC where a received file was stored and whether it arrived whole. */
    void onReceiveFinished(String path, boolean ok)
    {
        try
        {
            synchronized (output)
            {
                output.writeShort(RECEIVE_FINISHED);
                output.writeUTF(path);
                output.writeBoolean(ok);
                output.flush();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void reply(short command, boolean ok) throws IOException
    {
        synchronized (output)
        {
            output.writeShort(command);
            output.writeBoolean(ok);
            output.flush();
        }
    }
}
