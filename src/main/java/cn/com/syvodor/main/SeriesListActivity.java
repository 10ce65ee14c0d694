/*
 * Shows the paths passed in the intent as a list under the series name and opens the tapped path's
 * cover screen. The paths list is filled once in onCreate and shared with the adapter, so a
 * subclass may change its contents and then notify the adapter.
 */
package cn.com.syvodor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.main.adapter.FileListAdapter;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of one series (extras pbb_series_paths, pbb_series_name); a tap opens the file's cover.
 */
public class SeriesListActivity extends Activity implements AdapterView.OnItemClickListener {
    protected final List<String> paths = new ArrayList<String>();
    protected FileListAdapter adapter;
    protected TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbb_file_list);
        titleText = (TextView) findViewById(R.id.tv_file_list_title);
        titleText.setText(getIntent().getStringExtra("pbb_series_name"));
        // A missing extra leaves the list empty rather than failing.
        List<String> series = getIntent().getStringArrayListExtra("pbb_series_paths");
        if (series != null) {
            paths.addAll(series);
        }
        ListView list = (ListView) findViewById(R.id.lv_file_list);
        adapter = new FileListAdapter(this, paths);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes paths directly, so it relies on the adapter listing paths in the
        // same order.
        startActivity(new Intent(this, PbbFacadeActivity.class).putExtra("pbbFilePath", paths.get(position)));
    }
}
