/*
 * Opens the current file of a bought product as a PDF. It loads the product's stored file list
 * from the local database, decrypts the chosen file into a cache temp file when it has a private
 * key, and hands that path to MuPDF. Once the view is set, it records the file, its index and the
 * PDF data type in the player data and saves them. The temp file and the MuPDF core are fields so
 * that onDestroy can release them; any failure shows a toast and finishes.
 */
package cn.com.syvodor.suizhi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import app.player.launcher.PlayerSettings;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.DrmFile;
import cn.com.syvodor.suizhi.help.LoadDataHelp;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;

import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.sz.mobilesdk.util.AesCipherUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 随知图文(PDF): 解密已下载的文件(私钥), 用 MuPDF 显示, 并记为最后打开的内容(curDataType 2)
 */
public class SZPDFActivity extends Activity {
    private File decoded;
    private MuPDFCore core;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and keeps the page out of the recent-apps thumbnail.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        PycPlayerBean playerData = (PycPlayerBean) getIntent().getSerializableExtra("playerData");
        SzPlayerBean sz = playerData == null ? null : playerData.getSzPlayerBean();
        List<DrmFile> files = new ArrayList<>();
        // This is a one-element array because the lambda can only capture effectively final
        // locals. load calls its listener before it returns, so both values are set before the try
        // block reads them.
        int[] current = new int[1];
        if (sz != null) {
            new LoadDataHelp.Builder().setMyProductId(sz.getMyproid()).setCurrentFileId(sz.getFileID()).init()
                    .load((list, index) -> {
                        files.addAll(list);
                        current[0] = index;
                    });
        }
        // With no player data or no stored files the list is empty, so get(0) throws and the catch
        // block shows a toast and finishes.
        try {
            DrmFile file = files.get(current[0]);
            String pdfPath = file.getFilePath();
            if (!TextUtils.isEmpty(file.getPrivateKey())) {
                // createTempFile gives a unique name in the cache folder, and onDestroy deletes
                // the file.
                decoded = File.createTempFile("szpdf", null, getCacheDir());
                AesCipherUtil.decryptFile(pdfPath, file.getPrivateKey(), decoded);
                pdfPath = decoded.getPath();
            }
            MuPDFReaderView view = new MuPDFReaderView(this);
            core = new MuPDFCore(this, pdfPath, null, 0, 0, 0);
            // The page-picker callback does nothing.
            view.setAdapter(new MuPDFPageAdapter(this, picker -> { }, core));
            setContentView(view);
            // These steps run only after the view is showing, so a file that fails to open is
            // never saved as the last opened one.
            sz.setFileID(file.getFileId());
            sz.setCurrentEpisode(current[0]);
            sz.setCurDataType(PycPlayerBean.PDF);
            playerData.setPlayingPbb(false);
            PlayerSettings.getInstance().savePlayer(playerData);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.file_parsing_exception, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (core != null) {
            core.onDestroy();
        }
        // The decrypted copy is removed when the activity ends.
        if (decoded != null) {
            decoded.delete();
        }
    }
}
