/*
 * Shows a refreshable list of encrypted files for one make type, limiting each kind to five
 * visible entries unless told to load all. initData reads the make type and the load-all flag from
 * the arguments, and refreshData asks the presenter to load. showEncryptedFiles marks each bean as
 * shown or hidden before handing the list to the base fragment. When the list is capped and more
 * than five entries of the current type exist, an underlined link lets the user ask the presenter
 * to open the full list.
 */
package cn.com.valderia.mvp.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mvp.contract.EncryptedFilesView;

import butterknife.BindView;

import cn.com.valderia.bean.EncryptedFilesBean;
import cn.com.valderia.mvp.model.PbbEncFilesModel;
import cn.com.valderia.mvp.presenter.PbbEncFilesPresenter;
import cn.com.valderia.mvp.ui.adapter.PbbEncFilesAdapter;
import cn.com.syvodor.drm.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.annotation.LoadViewInject;
import com.genialsir.projectplanner.mvp.view.LoadHelperFragment;

import java.util.List;

@ContentViewInject(contentViewID = R.layout.fragment_pbb_enc_files)
@LoadViewInject(recyclerViewID = R.id.rv_pbb_enc_files, refreshViewID = R.id.srl_pbb_enc_files)
public class PbbEncFilesFragment extends LoadHelperFragment<PbbEncFilesPresenter, EncryptedFilesBean> implements EncryptedFilesView {
    @BindView(R.id.tv_enter_more)
    TextView tvEnterMore;

    /**
     * Both fields are read from the arguments in initData, so getArguments must be non-null when
     * this fragment starts.
     */
    private int makeType;
    private boolean loadAllFiles;

    @Override
    public void showLoading() {
        showRefreshing(refreshLayout);
    }

    @Override
    public void hideLoading() {
        hideRefreshing(refreshLayout);
    }

    @Override
    protected BaseQuickAdapter<EncryptedFilesBean, BaseViewHolder> createAdapter() {
        return new PbbEncFilesAdapter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        makeType = getArguments().getInt("makeType", 1);
        loadAllFiles = getArguments().getBoolean("isLoadAll", false);
        showRefreshing(refreshLayout);
    }

    @Override
    protected void initListeners() {
        tvEnterMore.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        // The link stays hidden until showEncryptedFiles has counted entries. setFlags replaces
        // every paint flag, so anti-aliasing is turned back on afterwards.
        tvEnterMore.setVisibility(View.GONE);
        tvEnterMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEnterMore.getPaint().setAntiAlias(true);
    }

    @Override
    protected void refreshData() {
        presenter.loadEncryptedFiles();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base fragment's own click handling still applies.
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.tv_enter_more) {
            presenter.openEncFilesList();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new PbbEncFilesPresenter(new PbbEncFilesModel(), this);
    }

    @Override
    public void showEncryptedFiles(List<EncryptedFilesBean> list) {
        // A null list empties the adapter and ends paging instead of being treated as an error.
        if (list == null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.loadMoreEnd();
            return;
        }
        int makeTypeOneCount = 0;
        int makeTypeZeroCount = 0;
        // Counts make types "1" and "0" separately, and entries of any other make type keep their
        // current show flag. Example: with loadAllFiles false and seven type-"1" entries, the
        // first five are shown and the last two are not. The count of 7 then makes the link
        // visible when makeType is 1.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCurShowMakeType(makeType);
            if (String.valueOf(1).equals(list.get(i).getMakeType())) {
                makeTypeOneCount++;
                if (!loadAllFiles) {
                    list.get(i).setShow(makeTypeOneCount <= 5);
                } else {
                    list.get(i).setShow(true);
                }
            } else if (String.valueOf(0).equals(list.get(i).getMakeType())) {
                makeTypeZeroCount++;
                if (!loadAllFiles) {
                    list.get(i).setShow(makeTypeZeroCount <= 5);
                } else {
                    list.get(i).setShow(true);
                }
            }
        }
        // In capped mode the adapter's load-more footer is replaced with emptyLoadMoreView. With
        // loadAllFiles true, the adapter keeps its current footer.
        if (!loadAllFiles && 1 == makeType) {
            tvEnterMore.setVisibility(makeTypeOneCount <= 5 ? View.GONE : View.VISIBLE);
            adapter.setLoadMoreView(emptyLoadMoreView);
        } else if (!loadAllFiles && makeType == 0) {
            tvEnterMore.setVisibility(makeTypeZeroCount <= 5 ? View.GONE : View.VISIBLE);
            adapter.setLoadMoreView(emptyLoadMoreView);
        }
        setListData(list);
        adapter.loadMoreEnd();
    }

    /**
     * Returns 0 for its layout and for every state view, and is installed only in capped mode.
     */
    private LoadMoreView emptyLoadMoreView = new LoadMoreView() {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return 0;
        }

        @Override
        protected int getLoadFailViewId() {
            return 0;
        }

        @Override
        protected int getLoadEndViewId() {
            return 0;
        }
    };
}
