/*
 * Joins a PlainModel and a PlainView through BasePresenter and adds no members beyond its
 * constructor.
 */
package cn.com.valderia.mvp.presenter;

import app.mvp.contract.PlainModel;
import app.mvp.contract.PlainView;

import com.genialsir.projectplanner.mvp.presenter.BasePresenter;

public class NewHomePresenter extends BasePresenter<PlainModel, PlainView> {

    public NewHomePresenter(PlainModel model, PlainView rootView) {
        super(model, rootView);
    }
}
