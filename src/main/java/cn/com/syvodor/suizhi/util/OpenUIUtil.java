/*
 * Decides how to open a bought product. When the local database holds a file for it and the album
 * store knows its category, it launches the player at that first file; otherwise it asks the
 * server for the product's files and starts one download each. Shop pages open in
 * SimpleWebViewActivity with the URL as the "link" extra. The download request runs on the io
 * scheduler, and the reply and its toasts are handled on the main thread.
 */
package cn.com.syvodor.suizhi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;
import com.sz.mobilesdk.models.FileData;
import com.sz.mobilesdk.util.DownloadIntents;

import org.json.JSONArray;
import org.json.JSONObject;

import app.player.launcher.PlayerNavigator;
import app.util.ToastUtil;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.valderia.mvp.model.SzEntranceModel;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens a bought product (its player or reader, from its first stored file, unless the seller forbids it;
 * with none stored, downloads its files) or a shop page.
 */
public class OpenUIUtil {

    public static void openFileListPage(Context context, ProductInfo info) {
        // This is the product's earliest stored row, ordered by _id.
        String fileId = LoadDataHelp.firstFileId(info.getMyProId());
        String dataType = AlbumDAOImpl.getInstance().findAlbumCategoryByMyProId(info.getMyProId());
        // Both are needed: the file id gives the start point and the category picks the player, so
        // missing either falls back to downloading.
        if (fileId == null || dataType == null) {
            downloadFiles(context, info);
            return;
        }
        // The context must be an Activity here, since the cast throws for any other Context.
        PlayerNavigator.openSzProduct((Activity) context, dataType, info.getProductName(), info.getMyProId(),
                info.getPicture_url(), fileId, "", "");
    }

    /** Gets the product's files from the content server and downloads each (DownloadService2). */
    private static void downloadFiles(Context context, ProductInfo info) {
        SzEntranceModel.loadProductFiles(info.getMyProId()).map(JSONObject::new)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    JSONArray files = reply.optJSONArray("data");
                    // A reply without "data" shows the server's "msg"; an empty array shows a
                    // fixed no-files text.
                    if (files == null || files.length() == 0) {
                        ToastUtil.showShort(context, files == null ? reply.optString("msg") : "暂无已下载的文件");
                        return;
                    }
                    // Gson maps the array onto FileData[], and each entry starts its own download.
                    for (FileData file : new Gson().fromJson(files.toString(), FileData[].class)) {
                        DownloadIntents.startDownload(context, file);
                    }
                    ToastUtil.showShort(context, "开始下载 " + info.getProductName());
                }, error -> ToastUtil.showShort(context, "暂无已下载的文件"));
    }

    public static void openWebViewOfApp2Buy(Context context, String url) {
        openWebViewOfApp2Buy(context, url, null);
    }

    public static void openWebViewOfApp2Buy(Context context, String url, String fromClassName) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class).putExtra("link", url);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; adding 0
        // leaves the flags unchanged.
        context.startActivity(intent.addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
