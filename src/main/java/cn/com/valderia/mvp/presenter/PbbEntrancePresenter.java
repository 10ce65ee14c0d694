/*
 * Builds the list of PBB sources in two steps driven by events. refreshPbbFiles stores the
 * filters, snapshots the SmDao records and has GlobalData search and load folder and root paths. A
 * PathsEvent with action code 10 then merges those paths and queries the model. With records it
 * uses queryPbbSources with the filters; without records it uses loadPbbSources with the paths and
 * sourceFilter only. Results go to showPbbSources, where null marks a failure or, on the second
 * tab, an empty path list. Other events refresh after downloads, clear the page, or merge a series
 * into the adapter's data before refreshing again.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.common.HistoryManager;
import app.mvp.contract.PbbSourceModel;
import app.mvp.contract.PbbSourceView;
import app.util.FileHelper;
import lib.log.core.Logger;
import app.event.EventMessage;

import cn.com.valderia.bean.PbbSourceBean;
import cn.com.valderia.mvp.ui.activity.PbbFacadeActivity;
import cn.com.valderia.mvp.ui.activity.SearchPbbSzActivity;
import cn.com.valderia.mvp.ui.view.popup.PbbHistoryPopup;
import cn.com.syvodor.base.PbbBaseApplication;
import cn.com.syvodor.bean.SmInfo;
import cn.com.syvodor.bean.event.SeriesPbbFileEvent;
import cn.com.syvodor.db.sm.SmDao;
import cn.com.syvodor.drm.HomeActivity;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.global.GlobalData;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;
import com.talralin.util.event.PathsEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PbbEntrancePresenter
        extends BasePresenter<PbbSourceModel, PbbSourceView> {
    /**
     * Records listed by refreshPbbFiles; until the first refresh it is null, so PathsEvent
     * handling uses loadPbbSources.
     */
    private List<SmInfo> smInfoList;
    /**
     * Merged and deduplicated folder and root paths, rebuilt on each PathsEvent. It is copied
     * before it is handed to the model, so a later event clearing it does not change a running
     * query.
     */
    private List<String> pbbFilePaths = new ArrayList<>();
    /**
     * Filters remembered from the last refreshPbbFiles call. Event-driven refreshes reuse
     * encryptedOnly but always pass "0" as the source filter.
     */
    private boolean encryptedOnly;
    private String sourceFilter = "0";

    public PbbEntrancePresenter(PbbSourceModel model, PbbSourceView rootView) {
        super(model, rootView);
        // Registering with the de.greenrobot bus delivers PathsEvent and SeriesPbbFileEvent to the
        // two onEventMainThread methods.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    private void hideLoadingForSeries() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForFiles(Disposable d) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForFiles() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForInit(Disposable d) throws Exception {
        view.showLoading();
    }

    private void hideLoadingForInit() throws Exception {
        view.hideLoading();
    }

    private void showLoadingForSeries(Disposable d) throws Exception {
        view.showLoading();
    }

    /**
     * Does not load the list itself. It saves the filters, rereads every SmDao record, then runs
     * GlobalData's searches and loads the paths used as folder (false) and root (true) lists by
     * onEventMainThread.
     */
    public void refreshPbbFiles(String sourceFilter, boolean encryptedOnly) {
        this.encryptedOnly = encryptedOnly;
        this.sourceFilter = sourceFilter;

        SmDao smDao = SmDao.getDao(view.getActivity(),true);
        smInfoList = smDao.listAll();
        GlobalData.searchTotal(view.getActivity(),true);
        GlobalData.searchPlainsFromSysDB(view.getActivity());
        GlobalData.Sm.instance(view.getActivity()).loadPaths(false);
        GlobalData.Sm.instance(view.getActivity()).loadPaths(true);
    }

    public void showSelectDialog() {
        new PbbHistoryPopup(view.getActivity(), HistoryManager.getInstance().loadHistory()).show();
    }

    public void openPbbFile(String path) {
        Intent intent = new Intent(view.getActivity(), PbbFacadeActivity.class);
        intent.putExtra("pbbFilePath",path);
        view.getActivity().startActivity(intent);
    }

    public void openSearchPbb() {
        Intent intent = new Intent(view.getActivity(), SearchPbbSzActivity.class);
        intent.putExtra("searchType", 0);
        view.getActivity().startActivity(intent);
    }

    /**
     * Skips null and unchecked items. A series item, one with a non-null folder map, adds every
     * path listed under its series name, and any other item adds its own path.
     */
    public List<String> collectSelectedPaths(List<PbbSourceBean> data) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) == null || !data.get(i).isFileChecked()) {
                // The "please select" error is checked only at the last item, so it fires exactly
                // when the list is non-empty and nothing is checked. For example, [checked,
                // unchecked] returns one path and shows no error. An empty list skips the loop and
                // returns empty, also with no error.
                if (paths.size() <= 0 && i == data.size() - 1) {
                    view.onError2(view.getActivity().getString(R.string.please_select_file));
                }
            } else {
                List<String> currentGroupFiles;
                if (data.get(i).getFolderMap() != null) {
                    currentGroupFiles = data.get(i).getFolderMap().get(data.get(i).getSeriesName());
                    if (currentGroupFiles != null) {
                        paths.addAll(currentGroupFiles);
                    }
                } else {
                    paths.add(data.get(i).getFilePath());
                }
            }
        }
        return paths;
    }

    /**
     * Only action code 10 triggers a load, but the path list is rebuilt for every event. Folder
     * paths come first, then root paths, a name found in both kept once.
     */
    public void onEventMainThread(PathsEvent pathsEventBus) {
        int actionCode = pathsEventBus.getType();
        try {
            ArrayList<String> folderFilePathList = GlobalData.Sm.instance(PbbBaseApplication.getInstance())
                    .getPaths(false);
            ArrayList<String> rootFilePathList = GlobalData.Sm.instance(PbbBaseApplication.getInstance())
                    .getPaths(true);
            pbbFilePaths.clear();

            folderFilePathList.addAll(rootFilePathList);
            pbbFilePaths.addAll(FileHelper.removeDuplicateNames(folderFilePathList));
            Logger.debug("mPbbFilePaths is " + pbbFilePaths);
            Logger.debug("smInfoList is " + smInfoList);
            // Any other action code leaves pbbFilePaths rebuilt without querying.
            if (actionCode == 10) {
                // With no paths, loading is hidden, and the view receives null only while the home
                // tab host exists and shows tab 1.
                if (pbbFilePaths == null || pbbFilePaths.isEmpty()) {
                    view.hideLoading();
                    if (HomeActivity.slideTabHost != null &&
                            HomeActivity.slideTabHost.getCurrentTabIndex() == 1) {
                        view.showPbbSources(null);
                    }
                    return;
                }
                // With records, the query also gets them and encryptedOnly. Each branch shows and
                // hides its own loading through doOnSubscribe and doFinally, so loading ends after
                // success or error.
                if (smInfoList != null && smInfoList.size() > 0) {
                    model
                        .queryPbbSources(new ArrayList<>(pbbFilePaths),smInfoList,sourceFilter,encryptedOnly)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> {
                            showLoadingForFiles(disposable);
                        }).doFinally(()->{
                            hideLoadingForFiles();
                        }).subscribe(new Observer<List<PbbSourceBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                            @Override
                            public void onNext(List<PbbSourceBean> pbbFileSourceList) {
                                view.showPbbSources(pbbFileSourceList);
                            }
                            @Override
                            public void onError(Throwable e) {
                                // A failed query clears the list by showing null.
                                view.showPbbSources(null);
                                Logger.error("getEncFileObservable Throwable is " + e);
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                } else {
                    Logger.debug("mPbbFilePaths is " + pbbFilePaths);
                    model.loadPbbSources(new ArrayList<>(pbbFilePaths),sourceFilter)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(disposable -> {
                                showLoadingForInit(disposable);
                            }).doFinally(()->{
                                hideLoadingForInit();
                            }).subscribe(new Observer<List<PbbSourceBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }
                                @Override
                                public void onNext(List<PbbSourceBean> pbbFileSourceList) {
                                    view.showPbbSources(pbbFileSourceList);
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // The same null display as the other branch, though this
                                    // failure is logged at debug level only.
                                    view.showPbbSources(null);
                                    Logger.debug("getInitEncFile Throwable is " + e);
                                }
                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        } catch (Exception ex) {
            // Any exception while reading paths or starting a query is only printed, and the view
            // is left as it was.
            ex.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so the Handler below uses the main Looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePbbFiles(EventMessage eventMessage) {
        if ("webDiskFileDownloaded".equals(eventMessage.getEventName())) {
            // Totals are searched again immediately. The list refresh and the message follow 300
            // ms later.
            GlobalData.searchTotal(view.getActivity(),false);
            final Bundle dataBundle = eventMessage.getBundle();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPbbFiles("0",encryptedOnly);
                    // Shows the download message from the bundle through onError2. String.valueOf
                    // turns a missing message into "null", and the bundle itself must not be null.
                    view.onError2(
                            String.valueOf(dataBundle.getString("downloadMsg"))
                    );
                }
            }, 300);
        }

        if ("refreshPbbFile".equals(eventMessage.getEventName())) {
            refreshPbbFiles("0", encryptedOnly);
        }

        if ("recentReadingFlag".equals(eventMessage.getEventName())) {
            // Clears the page without reloading anything.
            view.showEmpty();
        }
    }

    public void onEventMainThread(SeriesPbbFileEvent mergeEvent) {
        List<PbbSourceBean> currentSources = view.getAdapter().getData();
        // Skipped when the adapter holds no items or the event carries no SmInfo.
        if (currentSources.size() > 0 && mergeEvent.getSmInfo() != null) {
            model.mergePbbSource(mergeEvent.getSmInfo(),currentSources,sourceFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showLoadingForSeries(disposable);
                }).doFinally(()->{
                    hideLoadingForSeries();
                }).subscribe(new Observer<List<PbbSourceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(List<PbbSourceBean> updatedSources) {
                        view.showPbbSources(updatedSources);
                        // After the merged list is shown, refreshPbbFiles rereads records and
                        // paths as well, keeping encryptedOnly and resetting the source filter to
                        // "0".
                        refreshPbbFiles("0",encryptedOnly);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed merge shows null, which replaces the adapter's current items.
                        view.showPbbSources(null);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
        }
    }
}
