/*
 * Base list adapter over a list of file paths that tracks checked paths and loads thumbnails in
 * the background. getThumbnail and loadVisibleThumbnails put uncached paths on a shared blocking
 * queue. Two LoaderThreads drain that queue and run the subclass's createLoadTask, then post to a
 * main-looper Handler. The Handler calls notifyDataSetChanged, so getView picks up the now-cached
 * bitmap. Every selection change is reported to a SelectionListener, which defaults to a no-op.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.media.StorageUtils;

import cn.com.syvodor.drm.R;

import com.talralin.util.global.ThumbnailCache;
import com.talralin.util.media.SelectionListener;
import app.common.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class MediaAdapter extends BaseAdapter {
	private final ArrayList<String> paths;
	protected final Context context;
	protected final LayoutInflater inflater;

	private Bitmap placeholder;

	// 缩略图宽高
	protected int thumbnailSize;

	protected final HashSet<String> selectedPaths = new HashSet<String>();

	// 缩略图加载队列
	private BlockingQueue<String> pendingQueue;

	/**
	 * Loader threads send an empty message here after each load so the list refresh runs on the
	 * main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			notifyDataSetChanged();
		}
	};
	private LoaderThread primaryLoader;
	private LoaderThread secondaryLoader;
	protected boolean selectionMode = false;
	private SelectionListener selectionListener;
	/**
	 * Starts at 0, which is SCROLL_STATE_IDLE, so before any scroll event getThumbnail only
	 * returns placeholders; the first screen is queued through loadVisibleThumbnails.
	 */
	private int scrollState;

	public MediaAdapter(Context context, ArrayList<String> paths) {
		this.context = context;
		this.paths = paths;
		this.inflater = LayoutInflater.from(context);
		if (isThumbnailMode()) {
			// Thumbnails are one third of the screen width, for example 360 pixels on a 1080-wide
			// screen.
			int loadingBitmapSize = ScreenUtil.getScreenWidth(context) / 3;
			thumbnailSize = loadingBitmapSize;
			this.placeholder = BitmapDecoder.decodeResource(context,
					R.drawable.media_default, loadingBitmapSize);
			this.pendingQueue = new LinkedBlockingQueue<String>();
		}
		// Installs the no-op listener so later calls can use selectionListener without a null
		// check.
		this.setSelectionListener(null);
	}

	protected abstract boolean isThumbnailMode();

	// true when no storage root has room for all the given files
	private boolean isSpaceInsufficient(Collection<String> paths) {
		// Sums the file lengths and returns false at the first root whose usable space exceeds the
		// total. An empty selection totals 0, and with no roots the result is true.
		long totalLength = 0;
		for (String path : paths)
			totalLength += new File(path).length();
		for (String rootPath : StorageUtils.getStorageRoots())
			if (new File(rootPath).getUsableSpace() > totalLength)
				return false;
		return true;
	}

	private void startLoaders() {
		// A thread that has exited after a minute idle is replaced, so loading resumes whenever
		// new paths are queued.
		if (primaryLoader == null || !primaryLoader.isAlive()) {
			primaryLoader = new LoaderThread();
			primaryLoader.start();
		}
		if (secondaryLoader == null || !secondaryLoader.isAlive()) {
			secondaryLoader = new LoaderThread();
			secondaryLoader.start();
		}
	}

	public void onScrollStateChanged2(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			loadVisibleThumbnails(view);
	}

	public void clearSelection() {
		selectedPaths.clear();
		notifyDataSetChanged();
		// The set is empty here, so space is reported as sufficient. allSelected is true only when
		// the path list is empty too.
		this.selectionListener.onSelectionChanged(false, selectedPaths.size(),
				selectedPaths.size() == paths.size());
	}

	protected CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			String path = (String) buttonView.getTag();
			if (isChecked)
				selectedPaths.add(path);
			else
				selectedPaths.remove(path);
			MediaAdapter.this.selectionListener.onSelectionChanged(
					isSpaceInsufficient(selectedPaths), selectedPaths.size(),
					selectedPaths.size() == paths.size());
		}
	};

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public String getItem(int position) {
		return paths.get(position);
	}

	public void stopLoaders() {
		if (primaryLoader != null && primaryLoader.isAlive())
			primaryLoader.interrupt();
		if (secondaryLoader != null && secondaryLoader.isAlive())
			secondaryLoader.interrupt();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public Collection<String> getSelectedPaths() {
		return selectedPaths;
	}

	protected Bitmap getThumbnail(int position) {
		String path = paths.get(position);
		Bitmap thumbnail = ThumbnailCache.getCache().get(path);
		if (thumbnail == null || thumbnail.isRecycled()) {
			thumbnail = placeholder;
			// Only a touch scroll queues the path. During a fling, rows get the placeholder until
			// the idle state triggers loadVisibleThumbnails.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				startLoaders();
				pendingQueue.offer(path);
			}
		}
		return thumbnail;
	}

	public void loadVisibleThumbnails(AbsListView view) {
		if (!isThumbnailMode()) {
			notifyDataSetChanged();
			return;
		}
		int first = view.getFirstVisiblePosition();
		int last = view.getLastVisiblePosition();
		// Clamped to the last path index so positions beyond the data are not read.
		if (last > paths.size() - 1)
			last = paths.size() - 1;
		// Dropping pending paths first keeps the loaders on rows that are visible now rather than
		// ones already scrolled past.
		pendingQueue.clear();
		for (int i = first; i <= last; i++) {
			String path = paths.get(i);
			Bitmap loadedBitmap = ThumbnailCache.getCache().get(path);
			if (loadedBitmap == null || loadedBitmap.isRecycled()) {
				startLoaders();
				pendingQueue.offer(path);
			}
		}
		notifyDataSetChanged();
	}

	public void setSelectionListener(SelectionListener listener) {
		selectionListener = listener;
		if (listener == null) {
			selectionListener = new SelectionListener() {

				@Override
				public void onSelectionChanged(boolean spaceInsufficient, int selectedCount,
						boolean allSelected) {
				}
			};
		}
	}

	public void toggleSelection(int position) {
		if (position < 0)
			return;
		String path = getItem(position);
		if (selectedPaths.contains(path))
			selectedPaths.remove(path);
		else
			selectedPaths.add(path);
		notifyDataSetChanged();
		selectionListener.onSelectionChanged(isSpaceInsufficient(selectedPaths),
				selectedPaths.size(), selectedPaths.size() == paths.size());
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
		if (!selectionMode)
			selectedPaths.clear();
		notifyDataSetChanged();
		selectionListener.onSelectionChanged(false, selectedPaths.size(),
				selectedPaths.size() == paths.size());
	}

	/**
	 * Thumbnail-mode subclasses override this; the loader thread calls run() on the result
	 * directly.
	 */
	protected Runnable createLoadTask(String path) {
		return null;
	}

	// 缩略图加载线程
	class LoaderThread extends Thread {

		@Override
		public void run() {
			super.run();
			String path;
			while (true) {
				try {
					// The one-minute poll timeout ends the thread when the queue stays empty, and
					// startLoaders creates a new one later.
					path = pendingQueue.poll(1, TimeUnit.MINUTES);
					if (path == null)
						break;
					createLoadTask(path).run();
					handler.sendEmptyMessage(0);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
