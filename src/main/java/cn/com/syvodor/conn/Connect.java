/*
 * Opens one TCP connection per call, to a server address with a port chosen by the subclass. It
 * writes the whole request buffer, then blocks until the reply buffer is completely filled. The
 * outcome is returned as an integer code: 0 for success, -1 for an I/O failure and -2 when no
 * network is available.
 */
package cn.com.syvodor.conn;

import android.content.Context;

import app.network.ServerAddresses;

import app.util.IoUtils;
import com.sz.mobilesdk.util.NetworkUtil;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public abstract class Connect {
	protected Context context;

	public Connect(Context context) {
		this.context = context;
	}

	// 发送请求,收取应答
	protected int request(byte[] out, byte[] in) {
		// Passing -1 means an EOF before the reply is complete is always reported as -1.
		return exchange(out, in, -1);
	}

	/**
	 * 发送socket请求,并根据请求值返回特定的返回码。
	 * 
	 * @param out
	 *            发送缓冲区
	 * @param in
	 *            接收缓冲区
	 * @param returnValue
	 *            某些端口需要处理EOF。为416时遇到EOF直接返回0。
	 */
	protected int exchange(byte[] out, byte[] in, int returnValue) {
		if (!NetworkUtil.isNetworkAvailable(context))
			return -2;
		Socket socket = null;
		DataInputStream d_in = null;
		OutputStream d_out = null;
		try {
			socket = new Socket();
			// The subclass maps returnValue to the port, and connecting may take at most 6000 ms.
			socket.connect(ServerAddresses.socketAddress("server.example",
					resolvePort(returnValue)), 6000);
			d_in = new DataInputStream(socket.getInputStream());
			d_out = socket.getOutputStream();
			d_out.write(out);
			d_out.flush();
			// The 50-second read timeout is set only after the write, so it bounds the wait for
			// the reply; expiry is an IOException and yields -1.
			socket.setSoTimeout(50 * 1000);
			// Blocks until exactly in.length bytes arrive, so the caller's buffer size fixes the
			// expected reply length.
			d_in.readFully(in);
		} catch (EOFException e) {
			if (returnValue == 416) {
				return 0;
			}
			e.printStackTrace();
			return -1;
		} catch (IOException e1) {
			e1.printStackTrace();
			return -1;
		} finally {
			try {
				IoUtils.closeQuietly(socket);
				IoUtils.closeQuietly(d_in);
				IoUtils.closeQuietly(d_out);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	protected abstract int resolvePort(int out);
}
