/*
 * Model with no members of its own, relying only on BaseModel and NoOpModel.
 */
package cn.com.valderia.mvp.model;

import app.mvp.contract.NoOpModel;

import com.genialsir.projectplanner.mvp.model.BaseModel;

public class LockScreenModel extends BaseModel implements NoOpModel {}
