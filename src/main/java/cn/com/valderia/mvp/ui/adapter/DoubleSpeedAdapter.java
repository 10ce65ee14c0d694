/*
 * Lists playback speeds given as strings and reports the one the user picks. Each row shows a
 * speed with an "X" suffix. A click posts a "doubleSpeed" event that carries the chosen string in
 * a Bundle.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.EventMessage;

import cn.com.syvodor.drm.R;

import org.greenrobot.eventbus.EventBus;

public class DoubleSpeedAdapter extends RecyclerView.Adapter<DoubleSpeedAdapter.SpeedHolder>{
    private Context context;
    /**
     * Kept as given; both the row count and the row text read it, so it must not be null.
     */
    private String[] speeds;

    public DoubleSpeedAdapter(Context context, String[] speeds) {
        this.context = context;
        this.speeds = speeds;
    }

    @Override
    public void onBindViewHolder(@NonNull SpeedHolder holder, int position) {
        // Example: "1.5" is shown as "1.5X".
        holder.speedText.setText(speeds[position] + "X");
        // The pick is only reported; this adapter keeps no record of the current speed and draws
        // no marker for it.
        holder.speedText.setOnClickListener(v -> selectSpeed(position, v));
    }

    /**
     * 选择倍速选项
     */
    private void selectSpeed(int position, View v) {
        Bundle bundle = new Bundle();
        // The raw string goes under "doubleRate", without the "X" added for display.
        bundle.putString("doubleRate", speeds[position]);
        EventBus.getDefault().post(EventMessage.create("doubleSpeed", bundle));
    }

    @NonNull
    @Override
    public SpeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_double_speed, parent, false);
        return new SpeedHolder(view);
    }

    @Override
    public int getItemCount() {
        return speeds.length;
    }

    class SpeedHolder extends RecyclerView.ViewHolder {
        //初始化RecyclerView里面的组件
        TextView speedText;
        SpeedHolder(@NonNull View itemView) {
            super(itemView);
            speedText = (TextView) itemView.findViewById(R.id.tv_double_speed);
        }

    }
}
