/*
 * Marks the first two given views selected and every later one unselected; with two or fewer, all
 * are selected.
 */
package app.util;

import android.view.View;

/**
 * View工具类
 */
public class ViewUtil {

    /**
     * 设置前两个View选中，其余View未选中
     */
    public static void setSelectedViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (i <= 1) {
                views[i].setSelected(true);
            } else {
                views[i].setSelected(false);
            }
        }
    }

}
