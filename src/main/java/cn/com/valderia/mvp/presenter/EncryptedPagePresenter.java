/*
 * Drives the encrypted cover page. It starts camera and video capture into a timestamped file
 * under the storage root, then opens the condition screen for that file. It also opens the plain
 * media list or a limit dialog, the balance web page and audio recording. On a home-tab switch
 * with a stored user ID it chains a login to a balance request, keeping token and balances in
 * preferences while one loading view spans both. It listens on two buses: onEventMainThread
 * handlers on the de.greenrobot bus, registered in the constructor, and a @Subscribe handler for
 * named EventMessages. capturePath is shared state, set by the capture launchers and read by
 * onCaptureResult.
 */
package cn.com.valderia.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import app.mvp.contract.HeaderView;
import app.mvp.contract.PermissionModel;
import app.network.AuthRequests;
import app.network.RetrofitClient;
import app.network.api.UserApi;
import app.util.ActivityStack;
import app.util.PrefsHelper;
import app.media.FileUriUtils;
import app.media.StorageUtils;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ClientTokenBean;
import cn.com.valderia.bean.UserMoneyBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.bean.event.ConductUIEvent;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;
import cn.com.syvodor.media.MediaActivity;
import cn.com.syvodor.plain.record.MusicRecordActivity;
import cn.com.syvodor.user.UserInfoActivity;
import cn.com.syvodor.web.WebActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.talralin.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 加密封面页:
 * 拍照、录像、录音,
 * 查看余额(网页),
 * 查看明文文件列表,
 * 接收事件刷新加密文件数量
 */
public class EncryptedPagePresenter extends BasePresenter<PermissionModel, HeaderView> {
    /** 拍照图片,视频文件的存储地址  */
    private String capturePath;

    public EncryptedPagePresenter(PermissionModel model, HeaderView rootView) {
        // After base setup the presenter registers itself on the de.greenrobot bus, so both
        // onEventMainThread handlers below receive PathsEvent and ConductUIEvent on the main
        // thread.
        super(model, rootView);
        // 拍照录像,加密结果事件接收器
        EventBus.getDefault().register(this);
        // The stored user ID reaches GlobalData.Sm only when it is non-null and non-empty;
        // otherwise the Sm user ID is left as it was, unlike the loginCompleted branch, which sets
        // it unconditionally.
        String user = PrefsHelper.getString2("pbbUserID");
        if(user != null && !user.isEmpty()) {
            GlobalData.Sm.instance(rootView.getActivity()).setUserId(user);
        }
    }

    // 1.1 ----------------------------------------------- 请求客户端 Token 时, 加载提示

    /**
     * 请求 TOKEN 时 显示加载对话框
     * @param disposable 调用 dispose 停止请求
     */
    private void showLoading(Disposable disposable) throws Exception {
        // The signature matches RxJava's Consumer<Disposable>, so it can serve as a method
        // reference for doOnSubscribe; throws Exception mirrors Consumer.accept.
        view.showLoading();
    }

    /**
     * 请求结束时 隐藏加载对话框
     */
    private void hideLoading() throws Exception {
        // Matches RxJava's Action, so it can be passed to doFinally and runs after the balance
        // request ends, whether it succeeds or fails.
        view.hideLoading();
    }// end // 1.1


    // 1.2 ----------------------------------------------- 请求获取用户余额

    /**
     * 保存用户的余额、赠送金额等
     * @param userMoneyResponse 余额数据
     */
    private void saveUserMoney(BaseBean userMoneyResponse) throws Exception {
        // 保存余额和赠送的红包
        PrefsHelper.putString2("userMoney", ((UserMoneyBean) userMoneyResponse.getResult()).getMoney());
        // Both preference writes come before showBalancePoints. If getResult is not a
        // UserMoneyBean, the cast throws inside doOnNext, the error reaches printStackTrace in
        // saveTokenAndRequestMoney, and the view is not updated.
        PrefsHelper.putString2("redEnvelope", ((UserMoneyBean) userMoneyResponse.getResult()).getFreeMoney());
        view.showBalancePoints();
    }// end // 1.2

    // 1.3 ----------------------------------------------- 请求客户端 Token

