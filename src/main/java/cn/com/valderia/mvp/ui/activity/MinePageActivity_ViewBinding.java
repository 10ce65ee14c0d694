/*
 * Connects each of the twenty-two bound view fields of MinePageActivity to the view with the
 * matching id in the given root, checking both presence and type. On unbind, it sets every one of
 * those fields back to null. The fields listed here have to match the @BindView fields declared in
 * the activity.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.syvodor.drm.R;
import cn.com.syvodor.widget.CircleImageView;

import com.tmall.ultraviewpager.UltraViewPager;

/**
 * Holds the activity between binding and unbind; a null target marks the bindings as already
 * cleared.
 */
public class MinePageActivity_ViewBinding implements Unbinder {
	private MinePageActivity target;

	@UiThread
	public MinePageActivity_ViewBinding(MinePageActivity target, View source) {
		this.target = target;

		// Each call throws, naming the quoted field, when the id is missing from the layout or the
		// view has another type. A layout change that drops or retypes a view therefore fails here
		// rather than at first use.
		target.rlMineInfoGroup = Utils.findRequiredViewAsType(source, R.id.rl_mine_info_group, "field 'rlMineInfoGroup'", RelativeLayout.class);
		target.civMineAvatar = Utils.findRequiredViewAsType(source, R.id.civ_mine_avatar, "field 'civMineAvatar'", CircleImageView.class);
		target.tvMineNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
		target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
		target.ivSetEntrance = Utils.findRequiredViewAsType(source, R.id.iv_set_entrance, "field 'ivSetEntrance'", ImageView.class);
		target.ivMsgEntrance = Utils.findRequiredViewAsType(source, R.id.iv_msg_entrance, "field 'ivMsgEntrance'", ImageView.class);
		target.tvBalancePoints = Utils.findRequiredViewAsType(source, R.id.tv_balance_points, "field 'tvBalancePoints'", TextView.class);
		target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
		target.llMakeChangeGroup = Utils.findRequiredViewAsType(source, R.id.ll_make_change_group, "field 'llMakeChangeGroup'", LinearLayout.class);
		target.tvModifyConditions = Utils.findRequiredViewAsType(source, R.id.tv_modify_conditions, "field 'tvModifyConditions'", TextView.class);
		target.tvMakeRecord = Utils.findRequiredViewAsType(source, R.id.tv_make_record, "field 'tvMakeRecord'", TextView.class);
		target.tvActivationCode = Utils.findRequiredViewAsType(source, R.id.tv_activation_code, "field 'tvActivationCode'", TextView.class);
		target.tvFormInformation = Utils.findRequiredViewAsType(source, R.id.tv_form_information, "field 'tvFormInformation'", TextView.class);
		target.llMakeGuideGroup = Utils.findRequiredViewAsType(source, R.id.ll_make_guide_group, "field 'llMakeGuideGroup'", LinearLayout.class);
		target.tvMakeGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_make_guide_title, "field 'tvMakeGuideTitle'", TextView.class);
		// The banner is looked up as UltraViewPager, so the layout must declare that class, or a
		// subclass of it, for this id.
		target.ultraVPMakeGuide = Utils.findRequiredViewAsType(source, R.id.ultra_vp_make_guide, "field 'ultraVPMakeGuide'", UltraViewPager.class);
		target.llMineBarGroup = Utils.findRequiredViewAsType(source, R.id.ll_mine_bar_group, "field 'llMineBarGroup'", LinearLayout.class);
		target.llSZContentGroup = Utils.findRequiredViewAsType(source, R.id.ll_sz_content_group, "field 'llSZContentGroup'", LinearLayout.class);
		target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
		target.tvEquipmentManagement = Utils.findRequiredViewAsType(source, R.id.tv_equipment_management, "field 'tvEquipmentManagement'", TextView.class);
		target.tvStoreManagement = Utils.findRequiredViewAsType(source, R.id.tv_store_management, "field 'tvStoreManagement'", TextView.class);
		target.tvSZCleanUp = Utils.findRequiredViewAsType(source, R.id.tv_sz_clean_up, "field 'tvSZCleanUp'", TextView.class);
	}

	/**
	 * CallSuper means a subclass that overrides unbind has to call this one, or the activity
	 * fields stay set.
	 */
	@Override
	@CallSuper
	public void unbind() {
		// The target is read into a local before the field is cleared, so the nulling below still
		// reaches the activity.
		MinePageActivity target = this.target;
		// A second unbind finds target null and throws rather than repeating the work.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Every field set in the constructor is nulled here, so the activity must not use its
		// views after unbind; a new field needs a line both in the constructor and here.
		target.rlMineInfoGroup = null;
		target.civMineAvatar = null;
		target.tvMineNickname = null;
		target.tvLogout = null;
		target.ivSetEntrance = null;
		target.ivMsgEntrance = null;
		target.tvBalancePoints = null;
		target.btnRecharge = null;
		target.llMakeChangeGroup = null;
		target.tvModifyConditions = null;
		target.tvMakeRecord = null;
		target.tvActivationCode = null;
		target.tvFormInformation = null;
		target.llMakeGuideGroup = null;
		target.tvMakeGuideTitle = null;
		target.ultraVPMakeGuide = null;
		target.llMineBarGroup = null;
		target.llSZContentGroup = null;
		target.tvMyOrder = null;
		target.tvEquipmentManagement = null;
		target.tvStoreManagement = null;
		target.tvSZCleanUp = null;
	}
}
