/*
 * Binds the condition-use screen's layout to the fields of a ConditionUseActivity and later
 * releases them. The constructor looks up each view by resource id under the given source view and
 * stores it in the activity's package-visible field. unbind sets every one of those fields back to
 * null. The two methods mirror each other field for field, so a view added to one must also be
 * added to the other, and unbind may run only once after construction.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.valderia.mvp.ui.view.SwitchBtnView;
import cn.com.syvodor.drm.R;

/**
 * Holds the activity only between construction and unbind; no click listeners are attached here,
 * so unbind has nothing to detach beyond the field references.
 */
public class ConditionUseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call, which uses the null value to detect a
   * second call.
   */
  private ConditionUseActivity target;

  /**
   * Must run on the UI thread after the layout has been inflated into source. Each lookup throws
   * IllegalStateException if the id is missing from source or the found view is not of the
   * requested class, and that message reports the quoted field name. A single missing view aborts
   * the whole binding, leaving the fields before it assigned and the ones after it untouched.
   */
  @UiThread
  public ConditionUseActivity_ViewBinding(ConditionUseActivity target, View source) {
    this.target = target;

    target.rlConditionUseGroup = Utils.findRequiredViewAsType(source, R.id.rl_condition_use_group, "field 'rlConditionUseGroup'", RelativeLayout.class);
    target.ivGoBack = Utils.findRequiredViewAsType(source, R.id.iv_go_back, "field 'ivGoBack'", ImageView.class);
    target.tvConditionUseTitle = Utils.findRequiredViewAsType(source, R.id.tv_condition_use_title, "field 'tvConditionUseTitle'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    target.llStartConditionUse = Utils.findRequiredViewAsType(source, R.id.ll_start_condition_use, "field 'llStartConditionUse'", LinearLayout.class);
    target.tvConditionType = Utils.findRequiredViewAsType(source, R.id.tv_condition_type, "field 'tvConditionType'", TextView.class);
    target.tvStartUseFileName = Utils.findRequiredViewAsType(source, R.id.tv_start_use_file_name, "field 'tvStartUseFileName'", TextView.class);
    target.tvCanSeeDays = Utils.findRequiredViewAsType(source, R.id.tv_can_see_days, "field 'tvCanSeeDays'", TextView.class);
    target.sbUseDays = Utils.findRequiredViewAsType(source, R.id.sb_use_days, "field 'sbUseDays'", SeekBar.class);
    target.tvCanSeeTimes = Utils.findRequiredViewAsType(source, R.id.tv_can_see_times, "field 'tvCanSeeTimes'", TextView.class);
    target.sbUseTimes = Utils.findRequiredViewAsType(source, R.id.sb_use_times, "field 'sbUseTimes'", SeekBar.class);
    target.rlSelectBindDevice = Utils.findRequiredViewAsType(source, R.id.rl_select_bind_device, "field 'rlSelectBindDevice'", RelativeLayout.class);
    // SwitchBtnView is a custom view of this app; the type check still applies, so the layout must
    // declare that class or a subclass at sbv_bind_device.
    target.sbvBindDevice = Utils.findRequiredViewAsType(source, R.id.sbv_bind_device, "field 'sbvBindDevice'", SwitchBtnView.class);
    target.rlSelectBindPhone = Utils.findRequiredViewAsType(source, R.id.rl_select_bind_phone, "field 'rlSelectBindPhone'", RelativeLayout.class);
    target.sbvBindPhone = Utils.findRequiredViewAsType(source, R.id.sbv_bind_phone, "field 'sbvBindPhone'", SwitchBtnView.class);
    target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    target.llSelectBindAdvice = Utils.findRequiredViewAsType(source, R.id.ll_select_bind_advice, "field 'llSelectBindAdvice'", LinearLayout.class);
    // tv_start_use_file_name2 and btn_next_step2 are separate ids from their unsuffixed
    // counterparts, so both copies must exist in the layout for the binding to succeed.
    target.tvStartUseFileName2 = Utils.findRequiredViewAsType(source, R.id.tv_start_use_file_name2, "field 'tvStartUseFileName2'", TextView.class);
    target.etSeriesName = Utils.findRequiredViewAsType(source, R.id.et_series_name, "field 'etSeriesName'", EditText.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.btnNextStep2 = Utils.findRequiredViewAsType(source, R.id.btn_next_step2, "field 'btnNextStep2'", Button.class);
    target.svSeriesGroup = Utils.findRequiredViewAsType(source, R.id.sv_series_group, "field 'svSeriesGroup'", ScrollView.class);
    target.llSeriesNameList = Utils.findRequiredViewAsType(source, R.id.ll_series_name_list, "field 'llSeriesNameList'", LinearLayout.class);
    target.rlFinishConditionUse = Utils.findRequiredViewAsType(source, R.id.rl_finish_condition_use, "field 'rlFinishConditionUse'", RelativeLayout.class);
    target.tvFinishUseFileName = Utils.findRequiredViewAsType(source, R.id.tv_finish_use_file_name, "field 'tvFinishUseFileName'", TextView.class);
    target.btnSendFile = Utils.findRequiredViewAsType(source, R.id.btn_send_file, "field 'btnSendFile'", Button.class);
    target.tvHowToOpen = Utils.findRequiredViewAsType(source, R.id.tv_how_to_open, "field 'tvHowToOpen'", TextView.class);
    target.tvChangeFile = Utils.findRequiredViewAsType(source, R.id.tv_change_file, "field 'tvChangeFile'", TextView.class);
    target.rlRemarksGroup = Utils.findRequiredViewAsType(source, R.id.rl_remarks_group, "field 'rlRemarksGroup'", RelativeLayout.class);
    target.etRemarksInfo = Utils.findRequiredViewAsType(source, R.id.et_remarks_info, "field 'etRemarksInfo'", EditText.class);
    target.tvPromptTitle = Utils.findRequiredViewAsType(source, R.id.tv_prompt_title, "field 'tvPromptTitle'", TextView.class);
    target.llBindTextPrompt = Utils.findRequiredViewAsType(source, R.id.ll_bind_text_prompt, "field 'llBindTextPrompt'", LinearLayout.class);
    target.llFreeTextPrompt = Utils.findRequiredViewAsType(source, R.id.ll_free_text_prompt, "field 'llFreeTextPrompt'", LinearLayout.class);
    target.llFreeBindPhonePrompt = Utils.findRequiredViewAsType(source, R.id.ll_free_bind_phone_prompt, "field 'llFreeBindPhonePrompt'", LinearLayout.class);
    target.llBindManage = Utils.findRequiredViewAsType(source, R.id.ll_bind_manage, "field 'llBindManage'", LinearLayout.class);
    target.tvSendActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_send_activation_code, "field 'tvSendActivationCode'", TextView.class);
    target.llFreeManage = Utils.findRequiredViewAsType(source, R.id.ll_free_manage, "field 'llFreeManage'", LinearLayout.class);
  }

  /**
   * Clears the bindings so the activity no longer references its views after teardown; calling it
   * a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled first, so the fields below can still be cleared
    // through the local while any later unbind call sees null and throws.
    ConditionUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order; a field left out would
    // keep its view, and through it the view's context, reachable from the activity.
    target.rlConditionUseGroup = null;
    target.ivGoBack = null;
    target.tvConditionUseTitle = null;
    target.tvSkip = null;
    target.llStartConditionUse = null;
    target.tvConditionType = null;
    target.tvStartUseFileName = null;
    target.tvCanSeeDays = null;
    target.sbUseDays = null;
    target.tvCanSeeTimes = null;
    target.sbUseTimes = null;
    target.rlSelectBindDevice = null;
    target.sbvBindDevice = null;
    target.rlSelectBindPhone = null;
    target.sbvBindPhone = null;
    target.btnNextStep = null;
    target.llSelectBindAdvice = null;
    target.tvStartUseFileName2 = null;
    target.etSeriesName = null;
    target.tvSeriesName = null;
    target.btnNextStep2 = null;
    target.svSeriesGroup = null;
    target.llSeriesNameList = null;
    target.rlFinishConditionUse = null;
    target.tvFinishUseFileName = null;
    target.btnSendFile = null;
    target.tvHowToOpen = null;
    target.tvChangeFile = null;
    target.rlRemarksGroup = null;
    target.etRemarksInfo = null;
    target.tvPromptTitle = null;
    target.llBindTextPrompt = null;
    target.llFreeTextPrompt = null;
    target.llFreeBindPhonePrompt = null;
    target.llBindManage = null;
    target.tvSendActivationCode = null;
    target.llFreeManage = null;
  }
}
