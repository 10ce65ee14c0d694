/*
 * Connects the views of an audio player layout to fields of PycAudioPlayerActivity and later
 * releases them. The constructor finds each of twenty-five views by resource id in the given root
 * view and assigns it, with its type, to the matching activity field. unbind sets each of those
 * same fields back to null. The two calls work as a pair: one construction, then at most one
 * unbind, since a second unbind throws.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.valderia.mvp.ui.view.ContinuouslyImageView;
import cn.com.valderia.mvp.ui.view.CustomSeekBar;
import cn.com.syvodor.widget.SuperWebView;
import cn.com.syvodor.drm.R;

public class PycAudioPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is non-null from construction until unbind, so
   * it also records whether the bindings are still live.
   */
  private PycAudioPlayerActivity target;

  /**
   * Each lookup throws with the quoted field name if the id is missing from source or the view has
   * the wrong class. A layout edit that drops or retypes one of these views therefore fails here
   * at construction, instead of leaving a null field to fail later.
   */
  @UiThread
  public PycAudioPlayerActivity_ViewBinding(PycAudioPlayerActivity target, View source) {
    this.target = target;

    target.rlAudioPreview = Utils.findRequiredViewAsType(source, R.id.rl_audio_preview, "field 'rlAudioPreview'", RelativeLayout.class);
    target.ivAudioPreviewBG = Utils.findRequiredViewAsType(source, R.id.iv_audio_preview_bg, "field 'ivAudioPreviewBG'", ImageView.class);
    target.ivAudioPreview = Utils.findRequiredViewAsType(source, R.id.iv_audio_preview, "field 'ivAudioPreview'", ImageView.class);
    target.rvAudioIntroduction = Utils.findRequiredViewAsType(source, R.id.rv_audio_introduction, "field 'rvAudioIntroduction'", RecyclerView.class);
    // SuperWebView is a custom widget, so the layout element with this id must be that class or a
    // subclass, or the typed lookup fails.
    target.swvAudioIntroduction = Utils.findRequiredViewAsType(source, R.id.swv_audio_introduction, "field 'swvAudioIntroduction'", SuperWebView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvAudioDescription = Utils.findRequiredViewAsType(source, R.id.tv_audio_description, "field 'tvAudioDescription'", TextView.class);
    target.rlAudioTitle = Utils.findRequiredViewAsType(source, R.id.rl_audio_title, "field 'rlAudioTitle'", RelativeLayout.class);
    target.ivBackgroundPlay = Utils.findRequiredViewAsType(source, R.id.iv_background_play, "field 'ivBackgroundPlay'", ImageView.class);
    target.ivShutDown = Utils.findRequiredViewAsType(source, R.id.iv_shut_down, "field 'ivShutDown'", ImageView.class);
    target.rlAudioPlayer = Utils.findRequiredViewAsType(source, R.id.rl_audio_player, "field 'rlAudioPlayer'", RelativeLayout.class);
    target.rlMediaController = Utils.findRequiredViewAsType(source, R.id.rl_media_controller, "field 'rlMediaController'", RelativeLayout.class);
    target.tvGrowthRate = Utils.findRequiredViewAsType(source, R.id.tv_growth_rate, "field 'tvGrowthRate'", TextView.class);
    target.tvSlowDown = Utils.findRequiredViewAsType(source, R.id.tv_slow_down, "field 'tvSlowDown'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    // CustomSeekBar and ContinuouslyImageView are project view classes, so the matching layout
    // elements must declare them, not a plain SeekBar or ImageView.
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CustomSeekBar.class);
    target.ivPlayControl = Utils.findRequiredViewAsType(source, R.id.iv_play_control, "field 'ivPlayControl'", ImageView.class);
    target.civRewind = Utils.findRequiredViewAsType(source, R.id.civ_rewind, "field 'civRewind'", ContinuouslyImageView.class);
    target.ivPlayerPlay = Utils.findRequiredViewAsType(source, R.id.iv_player_play, "field 'ivPlayerPlay'", ImageView.class);
    target.civFastForward = Utils.findRequiredViewAsType(source, R.id.civ_fast_forward, "field 'civFastForward'", ContinuouslyImageView.class);
    target.ivPlaylist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'ivPlaylist'", ImageView.class);
    target.rvDoubleSpeed = Utils.findRequiredViewAsType(source, R.id.rv_double_speed, "field 'rvDoubleSpeed'", RecyclerView.class);
    target.tvProgressShow = Utils.findRequiredViewAsType(source, R.id.tv_progress_show, "field 'tvProgressShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field into a local lets the method clear this.target first and still reach the
    // activity to reset its fields.
    PycAudioPlayerActivity target = this.target;
    // This guard makes unbind one-shot: a repeated call throws IllegalStateException instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the old view hierarchy. Any code
    // that reads these fields after unbind gets null.
    target.rlAudioPreview = null;
    target.ivAudioPreviewBG = null;
    target.ivAudioPreview = null;
    target.rvAudioIntroduction = null;
    target.swvAudioIntroduction = null;
    target.tvAudioTitle = null;
    target.tvAudioDescription = null;
    target.rlAudioTitle = null;
    target.ivBackgroundPlay = null;
    target.ivShutDown = null;
    target.rlAudioPlayer = null;
    target.rlMediaController = null;
    target.tvGrowthRate = null;
    target.tvSlowDown = null;
    target.tvTiming = null;
    target.tvCountdownTime = null;
    target.tvJump = null;
    target.csbProgress = null;
    target.ivPlayControl = null;
    target.civRewind = null;
    target.ivPlayerPlay = null;
    target.civFastForward = null;
    target.ivPlaylist = null;
    target.rvDoubleSpeed = null;
    target.tvProgressShow = null;
  }
}
