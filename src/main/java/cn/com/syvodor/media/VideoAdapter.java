/*
 * Video grid adapter with the same row handling and selection behavior as the image adapter,
 * except that its background task builds thumbnails from a video frame.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.com.syvodor.drm.R;

import com.talralin.util.global.ThumbnailCache;

import java.util.ArrayList;

public class VideoAdapter extends MediaAdapter {

	public VideoAdapter(Context context, ArrayList<String> paths) {
		super(context, paths);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_plain_video, parent,
					false);
			holder = new VideoHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.apv_imv_video);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.apv_cbx_check);
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			convertView.setTag(holder);
		} else {
			holder = (VideoHolder) convertView.getTag();
		}

		String path = getItem(position);
		holder.imageView.setImageBitmap(getThumbnail(position));
		// The tag is set before setChecked, so the shared checkListener adds or removes this row's
		// path and not the one the recycled view showed before.
		holder.checkBox.setTag(path);
		holder.checkBox.setChecked(selectedPaths.contains(path));
		return convertView;
	}

	@Override
	protected boolean isThumbnailMode() {
		return true;
	}

	@Override
	protected Runnable createLoadTask(final String path) {
		return new Runnable() {
			@Override
			public void run() {
				// Runs on one of two loader threads, so the cache is consulted again in case the
				// other thread already stored this path.
				Bitmap bm = ThumbnailCache.getCache().get(path);
				if (bm == null || bm.isRecycled()){
					bm = BitmapDecoder.createVideoThumbnail(path, thumbnailSize);
					if (bm != null)
						ThumbnailCache.getCache().put(path, bm);
				}
			}
		};
	}

	private class VideoHolder {
		ImageView imageView;
		CheckBox checkBox;
	}

}
