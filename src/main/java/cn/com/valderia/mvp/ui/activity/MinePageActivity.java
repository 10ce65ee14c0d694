/*
 * Runs the personal-centre screen as the view side of MinePagePresenter. Each tap on an entry is
 * routed by view id to a presenter method. The presenter calls back into refreshPage, showEmpty,
 * showMinePages and selectTab to draw the user's data. User name, balance and avatar come from
 * PrefsHelper, while the list of MinePageBean entries builds the feature bars and the horizontal
 * guide banner, whose title follows the selected page. selectTab decides whether the guide group
 * or the make-change group is visible, and showEmpty resets the view and clears stored user info.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvp.contract.MinePageView;
import app.media.ImageLoader;
import app.util.PrefsHelper;

import butterknife.BindView;

import lib.log.core.Logger;

import cn.com.valderia.bean.MinePageBean;
import cn.com.valderia.mvp.model.MinePageModel;
import cn.com.valderia.mvp.presenter.MinePagePresenter;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.util.SZAPIUtil;
import cn.com.syvodor.widget.CircleImageView;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;
import com.squareup.picasso.Picasso;
import com.sz.mobilesdk.util.DialogUtil;
import com.tmall.ultraviewpager.IUltraIndicatorBuilder;
import com.tmall.ultraviewpager.UltraViewPager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 个人中心——新版
 */
@ContentViewInject(contentViewID = R.layout.activity_mine_page)
public class MinePageActivity extends BaseMvpActivity<MinePagePresenter> implements MinePageView {

