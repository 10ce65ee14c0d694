package cn.com.syvodor.pcshare.file;

import lib.log.core.Logger;
import app.media.StorageUtils;

import java.io.File;

/**
 * 临时文件工具类
 */
public class TempFileUtil {

	/**
	 * 获取临时文件目录
	 */
	public static  String getTempDir() {
		// Relative to StorageUtils.getRootPath(); the leading and trailing slashes let the root and a
		// file name be joined by plain concatenation.
		return "/PBBReader/PCShare/";
	}

	/**
	 * 删除临时文件
	 * 
	 */
	public static boolean deleteTempFile(final String fileName) {
		String path = StorageUtils.getRootPath() + TempFileUtil.getTempDir() + fileName;
		File file = new File(path);
		if (file.exists()) {
			Logger.log("删除PCShare临时文件", path);
			return file.delete();
		}
		// False both when the file was missing and when delete failed.
		return false;
	}

}
