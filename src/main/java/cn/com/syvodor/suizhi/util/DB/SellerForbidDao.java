/*
 * Reads and writes forbid rows in seller_forbid_table, keyed by the MYPRODUCT_ID column. Each
 * method opens the database through CustomDBHelper and closes it in finally. updateInsertDB first
 * calls queryExistDB, which opens and closes the database, and only then opens it again for its
 * own write. States are stored as strings, and "1" means forbidden.
 */
package cn.com.syvodor.suizhi.util.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sz.mobilesdk.models.BaseModel;

public class SellerForbidDao {
    /**
     * Returns 1 if at least one row matches, 0 if none match, and -1 if the query throws.
     */
    public long queryExistDB(String myProductId){
        long result = -1;
        Cursor cursor = null;
        try{
            SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
            String selection = SellerForbidTable.MYPRODUCT_ID + "=?";
            String[] selectionArgs = {myProductId};
            cursor = db.query(SellerForbidTable.TABLENAME, null, selection, selectionArgs,
                    null, null, null);

            if(cursor.moveToNext()){
                result = 1;
            }else{
                result = 0;
            }
        }catch (Exception e){
            result = -1;
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            CustomDBHelper.getInstance().closeDB();
        }
        return  result;
    }

    /**
     * Fills a BaseModel with the stored message, result set to true only when the state is "1",
     * and the raw state as the code. When no row matches or the query throws, the model is
     * returned untouched.
     */
    public BaseModel queryStateDB(String collection_id){
        // 禁止状态获取
        BaseModel model = new BaseModel();
        boolean flag;
        Cursor cursor = null;
        try{
            SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
            String selection = SellerForbidTable.MYPRODUCT_ID + "=?";
            String[] selectionArgs = {collection_id};
            cursor = db.query(SellerForbidTable.TABLENAME, null, selection, selectionArgs,
                    null, null, null);

            // Only the first matching row is read.
            if(cursor.moveToNext()){
                String state = cursor.getString(cursor.getColumnIndex(SellerForbidTable.FORBIDSTATE));
                String msg = cursor.getString(cursor.getColumnIndex(SellerForbidTable.FORBID_MSG));

                if(state.equals("1")){
                    flag = true;
                }else{
                    flag = false;
                }
                model.setMsg(msg);
                model.setResult(flag);
                model.setCode(state);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
            CustomDBHelper.getInstance().closeDB();
        }
        return  model;
    }

    /**
     * Upserts by product id. An existing row gets its state and message updated, and its creator
     * id is left as is. A missing row is inserted with all four values. Returns false when the
     * existence check fails or the write throws.
     */
    public boolean updateInsertDB(String creatorId,String collectionId,String forbidState,String forbidMsg){
        boolean result = false;
        long existData = queryExistDB(collectionId);
        // An existence check of -1 means the query failed, so no write is tried.
        if(existData == -1){
            return result;
        }

        try{
            if(existData == 1){//更新
                SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
                ContentValues values = new ContentValues();//key-value
                values.put(SellerForbidTable.FORBIDSTATE,forbidState);
                values.put(SellerForbidTable.FORBID_MSG,forbidMsg);

                String whereClause = SellerForbidTable.MYPRODUCT_ID + "=?";
                String[] whereArgs = {collectionId};

                long index = db.update(SellerForbidTable.TABLENAME,values,
                        whereClause,whereArgs);
                result = index != -1;
            }else{//增加
                SQLiteDatabase db = CustomDBHelper.getInstance().openDB();
                ContentValues values = new ContentValues();//key-value
                values.put(SellerForbidTable.CREATER_ID,creatorId);
                values.put(SellerForbidTable.MYPRODUCT_ID,collectionId);
                values.put(SellerForbidTable.FORBIDSTATE,forbidState);
                values.put(SellerForbidTable.FORBID_MSG,forbidMsg);

                // insert returns -1 on failure, so the result is true only when a new row id comes
                // back.
                long index = db.insert(SellerForbidTable.TABLENAME, null, values);
                result = index != -1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closes the database even when the write throws.
            CustomDBHelper.getInstance().closeDB();
        }
        return result;
    }
}
