/*
 * Runs a file-details screen's server calls through the model: detail update, remark update,
 * view-count load and delete. Each runs on the io scheduler, is observed on the main thread, shows
 * loading on subscribe and hides it in doFinally. Results go to view.showResult, or to
 * showViewLogs for counts, with null passed on failure. Updates post "updateDateAndTimes"; a
 * delete with status "1" drops both paths from GlobalData.Sm, posts "deleteFiles" and finishes the
 * activity. EncryptedPagePresenter handles both events. A separate method opens
 * ConditionUseActivity for an existing file.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;

import app.mvp.contract.EncryptionStatsModel;
import app.mvp.contract.ViewLogView;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.global.GlobalData;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件详情预处理器
 */
public class FSFileDetailsPresenter extends BasePresenter<EncryptionStatsModel, ViewLogView> {

    public FSFileDetailsPresenter(EncryptionStatsModel model, ViewLogView rootView) {
        super(model, rootView);
    }// end constructor

    // ================================== 添加备注,显示加载样式
    /**
     * 更新文件备注时,显示加载样式
     * @param disposable 请求的订阅
     */
    private void showLoadingForRemark(Disposable disposable) throws Exception {
        // Every show helper in this class fits doOnSubscribe's Consumer<Disposable>, and every
        // hide helper fits doFinally's Action; the four pairs differ only in which request uses
        // them.
        view.showLoading();
    }

    /**
     * 请求后台接口结束,隐藏加载样式
     */
    private void hideLoadingForRemark() throws Exception {
        view.hideLoading();
    }
    // ================================== END 添加备注,显示加载样式

