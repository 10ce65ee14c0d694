/*
 * Renders introduction pages of a stored PDF to bitmaps, all inside fromCallable so nothing runs
 * until subscription; LoadDataHelp first resolves the file's path through a callback, then
 * PdfRenderer draws each page at its own size.
 */
package cn.com.valderia.mvp.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.mvp.contract.BitmapModel;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import io.reactivex.Observable;

/**
 * An album's introduction pages: the first pageCount pages of its stored introduction (PDF) file,
 * as bitmaps.
 */
public class PycAudioPlayerModel extends BaseModel implements BitmapModel {

    @Override
    public Observable<List<Bitmap>> loadBitmaps(Activity activity, String myProId, String fileId, String pageCount) {
        return Observable.fromCallable(() -> {
            // A one-slot array lets the callback lambda set the path; the renderer line reads it
            // right after load returns, so it relies on the callback having run by then, and
            // otherwise or on an empty list path[0] stays null and new File throws, surfacing as
            // onError.
            String[] path = new String[1];
            new LoadDataHelp.Builder().setMyProductId(myProId).setCurrentFileId(fileId).init().load((files, current) -> {
                if (!files.isEmpty()) {
                    path[0] = files.get(current).getFilePath();
                }
            });
            List<Bitmap> pages = new ArrayList<>();
            try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path[0]), ParcelFileDescriptor.MODE_READ_ONLY))) {
                // Renders min(pageCount, pages in file): pageCount "3" on a 10-page file gives 3
                // bitmaps, "5" on a 2-page file gives 2; a non-numeric pageCount throws
                // NumberFormatException.
                for (int i = 0; i < Math.min(Integer.parseInt(pageCount), renderer.getPageCount()); i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    // Without the white fill, areas the page leaves unpainted would stay
                    // transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // PdfRenderer allows only one open page at a time, so each page is closed
                    // before the next openPage.
                    page.close();
                    pages.add(bitmap);
                }
            }
            return pages;
        });
    }
}
