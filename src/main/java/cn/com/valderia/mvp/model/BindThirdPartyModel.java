/*
 * Sends the two requests of a phone binding flow to UserApi, both signed with clientToken from
 * PrefsHelper. fetchInfo asks for a phone code. submitRequest then registers with that phone and
 * code plus the WeChat union ID and nickname already stored in preferences.
 */
package cn.com.valderia.mvp.model;

import app.network.RetrofitClient;
import app.network.api.UserApi;
import app.mvp.contract.CommonModel;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

public class BindThirdPartyModel extends BaseModel implements CommonModel {
	@Override
	public Observable<BaseBean> submitRequest(String phone, String code) {
		// These preferences must have been saved before this call; if they were not, HashMap
		// accepts the nulls and they go into the body.
		String unionID = PrefsHelper.getString2("unionID");
		String nickname = PrefsHelper.getString2("nickname");
		String clientToken = PrefsHelper.getString2("clientToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("Usernick", nickname);
		params.put("Mobilephone", phone);
		params.put("Code", code);
		// The source, registration type and weixin key are fixed, so this model only ever
		// registers WeChat accounts.
		params.put("Userfrom", "PbbAndroid");
		params.put("RegType", "weixin");
		params.put("weixin", unionID);
		return RetrofitClient.getDefault().createService(UserApi.class)
				.register(headers, params);
	}

	@Override
	public Observable<BaseBean> fetchInfo(String phone) {
		String clientToken = PrefsHelper.getString2("clientToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("Phone", phone);
		// Codetype is fixed at 0 for every code this model requests.
		params.put("Codetype", "0");
		return RetrofitClient.getDefault().createService(UserApi.class)
				.sendPhoneCode(headers, params);
	}
}