    // ================================== 请求显示/隐藏加载样式等待
    /**
     * 访问后台,获取浏览次数
     * @param disposable 请求的订阅
     */
    private void showLoadingForFrequency(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * 请求后台结束,隐藏加载样式
     */
    private void hideLoadingForFrequency() throws Exception {
        view.hideLoading();
    }
    // ================================== END 请求显示/隐藏加载样式等待


    // ================================== 删除封面显示/隐藏加载样式等待
    /**
     * 删除文件时,显示加载样式
     * @param disposable 请求的订阅
     */
    private void showLoadingForDelete(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * 请求后台结束,隐藏加载样式
     */
    private void hideLoadingForDelete() throws Exception {
        view.hideLoading();
    }
    // ================================== END 删除封面显示/隐藏加载样式等待


    // ================================== 更新文件显示/隐藏加载样式等待
    /**
     * 更新文件数据时,显示加载样式
     * @param disposable 请求的订阅
     */
    private void showLoadingForDetails(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * 请求后台结束,隐藏加载样式
     */
    private void hideLoadingForDetails() throws Exception {
        view.hideLoading();
    }
    // ================================== END 更新文件显示/隐藏加载样式等待


    /**
     * 更新加密文件数据
     * @param secret 文件标识
     * @param fileName 源文件名称
     * @param aesKey 秘钥
     * @param opened 是否打开分享链接功能
     * @param hidden 是否允许分享
     */
    public void updateFileDetails(String secret, String fileName, String aesKey,
                                  String opened, String hidden) {
        // doFinally hides loading after onNext plus onComplete, or after onError, so the view sees
        // the result before loading is hidden.
        model.uploadEncryptedFile(secret, fileName, aesKey, opened, hidden)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForDetails)
                .doFinally(this::hideLoadingForDetails)
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseBean response) {
                        // The event is posted for any response, without checking its status,
                        // unlike deleteEncryptedFile, which checks for "1".
                        view.showResult(response);
                        // 更新文件,刷新封面
                        EventBus.getDefault().post(EventMessage.create("updateDateAndTimes", null));
                    }// end onNext

                    @Override
                    public void onError(Throwable t) {
                        // null tells the view the request failed, as opposed to a server response
                        // it must inspect.
                        view.showResult(null);
                    }// end onError

                    @Override
                    public void onComplete() {}
                });
    }// end updateFileDetails


    /**
     * 修改文件备注
     * @param secret 文件标识
     * @param remark 备注
     */
    public void updateFileRemark(String secret, String remark) {
        // Same pipeline as updateFileDetails; only the model call and its loading helpers differ.
        model.updateFile(secret, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForRemark)
                .doFinally(this::hideLoadingForRemark)
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseBean bean) {
                        // As with detail updates, the refresh event follows any response, whatever
                        // its status.
                        view.showResult(bean);
                        // 更新文件,刷新封面
                        EventBus.getDefault().post(EventMessage.create("updateDateAndTimes", null));
                    }// end onNext

                    @Override
                    public void onError(Throwable t) {
                        view.showResult(null);
                    }// end onError

                    @Override
                    public void onComplete() {}
                });
    }// end updateFileRemark


    /**
     * 访问后台,获取浏览次数
     * @param fileId 访问 viewLog 文件的ID
     */
    public void requestCanSeeFrequency(String fileId) {
        // The model call also receives the activity, and the result is delivered on the main
        // thread.
        model.loadEncFilesTimes(view.getActivity(), fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForFrequency)
                .doFinally(this::hideLoadingForFrequency)
                .subscribe(new Observer<EncFilesTimesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(EncFilesTimesBean encFilesTimesBeans) {
                        Logger.debug("toReqCanSeeFrequency beans is " + encFilesTimesBeans);
                        // Only the first result's view log is shown; an empty list shows no view
                        // log.
                        if (encFilesTimesBeans.getResult().isEmpty()) {
                            view.showViewLogs(null);
                            return;
                        }
                        // With results [A, B], only A's view log is shown.
                        view.showViewLogs(encFilesTimesBeans.getResult().get(0).getViewLog());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On error, as with an empty result, the view gets null, so it cannot tell
                        // the two cases apart.
                        Logger.error("toReqCanSeeFrequency e is " + t);
                        view.showViewLogs(null);
                    }

                    @Override
                    public void onComplete() {}
                });
    }// end requestCanSeeFrequency

    /**
     * 打开加密文件的条件设置页面
     * @param beanInfo 加密文件信息
     * @param filePath 加密文件的存储路径
     */
    public void openFileConditionPage(EncryptedFilesBean beanInfo, String filePath) {
        // Uses finishEncryptedFilePath, whereas a fresh capture uses startEncryptedFilePath, and
        // it sends the bean itself; putExtra accepts the bean only because EncryptedFilesBean is
        // Serializable or Parcelable.
        Intent intent = new Intent(view.getActivity(), ConditionUseActivity.class);
        intent.putExtra("encryptedFileInformation", beanInfo);// 加密文件信息
        intent.putExtra("finishEncryptedFilePath", filePath);
        intent.putExtra("isShareBind", false);
        view.getActivity().startActivity(intent);
    }// end openFileConditionPage


    /**
     * 删除加密文件
     * @param fileId 文件ID
     * @param encFilePath 加密文件路径
     * @param sourceFilePath 源文件路径
     */
    public void deleteEncryptedFile(String fileId, String encFilePath, String sourceFilePath) {
        model.saveFile(fileId, "1") // 标识“1”为删除
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForDelete)
                .doFinally(this::hideLoadingForDelete)
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(BaseBean response) {
                        // The view sees every response, including a failed status, before the
                        // status is checked.
                        view.showResult(response);
                        // Local paths are removed, the event posted and the activity finished only
                        // for status "1"; any other status leaves everything in place.
                        if ("1".equals(response.getStatus())) {
                            GlobalData.Sm.instance(view.getActivity()).removePath(encFilePath);
                            // Both the encrypted file and its source path are dropped so the
                            // count refreshed by "deleteFiles" matches.
                            GlobalData.Sm.instance(view.getActivity()).removePath(sourceFilePath);
                            // 更新页面数据
                            EventBus.getDefault().post(EventMessage.create("deleteFiles", null));
                            // 关闭当前界面
                            view.getActivity().finish();
                        }// end if
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showResult(null);
                    }

                    @Override
                    public void onComplete() {}
                });
    }// end deleteEncryptedFile

}// end FSFileDetailsPresenter