	@BindView(R.id.rl_mine_info_group)
	RelativeLayout    rlMineInfoGroup;
	@BindView(R.id.civ_mine_avatar)
	CircleImageView   civMineAvatar;
	@BindView(R.id.tv_mine_nickname)
	TextView          tvMineNickname;
	@BindView(R.id.tv_logout)
	TextView          tvLogout;
	@BindView(R.id.iv_set_entrance)
	ImageView         ivSetEntrance;
	@BindView(R.id.iv_msg_entrance)
	ImageView         ivMsgEntrance;
	@BindView(R.id.tv_balance_points)
	TextView          tvBalancePoints;
	@BindView(R.id.btn_recharge)
	Button            btnRecharge;
	@BindView(R.id.ll_make_change_group)
	LinearLayout      llMakeChangeGroup;
	@BindView(R.id.tv_modify_conditions)
	TextView          tvModifyConditions;
	@BindView(R.id.tv_make_record)
	TextView          tvMakeRecord;
	@BindView(R.id.tv_activation_code)
	TextView          tvActivationCode;
	@BindView(R.id.tv_form_information)
	TextView          tvFormInformation;
	@BindView(R.id.ll_make_guide_group)
	LinearLayout      llMakeGuideGroup;
	@BindView(R.id.tv_make_guide_title)
	TextView          tvMakeGuideTitle;
	@BindView(R.id.ultra_vp_make_guide)
	UltraViewPager    ultraVPMakeGuide;
	@BindView(R.id.ll_mine_bar_group)
	LinearLayout      llMineBarGroup;
	@BindView(R.id.ll_sz_content_group)
	LinearLayout      llSZContentGroup;
	@BindView(R.id.tv_my_order)
	TextView          tvMyOrder;
	@BindView(R.id.tv_equipment_management)
	TextView          tvEquipmentManagement;
	@BindView(R.id.tv_store_management)
	TextView          tvStoreManagement;
	@BindView(R.id.tv_sz_clean_up)
	TextView          tvSZCleanUp;

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		// Every listener is this activity, so each tap ends in onClick below; a view added here
		// also needs a case there, or only the base class sees its tap.
		rlMineInfoGroup.setOnClickListener(this);
		ivSetEntrance.setOnClickListener(this);
		ivMsgEntrance.setOnClickListener(this);
		btnRecharge.setOnClickListener(this);
		tvModifyConditions.setOnClickListener(this);
		tvMakeRecord.setOnClickListener(this);
		tvActivationCode.setOnClickListener(this);
		tvFormInformation.setOnClickListener(this);
		tvMyOrder.setOnClickListener(this);
		tvEquipmentManagement.setOnClickListener(this);
		tvStoreManagement.setOnClickListener(this);
		tvSZCleanUp.setOnClickListener(this);
		tvLogout.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// The base class handles the click first; then the id picks one presenter action, and ids
		// with no case do nothing more.
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_set_entrance:
				presenter.openUserCenter();
				break;
			case R.id.iv_msg_entrance:
				presenter.openNoticeRecord();
				break;
			case R.id.rl_mine_info_group:
				// Five entries open a web link whose address comes from SZAPIUtil; the rest call
				// dedicated presenter methods.
				presenter.openLink(SZAPIUtil.getUserAccount());
				break;
			case R.id.btn_recharge:
				presenter.openAccountBalance();
				break;
			case R.id.tv_modify_conditions:
				presenter.openEncFiles();
				break;
			case R.id.tv_make_record:
				presenter.openPayRecord();
				break;
			case R.id.tv_activation_code:
				presenter.openDeployCodeGroup();
				break;
			case R.id.tv_form_information:
				presenter.openActiveTableInfo();
				break;
			case R.id.tv_my_order:
				presenter.openLink(SZAPIUtil.getMineOrder());
				break;
			case R.id.tv_equipment_management:
				presenter.openLink(SZAPIUtil.getShowEquipments());
				break;
			case R.id.tv_store_management:
				presenter.openLink(SZAPIUtil.getOpenStore());
				break;
			case R.id.tv_sz_clean_up:
				presenter.clearDownloadedFiles();
				break;
			case R.id.tv_logout:
				presenter.logout();
				break;
		}
	}

	@Override
	public Activity getActivity() {
		return MinePageActivity.this;
	}

	@Override
	public void createPresenter() {
		presenter = new MinePagePresenter(new MinePageModel(), MinePageActivity.this);
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void refreshPage() {
		//用户名
		String nickname = PrefsHelper.getString2("nickname");
		// The nickname label falls back to the pbb user id, or the "not logged in" text when none
		// is stored.
		String pbbUserId = PrefsHelper.getStringOrDefault("pbbUserID", getString(R.string.not_logged_in));

		String userMoney = PrefsHelper.getString2("userMoney");
		String redEnvelope = PrefsHelper.getString2("redEnvelope");
		String headPortrait = PrefsHelper.getString2("headPortrait");

		tvMineNickname.setText(TextUtils.isEmpty(nickname) ? pbbUserId : nickname);

		// The balance is money plus red envelope, with each empty value counting as 0. For
		// example, "120" and "30" show 150, and "120" and "" show 120. A stored value that is not
		// an integer string makes parseInt throw.
		int myMoneyInt = (!TextUtils.isEmpty(userMoney) ? Integer.parseInt(userMoney) : 0) + (!TextUtils.isEmpty(redEnvelope) ? Integer.parseInt(redEnvelope) : 0);
		tvBalancePoints.setText(String.valueOf(myMoneyInt));
		ImageLoader.getInstance().loadImage(this, civMineAvatar, headPortrait);
		Logger.info("initUserInfo headPortrait is " + headPortrait);
	}

	@Override
	public void showEmpty() {
		// 个人中心显示的用户名（游客）
		tvMineNickname.setText(getString(R.string.not_logged_in));
		tvBalancePoints.setText("0");
		civMineAvatar.setImageResource(R.drawable.user_icon);
		llMakeChangeGroup.setVisibility(View.VISIBLE);
		llMakeGuideGroup.setVisibility(View.GONE);
		PrefsHelper.clearUserInfo();
	}

	@Override
	public void showMinePages(List<MinePageBean> minePageBeans) {
		// Index 1 is read below, so a list of fewer than two entries shows nothing.
		if (minePageBeans.size() <= 1) {
			Logger.error("minePageBeans size is " + minePageBeans.size());
			return;
		}
		// addMineBars starts at entry 1, so entry 0 is not drawn here; entry 1 also supplies the
		// second-level items shown in the guide banner.
		addMineBars(minePageBeans);
		setupGuideBanner(minePageBeans.get(1).getSedClass());
	}

	@Override
	public void selectTab(int position) {
		// Stores whether the selected position is above 0; for example, position 2 stores true and
		// position 0 stores false.
		PrefsHelper.putBoolean2("whetherEncrypted", position > 0);
		String userId = PrefsHelper.getString2("pbbUserID");
		Logger.info("toReqMakeFileNum pbbUserID is " + userId);

		//已登录且没有加密文件时显示制作引导
		if (position <= 0 && !TextUtils.isEmpty(userId)) {
			// For example, position 0 with a stored user id shows the guide and rewinds the banner
			// to page 0. Position 0 without an id, or any position above 0, shows the make-change
			// group instead.
			llMakeChangeGroup.setVisibility(View.GONE);
			llMakeGuideGroup.setVisibility(View.VISIBLE);
			ultraVPMakeGuide.setCurrentItem(0);
		} else {
			llMakeChangeGroup.setVisibility(View.VISIBLE);
			llMakeGuideGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the guide banner from the second-level items. The adapter inflates one page per item,
	 * and the title tracks the selected page. The dot indicator and auto-scroll are configured
	 * after the adapter is attached.
	 */
	private void setupGuideBanner(List<MinePageBean.SedClassBean> sedClasses) {
		ultraVPMakeGuide.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

		PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public int getCount() {
				// An empty list gives zero pages, and the title line below is then skipped.
				return sedClasses.size();
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				// instantiateItem returns the inflated layout itself as the page key, so an
				// identity test matches a view to its page.
				return view == object;
			}

			@Override
			@NonNull
			public Object instantiateItem(@NonNull ViewGroup container, int position) {
				LinearLayout inflate = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_guide_index, null);

				ImageView ivItem = inflate.findViewById(R.id.iv_guide_show);
				// Only the last page's image posts a ConductUIEvent on the EventBus when tapped;
				// earlier pages have no click action.
				if (position == sedClasses.size() - 1) {
					ivItem.setOnClickListener(v -> EventBus.getDefault().post(new ConductUIEvent(51)));
				}
				String imgUrl = sedClasses.get(position).getImgUrl();

				// Pages with an empty image URL keep the image the layout declares.
				if (!TextUtils.isEmpty(imgUrl)) {
					Picasso.get().load(imgUrl).into(ivItem);
				}

				container.addView(inflate);
				return inflate;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the same layout that instantiateItem added, keeping the container's
				// children in step with the live pages.
				container.removeView((LinearLayout) object);
			}
		};

		//内容logo文字
		if (!sedClasses.isEmpty()) {
			tvMakeGuideTitle.setText(sedClasses.get(0).getSedTitle());
		}
		//内容logo文字随着滚动切换
		ultraVPMakeGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Folds the position into the list range; for example, with 3 items, position 4
				// maps to index 1. Any exception while setting the title is only printed.
				int pos = position % sedClasses.size();
				try {
					tvMakeGuideTitle.setText(sedClasses.get(pos).getSedTitle());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		ultraVPMakeGuide.setAdapter(pagerAdapter);
		ultraVPMakeGuide.setMultiScreen(0.65f);//设置一屏多页，页与页之间的间距
		ultraVPMakeGuide.initIndicator();

		//内容page点指示器
		IUltraIndicatorBuilder indicator = ultraVPMakeGuide.getIndicator();
		indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
		indicator.setFocusColor(getResources().getColor(R.color.doder_blue));//设置当前项指示器颜色
		indicator.setNormalColor(Color.WHITE);//设置其他项指示器颜色
		// Converts a radius of 3 dp into pixels for the current density, for example 6 px at
		// density 2.0.
		indicator.setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.getResources().getDisplayMetrics()));//设置指示器半径尺寸
		ultraVPMakeGuide.getIndicator().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		// The indicator settings above are applied when build() is called, so they have to be set
		// first.
		ultraVPMakeGuide.getIndicator().build();

		ultraVPMakeGuide.setInfiniteLoop(false);
		// Pages advance automatically every 3000 ms.
		ultraVPMakeGuide.setAutoScroll(3000);
	}

	private void addMineBars(List<MinePageBean> list) {
		// Old bars are removed first, so a repeated call replaces the bars instead of stacking
		// duplicates.
		llMineBarGroup.removeAllViews();
		for (int i = 1, len = list.size(); i < len; i++) {
			String firstTitle = list.get(i).getFirTitle();
			String imgUrl = list.get(i).getImgUrl();
			list.get(i).getLinkUrl();
			String sysType = list.get(i).getSysType();
			list.get(i).isIsNotShow();

			// This is set on every pass, so any list of two or more entries shows the group even
			// if every bar is skipped.
			llSZContentGroup.setVisibility(View.VISIBLE);
			// Entries without an image URL, or flagged not to show, get no bar.
			if (TextUtils.isEmpty(imgUrl) || list.get(i).isIsNotShow()) {
				continue;
			}
			View inflate = LayoutInflater.from(this).inflate(R.layout.layout_mine_page_bar, null);

			LinearLayout llBarContent = inflate.findViewById(R.id.ll_mine_bar);
			TextView barTitle = inflate.findViewById(R.id.tv_mine_bar_title);
			ImageView barReview = inflate.findViewById(R.id.iv_mine_bar_review);

			barTitle.setText(firstTitle);
			ImageLoader.getInstance().loadImage(this, barReview, imgUrl);
			// sysType is captured per entry, so each bar's tap opens the feature of its own entry.
			llBarContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.openFeature(sysType);
				}
			});

			llMineBarGroup.addView(inflate);
		}
	}

	@Override
	public void onBackPressed() {
		// Replaces the default finish on back with DialogUtil.exitOnDoubleBack.
		DialogUtil.exitOnDoubleBack(MinePageActivity.this);
	}
}
