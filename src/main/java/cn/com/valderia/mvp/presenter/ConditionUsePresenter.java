/*
 * Runs the condition-use screen, where the user sets how a file may be used, makes the protected
 * file and shares it. The finished file's path starts as the intent extra finishEncryptedFilePath
 * and is replaced when MakeSmFileActivity returns with request 16 and result 17.
 * shareEncryptedFile sends that path through a chooser under request 18; when that returns, a
 * dialog may lead to shareFileInfo. shareFileInfo builds text from fields that setShareParams must
 * fill first. Series names come from the model, and EventBus messages report a share error or a
 * finished sign-in.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import app.account.AccountManager;
import app.mvp.contract.SeriesNameModel;
import app.mvp.contract.SeriesNameView;
import app.network.AuthRequests;
import app.util.FileOps;
import app.util.PrefsHelper;
import app.util.ShareHelper;
import app.util.ToastUtil;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.bean.SeriesNameBean;
import cn.com.valderia.bean.ShareBean;
import cn.com.valderia.mvp.ui.activity.SZLoginActivity;
import cn.com.valderia.mvp.ui.view.dialog.TellHowOpenDialog;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.bean.UserInfo2;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaFile;
import cn.com.syvodor.sm.MakeSmFileActivity;
import cn.com.syvodor.suizhi.bean.event.PicEvent;
import cn.com.syvodor.user.key.RollBackKey;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 条件使用界面的 Presenter，通过 EventBus 监听分享状态
 */
public class ConditionUsePresenter extends BasePresenter<SeriesNameModel, SeriesNameView> {
    /**
     * Path of the made file; shareEncryptedFile needs it non-null, since new File(null) throws
     * NullPointerException.
     */
    private String finishFilePath;
    private String fileName;
    private String remark;
    /**
     * -1 means unlimited in shareFileInfo; any other value, including the default 0, is shown as
     * the number.
     */
    private int canSeeDays;
    private int canSeeTimes;

