/*
 * Attaches SearchPbbSzActivity's search field and cancel button. The field is assigned from the
 * layout, and clicks on the cancel view call onFinish through a debouncing listener. unbind
 * reverses both and may run only once.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class SearchPbbSzActivity_ViewBinding implements Unbinder {
  private SearchPbbSzActivity target;

  /**
   * Kept so that unbind can detach the click listener, which holds the final target.
   */
  private View viewSearchCancel;

  @UiThread
  public SearchPbbSzActivity_ViewBinding(final SearchPbbSzActivity target, View source) {
    this.target = target;

    View view;
    target.etPbbSzSearch = Utils.findRequiredViewAsType(source, R.id.et_pbb_sz_search, "field 'etPbbSzSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onFinish'");
    viewSearchCancel = view;
    // The debouncing listener drops clicks that follow too closely, so one rapid double tap does
    // not run onFinish twice.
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
    SearchPbbSzActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPbbSzSearch = null;

    // Removing the listener breaks the reference from the view to the target captured by the
    // anonymous class.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
