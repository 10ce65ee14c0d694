package app.mvp.contract;

import android.app.Activity;
import android.graphics.Bitmap;

import app.callback.ActionListener;

import java.util.List;

/**
 * pageCount is passed as a String, not a number; the caller does any parsing.
 */
public interface BitmapModel extends ActionListener {
    io.reactivex.Observable<List<Bitmap>> loadBitmaps(Activity activity, String myProId, String fileId, String pageCount);

}
