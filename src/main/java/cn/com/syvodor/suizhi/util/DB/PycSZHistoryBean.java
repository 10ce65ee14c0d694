/*
 * Plain holder for one SZ history row, built by queryListSZDB with one bean per cursor row. It
 * carries no login name, because the query has already limited rows to the current user.
 */
package cn.com.syvodor.suizhi.util.DB;

/**
 * pycSZ历史记录表
 */
public class PycSZHistoryBean {
	private String myProid;// 课件ID
	/**
	 * Filled from the COLLECTION_ID column, which updateInsertSZDB writes from the player bean's
	 * file ID.
	 */
	private String collectionid;// 文件ID
	/**
	 * This field, the two episode counters and curDataType are set from cursor.getInt in
	 * queryListSZDB, so beans from there never hold null.
	 */
	private Integer progress;// 当前课程播放的实际进度
	private Integer currentEpisode;// 当前课程播放的集数
	private Integer downloadEpisodenum;// 当前课程已下载集数
	private Integer curDataType; // 当前存储的数据状态
	private String firstSaveDate; // 第一次存储的时间
	private String updateSaveDate; //最新一次更新的时间
	public String getMyProid() {
		return myProid;
	}
	public void setMyProid(String myProid) {
		this.myProid = myProid;
	}
	public String getCollectionid() {
		return collectionid;
	}
	public void setCollectionid(String collectionid) {
		this.collectionid = collectionid;
	}
	public Integer getProgress() {
		return progress;
	}
	public void setProgress(Integer progress) {
		this.progress = progress;
	}
	public Integer getCurrentEpisode() {
		return currentEpisode;
	}
	public void setCurrentEpisode(Integer currentEpisode) {
		this.currentEpisode = currentEpisode;
	}
	public Integer getDownloadEpisodenum() {
		return downloadEpisodenum;
	}
	public void setDownloadEpisodenum(Integer downloadEpisodenum) {
		this.downloadEpisodenum = downloadEpisodenum;
	}
	public Integer getCurDataType() {
		return curDataType;
	}
	public void setCurDataType(Integer curDataType) {
		this.curDataType = curDataType;
	}
	public String getFirstSaveDate() {
		return firstSaveDate;
	}
	public void setFirstSaveDate(String firstSaveDate) {
		this.firstSaveDate = firstSaveDate;
	}
	public String getUpdateSaveDate() {
		return updateSaveDate;
	}
	public void setUpdateSaveDate(String updateSaveDate) {
		this.updateSaveDate = updateSaveDate;
	}

	
}
