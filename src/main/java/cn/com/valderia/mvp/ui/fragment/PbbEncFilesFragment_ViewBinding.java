/*
 * Connects PbbEncFilesFragment to its view. The constructor finds the required tv_enter_more
 * TextView in the source view and stores it in the fragment's field. unbind clears that field once
 * and throws an IllegalStateException if it is called again.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class PbbEncFilesFragment_ViewBinding implements Unbinder {
  private PbbEncFilesFragment target;

  @UiThread
  public PbbEncFilesFragment_ViewBinding(PbbEncFilesFragment target, View source) {
    this.target = target;

    target.tvEnterMore = Utils.findRequiredViewAsType(source, R.id.tv_enter_more, "field 'tvEnterMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbbEncFilesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnterMore = null;
  }
}
