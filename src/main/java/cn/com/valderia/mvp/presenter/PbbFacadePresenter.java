/*
 * Loads an SmInfo for a pbb file path through the model and reacts to two named events on the
 * org.greenrobot bus. acquireSmInfo subscribes to the model's observable on the io scheduler and
 * receives results on the main thread, with view.showLoading before the load and view.hideLoading
 * after it. A successful item goes to view.showSmInfo, and any error is passed on as
 * view.showSmInfo(null), so the view must treat null as a failure. eventBusPost either finishes
 * the activity or opens an update dialog, and postRefreshPbbFile broadcasts a refresh event.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.SmInfoModel;
import app.mvp.contract.SmInfoView;

import app.event.EventMessage;
import lib.log.core.Logger;

import cn.com.valderia.mvp.ui.view.dialog.SingleBtnDialog;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PbbFacadePresenter extends BasePresenter<SmInfoModel, SmInfoView> {

    public PbbFacadePresenter(SmInfoModel model, SmInfoView view) {
        super(model, view);
    }

    /**
     * Returns true; eventBusPost below only receives events while this presenter is registered on
     * the default bus.
     */
    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Hooked to doOnSubscribe, so it runs once per load before any result; it forwards to
     * view.showLoading and ignores the disposable.
     */
    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Called from doFinally, so it runs once whether the load completes, fails or is disposed.
     */
    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    @Subscribe
    public void eventBusPost(EventMessage message) {
        // Each name is checked on its own rather than with else-if; a name that matches neither
        // check does nothing.
        if ("showSZCourse".equals(message.getEventName())) {
            view.getActivity().finish();
        }

        if ("promptToUpdate".equals(message.getEventName())) {
            // The dialog is shown first and gets its hint text afterwards, taken from the
            // activity's string resources.
            SingleBtnDialog foundNewVersionDialog = new SingleBtnDialog(view.getActivity());
            foundNewVersionDialog.showDialog();
            foundNewVersionDialog.setHintText(view.getActivity().getString(R.string.update_description));
        }
    }

    /**
     * The path is logged and then handed to the model unchanged; the result reaches the view only
     * through showSmInfo.
     */
    public void acquireSmInfo(String pbbFilePath) {
        Logger.debug("SZ acquirePbbSmInfo pbbFilePath is " + pbbFilePath);
        model.loadSmInfo(view.getActivity(), pbbFilePath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new Observer<SmInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmInfo smInfo) {
                        view.showSmInfo(smInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSmInfo(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 推送刷新pbb文件的事件
     */
    public void postRefreshPbbFile() {
        // Posts with a null payload on the default bus; subscribers recognise it only by the name
        // refreshPbbFile.
        EventBus.getDefault().post(EventMessage.create("refreshPbbFile", null));
    }
}
