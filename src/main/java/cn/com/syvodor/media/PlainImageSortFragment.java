/*
 * Shows one grid cell per image folder, built from the cover paths that ImageGroups provides, with
 * each cell showing a thumbnail and the folder name followed by the size of that folder's group.
 * onCreateView finds the views, attaches listeners, creates the adapter and then calls
 * reloadPaths, which needs both the grid and the adapter to exist. Pull-to-refresh and the refresh
 * button both ask GlobalData.Image to refresh. Tapping a cell opens the image fragment with that
 * folder's name as an argument.
 */
package cn.com.syvodor.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import lib.log.core.Logger;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;

import com.talralin.util.base.BaseFragment;
import com.talralin.util.global.ThumbnailCache;
import com.talralin.util.tool.Util;
import com.talralin.util.widget.PullRefreshView;

import java.util.ArrayList;

/**
 * Description: 分类文件夹
 */
public class PlainImageSortFragment extends BaseFragment {

    /* ========================================ADAPTER======================================== */

    private class ImageSortAdapter extends MediaAdapter {

        private ImageSortAdapter(Context context, ArrayList<String> paths) {
            super(context, paths);
        }

        /**
         * Reuses recycled rows through the holder stored in the view tag, so findViewById runs
         * only when a new row is inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_plain_image_sort, parent, false);

                holder = new ImageViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.apis_imv_image);
                holder.nameView = (TextView) convertView.findViewById(R.id.apis_txt_name);

                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            // The bitmap comes from the base adapter's getThumbnail for this position.
            holder.imageView.setImageBitmap(getThumbnail(position));

            final String folderName = Util.PathUtil.getFolderName(imagePaths.get(position));
            // The count is the size of the group keyed by the cover's folder name, so a folder
            // whose group holds 3 paths shows as Name(3).
            holder.nameView.setText(folderName + "(" + ImageGroups.getPathGroups().get(folderName).size() + ")");

            return convertView;
        }

        @Override
        protected boolean isThumbnailMode() {
            // Tells the base adapter to work with thumbnails for this grid.
            return true;
        }

        @Override
        protected Runnable createLoadTask(final String path) {
            return new Runnable() {
                @Override
                public void run() {
                    Bitmap thumb = ThumbnailCache.getCache().get(path);
                    if (thumb == null || thumb.isRecycled()) {
                        thumb = BitmapDecoder.decodeThumbnailFile(path, thumbnailSize);
                        if (thumb != null) {
                            ThumbnailCache.getCache().put(path, thumb);
                        }
                    }
                }
            };
        }

        class ImageViewHolder {
            ImageView imageView;
            TextView nameView;
        }

    }

    /* =========================================FIELD========================================= */

    private View emptyView;
    private GridView gridView;
    private View dividerView;
    private PullRefreshView refreshView;
    private ViewStub emptyStub;
    /**
     * Created once in initAdapter and used by reloadPaths and the scroll listener, so it must
     * exist before either runs.
     */
    private ImageSortAdapter adapter;

    /**
     * Final so the adapter keeps receiving the same list object. reloadPaths refills it in place.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();

    /* ========================================LISTENER======================================= */

    private void setListeners(View view) {

        refreshView.setOnRefreshListener(new PullRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only starts a refresh of the shared image data. The grid is rebuilt when
                // reloadPaths is called again.
                GlobalData.Image.instance(getActivity()).refresh(false);
            }
        });

        view.findViewById(R.id.ipt_imb_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalData.Image.instance(getActivity()).refresh(false);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Passes the folder name derived from this cell's cover path under the key
                // "folder".
                bundle.putString("folder", Util.PathUtil.getFolderName(imagePaths.get(position)));
                showFragmentWithArgs("tag_plain_image", bundle);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Each listener instance has its own flag, so the first-screen load happens at most
            // once per listener.
            private boolean firstScroll = true;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Forwards scroll state changes so the adapter can decide when to load thumbnails.
                adapter.onScrollStateChanged2(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the first screen of thumbnails once items become visible
                if (firstScroll && visibleItemCount > 0) {
                    firstScroll = false;
                    adapter.loadVisibleThumbnails(view);
                }
            }
        });

    }

    /* ========================================UTILITY======================================== */

    private void findViews(View view) {

        dividerView = view.findViewById(R.id.fpis_imv_divider);
        gridView = (GridView) view.findViewById(R.id.fpis_grv_sort);
        // The empty layout stays as a stub until reloadPaths first finds no folders.
        emptyStub = (ViewStub) view.findViewById(R.id.fpis_lyt_empty);
        refreshView = (PullRefreshView) view.findViewById(R.id.pull_down_refresh);

    }

    /**
     * 重新加载数据
     */
    @Override
    public void reloadPaths() {

        // Clears and refills rather than replacing the list, so anything holding this list sees
        // the new cover paths.
        imagePaths.clear();
        imagePaths.addAll(ImageGroups.getCoverPaths());

        if (imagePaths.isEmpty()) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later empty reloads.
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
            }
            emptyView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            dividerView.setVisibility(View.VISIBLE);
        }

        // Runs on both branches, so thumbnails for the cells currently on screen are requested
        // after every reload.
        adapter.loadVisibleThumbnails(gridView);
    }

    /**
     * 初始化适配器
     */
    protected void initAdapter() {
        Logger.debug("PlainImageSortFragment mPaths is " + imagePaths);
        adapter = new ImageSortAdapter(getActivity(), imagePaths);
        gridView.setAdapter(adapter);
    }

    /* ========================================OVERRIDE======================================= */

    @Override
    protected boolean isLazyLoad() {
        // The view is populated directly in onCreateView rather than lazily.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_plain_image_sort, container, false);
        findViews(view);
        setListeners(view);
        initAdapter();
        reloadPaths();

        return view;
    }
}
