/*
 * Keeps media file paths for one media type in three lists: mediaPaths from a storage scan,
 * extraPaths copied into a free-source folder, and the inherited filePaths main list. refresh
 * either reloads the main list or scans storage on a background executor. A scan walks each
 * storage root with scanFilter, which groups matching files by modification time in pathsByTime,
 * and then merges those groups newest first into mediaPaths. Additions, deletions and MediaStore
 * syncs keep the lists in step, and observers are told through GlobalObserver tags, plus an
 * EventBus PathsEvent after a scan.
 */
package cn.com.syvodor.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import lib.app.common.db.MediaDb;
import app.media.FileUtils;
import app.media.StorageUtils;
import app.settings.SettingsReader;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.global.ObTag;

import com.talralin.util.event.PathsEvent;
import com.talralin.util.global.GlobalDialog;
import com.talralin.util.global.GlobalExecutor;
import com.talralin.util.global.GlobalObserver;
import app.util.ToastUtil;
import com.talralin.util.media.QlkMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 文件处理基类，供媒体文件子类继承
 *
 */
public abstract class MediaFile extends QlkMedia{
	/** 扫描存储得到的媒体文件列表 */
	protected final Vector<String> mediaPaths = new Vector<String>();
	/** 间接添加的文件列表 */
	protected final Vector<String> extraPaths = new Vector<String>();
	/** 按修改时间分组保存的文件路径 */
	@SuppressLint("UseSparseArrays")
	private final HashMap<Long, ArrayList<String>> pathsByTime = new HashMap<Long, ArrayList<String>>();
	/** 正在扫描中 */
	private boolean scanning = false;
	
	/** 进度条进度 */
	private int progress;

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 */
	public MediaFile(Context context) {
		super(context);
	}

	/**
	 * 弹出确认删除对话框
	 * 
	 * @param context 上下文
	 * @param paths 要删除的文件路径
	 */
	public static void confirmDelete(final Activity context,
			final String... paths) {
		// Only the first path chooses the dialog wording and the GlobalData handler, but every
		// path is passed to delete once the user confirms.
		final String path = paths[0];
		String msg = PycImage.isImageFile(path) ? ""
				: PycPdf.isPdfFile(path) ? ""
						: PycVideo.isVideoFile(path) ? "" : "";
		GlobalDialog.DialogInfo dialog = new GlobalDialog.DialogInfo();
		dialog.message = "\u662f\u5426\u8981\u6c38\u4e45\u5220\u9664\u6b64" + msg + "";
		dialog.buttonText = "";
		dialog.onConfirm = new Runnable() {
			@Override
			public void run() {
				GlobalData.ensure(context, path).delete(paths);
			}
		};
		GlobalDialog.show(context, dialog);
	}

	/**
	 * 扫描存储中的媒体文件
	 */
	private void scanMedia() {
		String scan = SettingsReader.readSetting("");
		// A call made while a scan is running returns early, unless the setting read here is
		// non-empty, in which case another scan starts anyway.
		if (scanning && TextUtils.isEmpty(scan))
			return; // 已经在刷新

		scanning = true; // 标记正在刷新
		GlobalExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// 1、遍历存储目录，按文件修改时间分组保存文件路径
				pathsByTime.clear();
				for (String rootPath : StorageUtils.getRootPaths()) {
					File file = new File(StorageUtils.resolvePath(context, rootPath));
                    // The returned array is ignored because scanFilter rejects every entry and
                    // records its matches in pathsByTime as a side effect.
                    file.listFiles(scanFilter);
				}

				// 2、按修改时间从新到旧合并文件路径
				HashMap<Long, ArrayList<String>> temp = pathsByTime;
				ArrayList<String> paths = new ArrayList<String>();
				if (temp.size() > 0) {
					// Keys are lastModified times in milliseconds, so sorting ascending and
					// walking from the end puts a file at 2000 before one at 1000, while files
					// sharing a time keep the order they were found in.
					Long[] times = temp.keySet().toArray(new Long[0]);
					Arrays.sort(times);

					// 时间升序排列，倒序遍历使最新的文件在前
					for (int j = times.length - 1; j >= 0; j--) {
						try {
							paths.addAll(temp.get(times[j]));
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
				// mediaPaths is replaced only after the whole merge, so readers keep seeing the
				// old list until the scan ends.
				mediaPaths.clear();
				mediaPaths.addAll(paths);

				// 3、通知刷新列表
				notifyRefresh();
				// The flag is cleared only after the refresh notice has been sent.
				scanning = false;

				// 清除临时数据
				pathsByTime.clear();

				// 通知刷新完成
				EventBus.getDefault().post(new PathsEvent(11));
			}
		});
	}

