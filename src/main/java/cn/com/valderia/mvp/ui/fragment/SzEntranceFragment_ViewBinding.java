/*
 * Binds each of SzEntranceFragment's view fields to the view with the matching id in the inflated
 * layout, and sets them all back to null on unbind.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

public class SzEntranceFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind, and is null afterwards.
   */
  private SzEntranceFragment target;

  /**
   * Runs on the UI thread once the layout is inflated, with source as the root searched for each
   * id. Lookups go in order and stop with an exception at the first missing id or wrong type, so
   * fields after that one stay unbound.
   */
  @UiThread
  public SzEntranceFragment_ViewBinding(SzEntranceFragment target, View source) {
    this.target = target;

    // The found view is cast to EditText, so a layout that uses another widget type for this id
    // fails here.
    target.etSzSearchEntrance = Utils.findRequiredViewAsType(source, R.id.et_sz_search_entrance, "field 'etSzSearchEntrance'", EditText.class);
    target.tvSzDownloaded = Utils.findRequiredViewAsType(source, R.id.tv_sz_downloaded, "field 'tvSzDownloaded'", TextView.class);
    target.llMenuAll = Utils.findRequiredViewAsType(source, R.id.ll_menu_all, "field 'llMenuAll'", LinearLayout.class);
    target.ivMenuAll = Utils.findRequiredViewAsType(source, R.id.iv_menu_all, "field 'ivMenuAll'", ImageView.class);
    target.tvMenuAll = Utils.findRequiredViewAsType(source, R.id.tv_menu_all, "field 'tvMenuAll'", TextView.class);
    target.llMenuLike = Utils.findRequiredViewAsType(source, R.id.ll_menu_like, "field 'llMenuLike'", LinearLayout.class);
    target.ivMenuLike = Utils.findRequiredViewAsType(source, R.id.iv_menu_like, "field 'ivMenuLike'", ImageView.class);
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
    target.llSzNoSource = Utils.findRequiredViewAsType(source, R.id.ll_sz_no_source, "field 'llSzNoSource'", LinearLayout.class);
    target.btnShopForCourses = Utils.findRequiredViewAsType(source, R.id.btn_shop_for_courses, "field 'btnShopForCourses'", Button.class);
    // Binds the recent-play panel and the views inside it, which showEmpty and eventBusReceiver
    // update.
    target.rlSzRecentlyPlay = Utils.findRequiredViewAsType(source, R.id.rl_sz_recently_play, "field 'rlSzRecentlyPlay'", RelativeLayout.class);
    target.ivSzRecentlyBG = Utils.findRequiredViewAsType(source, R.id.iv_sz_recently_bg, "field 'ivSzRecentlyBG'", ImageView.class);
    target.ivSzRecentlyReview = Utils.findRequiredViewAsType(source, R.id.iv_sz_recently_review, "field 'ivSzRecentlyReview'", ImageView.class);
    target.tvSzRecentlyFileName = Utils.findRequiredViewAsType(source, R.id.tv_sz_recently_file_name, "field 'tvSzRecentlyFileName'", TextView.class);
    target.ivSzRecentlyPlay = Utils.findRequiredViewAsType(source, R.id.iv_sz_recently_play, "field 'ivSzRecentlyPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SzEntranceFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so code that runs
    // after unbind sees null rather than detached views.
    target.etSzSearchEntrance = null;
    target.tvSzDownloaded = null;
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
    target.llSzNoSource = null;
    target.btnShopForCourses = null;
    target.rlSzRecentlyPlay = null;
    target.ivSzRecentlyBG = null;
    target.ivSzRecentlyReview = null;
    target.tvSzRecentlyFileName = null;
    target.ivSzRecentlyPlay = null;
  }
}
