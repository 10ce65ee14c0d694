/*
 * Decodes the protected file named by "path" into a temporary file in the cache directory, using
 * the key, code length, offset and file length from the "sm_info" extra. It then shows the pages
 * of a MuPDFCore opened on that temporary file. A missing SmInfo or any decoding or reading
 * failure shows a toast and finishes the screen. The temporary file is deleted in onDestroy. The
 * adapter is given an empty picker callback.
 */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.xcoder.XCoder;

import java.io.File;

/**
 * Stand-in for MuPDF's MuPDFActivity (a native PDF renderer): shows the PDF inside the protected file
 * named by the extra "path", decoded by the file core with the extra "sm_info", as plain pages.
 */
public class MuPDFActivity extends Activity {
    private File decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
        setTitle(path == null ? "" : new File(path).getName());
        try {
            decoded = smInfo == null ? null : XCoder.decodeToTemp(path, smInfo.getRemarkKey(), smInfo.getCodeLen(),
                    smInfo.getOffset(), smInfo.getFileLen(), getCacheDir());
            if (decoded == null) {
                throw new Exception("cannot decode " + path);
            }
            MuPDFReaderView view = new MuPDFReaderView(this);
            view.setAdapter(new MuPDFPageAdapter(this, picker -> { }, new MuPDFCore(this, decoded.getPath(), null, 0, 0, 0)));
            setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (decoded != null) {
            decoded.delete();
        }
    }
}
