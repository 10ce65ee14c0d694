/*
 * Image grid adapter whose rows show a cached or placeholder thumbnail plus a selection checkbox,
 * with missing thumbnails decoded from the image file by the base class's loader threads.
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

public class ImageAdapter extends MediaAdapter {

	public ImageAdapter(Context context, ArrayList<String> paths) {
		super(context, paths);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_plain_image, parent, false);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.api_imv_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.api_cbx_check);
			holder.checkBox.setOnCheckedChangeListener(checkListener);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		String path = getItem(position);
		holder.imageView.setImageBitmap(getThumbnail(position));
		// The tag is set before setChecked, so that on a recycled row any listener call caused by
		// the state change records the path now shown.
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
				// Runs on a loader thread. The cache is checked again because the same path can be
				// queued more than once before its first decode is stored.
				Bitmap bm = ThumbnailCache.getCache().get(path);
				if (bm == null || bm.isRecycled()) {
					bm = BitmapDecoder.decodeThumbnailFile(path, thumbnailSize);
					if (bm != null)
						ThumbnailCache.getCache().put(path, bm);
				}
			}
		};
	}

	private class ImageHolder {
		ImageView imageView;
		CheckBox checkBox;
	}
}
