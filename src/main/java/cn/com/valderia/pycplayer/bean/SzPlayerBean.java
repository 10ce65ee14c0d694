/*
 * Records a user's sz playback state: file id, progress, current and downloaded episode counts,
 * play type, a playing flag, album preview and introduction strings, an album id, a name and a
 * viewing mode. The accessors store and return values without validation. toString prints a subset
 * of the fields for logging.
 */
package cn.com.valderia.pycplayer.bean;

import java.io.Serializable;

/**
 * SzAudioBean
 * 描述：sz用户播放记录实体类
 */
public class SzPlayerBean implements Serializable {
    /** 标志码 */
    private static final long serialVersionUID = 1121888570305831012L;
    /** sz文件 fileId */
    private String fileID;
    /** 播放进度 */
    private long progress;
    /** szFileID 当前播放的集数 */
    private int currentEpisode;
    /** szFileID 已下载的集数 */
    private int downloadEpisodeNum;
    /** 播放类型 */
    private int playType;
    /** 是否播放 */
    private boolean isPlay = false;
    /** 专辑简介 */
    private String szAlbumPreview;
    /** 专辑详情页面 */
    private String introductionPage;
    /** 介绍类型*/
    private String introductionType;
    /** 专辑id */
    private String myproid;
    /** 中文名称*/
    private String productname;

    /** 观看模式 */
    private int curDataType = PycPlayerBean.AUDIO;

    /**
     * Defaults to PycPlayerBean.AUDIO (0). VIDEO is 1 and PDF is 2 in that class, but the setter
     * accepts any int.
     */
    public int getCurDataType() {
        return curDataType;
    }
    /**
     * Not checked against downloadEpisodeNum, and negative values are stored as given.
     */
    public int getCurrentEpisode() {
        return currentEpisode;
    }
    public int getDownloadEpisodeNum() {
        return downloadEpisodeNum;
    }
    public String getFileID() {
        return fileID;
    }
    public String getIntroductionPage() {
        return introductionPage;
    }
    public String getIntroductionType() {
        return introductionType;
    }
    public String getMyproid() {
        return myproid;
    }
    /**
     * A free int. Unlike curDataType, no constants for it appear in these beans.
     */
    public int getPlayType() {
        return playType;
    }
    public String getProductname() {
        return productname;
    }
    public long getProgress() {
        return progress;
    }
    public String getSzAlbumPreview() {
        return szAlbumPreview;
    }
    /**
     * False until setPlay(true) is called, because the field is initialised to false.
     */
    public boolean isPlay() {
        return isPlay;
    }
    public void setCurDataType(int curDataType) {
        this.curDataType = curDataType;
    }
    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }
    public void setDownloadEpisodeNum(int downloadEpisodeNum) {
        this.downloadEpisodeNum = downloadEpisodeNum;
    }
    public void setFileID(String fileID) {
        this.fileID = fileID;
    }
    public void setIntroductionPage(String introductionPage) {
        this.introductionPage = introductionPage;
    }
    public void setIntroductionType(String introductionType) {
        this.introductionType = introductionType;
    }
    public void setMyproid(String myproid) {
        this.myproid = myproid;
    }
    /**
     * Writes the isPlay field, which is read back through isPlay() rather than a getPlay() method.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }
    public void setPlayType(int playType) {
        this.playType = playType;
    }
    public void setProductname(String productname) {
        this.productname = productname;
    }
    public void setProgress(long progress) {
        this.progress = progress;
    }
    public void setSzAlbumPreview(String szAlbumPreview) {
        this.szAlbumPreview = szAlbumPreview;
    }
    @Override
    public String toString() {
        // Labels the output SzAudioBean and leaves out myproid, productname and curDataType. Two
        // beans that differ only in those fields therefore print the same text.
        return "SzAudioBean{" +
                "fileID='" + fileID + '\'' +
                ", progress=" + progress +
                ", currentEpisode=" + currentEpisode +
                ", downloadEpisodeNum=" + downloadEpisodeNum +
                ", playType=" + playType +
                ", isPlay=" + isPlay +
                ", szAlbumPreview='" + szAlbumPreview + '\'' +
                ", introductionPage='" + introductionPage + '\'' +
                ", introductionType='" + introductionType + '\'' +
                '}';
    }
}
