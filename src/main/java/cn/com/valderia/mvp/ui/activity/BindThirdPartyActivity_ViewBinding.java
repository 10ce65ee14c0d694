/*
 * Connects BindThirdPartyActivity's four view fields to the layout and sends taps on iv_go_back to
 * goBack through a DebouncingOnClickListener. unbind clears the fields and that listener.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class BindThirdPartyActivity_ViewBinding implements Unbinder {
    private BindThirdPartyActivity target;

    /**
     * Kept only so that unbind can remove the listener set on the back view.
     */
    private View goBackView;

    @UiThread
    public BindThirdPartyActivity_ViewBinding(final BindThirdPartyActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.tvVerCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerCode'", TextView.class);
        target.btnBindThirdParty = Utils.findRequiredViewAsType(source, R.id.btn_bind_third_party, "field 'btnBindThirdParty'", Button.class);
        view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'goBack'");
        goBackView = view;
        // DebouncingOnClickListener forwards taps to doClick, which calls goBack on the activity
        // captured as final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindThirdPartyActivity target = this.target;
        // Sets target to null first, so calling unbind twice throws; the listener is removed
        // before goBackView is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNumber = null;
        target.etVerificationCode = null;
        target.tvVerCode = null;
        target.btnBindThirdParty = null;

        // Without this, the back view would keep a listener that still calls goBack on the unbound
        // activity.
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
