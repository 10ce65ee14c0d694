/*
 * Binds WebDiskFilesActivity's four toolbar views by id, wires the back button to onFinish, and
 * undoes both in unbind. unbind clears the stored target first, so calling it a second time
 * throws.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class WebDiskFilesActivity_ViewBinding implements Unbinder {
  private WebDiskFilesActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View goBackView;

  @UiThread
  public WebDiskFilesActivity_ViewBinding(final WebDiskFilesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the quoted field name
    // appears in that error.
    target.ivGoHomepage = Utils.findRequiredViewAsType(source, R.id.iv_go_homepage, "field 'ivGoHomepage'", ImageView.class);
    target.ivWebDiskDownload = Utils.findRequiredViewAsType(source, R.id.iv_web_disk_download, "field 'ivWebDiskDownload'", ImageView.class);
    target.ivWebDiskSwitchStyle = Utils.findRequiredViewAsType(source, R.id.iv_web_disk_switch_style, "field 'ivWebDiskSwitchStyle'", ImageView.class);
    target.tvWebDiskQuit = Utils.findRequiredViewAsType(source, R.id.tv_web_disk_quit, "field 'tvWebDiskQuit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onFinish'");
    goBackView = view;
    // DebouncingOnClickListener ignores taps that come right after another, so a quick double tap
    // calls onFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDiskFilesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoHomepage = null;
    target.ivWebDiskDownload = null;
    target.ivWebDiskSwitchStyle = null;
    target.tvWebDiskQuit = null;

    // Removes the listener so the view no longer refers to the cleared target.
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
