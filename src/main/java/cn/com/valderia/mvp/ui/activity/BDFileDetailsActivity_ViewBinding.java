/*
 * Connects BDFileDetailsActivity's view fields to the layout. The constructor looks up each id in
 * source and assigns it to the matching field, and unbind clears them again.
 * findRequiredViewAsType throws when an id is missing or has a different type, and the field name
 * goes into the message. The binding keeps hold of the activity in target until unbind.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class BDFileDetailsActivity_ViewBinding implements Unbinder {
    private BDFileDetailsActivity target;

    @UiThread
    public BDFileDetailsActivity_ViewBinding(BDFileDetailsActivity target, View source) {
        // Stored so that unbind knows which activity to clear; it is the only state this object
        // keeps.
        this.target = target;

        // Each lookup is independent. A layout without any one of these fifteen ids fails here,
        // when the binding is built, rather than later.
        target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
        target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
        target.ivReview = Utils.findRequiredViewAsType(source, R.id.iv_bdf_review, "field 'ivReview'", ImageView.class);
        target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
        target.tvEncryptionTime = Utils.findRequiredViewAsType(source, R.id.tv_encryption_time, "field 'tvEncryptionTime'", TextView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_bd_file_name, "field 'tvFileName'", TextView.class);
        target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_bdf_send_code, "field 'btnSendCode'", Button.class);
        target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_bdf_resend, "field 'btnResend'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_bdf_delete, "field 'btnDelete'", Button.class);
        target.llActivationCodeGroup = Utils.findRequiredViewAsType(source, R.id.ll_activation_code_group, "field 'llActivationCodeGroup'", LinearLayout.class);
        target.tvActivationCodeName = Utils.findRequiredViewAsType(source, R.id.tv_activation_code_name, "field 'tvActivationCodeName'", TextView.class);
        target.llCodeCarrier = Utils.findRequiredViewAsType(source, R.id.ll_code_carrier, "field 'llCodeCarrier'", LinearLayout.class);
        target.tvActivated = Utils.findRequiredViewAsType(source, R.id.tv_activated, "field 'tvActivated'", TextView.class);
        target.tvInactivated = Utils.findRequiredViewAsType(source, R.id.tv_inactivated, "field 'tvInactivated'", TextView.class);
        target.tvNotExist = Utils.findRequiredViewAsType(source, R.id.tv_not_exist, "field 'tvNotExist'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is set to null before the fields are cleared, so a second unbind finds null and
        // throws "Bindings already cleared." instead of running twice.
        BDFileDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to these views. Other fields of the activity are left
        // as they are.
        target.ivGoBack = null;
        target.tvSimpleTitle = null;
        target.ivReview = null;
        target.tvSeriesName = null;
        target.tvEncryptionTime = null;
        target.tvFileName = null;
        target.btnSendCode = null;
        target.btnResend = null;
        target.btnDelete = null;
        target.llActivationCodeGroup = null;
        target.tvActivationCodeName = null;
        target.llCodeCarrier = null;
        target.tvActivated = null;
        target.tvInactivated = null;
        target.tvNotExist = null;
    }
}
