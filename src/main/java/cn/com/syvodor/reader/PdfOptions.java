/*
 * Fills the read range from the protected file's inspected header when the path is one, otherwise
 * covers the whole file from offset 0 with no key.
 */
package cn.com.syvodor.reader;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.media.PycSm;
import cn.com.syvodor.xcoder.InspectResult;
import cn.com.syvodor.xcoder.XCoder;

import java.io.File;

/**
 * 打开 PDF 的参数: 加密文件给出内容的密钥、偏移、长度和类型(见 XCoder.decodeFile), 普通文件密钥为 null
 */
public class PdfOptions {
	private byte[] decryptKey;
	private long offset;
	private long length;
	/**
	 * Stays 4 for plain files and when inspection fails.
	 */
	private int fileType = 4;

	public PdfOptions(String path) {
		length = new File(path).length();
		if (PycSm.isSmFile(path)) {
			InspectResult result = XCoder.analysisSmFile(path);
			// A failed inspection leaves the plain-file defaults.
			if (result.isSuccess()) {
				SmInfo info = result.getSmInfo();
				decryptKey = info.getRemarkKey();
				offset = info.getOffset();
				length = info.getFileLen();
				fileType = info.getFileType();
			}
		}
	}

	public byte[] getDecryptKey() {
		return decryptKey;
	}

	public long getOffset() {
		return offset;
	}

	public long getLength() {
		return length;
	}

	public int getFileType() {
		return fileType;
	}
}
