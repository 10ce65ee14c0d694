/*
 * Binds one encrypted file record per row and routes taps. convert reads the bean and its SmInfo,
 * swaps "-1" limits for the unlimited label and hides or shows the row by make type. It then wires
 * two clicks: the row opens a details screen chosen by the shown make type, and the preview button
 * opens the source file.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FileHelper;

import lib.log.core.Logger;

import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.BDFileDetailsActivity;
import cn.com.valderia.mvp.ui.activity.FSFileDetailsActivity;
import cn.com.valderia.mvp.ui.activity.PreviewSourcesActivity;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PbbEncFilesAdapter extends BaseQuickAdapter<EncryptedFilesBean, BaseViewHolder>{
    public PbbEncFilesAdapter() {
        super(R.layout.item_pbb_enc_files);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EncryptedFilesBean bean) {
        String manEncryptionName = bean.getOutFileName();
        String encryptionTime    = bean.getOutTime();
        String makeType          = bean.getMakeType();
        // The make type the list is showing; rows whose own makeType differs are hidden rather
        // than removed.
        int curShowMakeType = bean.getCurShowMakeType();
        SmInfo smInfo = bean.getSmInfo();
        String filePath = smInfo.getFilePath();
        String sourceFilePath = smInfo.getSourceFilePath();
        String canSeeTimes = bean.getCanSeeTimes();
        String canSeeDays = bean.getCanSeeDays();
        // "-1" means no limit on views or days and becomes the unlimited label; any other value is
        // shown as it is.
        if ("-1".equals(canSeeTimes))
            canSeeTimes = mContext.getString(R.string.unlimited);
        if ("-1".equals(canSeeDays))
            canSeeDays = mContext.getString(R.string.unlimited);

        RelativeLayout rlPbbEncFilesGroup = holder.getView(R.id.rl_pbb_enc_files_group);
        ImageView      ivFSFReview          = holder.getView(R.id.iv_fsf_review);
        Button         btnPreviewFile       = holder.getView(R.id.btn_preview_file);
        TextView tvManEncryptionName = holder.getView(R.id.tv_man_encryption_name);
        TextView tvEncryptionTime    = holder.getView(R.id.tv_encryption_time);
        TextView tvCanSeeTimes = holder.getView(R.id.tv_can_see_times);
        TextView tvCanSeeDays  = holder.getView(R.id.tv_can_see_days);

        // Only 0 and 1 are handled; any other value leaves the row's visibility as it was, which
        // for a recycled view may come from an earlier item.
        switch (curShowMakeType){
        case 0:
            // The row shows only when its makeType string matches the shown type and the show flag
            // is set; otherwise it is GONE and takes no space.
            if (String.valueOf(0).equals(makeType) && bean.isShow())
                rlPbbEncFilesGroup.setVisibility(View.VISIBLE);
            else
                rlPbbEncFilesGroup.setVisibility(View.GONE);
            break;
        case 1:
            if (String.valueOf(1).equals(makeType) && bean.isShow())
                rlPbbEncFilesGroup.setVisibility(View.VISIBLE);
            else
                rlPbbEncFilesGroup.setVisibility(View.GONE);
            break;
        }
        // The name is shown, and used to pick the icon, without its extension.
        tvManEncryptionName.setText(FileHelper.stripExtension(manEncryptionName));
        tvEncryptionTime.setText(encryptionTime);
        tvCanSeeTimes.setText(canSeeTimes);
        tvCanSeeDays.setText(canSeeDays);

        FileHelper.setFileIcon(FileHelper.stripExtension(manEncryptionName),ivFSFReview);
        // The lambdas capture this bean's values at bind time, so a click acts on the item bound
        // to this row most recently.
        rlPbbEncFilesGroup.setOnClickListener(v -> openEncryptedFile(curShowMakeType,filePath,bean,v));
        btnPreviewFile.setOnClickListener(v -> previewSource(filePath, sourceFilePath ,v));
    }

    /**
     * 预览源文件
     */
    private void previewSource(String filePath, String sourceFilePath,View v) {
        // Both paths are logged, but only the source path is passed on.
        Logger.log("PbbEncFilesAdapter filePath is " + filePath);
        Logger.log("PbbEncFilesAdapter sourceFilePath is " + sourceFilePath);
        Intent intent = new Intent(mContext, PreviewSourcesActivity.class);
        intent.putExtra("sourcePath", sourceFilePath);
        mContext.startActivity(intent);
    }

    /**
     * 打开加密文件
     */
    private void openEncryptedFile(int curShowMakeType, String filePath, EncryptedFilesBean encryptedFilesBean, View view) {
        //跳转到查看加密文件界面
        Intent intent = new Intent(mContext, curShowMakeType == 1 ? BDFileDetailsActivity.class : FSFileDetailsActivity.class);
        // Type 1 opens BDFileDetailsActivity and any other value opens FSFileDetailsActivity; the
        // whole bean travels under "encryptedFileInformation".
        intent.putExtra("finishEncryptedFilePath", filePath);
        intent.putExtra("encryptedFileInformation", encryptedFilesBean);
        mContext.startActivity(intent);
    }
}
