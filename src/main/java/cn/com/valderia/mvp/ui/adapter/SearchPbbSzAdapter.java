/*
 * Shows combined search results in which each PbbSzCombineBean carries either a local Pbb file or
 * an Sz product. The row layout holds both blocks, and convert shows one and hides the other. The
 * chosen bind method then checks the name against the search term stored in the bean, hiding the
 * block when the name does not contain it, and attaches a click handler. Pbb files open
 * PbbFacadeActivity with their path, and Sz products open the file list page through OpenUIUtil.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FileHelper;
import app.media.ImageLoader;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.util.OpenUIUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchPbbSzAdapter extends BaseQuickAdapter<PbbSzCombineBean, BaseViewHolder> {

    public SearchPbbSzAdapter() {
        super(R.layout.item_pbb_sz_combine);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PbbSzCombineBean item) {
        RelativeLayout pbbLayout = helper.getView(R.id.rl_pbb_file_group);
        RelativeLayout szLayout = helper.getView(R.id.rl_sz_file_group);
        // A non-null Pbb part wins; the Sz part is read only when it is null, so a bean with both
        // shows only the file.
        if (item.getPbbSourceData() != null) {
            // This is only the default before filtering; bindPbbItem may hide the block again
            // after the search check.
            pbbLayout.setVisibility(View.VISIBLE);
            szLayout.setVisibility(View.GONE);
            bindPbbItem(helper, item, pbbLayout);
        } else {
            pbbLayout.setVisibility(View.GONE);
            szLayout.setVisibility(View.VISIBLE);
            bindSzItem(helper, item, szLayout);
        }
    }

    private void bindPbbItem(BaseViewHolder helper, PbbSzCombineBean item, RelativeLayout pbbLayout) {
        PbbSourceBean pbbSourceData = item.getPbbSourceData();
        String fileName = pbbSourceData.getFileName();
        String pbbPath = pbbSourceData.getFilePath();
        String curTime = pbbSourceData.getCreTime();
        String fileOwner = pbbSourceData.getFileOwner();
        String mSearchNameStr = item.getCurSearchName();
        ImageView thumbnail = helper.getView(R.id.iv_fsf_review);
        TextView nameText = helper.getView(R.id.tv_pbb_file_name);
        TextView ownerText = helper.getView(R.id.tv_pbb_file_owner);
        TextView timeText = helper.getView(R.id.tv_pbb_cur_time);
        nameText.setText(fileName);
        ownerText.setText(fileOwner);
        timeText.setText(curTime);
        FileHelper.setFileIcon(fileName, thumbnail);
        /*只显示名称包含搜索词的项*/
        pbbLayout.setVisibility(fileName.contains(mSearchNameStr) ? View.VISIBLE : View.GONE);
        pbbLayout.setOnClickListener(view -> openPbbPage(pbbPath, view));
    }

    private void bindSzItem(BaseViewHolder helper, PbbSzCombineBean item, RelativeLayout szLayout) {
        SzSourceBean szSourceData = item.getSzSourceData();
        ProductInfo productInfo = szSourceData.getProductInfo();
        String picture_url = productInfo.getPicture_url();
        String productName = productInfo.getProductName();
        String authors = productInfo.getStoreName();
        String product_buy_time = productInfo.getProduct_buy_time();
        String mSearchNameStr = item.getCurSearchName();
        ImageView coverImage = helper.getView(R.id.iv_sz_review);
        TextView nameText = helper.getView(R.id.tv_sz_project_name);
        TextView authorText = helper.getView(R.id.tv_sz_project_owner);
        TextView timeText = helper.getView(R.id.tv_sz_cur_time);
        // Covers in this branch load through ImageLoader with the adapter's context.
        ImageLoader.getInstance().loadImage(mContext, coverImage, picture_url);
        nameText.setText(productName);
        authorText.setText(authors);
        timeText.setText(product_buy_time);
        // Applies the same substring filter as the Pbb branch, here to the product name; a null
        // ProductInfo or name throws before this point or here.
        szLayout.setVisibility(productName.contains(mSearchNameStr) ? View.VISIBLE : View.GONE);
        szLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenUIUtil.openFileListPage(mContext, productInfo);
            }
        });
    }

    /**
     * Only the path is sent; no isShowSeriesOfPrompts extra is added, unlike PbbHistoryAdapter.
     */
    private void openPbbPage(String pbbPath, View v) {
        Intent intent = new Intent(mContext, PbbFacadeActivity.class);
        intent.putExtra("pbbFilePath", pbbPath);
        mContext.startActivity(intent);
    }
}
