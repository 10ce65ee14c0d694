/*
 * Sends encrypted file settings and count queries for one file id. Its three write methods all
 * post ActiveApi.updateFile signed with userToken, and only the DoType value and extra fields
 * differ between them: 1 sets viewing limits, 2 sets IsDelete and 3 sets CandOpen.
 * loadEncFilesTimes instead signs with clientToken and queries FileCountApi. Tokens and the login
 * name are read from PrefsHelper on each call.
 */
package cn.com.valderia.mvp.model;

import android.content.Context;

import app.network.RetrofitClient;
import app.network.api.ActiveApi;
import app.network.api.FileCountApi;
import app.mvp.contract.EncryptionStatsModel;
import app.util.PrefsHelper;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

public class FSFileDetailsModel extends BaseModel
		implements EncryptionStatsModel {
	@Override
	public Observable<BaseBean> uploadEncryptedFile(String fid, String seeNum,
			String seeBDay, String seeEDay, String needPhone) {
		String userToken = PrefsHelper.getString2("userToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + userToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		// DoType 1 carries the view count, the start and end days and the phone requirement. All
		// four go as the caller formatted them, with no checks here.
		params.put("DoType", "1");
		params.put("Fid", fid);
		params.put("SeeNum", seeNum);
		params.put("SeeBDay", seeBDay);
		params.put("SeeEDay", seeEDay);
		params.put("FreeNeedPhone", needPhone);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.updateFile(headers, params);
	}

	@Override
	public Observable<EncFilesTimesBean> loadEncFilesTimes(Context context,
			String fileIds) {
		// Uses the same request that PbbEncFilesModel.loadEncTimesList sends. There, FileIds is
		// built as each fid followed by a semicolon, for example "12;34;".
		String loginName = PrefsHelper.getString2("pbbUserID");
		String clientToken = PrefsHelper.getString2("clientToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		params.put("LogName", loginName);
		params.put("FileIds", fileIds);
		return RetrofitClient.getDefault().createService(FileCountApi.class)
				.getEncFilesTimes(headers, params);
	}

	@Override
	public Observable<BaseBean> saveFile(String fid, String isDelete) {
		String userToken = PrefsHelper.getString2("userToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + userToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		// DoType 2 with IsDelete is the same request as BDFileDetailsModel.submitActive.
		params.put("DoType", "2");
		params.put("Fid", fid);
		params.put("IsDelete", isDelete);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.updateFile(headers, params);
	}

	@Override
	public Observable<BaseBean> updateFile(String fid, String candOpen) {
		String userToken = PrefsHelper.getString2("userToken");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + userToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		// DoType 3 carries only CandOpen besides the file id.
		params.put("DoType", "3");
		params.put("Fid", fid);
		params.put("CandOpen", candOpen);
		return RetrofitClient.getDefault().createService(ActiveApi.class)
				.updateFile(headers, params);
	}
}
