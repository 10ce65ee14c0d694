/*
 * Asks the server whether a seller forbids reading a given work on this device, and caches the
 * answer in a local SQLite table through SellerForbidDao. requestForbid builds a signed parameter
 * map and posts it through HttpEngine. Its callback maps the reply code to state 0 or 1, then
 * writes the state and a message on a background thread. forbidState later reads the cached row
 * back. The single shared instance holds forbidResult, which each request resets before posting
 * and the callback then overwrites.
 */
package cn.com.syvodor.suizhi.util.DB;

import android.util.Log;

import cn.com.syvodor.suizhi.common.SZConstant;
import cn.com.syvodor.suizhi.help.DownloadHelp;
import cn.com.syvodor.suizhi.manager.HttpEngine;
import cn.com.syvodor.suizhi.util.SZAPIUtil;

import com.alibaba.fastjson.JSON;
import com.sz.mobilesdk.common.SZApplication;
import com.sz.mobilesdk.common.AppConstants;
import com.sz.mobilesdk.models.BaseModel;
import com.sz.mobilesdk.util.NetworkUtil;
import com.sz.mobilesdk.util.CryptoUtil;

import java.util.LinkedHashMap;

import org.xutils.common.Callback;

public class PycSingleRequest {
    private static final String TAG = "PycSingleRequest";
    /**
     * Created lazily by getInstance, which uses double-checked locking so that only one instance
     * is built across threads.
     */
    private static PycSingleRequest singleInstance;
    private SellerForbidDao forbidDao;
    /**
     * The last mapped state is 1 when the work is forbidden, and 0 when it is not forbidden or
     * when no usable reply arrived.
     */
    private int forbidResult = 0;
    private PycSingleRequest(){
        forbidDao = new SellerForbidDao();
    }

    public static PycSingleRequest getInstance(){
        if(singleInstance == null){
            synchronized (PycSingleRequest.class){
                if(singleInstance == null){
                    singleInstance = new PycSingleRequest();
                }
            }
        }
        return singleInstance;
    }

    /**
     * Reads only the local cache. If no row exists for collectionId, this returns an empty
     * BaseModel, so nothing is reported until requestForbid has stored a row.
     */
    public BaseModel forbidState(String collectionId){
        SellerForbidDao forbidDao = new SellerForbidDao();
        //查询数据库得到该作品是否被禁止
        return forbidDao.queryStateDB(collectionId);
    }

    public void requestForbid(final String creatorId, final String collectionId){

        final LinkedHashMap<String, String> forbidParams = new LinkedHashMap<>();
        forbidParams.put("username", SZConstant.getName());
        forbidParams.put("application_name", "SuiZhi_for_Android");
        forbidParams.put("app_version", NetworkUtil.getAppVersion(SZApplication.getContext()));
        forbidParams.put("token", SZConstant.getToken());
        forbidParams.put("IMEI", AppConstants.IMEI);
        forbidParams.put("creater_id", creatorId);
        forbidParams.put("myProduct_id", collectionId);

        // The authKey is computed over the serialized map before it is added. The signature
        // therefore covers the seven fields in the insertion order that LinkedHashMap keeps.
        String string = DownloadHelp.getMapParamsString(forbidParams);
        String keyStr = CryptoUtil.md5Salted(string,"AUTH_KEY_SECRET_PLACEHOLDER");
        forbidParams.put("authKey",keyStr);
        // Reset before posting, so a reply that never arrives leaves the state at 0.
        forbidResult = 0; //表示未请求到
        //请求当前作品是否被禁止
        HttpEngine.post(SZAPIUtil.getClientCanRead(), forbidParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseModel model = JSON.parseObject(result, BaseModel.class);

                if(model.getCode() == null){
                    forbidResult = 0;  //请求出错
                }else{
                    // Only codes 16014 and 16028 count as forbidden. Any other code, for example
                    // "0", stores state 0.
                    if (model.getCode().equals("16014") || model.getCode().equals("16028")) {
                        forbidResult = 1;  //被禁止
                    } else {
                        forbidResult = 0;
                    }
                }

                // The database write runs on its own thread rather than on the callback thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String msgStr = "请求成功";
                        if(forbidResult != 0){
                            msgStr = "卖家禁止在Android设备上登录，请联系卖家";
                        }
                        // A server message, when present, replaces either default text, so the
                        // stored message follows the reply even when the state is 0.
                        if(model.getMsg() != null){
                            msgStr = model.getMsg();
                        }

                        forbidDao.updateInsertDB(creatorId,collectionId,forbidResult+"",msgStr);
                    }
                }).start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Nothing is written on error, so any row cached earlier for this work stays
                // unchanged.
                Log.d(TAG,"onError: "+isOnCallback);
            }

            // 不管成功或失败都会执行，可用于关闭对话框等
            @Override
            public void onFinished() {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }


}
