/*
 * Reads and writes the SZ course history table, where each row belongs to a MYPRO_ID and the login
 * name from SZConstant.getName(). The existence check, single delete, update and list query all
 * filter on both values, so one user's history is not returned for another. Only deleteFillAllSZDB
 * ignores the login name. As in the PBB DAO, each method pairs openDB and closeDB calls, and
 * errors are printed and reported as false, -1 or an empty list.
 */
package cn.com.syvodor.suizhi.util.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.syvodor.suizhi.common.SZConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 随指 - 历史记录表的Dao层
 */
public class PycSZHistortyDao {

	/**
	 * 根据myProId,删除，pycsz历史中的数据
	 */
	public boolean deleteFileSZDB(String myProId) {
		// True only when a matching row for this user existed and the delete ran without throwing.
		boolean result = false;
		// 判断是否已有数据
		long tempExistData = queryExistSZDB(myProId);
		if (tempExistData == -1) {
			return false;
		}
		long iReturn = -1;
		try {
			SQLiteDatabase db;
			// The delete runs only when the current user has the row; when the check returns 0,
			// nothing is opened and the result stays false.
			if (tempExistData == 1) {
				db = CustomDBHelper.getInstance().openDB();
				iReturn = db.delete(PycSZHistoryTable.TABLENAME, PycSZHistoryTable.MYPRO_ID + "=? and " + PycSZHistoryTable.LOGIN_NAME + "=?", new String[] { myProId, SZConstant.getName() });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Matches the conditional openDB above so the shared open count stays balanced.
			if (tempExistData == 1) {
				CustomDBHelper.getInstance().closeDB();
			}
		}
		if (iReturn != -1)
			result = true;
		return result;
	}

	/**
	 * 删除所有pycsz历史中的数据
	 */
	public boolean deleteFillAllSZDB() {
		boolean result = false;
		long iReturn = -1;
		try {
			SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
			// With no where-clause, rows of every login name are removed, not just the current
			// user's.
			iReturn = db.delete(PycSZHistoryTable.TABLENAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CustomDBHelper.getInstance().closeDB();
		}
		if (iReturn != -1)
			result = true;
		return result;
	}

	/**
	 * 插入更新SZ历史记录DB
	 */
	public boolean updateInsertSZDB(PycPlayerBean data, String firstSave, String updateSave) {
		boolean result = false;
		// 验证是否已经存在当前的数据
		long tempExistData = queryExistSZDB(data.getSzPlayerBean().getMyproid());
		if (tempExistData == -1) {
			return false;
		}
		long iReturn = -1;
		try {
			SQLiteDatabase db;
			ContentValues values;
			// For an existing row only progress, episode, downloaded count and update date change;
			// COLLECTION_ID, CUR_DATA_TYPE and the first save date keep their stored values.
			if (tempExistData == 1) {
				db = CustomDBHelper.getInstance().openDB();
				values = new ContentValues();
				values.put(PycSZHistoryTable.READ_PROGRESS, data.getSzPlayerBean().getProgress());
				values.put(PycSZHistoryTable.CURRENT_EPISODE, data.getSzPlayerBean().getCurrentEpisode());
				values.put(PycSZHistoryTable.DOWNLOAD_EPISODENUM, data.getSzPlayerBean().getDownloadEpisodeNum());
				values.put(PycSZHistoryTable.UPDATE_SAVE_DATE, updateSave);
				// The update matches MYPRO_ID and the current login name, as the existence check does.
				iReturn = db.update(PycSZHistoryTable.TABLENAME, values, PycSZHistoryTable.MYPRO_ID + "=? and " + PycSZHistoryTable.LOGIN_NAME + "=?", new String[] { data.getSzPlayerBean().getMyproid(), SZConstant.getName() });
			} else {
				db = CustomDBHelper.getInstance().openDB();
				values = new ContentValues();
				values.put(PycSZHistoryTable.MYPRO_ID, data.getSzPlayerBean().getMyproid());
				// COLLECTION_ID is taken from the player bean's file ID.
				values.put(PycSZHistoryTable.COLLECTION_ID, data.getSzPlayerBean().getFileID());
				values.put(PycSZHistoryTable.READ_PROGRESS, data.getSzPlayerBean().getProgress());
				values.put(PycSZHistoryTable.CURRENT_EPISODE, data.getSzPlayerBean().getCurrentEpisode());
				values.put(PycSZHistoryTable.DOWNLOAD_EPISODENUM, data.getSzPlayerBean().getDownloadEpisodeNum());
				values.put(PycSZHistoryTable.CUR_DATA_TYPE, data.getSzPlayerBean().getCurDataType());
				// Storing the login name here lets the user-filtered queries find this row later.
				values.put(PycSZHistoryTable.LOGIN_NAME, SZConstant.getName());
				values.put(PycSZHistoryTable.FIRST_SAVE_DATE, firstSave);
				values.put(PycSZHistoryTable.UPDATE_SAVE_DATE, updateSave);
				iReturn = db.insert(PycSZHistoryTable.TABLENAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CustomDBHelper.getInstance().closeDB();
		}
		// -1 is the failure value for both insert and update, and also the value left when an
		// exception skipped either call.
		if (iReturn != -1) {
			result = true;
		}
		return result;
	}

	/**
	 * 查询SZ DB中是否存在数据
	 */
	public long queryExistSZDB(String myProId) {
		// 1 when the current user has at least one row for myProId, 0 when none, and -1 when the
		// query threw.
		long result = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
			cursor = db.query(PycSZHistoryTable.TABLENAME, null, PycSZHistoryTable.MYPRO_ID + "=? and " + PycSZHistoryTable.LOGIN_NAME + "=?", new String[] { myProId, SZConstant.getName() }, null, null, null);
			result = cursor.moveToNext() ? 1 : 0;
		} catch (Exception e) {
			result = -1;
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			CustomDBHelper.getInstance().closeDB();
		}
		return result;
	}

	/**
	 * 查询当前历史表中你的数据
	 */
	public List<PycSZHistoryBean> queryListSZDB(int limit, String orderBy) {
		// Returned empty rather than null when there are no rows or the query fails.
		List<PycSZHistoryBean> lists = new ArrayList<PycSZHistoryBean>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
			// Only the current user's rows; orderBy is passed straight in as the ORDER BY
			// clause and limit as the LIMIT.
			cursor = db.query(PycSZHistoryTable.TABLENAME, null, PycSZHistoryTable.LOGIN_NAME + "=?", new String[] { SZConstant.getName() }, null, null, orderBy, limit + "");
			PycSZHistoryBean tempSzHistory;
			// Each cursor row becomes one bean; LOGIN_NAME is used by the filter but not copied
			// into the bean.
			while (cursor.moveToNext()) {
				tempSzHistory = new PycSZHistoryBean();
				String myproid = cursor.getString(cursor.getColumnIndex(PycSZHistoryTable.MYPRO_ID));
				String collectionid = cursor.getString(cursor.getColumnIndex(PycSZHistoryTable.COLLECTION_ID));
				Integer progress = cursor.getInt(cursor.getColumnIndex(PycSZHistoryTable.READ_PROGRESS));
				Integer currentEpisode = cursor.getInt(cursor.getColumnIndex(PycSZHistoryTable.CURRENT_EPISODE));
				Integer downloadEpisodeNum = cursor.getInt(cursor.getColumnIndex(PycSZHistoryTable.DOWNLOAD_EPISODENUM));
				Integer curDataType = cursor.getInt(cursor.getColumnIndex(PycSZHistoryTable.CUR_DATA_TYPE));
				String firstSave = cursor.getString(cursor.getColumnIndex(PycSZHistoryTable.FIRST_SAVE_DATE));
				String updateSave = cursor.getString(cursor.getColumnIndex(PycSZHistoryTable.UPDATE_SAVE_DATE));
				tempSzHistory.setMyProid(myproid);
				tempSzHistory.setCollectionid(collectionid);
				tempSzHistory.setProgress(progress);
				tempSzHistory.setCurrentEpisode(currentEpisode);
				tempSzHistory.setDownloadEpisodenum(downloadEpisodeNum);
				tempSzHistory.setCurDataType(curDataType);
				tempSzHistory.setFirstSaveDate(firstSave);
				tempSzHistory.setUpdateSaveDate(updateSave);
				lists.add(tempSzHistory);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			CustomDBHelper.getInstance().closeDB();
		}
		return lists;
	}
}
