/*
 * Lists fixed countdown choices in minutes and lets the user pick one. Each row shows its minutes,
 * or the off label for 0, and shows a flag when its value equals the static selectedCountdown. A
 * click stores the new value there and posts a "countdownFlag" event.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.EventMessage;

import cn.com.syvodor.drm.R;

import org.greenrobot.eventbus.EventBus;

public class CountdownAdapter extends RecyclerView.Adapter<CountdownAdapter.CountdownHolder>{
    private Context context;
    /**
     * Row order follows this array, so position 2 is 20 minutes.
     */
    private int[] countdownOptions = {0, 10, 20, 30, 60, 90};
    /**
     * Static, so the choice is shared by every instance and outlives the adapter; it holds a
     * minute value, not a row position.
     */
    public static int selectedCountdown = 0;

    public CountdownAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CountdownHolder holder, int position) {
        holder.timeText.setText(countdownOptions[position] > 0 ? countdownOptions[position] + "分钟" : "不开启");
        // Example: with selectedCountdown 30, only the row at position 3 shows its flag; the other
        // rows keep their space as INVISIBLE.
        holder.flagView.setVisibility(selectedCountdown == countdownOptions[position] ? View.VISIBLE : View.INVISIBLE);
        holder.layout.setOnClickListener(v -> selectCountdown(position, v));
    }

    /**
     * 选择定时选项
     */
    private void selectCountdown(int position, View v) {
        // The adapter does not redraw itself here, so the flag moves only when rows are bound
        // again.
        selectedCountdown = countdownOptions[position];
        EventBus.getDefault().post(EventMessage.create("countdownFlag", null));
    }

    @NonNull
    @Override
    public CountdownHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_countdown, parent, false);
        return new CountdownHolder(view);
    }

    @Override
    public int getItemCount() {
        return countdownOptions.length;
    }

    class CountdownHolder extends RecyclerView.ViewHolder {
        //初始化RecyclerView里面的组件
        RelativeLayout layout;
        TextView timeText;
        ImageView flagView;
        CountdownHolder(@NonNull View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.rl_countdown);
            timeText = (TextView) itemView.findViewById(R.id.tv_countdown_time);
            flagView = (ImageView) itemView.findViewById(R.id.iv_countdown_flag);
        }

    }
}
