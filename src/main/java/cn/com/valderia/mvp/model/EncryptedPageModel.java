/*
 * Decides whether the current account may open an activity, based on its membership flags and a
 * global count.
 */
package cn.com.valderia.mvp.model;

import android.app.Activity;

import app.mvp.contract.PermissionModel;
import app.account.AccountManager;

import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.global.GlobalData;

import com.genialsir.projectplanner.mvp.model.BaseModel;

public class EncryptedPageModel extends BaseModel implements PermissionModel {
	@Override
	public boolean isActivityAllowed(Activity activity) {
		UserInfo2 userInfo = AccountManager.getInstance(activity).getUserInfo();
		// Any of the three paid flags grants access; otherwise the count must be at most 10, so 10
		// passes and 11 is refused.
		return userInfo.isMember() || userInfo.isVip() || userInfo.isSuperVip()
				|| GlobalData.getTotalCount(activity, true) < 11;
	}
}
