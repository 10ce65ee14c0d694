/*
 * Shows the user's product sources in a paged, refreshable list filtered by a type tab. It also
 * holds a panel for the most recently played item and an entry point to a hidden child search
 * fragment. A tab click sets productType and the tab styling, resets to page 1 and calls
 * refreshData; the presenter replies through showSzSources, showPage and hideLoading. The
 * downloaded link instead sets downloadRequested, so the next non-null list goes to
 * presenter.showSourceList instead of the adapter. The recent-play panel is filled from
 * PlayerSettings' saved player and toggled by EventBus messages, and the fragment is registered
 * for these between onCreate and onDestroy.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvp.contract.SzSourceView;
import app.player.launcher.PlayerNavigator;
import app.player.launcher.PlayerSettings;
import app.util.ToastUtil;
import app.util.ViewUtil;

import butterknife.BindView;

import app.event.EventMessage;

import cn.com.valderia.bean.SzSourceBean;
import cn.com.valderia.mvp.model.SzEntranceModel;
import cn.com.valderia.mvp.presenter.SzEntrancePresenter;
import cn.com.valderia.mvp.ui.adapter.SzEntranceAdapter;
import cn.com.valderia.pycplayer.bean.PycPlayerBean;
import cn.com.valderia.pycplayer.bean.SzPlayerBean;
import cn.com.syvodor.drm.R;
import cn.com.syvodor.suizhi.util.DB.PycSingleRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;
import com.squareup.picasso.Picasso;
import com.sz.mobilesdk.database.bean.Album;
import com.sz.mobilesdk.database.practice.AlbumDAOImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotations give the layout, the list and its pull-to-refresh view.
 */
@ContentViewInject(contentViewID = R.layout.fragment_sz_entrance)
@LoadViewInject(recyclerViewID = R.id.rv_sz_entrance, refreshViewID = R.id.srl_sz_entrance)
public class SzEntranceFragment extends LoadHelperFragment<SzEntrancePresenter, SzSourceBean> implements SzSourceView {

    @BindView(R.id.et_sz_search_entrance)
    EditText etSzSearchEntrance;
    @BindView(R.id.tv_sz_downloaded)
    TextView tvSzDownloaded;
    @BindView(R.id.ll_menu_all)
    LinearLayout llMenuAll;
    @BindView(R.id.iv_menu_all)
    ImageView ivMenuAll;
    @BindView(R.id.tv_menu_all)
    TextView tvMenuAll;
    @BindView(R.id.ll_menu_like)
    LinearLayout llMenuLike;
    @BindView(R.id.iv_menu_like)
    ImageView ivMenuLike;
    @BindView(R.id.tv_menu_like)
    TextView tvMenuLike;
    @BindView(R.id.ll_menu_doc)
    LinearLayout llMenuDoc;
    @BindView(R.id.iv_menu_doc)
    ImageView ivMenuDoc;
    @BindView(R.id.tv_menu_doc)
    TextView tvMenuDoc;
    @BindView(R.id.ll_menu_audio)
    LinearLayout llMenuAudio;
    @BindView(R.id.iv_menu_audio)
    ImageView ivMenuAudio;
    @BindView(R.id.tv_menu_audio)
    TextView tvMenuAudio;
    @BindView(R.id.ll_menu_video)
    LinearLayout llMenuVideo;
    @BindView(R.id.iv_menu_video)
    ImageView ivMenuVideo;
    @BindView(R.id.tv_menu_video)
    TextView tvMenuVideo;
    @BindView(R.id.ll_sz_no_source)
    LinearLayout llSzNoSource;
    @BindView(R.id.btn_shop_for_courses)
    Button btnShopForCourses;
    @BindView(R.id.rl_sz_recently_play)
    RelativeLayout rlSzRecentlyPlay;
    @BindView(R.id.iv_sz_recently_bg)
    ImageView ivSzRecentlyBG;
    @BindView(R.id.iv_sz_recently_review)
    ImageView ivSzRecentlyReview;
    @BindView(R.id.tv_sz_recently_file_name)
    TextView tvSzRecentlyFileName;
    @BindView(R.id.iv_sz_recently_play)
    ImageView ivSzRecentlyPlay;

    /**
     * Type code sent with every load: 0 all, 1 documents, 2 audio, 3 video, 5 favorites. It is
     * also written onto each received item's product info.
     */
    private String productType = "0";// 0全部1文档2音频3视频5收藏
    /**
     * Value last passed to showPage, compared with the next page number in loadMoreData. Before
     * any report it is 0, so any page number above 0 ends load-more.
     */
    private int totalCount;

    /**
     * Set only by the downloaded link in onClick and cleared at the start of every click. The
     * first non-null showSzSources also clears it; while it is set, results go to the presenter's
     * source list and not to the adapter.
     */
    private boolean downloadRequested = false;

