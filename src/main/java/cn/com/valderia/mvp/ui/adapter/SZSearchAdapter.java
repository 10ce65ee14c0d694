/*
 * Renders SZProductBean search results through BaseQuickAdapter, which calls convert for each row
 * of the given layout. Each row shows cover, name, store name and buy time, plus a section title
 * whose text depends on whether the item was bought. Bought items get a ProductInfo built from the
 * bean and open their file list on tap. Items not bought open the seller's store page in an in-app
 * web view. A row with an empty product name hides its file block.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valderia.bean.SZProductBean;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.util.OpenUIUtil;
import cn.com.syvodor.suizhi.util.SZAPIUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

public class SZSearchAdapter extends BaseQuickAdapter<SZProductBean, BaseViewHolder> {
    public SZSearchAdapter() {
        super(R.layout.item_sz_search);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SZProductBean item) {
        String myProId = item.getMyProId();
        String picture_url = item.getPictureUrl();
        String productName = item.getProductName();
        String authors = item.getStoreName();
        String sellerId = item.getSellerId();
        String product_buy_time = item.getProductBuyTime();
        TextView titleText = helper.getView(R.id.tv_search_title);
        RelativeLayout fileLayout = helper.getView(R.id.rl_sz_search_file);
        ImageView coverImage = helper.getView(R.id.iv_sz_review);
        TextView nameText = helper.getView(R.id.tv_sz_project_name);
        TextView authorText = helper.getView(R.id.tv_sz_project_owner);
        TextView timeText = helper.getView(R.id.tv_sz_cur_time);
        Picasso.get()
                .load(picture_url)
                .into(coverImage);
        nameText.setText(productName);
        authorText.setText(authors);

        timeText.setText(product_buy_time);
        // The title text is one of two fixed strings chosen by isBought; whether it shows at all
        // is decided below.
        titleText.setText(item.isBought() ? "\u5df2\u8d2d\u6587\u4ef6" : "\u731c\u60a8\u559c\u6b22");
        String authorsFlag = item.getAuthors();
        /*已购项目才构建ProductInfo，未购项目为null*/
        ProductInfo productInfo = null;
        if (item.isBought()) {
            // Copies the bean's fields into the model that openFileListPage takes; valid is forced
            // to true and the store name fills storeName.
            productInfo = new ProductInfo();
            productInfo.setMyProId(item.getMyProId());
            productInfo.setAuthors(item.getAuthors());
            productInfo.setValid(true);
            productInfo.setProductName(productName);
            productInfo.setCategory(item.getCategory());
            productInfo.setStoreName(authors);
            productInfo.setProduct_buy_time(product_buy_time);
            productInfo.setPicture_url(item.getPictureUrl());
            productInfo.setPicture_ratio(item.getPictureRatio());
            productInfo.setProduct_creater_id(sellerId);
        }
        /*首项或“猜您喜欢”分组的项显示标题*/
        if (helper.getLayoutPosition() == 0 || "mayAlsoLike".equals(authorsFlag)) {
            // Position 0 always shows the title; a later row shows it only when getAuthors()
            // returns "mayAlsoLike". All other rows hide it, so a recycled row never keeps an old
            // title.
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the file block while the
        // title may still show.
        if (TextUtils.isEmpty(productName)) {
            fileLayout.setVisibility(View.GONE);
        } else {
            fileLayout.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so a recycled row opens the item now bound to
        // it.
        bindOpenClick(fileLayout, item, productInfo);
    }

    /**
     * mContext is the context held by BaseQuickAdapter; a null productInfo is the only signal that
     * the item was not bought.
     */
    private void bindOpenClick(View fileLayout, SZProductBean item, ProductInfo productInfo) {
        fileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productInfo != null) {
                    /*已购：打开文件列表*/
                    OpenUIUtil.openFileListPage(mContext, productInfo);
                } else {
                    /*未购：打开店铺购买页*/
                    OpenUIUtil.openWebViewOfApp2Buy(mContext,
                            SZAPIUtil.getStoreShopUrl(item.getSellerId()));
                }
            }
        });
    }
}
