/*
 * Shows bookmarks as rows holding their content text, a page number and a time, and reuses
 * inflated rows through a ViewHolder kept in the view's tag. The page number is stored as a string
 * and is shown one higher than its parsed value. setBookmarks swaps the backing list and calls
 * notifyDataSetChanged so the list redraws. The constructor only stores its arguments.
 */
package cn.com.syvodor.pbbonline.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.resources.pbb.online.values.LayoutIds;
import app.resources.ResourceIds;

import com.sz.mobilesdk.database.bean.Bookmark;
import com.sz.mobilesdk.util.SafeParser;

import java.util.List;

public class BookmarkAdapter extends BaseAdapter {

    static class ViewHolder {
        TextView timeView;
        TextView pageView;
        TextView contentView;
    }

    private LayoutInflater inflater;
    private List<Bookmark> bookmarks;


    public BookmarkAdapter(LayoutInflater inflater, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        this.inflater = inflater;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        // Needed so the attached list view rebinds its rows against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so setBookmarks(null) empties the view.
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public Bookmark getItem(int position) {
        return bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Fetched before the view setup, and used for both new and recycled rows.
        Bookmark bookmark = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(LayoutIds.pbbonline_item_pdf_mark, null);
            viewHolder.contentView = (TextView) view.findViewById(ResourceIds.content);
            viewHolder.pageView = (TextView) view.findViewById(ResourceIds.pagefew);
            viewHolder.timeView = (TextView) view.findViewById(ResourceIds.time);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The stored page is zero-based. A stored "4" parses to 4 and is displayed as page 5.
        int page = SafeParser.parseIntSafe(bookmark.getPagefew());
        viewHolder.contentView.setText(bookmark.getContent());
        viewHolder.pageView.setText("第" + (page + 1) + "页");
        viewHolder.timeView.setText(bookmark.getTime());
        return view;
    }
}
