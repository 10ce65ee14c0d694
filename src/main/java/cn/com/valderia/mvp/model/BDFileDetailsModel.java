/*
 * Builds ActiveApi requests for one file id, where each call reads its token from PrefsHelper at
 * that moment. Each call sets a Bearer Authorization header and a form-encoded content type. It
 * returns the Retrofit Observable, which sends nothing until it is subscribed. The three load
 * methods sign with clientToken and send LogName from pbbUserID. submitActive signs with userToken
 * and posts an updateFile request.
 */
package cn.com.valderia.mvp.model;

import app.network.RetrofitClient;
import app.network.api.ActiveApi;
import app.mvp.contract.ActiveStateModel;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ACInfoBean;
import cn.com.valderia.bean.ActiveStateBean;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class BDFileDetailsModel extends BaseModel implements ActiveStateModel {
	@Override
	public Observable<BaseBean<List<ActiveStateBean>>> loadActiveStates(String fid) {
		// Both values are read on every call, so a token stored later is picked up without
		// rebuilding the model.
		String clientToken = PrefsHelper.getString2("clientToken");
		String logName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		// String concatenation turns a missing token into the literal text "Bearer null" instead
		// of throwing.
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("LogName", logName);
		params.put("Fid", fid);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.getActiveFileInfo(headers, params);
	}

	/**
	 * Builds the same headers and LogName/Fid body as loadActiveStates and differs only in calling
	 * getActiveWaitInfo.
	 */
	@Override
	public Observable<BaseBean<List<ActiveStateBean>>> loadActiveStateHistory(String fid) {
		String clientToken = PrefsHelper.getString2("clientToken");
		String logName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("LogName", logName);
		params.put("Fid", fid);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.getActiveWaitInfo(headers, params);
	}

	/**
	 * Signs with userToken rather than clientToken and sends no LogName, so the server relies on
	 * the token alone.
	 */
	@Override
	public Observable<BaseBean> submitActive(String fid, String isDelete) {
		String userToken = PrefsHelper.getString2("userToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + userToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		// DoType 2 with Fid and IsDelete makes the same request as FSFileDetailsModel.saveFile.
		params.put("DoType", "2");
		params.put("Fid", fid);
		params.put("IsDelete", isDelete);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.updateFile(headers, params);
	}

	/**
	 * Uses the same header and parameter layout as the other load methods, but the response is a
	 * single ACInfoBean and not a list.
	 */
	@Override
	public Observable<BaseBean<ACInfoBean>> loadAcInfo(String fid) {
		String clientToken = PrefsHelper.getString2("clientToken");
		String logName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("LogName", logName);
		params.put("Fid", fid);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.getActiveCodeList(headers, params);
	}
}
