/*
 * Binds the fragment's @BindView fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor looks up each view with Butter Knife's
 * findRequiredViewAsType and stores it in the matching field. unbind clears the stored target
 * first, so a second unbind throws, then nulls every view field so the fragment no longer holds
 * its views.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class PbbEntranceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private PbbEntranceFragment target;

  /**
   * Must run on the UI thread once the layout is inflated; each lookup fails at once if a view is
   * missing or of the wrong type.
   */
  @UiThread
  public PbbEntranceFragment_ViewBinding(PbbEntranceFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or of the wrong
    // class.
    target.etPbbSearchEntrance = Utils.findRequiredViewAsType(source, R.id.et_pbb_search_entrance, "field 'etPbbSearchEntrance'", EditText.class);
    target.tvPbbHistory = Utils.findRequiredViewAsType(source, R.id.tv_pbb_history, "field 'tvPbbHistory'", TextView.class);
    target.tvPbbMore = Utils.findRequiredViewAsType(source, R.id.tv_pbb_more, "field 'tvPbbMore'", TextView.class);
    target.llReadingCategory = Utils.findRequiredViewAsType(source, R.id.ll_reading_category, "field 'llReadingCategory'", LinearLayout.class);
    target.rlRedactControl = Utils.findRequiredViewAsType(source, R.id.rl_redact_control, "field 'rlRedactControl'", RelativeLayout.class);
    target.tvRedactCancel = Utils.findRequiredViewAsType(source, R.id.tv_redact_cancel, "field 'tvRedactCancel'", TextView.class);
    target.tvRedactSelected = Utils.findRequiredViewAsType(source, R.id.tv_redact_selected, "field 'tvRedactSelected'", TextView.class);
    target.llRedactGroup = Utils.findRequiredViewAsType(source, R.id.ll_redact_group, "field 'llRedactGroup'", LinearLayout.class);
    target.tvRedactDelete = Utils.findRequiredViewAsType(source, R.id.tv_redact_delete, "field 'tvRedactDelete'", TextView.class);
    // Binding is by id, so the field name redactQuit need not match the id tv_redact_quit.
    target.redactQuit = Utils.findRequiredViewAsType(source, R.id.tv_redact_quit, "field 'redactQuit'", TextView.class);
    target.ivPbbIsEmpty = Utils.findRequiredViewAsType(source, R.id.iv_pbb_is_empty, "field 'ivPbbIsEmpty'", ImageView.class);
    target.llMenuAll = Utils.findRequiredViewAsType(source, R.id.ll_menu_all, "field 'llMenuAll'", LinearLayout.class);
    target.ivMenuAll = Utils.findRequiredViewAsType(source, R.id.iv_menu_all, "field 'ivMenuAll'", ImageView.class);
    target.tvMenuAll = Utils.findRequiredViewAsType(source, R.id.tv_menu_all, "field 'tvMenuAll'", TextView.class);
    target.llMenuLike = Utils.findRequiredViewAsType(source, R.id.ll_menu_like, "field 'llMenuLike'", LinearLayout.class);
    target.ivMenuLike = Utils.findRequiredViewAsType(source, R.id.iv_menu_like, "field 'ivMenuLike'", ImageView.class);
    // This view's text is later replaced by the image label in initViews.
    target.tvMenuLike = Utils.findRequiredViewAsType(source, R.id.tv_menu_like, "field 'tvMenuLike'", TextView.class);
    target.llMenuDoc = Utils.findRequiredViewAsType(source, R.id.ll_menu_doc, "field 'llMenuDoc'", LinearLayout.class);
    target.ivMenuDoc = Utils.findRequiredViewAsType(source, R.id.iv_menu_doc, "field 'ivMenuDoc'", ImageView.class);
    target.tvMenuDoc = Utils.findRequiredViewAsType(source, R.id.tv_menu_doc, "field 'tvMenuDoc'", TextView.class);
    target.llMenuAudio = Utils.findRequiredViewAsType(source, R.id.ll_menu_audio, "field 'llMenuAudio'", LinearLayout.class);
    target.ivMenuAudio = Utils.findRequiredViewAsType(source, R.id.iv_menu_audio, "field 'ivMenuAudio'", ImageView.class);
    target.tvMenuAudio = Utils.findRequiredViewAsType(source, R.id.tv_menu_audio, "field 'tvMenuAudio'", TextView.class);
    target.llMenuVideo = Utils.findRequiredViewAsType(source, R.id.ll_menu_video, "field 'llMenuVideo'", LinearLayout.class);
    target.ivMenuVideo = Utils.findRequiredViewAsType(source, R.id.iv_menu_video, "field 'ivMenuVideo'", ImageView.class);
    target.tvMenuVideo = Utils.findRequiredViewAsType(source, R.id.tv_menu_video, "field 'tvMenuVideo'", TextView.class);
    // The recently-read row and its two child views are bound the same way as the list controls.
    target.rlPbbRecentlyRead = Utils.findRequiredViewAsType(source, R.id.rl_pbb_recently_read, "field 'rlPbbRecentlyRead'", RelativeLayout.class);
    target.ivPbbRecentlyReview = Utils.findRequiredViewAsType(source, R.id.iv_pbb_recently_review, "field 'ivPbbRecentlyReview'", ImageView.class);
    target.tvPbbRecentlyFileName = Utils.findRequiredViewAsType(source, R.id.tv_pbb_recently_file_name, "field 'tvPbbRecentlyFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PbbEntranceFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any repeat call fails at the check
    // above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to the destroyed
    // layout.
    target.etPbbSearchEntrance = null;
    target.tvPbbHistory = null;
    target.tvPbbMore = null;
    target.llReadingCategory = null;
    target.rlRedactControl = null;
    target.tvRedactCancel = null;
    target.tvRedactSelected = null;
    target.llRedactGroup = null;
    target.tvRedactDelete = null;
    target.redactQuit = null;
    target.ivPbbIsEmpty = null;
    target.llMenuAll = null;
    target.ivMenuAll = null;
    target.tvMenuAll = null;
    target.llMenuLike = null;
    target.ivMenuLike = null;
    target.tvMenuLike = null;
    target.llMenuDoc = null;
    target.ivMenuDoc = null;
    target.tvMenuDoc = null;
    target.llMenuAudio = null;
    target.ivMenuAudio = null;
    target.tvMenuAudio = null;
    target.llMenuVideo = null;
    target.ivMenuVideo = null;
    target.tvMenuVideo = null;
    target.rlPbbRecentlyRead = null;
    target.ivPbbRecentlyReview = null;
    target.tvPbbRecentlyFileName = null;
  }
}
