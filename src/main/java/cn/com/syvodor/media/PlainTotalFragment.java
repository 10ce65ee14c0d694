/*
 * Shows a fixed four-row list of media categories (images, video, audio, documents), each with an
 * icon and a count read from GlobalData. Tapping a row opens the fragment registered for that
 * category. The refresh button calls GlobalData.searchTotal and then attaches the adapter to the
 * list again so the rows are drawn again with new counts. onCreateView must find the views before
 * binding listeners or setting up the adapter, because both use those fields.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;

import com.talralin.util.base.BaseFragment;

public class PlainTotalFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ipt_imb_refresh:
                // This rescans all categories. The list counts update when setupAdapter reattaches
                // the adapter.
                GlobalData.searchTotal(getActivity(), false);
                setupAdapter();
                break;
        }
    }

    private ListView listView;
    private ImageButton refreshButton;
    private TotalAdapter adapter;

    private class TotalAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public TotalAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public Integer getItem(int position) {
            // Rows carry no item data; what each row shows depends only on its position.
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Fixed at four rows, matching the four cases in getView and in the item click
            // handler.
            return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TotalViewHolder holder;

            // New rows are inflated and given a holder in their tag; recycled rows reuse that
            // holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_plain_total, parent, false);
                holder = new TotalViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.apt_txt_content);
                convertView.setTag(holder);
            } else {
                holder = (TotalViewHolder) convertView.getTag();
            }

            // Counts are read fresh on every bind, so rebinding the rows is enough to show new
            // totals.
            switch (position) {
                case 0:
                    // The icon goes on the left side only; the zeros leave the top, right and
                    // bottom empty.
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_image_flag, 0, 0, 0);
                    holder.label.setText("图片（" + GlobalData.Image.instance(getActivity()).getPaths(false).size() + "）");
                    break;
                case 1:
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_video_flag, 0, 0, 0);
                    holder.label.setText("视频（" + GlobalData.Video.instance(getActivity()).getPaths(false).size() + "）");
                    break;
                case 2:
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_music_flag, 0, 0, 0);
                    holder.label.setText("音频（" + GlobalData.Music.instance(getActivity()).getPaths(false).size() + "）");
                    break;
                case 3:
                    holder.label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_file_flag, 0, 0, 0);
                    holder.label.setText("文档（" + GlobalData.Pdf.instance(getActivity()).getPaths(false).size() + "）");
                    break;
            }

            return convertView;
        }

        class TotalViewHolder {
            TextView label;
        }
    }

    /**
     * The adapter is created once. Each call attaches it to the current list view, which redraws
     * the rows with fresh counts.
     */
    private void setupAdapter() {
        // Built lazily once, so later refreshes reuse the same adapter instead of creating one per
        // click.
        if (adapter == null) {
            adapter = new TotalAdapter(getActivity());
        }
        // Setting the adapter again makes the list rebuild its rows, and getView reads the counts
        // again.
        listView.setAdapter(adapter);
    }

    private void bindListeners() {

        // The fragment itself handles the click, dispatching on the view id in onClick.
        refreshButton.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions map to fragment tags in the same order as the rows in getView;
                // position 0 (images) opens the folder grid.
                switch (position) {

                    case 0:
                        showFragment("tag_plain_image_sort");
                        break;
                    case 1:
                        showFragment("tag_plain_video");
                        break;
                    case 2:
                        showFragment("tag_plain_music");
                        break;
                    case 3:
                        showFragment("tag_plain_file");
                        break;
                }

            }
        });

    }

    private void findViews(View view) {

        listView = (ListView) view.findViewById(R.id.fpt_lsv_total);
        refreshButton = (ImageButton) view.findViewById(R.id.ipt_imb_refresh);

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listeners and adapter setup read listView and refreshButton, so findViews must run
        // first.
        View view = inflater.inflate(R.layout.fragment_plain_total, container, false);
        findViews(view);
        bindListeners();
        setupAdapter();
        return view;
    }

}
