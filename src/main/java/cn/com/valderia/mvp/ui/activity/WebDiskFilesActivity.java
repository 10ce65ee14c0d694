/*
 * Shows the files of a web disk in a RecyclerView with pull-to-refresh, which the
 * LoadHelperActivity base class sets up from the class annotations. Two intent extras pick the
 * mode: onlyDisplayPbb limits the screen to one category and hides the style switch, and
 * upperDirectoryPath selects a subdirectory. refreshData chooses one of three presenter requests,
 * and the presenter answers through showWebDiskFiles, which fills the list. The toolbar switches
 * between a list and a three-column grid by rebuilding the adapter. A local broadcast receiver,
 * registered in initData and unregistered in onDestroy, refreshes download state on the current
 * adapter.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvp.contract.WebDiskView;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import app.util.ActivityStack;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.bean.BDFileListBean;
import cn.com.valderia.bean.WebDiskFilesBean;
import cn.com.valderia.mvp.model.WebDiskFilesModel;
import cn.com.valderia.mvp.presenter.WebDiskFilesPresenter;
import cn.com.valderia.mvp.ui.adapter.WebDiskFilesAdapter;
import cn.com.valderia.receiver.DownloadStatusReceiver;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperActivity;

import java.util.List;

/**
 * 网盘文件列表页面
 */
@LoadViewInject(recyclerViewID = R.id.rv_web_disk_files, refreshViewID = R.id.srl_web_disk_files)
@ContentViewInject(contentViewID = R.layout.activity_web_disk_files)
public class WebDiskFilesActivity extends LoadHelperActivity<WebDiskFilesPresenter, BDFileListBean> implements WebDiskView {
    @BindView(R.id.iv_go_homepage)      ImageView ivGoHomepage;
    @BindView(R.id.iv_web_disk_download)        ImageView ivWebDiskDownload;
    @BindView(R.id.iv_web_disk_switch_style)    ImageView ivWebDiskSwitchStyle;
    @BindView(R.id.tv_web_disk_quit)        TextView tvWebDiskQuit;

    /**
     * Flipped by toggleListStyle: true means item type 0 with a LinearLayoutManager, and false
     * means item type 1 with a three-column GridLayoutManager.
     */
    private boolean listStyle = true;       // 为true时以列表风格显示
    private boolean onlyDisplayPbb;       // 是否只展示pbb文件
    private String upperDirectoryPath; // 上级目录路径
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Same object as super.adapter; toggleListStyle replaces both together, so download refreshes
     * reach the adapter now on screen.
     */
    private WebDiskFilesAdapter adapter; // 展示列表的适配器
    /**
     * Holds the list from the last showWebDiskFiles and stays null until then, so an earlier
     * toggle changes only the flag.
     */
    private List<BDFileListBean> bdFileList; // 网盘数据列表

    @Override
    public void showLoading() {
        showLoadingView(loadingView);
    }

    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showShort(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        hideLoadingView(loadingView);
    }

    @Override
    public boolean isOnlyDisplayPbb() {
        return onlyDisplayPbb;
    }

    @Override
    protected BaseQuickAdapter<BDFileListBean, BaseViewHolder> createAdapter() {
        // Starts with no rows, which arrive later through setListData in showWebDiskFiles;
        // onlyDisplayPbb is read at the moment the base class calls this.
        return new WebDiskFilesAdapter(onlyDisplayPbb, null);
    }

    @Override
    protected void initData() {
        // A missing flag means false. A missing path is null, which refreshData treats like an empty
        // path.
        onlyDisplayPbb = getIntent().getBooleanExtra("onlyDisplayPbb", false);
        upperDirectoryPath = getIntent().getStringExtra("upperDirectoryPath");
        // Stores the LocalBroadcastManager, which onDestroy needs to unregister the same receiver.
        registerDownloadStatusReceiver();
    }

    @Override
    protected void initListeners() {
        ivGoHomepage.setOnClickListener(this);
        ivWebDiskDownload.setOnClickListener(this);
        ivWebDiskSwitchStyle.setOnClickListener(this);
        tvWebDiskQuit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        ivWebDiskDownload.setVisibility(View.VISIBLE);
        // The list/grid switch is offered only when not in pbb-only mode.
        ivWebDiskSwitchStyle.setVisibility(onlyDisplayPbb? View.GONE : View.VISIBLE);
        // Keeps a typed reference to the adapter that createAdapter built, so refreshDownloadView
        // can be called on it.
        adapter = (WebDiskFilesAdapter) super.adapter;
    }

