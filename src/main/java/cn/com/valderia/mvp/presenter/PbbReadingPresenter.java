/*
 * Submits an SmInfo through the model to obtain an SmResult, and builds an advert image link from
 * an id. fetchSmResult subscribes on the io scheduler, observes on the main thread and brackets
 * the request with view.showLoading and view.hideLoading. Each emitted result goes to
 * view.onSmResult, while an error is reported as onSmResult(null), so the view must treat null as
 * a failure. buildAdvertUrl returns directly whatever ImageLinkFetcher gives for the composed
 * request.
 */
package cn.com.valderia.mvp.presenter;

import android.app.Activity;

import app.mvp.contract.SmResultView;
import app.mvp.contract.SmResultModel;
import app.media.ImageLinkFetcher;

import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.conn.SmResult;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PbbReadingPresenter extends BasePresenter<SmResultModel, SmResultView> {

    public PbbReadingPresenter(SmResultModel model, SmResultView view) {
        super(model, view);
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoading() throws Exception {
        view.hideLoading();
    }

    public void fetchSmResult(Activity activity, SmInfo smInfo) {

        model.submitSmInfo(activity, smInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> hideLoading())
                .subscribe(new Observer<SmResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmResult smResult) {
                        view.onSmResult(smResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is dropped; only the null result tells the view that
                        // the submit failed.
                        view.onSmResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public String buildAdvertUrl(int fid) {
        ImageLinkFetcher linkFetcher = new ImageLinkFetcher();
        // fid is concatenated without encoding as the last query parameter of a fixed handler
        // endpoint, so for fid 42 the request ends in fid=42.
        return linkFetcher.fetchImageLink("http://api.example/Handler/deployadvertshow.ashx?fid=" + fid);
    }
}
