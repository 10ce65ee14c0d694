/*
 * Shows the files that the web disk download manager reports as downloaded; loadDiskFileList hands
 * the list straight to the view.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.BDFileView;
import app.mvp.contract.EmptyModel;
import app.util.WebDiskDownloadManager;

import cn.com.valderia.bean.BDFileListBean;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import java.util.List;

public class WebDiskDownloadPresenter extends BasePresenter<EmptyModel, BDFileView> {

    public WebDiskDownloadPresenter(EmptyModel model, BDFileView rootView) {
        super(model, rootView);
    }

    public void loadDiskFileList() {
        // If the manager throws, the view receives null rather than an empty list.
        List<BDFileListBean> bdFiles = null;
        try {
            bdFiles = WebDiskDownloadManager.getInstance().getDownloadedFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.showBdFiles(bdFiles);
    }
}
