/*
 * Plain holder for one row of the PBB history table. queryListPBBDB creates one bean per cursor
 * row and copies each column into it through the setters.
 */
package cn.com.syvodor.suizhi.util.DB;

/**
 * pycPBB历史记录表
 */
public class PycPBBHistoryBean {
	private String fileid; //文件ID
	private String filePath; //文件路径
	private String fileName; //文件名称
	/**
	 * This and curDataType are set from cursor.getInt in queryListPBBDB, so beans from that method
	 * never hold null here.
	 */
	private Integer progress; //音频进度
    private Integer curDataType; //当前存储的数据状态
    private String firstSaveDate; // 第一次存储的时间
    private String updateSaveDate; //最新一次更新的时间
	public String getFileid() {
		return fileid;
	}
	public void setFileid(String fileid) {
		this.fileid = fileid;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public Integer getProgress() {
		return progress;
	}
	public void setProgress(Integer progress) {
		this.progress = progress;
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
