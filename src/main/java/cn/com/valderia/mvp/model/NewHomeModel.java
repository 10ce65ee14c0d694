/*
 * Model with no members of its own, relying only on BaseModel and PlainModel.
 */
package cn.com.valderia.mvp.model;

import app.mvp.contract.PlainModel;

import com.genialsir.projectplanner.mvp.model.BaseModel;

public class NewHomeModel extends BaseModel implements PlainModel {
}
