/*
 * Fetches series names from ActiveApi, either filtered by a name or in full. Both calls sign with
 * clientToken and identify the user with pbbUserID, and both are read from PrefsHelper on each
 * call.
 */
package cn.com.valderia.mvp.model;

import app.network.RetrofitClient;
import app.network.api.ActiveApi;
import app.mvp.contract.SeriesNameModel;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.SeriesNameBean;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class ConditionUseModel extends BaseModel implements SeriesNameModel {
	@Override
	public Observable<BaseBean<List<SeriesNameBean>>> loadSeriesNames(String name) {
		String clientToken = PrefsHelper.getString2("clientToken");
		String logName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("LogName", logName);
		// The caller's text is sent unchanged as SeriesName, so any filtering or matching happens
		// on the server.
		params.put("SeriesName", name);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.getSeriesIdName(headers, params);
	}

	/**
	 * Sends no body map at all: getSeriesList takes the login name as its own argument, unlike
	 * getSeriesIdName.
	 */
	@Override
	public Observable<BaseBean<List<SeriesNameBean>>> loadAllSeriesNames() {
		String clientToken = PrefsHelper.getString2("clientToken");
		String logName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		// Reuses the same form-encoded headers, so only the argument shape differs between the two
		// calls.
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.getSeriesList(headers, logName);
	}
}
