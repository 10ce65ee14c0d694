/*
 * Maps rows of the send table to and from SmInfo. The shared columns go through SmDao, and this
 * class adds the active count, bound-machine count and order number. All of these are stored
 * unencrypted, because SmDao passes encode as false for any DAO that is not a ReceiveDao.
 */
package cn.com.syvodor.db.sm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.com.syvodor.bean.SmInfo;

public class SendDao extends SmDao{
	private static SendDao instance ;
	/**
	 * Lazily created single instance; any Context passed after the first call is ignored.
	 */
	public static SendDao getInstance(Context context){
		if(instance == null){
			instance = new SendDao(context);
		}
		return instance;
	}
	@Override
	protected String getTableName() {
		return "send";
	}
	public SendDao(Context context) {
		super(context);
	}
	@Override
	protected void loadFromCursor(Cursor cursor, SmInfo smInfo, boolean encode) {
		super.loadFromCursor(cursor, smInfo, encode);
		smInfo.setActiveNum(cursor.getInt(cursor.getColumnIndex("active")));
		smInfo.setBindNum(cursor.getInt(cursor.getColumnIndex("bind_machine")));
		smInfo.setOrderNo(cursor.getString(cursor.getColumnIndex("order_no")));
	}
	@Override
	protected ContentValues toContentValues(SmInfo smInfo, boolean encode) {
		ContentValues values = super.toContentValues(smInfo, encode);
		values.put("active", smInfo.getActiveNum());
		values.put("bind_machine", smInfo.getBindNum());
		values.put("order_no", smInfo.getOrderNo());
		return values;
	}

}
