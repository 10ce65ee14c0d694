/*
 * Lists downloaded web-disk files: the presenter loads the list on every resume and hands it to
 * showBdFiles, which marks each entry for the downloaded-only layout and installs a fresh adapter.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.mvp.contract.BDFileView;
import cn.com.syvodor.drm.R;
import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.mvp.presenter.WebDiskDownloadPresenter;
import cn.com.valderia.mvp.ui.adapter.WebDiskFilesAdapter;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

import java.util.List;

/**
 * 网盘已下载文件列表 (upperDirectoryPath为"6"时只显示pbb文件)
 */
@ContentViewInject(contentViewID = R.layout.activity_web_disk_download)
public class WebDiskDownloadActivity extends BaseMvpActivity<WebDiskDownloadPresenter> implements BDFileView {
    private RecyclerView rvWebDiskDownload;
    private boolean onlyDisplayPbb;

    @Override
    protected void createPresenter() {
        // With a null model, the list comes from the presenter's loadDiskFileList.
        presenter = new WebDiskDownloadPresenter(null, this);
    }

    @Override
    protected void initData() {
        // An "upperDirectoryPath" of "6", the web disk's other-files category, limits the list to
        // protected files; any other value, or none, shows all.
        onlyDisplayPbb = "6".equals(getIntent().getStringExtra("upperDirectoryPath"));
    }

    @Override
    protected void initViews() {
        rvWebDiskDownload = findViewById(R.id.rv_web_disk_download);
        rvWebDiskDownload.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.iv_go_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the list each time the page comes back to
        // the front.
        presenter.loadDiskFileList();
    }

    @Override
    public void showBdFiles(List<BDFileListBean> files) {
        for (BDFileListBean file : files) {
            // Flags are set before the adapter is built, so it renders every row as a downloaded
            // item of type 0.
            file.setShowOnlyDownloaded(true);
            file.setShowItemType(0);
        }
        rvWebDiskDownload.setAdapter(new WebDiskFilesAdapter(onlyDisplayPbb, files));
    }
}
