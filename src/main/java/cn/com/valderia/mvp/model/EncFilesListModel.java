/*
 * Model with no members of its own, relying only on BaseModel and ModelBase.
 */
package cn.com.valderia.mvp.model;

import app.mvp.contract.ModelBase;

import com.genialsir.projectplanner.mvp.model.BaseModel;

public class EncFilesListModel extends BaseModel implements ModelBase {}
