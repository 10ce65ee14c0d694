/*
 * Binds AlbumContent items to file rows showing the name and a validity text. Each bind builds a
 * new SZContent from the item's asset id and passes its available time and end datetime to
 * TimeUtils.formatValidity. The row whose content id equals currentContentId is drawn blue with
 * the select drawable, and other rows are drawn black and gray with the normal drawable. Every
 * bind hides the progress bar, the size and the status label and shows the arrow. getFiles returns
 * the same list object the adapter reads from.
 */
package cn.com.syvodor.pbbonline.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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

import cn.com.syvodor.base.PbbBaseActivity;
import cn.com.syvodor.pbbonline.widget2.TimeUtils;

import app.media.ViewUtils;
import com.sz.mobilesdk.authentication.SZContent;
import com.sz.mobilesdk.database.bean.AlbumContent;
import com.sz.view.widget.RoundProgressBar;

import java.util.List;

/******************************************
 * 标    题:   文件列表适配器
 ******************************************/
public class FileListAdapter extends BaseAdapter {

    private static class ViewHolder {
        TextView nameView;
        TextView statusView;
        TextView sizeView;
        TextView statusLabelView;
        RoundProgressBar progressBar;
        ImageView arrowView;
        ImageView statusIconView;
    }

    private PbbBaseActivity activity;
    private List<AlbumContent> files;
    private String currentContentId;

    private int blueColor, blackColor, grayColor;
    /**
     * Loaded once, and each Drawable instance is set on every row that uses that style.
     */
    private Drawable selectIcon, normalIcon;

    public FileListAdapter(PbbBaseActivity activity, List<AlbumContent> files) {
        this.activity = activity;
        this.files = files;
        Resources resources = activity.getResources();
        blueColor = resources.getColor(Color2.blue_bar_color);
        blackColor = resources.getColor(Color2.black_bb);
        grayColor = resources.getColor(Color2.gray);
        selectIcon = resources.getDrawable(DrawableIds.ic_validate_time_select);
        normalIcon = resources.getDrawable(DrawableIds.ic_validate_time_nor);
    }

    @Override
    public AlbumContent getItem(int position) {
        return files.get(position);
    }

    /**
     * Returns the live list, so changes made through it affect the adapter's rows.
     */
    public List<AlbumContent> getFiles() {
        return files;
    }

    /**
     * Does not refresh the list; the style changes when rows are next bound by updateItemStyle.
     */
    public void setCurrentContentId(String currentContentId) {
        this.currentContentId = currentContentId;
    }

    @Override
    public int getCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(activity, LayoutIds.pbbonline_item_files_list, null);
            viewHolder.nameView = (TextView) view.findViewById(ResourceIds.tv_file_name);
            viewHolder.statusLabelView = (TextView) view.findViewById(ResourceIds.tv_file_status_lable);
            viewHolder.statusView = (TextView) view.findViewById(ResourceIds.tv_file_status);
            viewHolder.progressBar = (RoundProgressBar) view.findViewById(ResourceIds.rpb_file);
            viewHolder.sizeView = (TextView) view.findViewById(ResourceIds.tv_file_size);
            viewHolder.arrowView = (ImageView) view.findViewById(ResourceIds.iv_arrow_right);
            viewHolder.statusIconView = (ImageView)view.findViewById(ResourceIds.iv_file_status);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        AlbumContent content = files.get(position);
        // 文件状态
        ViewUtils.setGone(viewHolder.progressBar);
        ViewUtils.setGone(viewHolder.sizeView);
        ViewUtils.setGone(viewHolder.statusLabelView);
        ViewUtils.setVisible(viewHolder.arrowView);
        viewHolder.nameView.setText(content.getName());
        viewHolder.statusView.setText(null);
        // A new SZContent is created per bind, keyed only by the asset id.
        SZContent szContent = new SZContent(content.getAsset_id());
        viewHolder.statusView.setText(TimeUtils.formatValidity(activity, szContent.getAvailbaleTime(), szContent.getOdd_datetime_end()));
        updateItemStyle(content.getContent_id(), viewHolder);
        return view;
    }

    /**
     * Picks the style by comparing content ids with TextUtils.equals, so a null currentContentId
     * matches only a row whose id is also null. Each branch sets all three colors and the icon so
     * a recycled row keeps none of its earlier style. The status label is colored even though
     * getView hides it.
     */
    private void updateItemStyle(String contentId, ViewHolder viewHolder) {
        if (TextUtils.equals(contentId, currentContentId)) {
            viewHolder.nameView.setTextColor(blueColor);
            viewHolder.statusView.setTextColor(blueColor);
            viewHolder.statusLabelView.setTextColor(blueColor);
            viewHolder.statusIconView.setImageDrawable(selectIcon);
        } else {
            viewHolder.nameView.setTextColor(blackColor);
            viewHolder.statusView.setTextColor(grayColor);
            viewHolder.statusLabelView.setTextColor(grayColor);
            viewHolder.statusIconView.setImageDrawable(normalIcon);
        }
    }
}
