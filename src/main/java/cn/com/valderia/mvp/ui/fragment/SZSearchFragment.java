/*
 * Runs a product search as the user types or presses Enter in the search box, and shows the
 * results in a list held by the LoadHelperFragment base. The key listener and the text watcher
 * both store the current text in keyword. When that text is non-empty, each asks SZSearchPresenter
 * for local and then remote matches; when it is empty, each clears the adapter instead. The
 * presenter answers through showProducts, which fills the list, and through clearProducts, which
 * hides this fragment. Showing or hiding the fragment through its manager moves focus and the soft
 * keyboard onto or off the search box.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.mvp.contract.SZProductView;
import app.util.FileHelper;

import butterknife.BindView;

import cn.com.valderia.bean.SZProductBean;
import cn.com.valderia.mvp.model.SZSearchModel;
import cn.com.valderia.mvp.presenter.SZSearchPresenter;
import cn.com.valderia.mvp.ui.adapter.SZSearchAdapter;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;

import java.util.List;

/**
 * The annotations name the layout and the list's RecyclerView. The paging hooks refreshData and
 * loadMoreData are empty, so rows come only from keyword searches.
 */
@ContentViewInject(contentViewID = R.layout.fragment_sz_search)
@LoadViewInject(recyclerViewID = R.id.rv_sz_search)
public class SZSearchFragment extends LoadHelperFragment<SZSearchPresenter, SZProductBean> implements SZProductView {


    @BindView(R.id.tv_search_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.et_sz_search)
    EditText etSZSearch;

    /**
     * Last search text, shared by both listeners. The Enter handler stores it trimmed, while the
     * text watcher stores it as typed.
     */
    private String keyword;

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the down event of Enter, so the key's up event doesn't search a second
            // time. Returning false leaves the key for the EditText's own handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (etSZSearch.getText() != null) {
                    keyword = etSZSearch.getText().toString().trim();
                }
                // A box holding only spaces trims to empty, so the results are cleared instead of
                // searched.
                if (TextUtils.isEmpty(keyword)) {//清空搜索结果
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    return false;
                }
                presenter.searchLocalProducts(keyword);
                presenter.searchProducts(keyword);
            }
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
            // String.valueOf keeps leading and trailing spaces, so typing " ab" searches with the
            // space, unlike Enter, which trims it.
            keyword = String.valueOf(s);
            if (TextUtils.isEmpty(keyword)) {//清空搜索结果
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                return;
            }
            // Each edit, including every single typed character, starts both searches again, with
            // no delay between them.
            presenter.searchLocalProducts(keyword);
            presenter.searchProducts(keyword);
        }
    };


    @Override
    protected BaseQuickAdapter<SZProductBean, BaseViewHolder> createAdapter() {
        return new SZSearchAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
        // The cancel label is routed to this fragment's onClick.
        tvSearchCancel.setOnClickListener(this);
        etSZSearch.setOnKeyListener(keyListener);
        etSZSearch.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initViews() {

    }

    /**
     * When the presenter asks for the results to be cleared, the whole search layer is hidden
     * rather than just the list being emptied.
     */
    @Override
    public void clearProducts() {
        hideSearch();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel://关闭搜索层
                hideSearch();
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showSearch();
        } else {
            hideSearch();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new SZSearchPresenter(new SZSearchModel(), this);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Focus is requested first and focusability switched on next, before the keyboard is toggled
     * for the box.
     */
    private void showSearch() {
        etSZSearch.requestFocus();
        etSZSearch.setFocusable(true);
        etSZSearch.setFocusableInTouchMode(true);
        if (etSZSearch != null) {
            FileHelper.toggleKeyboard(etSZSearch);
        }
    }

    /**
     * For a child fragment, getFragmentManager is the parent's child manager, so this hides the
     * layer within the parent. commitAllowingStateLoss lets the hide run even after state has been
     * saved, though the change can then be lost on restore.
     */
    private void hideSearch() {
        getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        if (etSZSearch != null) {
            FileHelper.hideKeyboard(etSZSearch);
        }
    }

    /**
     * Hands the results to setListData and then ends load-more, since this fragment loads no
     * further pages.
     */
    @Override
    public void showProducts(List<SZProductBean> productBeans) {
        setListData(productBeans);
        adapter.loadMoreEnd();
    }
}
