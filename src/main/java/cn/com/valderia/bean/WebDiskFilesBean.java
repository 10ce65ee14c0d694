/*
 * Holds a web disk file listing response as Gson builds it from JSON, pairing the file entries
 * with the error code and request identifiers sent alongside them.
 */
package cn.com.valderia.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WebDiskFilesBean implements Serializable {
	/**
	 * Filled from the JSON array under list; when that key is absent this stays null, not empty.
	 */
	@SerializedName("list")
	private List<BDFileListBean> bdFileList;
	/**
	 * A primitive, so a missing errno reads as 0.
	 */
	private long errno;
	private long guid;

	@SerializedName("guid_info")
	private String guidInfo;

	@SerializedName("request_id")
	private long requestId;

	public List<BDFileListBean> getBdFileList() {
		return this.bdFileList;
	}

	public long getErrno() {
		return this.errno;
	}

	public long getGuid() {
		return this.guid;
	}

	public String getGuidInfo() {
		return this.guidInfo;
	}

	public long getRequestId() {
		return this.requestId;
	}

	public void setBdFileList(List<BDFileListBean> bdFileList) {
		this.bdFileList = bdFileList;
	}

	public void setErrno(long errno) {
		this.errno = errno;
	}

	public void setGuid(long guid) {
		this.guid = guid;
	}

	public void setGuidInfo(String guidInfo) {
		this.guidInfo = guidInfo;
	}

	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}
}
