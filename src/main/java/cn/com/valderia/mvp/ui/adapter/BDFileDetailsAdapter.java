/*
 * Binds one activation record per row and lets the user toggle reading permission for it. convert
 * shows the served field, device info and read count, then branches on the failure flag. A flagged
 * record shows its inactivation time and reason. An unflagged one shows its apply time, a
 * read-count line and a stop/allow button. The button posts an update and, on status "1", flips
 * the bean's isStop and relabels itself, so the bean and the label stay in step.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.HttpRequester;
import app.util.PrefsHelper;

import lib.log.core.Logger;
import app.request.listener.ResponseListener;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ActiveStateBean;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class BDFileDetailsAdapter extends BaseQuickAdapter<ActiveStateBean, BaseViewHolder> {
    public BDFileDetailsAdapter() {
        super(R.layout.item_bd_file_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ActiveStateBean activeStateBean) {
        String applyTime = activeStateBean.getApplyTime();
        String inactivatedApplyTime = activeStateBean.getInactivatedApplyTime();
        try {
            // Replacing the "T" between the date and time parts with a line break puts them on two
            // lines; empty values are left unchanged.
            if (!TextUtils.isEmpty(applyTime))
                applyTime = applyTime.replace("T","\n");
            if (!TextUtils.isEmpty(inactivatedApplyTime))
                inactivatedApplyTime = inactivatedApplyTime.replace("T","\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String activeServe = activeStateBean.getField();
        String activeDevice = activeStateBean.getSystemInfo();
        String flag = activeStateBean.getFlag();
        String readTimes = activeStateBean.getReadTimes();
        String isStop = activeStateBean.getIsStop();

        TextView tvActivationTime       = holder.getView(R.id.tv_activation_time);
        TextView tvActiveServe = holder.getView(R.id.tv_activation);
        TextView tvActiveDevice = holder.getView(R.id.tv_activate_device);
        TextView tvStopReading = holder.getView(R.id.tv_stop_reading);
        LinearLayout llReadTimes = holder.getView(R.id.ll_number_of_times_read);
        TextView tvReadTimes = holder.getView(R.id.tv_number_of_times_read);
        TextView tvCipherFailure = holder.getView(R.id.tv_code_failure);

        tvActiveServe.setText(activeServe);
        tvActiveDevice.setText(activeDevice);
        tvReadTimes.setText(readTimes);

        // A non-empty flag marks a failed record: the flag is shown as the failure reason and the
        // stop button and read count are hidden, so no click listener is set on this path.
        if (!TextUtils.isEmpty(flag)) {
            tvActivationTime.setText(inactivatedApplyTime);

            tvCipherFailure.setText(flag); //失败原因
            tvCipherFailure.setVisibility(View.VISIBLE);

            tvStopReading.setVisibility(View.GONE);
            llReadTimes.setVisibility(View.GONE);
        } else {
            tvActivationTime.setText(applyTime);

            tvCipherFailure.setVisibility(View.GONE);

            tvStopReading.setVisibility(View.VISIBLE);
            llReadTimes.setVisibility(View.VISIBLE);
            // An isStop of "0" labels the button "终止阅读" (stop reading) and any other value "允许阅读"
            // (allow reading), so the label names the action a tap will take.
            tvStopReading.setText("0".equals(isStop) ? "终止阅读" :"允许阅读");
            setStopReadingListener(tvStopReading, activeStateBean);
        }
    }

    /**
     * 设置终止阅读的点击事件
     */
    private void setStopReadingListener(TextView tvStopReading, ActiveStateBean activeStateBean) {
        // The token and user ID are read when the row is bound, not when it is tapped.
        String clientToken = PrefsHelper.getString2("clientToken");
        String logName = PrefsHelper.getString2("pbbUserID");

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + clientToken);
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        HashMap<String, String> params = new HashMap<>();
        params.put("LogName", logName);
        params.put("Id", String.valueOf(activeStateBean.getId()));
        // Computed at bind time, but updateActiveState sets State again from the bean on every
        // click. The same map is reused, and isStop may have flipped after an earlier successful
        // toggle.
        params.put("State","0".equals(activeStateBean.getIsStop()) ? "1" :"0");

        tvStopReading.setOnClickListener(v -> updateActiveState(params,headers,activeStateBean,tvStopReading,v));
    }

    /**
     * 更新授权文件状态
     */
    private void updateActiveState(HashMap<String, String> params, HashMap<String, String> headers, ActiveStateBean activeStateBean, TextView tvStopReading, View v) {
        // 按当前状态请求切换
        params.put("State","0".equals(activeStateBean.getIsStop()) ? "1" :"0");
        Type type = new TypeToken<BaseBean>() {}.getType();
        HttpRequester.getInstance().request("https://api.reader.example/api/v1/UpdateActiveFileInfo", params, headers, type, new ResponseListener<BaseBean>() {
            @Override
            public void outputSuccess(BaseBean baseBean) {
                // Only status "1" counts as success. The bean is flipped before the label is set,
                // so the label reads the new state.
                if ("1".equals(baseBean.getStatus())) {
                    activeStateBean.setIsStop("0".equals(activeStateBean.getIsStop()) ? "1" :"0");
                    tvStopReading.setText("0".equals(activeStateBean.getIsStop()) ? "终止阅读" :"允许阅读");
                }
            }
            @Override
            public void outputError(Object response) {
                // Errors are only logged; the bean and label keep their old state and the user can
                // tap again.
                Logger.log("stopCurDeviceRead result is " + response);
            }
            @Override
            public void resFailure(Object response) { }
        });
    }
}
