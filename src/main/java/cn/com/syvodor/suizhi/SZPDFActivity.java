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
import com.sz.mobilesdk.util.CryptoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 随知图文(PDF): 解密已下载的文件(私钥), 用 MuPDF 显示, 并记为最后打开的内容(curDataType 2)
 */
public class SZPDFActivity extends Activity {
    private File decoded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        PycPlayerBean playerData = (PycPlayerBean) getIntent().getSerializableExtra("playerData");
        SzPlayerBean sz = playerData == null ? null : playerData.getSzPlayerBean();
        List<DrmFile> files = new ArrayList<>();
        int[] current = new int[1];
        if (sz != null) new LoadDataHelp.Builder().setMyProductId(sz.getMyproid()).setCurrentFileId(sz.getFileID()).init()
                .load((list, index) -> { files.addAll(list); current[0] = index; });
        try {
            DrmFile file = files.get(current[0]);
            decoded = File.createTempFile("szpdf", null, getCacheDir());
            InputStream in = new FileInputStream(file.getFilePath());
            if (!TextUtils.isEmpty(file.getPrivateKey())) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CryptoUtil.hexToBytes(file.getPrivateKey()), "AES"),
                        new IvParameterSpec("0102030405060708".getBytes("UTF-8")));
                in = new CipherInputStream(in, cipher);
            }
            try (InputStream source = in;
                 OutputStream out = new FileOutputStream(decoded)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = source.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            MuPDFReaderView view = new MuPDFReaderView(this);
            view.setAdapter(new MuPDFPageAdapter(this, picker -> { }, new MuPDFCore(this, decoded.getPath(), null, 0, 0, 0)));
            setContentView(view);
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
        if (decoded != null) decoded.delete();
    }
}
