/*
 * Base data access for the two SM file tables, chosen by getDao through the receive flag. Each
 * public method gets the database from SmDatabaseHelper, runs one query or write against the table
 * named by the subclass, and then releases it, pairing each acquire with one release. Rows become
 * SmInfo objects through loadFromCursor and are written back through toContentValues, which
 * subclasses extend by calling super first. The encode flag comes from the concrete type, so
 * receive rows hold encrypted counters and send rows hold plain integers. file_id is the key for
 * every lookup, update and delete.
 */
package cn.com.syvodor.db.sm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.com.syvodor.bean.SmInfo;

import com.talralin.util.tool.Util;
import com.talralin.util.tool.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SmDao {
	protected Context context;
	public SmDao(Context context) {
		this.context = context;
	}
	/**
	 * A true receive flag returns the ReceiveDao singleton; false returns the SendDao singleton.
	 */
	public static SmDao getDao(Context context,boolean receive){
		if(receive){
			return ReceiveDao.getInstance(context);
		}
		return SendDao.getInstance(context);
	}
	/**
	 * Sets the encode flag for every read and write: true only for ReceiveDao instances.
	 */
	private boolean isReceive(){
		return this instanceof ReceiveDao;
	}
	protected abstract String getTableName();
	public void delete2(SmInfo smInfo){
		if(smInfo == null){
			return ;
		}
		SQLiteDatabase db = SmDatabaseHelper.getInstance(context).acquire();
		// Deletes every row whose file_id equals the object's fid. A null object is ignored, and a
		// fid with no row deletes nothing.
		db.delete(getTableName(), "file_id=?", new String[]{String.valueOf(smInfo.getFid())});
		SmDatabaseHelper.getInstance(context).release();
	}
	/**
	 * 把数据库中的某条记录载入到java对象中
	 * @param cursor 记录
	 * @param smInfo java的SM对象
	 * @param encode 是否解密
	 */
	protected void loadFromCursor(Cursor cursor,SmInfo smInfo,boolean encode){
		// Columns shared by both tables. Indexes are looked up by name on each call, so the column
		// order in the query result does not matter.
		smInfo.setFid(cursor.getInt(cursor.getColumnIndex("file_id")));
		smInfo.setMakerAllowed(cursor.getInt(cursor.getColumnIndex("can_open")));
		smInfo.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
		smInfo.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
		smInfo.setSingleOpenTime(cursor.getInt(cursor.getColumnIndex("single_open")));
		smInfo.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
		smInfo.setDays(cursor.getInt(cursor.getColumnIndex("days")));
		smInfo.setYears(cursor.getInt(cursor.getColumnIndex("years")));
		smInfo.setPayFile(cursor.getInt(cursor.getColumnIndex("pay_file")));
		smInfo.setMakeTime(cursor.getString(cursor.getColumnIndex("make_time")));
		smInfo.setNick(cursor.getString(cursor.getColumnIndex("nick")));
		smInfo.setAppType(cursor.getInt(cursor.getColumnIndex("client_type")));
		smInfo.setEmail(cursor.getString(cursor.getColumnIndex("email")));
		smInfo.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
		smInfo.setQq(cursor.getString(cursor.getColumnIndex("qq")));
		smInfo.setFirstOpenTime(cursor.getString(cursor.getColumnIndex("first_open_time")));
		// The flag must match the one toContentValues used when the row was written, since the two
		// branches store these counters as encrypted blobs or as plain integers.
		if(encode){
			smInfo.setNeedApply(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(cursor.getColumnIndex("need_active")))));
			smInfo.setOpenCount(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(cursor.getColumnIndex("open_num")))));
			smInfo.setOpenedCount(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(cursor.getColumnIndex("opened_num")))));
		}else{
			smInfo.setNeedApply(cursor.getInt(cursor.getColumnIndex("need_active")));
			smInfo.setOpenCount(cursor.getInt(cursor.getColumnIndex("open_num")));
			smInfo.setOpenedCount(cursor.getInt(cursor.getColumnIndex("opened_num")));
		}
	}
	/**
	 * 列出表中所有文件记录
	 * @return 文件列表
	 */
	public List<SmInfo> listAll(){
		List<SmInfo> infos = new ArrayList<SmInfo>();
		SQLiteDatabase db = SmDatabaseHelper.getInstance(context).acquire();
		// All-null arguments select every column and every row with no ordering. An empty table
		// gives an empty list, never null.
		Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
		if(cursor!=null){
			while(cursor.moveToNext()){
				// A fresh SmInfo is made for each row, so no field carries over from the previous
				// row.
				SmInfo smInfo = new SmInfo();
				loadFromCursor(cursor,smInfo,isReceive());
				infos.add(smInfo);
			}
			cursor.close();
		}
		SmDatabaseHelper.getInstance(context).release();
		return infos;
	}
	/**
	 * 判断是否存在该类文件记录
	 */
	public boolean hasRecords(){
		boolean hasRecord = false;
		Cursor cursor = SmDatabaseHelper.getInstance(context).acquire().query(getTableName(), null, null, null, null, null, null);
		if(cursor!=null){
			// moveToFirst is true only when the query returned at least one row.
			hasRecord = cursor.moveToFirst();
			cursor.close();
		}
		SmDatabaseHelper.getInstance(context).release();
		return hasRecord;
	}
	/**
	 * 按文件id查询记录并载入到smInfo中，找到返回true
	 */
	public boolean queryByFid(SmInfo smInfo){
		if(smInfo == null){
			return false;
		}
		boolean hasRecord =false;
		SQLiteDatabase db = SmDatabaseHelper.getInstance(context).acquire();
		// The fid already set on smInfo is the input. On a match the same object is filled in
		// place and true is returned; on a miss it is left unchanged. Only the first matching row
		// is loaded.
		Cursor cursor = db.query(getTableName(), null, "file_id=?", new String[]{String.valueOf(smInfo.getFid())}, null, null, null);
		if(cursor!=null){
			if(cursor.moveToFirst()){
				loadFromCursor(cursor,smInfo,isReceive());
				hasRecord = true;
			}
			cursor.close();
		}
		SmDatabaseHelper.getInstance(context).release();
		return hasRecord;
	}
	/**
	 * 更新记录，不存在时插入
	 */
	public void save(SmInfo smInfo) {
		if(smInfo == null){
			return ;
		}
		SQLiteDatabase db = SmDatabaseHelper.getInstance(context).acquire();
		ContentValues values = toContentValues(smInfo,isReceive());
		db.beginTransaction();
		try {
			// Update then insert, inside one transaction. update returns the number of rows
			// changed, so 0 means no row has this file_id yet and the same values are inserted.
			// Example: fid 7 is absent, so update gives 0 and insert adds the row; on the next
			// save update gives 1 and no insert runs.
			if(db.update(getTableName(), values, "file_id=?", new String[]{String.valueOf(smInfo.getFid())})==0){
				db.insert(getTableName(), null, values);
			}
			db.setTransactionSuccessful();
		} finally{
			// endTransaction commits only if setTransactionSuccessful was reached, so an exception
			// from update or insert rolls both back. The helper is released on either path.
			db.endTransaction();
			SmDatabaseHelper.getInstance(context).release();
		}
	}
	/**
	 * 把java的SM对象存入到数据库中
	 * @param encode 是否加密
	 */
	protected ContentValues toContentValues(SmInfo smInfo,boolean encode){
		ContentValues values = new ContentValues();
		// file_id is included so an insert stores the key that the update clause matches on.
		values.put("file_id", smInfo.getFid());
		values.put("can_open", smInfo.getMakerAllowed());
		values.put("start_time", smInfo.getStartTime());
		values.put("end_time", smInfo.getEndTime());
		values.put("single_open", smInfo.getSingleOpenTime());
		values.put("remark", smInfo.getRemark());
		values.put("days", smInfo.getDays());
		values.put("years", smInfo.getYears());
		values.put("pay_file", smInfo.getPayFile());
		values.put("make_time", smInfo.getMakeTime());
		values.put("nick", smInfo.getNick());
		values.put("client_type", smInfo.getAppType());
		values.put("email", smInfo.getEmail());
		values.put("phone", smInfo.getPhone());
		values.put("qq", smInfo.getQq());
		values.put("first_open_time", smInfo.getFirstOpenTime());
		// The counters are converted to bytes and encrypted only when encode is true; these are
		// the blobs that loadFromCursor decrypts.
		if(encode){
			values.put("need_active", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getNeedApply())));
			values.put("open_num", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getOpenCount())));
			values.put("opened_num", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getOpenedCount())));
		}else{
			values.put("need_active", smInfo.getNeedApply());
			values.put("open_num", smInfo.getOpenCount());
			values.put("opened_num", smInfo.getOpenedCount());
		}
		return values;
	}


}
