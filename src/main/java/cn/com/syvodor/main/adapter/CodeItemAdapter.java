/*
 * Feeds a list view from CodeInfo.CodeItemInfo rows, using the order ID to pick between two row
 * layouts. getItemViewType sends order "1" to an advert row, which is inflated but gets no item
 * data, and sends every other order to a detail row. getView fills the detail row's cached views
 * from the item. getViewTypeCount scans the same list, so the list and the order IDs decide both
 * the layout choice and the count of layouts.
 */
package cn.com.syvodor.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.model.CodeInfo;

import java.util.ArrayList;

public class CodeItemAdapter extends BaseAdapter {
    private ArrayList<CodeInfo.CodeItemInfo> items;
    private Context context;

    /**
     * The raw list is stored as given, not copied, so later changes to it are what getCount and
     * getView read.
     */
    public CodeItemAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals accepts null, so an item with no order ID gets type 1.
        if (TextUtils.equals(items.get(position).getOrderID(), "1")) {
            return 0;
        } else {
            return 1;
        }


    }

    // Icons for order IDs "2", "3" and "4"
    private int[] icons = {R.drawable.intercept, R.drawable.activte, R.drawable.use};


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            AdverViewHolder adverHolder = new AdverViewHolder();
            // Only a freshly inflated row gets a new holder tagged on it; a recycled row reuses
            // the holder already stored in its tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_code_adver, null);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(adverHolder);
            } else {
                adverHolder = (AdverViewHolder) convertView.getTag();
            }
            CodeInfo.CodeItemInfo item = items.get(position);


        } else if (getItemViewType(position) == 1) {
            CodeViewHolder holder = new CodeViewHolder();
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_code, null);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_back);
                holder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
                holder.qqView = (TextView) convertView.findViewById(R.id.tv_qq);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.detailView = (TextView) convertView.findViewById(R.id.detail);
                convertView.setTag(holder);
            } else {
                holder = (CodeViewHolder) convertView.getTag();
            }
            CodeInfo.CodeItemInfo item = items.get(position);
            // Here the order ID must parse as 2, 3 or 4; any other value throws.
            holder.iconView.setImageDrawable(context.getResources().getDrawable(icons[Integer.parseInt(item.getOrderID()) - 2]));
            holder.phoneView.setText(item.getPerson());
            holder.qqView.setText(item.getPerson());
            holder.timeView.setText(item.getAddtime());
            holder.titleView.setText(item.getContent());
            holder.nameView.setText(item.getFileName());
            holder.detailView.setText(item.getButtonText());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Returns 2 as soon as any item has order "1" and 1 otherwise; e.g. orders ["2","1","3"]
        // stop at the second item with 2.
        int count = 1;
        for (CodeInfo.CodeItemInfo item : items) {
            if (TextUtils.equals(item.getOrderID(), "1")) {
                count = 2;
                break;
            }
        }
        return count;
    }

    /**
     * Holds the detail row's child views so a recycled row skips the findViewById lookups.
     */
    static class CodeViewHolder {

        ImageView iconView;

        TextView phoneView;

        TextView qqView;

        TextView timeView;

        TextView titleView;

        TextView nameView;
        TextView detailView;
    }

    static class AdverViewHolder {


    }
}
