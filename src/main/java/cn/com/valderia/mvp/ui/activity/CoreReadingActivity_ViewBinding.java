/*
 * Connects CoreReadingActivity's tab strip, pager and two marker views to the inflated layout, and
 * clears them again on unbind.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class CoreReadingActivity_ViewBinding implements Unbinder {
  private CoreReadingActivity target;

  @UiThread
  public CoreReadingActivity_ViewBinding(CoreReadingActivity target, View source) {
    this.target = target;

    target.tlCRFiles = Utils.findRequiredViewAsType(source, R.id.tl_cr_files, "field 'tlCRFiles'", TabLayout.class);
    target.vpCRFiles = Utils.findRequiredViewAsType(source, R.id.vp_cr_files, "field 'vpCRFiles'", ViewPager.class);
    // The markers are bound with findRequiredView, so any View subclass is accepted; only a
    // missing id throws.
    target.viewCoreOne = Utils.findRequiredView(source, R.id.view_core_one, "field 'viewCoreOne'");
    target.viewCoreTwo = Utils.findRequiredView(source, R.id.view_core_two, "field 'viewCoreTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the four fields makes any second unbind call throw
    // IllegalStateException.
    CoreReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCRFiles = null;
    target.vpCRFiles = null;
    target.viewCoreOne = null;
    target.viewCoreTwo = null;
  }
}
