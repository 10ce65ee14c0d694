/*
 * Drives the file-details screen: it asks the model for a file's AC info and activation states, or
 * for its deletion, and hands each answer to the view. Every request runs on the io scheduler and
 * delivers on the main thread. The info and delete requests wrap themselves in the view's loading
 * indicator through doOnSubscribe and doFinally; the two state loads show none. A failed request
 * reaches the view as null, so each show method must accept null. A delete whose status is "1"
 * drops both stored paths, posts a "deleteFiles" event and closes the activity.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;

import app.mvp.contract.ActiveStateModel;
import app.mvp.contract.ActiveStateView;

import cn.com.valderia.base.BaseBean;
import cn.com.valderia.bean.ACInfoBean;
import cn.com.valderia.bean.ActiveStateBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.global.GlobalData;

import app.event.EventMessage;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件详情界面的 Presenter
 */

public class BDFileDetailsPresenter extends BasePresenter<ActiveStateModel, ActiveStateView> {
    /**
     * The model and view fields used by every method below are the ones handed to BasePresenter
     * here.
     */
    public BDFileDetailsPresenter(ActiveStateModel model, ActiveStateView view) {
        super(model, view);
    }

    /**
     * Loading is signalled through view.showLoading() and cleared through view.hideLoading(); the
     * disposable is unused.
     */
    private void showLoadingForFiles(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Passed to doFinally, so it runs after success, error or disposal alike and the indicator
     * never stays up.
     */
    private void hideLoadingForFiles() throws Exception {
        view.hideLoading();
    }

    /**
     * Called by doOnSubscribe in loadAcInfo, on subscription and before the request starts.
     */
    private void showLoadingForInfo(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForInfo() throws Exception {
        view.hideLoading();
    }

    /**
     * 查看具体使用条件的界面
     */
    public void openConditionUse(EncryptedFilesBean encryptedFileInformation, String localPath) {
        // The view's activity is both the Intent's context and the one that starts it, so this
        // needs a live activity.
        Intent intent = new Intent(view.getActivity(), ConditionUseActivity.class);
        intent.putExtra("encryptedFileInformation", encryptedFileInformation);
        intent.putExtra("finishEncryptedFilePath", localPath);
        // isShareBind is always true from here; finishEncryptedFilePath is the key
        // ConditionUsePresenter reads from its activity's intent as the path to share.
        intent.putExtra("isShareBind", true);
        view.getActivity().startActivity(intent);
    }

    /**
     * 删除作品
     */
    public void deleteFiles(String fileId, String localPath, String sourceFilePath) {
        // The literal "1" goes to submitActive as is; whether local cleanup follows depends only
        // on the status in the reply.
        model.submitActive(fileId, "1").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForFiles).doFinally(this::hideLoadingForFiles)
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the view gets null and nothing local is removed.
                        view.showResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final BaseBean baseBean) {
                        // The view sees every reply, including one whose status is not "1", before
                        // any cleanup runs.
                        view.showResult(baseBean);
                        if ("1".equals(baseBean.getStatus())) {
                            // Both the encrypted file's path and its source's path are removed,
                            // since either may be recorded for the same file.
                            GlobalData.Sm.instance(view.getActivity()).removePath(localPath);
                            GlobalData.Sm.instance(view.getActivity()).removePath(sourceFilePath);
                            // Subscribers learn of the deletion only by the event name; no payload
                            // is sent.
                            EventBus.getDefault().post(EventMessage.create("deleteFiles",null));
                            // Finishing comes last, so the removals and the event above still have
                            // a valid activity to use.
                            view.getActivity().finish();
                        }
                    }
                });
    }

    /**
     * 请求BD文件信息
     */
    public void loadAcInfo(String fileId) {
        // The view receives only the result part of the BaseBean, or null when the request fails.
        model.loadAcInfo(fileId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForInfo).doFinally(this::hideLoadingForInfo)
                .subscribe(new Observer<BaseBean<ACInfoBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showAcInfo(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final BaseBean<ACInfoBean> baseBean) {
                        view.showAcInfo(baseBean.getResult());
                    }
                });
    }

    /**
     * 请求激活状态
     */
    public void loadActiveStates(String fileId) {
        // Unlike loadAcInfo, no loading indicator is shown for this request.
        model.loadActiveStates(fileId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ActiveStateBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error yields null rather than an empty list.
                        view.showActiveStates(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final BaseBean<List<ActiveStateBean>> baseBean) {
                        view.showActiveStates(baseBean.getResult());
                    }
                });
    }

    /**
     * Same handling as loadActiveStates, for the states still waiting for activation (the
     * inactivated tab); both feed showActiveStates.
     */
    public void loadActiveStateHistory(String fileId) {
        // This uses a different model call but the same view method, so if both loads run,
        // whichever answers last decides what showActiveStates shows.
        model.loadActiveStateHistory(fileId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ActiveStateBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showActiveStates(null);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(final BaseBean<List<ActiveStateBean>> baseBean) {
                        view.showActiveStates(baseBean.getResult());
                    }
                });
    }

}