    /**
     * Created once in initViews and added hidden under fl_search_content. A click on the entry box
     * shows it, and it hides itself.
     */
    private SZSearchFragment searchFragment;


    /**
     * Runs on the main thread. "SZFileMissing" hides the recent-play panel only when no player is
     * saved, "turnOnBackgroundPlayback" shows it only when one is, and other event names change
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusReceiver(EventMessage event) {
        PycPlayerBean playerBean = PlayerSettings.getInstance().getSavedPlayer();
        if ("SZFileMissing".equals(event.getEventName()) && (playerBean == null)) {
            rlSzRecentlyPlay.setVisibility(View.GONE);
        }
        if ("turnOnBackgroundPlayback".equals(event.getEventName()) && (playerBean != null)) {
            rlSzRecentlyPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseQuickAdapter<SzSourceBean, BaseViewHolder> createAdapter() {
        return new SzEntranceAdapter();
    }

    /**
     * Fills the recent-play panel, focuses the entry box and schedules the delayed check to run
     * one second later.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        showEmpty();
        etSzSearchEntrance.requestFocus();
        scheduleForbidCheck();
    }

    @Override
    protected void initListeners() {
        etSzSearchEntrance.setOnClickListener(this);
        tvSzDownloaded.setOnClickListener(this);
        llMenuAll.setOnClickListener(this);
        llMenuLike.setOnClickListener(this);
        llMenuDoc.setOnClickListener(this);
        llMenuAudio.setOnClickListener(this);
        llMenuVideo.setOnClickListener(this);
        btnShopForCourses.setOnClickListener(this);
        rlSzRecentlyPlay.setOnClickListener(this);
    }

    /**
     * Fills the recent-play panel from the saved player: the product name, the preview image and
     * the play/pause icon. The play icon shows only when the data type is 0 and the player reports
     * playing, so type 1 while playing still shows pause. A null saved player leaves the panel
     * unchanged. Any exception, such as one from a null SzPlayerBean, is printed and swallowed.
     * The panel is hidden when the name is empty.
     */
    @Override
    public void showEmpty() {
        try {
            PycPlayerBean playerBean = PlayerSettings.getInstance().getSavedPlayer();
            if (playerBean == null){
                return;
            }
            int type = playerBean.getSzPlayerBean().getCurDataType();
            SzPlayerBean szPlayerBean = playerBean.getSzPlayerBean();
            String fileName = szPlayerBean.getProductname();
            String imgUrl = szPlayerBean.getSzAlbumPreview();
            boolean playing = type == 0 && szPlayerBean.isPlay();
            tvSzRecentlyFileName.setText(fileName);
            Picasso.get().load(imgUrl).into(ivSzRecentlyReview);
            ivSzRecentlyPlay.setImageResource(playing ? R.mipmap.ic_player_play : R.mipmap.ic_player_pause);
            rlSzRecentlyPlay.setVisibility(TextUtils.isEmpty(fileName) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list on error without changing the empty-state view.
     */
    @Override
    public void showError() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showShort(activity, message);
    }

    /**
     * The entry box is made unfocusable, so a tap fires the click listener instead of starting an
     * edit, and the search fragment is added already hidden. The "all" tab starts selected,
     * matching productType "0"; each setSelectedViews call lists the chosen tab's pair first.
     */
    @Override
    protected void initViews() {
        etSzSearchEntrance.setFocusable(false);

        searchFragment = new SZSearchFragment();
        getChildFragmentManager().beginTransaction().add(R.id.fl_search_content, searchFragment).hide(searchFragment).commitAllowingStateLoss();

        ViewUtil.setSelectedViews(ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);

        ivSzRecentlyPlay.setImageResource(R.mipmap.ic_player_pause);
    }

    /**
     * Sets the page number back to 1 when the presenter asks for it.
     */
    @Override
    public void resetPage() {
        setPageNum(1);
    }

    @Override
    public void showPaused() {
        ivSzRecentlyPlay.setImageResource(R.mipmap.ic_player_pause);
    }


    /**
     * Reloads local products and requests the current page of remote ones for productType. onClick
     * sets the page to 1 before calling this.
     */
    @Override
    protected void refreshData() {
        presenter.reloadLocalProducts(productType);
        presenter.loadSuiZhiProducts(productType, getPageNum());
    }

    @Override
    protected void loadMoreData() {
        // getPageNum() is the next page index; once it passes totalCount the adapter is told there is no
        // more.
        if (getPageNum() > totalCount) {
            // For example, with totalCount 3, page 4 ends loading while page 3 is still requested.
            adapter.loadMoreEnd();
        } else {
            presenter.loadSuiZhiProducts(productType, getPageNum());
        }
    }

    /**
     * One second after the call, looks up the album for the saved player's product id. If that
     * album has a creator id, a forbid request is sent for the creator and product. Nothing is
     * sent when no player or album is found. The no-argument Handler binds to the calling thread's
     * looper, so the caller needs a thread that has one.
     */
    public void scheduleForbidCheck() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PycPlayerBean playerBean = PlayerSettings.getInstance().getSavedPlayer();
                if (playerBean != null && playerBean.getSzPlayerBean() != null) {
                    SzPlayerBean szPlayerBean = playerBean.getSzPlayerBean();
                    Album album = AlbumDAOImpl.getInstance().findAlbumByMyProId(szPlayerBean.getMyproid());
                    if (null != album && null != album.getProduct_creater_id()) {
                        PycSingleRequest.getInstance().requestForbid(album.getProduct_creater_id(), album.getMyproduct_id());
                    }
                }
            }
        }, 1000);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        boolean change = false;//需要刷新列表
        // Cleared before the switch on every click, so only the downloaded link leaves it set.
        downloadRequested = false;
        switch (v.getId()) {
            case R.id.et_sz_search_entrance:
                // Returns early when the fragment has no manager, then shows the search layer in
                // the child manager.
                if (getFragmentManager() == null){
                    return;
                }
                getChildFragmentManager().beginTransaction().show(searchFragment).commitAllowingStateLoss();
                break;
            case R.id.tv_sz_downloaded:
                downloadRequested = true;
                break;
            case R.id.ll_menu_all:
                change = true;
                ViewUtil.setSelectedViews(ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
                productType = "0";
                break;
            case R.id.ll_menu_like:
                change = true;
                ViewUtil.setSelectedViews(ivMenuLike,tvMenuLike,ivMenuAll,tvMenuAll,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
                productType = "5";
                break;
            case R.id.ll_menu_doc:
                change = true;
                ViewUtil.setSelectedViews(ivMenuDoc,tvMenuDoc,ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike,ivMenuAudio,tvMenuAudio,ivMenuVideo,tvMenuVideo);
                productType = "1";
                break;
            case R.id.ll_menu_audio:
                change = true;
                ViewUtil.setSelectedViews(ivMenuAudio,tvMenuAudio,ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike,ivMenuDoc,tvMenuDoc,ivMenuVideo,tvMenuVideo);
                productType = "2";
                break;
            case R.id.ll_menu_video:
                change = true;
                ViewUtil.setSelectedViews(ivMenuVideo,tvMenuVideo,ivMenuAll,tvMenuAll,ivMenuLike,tvMenuLike,ivMenuDoc,tvMenuDoc,ivMenuAudio,tvMenuAudio);
                productType = "3";
                break;
            // Also refreshes the list, after the presenter's notifyUIRefresh.
            case R.id.btn_shop_for_courses:
                change = true;
                presenter.notifyUIRefresh();
                break;
            // Resumes the last playback and, because change is set, also refreshes the list.
            case R.id.rl_sz_recently_play:
                change = true;
                PlayerNavigator.resumeLastPlayback(getHostActivity());
                break;
            // Any other clicked id also refreshes the list.
            default:
                change = true;
                break;
        }
        // The downloaded link asks for local products of type "0" with the flag set. While the
        // flag holds, showSzSources passes a non-null reply to the presenter.
        if (downloadRequested) {
            presenter.refreshLocalProducts("0", downloadRequested);
        } else if (change) {
            // Resets to page 1 and the refresh state before refreshData() reloads both local and remote
            // products for the current type.
            setPageNum(1);
            showRefreshing(refreshLayout);
            refreshData();
        }
    }

    /**
     * Stops the pull-to-refresh indicator.
     */
    @Override
    public void hideLoading() {
        hideRefreshing(refreshLayout);
    }

    /**
     * Stores the limit that loadMoreData compares with the next page number.
     */
    @Override
    public void showPage(int count) {
        totalCount = count;
    }

    /**
     * A null list means there are no sources: the list is emptied, the empty view is shown and the
     * recent-play panel is hidden, and downloadRequested is left as it is. A non-null list goes to
     * the presenter while a download is pending. Otherwise each item is tagged with productType
     * before setListData gets the list.
     */
    @Override
    public void showSzSources(List<SzSourceBean> dataList) {
        if (dataList == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            llSzNoSource.setVisibility(View.VISIBLE);
            rlSzRecentlyPlay.setVisibility(View.GONE);
        } else {
            if (downloadRequested) {
                downloadRequested = false;
                presenter.showSourceList(dataList);
                return;
            }
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).getProductInfo().setCurProductType(productType);
            }
            setListData(dataList);
            // Judged on the whole adapter data after setListData, not on this page alone.
            llSzNoSource.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void createPresenter() {
        presenter = new SzEntrancePresenter(new SzEntranceModel(), this);
    }

    /**
     * Registration here pairs with the unregister in onDestroy, and eventBusReceiver receives
     * messages only while it is in place.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