    @Override
    protected void refreshData() {
        // 还没有令牌时, 由presenter取得令牌后加载
        if (TextUtils.isEmpty(PrefsHelper.getString2("bd_accessToken"))) {
            return;
        }
        // 没有上级目录, 并且不是只显示pbb文件的模式, 加载网盘一级目录
        if (TextUtils.isEmpty(upperDirectoryPath) && !onlyDisplayPbb){
            presenter.requestWebDiskFileList();
        }
        // 只显示pbb文件
        else if (onlyDisplayPbb){
            // Any upperDirectoryPath is ignored in this mode; the category is requested with the
            // fixed argument "6", the value onClick also passes to the download page in this mode.
            presenter.requestCategoryList("6");
        }
        // 展示的是网盘上某一目录的列表
        else {
            // Reached only with a non-empty path and onlyDisplayPbb false.
            presenter.requestAllWebDiskFiles(upperDirectoryPath);
        }
    }

    @Override
    public void showWebDiskFiles(WebDiskFilesBean files) {
        // A null result shows the loading view and leaves the current rows unchanged.
        if (files == null){
            showLoading();
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WebDiskFilesActivity.this, LinearLayoutManager.VERTICAL, false);
        // Each result sets the layout manager back to a vertical list.
        recyclerView.setLayoutManager(linearLayoutManager);
        bdFileList = files.getBdFileList();
        setListData(bdFileList);
        // Marks paging as finished, since the whole listing arrives in one result.
        super.adapter.loadMoreEnd();
    }

    @OnClick(R.id.iv_go_back)
    public void onFinish(){
        finish();
    }

    /**
     * 列表风格(list或grid)切换
     */
    private void toggleListStyle(){
        // The flag flips before the empty check, so with no data a tap only changes which style
        // the next tap switches to.
        listStyle = !listStyle;
        if (bdFileList!=null && bdFileList.size()>0){

            // 设置列表选项的展示风格
            for (int i = 0; i < bdFileList.size(); i++) {
                // Each bean carries its view type: 0 in list style, 1 in grid style.
                bdFileList.get(i).setShowItemType(listStyle? 0 : 1);
            }
            // Drops the old child views before the layout manager and adapter are swapped.
            recyclerView.removeAllViews();
            if (!listStyle) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(WebDiskFilesActivity.this, 3);
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WebDiskFilesActivity
                        .this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }

            // 渲染列表recyclerView
            super.adapter = adapter = new WebDiskFilesAdapter(onlyDisplayPbb, bdFileList);
            recyclerView.setAdapter(super.adapter);
            super.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 注册网盘下载状态接收器
     */
    private void registerDownloadStatusReceiver(){
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("downloadStatusFlag");
        // Only broadcasts sent through LocalBroadcastManager with the action downloadStatusFlag
        // reach downloadStatusReceiver.
        localBroadcastManager.registerReceiver(downloadStatusReceiver, intentFilter);
    }

    /**
     * Created by the field initializer when the activity is constructed, so it already exists when
     * initData registers it.
     */
    private DownloadStatusReceiver downloadStatusReceiver = new DownloadStatusReceiver() {
        @Override
        protected void handleDownloadStatus(BDFileListBean bdFileListBean) {
            // Uses the adapter currently attached to the list.
            adapter.refreshDownloadView(bdFileListBean);
        }
    };

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch handles this screen's four
        // toolbar views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_go_homepage:
                // Closes every activity held in ActivityStack, including this one, which
                // createPresenter added.
                ActivityStack.finishAll();
                break;
            case R.id.iv_web_disk_download:
                // Passes "6" in pbb-only mode and an empty string otherwise, under the
                // upperDirectoryPath key.
                startActivity(new Intent(getActivity(), WebDiskDownloadActivity.class)
                        .putExtra("upperDirectoryPath", onlyDisplayPbb? "6" : "")
                );
                break;
            case R.id.iv_web_disk_switch_style:
                // The loading view ends up hidden after the style switch.
                toggleListStyle();
                hideLoading();
                break;
            case R.id.tv_web_disk_quit:
                // Clearing the local session is handed to the presenter.
                presenter.clearLocalSession();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerDownloadStatusReceiver and uses the manager stored there.
        localBroadcastManager.unregisterReceiver(downloadStatusReceiver);
    }

    @Override
    public void createPresenter() {
        // Registers this activity so that ActivityStack.finishAll from the home button can close
        // it.
        ActivityStack.addActivity(this);
        presenter = new WebDiskFilesPresenter(new WebDiskFilesModel(), this);
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
