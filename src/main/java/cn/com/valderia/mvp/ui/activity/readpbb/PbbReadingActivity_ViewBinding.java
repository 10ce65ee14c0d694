/*
 * Binds PbbReadingActivity's advert ImageView by id and clears it in unbind; a second unbind
 * throws because the target is cleared first.
 */
package cn.com.valderia.mvp.ui.activity.readpbb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class PbbReadingActivity_ViewBinding implements Unbinder {
  private PbbReadingActivity target;

  @UiThread
  public PbbReadingActivity_ViewBinding(PbbReadingActivity target, View source) {
    this.target = target;

    // Throws if the layout has no iv_ad_show view or it is not an ImageView.
    target.ivADShow = Utils.findRequiredViewAsType(source, R.id.iv_ad_show, "field 'ivADShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbbReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view reference so the activity does not keep it after unbinding.
    target.ivADShow = null;
  }
}
