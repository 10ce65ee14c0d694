/*
 * List adapter that shows each speed string followed by " X" and reuses row views through a
 * ViewHolder kept in the view's tag.
 */
package cn.com.syvodor.reader.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class SpeedAdapter extends BaseAdapter {
    public class ViewHolder {
        public TextView speedText;
    }

    private Context context;

    private String items[];

    public SpeedAdapter(Context context, String[] items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int i) {
        // Returns "" for a null array, though a count of 0 means the list never asks.
        return items == null ? "" : items[i];
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0, and BaseAdapter reports ids as unstable by default.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // Recycled rows carry their ViewHolder, so findViewById runs only when a row is inflated.
        if (null == view) {
            vh = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(LayoutIds.item_speed_list, null);
            vh.speedText = (TextView) view.findViewById(ResourceIds.multipleSpeedTv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // For example, item "1.5" shows as "1.5 X".
        vh.speedText.setText(getItem(i) + " X");
        return view;
    }

}
