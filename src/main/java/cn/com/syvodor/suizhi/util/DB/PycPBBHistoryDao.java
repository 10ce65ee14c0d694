/*
 * Reads and writes the PBB playback history table, keyed by FILE_ID with no per-user filter. Each
 * method takes one counted open from CustomDBHelper and releases it in finally. The 1/0/-1 answer
 * from queryExistPBBDB decides the branch of the delete and insert-or-update methods before they
 * open the database again. Failures are printed and turned into a false result or an empty list
 * rather than thrown.
 */
package cn.com.syvodor.suizhi.util.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.valderia.pycplayer.bean.PycPlayerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * pycpbb历史记录表Dao层
 */
public class PycPBBHistoryDao {

	/**
	 * 根据fileId删除，pycpbb历史中的数据
	 */
	public boolean deleteFilePBBDB(String fileId) {
		// Returns true only when the row existed and the delete did not throw; a missing row
		// leaves iReturn at -1 and so gives false.
		boolean result = false;
		long tempExistData = queryExistPBBDB(fileId);
		// -1 means the existence query itself threw.
		if (tempExistData == -1) {
			return false;
		}
		long iReturn = -1;
		try {
			SQLiteDatabase db;
			if (tempExistData == 1) {
				db = CustomDBHelper.getInstance().openDB();
				iReturn = db.delete(PycPBBHistoryTable.TABLENAME,
						PycPBBHistoryTable.FILE_ID + "=?", new String[] { fileId });
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes only when the matching openDB above ran, so the no-row case does not lower
			// the shared counter.
			if (tempExistData == 1) {
				CustomDBHelper.getInstance().closeDB();
			}
		}

		// delete returns the number of removed rows, so any count, even 0, counts as success here.
		if (iReturn != -1)
			result = true;

		return result;
	}

	/**
	 * 删除所有pycpbb历史中的数据
	 */
	public boolean deleteFillAllPBBDB() {
		boolean result = false;
		long iReturn = -1;
		try {
			SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
			// A null where-clause removes every row; the returned count is used only for the -1
			// check.
			iReturn = db.delete(PycPBBHistoryTable.TABLENAME, null, null);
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
	 * 插入更新PBB历史记录DB
	 */
	public boolean updateInsertPBBDB(PycPlayerBean data, String firstSave, String updateSave) {
		boolean result = false;
		// 验证是否已经存在当前回来的数据
		long tempExistData = queryExistPBBDB(data.getPbbPlayerBean().getFileId());
		if (tempExistData == -1) {
			return false;
		}
		long iReturn = -1;
		try {
			SQLiteDatabase db;
			ContentValues values;
			// An existing row has its progress, data type and update date refreshed; name and path
			// keep their first-stored values.
			if (tempExistData == 1) {
				db = CustomDBHelper.getInstance().openDB();
				values = new ContentValues();
				values.put(PycPBBHistoryTable.CUR_DATA_TYPE, data.getPbbPlayerBean().getCurDataType());
				values.put(PycPBBHistoryTable.READ_PROGRESS, data.getPbbPlayerBean().getProgress());
				values.put(PycPBBHistoryTable.UPDATE_SAVE_DATE, updateSave); //最新一次更新的时间
				iReturn = db.update(PycPBBHistoryTable.TABLENAME, values, PycPBBHistoryTable.FILE_ID + "=?", new String[] {data.getPbbPlayerBean().getFileId()});
			} else {
				db = CustomDBHelper.getInstance().openDB();
				values = new ContentValues();
				values.put(PycPBBHistoryTable.FILE_ID, data.getPbbPlayerBean().getFileId());
				values.put(PycPBBHistoryTable.FILE_PATH, data.getPbbFilePath());
				values.put(PycPBBHistoryTable.FILE_NAME, data.getPbbPlayerBean().getAudioName());
				values.put(PycPBBHistoryTable.CUR_DATA_TYPE, data.getPbbPlayerBean().getCurDataType());
				values.put(PycPBBHistoryTable.READ_PROGRESS, data.getPbbPlayerBean().getProgress());
				values.put(PycPBBHistoryTable.FIRST_SAVE_DATE, firstSave);
				values.put(PycPBBHistoryTable.UPDATE_SAVE_DATE, updateSave);
				iReturn = db.insert(PycPBBHistoryTable.TABLENAME, null, values);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both branches open the database, so closing unconditionally keeps the count
			// balanced.
			CustomDBHelper.getInstance().closeDB();
		}

		// update reports affected rows and insert reports the new row id or -1 on error, so -1 is
		// the single failure value for either branch, and also the value left when an exception
		// skipped the call.
		if (iReturn != -1) {
			result = true;
		}
		return result;
	}

	/**
	 * 查询PBB DB中是否存在数据
	 */
	public long queryExistPBBDB(String fileId) {
		// Result is 1 if any row has this FILE_ID, 0 if none, and -1 if the query threw; callers
		// abort on -1.
		long result = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
			cursor = db.query(PycPBBHistoryTable.TABLENAME, null, PycPBBHistoryTable.FILE_ID + "=?", new String[] { fileId }, null, null, null);
			// Only the first row is checked, so duplicate rows still give 1.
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
	public List<PycPBBHistoryBean> queryListPBBDB(int limit, String orderBy) {
		// The list stays empty, not null, when the query fails or the table has no rows.
		List<PycPBBHistoryBean> lists = new ArrayList<PycPBBHistoryBean>();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
			// orderBy is passed straight through as the ORDER BY clause, and limit becomes
			// the LIMIT; for example 20 gives "LIMIT 20".
			cursor = db.query(PycPBBHistoryTable.TABLENAME, null, null, null, null, null, orderBy, limit + "");
			// 数据添加
			PycPBBHistoryBean tempPycHistory;
			while (cursor.moveToNext()) {
				tempPycHistory = new PycPBBHistoryBean();
				// The column names come from PycPBBHistoryTable and match CREATE_TABLE, so
				// getColumnIndex finds each one.
				String fileid = cursor.getString(cursor.getColumnIndex(PycPBBHistoryTable.FILE_ID));
				String filePath = cursor.getString(cursor.getColumnIndex(PycPBBHistoryTable.FILE_PATH));
				String fileName = cursor.getString(cursor.getColumnIndex(PycPBBHistoryTable.FILE_NAME));
				Integer progress = cursor.getInt(cursor.getColumnIndex(PycPBBHistoryTable.READ_PROGRESS));
				Integer curDataType = cursor.getInt(cursor.getColumnIndex(PycPBBHistoryTable.CUR_DATA_TYPE));
				String firstSave = cursor.getString(cursor.getColumnIndex(PycPBBHistoryTable.FIRST_SAVE_DATE));
				String updateSave = cursor.getString(cursor.getColumnIndex(PycPBBHistoryTable.UPDATE_SAVE_DATE));
				//放入bean
				tempPycHistory.setFileid(fileid);
				tempPycHistory.setFilePath(filePath);
				tempPycHistory.setFileName(fileName);
				tempPycHistory.setProgress(progress);
				tempPycHistory.setCurDataType(curDataType);
				tempPycHistory.setFirstSaveDate(firstSave);
				tempPycHistory.setUpdateSaveDate(updateSave);
				lists.add(tempPycHistory);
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
