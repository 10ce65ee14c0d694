/*
 * Names the SZ history table and its columns, and builds the CREATE TABLE statement that
 * CustomDBHelper.onCreate runs. The DAO uses the same constants in its queries, so renaming one
 * here changes both the schema and the queries.
 */
package cn.com.syvodor.suizhi.util.DB;

/**
 * The table has no unique constraint; keeping one row per course and user relies on the DAO's
 * check before each insert.
 */
public class PycSZHistoryTable {
	// 表名
	public static final String TABLENAME = "pycsz_hostory_table";
	/**
	 * Used only inside CREATE_TABLE; rows get an autoincrement key that the DAO does not read.
	 */
	private static final String ID = "_id";

	/****** 课件ID ************/
	public static final String MYPRO_ID = "MYPRO_ID";
	/****** 文件ID ************/
	public static final String COLLECTION_ID = "COLLECTION_ID";
	/****** 当前的播放率 ************/
	public static final String READ_PROGRESS = "READ_PROGRESS";
	/****** 当前播放的集数 ************/
	public static final String CURRENT_EPISODE = "CURRENT_EPISODE";
	/****** 当前已下载的集数 ************/
	public static final String DOWNLOAD_EPISODENUM = "DOWNLOAD_EPISODENUM";
	/****** 当前存储的数据状态 ************/
	public static final String CUR_DATA_TYPE = "CUR_DATA_TYPE";
	/****** 当前登录的用户名 ************/
	public static final String LOGIN_NAME = "LOGIN_NAME";
	/****** 第一次存储的时间 ************/
	public static final String FIRST_SAVE_DATE = "FIRST_SAVE_DATE";
	/****** 最新一次更新的时间 ************/
	public static final String UPDATE_SAVE_DATE = "UPDATE_SAVE_DATE";

	// 创建一个表
	public static final String CREATE_TABLE = "create table if not exists " + TABLENAME + "(" + ID + " integer primary key autoincrement, " + MYPRO_ID + " text, " + COLLECTION_ID + " text, " + READ_PROGRESS
			+ " INTEGER, " + CURRENT_EPISODE + " INTEGER, " + DOWNLOAD_EPISODENUM + " INTEGER, " + CUR_DATA_TYPE + " INTEGER, " + LOGIN_NAME + " text, " + FIRST_SAVE_DATE + " text, " + UPDATE_SAVE_DATE
			+ " text " + ")";
}
