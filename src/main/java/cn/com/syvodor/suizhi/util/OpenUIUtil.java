package cn.com.syvodor.suizhi.util;

import android.content.Context;
import android.content.Intent;

import app.player.launcher.PlayerNavigator;
import app.util.ToastUtil;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;

/**
 * Opens a bought product (its player or reader, from its first stored file) or a shop page.
 */
public class OpenUIUtil {

    public static void openFileListPage(Context context, ProductInfo info) {
        String fileId = LoadDataHelp.firstFileId(info.getMyProId());
        Intent intent = fileId == null ? null : PlayerNavigator.buildPlayIntent(info.getProductName(),
                info.getMyProId(), info.getPicture_url(), fileId, "", "");
        if (intent == null) {
            ToastUtil.showShort(context, "暂无已下载的文件");
            return;
        }
        context.startActivity(intent.addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openWebViewOfApp2Buy(Context context, String url) {
        openWebViewOfApp2Buy(context, url, null);
    }

    public static void openWebViewOfApp2Buy(Context context, String url, String fromClassName) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class).putExtra("link", url);
        context.startActivity(intent.addFlags(context instanceof android.app.Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
