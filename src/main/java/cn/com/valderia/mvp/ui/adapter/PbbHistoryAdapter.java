/*
 * Shows PbbSourceBean history entries in a RecyclerView, one row per bean in the list passed to
 * the constructor. onCreateViewHolder inflates a row and PbbViewHolder caches its views.
 * onBindViewHolder fills the texts and icon, then attaches a click handler that hands the bean's
 * values to openItem. openItem picks the next screen: folder entries open SeriesListActivity with
 * the paths stored for that folder name, and other entries open PbbFacadeActivity with the file
 * path. The adapter only reads the list it is given.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FileHelper;

import lib.log.core.Logger;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.main.SeriesListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PbbHistoryAdapter extends RecyclerView.Adapter<PbbHistoryAdapter.PbbViewHolder> {

    /**
     * Used both to inflate rows and to call startActivity in openItem.
     */
    private Context context;
    /**
     * Held by reference, so changes made by the caller appear after the adapter is notified.
     */
    private List<PbbSourceBean> beans;

    public PbbHistoryAdapter(Context context, List<PbbSourceBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public PbbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pbb_entrance, parent, false);
        return new PbbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PbbViewHolder holder, int position) {
        PbbSourceBean pbbSourceBean = beans.get(position);
        // Raw cast to a map from folder name to path list; the click lambda captures this map,
        // name and path as they are when the row is bound.
        Map<String, ArrayList<String>> folderMap = (Map) pbbSourceBean.getFolderMap();
        String fileName = pbbSourceBean.getFileName();
        String filePath = pbbSourceBean.getFilePath();
        String times = pbbSourceBean.getReadableTimes();
        String days = pbbSourceBean.getReadableDays();
        String creTime = pbbSourceBean.getCreTime();
        holder.nameText.setText(fileName);
        holder.timesText.setText(times);
        holder.daysText.setText(days);
        holder.timeText.setText(creTime);
        // Called before setFileIcon; both helpers take the file name as input.
        FileHelper.setFileTypeOf(pbbSourceBean, fileName);
        FileHelper.setFileIcon(fileName, holder.thumbnail);
        holder.rootLayout.setOnClickListener(view ->
                openItem(pbbSourceBean, folderMap, fileName, filePath, view));
    }

    @Override
    public int getItemCount() {
        // If beans is null, size() throws, the trace is printed and 0 is returned, so the list
        // shows empty.
        try {
            return beans.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void openItem(PbbSourceBean pbbSourceBean, Map<String, ArrayList<String>> folderMap,
                          String fileName, String filePath, View v) {
        // Example: a folder named "A" whose map entry holds two paths opens the series list with
        // those two paths and the title "A".
        if (pbbSourceBean.isFolderFlag()) {
            /*文件夹：按文件夹名取出其中的文件路径，打开系列列表*/
            ArrayList<String> paths = null;
            // A null folderMap throws here; paths stays null, and the series screen is still
            // started with a null path list extra.
            try {
                paths = folderMap.get(fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debug("SeriesListActivity paths is " + paths);
            Intent intent = new Intent(context, SeriesListActivity.class);
            intent.putStringArrayListExtra("pbb_series_paths", paths);
            intent.putExtra("pbb_series_name", fileName);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, PbbFacadeActivity.class);
            intent.putExtra("pbbFilePath", filePath);
            // Sent only on the single-file branch, and always as true from this list.
            intent.putExtra("isShowSeriesOfPrompts", true);
            context.startActivity(intent);
        }
    }

    /**
     * Looks up the six row views once per inflated layout so binding does not search the view tree
     * again.
     */
    class PbbViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView thumbnail;
        TextView nameText, timesText, daysText, timeText;

        PbbViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_pbb_file_group);
            thumbnail = itemView.findViewById(R.id.iv_fsf_review);
            nameText = itemView.findViewById(R.id.tv_pbb_file_name);
            timesText = itemView.findViewById(R.id.tv_readable_times);
            daysText = itemView.findViewById(R.id.tv_readable_days);
            timeText = itemView.findViewById(R.id.tv_pbb_cur_time);
        }
    }
}
