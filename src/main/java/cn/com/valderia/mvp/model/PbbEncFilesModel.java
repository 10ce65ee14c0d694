/*
 * Lists locally encrypted files and enriches them with server-side counts. loadEncryptedFiles
 * analyses each encrypted path with XCoder, caching the resulting SmInfo in smInfoByPath and
 * appending each fid to fileIds. loadEncTimesList then sends those fids to FileCountApi, and
 * filterEncryptedFiles merges the response into beans by matching fid. Both read state that only
 * loadEncryptedFiles fills. They therefore see an empty result unless that Observable has
 * completed first on the same instance.
 */
package cn.com.valderia.mvp.model;

import android.content.Context;

import app.network.RetrofitClient;
import app.network.api.FileCountApi;
import app.mvp.contract.EncryptedFilesLoader;
import app.util.PrefsHelper;

import lib.log.core.Logger;

import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.xcoder.InspectResult;
import cn.com.syvodor.xcoder.XCoder;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PbbEncFilesModel extends BaseModel
		implements EncryptedFilesLoader {
	/**
	 * Keyed by encrypted file path and holding only files whose analysis succeeded; emptied on
	 * each load.
	 */
	private HashMap<String, SmInfo> smInfoByPath = new HashMap<>();
	/**
	 * Holds each cached fid followed by a semicolon, for example "12;34;", and is replaced with a
	 * new buffer on each load.
	 */
	private StringBuffer fileIds = new StringBuffer();

	/**
	 * Empties the cache too, so calling this after analysis would discard the results. Returns
	 * null for an empty list as well as a null one, so the caller can treat both the same.
	 */
	private List<String> getEncryptedFilePaths(Context context) {
		this.smInfoByPath.clear();
		List<String> allPath = GlobalData.Sm.instance(context).getEncryptedPaths(true);
		Logger.debug("getEncryptedFilePaths allPath is " + allPath);
		if ((allPath != null) && (allPath.size() > 0)) {
			return allPath;
		}
		return null;
	}

	/**
	 * Returns the list unchanged, possibly null; the name-matching loop that reads it then fails
	 * inside its catch.
	 */
	private List<String> getSourceFilePaths(Context context) {
		ArrayList<String> sourcePathData = GlobalData.Sm
				.instance(context).getSourcePaths();
		Logger.debug("getSourceFilePaths sourcePathData is " + sourcePathData);
		return sourcePathData;
	}

	/**
	 * If no load has run yet, fileIds is empty and FileIds goes out as an empty string.
	 */
	@Override
	public Observable<EncFilesTimesBean> loadEncTimesList(Context context) {
		String clientToken = PrefsHelper.getString2("clientToken");
		String loginName = PrefsHelper.getString2("pbbUserID");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + clientToken);
		headers.put("Content-Type", "application/x-www-form-urlencoded");
		HashMap<String, String> params = new HashMap<>();
		Logger.debug("loginName is " + loginName);
		Logger.debug("fileIDsb is " + this.fileIds);
		params.put("LogName", loginName);
		params.put("FileIds", String.valueOf(this.fileIds));
		return RetrofitClient.getDefault().createService(FileCountApi.class)
				.getEncFilesTimes(headers, params);
	}

	/**
	 * Builds one bean per cached path, attaching server fields from the first result with the same
	 * fid. When bean is null, each entry carries only its path and SmInfo.
	 */
	@Override
	public List<EncryptedFilesBean> filterEncryptedFiles(
			EncFilesTimesBean bean) {
		List<EncryptedFilesBean> encFilesBeanList = new ArrayList<>();
		List<EncFilesTimesBean.ResultBean> results = null;
		if (bean != null) {
			results = bean.getResult();
		}
		try {
			for (String filePath : this.smInfoByPath.keySet()) {
				SmInfo smInfo = this.smInfoByPath.get(filePath);
				EncryptedFilesBean encBean = new EncryptedFilesBean();
				encBean.setFilePath(filePath);
				encBean.setSmInfo(smInfo);
				if (bean != null) {
					// A non-null bean whose result list is null throws here. The catch below then
					// returns the entries built so far, unsorted.
					for (int index = 0; index < results
							.size(); index++) {
						EncFilesTimesBean.ResultBean fileCount = results
								.get(index);

						// A null SmInfo or a null result entry stops the scan for this file, so it
						// keeps no server fields even if a later entry matches.
						if ((smInfo == null) || (fileCount == null)) {
							break;
						}

						long localFid = smInfo.getFid();
						long remoteFid = fileCount.getFid();
						if (localFid == remoteFid) {
							encBean.setMakeType(fileCount.getMakeType());
							// Numeric counts and flags are turned into strings, so a remote value
							// of 3 becomes "3".
							encBean.setCanSeeTimes(String
									.valueOf(fileCount.getSurplusNums()));
							encBean.setCanSeeDays(String
									.valueOf(fileCount.getSurplusDays()));
							encBean.setBindPhoneTag(String
									.valueOf(fileCount.getFreeNeedPhone()));
							encBean.setStopReadTag(String
									.valueOf(fileCount.getCanOpen()));
							encBean.setOutFileName(fileCount.getOutFileName());
							encBean.setOutTime(fileCount.getOutTime());
							encBean.setFileType(fileCount.getFileType());
							encBean.setRemark(fileCount.getRemark());
							encBean.setViewLog(fileCount.getViewLog());
							break;
						}
					}
				}
				encFilesBeanList.add(encBean);
			}
			// Sorting relies on EncryptedFilesBean's own natural ordering.
			Collections.sort(encFilesBeanList);
		} catch (Exception e) {
			e.printStackTrace();
			return encFilesBeanList;
		}
		Collections.sort(encFilesBeanList);
		return encFilesBeanList;
	}

	/**
	 * Nothing runs until subscription, and the work runs on whatever scheduler the subscriber
	 * chooses. It reads files and rewrites the shared cache and fid buffer.
	 */
	@Override
	public Observable<List<EncryptedFilesBean>> loadEncryptedFiles(
			Context context) {
		return Observable
				.create(new ObservableOnSubscribe<List<EncryptedFilesBean>>() {
					@Override
					public void subscribe(
							ObservableEmitter<List<EncryptedFilesBean>> emitter)
							throws Exception {
						// Both are reset first, so fids from an earlier load never leak into the
						// next count request.
						PbbEncFilesModel.this.smInfoByPath
								.clear();
						PbbEncFilesModel.this.fileIds = new StringBuffer();

						List<String> sourcePaths = PbbEncFilesModel.this
								.getSourceFilePaths(context);
						List<String> encFilePaths = PbbEncFilesModel.this
								.getEncryptedFilePaths(context);
						List<EncryptedFilesBean> encFilesBeanList = new ArrayList<>();

						// Having no encrypted files at all is reported as an error rather than as
						// an empty list, so subscribers must handle onError for that case.
						if (encFilePaths == null) {
							emitter.onError(new NullPointerException(
									"encFilePaths is null."));
							return;
						}

						// Reset for each file, so a file with no matching source gets an empty
						// source path.
						String sourcePath = "";
						for (int index = 0; index < encFilePaths.size(); index++) {
							sourcePath = "";
							String encFilePath = encFilePaths.get(index);
							SmInfo smInfo = PbbEncFilesModel.this.smInfoByPath
									.get(encFilePath);
							// The cache starts empty, so this only skips a path that appears twice
							// in the list and was already analysed with a positive fid.
							if ((smInfo != null) && (smInfo.getFid() > 0)) {
								continue;
							}

							// A null source list or an encrypted path shorter than four characters
							// throws in here, and the catch leaves sourcePath empty.
							try {
								for (int i1 = 0; i1 < sourcePaths.size(); i1++) {
									String sp = sourcePaths.get(i1);
									File f1 = new File(sp);
									// the source file is named like the encrypted one without its last four characters
									File f2 = new File(encFilePath.substring(0,
											encFilePath.length() - 4));

									// Only file names are compared, not directories, so the first
									// source file with the matching name anywhere in the list is
									// chosen.
									if (f1.getName().equals(f2.getName())) {
										sourcePath = sourcePaths
												.get(i1);
										break;
									}
								}
							} catch (Exception e1) {
								e1.printStackTrace();
								sourcePath = "";
							}

							// Analysis still runs when no source matched, in which case it is
							// given an empty source path.
							InspectResult res = XCoder
									.analysisSmFile(encFilePath, sourcePath);
							// A failed analysis is handed to handleFailure, and that file is left
							// out of both the cache and fileIds.
							if (res.isSuccess()) {
								SmInfo info = res.getSmInfo();
								Logger.debug("smInfo is  " + info);
								Logger.debug("smInfo.getMakeType() "
										+ info.getMakeType());
								PbbEncFilesModel.this.fileIds.append(
										info.getFid()).append(";");
								PbbEncFilesModel.this.smInfoByPath.put(
										encFilePaths.get(index), info);
							} else {
								res.handleFailure(context);
							}
						}

						// Iterates the HashMap, so the emitted order is not the order of
						// encFilePaths, and no sort is applied here.
						for (String filePath : PbbEncFilesModel.this.smInfoByPath
								.keySet()) {
							SmInfo smInfo = PbbEncFilesModel.this.smInfoByPath
									.get(filePath);
							EncryptedFilesBean encBean = new EncryptedFilesBean();
							encBean.setFilePath(filePath);
							encBean.setSmInfo(smInfo);
							encFilesBeanList.add(encBean);
						}

						// Emits exactly one list and completes, so subscribers receive a single
						// result per subscription.
						emitter.onNext(encFilesBeanList);
						emitter.onComplete();
					}
				});
	}
}
