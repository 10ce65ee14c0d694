/*
 * Loads the encrypted file list in two stages. loadEncryptedFiles requests the files, and on
 * success calls loadEncFilesTimes, which fetches times data, lets the model filter it into the
 * list the view shows, and hides loading when it finishes. The list from the first stage is not
 * passed on, so the view always gets what filterEncryptedFiles builds, even from null after a
 * failed times request. Events on the org.greenrobot bus reload the list: deletions and additions
 * rerun both stages after 300 ms, while updateDateAndTimes reruns only the second.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Handler;

import app.mvp.contract.EncryptedFilesLoader;
import app.mvp.contract.EncryptedFilesView;
import lib.log.core.Logger;
import app.event.EventMessage;

import cn.com.valderia.bean.EncFilesTimesBean;
import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.ui.activity.EncFilesListActivity;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PbbEncFilesPresenter
        extends BasePresenter<EncryptedFilesLoader, EncryptedFilesView> {

    public PbbEncFilesPresenter(EncryptedFilesLoader model, EncryptedFilesView rootView) {
        super(model,rootView);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * These pairs use the view's showLoading/hideLoading. loadEncryptedFiles shows
     * loading, and on success it is hidden by the doFinally of the times request.
     */
    private void showLoadingOnLoad(Disposable d) throws Exception {
        view.showLoading();
    }

    private void showLoadingOnTimes(Disposable d) throws Exception {
        view.showLoading();
    }

    private void hideLoadingOnTimes() throws Exception {
        view.hideLoading();
    }

    private void loadEncFilesTimes() {
        model.loadEncTimesList(view.getActivity())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                showLoadingOnTimes(disposable);
            }).doFinally(()->{
                hideLoadingOnTimes();
            }).subscribe(new Observer<EncFilesTimesBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }
                @Override
                public void onNext(EncFilesTimesBean bean) {
                    Logger.debug("PbbEncFilesPresenter beans is " + bean);
                    // The model turns the times bean into the list to display.
                    List<EncryptedFilesBean> encryptedFilesList = model
                            .filterEncryptedFiles(bean);
                    view.showEncryptedFiles(encryptedFilesList);
                }
                @Override
                public void onError(Throwable e) {
                    Logger.error("PbbEncFilesPresenter e is " + e);
                    // A failed times request still shows a list, built by the model from null,
                    // instead of leaving the view unchanged.
                    List<EncryptedFilesBean> encryptedFilesList = model
                            .filterEncryptedFiles(null);
                    view.showEncryptedFiles(encryptedFilesList);
                }
                @Override
                public void onComplete() {
                }
           });
    }

    public void openEncFilesList() {
        view.getActivity().startActivity(
                new Intent(view.getActivity(),EncFilesListActivity.class)
        );
    }

    public void loadEncryptedFiles () {
        model.loadEncryptedFiles(view.getActivity())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> {
                showLoadingOnLoad(disposable);
            })
            .subscribe(new Observer<List<EncryptedFilesBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(List<EncryptedFilesBean> encryptedFilesBeans) {
                    // The received list is ignored. The times request is chained from here, so the
                    // loading shown above stays until that request ends.
                    loadEncFilesTimes();
                }
                @Override
                public void onError(Throwable e) {
                    Logger.error("PbbEncFilesPresenter toLoadEncryptedData e is " + e);
                    // On failure the times request never starts, so loading is hidden here
                    // directly and the view gets null.
                    view.showEncryptedFiles(null);
                    view.hideLoading();
                }
                @Override
                public void onComplete() {
                }
            });
    }

    @Subscribe
    public void updateEncryptedFiles(EventMessage eventMessage) {
        if ("deleteFiles".equals(eventMessage.getEventName())
                || "addNewFile".equals(eventMessage.getEventName())) {
            // The reload runs 300 ms later through a Handler created on the thread that delivered
            // the event. Handler's no-argument constructor throws if that thread has no Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadEncryptedFiles();
                }
            },300);
        }

        if ("updateDateAndTimes".equals(eventMessage.getEventName())) {
            // Refreshes only the times and the filtered list, without reloading the files
            // themselves.
            loadEncFilesTimes();
        }
    }
}
