/*
 * Binds twelve views of the registration screen to the fields of a SZRegisterActivity, and later
 * releases them. The constructor finds each id under the given source view and casts it to the
 * field's widget type. unbind sets those same fields to null and drops the target reference.
 * unbind may run only once after construction, because a second call finds no target and throws.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class SZRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private SZRegisterActivity target;

  @UiThread
  public SZRegisterActivity_ViewBinding(SZRegisterActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws at once with the
    // quoted field name in the message. No field is left null.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    target.cbReceiveAgreement = Utils.findRequiredViewAsType(source, R.id.cb_receive_agreement, "field 'cbReceiveAgreement'", CheckBox.class);
    target.tvReceiveAgreement1 = Utils.findRequiredViewAsType(source, R.id.tv_receive_agreement1, "field 'tvReceiveAgreement1'", TextView.class);
    target.tvReceiveAgreement2 = Utils.findRequiredViewAsType(source, R.id.tv_receive_agreement2, "field 'tvReceiveAgreement2'", TextView.class);
    target.tvConfirmRegister = Utils.findRequiredViewAsType(source, R.id.tv_confirm_register, "field 'tvConfirmRegister'", TextView.class);
    target.tvToLoginSZ = Utils.findRequiredViewAsType(source, R.id.tv_to_login_sz, "field 'tvToLoginSZ'", TextView.class);
    target.llWeChatLogin = Utils.findRequiredViewAsType(source, R.id.ll_we_chat_login, "field 'llWeChatLogin'", LinearLayout.class);
    target.llQQLogin = Utils.findRequiredViewAsType(source, R.id.ll_qq_login, "field 'llQQLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZRegisterActivity target = this.target;
    // Catches a second unbind call. The target reference is cleared before the fields, so any
    // later call fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views, so they can
    // be collected even if the activity object lives on.
    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tvVerificationCode = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.cbReceiveAgreement = null;
    target.tvReceiveAgreement1 = null;
    target.tvReceiveAgreement2 = null;
    target.tvConfirmRegister = null;
    target.tvToLoginSZ = null;
    target.llWeChatLogin = null;
    target.llQQLogin = null;
  }
}
