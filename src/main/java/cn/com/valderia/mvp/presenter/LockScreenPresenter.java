/*
 * Finishes the carrier's activity when an EventMessage named Intent.ACTION_SCREEN_OFF arrives, and
 * ignores other event names.
 */
package cn.com.valderia.mvp.presenter;

import android.content.Intent;

import app.mvp.contract.ActivityCarrier;
import app.mvp.contract.NoOpModel;

import app.event.EventMessage;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 锁屏View的预处理,就一句结束当前Activity
 */
public class LockScreenPresenter extends BasePresenter<NoOpModel, ActivityCarrier> {

    public LockScreenPresenter(NoOpModel model, ActivityCarrier rootView) {
        super(model, rootView);
    }// end constructor


    @Subscribe
    public void eventBusReceiver(EventMessage event) {
        // 屏幕被关闭
        if(Intent.ACTION_SCREEN_OFF.equals(event.getEventName())) {
            // Only the activity exposed by the view is finished; the model takes no part.
            view.getActivity().finish();
        }// end if
    }// end eventBusReceiver

    /** 重写这个方法返回true表示需要使用EventBus */
    @Override
    public boolean usesEventBus() {
        return true;
    }
}// end LockScreenPresenter
