/*
 * Binds pbb files and folders to rows and handles taps in two modes. convert fills the row and
 * sets the checkbox from the bean. It hides rows whose file type does not match the selected type,
 * unless that type is "0". Outside checkbox mode, a tap opens a folder as a series list or opens a
 * file in the reader, adding the file to history first. In checkbox mode a tap flips the bean's
 * checked flag and redraws every row.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.HistoryManager;
import app.util.FileHelper;

import lib.log.core.Logger;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.main.SeriesListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sz.mobilesdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * @describe ：pbb格式文件的适配器
 */
public class PbbEntranceAdapter extends BaseQuickAdapter<PbbSourceBean, BaseViewHolder> {
    public PbbEntranceAdapter() {
        super(R.layout.item_pbb_entrance);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PbbSourceBean pbbSourceBean) {
        Map folderMap = pbbSourceBean.getFolderMap();
        String fileName   = pbbSourceBean.getFileName();
        String filePath    = pbbSourceBean.getFilePath();
        String creTime   = pbbSourceBean.getCreTime();
        String fileOwner = pbbSourceBean.getFileOwner();
        String selectedFileType = pbbSourceBean.getSelectedFileType();
        boolean showCheckBox = pbbSourceBean.isShowCheckBox();
        boolean fileChecked = pbbSourceBean.isFileChecked();

        RelativeLayout rlPbbFleGroup = holder.getView(R.id.rl_pbb_file_group);
        CheckBox       cbPbbFileSelect = holder.getView(R.id.cb_pbb_file_select);
        ImageView      ivFSFReview = holder.getView(R.id.iv_fsf_review);
        TextView       tvPbbFileName = holder.getView(R.id.tv_pbb_file_name);
        TextView       tvPbbFileOwner = holder.getView(R.id.tv_pbb_file_owner);
        TextView       tvPbbCurTime = holder.getView(R.id.tv_pbb_cur_time);

        // The checkbox only mirrors the bean: its checked state is written from fileChecked on
        // each bind.
        cbPbbFileSelect.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        cbPbbFileSelect.setChecked(fileChecked);
        tvPbbFileName.setText(fileName);
        tvPbbFileOwner.setText(fileOwner);
        tvPbbCurTime.setText(creTime);

        FileHelper.setFileTypeOf(pbbSourceBean, fileName);
        FileHelper.setFileIcon(fileName, ivFSFReview);

        rlPbbFleGroup.setOnClickListener(v -> {
            onItemClick(showCheckBox, pbbSourceBean, folderMap, fileName, filePath, holder, cbPbbFileSelect, v);
        });

        // "0" shows every row; any other value shows only rows whose current file type equals it.
        // selectedFileType must not be null, because equals is called on it.
        if (selectedFileType.equals(pbbSourceBean.getCurFileType()) || "0".equals(selectedFileType))
            rlPbbFleGroup.setVisibility(View.VISIBLE);
        else
            rlPbbFleGroup.setVisibility(View.GONE);
    }

    /**
     * item条目的点击事件
     */
    @SuppressWarnings("unchecked")
    private void onItemClick(boolean showCheckBox, PbbSourceBean pbbSourceBean, Map folderMap, String fileName, String filePath, BaseViewHolder holder, CheckBox cbPbbFileSelect, View v) {
        if (!showCheckBox) {
            if (pbbSourceBean.isFolderFlag()) {
                ArrayList<String> paths = null;
                try {
                    // A missing key, a null map or a value that is not an ArrayList all leave
                    // paths null, and the series list still opens with that null.
                    paths = (ArrayList<String>) folderMap.get(fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log("SeriesListActivity paths is " + paths);
                //文件夹条目 -> 跳转到系列书列表
                Intent intent = new Intent(mContext, SeriesListActivity.class);
                intent.putStringArrayListExtra("pbb_series_paths", paths);
                intent.putExtra("pbb_series_name", fileName);
                mContext.startActivity(intent);
            } else {
                // The open time is written to the bean before it goes into history, so the history
                // entry carries this time. The same bean also shows this time in this row the next
                // time it is bound.
                pbbSourceBean.setCreTime(DateUtil.formatTimestamp("" + System.currentTimeMillis(),"yyyy-MM-dd HH:mm"));
                HistoryManager.getInstance().addHistory(pbbSourceBean);

                //文件条目 -> 跳转到阅读界面
                Intent intent = new Intent(mContext, PbbFacadeActivity.class);
                //PBB文件路径
                intent.putExtra("pbbFilePath", filePath);
                intent.putExtra("isShowSeriesOfPrompts", true);
                mContext.startActivity(intent);
            }
        } else {
            // Sets the bean to the opposite of what the checkbox shows now. notifyDataSetChanged
            // then rebinds every row, so setChecked picks up the new flag.
            getData().get(holder.getLayoutPosition()).setFileChecked(!cbPbbFileSelect.isChecked());
            //刷新适配器
            notifyDataSetChanged();
        }
    }

}
