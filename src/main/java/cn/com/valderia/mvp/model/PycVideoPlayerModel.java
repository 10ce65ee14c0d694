package cn.com.valderia.mvp.model;

import com.genialsir.projectplanner.mvp.model.BaseModel;

import app.mvp.contract.SeriesModelBase;

/**
 * The video player asks its model for nothing.
 */
public class PycVideoPlayerModel extends BaseModel implements SeriesModelBase {
}
