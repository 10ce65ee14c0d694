/*
 * Binds a list of AlbumContent items to list rows and reuses inflated rows through a ViewHolder
 * kept in each view's tag. A row is highlighted with blue text and the select icon when its
 * position equals selectedPosition or its content id equals selectedContentId. Otherwise it gets a
 * black name, gray time and the normal icon. The expiry text comes from the rights list of the
 * RightsManager singleton, read at the row's position, and a type label is derived from the file
 * type string. Neither setter refreshes the list, so a new selection shows on the next bind.
 */
package cn.com.syvodor.pbbonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.Color2;
import app.resources.DrawableIds;
import app.resources.pbb.online.values.LayoutIds;
import app.resources.ResourceIds;

import cn.com.syvodor.pbbonline.widget2.TimeUtils;

import com.sz.mobilesdk.database.bean.AlbumContent;
import com.sz.mobilesdk.database.bean.ContentRight;
import com.sz.mobilesdk.util.RightsManager;

import java.util.List;

/******************************************
 * 标    题:   文件列表适配器
 ******************************************/
public class AlbumListAdapter extends BaseAdapter {

    /**
     * Caches the row's four child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView nameView;
        ImageView iconView;
        TextView timeView;
        TextView typeView;
    }

    private Context context;
    /**
     * -1 matches no row, so until it is set only selectedContentId can highlight a row.
     */
    private int selectedPosition = -1;
    /**
     * Compared with TextUtils.equals, so a null value highlights a row only if that row's content
     * id is also null.
     */
    private String selectedContentId;
    /**
     * Resolved once in the constructor so that getView does no resource lookups per row.
     */
    private int blueColor, blackColor, grayColor;
    private int selectIconRes, normalIconRes;
    
    private List<AlbumContent> albums;

    public void setSelectedContentId(String selectedContentId) {
        this.selectedContentId = selectedContentId;
    }

    public AlbumListAdapter(Context context, List<AlbumContent> albums) {
        this.context = context;
        this.albums = albums;

        this.blueColor = context.getResources().getColor(Color2.blue_bar_color);
        this.blackColor = context.getResources().getColor(Color2.black_bb);
        this.grayColor = context.getResources().getColor(Color2.gray);
        selectIconRes = DrawableIds.ic_validate_time_select;
        normalIconRes = DrawableIds.ic_validate_time_nor;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return albums != null ? albums.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder is stored as the tag for later reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, LayoutIds.pbbonline_item_menu_list, null);
            viewHolder.nameView = (TextView) view.findViewById(ResourceIds.name_title);
            viewHolder.timeView = (TextView) view.findViewById(ResourceIds.val_time);
            viewHolder.typeView = (TextView) view.findViewById(ResourceIds.val_type);
            viewHolder.iconView = (ImageView) view.findViewById(ResourceIds.val_iv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        AlbumContent albumContent = albums.get(position);
        // Either test is enough to highlight. For example, selectedPosition 2 plus the content id
        // of row 5 highlights both rows.
        if (position == selectedPosition || TextUtils.equals(selectedContentId, albumContent.getContent_id())) {
            viewHolder.nameView.setTextColor(blueColor);
            viewHolder.timeView.setTextColor(blueColor);
            viewHolder.iconView.setImageResource(selectIconRes);
        } else {
            viewHolder.nameView.setTextColor(blackColor);
            viewHolder.timeView.setTextColor(grayColor);
            viewHolder.iconView.setImageResource(normalIconRes);
        }
        viewHolder.nameView.setText(albumContent.getName());
        // 获取文件到期时间
        List<ContentRight> tokenList = RightsManager.getInstance().getContentRights();
        // The right at the same index as the album supplies the available time and end datetime
        // passed to TimeUtils.formatValidity.
        if (tokenList != null && tokenList.size() > 0) {
            long avaTime = tokenList.get(position).availableTime;
            viewHolder.timeView.setText(TimeUtils.formatValidity(context, avaTime, tokenList.get(position).odd_datetime_end));
        }

        // 设置文件类型
        switch (albumContent.getFileType()) {
            case "MP3":
                viewHolder.typeView.setText("音乐");
                break;
            case "MP4":
                viewHolder.typeView.setText("视频");
                break;
            case "PDF":
                viewHolder.typeView.setText("PDF");
                break;
            default:
                // Clears the label for any other type, so a recycled row does not show the
                // previous row's type.
                viewHolder.typeView.setText(null);
                break;
        }
        return view;
    }
}
