/*
 * Feeds a list view from a list of remote SMB entries, showing an icon, a type or size line, a
 * display name and a last-modified time for each. Rows are recycled through a holder kept in each
 * row's tag. The folder and file icons are loaded once in the constructor and shared by all rows.
 */
package cn.com.syvodor.pcshare.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DrawableIds;
import lib.app.common.res.ids.LayoutIds;
import app.resources.ResourceIds;

import app.media.FileUtils;
import com.sz.mobilesdk.util.DateUtil;

import java.util.List;

import jcifs.smb.SmbFile;

/**
 * 文件列表适配器
 * 
 */
public class FileListAdapter extends BaseAdapter {
	private Context context;
	private List<SmbFile> files;
	/**
	 * Loaded once here, so getView does not reload drawables for each row.
	 */
	Drawable folderIcon;
	Drawable fileIcon;

	public FileListAdapter(Context context, List<SmbFile> files) {
		this.context = context;
		this.files = files;
		folderIcon = context.getResources().getDrawable(
				DrawableIds.format_folder);
		fileIcon = this.context.getResources().getDrawable(
				DrawableIds.format_file);
	}

	@Override
	public SmbFile getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getCount() {
		return files != null ? files.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		// A new row is inflated and its four views are looked up once; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					LayoutIds.pc_item_list_direcory, null);
			holder = new FileViewHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(ResourceIds.item_dire_icon);
			holder.nameText = (TextView) convertView
					.findViewById(ResourceIds.item_dire_name);
			holder.infoText = (TextView) convertView
					.findViewById(ResourceIds.item_dire_info);
			holder.timeText = (TextView) convertView
					.findViewById(ResourceIds.item_dire_time);

			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		// SmbFile queries such as isDirectory and length can throw. Any exception is printed, and
		// the row is returned filled only up to the failing step.
		try {
			SmbFile file = files.get(position);
			if (file.isDirectory()) {
				holder.iconView.setImageDrawable(folderIcon);
				holder.infoText.setText("文件夹");
			} else if (file.isFile()) {
				holder.iconView.setImageDrawable(fileIcon);
				holder.infoText.setText(FileUtils
						.formatFileSize(file.length()));
			} else {
				// Entries that are neither a directory nor a file get no icon. Their info text is
				// not set, so a recycled row keeps its earlier text.
				holder.iconView.setImageDrawable(null);
			}

			String name = file.getName();
			if (name != null) {
				// Drops the 4-character ".pbb" suffix, so "report.pbb" shows as "report". Other
				// names show unchanged, and a null name leaves the old text.
				if (name.endsWith(".pbb")) {
					holder.nameText.setText(name.substring(0,
							name.length() - 4));
				} else {
					holder.nameText.setText(name);
				}
			}
			// The time is set only when it is positive, so otherwise a recycled row keeps its
			// earlier time. The format gives, e.g., "yyyy-MM-dd HH:mm".
			if (file.getLastModified() > 0) {
				holder.timeText.setText(DateUtil
						.formatTimestamp("" + file.lastModified(), "yyyy-MM-dd HH:mm"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	private static class FileViewHolder {
		ImageView iconView;
		TextView nameText;
		TextView infoText;
		TextView timeText;
	}
}
