/*
 * Binds EncryptedPageActivity's view fields to views found under a root view, and releases them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * field; unbind drops the binding's own reference first, then every field, so the activity stops
 * holding its views. The layout has two copies of the entrance row, suffixed 1 and 2, bound
 * separately.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;

/**
 * One instance per bind: constructing it does all the lookups, and it can be unbound once.
 */
public class EncryptedPageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private EncryptedPageActivity target;

  @UiThread
  public EncryptedPageActivity_ViewBinding(EncryptedPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field description goes into that error's message to point at the
    // field.
    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    target.tvBalancePoints = Utils.findRequiredViewAsType(source, R.id.tv_balance_points, "field 'tvBalancePoints'", TextView.class);
    target.rlNewPbbEncodeBG = Utils.findRequiredViewAsType(source, R.id.rl_new_pbb_encode_bg, "field 'rlNewPbbEncodeBG'", RelativeLayout.class);
    target.rlIntroConditionUseGroup = Utils.findRequiredViewAsType(source, R.id.rl_intro_condition_use_group, "field 'rlIntroConditionUseGroup'", RelativeLayout.class);
    target.rlShowEncFileGroup = Utils.findRequiredViewAsType(source, R.id.rl_show_enc_file_group, "field 'rlShowEncFileGroup'", RelativeLayout.class);
    target.rlShowEncFileNum = Utils.findRequiredViewAsType(source, R.id.rl_show_enc_file_num, "field 'rlShowEncFileNum'", RelativeLayout.class);
    target.tvAlreadyEncNum = Utils.findRequiredViewAsType(source, R.id.tv_already_enc_num, "field 'tvAlreadyEncNum'", TextView.class);
    // First copy of the entrance row: take picture, camera, recording, browse and web disk.
    target.llEncryptedEntrance1 = Utils.findRequiredViewAsType(source, R.id.ll_encrypted_entrance1, "field 'llEncryptedEntrance1'", LinearLayout.class);
    target.tvTakePicture1 = Utils.findRequiredViewAsType(source, R.id.tv_take_picture1, "field 'tvTakePicture1'", TextView.class);
    target.tvCamera1 = Utils.findRequiredViewAsType(source, R.id.tv_camera1, "field 'tvCamera1'", TextView.class);
    target.tvRecording1 = Utils.findRequiredViewAsType(source, R.id.tv_recording1, "field 'tvRecording1'", TextView.class);
    target.tvBrowse1 = Utils.findRequiredViewAsType(source, R.id.tv_browse1, "field 'tvBrowse1'", TextView.class);
    target.tvWebDisk1 = Utils.findRequiredViewAsType(source, R.id.tv_web_disk1, "field 'tvWebDisk1'", TextView.class);
    target.tlEncryptedFiles = Utils.findRequiredViewAsType(source, R.id.tl_encrypted_files, "field 'tlEncryptedFiles'", TabLayout.class);
    target.vpEncryptedFiles = Utils.findRequiredViewAsType(source, R.id.vp_encrypted_files, "field 'vpEncryptedFiles'", ViewPager.class);
    // Second copy of the same five entrances, under the 2-suffixed ids.
    target.llEncryptedEntrance2 = Utils.findRequiredViewAsType(source, R.id.ll_encrypted_entrance2, "field 'llEncryptedEntrance2'", LinearLayout.class);
    target.tvTakePicture2 = Utils.findRequiredViewAsType(source, R.id.tv_take_picture2, "field 'tvTakePicture2'", TextView.class);
    target.tvCamera2 = Utils.findRequiredViewAsType(source, R.id.tv_camera2, "field 'tvCamera2'", TextView.class);
    target.tvRecording2 = Utils.findRequiredViewAsType(source, R.id.tv_recording2, "field 'tvRecording2'", TextView.class);
    target.tvBrowse2 = Utils.findRequiredViewAsType(source, R.id.tv_browse2, "field 'tvBrowse2'", TextView.class);
    target.tvWebDisk2 = Utils.findRequiredViewAsType(source, R.id.tv_web_disk2, "field 'tvWebDisk2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncryptedPageActivity target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first; a repeat call then finds null and throws instead of clearing twice.
    this.target = null;

    // Dropping every view reference lets the views be collected while the activity object lives
    // on.
    target.btnRecharge = null;
    target.tvBalancePoints = null;
    target.rlNewPbbEncodeBG = null;
    target.rlIntroConditionUseGroup = null;
    target.rlShowEncFileGroup = null;
    target.rlShowEncFileNum = null;
    target.tvAlreadyEncNum = null;
    target.llEncryptedEntrance1 = null;
    target.tvTakePicture1 = null;
    target.tvCamera1 = null;
    target.tvRecording1 = null;
    target.tvBrowse1 = null;
    target.tvWebDisk1 = null;
    target.tlEncryptedFiles = null;
    target.vpEncryptedFiles = null;
    target.llEncryptedEntrance2 = null;
    target.tvTakePicture2 = null;
    target.tvCamera2 = null;
    target.tvRecording2 = null;
    target.tvBrowse2 = null;
    target.tvWebDisk2 = null;
  }
}
