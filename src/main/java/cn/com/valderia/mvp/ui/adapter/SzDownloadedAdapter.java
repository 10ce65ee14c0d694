/*
 * Lists downloaded Sz sources in a plain RecyclerView adapter with its own view holder, using the
 * same row layout as SzEntranceAdapter. Each row shows the ProductInfo cover via Picasso, the
 * name, store name and buy time. A tap opens that product's file list page through OpenUIUtil. No
 * long-press or favorite/top actions are wired here.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valderia.bean.SzSourceBean;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.model.ProductInfo;
import cn.com.syvodor.suizhi.util.OpenUIUtil;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SzDownloadedAdapter extends RecyclerView.Adapter<SzDownloadedAdapter.SzViewHolder> {

    private Context context;
    private List<SzSourceBean> items;

    public SzDownloadedAdapter(Context context, List<SzSourceBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SzViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sz_entrance, parent, false);
        return new SzViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SzViewHolder holder, int position) {
        SzSourceBean szSourceBean = items.get(position);
        // Every shown field comes from getProductInfo(), so each bean must carry a non-null
        // ProductInfo.
        String picture_url = szSourceBean.getProductInfo().getPicture_url();
        String productName = szSourceBean.getProductInfo().getProductName();
        String authors = szSourceBean.getProductInfo().getStoreName();
        String product_buy_time = szSourceBean.getProductInfo().getProduct_buy_time();
        // Set on every bind, so a recycled row is always shown.
        holder.rootLayout.setVisibility(View.VISIBLE);
        Picasso.get()
                .load(picture_url)
                .into(holder.coverImage);
        holder.nameText.setText(productName);
        holder.ownerText.setText(authors);
        holder.timeText.setText(product_buy_time);
        holder.rootLayout.setOnClickListener(view -> openItem(szSourceBean, view));
    }

    @Override
    public int getItemCount() {
        // A null items list makes size() throw; the trace is printed and 0 is returned, giving an
        // empty list.
        try {
            return items.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void openItem(SzSourceBean szSourceBean, View v) {
        // Opens the page with the adapter's constructor context, not the clicked view's context.
        ProductInfo productInfo = szSourceBean.getProductInfo();
        OpenUIUtil.openFileListPage(context, productInfo);
    }

    class SzViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView coverImage;
        TextView nameText, ownerText, timeText;

        SzViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_sz_file_group);
            coverImage = itemView.findViewById(R.id.iv_sz_review);
            nameText = itemView.findViewById(R.id.tv_sz_project_name);
            ownerText = itemView.findViewById(R.id.tv_sz_project_owner);
            timeText = itemView.findViewById(R.id.tv_sz_cur_time);
        }
    }
}
