/*
 * Sends user-account queries through Connect on a fixed port. Each request is an 804-byte buffer
 * holding a type code, ids and text fields at fixed offsets, encrypted by XCoder. The reply is
 * decrypted and must echo the request's session id and type. Only then are the status and user
 * fields read into a UserInfo2 held by the ConnectResult. The user name comes from the account
 * stored by AccountManager.
 */
package cn.com.syvodor.conn;

import android.content.Context;

import app.account.AccountManager;

import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.global.ObTag;
import cn.com.syvodor.xcoder.XCoder;

import com.talralin.util.tool.ByteUtil;

public class UserConnect extends Connect {

	private AccountManager store;

	public UserConnect(Context context) {
		super(context);
		store = AccountManager.getInstance(context);
	}

	/**
	 * On a session or type mismatch, only an error message is set; the code stays at the transport
	 * value 0 set by sendRequest.
	 */
	private void parseReply(byte[] in, ConnectResult result, int type,
			int sessionid) {
		byte[] temp = XCoder.decrypt(in);
		// 验证sessionid是否一致
		if (ByteUtil.bytesToInt(ByteUtil.subBytes(temp, 12, 4)) != sessionid) {
			result.setErrorMessage("数据验证错误");
			return;
		}
		// 验证TYPE是否正确
		if (ByteUtil.bytesToShort(ByteUtil.subBytes(temp, 0, 2)) != type) {
			result.setErrorMessage("请求type不一致");
			return;
		}
		// The server status replaces the transport code, and isSuccess on that status decides
		// whether user fields are parsed.
		result.setCode(ByteUtil.bytesToShort(ByteUtil.subBytes(temp, 2, 2)));
		if (!result.isSuccess())
			return;
		UserInfo2 info = new UserInfo2();
		info.setUserId(ByteUtil.bytesToInt(ByteUtil.subBytes(temp, 8, 4)));
		info.setUserType(ByteUtil.bytesToInt(ByteUtil.subBytes(temp, 16, 4)));
		info.setUserName(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 28, 51)));
		info.setPhone(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 79, 21)));
		info.setQq(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 150, 21)));
		info.setEmail(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 171, 51)));

		info.setNickName(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 222, 51)));
		info.setFlags(ByteUtil.subBytes(temp, 273, 5));
		info.setRealName(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 319, 51)));
		info.setAddress(ByteUtil.bytesToString(ByteUtil.subBytes(temp, 370, 51)));

		// When the notice id is 0 or more, it is placed in arg1 of the shared ObTag.Notice
		// constant and broadcast to global observers.
		if (info.getNoticeId() >= 0) {
			ObTag tag = ObTag.Notice;
			tag.arg1 = info.getNoticeId();
			com.talralin.util.global.GlobalObserver.getInstance().notifyObservers(tag);
		}

		result.setUserInfo(info);
	}

	private ConnectResult sendRequest(UserInfo2 info, int type) {
		ConnectResult result;
		byte[] out;
		// Because the reply buffer is 804 bytes, Connect waits for exactly 804 bytes.
		byte[] in = new byte[804];
		out = buildRequest(type, info);
		int code = request(out, in);
		result = new ConnectResult(type);
		result.setCode(code);
		// Nonzero transport codes such as -1 or -2 are returned without parsing.
		if (code == 0)
			parseReply(in, result, type, info.getSessionId());
		return result;
	}

	private byte[] buildRequest(int type, UserInfo2 info) {
		// The buffer starts zeroed, and strings are copied at their full encoded length; name,
		// phone, qq, email and nickname share offsets with the reply layout.
		byte[] result = new byte[804];
		byte[] temp = ByteUtil.intToBytes(type);
		System.arraycopy(temp, 0, result, 0, 4);
		temp = ByteUtil.intToBytes(info.getUserId());
		System.arraycopy(temp, 0, result, 4, 4);
		temp = ByteUtil.intToBytes(info.getSessionId());
		System.arraycopy(temp, 0, result, 12, temp.length);
		temp = info.getUserName().getBytes();
		System.arraycopy(temp, 0, result, 28, temp.length);
		temp = info.getPhone().getBytes();
		System.arraycopy(temp, 0, result, 79, temp.length);
		temp = info.getPassword().getBytes();
		System.arraycopy(temp, 0, result, 118, temp.length);
		temp = info.getQq().getBytes();
		System.arraycopy(temp, 0, result, 150, temp.length);
		temp = info.getEmail().getBytes();
		System.arraycopy(temp, 0, result, 171, temp.length);
		temp = info.getNickName().getBytes();
		System.arraycopy(temp, 0, result, 222, temp.length);
		temp = info.getHardNo().getBytes();
		System.arraycopy(temp, 0, result, 278, temp.length);
		return XCoder.encrypt(result);
	}

	public ConnectResult queryInfo() {
		UserInfo2 info = store.getUserInfo();
		// Returns null when no stored user exists; queryAccount makes no such check.
		if (info.isEmpty())
			return null;
		// Only the user name is copied, and every other request field keeps UserInfo2's defaults.
		UserInfo2 info1 = new UserInfo2();
		info1.setUserName(info.getUserName());
		return sendRequest(info1, 268);
	}

	public ConnectResult queryAccount() {
		UserInfo2 info = store.getUserInfo();
		UserInfo2 info1 = new UserInfo2();
		info1.setUserName(info.getUserName());
		return sendRequest(info1, 266);
	}

	@Override
	protected int resolvePort(int out) {
		// The port is the same whatever value is passed.
		return 5004;
	}

}
