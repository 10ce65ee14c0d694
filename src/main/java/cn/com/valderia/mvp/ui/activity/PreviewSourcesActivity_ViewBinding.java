/*
 * Connects a PreviewSourcesActivity to views found under a source view by resource id, storing
 * each in one of the activity's fields. The constructor also makes taps on the back button call
 * onFinish. unbind undoes both, and a second unbind call throws.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class PreviewSourcesActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, which also marks the bindings as already cleared.
   */
  private PreviewSourcesActivity target;

  /**
   * Kept so unbind can remove the listener, since the activity has no field for this view.
   */
  private View viewGoBack;

  @UiThread
  public PreviewSourcesActivity_ViewBinding(final PreviewSourcesActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view is not the given class; the string names
    // the field in that error.
    target.tvSimpleTitle = Utils.findRequiredViewAsType(source, R.id.tv_simple_title, "field 'tvSimpleTitle'", TextView.class);
    target.ivPreviewSourceImg = Utils.findRequiredViewAsType(source, R.id.iv_preview_source_img, "field 'ivPreviewSourceImg'", ImageView.class);
    target.flPreviewSourcePDF = Utils.findRequiredViewAsType(source, R.id.fl_preview_source_pdf, "field 'flPreviewSourcePDF'", FrameLayout.class);
    target.llPreviewSourceMusic = Utils.findRequiredViewAsType(source, R.id.ll_preview_source_music, "field 'llPreviewSourceMusic'", LinearLayout.class);
    target.btnMusicPlay = Utils.findRequiredViewAsType(source, R.id.btn_music_play, "field 'btnMusicPlay'", Button.class);
    target.btnMusicPause = Utils.findRequiredViewAsType(source, R.id.btn_music_pause, "field 'btnMusicPause'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'onFinish'");
    viewGoBack = view;
    // The debouncing listener ignores repeat taps in quick succession, so onFinish is not run
    // twice.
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
    PreviewSourcesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSimpleTitle = null;
    target.ivPreviewSourceImg = null;
    target.flPreviewSourcePDF = null;
    target.llPreviewSourceMusic = null;
    target.btnMusicPlay = null;
    target.btnMusicPause = null;

    // Clearing the listener drops the anonymous class's hold on the activity.
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
  }
}
