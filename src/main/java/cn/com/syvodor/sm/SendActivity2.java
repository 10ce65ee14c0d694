/*
 * Lists the encrypted paths that the shared store reports as one expandable group, showing each
 * file's name, and sends a tapped file through the system share chooser. The path list read at
 * creation is the same list the click handler indexes, so row positions and paths stay in step.
 * The group opens at start only when the launching intent asks for group 0.
 */
package cn.com.syvodor.sm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import app.media.FileUriUtils;

import cn.com.syvodor.global.GlobalData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The made files to send, newest first, in one group (opened when extra "expand_group" names it); a
 * file is sent through the system share.
 */
public class SendActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is effectively final so the listener can capture it; child position i is
        // paths.get(i) because the child rows are built from it in the same order.
        final List<String> paths = GlobalData.Sm.instance(this).getEncryptedPaths(true);
        List<Map<String, String>> files = new ArrayList<>();
        for (String path : paths) {
            files.add(Collections.singletonMap("name", new File(path).getName()));
        }
        Map<String, String> group = new HashMap<>();
        // The title carries the count, so three paths give a title ending in "（3）".
        group.put("name", "已制作的文件（" + paths.size() + "）");
        ExpandableListView list = new ExpandableListView(this);
        list.setAdapter(new SimpleExpandableListAdapter(this,
                Collections.singletonList(group), android.R.layout.simple_expandable_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1},
                Collections.singletonList(files), android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, android.view.View v, int groupPosition, int childPosition, long id) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("*/*")
                        .putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUri(SendActivity2.this, new File(paths.get(childPosition))))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "发送"));
                return true;
            }
        });
        setContentView(list);
        // A missing extra reads -1 and leaves the group collapsed; since 0 is the only group, any
        // other value does the same.
        if (getIntent().getIntExtra("expand_group", -1) == 0) {
            list.expandGroup(0);
        }
    }
}
