/*
 * Shows all encrypted files in tabs of an EncryptedFilesAdapter paged by a ViewPager, under a
 * fixed title, with a back button that closes the screen. initViews builds the adapter with
 * loadAll set to true and initListeners attaches it to the pager and tab strip, so initViews must
 * run first.
 */
package cn.com.valderia.mvp.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.mvp.contract.ViewBase;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.valderia.mvp.model.EncFilesListModel;
import cn.com.valderia.mvp.presenter.EncFilesListPresenter;
import cn.com.valderia.mvp.ui.adapter.EncryptedFilesAdapter;
import cn.com.syvodor.drm.R;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.view.BaseMvpActivity;

/**
 * 加密文件列表
 */
@ContentViewInject(contentViewID = R.layout.activity_enc_files_list)
public class EncFilesListActivity extends BaseMvpActivity<EncFilesListPresenter> implements ViewBase {
    @BindView(R.id.tv_simple_title)
    TextView tvSimpleTitle;
    @BindView(R.id.tl_encrypted_files)
    TabLayout tlEncryptedFiles;
    @BindView(R.id.vp_encrypted_files)
    ViewPager vpEncryptedFiles;

    private EncryptedFilesAdapter adapter;

    @Override
    protected void initListeners() {
        vpEncryptedFiles.setAdapter(adapter);
        tlEncryptedFiles.setupWithViewPager(vpEncryptedFiles);
    }

    @Override
    protected void initViews() {
        tvSimpleTitle.setText(R.string.manager_shared_files_title);
        adapter = new EncryptedFilesAdapter(getSupportFragmentManager());
        // Set before the adapter reaches the pager in initListeners; EncryptedPageActivity uses
        // the same adapter with false.
        adapter.loadAll = true;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wired to iv_go_back through the binding class's click listener rather than through a
     * setOnClickListener call in this activity.
     */
    @OnClick({R.id.iv_go_back})
    public void onFinish() {
        finish();
    }

    @Override
    public void createPresenter() {
        presenter = new EncFilesListPresenter(new EncFilesListModel(), this);
    }
}