    public ConditionUsePresenter(SeriesNameModel model, SeriesNameView view) {
        super(model, view);
        // Read once here; onActivityResult overwrites it after a file is made.
        finishFilePath = view.getActivity().getIntent().getStringExtra("finishEncryptedFilePath");
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    private void showLoadingForSeries(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForSeries() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForSeriesList(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForSeriesList() throws Exception {
        view.hideLoading();
    }

    /**
     * 转发制作文件
     */
    public void shareEncryptedFile() {
        Logger.log("toSendEncFile finishFilePath is " + finishFilePath);
        // The authority must match a FileProvider declared for the app, otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri uriPath = FileProvider.getUriForFile(view.getActivity(), "cn.com.syvodor.drm.provider", new File(finishFilePath));
        Logger.log("toSendEncFile uriPath is " + uriPath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is started for result with code 18, which onActivityResult uses to offer the
        // how-to-open dialog.
        view.getActivity().startActivityForResult(Intent.createChooser(intent, ""), 18);
    }

    /**
     * 分享文件信息
     */
    public void shareFileInfo() {
        String canUseTimes;
        String canUseDays;
        // canSeeDays is compared through its string form, so only exactly -1 becomes the unlimited
        // label; 7 gives "7", and the text reads 7天.
        if ("-1".equals(String.valueOf(canSeeDays))) {
            canUseDays = view.getActivity().getString(R.string.unlimited);
        } else {
            canUseDays = String.valueOf(canSeeDays);
        }
        if ("-1".equals(String.valueOf(canSeeTimes))) {
            canUseTimes = view.getActivity().getString(R.string.unlimited);
        } else {
            canUseTimes = String.valueOf(canSeeTimes);
        }
        // An empty or null remark is replaced in the field itself, so the default also stays for
        // later shares until setShareParams runs again.
        if (TextUtils.isEmpty(remark)) {
            remark = "请输入激活码激活文件";
        }

        ShareBean shareBean = new ShareBean();
        // fileName is concatenated as is, so a null name appears as "null" in the text.
        shareBean.setShareDesc("请下载文件用【随知APP】阅读。\t\n文件名称：\n" + fileName + "\n\n能看多久：" + canUseDays + "天"
                + "\n能看几次：" + canUseTimes + "次" + "\n备注：" + remark + "\n\n点击链接，一键安装【随知APP】：\n" + "https://a.app.qq.com/o/simple.jsp?pkgname=cn.com.syvodor.drm");
        // The instance from ShareHelper.getInstance() is initialised with this activity and text
        // right before show().
        ShareHelper.getInstance().init(view.getActivity(),shareBean).show();
    }

    /**
     * Must run before shareFileInfo. Until then the ints are 0 and the strings null, so the text
     * would read 0 days and 0 times.
     */
    public void setShareParams(String fileName, int canSeeDays, int canSeeTimes, String remark) {
        this.fileName = fileName;
        this.canSeeDays = canSeeDays;
        this.canSeeTimes = canSeeTimes;
        this.remark = remark;
    }

    /**
     * 判断文件类型是否支持制作，不支持则提示
     */
    public boolean isSupportedFile(String path) {
        // An empty or null path returns false without showing the unsupported-type error.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        MediaFile mediaFile = GlobalData.ensure(view.getActivity(), path);
        // A file counts as supported only when ensure returns a non-null MediaFile that is not
        // equal to the Sm instance; both other cases show the error and return false.
        if (mediaFile != null && !mediaFile.equals(GlobalData.Sm.instance(view.getActivity()))) {
            return true;
        }
        view.onError2(view.getActivity().getString(R.string.this_type_of_file_is_not_supported));
        return false;
    }

    /**
     * 判断是否可以制作，需要登录或支付时跳转登录界面
     */
    public boolean checkCanMake() {
        AccountManager am = AccountManager.getInstance(view.getActivity());
        UserInfo2 userInfo = am.getUserInfo();
        // Without stored user info, false is returned with no toast and no login screen.
        if (userInfo != null) {
            if (userInfo.needLogin()) {
                ToastUtil.showShort(view.getActivity(), "制作需要登录");
                view.getActivity().startActivity(new Intent(view.getActivity(), SZLoginActivity.class));
                // The static RollBackKey is set to FromMakePay in both the login and payment
                // cases; makeSmFile resets it to null when making is allowed.
                RollBackKey.curRollBackKey = RollBackKey.FromMakePay;
                return false;
            } else if (userInfo.needPay()) {
                // The payment case opens the same login screen, but without a toast.
                view.getActivity().startActivity(new Intent(view.getActivity(), SZLoginActivity.class));
                RollBackKey.curRollBackKey = RollBackKey.FromMakePay;
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 分享的文件过大时提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareState(EventMessage eventMessage) {
        // Both name checks run for every event, so one message is matched against each in turn.
        if ("shareError".equals((eventMessage.getEventName()))) {
            ToastUtil.showShort(view.getActivity(), "文件大小超限无法通过微信分享");
        }
        // The sign-in announces itself by name; once the user's token is held (so what is made is
        // recorded on the server) the page goes on, as PicEvent 50 tells it.
        if ("loginCompleted".equals(eventMessage.getEventName())) {
            // The PicEvent is posted in doFinally, so it goes out whether the token request
            // succeeds or fails; the token is stored only on success. It goes to
            // de.greenrobot.event.EventBus, a different bus class from the one delivering
            // EventMessage here.
            AuthRequests.getInstance().loginWithPassword()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> de.greenrobot.event.EventBus.getDefault().post(new PicEvent(50, null)))
                    .subscribe(token -> PrefsHelper.putString2("userToken", token.getAccessToken()), Throwable::printStackTrace);
        }
    }

    /**
     * 回传制作的文件
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16 is the request code makeSmFile uses, and 17 the result the making screen returns; in
        // that case data must be non-null.
        if (requestCode == 16 && resultCode == 17) {
            finishFilePath = data.getStringExtra("finishEncryptedFilePath");
            EncryptedFilesBean encryptedFileInformation = (EncryptedFilesBean) data.getSerializableExtra("encryptedFileInformation");
            view.showEncryptedFile(finishFilePath, encryptedFileInformation);
            view.onEmpty();
        }
        // Request 18 matches shareEncryptedFile. The result code is not checked, so the dialog can
        // appear even when the chooser is cancelled.
        if (requestCode == 18) {
            // The dialog shows only while the whetherEncrypted preference is false.
            if (!PrefsHelper.getBoolean2("whetherEncrypted")) {
                TellHowOpenDialog tellHowOpenDialog = new TellHowOpenDialog(view.getActivity());
                tellHowOpenDialog.showDialog();
                // The lambda parameter named view hides the presenter's view field inside this
                // lambda.
                tellHowOpenDialog.setTellClickListener((view) -> onTellHowOpenConfirmed(tellHowOpenDialog, view));
                tellHowOpenDialog.show();
            }
        }
    }

    /**
     * Confirming shares the file's text first, then closes the dialog; the clicked View is not
     * used.
     */
    private void onTellHowOpenConfirmed(TellHowOpenDialog tellHowOpenDialog, View view) {
        shareFileInfo();
        tellHowOpenDialog.dismiss();
    }

    /**
     * 获取剧名
     */
    public void loadSeriesName(String seriesName) {
        // Looks up names for seriesName and passes at most one entry to the view.
        model.loadSeriesNames(seriesName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForSeries).doFinally(this::hideLoadingForSeries)
                .subscribe(new Observer<BaseBean<List<SeriesNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error the view gets null, the same as for an empty result.
                        view.onSeriesSelected(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final BaseBean<List<SeriesNameBean>> baseBean) {
                        // Only the first entry is used; an empty or null list is treated like an
                        // error, since an exception thrown in onNext is not sent to onError.
                        List<SeriesNameBean> result = baseBean.getResult();
                        view.onSeriesSelected(result == null || result.isEmpty() ? null : result.get(0));
                    }
                });
    }

    /**
     * 获取所有剧名
     */
    public void loadSeriesList() {
        // Errors are ignored here, so the view gets no call on a failed load; doFinally only
        // clears the loading indicator.
        model.loadAllSeriesNames().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForSeriesList).doFinally(this::hideLoadingForSeriesList)
                .subscribe(new Observer<BaseBean<List<SeriesNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final BaseBean<List<SeriesNameBean>> baseBean) {
                        view.showSeriesNames(baseBean.getResult());
                    }
                });
    }

    /**
     * 按设置的条件制作文件
     */
    public void makeSmFile(int mMakePaymentMode, String mTempEncFilePath, String mLimitDate, String endTime2, int maxOpenCount, int mBindPhoneCount, int mBindEmailCount, int mSeriesID, int mTableID, int mApplyInfoID, String seriesName, String remark) {
        Logger.log("startProcessingFiles makeType is " + mMakePaymentMode
                + "\nencFilePath" + mTempEncFilePath
                + "\nstartTime " + mLimitDate
                + "\nendTime " + endTime2
                + "\ncanSeeTimes " + maxOpenCount
                + "\nisBindPhone " + mBindPhoneCount
                + "\ncanSeeDays " + mBindEmailCount
                + "\nseriesID " + mSeriesID
                + "\ntableID " + mTableID
                + "\nApplyInfoID " + mApplyInfoID
                + "\nseriesName " + seriesName
                + "\nremark " + remark);

        // SmInfo is filled from the arguments even when checkCanMake later refuses, in which case
        // it is simply dropped.
        SmInfo smInfo = new SmInfo();
        smInfo.setMakeType(mMakePaymentMode);
        smInfo.setFilePath(mTempEncFilePath);
        // The made file's name is what FileOps.getFileName returns for the temp path, with ".pbb"
        // appended.
        smInfo.setFileName(FileOps.getFileName(mTempEncFilePath) + ".pbb");
        smInfo.setStartTime(mLimitDate);
        smInfo.setEndTime(endTime2);
        smInfo.setOpenCount(maxOpenCount);
        smInfo.setFreeNeedPhone(mBindPhoneCount);
        // mBindEmailCount is stored as the day count; years is fixed at 0 and the three contact
        // fields are empty strings.
        smInfo.setDays(mBindEmailCount);
        smInfo.setYears(0);
        smInfo.setSid(mSeriesID);
        smInfo.setTableId(mTableID);
        smInfo.setApplyInfoID(mApplyInfoID);
        smInfo.setSeriesName(seriesName);
        smInfo.setRemark(remark);
        smInfo.setQq("");
        smInfo.setEmail("");
        smInfo.setPhone("");

        // checkCanMake may open the login screen and return false, and then nothing is started.
        if (checkCanMake()) {
            RollBackKey.curRollBackKey = null;

            // pay_mode is always true from here.
            Intent intent = new Intent(view.getActivity(), MakeSmFileActivity.class);
            intent.putExtra("sm_info", smInfo);
            intent.putExtra("pay_mode", true);
            // Request code 16 is what onActivityResult waits for, together with result 17, to pick
            // up the made file.
            view.getActivity().startActivityForResult(intent, 16);
        }
    }
}