    /**
     * 保存用户的临时凭据 并向后台请求获取进行用户余额的数据
     * @param tokenBean // 客户端 TOKEN 数据模型
     */
    private void saveTokenAndRequestMoney(ClientTokenBean tokenBean) throws Exception {
        // 缓存临时 Token
        PrefsHelper.putString2("userToken", tokenBean.getAccessToken());
        // 获取余额和赠送的红包
        RetrofitClient.getDefault()
                .createService(UserApi.class)
                .getUserMoney(AuthRequests.getInstance().userTokenHeaders())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::hideLoading)
                .doOnNext(this::saveUserMoney)
                .subscribe(userMoneyResponse -> { }, Throwable::printStackTrace);
    }// end // 1.3


    /**
     * 打开明文文件列表界面
     * @param activity 当前界面
     */
    private void openPlainMediaList(Activity activity) {
        // Reached both from openMediaOrWarn when access is allowed and from the limit dialog's OK
        // button, so both paths open the same list with the same three extras.
        Intent intent = new Intent(activity, MediaActivity.class);
        intent.putExtra("type", "tag_plain_total");
        intent.putExtra("cipher", false);
        intent.putExtra("from_sm", true);
        activity.startActivity(intent);
    }

    /**
     * 达到访问上线时,显示提示对话框
     * @param activity Activity
     */
    private void showClickLimitDialog(Activity activity) {
        // A new dialog and layout are built on each call; the layout is inflated with no parent
        // because the dialog's content view takes ownership of it.
        final Dialog dialog = new Dialog(activity, R.style.no_frame_small);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_click_limit, null);
        dialog.setContentView(view);
        dialog.show();
        // 关闭对话框
        view.findViewById(R.id.dcl_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK closes the prompt and then still opens the plain list, so on this path the
                // limit only adds a prompt before the same screen.
                dialog.cancel();
                openPlainMediaList(activity);
            }
        });
        // 跳转个人中心
        view.findViewById(R.id.dcl_btn_goto_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button leads to the user info screen instead of the list.
                dialog.cancel();
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
            }
        });
    }

    /**
     * 刷新加密文件,更新视图
     */
    private void refreshEncryptedCount() {
        // The count is the size of getEncryptedPaths(true). Any exception, for example from a
        // missing count view, is printed, and the later steps (layout update, guide event) are
        // skipped.
        try {
            int size = GlobalData.Sm.instance(view.getActivity()).getEncryptedPaths(true).size();
            Logger.debug("EncryptedPagePresenter refreshEncryptedNum copyPathSize is " + size);
            view.getEncryptedCountView().setText(String.valueOf(size));
            view.updateEntranceLayout();
            Bundle source = new Bundle();
            // With three encrypted paths, the count view shows "3" and the posted showGuidePage
            // bundle carries freeSpread = 3.
            source.putInt("freeSpread", size);
            org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create(
                    "showGuidePage", source));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首先用 PBB ID 向后台请求客户端 TOKEN
     * 拥有 TOKEN 之后再向后台请求用户余额
     */
    private void requestClientToken()  {
        // Loading starts here and is hidden in the balance request's doFinally or when login
        // fails; if login emits nothing the progress view stays up.
        AuthRequests.getInstance().loginWithPassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnNext(this::saveTokenAndRequestMoney)
                .subscribe(tokenBean -> { }, throwable -> {
                    // Errors from the login, and anything thrown by saveTokenAndRequestMoney
                    // inside doOnNext, end up here.
                    throwable.printStackTrace();
                    hideLoading();
                });
    }// end requestClientToken


    /**
     * 图片视频录制结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param intent 返回数据
     */
    public void onCaptureResult(int requestCode, int resultCode, Intent intent) {
        // 拍摄成功后进入使用条件设置
        if (resultCode == Activity.RESULT_OK) {
            // requestCode is not checked, so photo and video results take the same path.
            // capturePath holds the value set by the most recent takePhoto or recordVideo, and is
            // null before either runs.
            Intent intent1 = new Intent(view.getActivity(), ConditionUseActivity.class);
            intent1.putExtra("startEncryptedFilePath", capturePath);
            view.getActivity().startActivity(intent1);
        }
    }// end onCaptureResult


    /**
     * 响应文件加密结果
     * @param event 路径事件
     */
    public void onEventMainThread(PathsEvent event){
        // Only PathsEvent type 10 triggers a refresh; every other type is ignored.
        if(event.getType() == 10) refreshEncryptedCount(); // 刷新加密封面数据
    }// end onEventMainThread

    /**
     * 拍摄 密制相片
     */
    public void takePhoto() {
        // The pattern gives an eight-digit date, an underscore and a six-digit time, so the file
        // becomes pbb_<date>_<time>.jpg; names are unique only to the second.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date());
        fileName += ".jpg";
        // 拍照图片文件的绝对路径
        capturePath = StorageUtils.getAbsolutePath(
                StorageUtils.getRootDir()) + "/pbb_" + fileName;
        File file = new File(capturePath);
        Uri uri = FileUriUtils.getUriForFile(view.getActivity(), file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT asks the camera app to write the full image to this URI rather than return
        // a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 0 marks a photo, but onCaptureResult does not read it.
        view.getActivity().startActivityForResult(intent, 0);
    }// end takePhoto


    /**
     * 录制短视频
     */
    public void recordVideo() {
        // Same second-resolution naming as takePhoto, with an .mp4 suffix, and capturePath is
        // overwritten the same way.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA)
                .format(new Date());
        fileName += ".mp4";
        // 视频文件的绝对路径
        capturePath = StorageUtils.getAbsolutePath(
                StorageUtils.getRootDir()) + "/pbb_" + fileName;
        File file = new File(capturePath);
        Uri uri = FileUriUtils.getUriForFile(view.getActivity(), file);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // In MediaStore, EXTRA_VIDEO_QUALITY 1 requests high quality and 0 requests low quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // Request code 1 marks a video; the result arrives through the same onCaptureResult.
        view.getActivity().startActivityForResult(intent, 1);
    }// end recordVideo


    /**
     * 打开明文文件界面
     * 如果允许访问就打开列表界面,禁止访问就显示提示对话框
     */
    public void openMediaOrWarn() {
        // 是否允许访问
        if(model.isActivityAllowed(view.getActivity())) {
            // model.isActivityAllowed picks the branch at each call, so the same button can open
            // the list one time and show the dialog another.
            openPlainMediaList(view.getActivity());
        } else {
            showClickLimitDialog(view.getActivity());
        }
    }// end openMediaOrWarn


    /**
     * 接收事件,处理登录完成 | 新添加加密文件 | 删除 | 切换首页 | 更新日期和次数
     * @param eventMessage 事件消息
     */
    @Subscribe
    public void updateEncryptedFiles(EventMessage eventMessage) {
        // 用户登录完成
        if("loginCompleted".equals(eventMessage.getEventName())) {
            // 清除加密封面上的数据
            GlobalData.Sm.instance(view.getActivity()).clearPaths(false);
            // Both path sets, false and true, are cleared, so the cover starts empty for the newly
            // logged-in user.
            GlobalData.Sm.instance(view.getActivity()).clearPaths(true);

            // 用户登录完成,更新 GlobalData
            String user = PrefsHelper.getString2("pbbUserID");
            // Unlike the constructor, the ID is set without an emptiness check, so an empty
            // preference is passed through as is.
            GlobalData.Sm.instance(view.getActivity()).setUserId(user);
        }
        // 刷新展示的加密文件数量
        if ("deleteFiles".equals(eventMessage.getEventName())) {
            // Posted by FSFileDetailsPresenter after a delete with status "1", once it has removed
            // both paths.
            refreshEncryptedCount();
        }

        // 如果是添加新文件,更新数据
        if ("addNewFile".equals(eventMessage.getEventName())) {
            // 通知刷新 PBB 文件列表
            org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.create(
                    "refreshPbbFile", null));
            // 加密封面作相应刷新
            refreshEncryptedCount();
            // Runs last, after the refreshPbbFile event and the count refresh have already run.
            ActivityStack.finishAll();
        }

        // 请求 PbbID 发放临时凭据和余额
        if("switchHome".equals(eventMessage.getEventName())) {
            // PBB ID 不为空 && 选择「首页」选项时,才请求后台；以免「我的」选项也触发请求
            if(!TextUtils.isEmpty(PrefsHelper.getString2("pbbUserID")) &&
                eventMessage.getBundle().getInt("currentTab") == 0) { // 0: 首页
                // Requires a non-empty user ID and currentTab 0 in the bundle; any other tab skips
                // the token and balance chain.
                requestClientToken(); // 请求 PBB ID 发放临时凭据和余额
            }
        }

        // 当用户刷新日期和分享阅览次数时,需要更换显示视图
        if ("updateDateAndTimes".equals(eventMessage.getEventName()))  {
            // Posted by FSFileDetailsPresenter after any details or remark update response.
            view.updateEntranceLayout();
        }
    }// end updateEncryptedFiles

    /**
     * 打开web页面，以便用户查看余额
     */
    public void openAccountBalancePage() {
        // The AccountBalance page value tells WebActivity which page to load.
        Intent intent = new Intent(view.getActivity(), WebActivity.class);
        // 查看账户余额
        intent.putExtra("web_page", WebActivity.WebPage.AccountBalance);
        view.getActivity().startActivity(intent);
    }

    /**
     * 打开音频页面
     */
    public void openMusicRecordPage() {
        view.getActivity().startActivity(new Intent(view.getActivity(), MusicRecordActivity.class));
    }

    /**
     * 界面事件,重置加密文件数量显示
     * @param event 界面事件
     */
    public void onEventMainThread(ConductUIEvent event) {
        // Only ConductUIEvent type 111111 resets the display; other types are ignored.
        if(event.getType() == 111111) {
            // The null check protects only the text reset; the layout update runs either way.
            if(view.getEncryptedCountView() != null) {
                view.getEncryptedCountView().setText("0");
            }// end if
            view.updateEntranceLayout();
        }// end if
    }// end onEventMainThread

    @Override
    public boolean usesEventBus() {
        // Returns true for the base class.
        return true;
    }
}// end EncryptedPagePresenter
