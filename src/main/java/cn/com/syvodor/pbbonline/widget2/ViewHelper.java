/*
 * Static helpers that set up a list's empty-state prompt and tint the translucent status bar from
 * a color resource.
 */
package cn.com.syvodor.pbbonline.widget2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.resources.Color2;
import app.resources.ResourceIds;

import com.sz.mobilesdk.util.DialogUtil;

public class ViewHelper {
    public final static void showEmptyPrompt(ListView listView, View emptyView,
                                             String prompt) {
        // Only a null list is guarded, and emptyView must hold a TextView with id vep_txt_prompt
        // or the cast or setText call throws.
        if (listView == null) return;
        TextView emptyText = (TextView)emptyView.findViewById(ResourceIds.vep_txt_prompt);
        emptyText.setTextColor(Color.parseColor("#666666"));
        emptyText.setText(prompt);
        // The list shows emptyView only while its adapter is empty.
        listView.setEmptyView(emptyView);
    }

    /**
     * 设置统一背景色
     */
    public static void applyFrameBackground(Activity activity) {
        applyBackgroundColor(activity, Color2.frame_bg);
    }

    /**
     * 按颜色资源设置背景色
     */
    public static void applyBackgroundColor(Activity activity, int colorId) {
        // The color resource is resolved to an ARGB int before it is passed to DialogUtil.
        DialogUtil.setStatusBarTranslucent(activity, activity.getResources().getColor(colorId));
    }
}
