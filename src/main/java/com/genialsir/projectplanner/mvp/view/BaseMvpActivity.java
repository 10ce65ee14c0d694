/*
 * Base screen that fixes the setup order for every MVP activity and releases the presenter and
 * view bindings in onDestroy. The package-private hooks let LoadHelperActivity add list setup
 * between the steps.
 */
package com.genialsir.projectplanner.mvp.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.genialsir.projectplanner.annotation.ContentViewInject;
import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: the layout named by @ContentViewInject, its views bound, then the presenter, the data
 * and, unless the data step finished the screen, the views and the listeners.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {
    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentViewInject inject = getClass().getAnnotation(ContentViewInject.class);
        if (inject != null) {
            setContentView(inject.contentViewID());
        }
        // Binding after setContentView lets ButterKnife find the annotated views in the layout
        // that was just set.
        unbinder = ButterKnife.bind(this);
        onContentBound();
        createPresenter();
        initData();
        // If a subclass calls finish() in initData, the view and listener setup and onStarted are
        // skipped.
        if (isFinishing()) {
            return;
        }
        onDataReady();
        initViews();
        initListeners();
        onStarted();
    }

    /**
     * Package-private, so only classes in this package can override these hooks; they do nothing
     * by default.
     */
    void onContentBound() {
    }

    void onDataReady() {
    }

    void onStarted() {
    }

    protected abstract void createPresenter();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initListeners();

    @Override
    public void onClick(View v) {
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void onError2(@NonNull String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Unregisters the presenter from the event buses and finishes its model.
            presenter.finish2();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
