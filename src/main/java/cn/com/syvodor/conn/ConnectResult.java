/*
 * Holds one request's outcome: the request type, a result code, an error text and an optional user
 * profile; the code starts at 0, so a fresh result reports success until setCode is called.
 */
package cn.com.syvodor.conn;

import cn.com.syvodor.bean.UserInfo2;

/**
 * 一次请求的结果: code 0 成功, -1 通信失败, -2 无网络, 其它为服务器或校验给出的代码
 */
public class ConnectResult {
	private final int type;
	private int code;
	private String errorMessage = "";
	private UserInfo2 userInfo;

	public ConnectResult(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
		// Codes -1 and -2 overwrite the message, so a caller wanting its own text must call
		// setErrorMessage after setCode.
		if (code == -1) {
			errorMessage = "网络连接失败";
		}
		if (code == -2) {
			errorMessage = "网络不可用";
		}
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isSuccess() {
		return code == 0;
	}

	public UserInfo2 getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo2 userInfo) {
		this.userInfo = userInfo;
	}
}
