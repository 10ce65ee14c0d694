/*
 * Binds one viewing record per row: the phone number or a not-bound message, the read count, and
 * the read time split over two lines.
 */
package cn.com.valderia.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.valderia.bean.ViewLogBean;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FSFileDetailsAdapter extends BaseQuickAdapter<ViewLogBean, BaseViewHolder> {

    public FSFileDetailsAdapter() {
        super(R.layout.item_fs_file_details);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ViewLogBean viewLogBean) {
        String phone       = viewLogBean.getPhone();
        String readingAmount = viewLogBean.getCountNum();
        String readTime  = viewLogBean.getSeeTime();

        TextView tvPhoneNumber = holder.getView(R.id.tv_phone_number);
        TextView tvReadingAmount = holder.getView(R.id.tv_reading_amount);
        TextView tvReadingTime1 = holder.getView(R.id.tv_reading_time1);
        TextView tvReadingTime2 = holder.getView(R.id.tv_reading_time2);

        // An empty or null phone shows the string resource for a reader with no bound phone
        // number.
        tvPhoneNumber.setText(TextUtils.isEmpty(phone) ? mContext.getString(R.string.reader_is_not_bound_to_phone_number):phone);
        tvReadingAmount.setText(readingAmount);
        try {
            // Splits at each whitespace character, so "A B" fills both lines. A value with no
            // whitespace, or a null value, throws; the catch then shows the whole value on the
            // first line and clears the second.
            String[] split = readTime.split("\\s");
            tvReadingTime1.setText(split[0]);
            tvReadingTime2.setText(split[1]);
        } catch (Exception e) {
            tvReadingTime1.setText(readTime);
            tvReadingTime2.setText("");
            e.printStackTrace();
        }
    }
}
