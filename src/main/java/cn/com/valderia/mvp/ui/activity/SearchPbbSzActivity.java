/*
 * Runs a search screen over a list of combined items, in one of two modes chosen by the intent
 * extra "searchType". Mode 0 searches locally and never pages; mode 1 reloads sources and pages
 * through products. Base-class hooks drive the flow: initData reads the mode, refreshData and
 * loadMoreData ask the presenter for data, and the presenter answers through the view callbacks,
 * with showCombined filling the adapter. Each Enter key-down and each text edit in the search box
 * sends the current keyword and the adapter's current items to the presenter for name filtering.
 */
package cn.com.valderia.mvp.ui.activity;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.mvp.contract.PbbCombineView;
import app.util.FileHelper;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.bean.PbbSzCombineBean;
import cn.com.valderia.mvp.model.SearchPbbSzModel;
import cn.com.valderia.mvp.presenter.SearchPbbSzPresenter;
import cn.com.valderia.mvp.ui.adapter.SearchPbbSzAdapter;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperActivity;

import java.util.List;

@ContentViewInject(contentViewID = R.layout.activity_search_pbb_sz)
@LoadViewInject(recyclerViewID = R.id.rv_search_pbb_sz,refreshViewID = R.id.srl_search_pbb_sz)
public class SearchPbbSzActivity extends LoadHelperActivity<SearchPbbSzPresenter,PbbSzCombineBean> implements PbbCombineView {

    @BindView(R.id.et_pbb_sz_search)
    EditText etPbbSzSearch;

    //动态搜索的关键字
    private String keyword;

    /**
     * Read once in initData. Any value other than 0 or 1 makes refresh, load-more and showCombined
     * skip all mode-specific work.
     */
    private int searchType; //0为普通搜索，1为深圳搜索

    @Override
    public void showLoading() {
        showLoadingView(loadingView);
    }

    @Override
    public void showCombined(boolean haveMore, List<PbbSzCombineBean> combineBeans) {
        // Hands the results to the base class first, then sets the load-more footer for the
        // current mode.
        setListData(combineBeans);
        //普通搜索没有加载更多
        if (searchType == 0) {
            adapter.loadMoreEnd();
        } else if (searchType == 1) {
            if(!haveMore){
               adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError2(@NonNull String message) {
        ToastUtil.showShort(this,message);
    }

    @Override
    public void hideLoading() {
        hideLoadingView(loadingView);
    }

    @Override
    public void onEmpty() {
        // Only redraws the adapter with whatever data it already holds; no list is replaced here.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_search_cancel)
    public void onFinish() {
        // Closes the soft keyboard attached to the search box before the activity ends.
        FileHelper.hideKeyboard(etPbbSzSearch);
        finish();
    }

    @Override
    protected BaseQuickAdapter<PbbSzCombineBean, BaseViewHolder> createAdapter() {
        return new SearchPbbSzAdapter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Falls back to 0, the local search, when the extra is absent.
        searchType = getIntent().getIntExtra("searchType", 0);
    }

    @Override
    protected void initListeners() {
        // Both listeners call applySearchName, so pressing Enter after typing filters again with
        // the trimmed text.
        etPbbSzSearch.setOnKeyListener(keyListener);
        etPbbSzSearch.addTextChangedListener(textWatcher);
    }

    @Override
    protected void refreshData() {
        if (searchType == 0) { //普通搜索
            presenter.refreshLocalSearch();
        } else if (searchType == 1) { //深圳搜索
            // A mode 1 refresh re-requests the sources first, then asks for the page number the
            // base class currently reports.
            presenter.retryLoadSzSources();
            presenter.loadProductPage(getPageNum());
        }
    }

    /**
     * 深圳搜索加载数据
     */
    @Override
    protected void loadMoreData() {
        // Load-more is ignored in mode 0, which matches the loadMoreEnd call showCombined makes
        // for that mode.
        if (searchType == 1) {
            presenter.loadProductPage(getPageNum());
        }
    }

    @Override
    public void createPresenter() {
        presenter = new SearchPbbSzPresenter(new SearchPbbSzModel(),this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of an Enter press triggers filtering, so one press filters
            // once instead of twice.
            if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                // If getText() is null, keyword keeps its previous value, and that earlier keyword
                // is passed on.
                if (etPbbSzSearch.getText() != null) {
                    keyword = etPbbSzSearch.getText().toString().trim();
                }
                presenter.applySearchName(keyword, adapter.getData());
            }
            // Returning false leaves the key event unconsumed, so the EditText still processes
            // Enter itself.
            return false;
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Unlike the Enter path, this text is not trimmed, so leading or trailing spaces reach
            // the presenter.
            keyword = String.valueOf(s);
            presenter.applySearchName(keyword, adapter.getData());
        }
    };

}
