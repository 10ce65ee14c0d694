/*
 * Shows a list of file paths as rows with the file name minus its extension, the last-modified
 * time and an icon chosen by FileIconHelper. Rows are read straight from the list given to the
 * constructor, and a null list counts as empty. Views are fetched through ViewHolderUtil on a
 * recycled or newly inflated layout.
 */
package cn.com.syvodor.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.syvodor.drm.R;

import app.util.FileOps;
import com.talralin.util.tool.ViewHolderUtil;
import com.sz.mobilesdk.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {
    private Context context;
    private List<String> paths = new ArrayList<String>();

    public FileListAdapter(Context activity, List<String> paths) {
        context = activity;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // Only getCount guards against null; getItem and getView index the list directly.
        return paths != null ? paths.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = View.inflate(context,
                    R.layout.item_all_file_types_reader_list, null);
        }
        TextView nameText = (TextView) ViewHolderUtil.get(convertView, R.id.item_search_name);
        TextView ownerText = (TextView) ViewHolderUtil.get(convertView,R.id.item_search_ower);
        TextView tv_time = (TextView) ViewHolderUtil.get(convertView, R.id.item_time);
        ImageView iconImageView=(ImageView)ViewHolderUtil.get(convertView, R.id.item_search_img);
        String path=paths.get(position);
        String fileName=FileOps.getFileName(path);
        // Drop the four-character extension for display
        fileName=fileName.substring(0,fileName.length()-4);
        nameText.setText(fileName);
        ownerText.setText("");
        // File.lastModified gives milliseconds, or 0 for a missing file, and is passed to DateUtil
        // as a decimal string.
        tv_time.setText(DateUtil.formatTimestamp(""+new File(path).lastModified(), "yyyy-MM-dd HH:mm"));
        FileIconHelper.setFileIcon(context,iconImageView,path);

        return convertView;
    }
}
