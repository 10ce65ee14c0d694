/*
 * Binds EncFilesListActivity's title, tab strip and pager, and routes clicks on the back image to
 * onFinish. unbind clears the fields and detaches that click listener.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class EncFilesListActivity_ViewBinding implements Unbinder {
  private EncFilesListActivity target;

  /**
   * Kept so unbind can remove the listener, which captures target, from the back view.
   */
  private View viewGoBack;

  @UiThread
  public EncFilesListActivity_ViewBinding(final EncFilesListActivity target, View source) {
    this.target = target;

    View view;
    target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    target.tlEncryptedFiles = Utils.findRequiredViewAsType(source, R.id.tl_encrypted_files, "field 'tlEncryptedFiles'", TabLayout.class);
    target.vpEncryptedFiles = Utils.findRequiredViewAsType(source, R.id.vp_encrypted_files, "field 'vpEncryptedFiles'", ViewPager.class);
    // The description names the method, so a missing iv_go_back reports the onFinish handler in
    // its exception message.
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onFinish'");
    viewGoBack = view;
    // DebouncingOnClickListener drops further clicks until a task it posts to the main thread has
    // run, so a quick double tap reaches onFinish once.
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
    EncFilesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimpleTitle = null;
    target.tlEncryptedFiles = null;
    target.vpEncryptedFiles = null;

    // Detaching first stops a late click from calling onFinish on an activity whose bindings are
    // cleared.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
