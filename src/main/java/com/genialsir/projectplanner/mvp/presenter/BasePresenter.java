/*
 * Base presenter that pairs a model with a view. Registration is decided once in the constructor
 * and undone in finish2, which the MVP base screens call in onDestroy.
 */
package com.genialsir.projectplanner.mvp.presenter;

import org.greenrobot.eventbus.EventBus;

import app.callback.ActionListener;
import app.callback.DoneListener;

/**
 * Holds the model and the view; presenters whose usesEventBus() answers true are registered on the
 * event bus once, and finish2() takes them off it (both buses) and finishes the model.
 */
public abstract class BasePresenter<M, V> implements DoneListener {
    protected M model;
    protected V view;

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
        // usesEventBus is called from this constructor before subclass fields are set, so an
        // override must return a fixed value. The isRegistered check avoids the error EventBus
        // raises on a second registration.
        if (usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public BasePresenter(V view) {
        this(null, view);
    }

    public boolean usesEventBus() {
        return false;
    }

    @Override
    public void finish2() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The older bus is checked too, so subclasses that registered there themselves are also
        // removed.
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        if (model instanceof ActionListener) {
            ((ActionListener) model).execute();
        }
    }
}
