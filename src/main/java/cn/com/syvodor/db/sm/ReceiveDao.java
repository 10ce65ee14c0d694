/*
 * Maps rows of the receive table to and from SmInfo. It adds receive-only columns on top of the
 * shared columns that SmDao handles. SmDao passes encode as true for this class, so both
 * directions here take the encrypted branch: need_active, first_open and out_date are stored as
 * blobs through Util.Crypto, while the other extra columns stay plain. Each method calls the super
 * version first and then adds or overwrites fields.
 */
package cn.com.syvodor.db.sm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.com.syvodor.bean.SmInfo;

import com.talralin.util.tool.Util;
import com.talralin.util.tool.ByteUtil;

public class ReceiveDao extends SmDao{
	/**
	 * One shared instance, created on the first getInstance call and then kept. The Context given
	 * on that first call is the one used for every later call.
	 */
	private static ReceiveDao instance ;
	public static ReceiveDao getInstance(Context context){
		if(instance == null){
			instance = new ReceiveDao(context);
		}
		return instance;
	}
	/**
	 * Table name used by every SmDao query, update, insert and delete made through this instance.
	 */
	@Override
	protected String getTableName() {
		return "receive";
	}
	public ReceiveDao(Context context) {
		super(context);
	}
	@Override
	protected void loadFromCursor(Cursor cursor, SmInfo smInfo, boolean encode) {
		// Shared columns are read first, and some of them are then overwritten below. need_active
		// is read again, and the first-open time read from first_open_time is replaced by the
		// value in this table's first_open column.
		super.loadFromCursor(cursor, smInfo, encode);
		/*----------------非加密后的数据------------------*/
		smInfo.setRemainDays(cursor.getInt(cursor.getColumnIndex("remain_days")));
		smInfo.setRemainYears(cursor.getInt(cursor.getColumnIndex("remain_years")));
		smInfo.setShowLimit(cursor.getInt(cursor.getColumnIndex("show_limit")));
		smInfo.setUid(cursor.getString(cursor.getColumnIndex("maker_uid")));
		smInfo.setHardNo(cursor.getString(cursor.getColumnIndex("hard_no")));
		smInfo.setEncodeKey(cursor.getBlob(cursor.getColumnIndex("encode_key")));
		smInfo.setTimeModify(cursor.getInt(cursor.getColumnIndex("time_modified")));
		
		smInfo.setContactMust(cursor.getInt(cursor.getColumnIndex("contact_must")));
		smInfo.setSelfMust(cursor.getInt(cursor.getColumnIndex("self_must")));
		smInfo.setSecret(cursor.getInt(cursor.getColumnIndex("secret")));
		smInfo.setLastOpenTime(cursor.getString(cursor.getColumnIndex("last_open_time")));
		smInfo.setEmailBuyer(cursor.getString(cursor.getColumnIndex("email_buyer")));
		smInfo.setPhoneBuyer(cursor.getString(cursor.getColumnIndex("phone_buyer")));
		smInfo.setQqBuyer(cursor.getString(cursor.getColumnIndex("qq_buyer")));
		smInfo.setSelfDefineKey1(cursor.getString(cursor.getColumnIndex("self_define_key1")));
		smInfo.setSelfDefineKey2(cursor.getString(cursor.getColumnIndex("self_define_key2")));
		smInfo.setSelfDefineValue1(cursor.getString(cursor.getColumnIndex("self_define_value1")));
		smInfo.setSelfDefineValue2(cursor.getString(cursor.getColumnIndex("self_define_value2")));
		smInfo.setSid(cursor.getInt(cursor.getColumnIndex("serises_id")));
		// getColumnIndex returns -1 when the cursor has no file_version column, so such rows leave
		// fileVersion as it was instead of failing on a bad index.
		int versionIndex = cursor.getColumnIndex("file_version");
		if(versionIndex!=-1)
			smInfo.setFileVersion(cursor.getInt(versionIndex));
		/*----------------加密后的数据------------------*/
		if(encode){
			// Encrypted branch: each blob is decrypted back to bytes. need_active becomes an int
			// through ByteUtil.bytesToInt, and the two dates become Strings in the platform
			// default charset, matching how toContentValues wrote them.
			smInfo.setNeedApply(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(cursor.getColumnIndex("need_active")))));
			smInfo.setFirstOpenTime(new String(Util.Crypto.decrypt(cursor.getBlob(cursor.getColumnIndex("first_open")))));
			smInfo.setOutData(new String(Util.Crypto.decrypt(cursor.getBlob(cursor.getColumnIndex("out_date")))));
		}else{
			smInfo.setNeedApply(cursor.getInt(cursor.getColumnIndex("need_active")));
			smInfo.setFirstOpenTime(cursor.getString(cursor.getColumnIndex("first_open")));
			smInfo.setOutData(cursor.getString(cursor.getColumnIndex("out_date")));
		}
		// Runs last, after every column has been loaded, so the calculation sees the complete
		// object.
		SmInfo.calculateRemainDaysAndYears(smInfo);
	}
	@Override
	protected ContentValues toContentValues(SmInfo smInfo, boolean encode) {
		// The base values already hold need_active. The put below uses the same key, and
		// ContentValues keeps only the last value put for a key.
		ContentValues values = super.toContentValues(smInfo, encode);
		//----------------非加密后的数据------------------//
		values.put("remain_days", smInfo.getRemainDays());
		values.put("remain_years", smInfo.getRemainYears());
		values.put("show_limit", smInfo.getShowLimit());
		values.put("maker_uid",smInfo.getUid());
		values.put("hard_no", smInfo.getHardNo());
		values.put("encode_key", smInfo.getEncodeKey());
		values.put("time_modified", smInfo.getTimeModify());
		
		values.put("contact_must", smInfo.getContactMust());
		values.put("self_must", smInfo.getSelfMust());
		values.put("secret", smInfo.getSecret());
		values.put("last_open_time", smInfo.getLastOpenTime());
		values.put("email_buyer", smInfo.getEmailBuyer());
		values.put("phone_buyer", smInfo.getPhoneBuyer());
		values.put("qq_buyer", smInfo.getQqBuyer());
		values.put("self_define_key1", smInfo.getSelfDefineKey1());
		values.put("self_define_key2", smInfo.getSelfDefineKey2());
		values.put("self_define_value1", smInfo.getSelfDefineValue1());
		values.put("self_define_value2", smInfo.getSelfDefineValue2());
		values.put("serises_id", smInfo.getSid());
		values.put("file_path", smInfo.getFilePath());
		values.put("file_version", smInfo.getFileVersion());
		if(encode){
			values.put("need_active", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getNeedApply())));
			// getBytes uses the platform default charset and throws NullPointerException on a null
			// String, so the first-open time and out date must both be set before a received file
			// is saved.
			values.put("first_open", Util.Crypto.encrypt(smInfo.getFirstOpenTime().getBytes()));
			values.put("out_date", Util.Crypto.encrypt(smInfo.getOutData().getBytes()));
		}else{
			values.put("need_active", smInfo.getNeedApply());
			values.put("first_open", smInfo.getFirstOpenTime());
			values.put("out_date", smInfo.getOutData());
		}
		return values;
	}

}
