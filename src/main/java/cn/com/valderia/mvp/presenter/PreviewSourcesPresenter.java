/*
 * Previews local files in four ways: a PDF through MuPDF, an image through the shared ImageLoader,
 * audio through a looping MediaPlayer, and video by handing it to an external app. The MuPDFCore
 * and MediaPlayer this presenter creates are kept in fields so that finish2 can stop, release or
 * destroy them. PDF and audio setup catch every exception, print it and return what was built so
 * far instead of throwing. Video preview launches a chooser and then closes the current activity.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;

import app.mvp.contract.ActivityProvider;
import app.media.ImageLoader;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.reader.PdfOptions;

import com.artifex.mupdfdemo.FilePicker;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

public class PreviewSourcesPresenter extends BasePresenter<Object, ActivityProvider> {
    /**
     * Set by prepareAudio; it stays null until audio is prepared, and finish2 releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set by openPdfView; finish2 destroys it.
     */
    private MuPDFCore core;

    public PreviewSourcesPresenter(ActivityProvider view) {
        super(view);
    }

    @Override
    public void finish2() {
        // The base cleanup runs first, then the player and the core; both are null-checked because
        // a given preview may have created neither.
        super.finish2();
        // audio
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();//释放资源
        }
        if (core != null) {
            core.onDestroy();
        }
    }

    /**
     * 打开PDF文件
     */
    public MuPDFReaderView openPdfView(String filePath) {
        // Stays null if creating the core or the reader view throws, so callers must check the
        // result for null.
        MuPDFReaderView docView = null;
        PdfOptions pdfOptions = new PdfOptions(filePath);
        try {
            // PdfOptions is built from the path and supplies the decrypt key, offset, length and
            // file type, which are all passed directly to the core.
            core = new MuPDFCore(view.getActivity(), filePath, pdfOptions.getDecryptKey(), pdfOptions.getOffset(),
                    pdfOptions.getLength(), pdfOptions.getFileType());
            docView = new MuPDFReaderView(view.getActivity());
            // The picker callback is empty, so any pick request from the page adapter does
            // nothing.
            docView.setAdapter(new MuPDFPageAdapter(view.getActivity(), new FilePicker.FilePickerSupport() {
                @Override
                public void performPickFor(FilePicker picker) {

                }
            }, core));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return docView;
    }

    public void loadImage(ImageView ivImage, String path) {
        ImageLoader.getInstance().loadImage(view.getActivity(), ivImage, path);
    }

    // Audio PLAYER
    public MediaPlayer prepareAudio(String filePath) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setLooping(true);//设置是否循环播放
            // prepare runs synchronously; if any step throws, the exception is printed and the
            // player is returned without being prepared.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    // VIDEO
    public void openWithExternalPlayer(String filePath) {
        Uri uri = Uri.parse(filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The wildcard video type lets the chooser offer any app that can view video for this URI.
        intent.setDataAndType(uri, "video/*");//设置uri和type（这里的参数要根据你想要打开的文件的格式而变化）

        view.getActivity().startActivity(Intent.createChooser(intent, view.getActivity().getString(R.string.preview)));
        // The preview activity finishes right after starting the chooser, so it does not remain
        // beneath the external player.
        view.getActivity().finish();
    }
}
