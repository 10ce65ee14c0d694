package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.mvp.ui.activity.SimpleWebViewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public class ActivityStack {
    /**
     * Static references keep activities alive until finishAll runs, or until they are finished
     * or destroyed and another activity is added.
     */
    private static ArrayList<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity){
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity existing = iterator.next();
            if (existing.isFinishing() || existing.isDestroyed()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    public static void finishAll(){
        if(activities!=null && activities.size()>0){
            for(int i=0;i<activities.size();i++){
                activities.get(i).finish();
            }
            activities.clear();
        }
    }

    public static void markPbbFiles(WebDiskFilesBean webDiskFilesBean) {
        //标记出.pbb文件
        for (int i = 0; i < webDiskFilesBean.getBdFileList().size(); i++) {
            try {
                String serverFileName = webDiskFilesBean.getBdFileList().get(i).getServerFilename();
                // Checks the last 3 characters case-insensitively, so "filepbb" matches as well.
                // Names shorter than 3 characters throw and are skipped.
                String nameSuffix = serverFileName.substring(serverFileName.length() - 3);
                if ("pbb".equals(nameSuffix.toLowerCase())) {
                    webDiskFilesBean.getBdFileList().get(i).setPBB(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the OAuth authorization page in a WebView with the netdisk scope, under a new random
     * state that the page takes along to match the reply. onlyDisplayPbb is passed through as an extra.
     */
    public static void openBaiduAuth(Context context, boolean onlyDisplayPbb) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        String state = UUID.randomUUID().toString();
        intent.putExtra("link",
                "https://openapi.baidu.com/oauth/2.0/authorize?response_type=code&client_id=YOUR_BAIDU_CLIENT_ID"
                        + "&redirect_uri=http://www.redirect.example&scope=basic,netdisk&display=mobile&state=" + state + "&force_login=0");
        intent.putExtra("state", state);
        intent.putExtra("onlyDisplayPbb", onlyDisplayPbb);
        context.startActivity(intent);
    }

}
