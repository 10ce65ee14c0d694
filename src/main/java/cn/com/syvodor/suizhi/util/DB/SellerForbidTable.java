/*
 * Names the SQLite table and columns that cache seller forbid states, and holds the statement that
 * creates the table. Every column except the autoincrement _id is text.
 */
package cn.com.syvodor.suizhi.util.DB;

public class SellerForbidTable {
    public static final String TABLENAME = "seller_forbid_table";
    private static final String ID = "_id";
    public static final String COLLECTION_ID = "COLLECTION_ID";
    public static final String CREATER_ID = "CREATER_ID";
    public static final String MYPRODUCT_ID = "MYPRODUCT_ID";
    public static final String FORBIDSTATE = "FORBIDSTATE";
    public static final String FORBID_MSG = "FORBID_MSG";

    /**
     * "if not exists" lets this statement run against an existing database without failing when
     * the table is already there.
     */
    public static final String CREATE_TABLE = "create table if not exists " + TABLENAME + "(" + ID + " integer primary key autoincrement, "
            + CREATER_ID + " text, "
            + MYPRODUCT_ID + " text, "
            + FORBIDSTATE + " text, "
            + COLLECTION_ID + " text, "
            + FORBID_MSG + " text )";
}
