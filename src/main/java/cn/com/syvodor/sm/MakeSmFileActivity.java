/*
 * Prepares the SmInfo from the intent with the pay flag, activation state and current user, then
 * hands it to XCodeView to build the protected file. On success it stores the record locally, sets
 * result 17 with the new path and a bean of its details, and sends the record to the server,
 * closing only after that call ends. On failure it shows the coder's message and closes without a
 * result.
 */
package cn.com.syvodor.sm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountManager;
import app.network.AuthRequests;
import app.network.RetrofitClient;
import app.network.api.ActiveApi;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.db.sm.SendDao;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.xcoder.XCodeView;
import cn.com.syvodor.xcoder.XCoder;
import cn.com.valderia.bean.EncryptedFilesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 按 sm_info 的条件把其 filePath 制作成加密文件, 记入 send 表和服务器(UpdateFile DoType 1), 以结果 17 返回文件路径和信息
 */
public class MakeSmFileActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_make_sm);
		final SmInfo smInfo = (SmInfo) getIntent().getSerializableExtra("sm_info");
		// Without sm_info there is nothing to make.
		if (smInfo == null) {
			finish();
			return;
		}
		((TextView) findViewById(R.id.ams_txt_name)).setText(smInfo.getFileName());
		// pay_mode true becomes 1, absent or false becomes 0.
		int payMode = getIntent().getBooleanExtra("pay_mode", false) ? 1 : 0;
		smInfo.setPayFile(payMode);
		// 选了带申请信息的系列的文件要申请阅读, 由制作者激活(OfflineInfo: needApply = 1 ^ actived)
		smInfo.setActived(smInfo.getApplyInfoID() > 0 ? 0 : 1);
		UserInfo2 user = AccountManager.getInstance(this).getUserInfo();
		smInfo.setNick(user.getNickName());
		smInfo.setUid(String.valueOf(user.getUserId()));
		XCodeView coder = new XCodeView(this);
		coder.setXCodeListener(new XCodeView.XCodeListener() {
			@Override
			public void onProgress(int total) {
			}

			@Override
			public void onFinish(XCoder.XCodeResult result) {
				if (result.isSuccess()) {
					SendDao.getInstance(MakeSmFileActivity.this).save(result.getSmInfo());
					Intent data = new Intent();
					data.putExtra("finishEncryptedFilePath", result.getPath());
					data.putExtra("encryptedFileInformation", toBean(result.getSmInfo()));
					// The result is set before the upload, so the caller gets it even if the
					// request fails.
					setResult(17, data);
					// finish runs in doFinally, after success or error alike; errors are only
					// printed.
					RetrofitClient.getDefault().createService(ActiveApi.class)
							.updateFile(AuthRequests.getInstance().userTokenHeaders(), record(result.getSmInfo()))
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.doFinally(MakeSmFileActivity.this::finish).subscribe(bean -> {}, Throwable::printStackTrace);
					// Returns so finish is not called before the upload ends.
					return;
				} else {
					Toast.makeText(MakeSmFileActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
				}
				// Reached only on failure; no result was set, so the caller sees RESULT_CANCELED.
				finish();
			}
		});
		coder.startXCode(XCodeView.XCodeType.Make, smInfo, true, smInfo.getFilePath());
	}

	/**
	 * Builds the UpdateFile form: DoType 1 plus the file id, open count, viewing start and end,
	 * phone flag, make type, file type, name and remark, with numbers as decimal strings.
	 */
	private static HashMap<String, String> record(SmInfo info) {
		HashMap<String, String> params = new HashMap<>();
		params.put("DoType", "1");
		params.put("Fid", String.valueOf(info.getFid()));
		params.put("SeeNum", String.valueOf(info.getOpenCount()));
		params.put("SeeBDay", info.getStartTime());
		params.put("SeeEDay", info.getEndTime());
		params.put("FreeNeedPhone", String.valueOf(info.getFreeNeedPhone()));
		params.put("MakeType", String.valueOf(info.getMakeType()));
		params.put("FileType", String.valueOf(info.getFileType()));
		params.put("OutFileName", info.getFileName());
		params.put("Remark", info.getRemark());
		return params;
	}

	/**
	 * Copies the made file's details into the bean returned to the caller, with numeric fields as
	 * strings; it keeps the SmInfo itself as well.
	 */
	private static EncryptedFilesBean toBean(SmInfo info) {
		EncryptedFilesBean bean = new EncryptedFilesBean();
		bean.setFilePath(info.getFilePath());
		bean.setSmInfo(info);
		bean.setMakeType(String.valueOf(info.getMakeType()));
		bean.setCanSeeTimes(String.valueOf(info.getOpenCount()));
		bean.setCanSeeDays(String.valueOf(info.getDays()));
		bean.setBindPhoneTag(String.valueOf(info.getFreeNeedPhone()));
		bean.setRemark(info.getRemark());
		bean.setFileType(String.valueOf(info.getFileType()));
		bean.setOutFileName(info.getFileName());
		bean.setOutTime(info.getMakeTime());
		return bean;
	}
}
