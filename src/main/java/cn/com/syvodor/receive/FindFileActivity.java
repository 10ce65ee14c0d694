/*
 * Reuses the series list with an empty path list, starts a full-storage scan and fills the list
 * when the scan's event arrives.
 */
package cn.com.syvodor.receive;

import android.os.Bundle;

import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.main.SeriesListActivity;

import com.talralin.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

/**
 * Finds the protected files anywhere on the device's storage and lists them; a tap opens the file's cover.
 */
public class FindFileActivity extends SeriesListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText.setText("查找文件");
        // Registered before the scan starts so its event cannot be missed.
        EventBus.getDefault().register(this);
        GlobalData.Sm.instance(this).loadPaths(true);
    }

    public void onEventMainThread(PathsEvent event) {
        // Type 10 is what PycSm.loadPaths posts once its lists are replaced.
        if (event.getType() == 10) {
            paths.clear();
            paths.addAll(GlobalData.Sm.instance(this).getPaths(true));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
