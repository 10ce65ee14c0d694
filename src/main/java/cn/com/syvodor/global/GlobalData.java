/*
 * Registers the five media types as serializable constants, each lazily backed by one shared
 * MediaFile object; ensure picks the type from a path and the search helpers refresh the plain
 * types.
 */
package cn.com.syvodor.global;

import android.content.Context;

import cn.com.syvodor.media.MediaFile;
import cn.com.syvodor.media.PycImage;
import cn.com.syvodor.media.PycMusic;
import cn.com.syvodor.media.PycPdf;
import cn.com.syvodor.media.PycSm;
import cn.com.syvodor.media.PycVideo;

import java.io.Serializable;

/**
 * 媒体类型登记: 每种类型一个 MediaFile 单例, 类型本身可作为 Intent 参数传递
 */
public final class GlobalData<T extends MediaFile> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Cache indexed by type, filled on first use and guarded by locking the array itself.
	 */
	private static final MediaFile[] instances = new MediaFile[5];
	public static final GlobalData<PycImage> Image = new GlobalData<PycImage>(0);
	public static final GlobalData<PycVideo> Video = new GlobalData<PycVideo>(1);
	public static final GlobalData<PycMusic> Music = new GlobalData<PycMusic>(2);
	public static final GlobalData<PycPdf> Pdf = new GlobalData<PycPdf>(3);
	public static final GlobalData<PycSm> Sm = new GlobalData<PycSm>(4);
	private static final GlobalData<?>[] all = {Image, Video, Music, Pdf, Sm};
	private final int type;

	private GlobalData(int type) {
		this.type = type;
	}

	/**
	 * Maps a deserialized copy back to the constant with the same type, so one passed through an
	 * Intent still compares equal with ==.
	 */
	private Object readResolve() {
		return all[type];
	}

	@SuppressWarnings("unchecked")
	public T instance(Context context) {
		synchronized (instances) {
			if (instances[type] == null) {
				// Prefers the application context so the cached object does not keep an activity
				// alive; falls back to the given one when that is null.
				Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
				instances[type] = type == 0 ? new PycImage(c) : type == 1 ? new PycVideo(c) : type == 2 ? new PycMusic(c)
						: type == 3 ? new PycPdf(c) : new PycSm(c);
			}
			return (T) instances[type];
		}
	}

	/** 按扩展名找到文件所属类型的 MediaFile, 不支持的类型为 null */
	public static MediaFile ensure(Context context, String path) {
		// The first matching check wins, in the order image, video, music, pdf, encrypted.
		return PycImage.isImageFile(path) ? Image.instance(context) : PycVideo.isVideoFile(path) ? Video.instance(context)
				: PycMusic.isAudioFile(path) ? Music.instance(context) : PycPdf.isPdfFile(path) ? Pdf.instance(context)
				: PycSm.isSmFile(path) ? Sm.instance(context) : null;
	}

	/** 刷新全部普通文件类型, isScan 为 true 时扫描存储 */
	public static void searchTotal(Context context, boolean isScan) {
		// Indexes 0 to 3 cover Image, Video, Music and Pdf; Sm is left out.
		for (int i = 0; i < 4; i++) {
			all[i].instance(context).refresh(isScan);
		}
	}

	/** 从系统媒体库读取普通文件 */
	public static void searchPlainsFromSysDB(Context context) {
		for (int i = 0; i < 4; i++) {
			all[i].instance(context).refresh(false);
		}
	}

	/** 已制作的加密文件数 */
	public static int getTotalCount(Context context, boolean refresh) {
		return Sm.instance(context).getEncryptedPaths(refresh).size();
	}
}
