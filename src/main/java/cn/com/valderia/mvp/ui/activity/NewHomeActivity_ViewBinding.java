/*
 * Butter Knife binding that fills NewHomeActivity's view pager and tab indicator fields from the
 * source view and clears them on unbind; each lookup throws if its id is missing or its view has
 * another type.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.valderia.mvp.ui.view.NonSlipViewPager;
import cn.com.valderia.mvp.ui.view.tab.AlphaTabsIndicator;
import cn.com.syvodor.drm.R;

public class NewHomeActivity_ViewBinding implements Unbinder {
  private NewHomeActivity target;

  @UiThread
  public NewHomeActivity_ViewBinding(NewHomeActivity target, View source) {
    this.target = target;

    target.vpHomeContent = Utils.findRequiredViewAsType(source, R.id.vp_home_content, "field 'vpHomeContent'", NonSlipViewPager.class);
    target.atiHomeContent = Utils.findRequiredViewAsType(source, R.id.ati_home_content, "field 'atiHomeContent'", AlphaTabsIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHomeContent = null;
    target.atiHomeContent = null;
  }
}