	/**
	 * 扫描用的文件过滤器，递归遍历目录并收集有效文件
	 */
	private FileFilter scanFilter = new FileFilter() {
		
		@Override
		@SuppressWarnings("NullableProblems")
		public boolean accept(File file) {
			String filePath = file.getAbsolutePath();
			Log.e("MediaFile", "filter path is "+filePath);

			// Directories go back through the same filter, so the whole tree under each root is
			// visited, and files failing isMediaFile are skipped.
			if (file.isFile()) { // 是文件
				if (!isMediaFile(filePath))
					return false; // 无效文件
				long lastModified = file.lastModified();
				// 按文件最后一次修改的时间将文件路径进行分组
				if (pathsByTime.get(lastModified) == null)
					pathsByTime.put(lastModified, new ArrayList<String>());
				// Files with an equal lastModified share one list, so none is lost when timestamps
				// collide.
				pathsByTime.get(lastModified).add(filePath);
			} else { // 是文件夹
				new File(filePath).listFiles(scanFilter);
			}
			return false;
		}
	};

	/**
	 * 从外部添加媒体文件
	 * @param location 添加到列表中的位置
	 * @param path 媒体文件路径
	 * @param useMedia true代表加入mediaPaths，false代表加入主文件列表
	 */
	public void addPath(int location,String path ,boolean useMedia){
		if (useMedia) {
			// A path already in mediaPaths is ignored, and location must lie within 0..size or
			// Vector.add throws.
			if (mediaPaths.contains(path)) return;
			mediaPaths.add(location, path);
		} else {
			if (!filePaths.contains(path)) {
				filePaths.add(location, path);
			}
			// onPathAdded runs even when filePaths already held the path.
			onPathAdded(path);
		}
	}

	/**
	 * 创建资源文件路径并加入间接添加的文件列表
	 * 
	 * @param filePath
	 *            源文件路径
	 * @param fileName
	 *            源文件名称
	 * @return 创建的文件路径
	 */
	public String createPath(final String filePath, final String fileName) {
		// The copy made by FileUtils is what gets tracked, not the source path.
		final String createdPath = FileUtils.copyToFreeSource(fileName, filePath);
		extraPaths.add(createdPath);
		return createdPath;
	}
	
	/**
	 * 供进度条使用
	 * @param tick 增加值,-1代表进度归0
	 * @return 目前进度
	 */
	public int updateProgress(int tick){
		// -1 resets the progress to 0 and any other value is added, so ticks of 10, 15 and then -1
		// return 10, 25 and 0.
		if (tick==-1) {
			progress = 0;
		}else {
			progress += tick;
		}
		return progress;
	}

	/**
	 * 获取媒体文件列表
	 * 
	 * @param useMedia
	 *            true:获取mediaPaths，false:获取主文件列表
	 * @return 返回媒体文件列表
	 */
	public ArrayList<String> getPaths(boolean useMedia) {
		// A copy is returned, so callers can change it without touching the shared Vector.
		return new ArrayList<String>(useMedia ? mediaPaths : filePaths);
	}

	/**
	 * 获取所有间接添加的文件列表
	 * @return 返回间接添加的文件列表
	 */
	public ArrayList<String> getExtraPaths() {
		return new ArrayList<String>(extraPaths);
	}

