/*
 * Connects SimpleWebViewActivity's title, share icon, progress bar and web view fields to the
 * layout. Clicks on the share and back icons go to toShare and goBack. unbind nulls the fields and
 * removes both click listeners, and it may run only once.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.widget.SuperWebView;

public class SimpleWebViewActivity_ViewBinding implements Unbinder {
  private SimpleWebViewActivity target;

  /**
   * Kept so that unbind can remove the share icon's click listener.
   */
  private View viewSimpleShare;

  /**
   * Kept so that unbind can remove the back icon's click listener.
   */
  private View viewGoBack;

  @UiThread
  public SimpleWebViewActivity_ViewBinding(final SimpleWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    // The share icon is both a field and a click target, so it is found once as a plain View and
    // then cast. That same view receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_simple_share, "field 'ivSimpleShare' and method 'toShare'");
    target.ivSimpleShare = Utils.castView(view, R.id.iv_simple_share, "field 'ivSimpleShare'", ImageView.class);
    viewSimpleShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toShare();
      }
    });
    target.pbSimpleBar = Utils.findRequiredViewAsType(source, R.id.pb_simple_bar, "field 'pbSimpleBar'", ProgressBar.class);
    target.swvSimpleWebView = Utils.findRequiredViewAsType(source, R.id.swv_simple, "field 'swvSimpleWebView'", SuperWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'goBack'");
    viewGoBack = view;
    // The debouncing listener turns rapid repeated taps on back into a single goBack call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebViewActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimpleTitle = null;
    target.ivSimpleShare = null;
    target.pbSimpleBar = null;
    target.swvSimpleWebView = null;

    // Detaching the listeners drops the references to the target captured by the anonymous click
    // classes.
    viewSimpleShare.setOnClickListener(null);
    viewSimpleShare = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
