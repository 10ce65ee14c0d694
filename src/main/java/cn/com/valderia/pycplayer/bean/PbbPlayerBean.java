/*
 * Holds the serializable playback record for a pbb file: its id, saved progress, audio name,
 * watermark code and viewing mode, with accessors that only read and write the fields and check
 * nothing.
 */
package cn.com.valderia.pycplayer.bean;

import java.io.Serializable;

/**
 * 文件名：PbbPlayerBean
 * 描述：Pbb对象值
 */
public class PbbPlayerBean implements Serializable {
    /** 标志好 */
    private static final long serialVersionUID = 6469509951013460499L;
    /** 文件Id */
    private String fileId;
    /** 记录播放进度 */
    private long progress;
    /** 观看模式 */
    private int curDataType = PycPlayerBean.AUDIO;
    /** 音频文件名称 */
    private String audioName;
    /**
     * 水印码
     */
    private String watermarkCode;

    public String getAudioName() {
        return audioName;
    }
    /**
     * Starts as PycPlayerBean.AUDIO (0). That class also defines VIDEO as 1 and PDF as 2, but the
     * setter stores any int.
     */
    public int getCurDataType() {
        return curDataType;
    }
    public String getFileId() {
        return fileId;
    }
    public long getProgress() {
        return progress;
    }
    public String getWatermarkCode() {
        return watermarkCode;
    }
    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
    public void setCurDataType(int curDataType) {
        this.curDataType = curDataType;
    }
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
    public void setProgress(long progress) {
        this.progress = progress;
    }
    public void setWatermarkCode(String watermarkCode) {
        this.watermarkCode = watermarkCode;
    }
}