	/**
	 * 读取资源目录中的所有文件
	 * 
	 * @param namePath
	 *            文件名称(即：文件所在文件夹)
	 */
	public void loadFreeSource(String namePath) {
		try {
			// For namePath "a" the folder is rootDir + "a_free_source/", and each listed name is
			// appended to that folder path.
			String filePath = FileUtils.rootDir + namePath + "_free_source/";
			// If the folder does not exist, list returns null and Arrays.asList throws, so the
			// catch leaves extraPaths as it was.
			String[] fileNames = new File(filePath).list();
			List<String> freePaths = new ArrayList<String>();
			List<String> fileNameList = Arrays.asList(fileNames);
			for (int i = 0; i < fileNameList.size(); i++) {
				freePaths.add(filePath + fileNameList.get(i));
			}
			// The list is cleared only after the new one is fully built.
			extraPaths.clear();
			extraPaths.addAll(freePaths);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 通知外部刷新 */
	protected void notifyRefresh() {
		GlobalObserver.getInstance().notifyObservers(ObTag.Refresh);
	}

	/** 刷新文件列表 **/
	public void refresh(boolean isScan) {
		if (isScan) {
			scanMedia(); // 扫描存储
		} else {
			loadPaths(); // 读取文件列表
		}
	}
	
	/**
	 * 与媒体数据库保持同步
	 * @param context 上下文
	 * @param map key作为原文件路径，value作为修改文件路径或新建文件路径
	 */
	public void syncMediaStore(final Context context,final HashMap<String, String> map){
		final MediaDb mediaDb = MediaDb.getInstance(context);
		final ContentResolver resolver = context.getContentResolver();
		final ContentValues values = new ContentValues();
		
		// List changes happen at once on the caller's thread, while the database and MediaStore
		// work runs later on the executor.
		for(final String key:map.keySet()){
			final String value=map.get(key);
			if (key.contains("")) {//生成一个新的文件
				if (!filePaths.contains(value)) {
					filePaths.add(0, value);//新建文件添加到列表头部
				}
				mediaPaths.remove(key);//删除该新建文件的原文件路径
				GlobalExecutor.execute(new Runnable() {					
					@Override
					public void run() {
						// The old path is removed from MediaDb, and value is then inserted as a
						// new MediaStore row under getMediaUri().
						mediaDb.removePath(key);
						
						values.put(MediaStore.MediaColumns.DATA, value);
						resolver.insert(getMediaUri(), values);
					}
				});
			}else{//删除一个媒体文件
				filePaths.remove(key);
				if (!mediaPaths.contains(value)) {
					mediaPaths.add(0, value);
				}
				GlobalExecutor.execute(new Runnable() {					
					@Override
					public void run() {
						// The MediaDb record moves from key to value, and then the MediaStore row
						// whose DATA equals key is deleted.
						mediaDb.updatePath(key, value);
						
						resolver.delete(getMediaUri(), MediaStore.MediaColumns.DATA+"=?", new String[]{key});			
					}
				});
			}
		}
	}

	/**
	 * 删除指定文件
	 * @param paths 文件路径
	 * @return 被删除的文件路径
	 */
	@Override
	public ArrayList<String> delete(String... paths) {
		// super.delete returns the paths it actually removed. They are dropped from filePaths, and
		// from mediaPaths only when filePaths held none of them.
		ArrayList<String> filterPaths = super.delete(paths);
		if (!filePaths.removeAll(filterPaths))
			mediaPaths.removeAll(filterPaths);
		
		GlobalObserver.getInstance().notifyObservers(ObTag.Delete);
        // Database records are removed only after the Delete notice has gone out.
        MediaDb.getInstance(context).removePaths(filterPaths);//删除数据库中的记录

		return filterPaths;
	}

	@Override
	protected void notifyCountChanged(boolean shouldNotify) {
		// The toast shows the filePaths size followed by text chosen by subclass type, and the
		// refresh notice fires whether or not a toast is shown.
		if (shouldNotify) {
			String countText = "";
			if (this instanceof PycImage) {
				countText = "";
			}else if (this instanceof PycPdf) {
				countText = "";
			}else if (this instanceof PycVideo) {
				countText = "";
			}else if (this instanceof PycMusic) {
				countText = "";
			}
			ToastUtil.showShort(context, "" + filePaths.size()
					+ countText);
		}
		notifyRefresh();
	}
}
