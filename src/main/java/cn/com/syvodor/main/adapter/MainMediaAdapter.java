/*
 * Draws a fixed three-row menu whose label, icon and divider visibility come from
 * MainMediaItemEnum, looked up by row position. Each call builds a new view instead of reusing
 * convertView, which is why the ViewHolder lint warning is suppressed. bindCount then adds the
 * badge area; only row 0 reads live data, the size of the encrypted-path list from GlobalData.Sm.
 */
package cn.com.syvodor.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.plain.record.MainMediaItemEnum;

@Deprecated
public class MainMediaAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    public MainMediaAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count must match the entries MainMediaItemEnum.getItem can return for positions 0 to
        // 2.
        return 3;
    }

    @Override
    public Integer getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent with attachToRoot false keeps the parent's layout params
        // without adding the view twice.
        View v = inflater.inflate(R.layout.adapter_media_main, parent, false);
        TextView txt_content = (TextView) v.findViewById(R.id.amm_txt_content);
        MainMediaItemEnum item = MainMediaItemEnum.getItem(position);
        txt_content.setText(item.name);
        txt_content.setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0);

        // The dvd fields are passed to setVisibility, so they must hold View.VISIBLE, INVISIBLE or
        // GONE.
        v.findViewById(R.id.amm_imv_divider1).setVisibility(item.dvd1);
        v.findViewById(R.id.amm_imv_divider2).setVisibility(item.dvd2);
        v.findViewById(R.id.amm_imv_divider3).setVisibility(item.dvd3);
        bindCount(v, position);
        return v;
    }

    /**
     * Row 0 shows the number of made files, or hides amm_lyt_1 when it is empty; every
     * other row hides amm_lyt_1 and shows amm_lyt_2.
     */
    private void bindCount(View v, int position) {
        int count;
        TextView txt_count = (TextView) v.findViewById(R.id.amm_txt_count);
        v.findViewById(R.id.amm_imv_new);
        if (position == 0) {
            // Rebuilt on every getView call for row 0, so the count reflects the list at the
            // moment the row is drawn.
            count = GlobalData.Sm.instance(context).getEncryptedPaths(true).size();
            if (count == 0) {
                v.findViewById(R.id.amm_lyt_1).setVisibility(View.GONE);
            } else {
                txt_count.setText(String.valueOf(count));
            }
        } else {
            v.findViewById(R.id.amm_lyt_1).setVisibility(View.GONE);
            // amm_lyt_2 is set visible only here, so row 0 keeps it in whatever state the layout
            // declares.
            v.findViewById(R.id.amm_lyt_2).setVisibility(View.VISIBLE);
        }
    }
}
