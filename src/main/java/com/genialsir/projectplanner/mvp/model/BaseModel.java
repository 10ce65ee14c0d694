/*
 * A no-op default, so every model can receive the presenter's final execute call; subclasses
 * override it to act when the presenter finishes.
 */
package com.genialsir.projectplanner.mvp.model;

import app.callback.ActionListener;

/**
 * Base of the models; execute() is the hook the presenter calls when it is finished.
 */
public class BaseModel implements ActionListener {

    @Override
    public void execute() {
    }
}
