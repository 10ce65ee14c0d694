/*
 * Binds the search fragment's two view fields to the views with matching ids in the inflated
 * layout, and nulls them again on unbind.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class SZSearchFragment_ViewBinding implements Unbinder {
  private SZSearchFragment target;

  @UiThread
  public SZSearchFragment_ViewBinding(SZSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted field name goes into that message.
    target.etSZSearch = Utils.findRequiredViewAsType(source, R.id.et_sz_search, "field 'etSZSearch'", EditText.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZSearchFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSZSearch = null;
    target.tvSearchCancel = null;
  }
}
