/*
 * Runs a background service that listens on two fixed TCP ports, one for commands and one for file
 * data. Each command connection gets a CommandHandler. When its first handleCommand call returns
 * true, that client's address becomes peerAddress and its socket replaces any earlier peerSocket.
 * The file port serves only peerAddress, and it either streams filePath out or writes incoming
 * bytes to it, depending on mode. prepareSend and prepareReceive must set mode, filePath and
 * fileSize before the data connection arrives, because TransferThread reads them when it runs.
 */
package cn.com.syvodor.wifi;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaFile;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class WifiServer extends Service
{
    private ServerSocket commandServer;
    private ServerSocket fileServer;
    private String filePath;

    private void startCommandServer()
    {
        // accept blocks, so the loop runs on its own thread; closing the socket in onDestroy makes
        // accept throw, which ends the loop through the catch.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    commandServer = new ServerSocket();
                    // Address reuse lets the port be bound again soon after an earlier socket on
                    // it was closed.
                    commandServer.setReuseAddress(true);
                    commandServer.bind(new InetSocketAddress(55550));
                    while (!commandServer.isClosed())
                    {
                        Socket s = commandServer.accept();
                        // Each command client gets its own thread so accept can keep serving new
                        // clients.
                        new CommandThread(s).start();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void startFileServer()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    fileServer = new ServerSocket();
                    fileServer.setReuseAddress(true);
                    // The receive buffer is set before bind so that accepted sockets can use the
                    // larger TCP window.
                    fileServer.setReceiveBufferSize(1024 * 1024);
                    fileServer.bind(new InetSocketAddress(55556));
                    while (!fileServer.isClosed())
                    {
                        Socket s = fileServer.accept();
                        String ip = s.getInetAddress().getHostAddress();
                        // 只接受已通过命令连接的对端
                        if (ip.equals(peerAddress))
                        {
                            new TransferThread(s).start();
                        }
                        else
                        {
                            s.close();
                        }
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void receiveFile(Socket s, String filePath)
    {
        boolean success = false;
        try
        {
            DataInputStream input = new DataInputStream(s.getInputStream());
            final int BLOCK_SIZE = 1024 * 1024;
            byte[] data = new byte[BLOCK_SIZE];
            FileOutputStream fos = new FileOutputStream(filePath);
            // Reads in 1 MiB blocks; readFully either fills the whole block or throws EOFException
            // when the stream ends first.
            for (int received = 0, rest; received < fileSize; received += BLOCK_SIZE)
            {
                try
                {
                    input.readFully(data);
                }
                catch (EOFException e)
                {
                    e.printStackTrace();
                    // At end of stream the last chunk is taken as fileSize modulo the block size.
                    // Example: fileSize 2,500,000 leaves 402,848 bytes after two full blocks of
                    // 1,048,576.
                    rest = (int) (fileSize % BLOCK_SIZE);
                    byte tail[] = new byte[rest];
                    System.arraycopy(data, 0, tail, 0, rest);
                    data = tail;
                    fos.write(data);
                    break;
                }
                fos.write(data);
            }
            fos.close();
            File file = new File(filePath);
            // Success is decided by the length on disk; a file of the wrong size is deleted and
            // never registered.
            success = file.length() == fileSize;
            if (success)
            {
                registerFile(filePath);
            }
            else
            {
                file.delete();
            }
            // handler is whichever CommandHandler the latest command thread created.
            handler.onReceiveFinished(filePath, success);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any exception removes the partial file and reports failure.
            new File(filePath).delete();
            handler.onReceiveFinished(filePath, false);
        }
        finally
        {
            try
            {
                // The data socket is closed on every path.
                s.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void sendFile(Socket s, String filePath)
    {
        try
        {
            // Copies the file in 1 MiB reads and flushes after each write; the client learns the
            // file has ended only when the socket closes.
            s.setSendBufferSize(1024 * 1024);
            OutputStream os = s.getOutputStream();
            FileInputStream fis = new FileInputStream(filePath);
            byte[] buffer = new byte[1024 * 1024];
            int r;
            while ((r = fis.read(buffer)) != -1)
            {
                os.write(buffer, 0, r);
                os.flush();
            }
            fis.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                s.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    private void registerFile(String filePath)
    {
        // Records the file through GlobalData, then broadcasts the pyc_refresh action.
        MediaFile mediaFile = GlobalData.ensure(this, filePath);
        mediaFile.addPath(0, filePath, true);
        sendBroadcast(new Intent("pyc_refresh"));
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        startCommandServer();
        startFileServer();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Not bindable; the listeners start in onCreate and stop in onDestroy.
        return null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (commandServer != null)
            {
                commandServer.close();
            }
            if (fileServer != null)
            {
                fileServer.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    private class CommandThread extends Thread
    {
        private Socket socket;

        private CommandThread(Socket socket)
        {
            this.socket = socket;
        }

        @Override
        public void run()
        {
            // Replaces the shared handler, so file transfers report to the most recent command
            // client.
            handler = new CommandHandler(WifiServer.this, socket);
            try
            {
                if (handler.handleCommand())
                {
                    // After a successful first command this client becomes the only address
                    // allowed on the file port, and any earlier peer connection is closed.
                    peerAddress = socket.getInetAddress().getHostAddress();
                    if (peerSocket != null)
                    {
                        peerSocket.close();
                    }
                    peerSocket = socket;
                    // The second handleCommand runs on the same socket; its result is not checked,
                    // and the socket is closed when it returns.
                    handler.handleCommand();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (socket != null)
                {
                    try
                    {
                        socket.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private class TransferThread extends Thread
    {
        private Socket socket;

        private TransferThread(Socket socket)
        {
            this.socket = socket;
        }

        @Override
        public void run()
        {
            // 1 为接收文件，其余为发送文件
            if (mode == CommandHandler.RECEIVE)
            {
                receiveFile(socket, filePath);
            }
            else
            {
                sendFile(socket, filePath);
            }
        }
    }

    private String peerAddress;
    private CommandHandler handler;
    private long fileSize;
    private Socket peerSocket;
    private short mode;

    /**
     * Must run before the client opens the data connection, since TransferThread reads mode and
     * filePath when it starts.
     */
    void prepareSend(String filePath)
    {
        mode = CommandHandler.SEND;
        this.filePath = filePath;
    }

    /**
     * size is the exact byte count that receiveFile reads up to and then checks against the
     * written file length.
     */
    void prepareReceive(String filePath, long size)
    {
        mode = CommandHandler.RECEIVE;
        this.filePath = filePath;
        this.fileSize = size;
    }
}
