/*
 * Wires the video player screen's sixteen view fields to views in its layout and later clears
 * them. The constructor looks up each view by resource id under the source view and assigns it to
 * the matching field on the activity. unbind drops the stored activity and then every field
 * reference. The constructor must run before the activity reads these fields, and unbind may be
 * called only once per binding.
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
import cn.com.valderia.pycplayer.media.PycVideoPlayer;
import cn.com.syvodor.drm.R;

public class PycVideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PycVideoPlayerActivity target;

  /**
   * Reads the view hierarchy, so it is meant for the UI thread; source is the root searched for
   * every id below.
   */
  @UiThread
  public PycVideoPlayerActivity_ViewBinding(PycVideoPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error. A layout missing any of these ids
    // therefore fails here at bind time rather than later with a null field.
    target.tvVideoFileName = Utils.findRequiredViewAsType(source, R.id.tv_video_file_name, "field 'tvVideoFileName'", TextView.class);
    target.ivShutDown = Utils.findRequiredViewAsType(source, R.id.iv_shut_down, "field 'ivShutDown'", ImageView.class);
    target.pycVideoView = Utils.findRequiredViewAsType(source, R.id.pyc_video_view, "field 'pycVideoView'", PycVideoPlayer.class);
    target.rlMediaController = Utils.findRequiredViewAsType(source, R.id.rl_media_controller, "field 'rlMediaController'", RelativeLayout.class);
    target.ivScreenSwitch = Utils.findRequiredViewAsType(source, R.id.iv_screen_switch, "field 'ivScreenSwitch'", ImageView.class);
    target.tvGrowthRate = Utils.findRequiredViewAsType(source, R.id.tv_growth_rate, "field 'tvGrowthRate'", TextView.class);
    target.tvSlowDown = Utils.findRequiredViewAsType(source, R.id.tv_slow_down, "field 'tvSlowDown'", TextView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CustomSeekBar.class);
    target.civRewind = Utils.findRequiredViewAsType(source, R.id.civ_rewind, "field 'civRewind'", ContinuouslyImageView.class);
    target.ivPlayerPlay = Utils.findRequiredViewAsType(source, R.id.iv_player_play, "field 'ivPlayerPlay'", ImageView.class);
    target.civFastForward = Utils.findRequiredViewAsType(source, R.id.civ_fast_forward, "field 'civFastForward'", ContinuouslyImageView.class);
    target.ivPlaylist = Utils.findRequiredViewAsType(source, R.id.iv_playlist, "field 'ivPlaylist'", ImageView.class);
    target.rvDoubleSpeed = Utils.findRequiredViewAsType(source, R.id.rv_double_speed, "field 'rvDoubleSpeed'", RecyclerView.class);
    target.tvProgressShow = Utils.findRequiredViewAsType(source, R.id.tv_progress_show, "field 'tvProgressShow'", TextView.class);
    target.tvWatermark = Utils.findRequiredViewAsType(source, R.id.tv_watermark, "field 'tvWatermark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PycVideoPlayerActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the activity even if a later step
    // fails.
    this.target = null;

    // After this, any activity code that reads these fields gets null instead of a view.
    target.tvVideoFileName = null;
    target.ivShutDown = null;
    target.pycVideoView = null;
    target.rlMediaController = null;
    target.ivScreenSwitch = null;
    target.tvGrowthRate = null;
    target.tvSlowDown = null;
    target.tvJump = null;
    target.csbProgress = null;
    target.civRewind = null;
    target.ivPlayerPlay = null;
    target.civFastForward = null;
    target.ivPlaylist = null;
    target.rvDoubleSpeed = null;
    target.tvProgressShow = null;
    target.tvWatermark = null;
  }
}
