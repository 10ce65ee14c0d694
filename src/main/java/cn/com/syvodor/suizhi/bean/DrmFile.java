/*
 * Holds one stored file of a product: its id, name, path, key and three more strings. It can be
 * passed between components as a Parcelable and sorts by file name. The four-argument constructor
 * leaves productUrl, assetId and fileFormat null.
 */
package cn.com.syvodor.suizhi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 随知作品中的一个文件(一集)
 */
public class DrmFile implements Parcelable, Comparable<DrmFile> {
	private String fileId, fileName, filePath, privateKey, productUrl, assetId, fileFormat;

	public DrmFile(String fileId, String fileName, String filePath, String privateKey) {
		this.fileId = fileId;
		this.fileName = fileName;
		this.filePath = filePath;
		this.privateKey = privateKey;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them, so any added field must go
	 * into both places at the same position.
	 */
	protected DrmFile(Parcel in) {
		fileId = in.readString();
		fileName = in.readString();
		filePath = in.readString();
		privateKey = in.readString();
		productUrl = in.readString();
		assetId = in.readString();
		fileFormat = in.readString();
	}

	public static final Creator<DrmFile> CREATOR = new Creator<DrmFile>() {
		@Override
		public DrmFile createFromParcel(Parcel in) {
			return new DrmFile(in);
		}

		@Override
		public DrmFile[] newArray(int size) {
			return new DrmFile[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so unset fields round-trip as null.
		for (String s : new String[]{fileId, fileName, filePath, privateKey, productUrl, assetId, fileFormat}) {
			dest.writeString(s);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** 按文件名排序(集数顺序) */
	@Override
	public int compareTo(DrmFile o) {
		// String.valueOf turns a null name into "null" instead of throwing. The comparison is on
		// text, so "10" sorts before "2".
		return String.valueOf(fileName).compareTo(String.valueOf(o.fileName));
	}

	public String getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public String getAssetId() {
		return assetId;
	}

	public String getFileFormat() {
		return fileFormat;
	}
}
