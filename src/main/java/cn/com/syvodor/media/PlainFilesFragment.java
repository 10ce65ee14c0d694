/*
 * Builds the path list for the tag in its arguments and shows it in one grid: three thumbnail
 * columns for images and videos, or a one-column list of file names otherwise. reloadPaths can
 * rebuild everything and swaps the adapter each time, while the scroll listener forwards state
 * changes to whichever thumbnail adapter is current. Taps pass the path at the tapped position on
 * to the conditions screen.
 */
package cn.com.syvodor.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;

import com.talralin.util.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * The plain files of one kind ("tag_plain_image" of a folder, "tag_plain_video", "tag_plain_music",
 * "tag_plain_file"): images and videos as thumbnails, others by name; a tap opens the reading conditions.
 */
public class PlainFilesFragment extends BaseFragment {
    private final ArrayList<String> paths = new ArrayList<>();
    private GridView gridView;
    private MediaAdapter adapter;
    /**
     * Set when a thumbnail adapter is installed and cleared on the first scroll callback that sees
     * visible items, so the first-screen load runs once per reload.
     */
    private boolean firstScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.fragment_plain_files, container, false);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into paths; the name list is built in the same order, so
                // this holds in both modes.
                startActivity(new Intent(getActivity(), ConditionUseActivity.class).putExtra("startEncryptedFilePath", paths.get(position)));
            }
        });
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter != null) {
                    adapter.onScrollStateChanged2(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the first screen of thumbnails loads once items are laid out
                if (adapter != null && firstScroll && visibleItemCount > 0) {
                    firstScroll = false;
                    adapter.loadVisibleThumbnails(view);
                }
            }
        });
        reloadPaths();
        return gridView;
    }

    @Override
    public void reloadPaths() {
        String tag = getArguments().getString("tag");
        paths.clear();
        if ("tag_plain_image".equals(tag)) {
            // Images come from the group keyed by the "folder" argument; an unknown folder leaves
            // the grid empty.
            ArrayList<String> group = ImageGroups.getPathGroups().get(getArguments().getString("folder"));
            if (group != null) {
                paths.addAll(group);
            }
        } else {
            // Any tag other than video or music, "tag_plain_file" included, reads the Pdf list.
            paths.addAll(("tag_plain_video".equals(tag) ? GlobalData.Video : "tag_plain_music".equals(tag) ? GlobalData.Music
                    : GlobalData.Pdf).instance(getActivity()).getPaths(false));
        }
        boolean thumbnails = "tag_plain_image".equals(tag) || "tag_plain_video".equals(tag);
        gridView.setNumColumns(thumbnails ? 3 : 1);
        if (thumbnails) {
            adapter = "tag_plain_image".equals(tag) ? new ImageAdapter(getActivity(), paths) : new VideoAdapter(getActivity(), paths);
            firstScroll = true;
            gridView.setAdapter(adapter);
        } else {
            ArrayList<String> names = new ArrayList<>();
            for (String path : paths) {
                names.add(new File(path).getName());
            }
            gridView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        }
    }
}
