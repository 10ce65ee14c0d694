/*
 * Shows a list of bitmaps as a scrolling strip of images. onCreateViewHolder inflates one image
 * row per holder, and PreviewHolder finds its ImageView once. onBindViewHolder then puts the
 * bitmap at the row's position into that view. The list is kept by reference, so the caller and
 * this adapter share the same list.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.syvodor.drm.R;

import java.util.List;

public class AudioProfileAdapter extends RecyclerView.Adapter<AudioProfileAdapter.PreviewHolder>{
    private Context context;
    private List<Bitmap> bitmaps;
    public AudioProfileAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
        holder.imageView.setImageBitmap(bitmaps.get(position));
    }

    @NonNull
    @Override
    public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_audio_profile, parent, false);
        return new PreviewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list throws here and is caught, so the adapter reports 0 rows instead of
        // crashing.
        try {
            return bitmaps.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    class PreviewHolder extends RecyclerView.ViewHolder{
        //初始化RecyclerView里面的组件
        ImageView imageView;
        /**
         * Keeps the ImageView found when the holder is made, so binding does not search the row
         * again.
         */
        PreviewHolder(@NonNull View itemView) {
            super(itemView);
            //由于RecyclerView的部件要在Adapter才能使用,所以要在这里定义
            imageView = itemView.findViewById(R.id.iv_introduction_preview);
        }

    }
}
