/*
 * Loads the data for the "mine" page and the file count from AppIndexApi, sending form-encoded
 * requests with a Bearer token and LogName.
 */
package cn.com.valderia.mvp.model;

import app.network.RetrofitClient;
import app.network.api.AppIndexApi;
import app.mvp.contract.MinePageModel2;
import app.util.PrefsHelper;

import lib.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.MinePageBean;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class MinePageModel extends BaseModel implements MinePageModel2 {
	@Override
	public Observable<BaseBean<List<MinePageBean>>> loadMinePage() {
		// Token and login name come from PrefsHelper on each call, the same way the other models
		// get them.
		String clientToken = PrefsHelper.getString2("clientToken");
		String logName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("LogName", logName);
		return RetrofitClient.getDefault().createService(AppIndexApi.class)
				.getAppIndex(headers, params);
	}

	/**
	 * Unlike loadMinePage, the token and login name come from the caller, so the caller picks
	 * which token signs this request.
	 */
	@Override
	public Observable<BaseBean> submitMineInfo(String token, String loginName) {
		Logger.debug("reqFileCountNum pbbUserID is " + loginName);
		HashMap<String,String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + token);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String,String> params = new HashMap<>();
		params.put("LogName", loginName);
		return RetrofitClient.getDefault().createService(AppIndexApi.class)
				.getFileCount(headers, params);
	}
}
