/*
 * Shows the .pbb files found on the device as a list with category filters, a recently-read row, a
 * "more" popup and an edit mode for selecting and deleting files. refreshData checks both storage
 * permissions and then asks the presenter, which is built with this fragment as its PbbSourceView,
 * to load files for the current fileType and allFileTypes. Results come back through
 * showPbbSources, showLoading, hideLoading, showEmpty and onError2. The fields hasData, fileType,
 * allFileTypes and allSelected hold the state shared between click handling, edit mode and
 * reloading.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.PermissionUtils;
import app.mvp.contract.PbbSourceView;
import app.util.FileHelper;
import app.util.PrefsHelper;
import app.util.ToastUtil;
import app.util.ViewUtil;

import butterknife.BindView;

import lib.log.core.Logger;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.model.PbbEntranceModel;
import cn.com.valderia.mvp.presenter.PbbEntrancePresenter;
import cn.com.valderia.mvp.ui.adapter.PbbEntranceAdapter;
import cn.com.valderia.mvp.ui.view.dialog.DoubleBtnDialog;
import cn.com.valderia.mvp.ui.view.popup.BrowseRedactPopup;
import cn.com.valderia.mvp.ui.view.popup.WebDiskPopup;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.pbbonline.widget2.ActivityUtil;
import cn.com.syvodor.receive.FindFileActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;
import app.util.FileOps;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@ContentViewInject(contentViewID = R.layout.fragment_pbb_entrance)
@LoadViewInject(recyclerViewID = R.id.rv_pbb_entrance, refreshViewID = R.id.srl_pbb_entrance)
public class PbbEntranceFragment extends LoadHelperFragment<PbbEntrancePresenter, PbbSourceBean> implements PbbSourceView {

    @BindView(R.id.et_pbb_search_entrance)
    EditText etPbbSearchEntrance;
    @BindView(R.id.tv_pbb_history)
    TextView tvPbbHistory;
    @BindView(R.id.tv_pbb_more)
    TextView tvPbbMore;
    @BindView(R.id.ll_reading_category)
    LinearLayout llReadingCategory;
    @BindView(R.id.rl_redact_control)
    RelativeLayout rlRedactControl;
    @BindView(R.id.tv_redact_cancel)
    TextView tvRedactCancel;
    @BindView(R.id.tv_redact_selected)
    TextView tvRedactSelected;
    @BindView(R.id.ll_redact_group)
    LinearLayout llRedactGroup;
    @BindView(R.id.tv_redact_delete)
    TextView tvRedactDelete;
    @BindView(R.id.tv_redact_quit)
    TextView redactQuit;
    @BindView(R.id.iv_pbb_is_empty)
    ImageView ivPbbIsEmpty;
    @BindView(R.id.ll_menu_all)
    LinearLayout llMenuAll;
    @BindView(R.id.iv_menu_all)
    ImageView ivMenuAll;
    @BindView(R.id.tv_menu_all)
    TextView tvMenuAll;
    @BindView(R.id.ll_menu_like)
    LinearLayout llMenuLike;
    @BindView(R.id.iv_menu_like)
    ImageView ivMenuLike;
    @BindView(R.id.tv_menu_like)
    TextView tvMenuLike;
    @BindView(R.id.ll_menu_doc)
    LinearLayout llMenuDoc;
    @BindView(R.id.iv_menu_doc)
    ImageView ivMenuDoc;
    @BindView(R.id.tv_menu_doc)
    TextView tvMenuDoc;
    @BindView(R.id.ll_menu_audio)
    LinearLayout llMenuAudio;
    @BindView(R.id.iv_menu_audio)
    ImageView ivMenuAudio;
    @BindView(R.id.tv_menu_audio)
    TextView tvMenuAudio;
    @BindView(R.id.ll_menu_video)
    LinearLayout llMenuVideo;
    @BindView(R.id.iv_menu_video)
    ImageView ivMenuVideo;
    @BindView(R.id.tv_menu_video)
    TextView tvMenuVideo;

    @BindView(R.id.rl_pbb_recently_read)
    RelativeLayout rlPbbRecentlyRead;
    @BindView(R.id.iv_pbb_recently_review)
    ImageView ivPbbRecentlyReview;
    @BindView(R.id.tv_pbb_recently_file_name)
    TextView tvPbbRecentlyFileName;

    /**
     * Built anew on each tap of the "more" button; the three popup handlers dismiss it, so they
     * only run after that tap has set it.
     */
    private BrowseRedactPopup moreMenu;
    /**
     * Path read from preferences by refreshRecentRead and opened when the recently-read row is
     * tapped; it may be empty or point to a file that no longer exists, in which case the row is
     * hidden.
     */
    private String recentFilePath;

    /**
     * Flipped before each toggleSelection call and never reset when edit mode is left, so the next
     * toggle continues from the last value; starting from true, the first tap passes false and
     * checks every row.
     */
    private boolean allSelected = true;
    /**
     * True only for the "all" category; passed with fileType to the presenter on each reload.
     */
    private boolean allFileTypes = true;
    /**
     * Category code set by the menu taps in onClick: "0" all, "4" image, "1" doc, "2" audio, "3"
     * video.
     */
    private String fileType = "0";
    /**
     * True only while the last list shown was non-empty; it gates the edit entry in the "more"
     * popup and that entry's text colour.
     */
    private boolean hasData = false;
    /**
     * The permission dialog is built only when the increment takes this from 0 to 1; each dialog
     * button decrements it again.
     */
    private final AtomicInteger permissionDialogCount = new AtomicInteger();
    /**
     * Counts refreshData calls so that the first load without permission shows only the empty
     * state, with no dialog.
     */
    private Integer loadCount = 0;

    /**
     * Popup handler: opens the web disk popup, then closes the "more" menu.
     */
    private void onCloudDiskClick(View v) {
        //进入百度云盘
        openWebDisk();
        moreMenu.dismiss();
    }

    /**
     * With no data the tap does nothing and the popup stays open.
     */
    private void onRedactClick(View v) {
        if (hasData) {
            enterRedactMode();
            moreMenu.dismiss();
        }
    }

    /**
     * Shows the recently-read row only if a stored path exists and its file is still on disk;
     * otherwise the row is hidden.
     */
    private void refreshRecentRead() {
        //recently reading
        recentFilePath = PrefsHelper.getString2("recentReadingFilePath");
        if (TextUtils.isEmpty(recentFilePath) || !new File(recentFilePath).exists()) {
            rlPbbRecentlyRead.setVisibility(View.GONE);
        } else {
            String fileName = FileOps.getFileName(recentFilePath);
            // Cuts the last four characters, the length of ".pbb", whatever they are, so
            // "report.pdf.pbb" shows as "report.pdf"; a name shorter than four characters would
            // make substring throw.
            tvPbbRecentlyFileName.setText(fileName.substring(0, fileName.length() - ".pbb".length()));
            // The icon is chosen from the shown name, i.e. the name without the trailing four
            // characters.
            FileHelper.setFileIcon(String.valueOf(tvPbbRecentlyFileName.getText()), ivPbbRecentlyReview);
            rlPbbRecentlyRead.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Fills the recently-read row at start-up; the list itself is loaded through refreshData.
	 */
	@Override
	protected void initData(Bundle bundle) {
		refreshRecentRead();
	}

    /**
     * Stops the refresh indicator and shows the empty image when there are no rows; it never hides
     * that image, which showPbbSources does when rows arrive.
     */
    @Override
    public void hideLoading() {
        hideRefreshing(refreshLayout);
        if (adapter.getData().size() <= 0) {
            ivPbbIsEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showRefreshing(refreshLayout);
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it and each lowers the
     * counter, letting a later call show it again.
     */
    public void showPermissionDialog(String permissions) {
        if (permissionDialogCount.incrementAndGet()==1){
            new AlertDialog.Builder(getContext())
                    .setTitle("需要您开启权限")
                    .setMessage(permissions)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialogCount.decrementAndGet();
                            dialog.dismiss();
                            openAppSettings(getHostActivity());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialogCount.decrementAndGet();
                        }
                    }).setCancelable(false).show();
        }
    }

    /**
     * Opens the system details page for this app's package so the user can grant permissions;
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Null comes from refreshData when storage permission is missing; null, an empty list and a
     * full list all leave edit mode first.
     */
    @Override
    public void showPbbSources(List<PbbSourceBean> listData) {
        Logger.log("initPbbSourceData is " + listData);
        PrefsHelper.getString2("pbbUserID");
        // Null means no data; the non-null branch below sets hasData again from the list size.
        hasData = listData == null ? false : true;
        if (listData == null) {
            setRedactLayout(false);
            // Rows are cleared in place and the adapter notified, so the list empties without a
            // new adapter.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            ivPbbIsEmpty.setVisibility(View.VISIBLE);
            // This path can come straight from refreshData without the presenter, so the refresh
            // indicator is stopped here.
            hideRefreshing(refreshLayout);
        } else {
            // An empty non-null list clears the old rows, leaves edit mode and shows the empty
            // image.
            hasData = listData.size() <= 0 ? false : true;
            if (listData.size() > 0) {
                setRedactLayout(false);
                ivPbbIsEmpty.setVisibility(View.GONE);
                setListData(listData);
                // Marks the list as fully loaded, matching the empty loadMoreData below: each
                // reload brings every row at once.
                adapter.loadMoreEnd();//show load end footview
            } else {
                setRedactLayout(false);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                ivPbbIsEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Errors from the presenter are shown only as a toast.
     */
    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showReplacing(activity, message);
    }

    /**
     * Only the recently-read row is refreshed; the list and empty image stay as they are.
     */
    @Override
    public void showEmpty() {
        refreshRecentRead();
    }

    /**
     * Nothing to page: showPbbSources ends loading with loadMoreEnd after each full list.
     */
    @Override
    protected void loadMoreData() {
    }

    @Override
    public BaseQuickAdapter<PbbSourceBean, BaseViewHolder> createAdapter() {
        return new PbbEntranceAdapter();
    }

    /**
     * The fragment is passed as the presenter's view, which is how results reach showPbbSources
     * and the other view methods.
     */
    @Override
    public void createPresenter() {
        presenter = new PbbEntrancePresenter(new PbbEntranceModel(),
                PbbEntranceFragment.this);
    }

    /**
     * All these views route to onClick below; the "more" popup items get their own lambdas when
     * the popup is built.
     */
    @Override
    protected void initListeners() {
        etPbbSearchEntrance.setOnClickListener(this);
        tvPbbHistory.setOnClickListener(this);
        tvPbbMore.setOnClickListener(this);
        llMenuAll.setOnClickListener(this);
        llMenuLike.setOnClickListener(this);
        llMenuDoc.setOnClickListener(this);
        llMenuAudio.setOnClickListener(this);
        llMenuVideo.setOnClickListener(this);
        tvRedactCancel.setOnClickListener(this);
        tvRedactSelected.setOnClickListener(this);
        tvRedactDelete.setOnClickListener(this);
        redactQuit.setOnClickListener(this);
        rlPbbRecentlyRead.setOnClickListener(this);
    }

    /**
     * Removes the given paths, then reloads the current category with refreshData.
     */
    private void deleteFiles(List<String> list) {
        Logger.log("redactDeleteFiles is " + list);
        // The call is made once for the whole list of selected paths.
        GlobalData.Sm.instance(activity).deleteFiles(list);
        Logger.log("baseQuickAdapter.getData().size() is " + adapter.getData().size());
        // The check reads the adapter's rows as they are at this moment, before the reload below.
        if (adapter.getData().size() <= 0) {
            setRedactLayout(false);
            ivPbbIsEmpty.setVisibility(View.VISIBLE);
            hasData = false;
        }
        refreshData();
    }

    /**
     * The flag is inverted: false checks every row and labels the button with not_selected, true
     * unchecks every row and shows select_all.
     */
    private void toggleSelection(boolean all) {
        Logger.log("toggleSelection is " + all);
        tvRedactSelected.setText(getString(all ? R.string.select_all : R.string.not_selected));
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setFileChecked(!all);
        }
        adapter.notifyDataSetChanged();
    }

    private void openFindFileActivity() {
        ActivityUtil.openActivity(activity, FindFileActivity.class);
    }



    /**
     * Hides the checkboxes but leaves each row's checked flag as it was.
     */
    private void exitRedactMode() {
        setRedactLayout(false);
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setShowCheckBox(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void openWebDisk() {// 百度云盘
        new WebDiskPopup(activity, true).openWebDisk();
    }

    /**
     * Shows a checkbox on every current row; setRedactLayout(true) also hides the category bar and
     * the recently-read row.
     */
    private void enterRedactMode() {
        setRedactLayout(true);
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setShowCheckBox(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The checked paths are collected once, when delete is tapped; with none checked no dialog
     * appears.
     */
    private void showDeleteConfirm() {
        final List<String> selected = presenter.collectSelectedPaths(adapter.getData());
        if (selected.size() <= 0) {
            return;
        }
        final DoubleBtnDialog dialog = new DoubleBtnDialog(activity);
        dialog.showDialog();
        dialog.setTitleText(getString(R.string.dialog_hint_title));
        dialog.setHintText(getString(R.string.dialog_delete_files_describe));
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only on confirm; cancel just closes the dialog.
                deleteFiles(selected);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public BaseQuickAdapter<PbbSourceBean, BaseViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * Increments loadCount first, so the first call sees 1 and skips the dialog, while the second
     * and later calls without permission show it.
     */
    @Override
    protected void refreshData() {
        loadCount++;
        int storageGranted = PermissionUtils.checkStoragePermission();
        int writeStoragePermissonGranted = PermissionUtils.checkWriteStoragePermission();
        // Files are loaded only when both the read and the write storage permission are granted.
        if (PermissionUtils.allGranted(storageGranted,writeStoragePermissonGranted)){
            refreshRecentRead();
            presenter.refreshPbbFiles(fileType, allFileTypes);
        }else{
            if (loadCount > 1) {
                showPermissionDialog("需要获取存储权限，开启后鹏保宝才能找出存储在您设备上的.pbb格式文件。");
            }
            // Without permission the list is cleared and the empty image shown.
            showPbbSources(null);
        }

    }

    /**
     * Selects the "all" category at start, matching the initial fileType "0" and allFileTypes
     * true.
     */
    @Override
    protected void initViews() {
        ViewUtil.setSelectedViews(ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
        // The "like" slot is relabelled and serves as the image category, code "4".
        tvMenuLike.setText(getString(R.string.image));
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles this fragment's own views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_pbb_search_entrance://打开查找
                presenter.openSearchPbb();
                break;
            case R.id.tv_pbb_history:
                presenter.showSelectDialog();
                break;
            case R.id.tv_pbb_more://更多
                // The listeners are set again on every open. The popup is offset two widths of the
                // anchor to the left. Built here: it dims the screen as it is made.
                moreMenu = new BrowseRedactPopup(getHostActivity());
                moreMenu.setOnBrowseClickListener(v1 -> onFindFileClick(v1));
                moreMenu.setOnWebDiskClickListener(v1 -> onCloudDiskClick(v1));
                moreMenu.setOnRedactClickListener(v1 -> onRedactClick(v1));
                moreMenu.showAsDropDown(tvPbbMore, -tvPbbMore.getWidth() * 2, 0);
                // Greyed when there is no data, matching the hasData check in onRedactClick.
                moreMenu.setRedactTextColor(hasData ? R.color.black : R.color.dark_gray);
                break;
            case R.id.rl_pbb_recently_read://recently read
                // Uses the path stored at the last refreshRecentRead.
                presenter.openPbbFile(recentFilePath);
                break;
            // Each category tap passes its own icon and text first to setSelectedViews, then the
            // other pairs, and sets the flag and code before reloading.
            case R.id.ll_menu_all:
                ViewUtil.setSelectedViews(ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
                allFileTypes = true;
                fileType = "0";
                refreshData();
                break;
            case R.id.ll_menu_like:
                ViewUtil.setSelectedViews(ivMenuLike, tvMenuLike, ivMenuAll, tvMenuAll, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
                allFileTypes = false;
                fileType = "4";
                refreshData();
                break;
            case R.id.ll_menu_doc:
                ViewUtil.setSelectedViews(ivMenuDoc, tvMenuDoc, ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuAudio, tvMenuAudio, ivMenuVideo, tvMenuVideo);
                allFileTypes = false;
                fileType = "1";
                refreshData();
                break;
            case R.id.ll_menu_audio:
                ViewUtil.setSelectedViews(ivMenuAudio, tvMenuAudio, ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuVideo, tvMenuVideo);
                allFileTypes = false;
                fileType = "2";
                refreshData();
                break;
            case R.id.ll_menu_video:
                ViewUtil.setSelectedViews(ivMenuVideo, tvMenuVideo, ivMenuAll, tvMenuAll, ivMenuLike, tvMenuLike, ivMenuDoc, tvMenuDoc, ivMenuAudio, tvMenuAudio);
                allFileTypes = false;
                fileType = "3";
                refreshData();
                break;
            // Both the cancel and the quit view leave edit mode the same way.
            case R.id.tv_redact_cancel:
            case R.id.tv_redact_quit:
                exitRedactMode();
                break;
            case R.id.tv_redact_selected:
                // Flipped before the call, so the value passed is the new state; see
                // toggleSelection for what each value does.
                allSelected = !allSelected;
                toggleSelection(allSelected);
                break;
            case R.id.tv_redact_delete:
                showDeleteConfirm();
                break;
        }
    }

    /**
     * Popup handler: opens the find-file screen, then closes the "more" menu.
     */
    private void onFindFileClick(View v) {
        //进入发现文件
        openFindFileActivity();
        moreMenu.dismiss();
    }

    /**
     * Edit mode hides the category bar and the recently-read row; leaving it shows the category
     * bar and lets refreshRecentRead decide whether the recent row appears.
     */
    public void setRedactLayout(boolean isShow) {
        if (isShow) {
            llReadingCategory.setVisibility(View.GONE);
            rlRedactControl.setVisibility(View.VISIBLE);
            llRedactGroup.setVisibility(View.VISIBLE);
            rlPbbRecentlyRead.setVisibility(View.GONE);
        } else {
            llReadingCategory.setVisibility(View.VISIBLE);
            rlRedactControl.setVisibility(View.GONE);
            llRedactGroup.setVisibility(View.GONE);
            refreshRecentRead();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
