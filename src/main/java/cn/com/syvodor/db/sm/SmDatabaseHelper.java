/*
 * Keeps one shared SQLite database, "pyc.db", with a send table and a receive table, and counts
 * how many callers hold it open. Callers get the helper from getInstance, then pair each acquire
 * with a release. The connection is opened on the first acquire and closed when the count falls
 * back to zero. When the schema is first created, onCreate also copies rows from an older pyc.db
 * in external storage into the new tables. It converts them through SmInfo and then drops the old
 * tables.
 */
package cn.com.syvodor.db.sm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.media.StorageUtils;

import cn.com.syvodor.bean.SmInfo;

import com.talralin.util.tool.ByteUtil;
import com.talralin.util.tool.Util;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends SQLiteOpenHelper, so onCreate runs the first time getWritableDatabase finds no database
 * file at version 1.
 */
public class SmDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Holds the application context passed in by getInstance; migrateLegacyDatabase uses it to
     * find this database's own file path.
     */
    private Context context;
    /**
     * Counts the acquire calls not yet matched by release; the shared connection is opened when
     * this goes from 0 to 1 and closed when it goes from 1 to 0.
     */
    private final AtomicInteger openCount = new AtomicInteger();
    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still end up
     * with one helper.
     */
    private static SmDatabaseHelper instance;
    /**
     * Assigned only in acquire on the first acquisition and closed in release; between those
     * points every caller shares this same object.
     */
    private  SQLiteDatabase database;
    private SmDatabaseHelper(Context context) {
        // The version is fixed at 1, so the whole schema is built in onCreate and onUpgrade has
        // nothing to handle.
        super(context, "pyc.db", null, 1);
		this.context = context;
    }

	/**
	 * One shared helper, so every acquire and release works on the same open counter and
	 * connection.
	 */
	public static synchronized SmDatabaseHelper getInstance(Context context){
		// Only the first call's context is used; later calls ignore their argument and return the
		// existing helper.
		if(instance == null)
			instance = new SmDatabaseHelper(context.getApplicationContext());
		return  instance;
	}

    /**
     * Reads every row of tableName in the old database and rebuilds it as an SmInfo. Only columns
     * the old table actually has are copied; the rest keep whatever a new SmInfo holds. The result
     * is inserted into the receive table of dbNew. A query on a missing table throws, and the
     * caller catches it.
     */
    private void migrateReceive(SQLiteDatabase db, SQLiteDatabase dbNew, String tableName) throws Exception {
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Indices are looked up once before the loop; getColumnIndex returns -1 for a
                // column the old schema lacks, and every read below is guarded on that.
                int indexClientType = cursor.getColumnIndex("client_type");
                int indexContactMust = cursor.getColumnIndex("contact_must");
                int indexDays = cursor.getColumnIndex("days");
                int indexEmailBuyer = cursor.getColumnIndex("email_buyer");
                int indexEncodeKey = cursor.getColumnIndex("encode_key");
                int indexEmail = cursor.getColumnIndex("email");
                int indexEndTime = cursor.getColumnIndex("end_time");
                int indexFilePath = cursor.getColumnIndex("file_path");
                cursor.getColumnIndex("source_file_path");
                int indexFirstOpenTime = cursor.getColumnIndex("first_open");
                int indexFileId = cursor.getColumnIndex("file_id");
                int indexHardNo = cursor.getColumnIndex("hard_no");
                int indexLastOpenTime = cursor.getColumnIndex("last_open_time");
                int indexUid = cursor.getColumnIndex("maker_uid");
                int indexMakeTime = cursor.getColumnIndex("make_time");
                int indexNeedApply = cursor.getColumnIndex("need_active");
                int indexNick = cursor.getColumnIndex("nick");
                int indexOutData = cursor.getColumnIndex("out_date");
                int indexOpenCount = cursor.getColumnIndex("open_num");
                int indexOpenedCount = cursor.getColumnIndex("opened_num");
                int indexPhoneBuyer = cursor.getColumnIndex("phone_buyer");
                int indexPayFile = cursor.getColumnIndex("pay_file");
                int indexPhone = cursor.getColumnIndex("phone");
                int indexQqBuyer = cursor.getColumnIndex("qq_buyer");
                int indexQq = cursor.getColumnIndex("qq");
                int indexRemainDays = cursor.getColumnIndex("remain_days");
                int indexRemainYears = cursor.getColumnIndex("remain_years");
                int indexRemark = cursor.getColumnIndex("remark");
                int indexSecret = cursor.getColumnIndex("secret");
                int indexSelfDefineKey1 = cursor.getColumnIndex("self_define_key1");
                int indexSelfDefineKey2 = cursor.getColumnIndex("self_define_key2");
                int indexSelfDefineValue1 = cursor.getColumnIndex("self_define_value1");
                int indexSelfDefineValue2 = cursor.getColumnIndex("self_define_value2");
                int indexSelfMust = cursor.getColumnIndex("self_must");
                int indexSeriseId = cursor.getColumnIndex("serises_id");
                int indexShowLimit = cursor.getColumnIndex("show_limit");
                int indexSingleOpenTime = cursor.getColumnIndex("single_open");
                int indexStartTime = cursor.getColumnIndex("start_time");
                int indexTimeModified = cursor.getColumnIndex("time_modified");
                int indexYears = cursor.getColumnIndex("years");
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row; an empty table never enters the loop.
                do {
                            // A new SmInfo for each row keeps values from one row out of the next.
                            SmInfo smInfo = new SmInfo();
                            if (indexClientType != -1) {
                                smInfo.setAppType(cursor.getInt(indexClientType));
                            }
                            if (indexContactMust != -1) {
                                smInfo.setContactMust(cursor.getInt(indexContactMust));
                            }
                            if (indexDays != -1) {
                                smInfo.setDays(cursor.getInt(indexDays));
                            }
                            if (indexEmailBuyer != -1) {
                                smInfo.setEmailBuyer(cursor.getString(indexEmailBuyer));
                            }
                            if (indexEncodeKey != -1) {
                                smInfo.setEncodeKey(cursor.getBlob(indexEncodeKey));
                            }
                            if (indexEmail != -1) {
                                smInfo.setEmail(cursor.getString(indexEmail));
                            }
                            if (indexEndTime != -1) {
                                smInfo.setEndTime(cursor.getString(indexEndTime));
                            }
                            if (indexFilePath != -1) {
                                smInfo.setFilePath(cursor.getString(indexFilePath));
                            }
                            if (indexFileId != -1) {
                                smInfo.setFid(cursor.getInt(indexFileId));
                            }
                            if (indexHardNo != -1) {
                                smInfo.setHardNo(cursor.getString(indexHardNo));
                            }
                            if (indexLastOpenTime != -1) {
                                smInfo.setLastOpenTime(cursor.getString(indexLastOpenTime));
                            }
                            if (indexUid != -1) {
                                smInfo.setUid(cursor.getString(indexUid));
                            }
                            if (indexMakeTime != -1) {
                                smInfo.setMakeTime(cursor.getString(indexMakeTime));
                            }
                            if (indexNick != -1) {
                                smInfo.setNick(cursor.getString(indexNick));
                            }
                            if (indexPhoneBuyer != -1) {
                                smInfo.setPhoneBuyer(cursor.getString(indexPhoneBuyer));
                            }
                            if (indexPayFile != -1) {
                                smInfo.setPayFile(cursor.getInt(indexPayFile));
                            }
                            if (indexPhone != -1) {
                                smInfo.setPhone(cursor.getString(indexPhone));
                            }
                            if (indexQqBuyer != -1) {
                                smInfo.setQqBuyer(cursor.getString(indexQqBuyer));
                            }
                            if (indexQq != -1) {
                                smInfo.setQq(cursor.getString(indexQq));
                            }
                            if (indexRemainDays != -1) {
                                smInfo.setRemainDays(cursor.getInt(indexRemainDays));
                            }
                            if (indexRemainYears != -1) {
                                smInfo.setRemainYears(cursor.getInt(indexRemainYears));
                            }
                            if (indexRemark != -1) {
                                smInfo.setRemark(cursor.getString(indexRemark));
                            }
                            if (indexSecret != -1) {
                                smInfo.setSecret(cursor.getInt(indexSecret));
                            }
                            if (indexSelfDefineKey1 != -1) {
                                smInfo.setSelfDefineKey1(cursor.getString(indexSelfDefineKey1));
                            }
                            if (indexSelfDefineKey2 != -1) {
                                smInfo.setSelfDefineKey2(cursor.getString(indexSelfDefineKey2));
                            }
                            if (indexSelfDefineValue1 != -1) {
                                smInfo.setSelfDefineValue1(cursor.getString(indexSelfDefineValue1));
                            }
                            if (indexSelfDefineValue2 != -1) {
                                smInfo.setSelfDefineValue2(cursor.getString(indexSelfDefineValue2));
                            }
                            if (indexSelfMust != -1) {
                                smInfo.setSelfMust(cursor.getInt(indexSelfMust));
                            }
                            if (indexSeriseId != -1) {
                                smInfo.setSid(cursor.getInt(indexSeriseId));
                            }
                            if (indexShowLimit != -1) {
                                smInfo.setShowLimit(cursor.getInt(indexShowLimit));
                            }
                            if (indexSingleOpenTime != -1) {
                                smInfo.setSingleOpenTime(cursor.getInt(indexSingleOpenTime));
                            }
                            if (indexStartTime != -1) {
                                smInfo.setStartTime(cursor.getString(indexStartTime));
                            }
                            if (indexTimeModified != -1) {
                                smInfo.setTimeModify(cursor.getInt(indexTimeModified));
                            }
                            if (indexYears != -1) {
                                smInfo.setYears(cursor.getInt(indexYears));
                            }
                            // Tables with an encode_key column store these fields as encoded blobs
                            if (indexEncodeKey != -1) {
                                // Tables that have an encode_key column store these five fields as
                                // encoded blobs, so each one is decoded first. need_active,
                                // open_num and opened_num decode to int bytes read by
                                // ByteUtil.bytesToInt. first_open and out_date decode to string
                                // bytes. Tables without encode_key keep them as plain integers and
                                // text, which the else branch reads directly.
                                if (indexNeedApply != -1) {
                                    smInfo.setNeedApply(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(indexNeedApply))));
                                }
                                if (indexFirstOpenTime != -1) {
                                    smInfo.setFirstOpenTime(new String(Util.Crypto.decrypt(cursor.getBlob(indexFirstOpenTime))));
                                }
                                if (indexOutData != -1) {
                                    smInfo.setOutData(new String(Util.Crypto.decrypt(cursor.getBlob(indexOutData))));
                                }
                                if (indexOpenCount != -1) {
                                    smInfo.setOpenCount(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(indexOpenCount))));
                                }
                                if (indexOpenedCount != -1) {
                                    smInfo.setOpenedCount(ByteUtil.bytesToInt(Util.Crypto.decrypt(cursor.getBlob(indexOpenedCount))));
                                }
                            } else {
                                if (indexNeedApply != -1) {
                                    smInfo.setNeedApply(cursor.getInt(indexNeedApply));
                                }
                                if (indexFirstOpenTime != -1) {
                                    smInfo.setFirstOpenTime(cursor.getString(indexFirstOpenTime));
                                }
                                if (indexOutData != -1) {
                                    smInfo.setOutData(cursor.getString(indexOutData));
                                }
                                if (indexOpenCount != -1) {
                                    smInfo.setOpenCount(cursor.getInt(indexOpenCount));
                                }
                                if (indexOpenedCount != -1) {
                                    smInfo.setOpenedCount(cursor.getInt(indexOpenedCount));
                                }
                            }
                            // Every target column is written from SmInfo whether or not the source
                            // had it, so an absent source column is stored with the SmInfo value
                            // for that field.
                            ContentValues values = new ContentValues();
                            values.put("remain_days", smInfo.getRemainDays());
                            values.put("remain_years", smInfo.getRemainYears());
                            values.put("show_limit", smInfo.getShowLimit());
                            values.put("maker_uid", smInfo.getUid());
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
                            values.put("file_id", smInfo.getFid());
                            // can_open is never read from the old table; it comes from
                            // SmInfo.getMakerAllowed on the freshly built object.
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
                            // These five fields are always written in encoded form, whichever form
                            // the source table used. Readers of the new receive table must
                            // therefore decode them with Util.Crypto.decrypt. Ints go through
                            // ByteUtil.intToBytes before encoding, mirroring the toInt path above.
                            values.put("need_active", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getNeedApply())));
                            // String fields go through getBytes with the platform charset, the
                            // same charset new String uses on the read path above, so a round trip
                            // gives back the same text.
                            values.put("first_open", Util.Crypto.encrypt(smInfo.getFirstOpenTime().getBytes()));
                            values.put("out_date", Util.Crypto.encrypt(smInfo.getOutData().getBytes()));
                            values.put("open_num", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getOpenCount())));
                            values.put("opened_num", Util.Crypto.encrypt(ByteUtil.intToBytes(smInfo.getOpenedCount())));
                // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so the
                // loop moves on to the next row.
                dbNew.insert("receive", null, values);
                } while (cursor.moveToNext());
            }
            // The cursor is closed after all rows are copied, whether the table had rows or not.
            cursor.close();
        }
    }
    /**
     * Copies every row of tableName into the send table of dbNew the same way migrateReceive does,
     * but with a smaller set of columns. No field here is encoded: open_num and opened_num are
     * read and written as plain integers.
     */
    private void migrateSend(SQLiteDatabase db, SQLiteDatabase dbNew, String tableName) throws Exception {
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int indexClientType = cursor.getColumnIndex("client_type");
                int indexActive = cursor.getColumnIndex("active");
                int indexBindMachine = cursor.getColumnIndex("bind_machine");
                int indexDays = cursor.getColumnIndex("days");
                int indexEmail = cursor.getColumnIndex("email");
                int indexEndTime = cursor.getColumnIndex("end_time");
                int indexFid = cursor.getColumnIndex("file_id");
                int indexMakeTime = cursor.getColumnIndex("make_time");
                int indexNick = cursor.getColumnIndex("nick");
                int indexOrderNo = cursor.getColumnIndex("order_no");
                int indexOpenCount = cursor.getColumnIndex("open_num");
                int indexOpenedCount = cursor.getColumnIndex("opened_num");
                int indexPayFile = cursor.getColumnIndex("pay_file");
                int indexPhone = cursor.getColumnIndex("phone");
                int indexQq = cursor.getColumnIndex("qq");
                int indexRemark = cursor.getColumnIndex("remark");
                int indexSingleOpenTime = cursor.getColumnIndex("single_open");
                int indexStartTime = cursor.getColumnIndex("start_time");
                int indexYears = cursor.getColumnIndex("years");
                // Starts on the row moveToFirst selected; an empty send table inserts nothing.
                do {
                            // A new SmInfo for each row, so a column missing from the source never
                            // inherits the previous row's value.
                            SmInfo smInfo = new SmInfo();
                            if (indexClientType != -1) {
                                smInfo.setAppType(cursor.getInt(indexClientType));
                            }
                            if (indexActive != -1) {
                                smInfo.setActiveNum(cursor.getInt(indexActive));
                            }
                            if (indexBindMachine != -1) {
                                smInfo.setBindNum(cursor.getInt(indexBindMachine));
                            }
                            if (indexDays != -1) {
                                smInfo.setDays(cursor.getInt(indexDays));
                            }
                            if (indexEmail != -1) {
                                smInfo.setEmail(cursor.getString(indexEmail));
                            }
                            if (indexEndTime != -1) {
                                smInfo.setEndTime(cursor.getString(indexEndTime));
                            }
                            if (indexFid != -1) {
                                smInfo.setFid(cursor.getInt(indexFid));
                            }
                            if (indexMakeTime != -1) {
                                smInfo.setMakeTime(cursor.getString(indexMakeTime));
                            }
                            if (indexNick != -1) {
                                smInfo.setNick(cursor.getString(indexNick));
                            }
                            if (indexOrderNo != -1) {
                                smInfo.setOrderNo(cursor.getString(indexOrderNo));
                            }
                            if (indexOpenCount != -1) {
                                smInfo.setOpenCount(cursor.getInt(indexOpenCount));
                            }
                            if (indexOpenedCount != -1) {
                                smInfo.setOpenedCount(cursor.getInt(indexOpenedCount));
                            }
                            if (indexPayFile != -1) {
                                smInfo.setPayFile(cursor.getInt(indexPayFile));
                            }
                            if (indexPhone != -1) {
                                smInfo.setPhone(cursor.getString(indexPhone));
                            }
                            if (indexQq != -1) {
                                smInfo.setQq(cursor.getString(indexQq));
                            }
                            if (indexRemark != -1) {
                                smInfo.setRemark(cursor.getString(indexRemark));
                            }
                            if (indexSingleOpenTime != -1) {
                                smInfo.setSingleOpenTime(cursor.getInt(indexSingleOpenTime));
                            }
                            if (indexStartTime != -1) {
                                smInfo.setStartTime(cursor.getString(indexStartTime));
                            }
                            if (indexYears != -1) {
                                smInfo.setYears(cursor.getInt(indexYears));
                            }
                            // Columns such as need_active, offline and first_open_time exist in
                            // the send schema but are not written, so they stay NULL in migrated
                            // rows.
                            ContentValues values = new ContentValues();
                            // Only the fields set above are copied; absent source columns are
                            // written with the SmInfo value for that field.
                            values.put("active", smInfo.getActiveNum());
                            values.put("bind_machine", smInfo.getBindNum());
                            values.put("order_no", smInfo.getOrderNo());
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
                            values.put("open_num", smInfo.getOpenCount());
                            values.put("opened_num", smInfo.getOpenedCount());
                    // A failed insert returns -1 and does not stop the loop.
                    dbNew.insert("send", null, values);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
    // Copies the rows of an older pyc.db in external storage into this database and drops the old tables
    private void migrateLegacyDatabase(SQLiteDatabase dbNew) {
        // The legacy file lives directly under the default storage directory returned by
        // StorageUtils, under the same name as this database.
        String oldFileName = StorageUtils.getDirectoryPath(StorageUtils.getDefaultStorage()) + "/pyc.db";
		File oldFile = new File(oldFileName);
        // Without a legacy file there is nothing to migrate, and the new tables stay empty.
        if(!oldFile.exists()) {
            return ;
        }
		// Migration also requires this helper's own database file to exist at the app's database
		// path.
		File f = context.getDatabasePath("pyc.db");
		if(!f.exists()) {
            return ;
        }
		SQLiteDatabase db = null;
		try {
			// Opened read-write because the old tables are dropped after copying; if the file
			// cannot be opened, the migration is skipped with no error reported.
			db = SQLiteDatabase.openDatabase(oldFileName, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			return ;
		}

		// Each database gets its own transaction. The old file's drops and the new inserts are
		// each committed as one batch. dbNew's transaction nests inside the one SQLiteOpenHelper
		// holds around onCreate.
		db.beginTransaction();
		dbNew.beginTransaction();
		try {
			// Each table is handled in its own try, so a failure on receive, such as the table not
			// existing, still lets send be migrated. A table is dropped only if its copy finished
			// without an exception.
			try {
				migrateReceive(db, dbNew, "receive");
				// Dropping the copied table keeps a later run from copying the same rows again.
				db.execSQL("DROP TABLE IF EXISTS " + "receive");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				migrateSend(db, dbNew, "send");
				db.execSQL("DROP TABLE IF EXISTS " + "send");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Both transactions are marked successful even after a caught exception, so rows
			// inserted before a failure are kept.
			db.setTransactionSuccessful();
			dbNew.setTransactionSuccessful();
		} finally {
			// The inner dbNew transaction is ended before the old database's, and the old
			// connection is closed last. This runs on every path, because the open succeeded.
			dbNew.endTransaction();
			db.endTransaction();
			db.close();
		}
    }

    /**
     * Uses the column list of a query cursor on receive to check for file_version, and adds it
     * only when absent. An ALTER with no type gives a column with no declared type.
     */
    private void addFileVersionColumn(SQLiteDatabase dbNew) {
        Cursor c = dbNew.query("receive", null, null, null, null, null, null);
        if (c != null) {
            // Checking first keeps the ALTER from failing with a duplicate column when the table
            // already has file_version.
            if (c.getColumnIndex("file_version") == -1) {
                dbNew.execSQL("ALTER TABLE receive ADD file_version");
            }
            c.close();
        }
    }

	/**
	 * Must be paired with an earlier acquire. The connection is closed only when the last holder
	 * releases, and it is synchronized with acquire so the count and the close cannot interleave
	 * with a reopen.
	 */
	public  synchronized void release(){
		if(openCount.decrementAndGet() == 0){
			database.close();
		}
	}
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run harmlessly if a send table is already present in
        // the file.
        String sendTable =
                "CREATE TABLE IF NOT EXISTS send("
                        + "_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "active INTEGER,"
                        + "bind_machine INTEGER,"
                        + "order_no TEXT,"
                        + "file_id INTEGER,"
                        + "pay_file INTEGER,"
                        + "can_open INTEGER,"
                        + "open_num INTEGER,"
                        + "opened_num INTEGER,"
                        + "need_active INTEGER,"
                        + "days INTEGER,"
                        + "years INTEGER,"
                        + "client_type INTEGER,"
                        + "single_open INTEGER,"
                        + "nick TEXT,"
                        + "start_time TEXT,"
                        + "end_time TEXT,"
                        + "remark TEXT,"
                        + "email TEXT,"
                        + "phone TEXT,"
                        + "offline INTEGER,"
                        + "qq TEXT,"
                        + "first_open_time TEXT,"
                        + "make_time TEXT"
                        + ")";


        // SQLite lets a column of any declared type hold a BLOB value. The encoded need_active,
        // first_open, open_num and opened_num values from migrateReceive can therefore sit in
        // columns declared INTEGER or TEXT here.
        String receiveTable =
                "CREATE TABLE IF NOT EXISTS receive("
                        + "_ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "remain_days TEXT,"
                        + "remain_years TEXT,"
                        + "need_active INTEGER,"
                        + "first_open TEXT,"
                        + "show_limit INTEGER,"
                        + "hard_no TEXT,"
                        + "maker_uid TEXT,"
                        + "out_date BLOB,"
                        + "encode_key BLOB,"
                        + "time_modified INTEGER,"
                        + "contact_must INTEGER,"
                        + "self_must INTEGER,"
                        + "secret INTEGER,"
                        + "last_open_time TEXT,"
                        + "email_buyer TEXT,"
                        + "phone_buyer TEXT,"
                        + "qq_buyer TEXT,"
                        + "self_define_key1 TEXT,"
                        + "self_define_key2 TEXT,"
                        + "self_define_value1 TEXT,"
                        + "self_define_value2 TEXT,"
                        + "serises_id INTEGER,"
                        + "file_path TEXT,"
                        + "source_file_path" + " TEXT,"
                        + "file_version INTEGER,"
                        + "file_id INTEGER,"
                        + "pay_file INTEGER,"
                        + "can_open INTEGER,"
                        + "open_num INTEGER,"
                        + "opened_num INTEGER,"
                        + "days INTEGER,"
                        + "years INTEGER,"
                        + "client_type INTEGER,"
                        + "single_open INTEGER,"
                        + "nick TEXT,"
                        + "start_time TEXT,"
                        + "end_time TEXT,"
                        + "remark TEXT,"
                        + "email TEXT,"
                        + "phone TEXT,"
                        + "offline INTEGER,"
                        + "qq TEXT,"
                        + "first_open_time TEXT,"
                        + "make_time TEXT"
                        + ")";
        // The tables must exist before migration, because migrateReceive and migrateSend insert
        // into them.
        db.execSQL(sendTable);
        db.execSQL(receiveTable);
        // A migration failure leaves the freshly created empty tables in place rather than failing
        // the open.
        try {
            migrateLegacyDatabase(db);
            addFileVersionColumn(db);
        } catch (Exception ignored){

        }
    }

	/**
	 * The first acquire opens the writable database, and every later one returns that same object.
	 * For example, acquire, acquire, release, release gives counts of 1, 2, 1 and 0, with one open
	 * and one close.
	 */
	public  synchronized SQLiteDatabase acquire(){
		if(openCount.incrementAndGet() == 1){
			// getWritableDatabase is where onCreate, and with it the legacy migration, runs when
			// the database file does not exist yet.
			database = getWritableDatabase();
		}
		return database;
	}

    /**
     * Left empty because the version passed to the constructor is 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
