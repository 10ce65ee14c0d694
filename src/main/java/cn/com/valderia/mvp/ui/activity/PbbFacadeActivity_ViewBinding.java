/*
 * Butter Knife binding that assigns PbbFacadeActivity's fifteen view fields from the inflated
 * source, wires the back icon to onFinish, and undoes both on unbind. Each lookup throws if its id
 * is missing from the layout or its view has a different type, so the layout and the field types
 * must stay in step. The like, refresh and read views are only looked up here; the activity's
 * initListeners attaches their click handling.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class PbbFacadeActivity_ViewBinding implements Unbinder {
  private PbbFacadeActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached here.
   */
  private View goBackView;

  @UiThread
  public PbbFacadeActivity_ViewBinding(final PbbFacadeActivity target, View source) {
    this.target = target;

    View view;
    target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    target.tvPbbEncTime = Utils.findRequiredViewAsType(source, R.id.tv_pbb_enc_time, "field 'tvPbbEncTime'", TextView.class);
    target.ivPbbFacadeFlag = Utils.findRequiredViewAsType(source, R.id.iv_pbb_facade_flag, "field 'ivPbbFacadeFlag'", ImageView.class);
    target.tvPbbFacadeFilename = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_filename, "field 'tvPbbFacadeFilename'", TextView.class);
    target.tvPbbFacadeProductName = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_product_name, "field 'tvPbbFacadeProductName'", TextView.class);
    target.tvPbbFacadeUser = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_user, "field 'tvPbbFacadeUser'", TextView.class);
    target.tvPbbFacadeQQ = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_qq, "field 'tvPbbFacadeQQ'", TextView.class);
    target.tvPbbFacadePhone = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_phone, "field 'tvPbbFacadePhone'", TextView.class);
    target.tvPbbFacadeEmail = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_email, "field 'tvPbbFacadeEmail'", TextView.class);
    target.tvPbbFacadeIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_introduce, "field 'tvPbbFacadeIntroduce'", TextView.class);
    target.tvPbbFacadeReadTime = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_read_time, "field 'tvPbbFacadeReadTime'", TextView.class);
    target.tvPbbFacadeReadDay = Utils.findRequiredViewAsType(source, R.id.tv_pbb_facade_read_day, "field 'tvPbbFacadeReadDay'", TextView.class);
    target.rlFacadeLike = Utils.findRequiredViewAsType(source, R.id.rl_facade_like, "field 'rlFacadeLike'", RelativeLayout.class);
    target.rlFacadeRefresh = Utils.findRequiredViewAsType(source, R.id.rl_facade_refresh, "field 'rlFacadeRefresh'", RelativeLayout.class);
    target.btnFacadeRead = Utils.findRequiredViewAsType(source, R.id.btn_facade_read, "field 'btnFacadeRead'", Button.class);
    // Looked up as a plain View because only its click listener is needed; the description names
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onFinish'");
    goBackView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before they reach
    // onFinish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PbbFacadeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimpleTitle = null;
    target.tvPbbEncTime = null;
    target.ivPbbFacadeFlag = null;
    target.tvPbbFacadeFilename = null;
    target.tvPbbFacadeProductName = null;
    target.tvPbbFacadeUser = null;
    target.tvPbbFacadeQQ = null;
    target.tvPbbFacadePhone = null;
    target.tvPbbFacadeEmail = null;
    target.tvPbbFacadeIntroduce = null;
    target.tvPbbFacadeReadTime = null;
    target.tvPbbFacadeReadDay = null;
    target.rlFacadeLike = null;
    target.rlFacadeRefresh = null;
    target.btnFacadeRead = null;

    // Removing the listener drops the reference to the activity that the anonymous class holds
    // through the back view.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
