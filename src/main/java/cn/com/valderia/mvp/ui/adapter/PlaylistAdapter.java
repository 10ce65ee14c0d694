/*
 * Binds DrmFile items to playlist rows, each showing a cover loaded by Picasso from the product
 * URL, plus the file name, asset id and file format. A tap starts no screen here. It posts an
 * EventBus message keyed "szMediaData" carrying the tapped position and the item, then shows a
 * short toast with the file name. The subscriber to that key does the actual track switch.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.EventMessage;

import app.util.ToastUtil;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.bean.DrmFile;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

    private Context context;
    private List<DrmFile> items;

    public PlaylistAdapter(Context context, List<DrmFile> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        DrmFile item = items.get(position);
        Picasso.get()
                .load(item.getProductUrl())
                .into(holder.coverImage);
        holder.nameText.setText(item.getFileName());
        // The author and time views are filled from the asset id and file format.
        holder.authorText.setText(item.getAssetId());
        holder.timeText.setText(item.getFileFormat());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*通知播放页切换到所选曲目*/
                Bundle bundle = new Bundle();
                // position is the value captured when this row was bound; e.g. tapping the third
                // row sends currentEpisode 2.
                bundle.putInt("currentEpisode", position);
                // putParcelable requires DrmFile to implement Parcelable.
                bundle.putParcelable("mediaFile", item);
                EventBus.getDefault().post(EventMessage.create("szMediaData", bundle));
                ToastUtil.showShort(context, item.getFileName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since size() is called without a guard.
        return items.size();
    }

    class PlaylistViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        ImageView coverImage;
        TextView nameText, authorText, timeText;

        PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_playlist);
            coverImage = itemView.findViewById(R.id.iv_play_preview);
            nameText = itemView.findViewById(R.id.tv_play_name);
            authorText = itemView.findViewById(R.id.tv_play_author);
            timeText = itemView.findViewById(R.id.tv_play_time);
        }
    }
}
