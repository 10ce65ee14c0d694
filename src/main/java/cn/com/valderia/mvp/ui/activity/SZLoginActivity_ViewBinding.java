/*
 * Attaches the twelve login screen view fields to views found by id under a source view, and
 * detaches them again. The constructor fills every field on the SZLoginActivity at once, and
 * unbind clears the stored activity and then nulls each field, throwing if it is called a second
 * time.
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

public class SZLoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check at the top of unbind relies on this.
   */
  private SZLoginActivity target;

  @UiThread
  public SZLoginActivity_ViewBinding(SZLoginActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws right here, naming the field in the message,
    // so SZLoginActivity needs every one of these twelve ids in its layout.
    target.etUserLoginName = Utils.findRequiredViewAsType(source, R.id.et_user_login_name, "field 'etUserLoginName'", EditText.class);
    target.etUserLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_user_login_pwd, "field 'etUserLoginPwd'", EditText.class);
    target.cbReceiveAgreement = Utils.findRequiredViewAsType(source, R.id.cb_receive_agreement, "field 'cbReceiveAgreement'", CheckBox.class);
    target.tvReceiveAgreement1 = Utils.findRequiredViewAsType(source, R.id.tv_receive_agreement1, "field 'tvReceiveAgreement1'", TextView.class);
    target.tvReceiveAgreement2 = Utils.findRequiredViewAsType(source, R.id.tv_receive_agreement2, "field 'tvReceiveAgreement2'", TextView.class);
    target.tvUserLogin = Utils.findRequiredViewAsType(source, R.id.tv_user_login, "field 'tvUserLogin'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.tvUnregistered = Utils.findRequiredViewAsType(source, R.id.tv_unregistered, "field 'tvUnregistered'", TextView.class);
    target.llWeChatLogin = Utils.findRequiredViewAsType(source, R.id.ll_we_chat_login, "field 'llWeChatLogin'", LinearLayout.class);
    target.llWeChatLogin2 = Utils.findRequiredViewAsType(source, R.id.ll_we_chat_login2, "field 'llWeChatLogin2'", LinearLayout.class);
    target.llQQLogin = Utils.findRequiredViewAsType(source, R.id.ll_qq_login, "field 'llQQLogin'", LinearLayout.class);
    target.llSzLogin = Utils.findRequiredViewAsType(source, R.id.ll_sz_login, "field 'llSzLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZLoginActivity target = this.target;
    // Stops a repeated unbind from silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // SZLoginActivity code that still reads these fields after this, such as its text watcher,
    // gets null.
    target.etUserLoginName = null;
    target.etUserLoginPwd = null;
    target.cbReceiveAgreement = null;
    target.tvReceiveAgreement1 = null;
    target.tvReceiveAgreement2 = null;
    target.tvUserLogin = null;
    target.tvForgetPwd = null;
    target.tvUnregistered = null;
    target.llWeChatLogin = null;
    target.llWeChatLogin2 = null;
    target.llQQLogin = null;
    target.llSzLogin = null;
  }
}
