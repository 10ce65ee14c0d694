/*
 * Joins a ModelBase and a ViewBase through BasePresenter and adds no behaviour of its own.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.ModelBase;
import app.mvp.contract.ViewBase;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

public class EncFilesListPresenter extends BasePresenter<ModelBase, ViewBase> {
    public EncFilesListPresenter(ModelBase model, ViewBase view) {
        super(model, view);
    }
}
