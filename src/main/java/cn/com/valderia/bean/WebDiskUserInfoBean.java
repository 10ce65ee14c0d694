/*
 * Holds a web disk account response as Gson builds it from JSON, with snake_case keys mapped to
 * camel-case fields through @SerializedName. Unlike the two other beans it does not implement
 * Serializable.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

public class WebDiskUserInfoBean {
	@SerializedName("avatar_url")
	private String avatarUrl;

	@SerializedName("baidu_name")
	private String baiDuName;
	private String errmsg;
	/**
	 * A primitive int, so an absent errno reads as 0, the same value a success code of 0 would
	 * give.
	 */
	private int errno;

	@SerializedName("netdisk_name")
	private String netDiskName;

	/**
	 * Read as a String here, while WebDiskFilesBean reads request_id as a long.
	 */
	@SerializedName("request_id")
	private String requestId;
	private long uk;

	/**
	 * Gson maps vip_type here, and an absent value leaves 0.
	 */
	@SerializedName("vip_type")
	private int vipType;

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	public String getBaiDuName() {
		return this.baiDuName;
	}

	public String getErrmsg() {
		return this.errmsg;
	}

	public int getErrno() {
		return this.errno;
	}

	public String getNetDiskName() {
		return this.netDiskName;
	}

	public String getRequestId() {
		return this.requestId;
	}

	public long getUk() {
		return this.uk;
	}

	public int getVipType() {
		return this.vipType;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setBaiDuName(String baiDuName) {
		this.baiDuName = baiDuName;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setNetdiskName(String netDiskName) {
		this.netDiskName = netDiskName;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setUk(long uk) {
		this.uk = uk;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}
}
