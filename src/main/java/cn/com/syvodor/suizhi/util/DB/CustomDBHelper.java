/*
 * Owns the single SQLite database file and creates its three tables on first open. DAOs reach the
 * one shared helper through getInstance and wrap each operation in paired openDB and closeDB
 * calls. A counter opens the connection on the first openDB and closes it when the last closeDB
 * brings the count back to zero.
 */
package cn.com.syvodor.suizhi.util.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import cn.com.syvodor.base.PbbBaseApplication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于对扩展的SQLiteOpenHelper进行对象封装。
 */
public class CustomDBHelper extends SQLiteOpenHelper {

	/**
	 * Passed to SQLiteOpenHelper, which runs onCreate only for a file with no schema yet; a higher
	 * value would go to onUpgrade instead.
	 */
	private final static int DB_VERSION = 1; // 数据库版本号
	private static final String DB_NAME = "szCustomDB.db"; // 数据库名

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 创建数据库
	public void onCreate(SQLiteDatabase db) {
		// 创建不同的Table表
		String creat_sellerForbid = "create table if not exists seller_forbid_table(_id integer primary key autoincrement, CREATER_ID text, MYPRODUCT_ID text, FORBIDSTATE text, COLLECTION_ID text, FORBID_MSG text )";
		db.execSQL(creat_sellerForbid);

		db.execSQL(PycPBBHistoryTable.CREATE_TABLE);

		db.execSQL(PycSZHistoryTable.CREATE_TABLE);
	}

	/**
	 * CustomDBHelper类实例化
	 */
	private CustomDBHelper(@Nullable Context context, @Nullable String name,
			@Nullable SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	private static CustomDBHelper dbHelper = null;

	public static CustomDBHelper getInstance() {
		if (dbHelper == null) {
			synchronized (CustomDBHelper.class) {
				if (dbHelper == null) {
					dbHelper = new CustomDBHelper(PbbBaseApplication.getContext(),
							DB_NAME, null, DB_VERSION);
				}
			}
		}
		return dbHelper;
	}

	/**
	 * Static and shared by all callers; it is valid only while openCount is above zero.
	 */
	private static SQLiteDatabase db;
	// 本地的数据对象计数器
	private final AtomicInteger openCount = new AtomicInteger();

	// 判断如果有没有用户打开数据库，则关闭数据库
	public synchronized void closeDB() {
		// Example: two overlapping users raise the count to 1 and then 2; the first close drops it
		// to 1 and leaves db open, and the second drops it to 0 and closes it.
		if (openCount.decrementAndGet() == 0) {
			db.close();
		}
	}

	/**
	 * 获取一个可写的SQLiteDatabase实例
	 */
	public synchronized SQLiteDatabase openDB() {
		// 计数器+1
		if (openCount.incrementAndGet() == 1) {
			// Only the call that takes the count from 0 to 1 fetches the database; later calls
			// return the same object.
			db = getWritableDatabase();
		}
		return db;
	}
}
