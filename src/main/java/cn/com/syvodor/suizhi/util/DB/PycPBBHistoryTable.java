/*
 * Holds the PBB history table name, its column names and the CREATE TABLE statement run by
 * CustomDBHelper.onCreate. PycPBBHistoryDao builds every query from these constants.
 */
package cn.com.syvodor.suizhi.util.DB;

/**
 * pycpbb历史记录表
 */
public class PycPBBHistoryTable {
	// 表名
	public static final String TABLENAME = "pycpbb_hostory_table";
	/**
	 * Used only in CREATE_TABLE; the DAO does not read _id.
	 */
	private static final String ID = "_id";

	/**
	 * table的列
	 */
	public static final String FILE_ID = "FILE_ID";
	/**
	 * FILE_ID has no unique constraint; updateInsertPBBDB checks for an existing row before it
	 * inserts.
	 */
	public static final String FILE_PATH = "FILE_PATH";
	public static final String FILE_NAME = "FILE_NAME";
	public static final String READ_PROGRESS = "READ_PROGRESS";
	public static final String CUR_DATA_TYPE = "CUR_DATA_TYPE";
	public static final String FIRST_SAVE_DATE = "FIRST_SAVE_DATE";
	public static final String UPDATE_SAVE_DATE = "UPDATE_SAVE_DATE";

	// 创建一个表
	public static final String CREATE_TABLE = "create table if not exists " + TABLENAME + "(" + ID + " integer primary key autoincrement, " + FILE_ID + " text, " + FILE_PATH + " text, " + FILE_NAME + " text, " + CUR_DATA_TYPE + " INTEGER, " + READ_PROGRESS + " INTEGER, " + FIRST_SAVE_DATE + " text, " + UPDATE_SAVE_DATE + " text " + ")";
}
