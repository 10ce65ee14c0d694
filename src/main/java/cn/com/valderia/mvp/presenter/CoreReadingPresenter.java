/*
 * Refreshes its view whenever an EventMessage named "showSZCourse" arrives over EventBus; other
 * events are ignored and no model is used.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.RefreshView;

import app.event.EventMessage;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

public class CoreReadingPresenter extends BasePresenter<Object, RefreshView> {
    public CoreReadingPresenter(RefreshView view) {
        super(view);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * 收到 showSZCourse 事件时刷新界面
     */
    @Subscribe()
    public void eventBusPost(EventMessage eventMessage) {
        if ("showSZCourse".equals(eventMessage.getEventName())) {
            //更新页面内容
            view.refresh();
        }
    }
}
