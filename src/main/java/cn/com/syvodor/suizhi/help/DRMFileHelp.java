/*
 * Finds a file id's index in a list; entries with null ids are skipped, and the first match wins
 * when ids repeat.
 */
package cn.com.syvodor.suizhi.help;

import cn.com.syvodor.suizhi.bean.DrmFile;

import java.util.List;

public class DRMFileHelp {
	/** fileId 所在的位置, 找不到时为 0 */
	public static int getStartPosition(String fileId, List<DrmFile> files) {
		for (int i = 0; i < files.size(); i++) {
			if (files.get(i).getFileId() != null && files.get(i).getFileId().equals(fileId)) {
				return i;
			}
		}
		return 0;
	}
}
